/*
 * Binds each DataBaseBean in a list to an item_taotao_list_dialog row: itemname goes into tv_money
 * with a "¥" prefix, and itemvalue goes into tv_tao.
 */
package com.ycbjie.library.widget

import android.widget.TextView

import com.ycbjie.library.R
import com.ycbjie.library.network.base.BaseListAdapter
import com.ycbjie.library.network.base.BaseListViewHolder
import com.ycbjie.library.network.bean.DataBaseBean

class TaoTaoAdapter : BaseListAdapter<DataBaseBean>() {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_taotao_list_dialog
    }

    override fun onBindData(holder: BaseListViewHolder, position: Int, data: DataBaseBean) {
        // Both TextViews are looked up again on every bind, because the holder caches neither of
        // them.
        val view = holder.itemView
        val tvMoney = view.findViewById<TextView>(R.id.tv_money)
        tvMoney.text = "¥" + data.itemname
        val tvTao = view.findViewById<TextView>(R.id.tv_tao)
        tvTao.text = data.itemvalue
    }
}
