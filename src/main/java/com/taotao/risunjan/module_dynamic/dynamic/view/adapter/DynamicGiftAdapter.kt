/*
 * Binds each DynamicGiftBean to an item_dynamic_gift cell. It loads giftStateImg through
 * loadImageWithRound along with iv_msg_gift, and shows the count after an "x". For example, a
 * giftCount of 3 shows "x3". DynamicAdapter creates one per post row.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_dynamic.R
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.ycbjie.library.utils.loadImageWithRound

class DynamicGiftAdapter :
    BaseQuickAdapter<DynamicBean.DynamicGiftBean, BaseViewHolder>(R.layout.item_dynamic_gift) {
    override fun convert(helper: BaseViewHolder, item: DynamicBean.DynamicGiftBean) {
        helper.getView<ImageView>(R.id.iv_gift).loadImageWithRound(
            item.giftStateImg,
            R.drawable.iv_msg_gift,
            0
        )
        helper.setText(R.id.tv_gift_num, "x" + item.giftCount.toString())
    }
}
