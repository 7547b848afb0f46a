/*
 * Shows each gift as its state image, with radius 0 and the gift drawable passed as the fallback,
 * plus its count as text.
 */
package com.taotao.risunjan.module_me.me.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.GiftBean
import com.ycbjie.library.utils.loadImageWithRound

class GiftAdapter : BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.item_gift){

    override fun convert(helper: BaseViewHolder, item: GiftBean) {
        val imageView = helper.getView<ImageView>(R.id.iv_item_gift)
        imageView.loadImageWithRound(item.giftStateImg, R.drawable.gift, 0)
        helper.setText(R.id.tv_item_gift_num, item.giftCount.toString())
    }
}
