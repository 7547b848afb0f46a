/*
 * Binds nullable guard entries into item_guard rows through BaseListAdapter, showing the avatar
 * and a "more" label whose text counts the entries beyond five.
 */
package com.taotao.risunjan.module_me.me.view.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.bean.GuardListBean
import com.ycbjie.library.network.base.BaseListAdapter
import com.ycbjie.library.network.base.BaseListViewHolder
import com.ycbjie.library.network.setGone
import com.ycbjie.library.utils.loadImageWithRound

class GuardAdapter : BaseListAdapter<GuardListBean.GuardRankBean?>(){

    override fun onBindData(holder: BaseListViewHolder, position: Int, data: GuardListBean.GuardRankBean?) {
        holder.apply {
             // The label's visibility is passed through setGone according to whether this row's
             // entry is null.
             itemView.findViewById<AppCompatTextView>(R.id.tv_guard_more)
                     .setGone(data!=null)
            itemView.findViewById<AppCompatTextView>(R.id.tv_guard_more)
                    .apply {
                        // list is the adapter's whole backing list, not this row, so with 8
                        // entries every row's label reads +3.
                        text = "+${list.size - 5}"
                    }
            val imageView = itemView.findViewById<AppCompatImageView>(R.id.iv_item_guard)
            // A null entry passes a null faceUrl, with iv_girl given as the fallback drawable.
            imageView.loadImageWithRound(data?.faceUrl,R.drawable.iv_girl,10)
        }
    }

    /**
     * Every view type uses the same layout.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_guard
    }
}
