/*
 * Supplies the gift_type_view_provider layout through IViewProvider; onBindView and updateView do
 * nothing, so the layout shows as inflated regardless of data or selection.
 */
package com.ycbjie.library.widget.gift

import android.view.View

import com.ycbjie.library.R
import com.ycbjie.library.dialog.library.IViewProvider
import com.ycbjie.library.network.bean.DataBaseBean

class GiftViewProvider : IViewProvider<DataBaseBean> {

    override fun onBindView(view: View, itemData: DataBaseBean?) {

    }

    override fun resLayout(): Int {
        return R.layout.gift_type_view_provider
    }

    override fun updateView(itemView: View, isSelected: Boolean) {

    }

}
