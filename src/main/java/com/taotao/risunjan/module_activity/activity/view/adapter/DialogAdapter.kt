/*
 * Binds DataBaseBean entries into item_publish_invite rows. itemname becomes the label, and
 * itemvalue is passed as the image source to loadImgByGlideRadio, with all_invite as the fallback
 * drawable.
 */
package com.taotao.risunjan.module_activity.activity.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_activity.R
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.utils.loadImgByGlideRadio

class DialogAdapter() : BaseQuickAdapter<DataBaseBean, BaseViewHolder>(R.layout.item_publish_invite) {

    override fun convert(holder: BaseViewHolder, item: DataBaseBean) {


        item.let {
            holder.setText(R.id.text, it.itemname)

            val inviteImage = holder.getView<ImageView>(R.id.image)
            inviteImage.loadImgByGlideRadio(it.itemvalue,R.drawable.all_invite)

        }
    }
}
