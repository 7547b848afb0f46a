/*
 * Observes a response carrying a list of uploaded pictures and redraws the album_image row of
 * HerMainActivity each time it changes. Picture URLs pass through checkImgUrl into the host's
 * albumImage list, and the thumbnails are then built by reading that list back, so albumImage is
 * state shared with the host. When no pictures arrive, a tappable text prompt takes the place of
 * the thumbnails and sends a reminder request through the host's view model.
 */
package com.taotao.risunjan.module_me.her.view

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.presenter.MeViewModel
import com.taotao.risunjan.module_me.widget.WHThreeImageView
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.checkImgUrl
import com.ycbjie.library.utils.loadImageWithRound

/**
 * Rebuilds the album row on each update. It shows up to three thumbnails, or an invite prompt when
 * the response or its data is null or empty.
 */
internal class HerAlbumObserver<T>(private val viewModel: MeViewModel, private val host: HerMainActivity) : Observer<BaseResponse<List<UploadPictureBean>>> {
    override fun onChanged(t: BaseResponse<List<UploadPictureBean>>?) {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clearing the row first keeps repeated updates from stacking new thumbnails or prompts on
        // top of those from the previous call.
        host.findViewById<LinearLayout>(R.id.album_image).removeAllViews()
        var color = ""
        // The prompt's text color follows the stored user_sex value. An exact, case-sensitive
        // match with 男 picks the first ARGB string, and 男 is also the default when nothing is
        // stored; any other value picks the second.
        color = if (SharePrefHelper.getString("user_sex", "男").equals("男", ignoreCase = false)) {
            "#FFE395D5"
        } else {
            "#FF4BC0E9"
        }
        if (t != null) {
            if (!t.data.isNullOrEmpty()) {
                // albumImage is reset only when pictures arrive, so a null or empty response
                // leaves the previous URLs in it.
                host.albumImage.clear()
                t.data?.forEach { host.albumImage?.add(checkImgUrl(it.pictureUrl)) }
                // For example, 2 pictures show 2 thumbnails and 5 show the first 3.
                if (host.albumImage.size > 0 && host.albumImage.size < 3) {
                    for (i in 0 until host.albumImage.size) {
                        // The second argument counts down with the position, giving 3, 2 and 1 for
                        // the first, second and third thumbnail.
                        val imageView = WHThreeImageView(host, 3 - i)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        params.setMargins(0, 5, 10, 5)
                        // A null entry in albumImage would throw at the !! here.
                        // R.drawable.iv_upload_bg and 10 are passed to the loader along with the
                        // URL.
                        imageView.loadImageWithRound(host.albumImage[i]!!, R.drawable.iv_upload_bg, 10)
                        imageView.layoutParams = params
                        host.findViewById<LinearLayout>(R.id.album_image).addView(imageView)
                    }
                } else if (host.albumImage.size >= 3) {
                    for (i in 0..2) {
                        val imageView = WHThreeImageView(host, 3 - i)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        params.setMargins(0, 5, 10, 5)
                        imageView.loadImageWithRound(host.albumImage[i]!!, R.drawable.iv_upload_bg, 10)
                        imageView.layoutParams = params
                        host.findViewById<LinearLayout>(R.id.album_image).addView(imageView)
                    }
                }
                // Returning here skips the prompt below, which would otherwise be appended after
                // the thumbnails.
                return
            }

        }
        // This is reached when t is null or its data is null or empty, and in that case the prompt
        // is the row's only child.
        TextView(host).apply {
            params.setMargins(0, 5, 10, 5)
            compoundDrawablePadding = 5
            setTextColor(Color.parseColor(color))
            text = "邀请ta上传照片"
            layoutParams = params
            host.findViewById<LinearLayout>(R.id.album_image).addView(this)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Each tap sends a new dataRemind request for host.user_id with type Image,
                    // and nothing stops repeated taps.
                    host.viewModel.dataRemind(TtRequestBody().also {
                        it.userId = host.user_id
                        it.type = "Image"
                    })
                }
            })
        }
    }
}
