/*
 * Binds gift items to rows showing price, rounded image and a selection background; updatePos
 * moves the single selection flag in the shared list, then redraws all rows.
 */
package com.ycbjie.library.widget.gift

import com.ycbjie.library.R
import com.ycbjie.library.network.base.BaseListAdapter
import com.ycbjie.library.network.base.BaseListViewHolder
import com.ycbjie.library.utils.loadImageWithRound

import kotlinx.android.synthetic.main.gift_adapter.view.*

class GiftAdapter : BaseListAdapter<GiftInfoBean>() {

    override fun onBindData(holder: BaseListViewHolder, position: Int, data: GiftInfoBean) {
        holder.itemView?.apply {
            giftAdapterRl.setBackgroundResource(if (data.isSelect){
                R.drawable.gift_select_line
            }else{
                R.drawable.shape_white_r6
            })

            giftAdapterTv.text = data.giftPrice
            giftAdapterIv.loadImageWithRound(data.giftStateImg,R.drawable.gift_default, 0)
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.gift_adapter
    }

    fun updatePos(pos: Int) {
        var posSelect = -1
        // The last flagged item wins, since each match overwrites posSelect.
        list.forEachIndexed { index, giftInfoBean ->
            if (giftInfoBean.isSelect){
                posSelect = index
            }
        }

        // Example: with item 2 selected, pos 5 selects 5 and clears 2, while pos 2 or -1 changes
        // nothing.
        if (posSelect != pos && pos != -1 && pos < list.size) {
            //点击位置变为选中状态
            list[pos].isSelect = true
            //原来的位置变为非选中状态
            if (posSelect != -1 && posSelect < list.size) {
                list[posSelect].isSelect = false
            }
        }
        // Runs even when nothing changed, redrawing every row.
        notifyDataSetChanged()
    }
}
