package com.ycbjie.library.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid that, inside a scrolling parent, is as tall as all its rows.
 */
class FullyGridLayoutManager @JvmOverloads constructor(context: Context, spanCount: Int, orientation: Int = VERTICAL, reverseLayout: Boolean = false) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun canScrollVertically(): Boolean = false
}
