/*
 * Shows album photos in one layout that holds three alternative containers: normal, pay and
 * temporary. Only the container matching the photo's pictureType is made visible. A full bind and
 * a partial bind carrying payload 901 both run initWithView, so notifying with that payload
 * redraws the photo without the full rebind path.
 */
package com.taotao.risunjan.module_me.me.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.network.bean.PhotoBean
import com.ycbjie.library.utils.loadBitmapByGlide
import com.ycbjie.library.utils.loadImageWithRound

class MyAlbumAdapter : BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.item_my_photo), LoadMoreModule {

  

    override fun convert(helper: BaseViewHolder, item: PhotoBean) {
        initWithView(helper, item)
    }

    override fun convert(helper: BaseViewHolder, item: PhotoBean, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        for (payload in payloads) {
            // Every payload is cast to Int, so callers must send Int payloads; Int values other
            // than 901 are ignored.
            if (payload as Int == 901) {
                initWithView(helper, item)
            }
        }
    }

    private fun initWithView(helper: BaseViewHolder, data: PhotoBean) {
        // In BaseViewHolder, setGone with true hides a view and with false shows it, so each
        // branch leaves exactly one of the three containers visible.
        if (data.pictureType == "Public") {
            helper.setGone(R.id.normalView, false)
            helper.setGone(R.id.packetView, true)
            helper.setGone(R.id.burnedbeforeView, true)

            helper.getView<ImageView>(R.id.normalImageView)
                    .apply {
                        loadImageWithRound(data.pictureUrl, R.drawable.ic_error_gray, 10)
                    }
        } else if (data.pictureType == "Pay") {
            helper.setGone(R.id.packetView, false)
            helper.setGone(R.id.burnedbeforeView, true)
            helper.setGone(R.id.normalView, true)
            helper.getView<ImageView>(R.id.packetImageView)
                    .apply {
                        loadBitmapByGlide(data.pictureUrl, R.drawable.ic_error_gray)
                    }
        } else if (data.pictureType == "Temporary") {
            helper.setGone(R.id.burnedbeforeView, false)
            helper.setGone(R.id.normalView, true)
            helper.setGone(R.id.packetView, true)
            helper.getView<ImageView>(R.id.burnedbeforeImageView)
                    .apply {
                        loadBitmapByGlide(data.pictureUrl, R.drawable.ic_error_gray)
                    }
        }
    }
}
