/*
 * Uses the same item layout as GiftAdapter, but chooses the image by count so that gifts not yet
 * received look gray.
 */
package com.taotao.risunjan.module_me.me.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.GiftDetailBean
import com.ycbjie.library.utils.loadImageWithRound

class GiftDetailAdapter : BaseQuickAdapter<GiftDetailBean, BaseViewHolder>(R.layout.item_gift) {

    override fun convert(helper: BaseViewHolder, item: GiftDetailBean) {
        // For example, giftCount 3 loads giftStateImg, while 0 or any negative count loads
        // giftGrayImg; the count text is set in both cases.
        if (item.giftCount>0) {
            val imageView = helper.getView<ImageView>(R.id.iv_item_gift)
            imageView.loadImageWithRound(item.giftStateImg,
                R.drawable.gift,
                0
            )
        }else{
            val imageView = helper.getView<ImageView>(R.id.iv_item_gift)
            imageView.loadImageWithRound(item.giftGrayImg,
                R.drawable.gift,
                0
            )
        }
        helper.setText(R.id.tv_item_gift_num, item.giftCount.toString())
    }
}
