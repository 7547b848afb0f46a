/*
 * WeChat option of the share dialog. On a new thread it registers with WeChat through the host. It
 * then builds a web page message with the app logo as thumbnail and sends it to a chat session.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import com.taotao.risunjan.module_dynamic.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.taotao.risunjan.library.view.ShareDialog

class OnWeChatShareListener(private val host: DynamicDetailActivity) : ShareDialog.OnWeChatListener {

    override fun onClick(dialog: Dialog) {
        Thread(object : Runnable {
            override fun run() {
                host.reg2WeChat()
                val webpageObject = WXWebpageObject()
                webpageObject.webpageUrl = "https://www.sharepage.example"
                val message = WXMediaMessage(webpageObject)
                message.title = ""
                message.description = ""
                // The logo drawable must be a BitmapDrawable, or this cast throws.
                val thumb = (host.resources.getDrawable(R.drawable.app_logo) as BitmapDrawable).getBitmap()
                message.thumbData = host.Bitmap2Bytes(thumb)
                val req = SendMessageToWX.Req()
                req.transaction = host.buildTransaction("webpage")
                req.message = message
                // WXSceneSession sends to a chat that the user picks, not to the Moments feed.
                req.scene = SendMessageToWX.Req.WXSceneSession
                host.api.sendReq(req)
            }
        }).start()
        // The dialog is dismissed at once, without waiting for the background send.
        dialog.dismiss()
    }
}
