/*
 * Binds DataBaseBean tags into item_tag_travel rows and styles each tag's background by the sex
 * stored in shared preferences. setClickPosition stores an item name. The next bound row whose
 * itemname matches has its tag deselected, and the stored name is then cleared.
 */
package com.taotao.risunjan.module_activity.activity.view.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_activity.R
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.utils.SharePrefHelper

class TravelTagAdapter() : BaseQuickAdapter<DataBaseBean, BaseViewHolder>(R.layout.item_tag_travel) {

    interface MListener{
        fun ClickAction(flag: Boolean, item: DataBaseBean, position: Int)
    }

    private var mListener: MListener? = null
    /**
     * Holds an item name, not a position; an empty value means no deselect is pending.
     */
    private var clickId: String = ""

    fun setClickPosition(clickId: String) {
        this.clickId = clickId
    }

    override fun convert(holder: BaseViewHolder, item: DataBaseBean) {
        item.let {
            holder.setText(R.id.tag, it.itemname)
            // clickId is cleared on the first match, so only one row is deselected. The effect
            // happens only when such a row is next bound.
            if (clickId == it.itemname){
                val tag = holder.getView<TextView>(R.id.tag)
                tag.isSelected =false
                clickId = ""
            }

            // The default is the same value it is compared with, so when no preference is stored,
            // the boy background is used.
            if (SharePrefHelper.getString("user_sex", "男") == "男") {
                holder.setBackgroundResource(R.id.tag, R.drawable.travel_tag_state_bg_boy)
            } else {
                holder.setBackgroundResource(R.id.tag, R.drawable.travel_tag_state_bg_girl)
            }
        }
    }

    fun setMListener(mListener: MListener) {
        this.mListener = mListener
    }
}
