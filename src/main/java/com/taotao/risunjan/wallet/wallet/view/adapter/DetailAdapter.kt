/*
 * Renders each coin or top-up record as a bill row, with a signed amount and the formatted time.
 */
package com.taotao.risunjan.wallet.wallet.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.wallet.R
import com.taotao.risunjan.wallet.wallet.model.BillBean

/**
 * 桃桃币明细、充值明细列表
 */
class DetailAdapter : BaseQuickAdapter<BillBean, BaseViewHolder>(R.layout.item_wallet_bill), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BillBean) {
        holder.setText(R.id.bill_name, item.commodity ?: "")
        holder.setText(R.id.bill_time, billTime(item.billTime))
        // Only positive amounts get a plus; negatives keep their own minus and zero stays bare:
        // 100 shows +100, -30 shows -30, 0 shows 0.
        holder.setText(R.id.bill_amount, (if (item.amount > 0) "+" else "") + item.amount)
    }
}
