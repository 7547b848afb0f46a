/*
 * Kotlin extensions for short toasts, adding a fragment to an activity's container, a right-hand
 * compound drawable, a right margin and the screen width.
 */
package com.ycbjie.library.extend

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Context.toast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Context.toast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

fun Fragment.toast(message: CharSequence) = requireContext().toast(message)

fun Fragment.toast(resId: Int) = requireContext().toast(resId)

/** Puts fragment into the container of this activity. */
fun AppCompatActivity.addFragment(fragment: Fragment, containerId: Int) = addFragment(this, fragment, containerId)

fun addFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int) {
    // Adds rather than replaces, so calling it twice on one container stacks both fragments;
    // commit throws once the activity has saved its state.
    activity.supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
}

fun TextView.setDrawableRight(@DrawableRes resId: Int) {
    val drawable = ContextCompat.getDrawable(context, resId)
    // Bounds must be set before setCompoundDrawables, which draws a drawable without bounds at
    // zero size; the left, top and bottom drawables are kept.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3])
}

fun View.setRightMargin(margin: Int) {
    // Throws ClassCastException when the parent's layout params carry no margins; reassigning
    // layoutParams requests a new layout.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.rightMargin = margin
    layoutParams = params
}

fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
