/*
 * Lists the users guarding someone, with load-more paging: each row shows a rounded avatar, the
 * nickname, a sex icon and the gift price. Tapping the avatar hands the item and its adapter
 * position to an OnItemListener, which must be registered before any tap.
 */
package com.taotao.risunjan.module_me.me.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.GuardBean
import com.ycbjie.library.utils.loadImageWithRound

class GuardMeAdapter : BaseQuickAdapter<GuardBean, BaseViewHolder>(R.layout.item_guard_me), LoadMoreModule {
    /**
     * Must be set through setOnItemListener before an avatar is tapped, because the click handler
     * dereferences it with !!.
     */
    private var mListener: OnItemListener? = null
    fun setOnItemListener(mListener: OnItemListener) {
        this.mListener = mListener
    }

    override fun convert(helper: BaseViewHolder, item: GuardBean) {
        helper.getView<ImageView>(R.id.iv_photo)
                .apply {
                    loadImageWithRound(item.faceUrl, R.mipmap.default_avatar, 10)
                }
        helper.setText(R.id.tv_name, item.nickName)
        // Any other value, including null, shows the girl icon.
        if (item.sex == "男") {
            helper.setImageResource(R.id.iv_sex, R.drawable.my_sex_boy)
        } else {
            helper.setImageResource(R.id.iv_sex, R.drawable.my_sex_girl)
        }
        helper.setText(R.id.tv_guard_num, item.giftPrice.toString())
        helper.getView<ImageView>(R.id.iv_photo)
                .setOnClickListener {
                   // helper.position is read when the click happens, not when the row is bound.
                   mListener!!.skipToTAHomeAction(item, helper.position)
                }
    }

    
    interface OnItemListener {
        fun skipToTAHomeAction(item: GuardBean, position: Int)
    }
}
