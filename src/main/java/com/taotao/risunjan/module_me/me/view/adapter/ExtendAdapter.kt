/*
 * Binds each promotion record to a row with load-more paging: a rounded avatar with radius 10, the
 * nickname, a sex icon, the promotion date as yyyy-MM-dd after a label, and the total revenue as
 * text.
 */
package com.taotao.risunjan.module_me.me.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.ExtensionBean
import com.ycbjie.library.utils.loadImageWithRound
import java.text.SimpleDateFormat
import java.util.Date

class ExtendAdapter : BaseQuickAdapter<ExtensionBean, BaseViewHolder>(R.layout.item_extend_detail), LoadMoreModule {


    override fun convert(helper: BaseViewHolder, item: ExtensionBean) {
        helper.getView<ImageView>(R.id.iv_extend_portrait)
                .apply {
                    loadImageWithRound(item.faceUrl, R.mipmap.default_avatar, 10)
                }
        helper.setText(R.id.tv_extend_name, item.nickName)
        // When sex is null no icon is set at all; any non-null value other than 男 shows the girl
        // icon.
        item.sex?.let {
            if (item.sex == "男") {
                helper.setImageResource(R.id.iv_extend_sex, R.drawable.my_sex_boy)
            } else {
                helper.setImageResource(R.id.iv_extend_sex, R.drawable.my_sex_girl)
            }
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // promotionTime must not be null and is read as whole seconds, so it is multiplied by 1000
        // to get milliseconds; for example 1600000000 becomes 1600000000000 ms.
        val lt = item.promotionTime!!.toLong()
        val date = Date(lt * 1000)
        helper.setText(R.id.tv_date, "推广时间：" + sdf.format(date))
        helper.setText(R.id.tv_extend_money_num, item.totalRevenue.toString())
    }
}
