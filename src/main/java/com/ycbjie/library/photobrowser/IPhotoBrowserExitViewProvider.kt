package com.ycbjie.library.photobrowser

import android.widget.ImageView

/**
 * 退出大图浏览时，返回大图要缩回去的那个 View；返回 null 时淡出
 */
interface IPhotoBrowserExitViewProvider {
    /**
     * @param view 当前显示的大图
     * @param index 当前是第几张
     */
    fun onGetTransitionExitView(view: ImageView?, index: Int): ImageView?
}
