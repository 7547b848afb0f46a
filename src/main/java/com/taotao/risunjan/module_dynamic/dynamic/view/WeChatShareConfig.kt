package com.taotao.risunjan.module_dynamic.dynamic.view

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * Where a share goes in WeChat.
 */
object WeChatShareConfig {
    const val WECHAT_SESSION = SendMessageToWX.Req.WXSceneSession
    const val WECHAT_MOMENTS = SendMessageToWX.Req.WXSceneTimeline
}
