/*
 * Binds NewPoiBean places into item_address_specific rows by looking up views on the item view and
 * filling in the photo, name, distance and address. Each text value is turned into a string with
 * toString. It counts as absent when it contains both a '[' and a ']' anywhere in it.
 */
package com.taotao.risunjan.module_activity.activity.view.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_activity.R
import com.ycbjie.library.bean.NewPoiBean
import com.ycbjie.library.utils.loadImageWithRound

class AddressAdapter() : BaseQuickAdapter<NewPoiBean, BaseViewHolder>(R.layout.item_address_specific),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: NewPoiBean) {
        val layout = holder.itemView ?: return

        item.let {
            val addressImage = layout.findViewById<ImageView>(R.id.address_image)
            addressImage.loadImageWithRound(it.photoUrl, R.mipmap.module_activity_location, 10)

            // values written in brackets count as missing
            val nameTextView = layout.findViewById<TextView>(R.id.name_text_view)
            // For example, a name of "[]" shows as blank, while "[Park" is shown unchanged because
            // only one bracket is present.
            nameTextView.text = if (it.name.toString().contains("[") && it.name.toString().contains("]")){""} else {it.name.toString()}

            val distanceView = layout.findViewById<TextView>(R.id.distance_text)
            // A distance of 350 is shown as "350m". A bracketed value is replaced by a fixed
            // placeholder text instead of a number.
            distanceView.text = if (it.distance.toString().contains("[") && it.distance.toString().contains("]")){"未知距离"} else {it.distance.toString() +"m"}

            val addressTextView = layout.findViewById<TextView>(R.id.address_text_view)
            // The address uses the same bracket rule as the name and shows blank when it matches.
            addressTextView.text = if (it.address.toString().contains("[") && it.address.toString().contains("]")) {""} else {it.address.toString()}

        }
    }

}
