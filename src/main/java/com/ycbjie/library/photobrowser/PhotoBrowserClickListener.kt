/*
 * A fun interface, so a Kotlin lambda can be passed wherever this listener is expected.
 */
package com.ycbjie.library.photobrowser

import com.ycbjie.library.network.bean.UploadPictureBean

/**
 * 点击绑定列表模式下的全屏大图时回调，参数是这张图对应的数据
 */
fun interface PhotoBrowserClickListener {
    fun onClick(bean: UploadPictureBean)
}
