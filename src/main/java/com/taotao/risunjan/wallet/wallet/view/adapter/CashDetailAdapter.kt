/*
 * Renders each withdrawal record as a bill row and defines billTime, the seconds-to-text formatter
 * the other wallet adapters also use.
 */
package com.taotao.risunjan.wallet.wallet.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.wallet.R
import com.taotao.risunjan.wallet.wallet.model.CashBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 提现明细列表
 */
class CashDetailAdapter : BaseQuickAdapter<CashBean, BaseViewHolder>(R.layout.item_wallet_bill), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CashBean) {
        // A missing commodity falls back to a fixed label, and a missing status to empty text
        // after the time.
        holder.setText(R.id.bill_name, item.commodity ?: "金币提现")
        // withdrawTime is converted to Long and read as seconds.
        holder.setText(R.id.bill_time, billTime(item.withdrawTime.toLong()) + " " + (item.withdrawStatus ?: ""))
        holder.setText(R.id.bill_amount, "-" + item.withdrawAmount)
    }
}

/** 秒数转成日期文字 */
internal fun billTime(seconds: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(seconds * 1000))
