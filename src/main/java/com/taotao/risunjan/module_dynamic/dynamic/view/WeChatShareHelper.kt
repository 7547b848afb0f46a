package com.taotao.risunjan.module_dynamic.dynamic.view

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * Shares a web page link to WeChat; scene is one of WeChatShareConfig. Returns what the WeChat
 * API answers (false when WeChat is not installed).
 */
object WeChatShareHelper {

    fun sharedToWeChat(api: IWXAPI, title: String, description: String, url: String, scene: Int): Boolean {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val message = WXMediaMessage(webpage)
        message.title = title
        message.description = description
        val req = SendMessageToWX.Req()
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        req.scene = scene
        return api.sendReq(req)
    }
}
