/*
 * Shows each report reason as a tag with its itemname, styled by the current user's sex from
 * preferences.
 */
package com.taotao.risunjan.module_me.her.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.utils.SharePrefHelper

class ReportAdapter : BaseQuickAdapter<DataBaseBean, BaseViewHolder>(R.layout.item_report) {
    override fun convert(helper: BaseViewHolder, item: DataBaseBean) {

        helper.setText(R.id.tag, item.itemname)
        // A case-sensitive match on "男" (also the default when unset) picks the boy style; every
        // other value gets the girl style.
        if (SharePrefHelper.getString("user_sex", "男").equals("男", false)) {
            helper.setBackgroundResource(R.id.tag, R.drawable.tag_select_boy)

        } else {
            helper.setBackgroundResource(R.id.tag, R.drawable.tag_select_girl)

        }
    }

}
