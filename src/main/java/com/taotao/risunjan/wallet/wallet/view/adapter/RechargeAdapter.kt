/*
 * Renders each recharge option as a cell with its coin count and its price in yuan.
 */
package com.taotao.risunjan.wallet.wallet.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.wallet.R
import com.ycbjie.library.network.bean.DataBaseBean

/**
 * 充值价格格子：itemname 是价格（元），itemvalue 是桃桃币数
 */
class RechargeAdapter : BaseQuickAdapter<DataBaseBean, BaseViewHolder>(R.layout.item_recharge_price) {

    override fun convert(holder: BaseViewHolder, item: DataBaseBean) {
        // Both values are shown as they arrive, with only a unit appended; nothing is formatted or
        // rounded.
        holder.setText(R.id.recharge_coin, item.itemvalue + "桃桃币")
        holder.setText(R.id.recharge_price, item.itemname + "元")
    }
}
