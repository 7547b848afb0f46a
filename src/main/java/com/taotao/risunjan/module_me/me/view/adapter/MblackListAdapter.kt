/*
 * Lists blocked users with load-more paging: each row shows a rounded avatar, the nickname and a
 * sex icon. The remove button passes the item and its current layout position to an MListener,
 * which must be set beforehand through setMListener.
 */
package com.taotao.risunjan.module_me.me.view.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.MblackListBean
import com.ycbjie.library.utils.loadImageWithRound

class MblackListAdapter : BaseQuickAdapter<MblackListBean, BaseViewHolder>(R.layout.item_black_list), LoadMoreModule {
    /**
     * Dereferenced with !! when remove is tapped, so setMListener must run first.
     */
    private var mListener: MListener? = null


    
    override fun convert(helper: BaseViewHolder, item: MblackListBean) {
        helper.setText(R.id.tv_name, item.nickName)
        helper.getView<ImageView>(R.id.iv_portrait)
                .apply {
                    loadImageWithRound(item.faceUrl, R.mipmap.default_avatar, 10)
                }
        helper.getView<TextView>(R.id.tv_remove).setOnClickListener {
            // layoutPosition is read at click time, so it matches where the row currently sits in
            // the laid-out list.
            mListener!!.removeAction(item, helper.layoutPosition)
        }
        // Any sex value other than 男, including null, shows the girl icon.
        if (item.sex == "男") {
            helper.setImageResource(R.id.sex_black, R.drawable.my_sex_boy)
        } else {
            helper.setImageResource(R.id.sex_black, R.drawable.my_sex_girl)
        }
    }

    fun setMListener(mListener: MListener) {
        this.mListener = mListener
    }

    
    interface MListener {
        fun removeAction(item: MblackListBean, position: Int)
    }
}
