/*
 * Wraps a row view for RecyclerView and the Kotlin extensions LayoutContainer, and resolves
 * strings and colors through the item view's context, with ContextCompat handling colors across
 * API levels.
 */
package com.ycbjie.library.network.base

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

/**
 * <pre>
 * desc   : 除了itemView外，提供了常用的获取资源的方法
 * </pre>
 */
class BaseListViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    fun getString(res: Int): String {
        return itemView.context.getString(res)
    }

    fun getColor(color: Int): Int {
        return ContextCompat.getColor(itemView.context, color)
    }

}
