/*
 * Collects text segments into one SpannableStringBuilder. A segment's colour and bold flag apply
 * to that segment alone and are reset when append or create flushes it. For example,
 * getBuilder("A").setBold().append("B").setForegroundColor(c).create() gives "A" bold over 0..1
 * and "B" in colour c over 1..2.
 */
package com.ycbjie.library.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * Builds a text from segments; setForegroundColor and setBold style the segment last given.
 */
object SpannableStringUtils {

    @JvmStatic
    fun getBuilder(text: CharSequence): Builder = Builder(text)

    class Builder(text: CharSequence) {
        private val builder = SpannableStringBuilder()
        private var segment: CharSequence = text
        private var color: Int? = null
        private var bold = false

        fun append(text: CharSequence): Builder {
            flush()
            segment = text
            return this
        }

        fun setForegroundColor(color: Int): Builder {
            this.color = color
            return this
        }

        fun setBold(): Builder {
            bold = true
            return this
        }

        fun create(): SpannableStringBuilder {
            flush()
            return builder
        }

        private fun flush() {
            val start = builder.length
            builder.append(segment)
            val end = builder.length
            // EXCLUSIVE_EXCLUSIVE leaves text inserted later at either edge of the segment
            // unstyled.
            color?.let { builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            if (bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Emptying the segment makes a second create append nothing.
            segment = ""
            color = null
            bold = false
        }
    }
}
