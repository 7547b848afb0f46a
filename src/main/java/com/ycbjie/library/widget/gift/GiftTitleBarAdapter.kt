/*
 * Renders one marker per Boolean in the list, giving the true entry a distinct background;
 * updatePos moves that true flag and refreshes only the rows it touched.
 */
package com.ycbjie.library.widget.gift

import android.view.View

import com.ycbjie.library.R
import com.ycbjie.library.network.base.BaseListAdapter
import com.ycbjie.library.network.base.BaseListViewHolder

import kotlinx.android.synthetic.main.gift_titlebar_adapter.view.*

class GiftTitleBarAdapter : BaseListAdapter<Boolean>() {

    override fun onBindData(holder: BaseListViewHolder, position: Int, data: Boolean) {
        holder.itemView?.apply {
            giftTitleBarAdapterView.setBackgroundResource(if (data){
                R.drawable.shape_777777_r50
            }else{
                R.drawable.shape_d8d8d8_r50
            })
            // Hidden for the first row only and shown for every later one.
            giftTitleBarAdapterViewVis.visibility = if (position == 0){
                View.GONE
            }else{
                View.VISIBLE
            }
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.gift_titlebar_adapter
    }

    fun updatePos(pos: Int) {
        //此方法支持动画效果有效
        val posSelect = list.indexOf(true)
        if (posSelect != pos && pos != -1 && pos < list.size) {
            //点击位置变为选中状态
            list[pos] = true
            //更新当前修改项
            notifyItemChanged(pos)
            //原来的位置变为非选中状态
            if (posSelect != -1 && posSelect < list.size) {
                list[posSelect] = false
                notifyItemChanged(posSelect)
            }
        }
    }

}
