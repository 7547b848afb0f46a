/*
 * Fills item_invite tab cells from DataBaseBean, using itemname as the caption and itemvalue as
 * the image source, with all_invite as the fallback.
 */
package com.taotao.risunjan.module_activity.activity.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_activity.R
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.utils.loadImageWithRound

class InviteTabAdapter() : BaseQuickAdapter<DataBaseBean, BaseViewHolder>(R.layout.item_invite) {

    override fun convert(holder: BaseViewHolder, item: DataBaseBean) {


        item.let {
            holder.setText(R.id.text, it.itemname)

            val inviteImage = holder.getView<ImageView>(R.id.image)
            // Passes 0 for the rounding argument, where the list adapters pass 10.
            inviteImage.loadImageWithRound(it.itemvalue, R.drawable.all_invite,0)


        }
    }
}
