/*
 * Builds a WeChat webpage message for the invite page and posts it to the Moments timeline on a
 * worker thread started by FriendShareListener. Each step goes through the listener's activity:
 * reg2WeChat first, then Bitmap2Bytes for the thumbnail, buildTransaction for the request id, and
 * api.sendReq last.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.graphics.drawable.BitmapDrawable

import com.taotao.risunjan.module_activity.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

class FriendShareRunnable(private val listener: FriendShareListener) : Runnable {
    override fun run() {
        listener.mActivty.reg2WeChat()
        val webpage = WXWebpageObject().apply {
            webpageUrl = "https://www.invite-page.example"
        }
        val msg = WXMediaMessage(webpage).apply {
            title = ""
            description = ""
            // The cast throws ClassCastException on this thread if app_logo is not a bitmap
            // drawable.
            val thumb = listener.mActivty.resources.getDrawable(R.drawable.app_logo) as BitmapDrawable
            thumbData = listener.mActivty.Bitmap2Bytes(thumb.bitmap)
        }
        val req = SendMessageToWX.Req().apply {
            transaction = listener.mActivty.buildTransaction("webpage")
            message = msg
            // WXSceneTimeline selects Moments, which is the only scene difference from
            // WeChatShareRunnable.
            scene = SendMessageToWX.Req.WXSceneTimeline
        }
        listener.mActivty.api.sendReq(req)
    }
}
