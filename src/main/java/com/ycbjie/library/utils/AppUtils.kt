/*
 * Puts text on the system clipboard as a plain-text clip labelled "text". It reaches the clipboard
 * service through the application context, so callers need no Context.
 */
package com.ycbjie.library.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * Puts text on the clipboard.
 */
object AppUtils {

    @JvmStatic
    fun copy(text: String?) {
        val clipboard = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
