package com.ycbjie.library.utils.image

import java.io.File

/**
 * Image files for upload.
 */
object BitmapUtils {

    /** The bytes of the image file at path. */
    @JvmStatic
    fun path2byte(path: String): ByteArray = File(path).readBytes()
}
