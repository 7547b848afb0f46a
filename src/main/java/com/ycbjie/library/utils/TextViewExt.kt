package com.ycbjie.library.utils

import android.graphics.Typeface
import android.widget.TextView

/** Sets the text, or the string resource when given an id. */
fun TextView.tvSetText(text: String) {
    this.text = text
}

fun TextView.tvSetText(resId: Int) = setText(resId)

/** Sets the typeface style (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC). */
fun TextView.setStyle(style: Int) = setTypeface(Typeface.create(typeface, style))
