/*
 * Fills a list with cities, writing each CityBean's name into the address text view of the item
 * layout; the base adapter creates the holders and calls convert for each bound item.
 */
package com.taotao.risunjan.library.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.library.R
import com.ycbjie.library.network.bean.CityCodeBean

class RightListAdapter : BaseQuickAdapter<CityCodeBean.CityBean, BaseViewHolder>(R.layout.tt_item_location) {

    override fun convert(helper: BaseViewHolder, item: CityCodeBean.CityBean) {
        helper.setText(R.id.address_text_view, item.name)
    }

}
