package com.taotao.risunjan.library.jpush

import android.content.Context
import android.widget.Toast

/**
 * Checks of the push alias, and the push's toasts.
 */
object JPushUtil {

    /** An alias or tag is letters, digits, _, !, @, #, $, &, *, +, =, . or |, and not empty. */
    @JvmStatic
    fun isValidTagAndAlias(s: String?): Boolean = !s.isNullOrEmpty() && Regex("^[\\u4E00-\\u9FA50-9a-zA-Z_!@#$&*+=.|]+$").matches(s)

    @JvmStatic
    fun showToast(toast: String?, context: Context) = Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
}
