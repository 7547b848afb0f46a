/*
 * Shows each DataBaseBean's itemname as the only text in item_food_list rows. LoadMoreModule lets
 * the list take in further pages; no other bean field is bound.
 */
package com.taotao.risunjan.module_activity.activity.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_activity.R
import com.ycbjie.library.network.bean.DataBaseBean

class FoodListAdapter() : BaseQuickAdapter<DataBaseBean, BaseViewHolder>(R.layout.item_food_list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: DataBaseBean) {

        item.let { it ->
            holder.setText(R.id.food_list_text, it.itemname)
        }
    }
}
