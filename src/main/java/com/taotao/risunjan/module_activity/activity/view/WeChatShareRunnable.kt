/*
 * Builds a WeChat webpage message for the invite page and sends it to a chat session on a worker
 * thread started by WeChatShareListener. Each step goes through the listener's activity:
 * reg2WeChat first, then Bitmap2Bytes for the thumbnail, buildTransaction for the request id, and
 * api.sendReq last.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.graphics.drawable.BitmapDrawable

import com.taotao.risunjan.module_activity.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

class WeChatShareRunnable(private val listener: WeChatShareListener) : Runnable {
    override fun run() {
        listener.mActivity.reg2WeChat()
        val webpage = WXWebpageObject().apply {
            webpageUrl = "https://www.invite-page.example"
        }
        val msg = WXMediaMessage(webpage).apply {
            title = ""
            description = ""
            // The cast throws ClassCastException on this thread if app_logo is not a bitmap
            // drawable.
            val thumb = listener.mActivity.resources.getDrawable(R.drawable.app_logo) as BitmapDrawable
            thumbData = listener.mActivity.Bitmap2Bytes(thumb.bitmap)
        }
        val req = SendMessageToWX.Req().apply {
            transaction = listener.mActivity.buildTransaction("webpage")
            message = msg
            // WXSceneSession sends to a chat, which is the only scene difference from
            // FriendShareRunnable.
            scene = SendMessageToWX.Req.WXSceneSession
        }
        listener.mActivity.api.sendReq(req)
    }
}
