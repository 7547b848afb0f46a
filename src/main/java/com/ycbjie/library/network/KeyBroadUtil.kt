package com.ycbjie.library.network

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * The soft keyboard: open it on a field, close it, and close it when a touch lands outside the
 * field that has the focus.
 */
object KeyBroadUtil {

    private fun manager(view: View) = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @JvmStatic
    fun openKeyboard(view: View) {
        view.requestFocus()
        manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun closeKeyboard(view: View) {
        manager(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hide(activity: Activity, ev: MotionEvent?) {
        val focus = activity.currentFocus
        if (ev?.action != MotionEvent.ACTION_DOWN || focus !is EditText) return
        val rect = Rect()
        focus.getGlobalVisibleRect(rect)
        if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) closeKeyboard(focus)
    }
}
