package com.taotao.risunjan.library.utils

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL

/**
 * The QQ login's waiting dialog and its avatar download.
 */
object QQLoginUtil {

    var dialog: ProgressDialog? = null

    @JvmStatic
    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /** The image at url, or null when it can't be had. */
    @JvmStatic
    fun getbitmap(url: String?): Bitmap? = try {
        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
}
