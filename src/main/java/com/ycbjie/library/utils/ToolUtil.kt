package com.ycbjie.library.utils

/**
 * Casts obj to the class given.
 */
object ToolUtil {

    @JvmStatic
    fun <T> cast(obj: Any?, clazz: Class<T>): T = clazz.cast(obj)!!
}
