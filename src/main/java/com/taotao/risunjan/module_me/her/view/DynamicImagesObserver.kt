/*
 * Fills the profile's dynamic_image row from a list of uploaded pictures each time the LiveData
 * emits. Picture URLs are passed through checkImgUrl into activity.dynamicImage, and up to three
 * WHThreeImageView tiles are built from that list and added to the row. With no pictures, the row
 * instead shows a tinted invitation text whose tap sends a dataRemind request. The row is emptied
 * first on every emission, so it reflects only the latest response.
 */
package com.taotao.risunjan.module_me.her.view

import android.graphics.Color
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
import com.ycbjie.library.utils.checkImgUrl
import com.ycbjie.library.utils.loadImageWithRound
import com.ycbjie.library.utils.SharePrefHelper

class DynamicImagesObserver constructor(
    private val model: MeViewModel,
    private val activity: HerMainActivity
) : Observer<BaseResponse<List<UploadPictureBean>>> {

    override fun onChanged(response: BaseResponse<List<UploadPictureBean>>?) {
        // Every view added below shares this one LayoutParams instance, so each setMargins call
        // sets the same margins on all of them.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Cleared before repopulating so that repeated emissions do not stack views.
        activity.findViewById<LinearLayout>(R.id.dynamic_image).removeAllViews()
        val uploadTextColor: String
        // The invitation text color depends on the stored user_sex value; a missing value counts
        // as 男 and picks the first color.
        uploadTextColor = if (SharePrefHelper.getString("user_sex", "男") == "男") {
            "#FFE395D5"
        } else {
            "#FF4BC0E9"
        }
        // The fallback runs when the response or its data is null or empty.
        response?.data?.takeIf { it.isNotEmpty() }?.let { data ->
            activity.dynamicImage.clear()
            data.forEach { it ->
                activity.dynamicImage?.add(checkImgUrl(it.pictureUrl))
            }

            if (activity.dynamicImage.isNotEmpty()) {
                // With fewer than three pictures there is one tile per picture, taking n from 3
                // downward, so 2 pictures give tiles with n = 3 and n = 2.
                if (activity.dynamicImage.isNotEmpty() && activity.dynamicImage.size < 3) {
                    var i = 0
                    for (n in 3 downTo 1) {
                        if (i < activity.dynamicImage.size) {
                            val imageView = WHThreeImageView(activity ,n)
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            layoutParams.setMargins(0, 5, 10, 5)
                            imageView.loadImageWithRound(activity.dynamicImage[i], R.drawable.iv_upload_bg, 10
                            )
                            imageView.layoutParams = layoutParams
                            activity.findViewById<LinearLayout>(R.id.dynamic_image)
                                .addView(imageView)
                            i++
                        }
                    }
                } else {
                    // With three or more pictures there are exactly three tiles from the first
                    // three URLs, with n = 3, 2, 1; any further pictures are not shown.
                    var i = 0
                    for (n in 3 downTo 1) {
                        if (i < 3) {
                            val imageView = WHThreeImageView(activity ,n)
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            layoutParams.setMargins(0, 5, 10, 5)

                            imageView.loadImageWithRound(activity.dynamicImage[i], R.drawable.iv_upload_bg, 10
                            )
                            imageView.layoutParams = layoutParams
                            activity.findViewById<LinearLayout>(R.id.dynamic_image)
                                .addView(imageView)
                            i++
                        }
                    }
                }
            }
        } ?: let {
            val textView = TextView(activity)
            layoutParams.setMargins(0, 5, 10, 5)
            textView.compoundDrawablePadding = 5
            textView.setTextColor(Color.parseColor(uploadTextColor))
            textView.text = "邀请ta发布动态"
            textView.layoutParams = layoutParams
            activity.findViewById<LinearLayout>(R.id.dynamic_image).addView(textView)
            // Tapping sends dataRemind for activity.user_id with type Dynamic.
            textView.setOnClickListener {
                val tt = TtRequestBody()
                tt.userId = activity.user_id
                tt.type = "Dynamic"
                activity.viewModel.dataRemind(
                    tt
                )
            }
        }
    }

}
