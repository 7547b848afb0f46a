package com.ycbjie.library.network

import java.lang.reflect.ParameterizedType

/**
 * Reflection helper of the base classes.
 */
object CommonUtil {

    /**
     * The class given as the first type argument of obj's generic superclass (a ViewModel's
     * repository, an activity's ViewModel).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getClass(obj: Any): Class<T> {
        var cls: Class<*> = obj.javaClass
        while (cls.genericSuperclass !is ParameterizedType) cls = cls.superclass
        return (cls.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
    }
}
