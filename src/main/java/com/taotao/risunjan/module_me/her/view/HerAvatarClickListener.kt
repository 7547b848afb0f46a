/*
 * Fills host.data with the avatar URL, then starts the photo browser from iv_her_photo at index 0,
 * inside the host cast to ComponentActivity.
 */
package com.taotao.risunjan.module_me.her.view

import android.view.View
import android.widget.ImageView
import androidx.core.app.ComponentActivity
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.photobrowser.PhotoBrowserProcessor
import com.ycbjie.library.utils.ToolUtil
import com.ycbjie.library.utils.checkImgUrl

/**
 * 头像：点击后打开大图浏览
 */
internal class HerAvatarClickListener(val host: HerMainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // host.data is replaced only when faceUrl is non-null; otherwise the browser shows
        // whatever list host.data already holds.
        host.informationBean?.faceUrl?.let {
            host.data.clear()
            host.data.add(0, checkImgUrl(it))
        }
        // The processor is stored on the host. The exit provider receives this listener so it can
        // reach the same host.
        host.mPhotoBrowserProcessor = PhotoBrowserProcessor.with(checkImgUrl(host.informationBean?.faceUrl))
                .setExitViewProvider(HerPhotoExitViewProvider(this))
        host.mPhotoBrowserProcessor.setPhotos(host.data)
                .fromView(host.findViewById<ImageView>(R.id.iv_her_photo))
                .setStartPosition(0)
                .start(ToolUtil.cast(host, ComponentActivity::class.java))
    }
}
