/*
 * Renders each DataBaseBean as a single line of text in item_network_dialog, showing only
 * itemname. It has no click hook and does not implement load-more.
 */
package com.taotao.risunjan.module_activity.activity.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_activity.R
import com.ycbjie.library.network.bean.DataBaseBean

class NetworkDialogAdapter() : BaseQuickAdapter<DataBaseBean, BaseViewHolder>(R.layout.item_network_dialog) {

    override fun convert(holder: BaseViewHolder, item: DataBaseBean) {


        item.let {
            holder.setText(R.id.dialog_text, it.itemname)

        }
    }
}
