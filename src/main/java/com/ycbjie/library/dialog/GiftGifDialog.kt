/*
 * Non-cancelable dialog that loads a gift's dynamic image, falling back to gift_default, and
 * dismisses itself after the gift's duration. setGiftInfoBean must be called before initView,
 * because the image and the timing are read only there.
 */
package com.ycbjie.library.dialog

import androidx.appcompat.widget.AppCompatImageView

import com.ycbjie.library.R
import com.ycbjie.library.model.LibViewModel
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.toLog
import com.ycbjie.library.network.base.BaseLifeCycleDialogFragment
import com.ycbjie.library.utils.loadImageGift
import com.ycbjie.library.widget.gift.GiftInfoBean

class GiftGifDialog : BaseLifeCycleDialogFragment<LibViewModel>() {

    private var giftInfoBean:GiftInfoBean? = null

    override fun getLayoutId(): Int {
        return R.layout.gift_gif_dialog
    }

    override fun initView() {
        super.initView()

        var giftTime = 1000L
        try {
            // Parses the duration through Float, so "2500.0" becomes 2500 ms. A null bean or null
            // time gives 1000 ms, and a string that cannot be parsed throws, is logged, and leaves
            // giftTime at 1000.
            giftTime = giftInfoBean?.giftTime?.toFloat()?.toInt()?.toLong() ?: 1000L
        } catch (e: Throwable) {
            toLog(e)
        }

        dialog?.also { dialog ->
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            dialog.findViewById<AppCompatImageView>(R.id.giftGifDialogIvGif).loadImageGift(
                giftInfoBean?.giftDynamicImg,
                R.drawable.gift_default)

            ELog.i("GiftGifDialog","giftTime:${giftTime}")

            val imageView:AppCompatImageView = dialog.findViewById(R.id.giftGifDialogIvGif)

            // Posting on the image view puts the dismissal on that view's message queue, so it
            // fires giftTime milliseconds after initView.
            imageView.postDelayed({
                dialog.dismiss()
            },giftTime)

        }
    }

    fun setGiftInfoBean(giftInfoBean: GiftInfoBean?) {
        this.giftInfoBean = giftInfoBean
    }

}
