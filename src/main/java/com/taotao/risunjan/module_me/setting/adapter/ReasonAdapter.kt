/*
 * Binds each account-cancellation reason, a DataBaseBean, into an item_reason row by writing its
 * itemname into the reason view; LoadMoreModule lets the list page in further results.
 */
package com.taotao.risunjan.module_me.setting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.network.bean.DataBaseBean

/**
 * Desc: 注销原因的适配器
 */
class ReasonAdapter : BaseQuickAdapter<DataBaseBean, BaseViewHolder>(R.layout.item_reason),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: DataBaseBean) {
        helper.setText(R.id.reason, item.itemname)
    }
}
