/*
 * Always gives the photo browser the iv_her_photo view as its exit target, ignoring the view and
 * index passed in.
 */
package com.taotao.risunjan.module_me.her.view

import android.widget.ImageView
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.photobrowser.IPhotoBrowserExitViewProvider

internal class HerPhotoExitViewProvider(private val listener: HerAvatarClickListener) : IPhotoBrowserExitViewProvider {
    override fun onGetTransitionExitView(view: ImageView?, index: Int): ImageView {
        return listener.host.findViewById(R.id.iv_her_photo)
    }

}
