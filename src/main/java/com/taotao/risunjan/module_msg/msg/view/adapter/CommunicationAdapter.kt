/*
 * Binds each CommunicationBean to a list row with paging through LoadMoreModule: nickname, rounded
 * avatar, a sex icon and an optional follow button. The shared flag decides, for every row,
 * whether that button is hidden or which label it shows. Taps on the button or the avatar are
 * forwarded to the MListener passed to setMListener, so it must be set before any row is tapped.
 */
package com.taotao.risunjan.module_msg.msg.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_msg.R
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationBean
import com.ycbjie.library.utils.loadImageWithRound

class CommunicationAdapter :  BaseQuickAdapter<CommunicationBean, BaseViewHolder>(R.layout.item_communication_list), LoadMoreModule{

    private var mListener: MListener? = null
    /**
     * Row mode read at bind time: 0 hides tv_remove, 1 labels it 取消关注, and any other value labels
     * it 关注. Set it before rows are bound, since rows already on screen keep their old look until
     * rebound.
     */
    var flag = 0

    protected override fun convert(helper: BaseViewHolder, item: CommunicationBean) {
        helper.setText(R.id.tv_name, item.nickName)

        val iv_portrait = helper.getView<ImageView>(R.id.iv_portrait)

        iv_portrait.loadImageWithRound( item.faceUrl,R.mipmap.default_avatar,10)

        if (flag == 0) {
            helper.getView<TextView>(R.id.tv_remove).visibility = View.GONE
        } else if (flag == 1) {
            helper.getView<TextView>(R.id.tv_remove).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_remove).text = "取消关注"
        } else {
            helper.getView<TextView>(R.id.tv_remove).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_remove).text = "关注"
        }
        // Only the two visible button modes get a click handler. The lambda reads layoutPosition
        // when the button is tapped, so the position passed is the row's current one, not the one
        // it had when bound.
        if (flag == 1 || flag == 2) {
            helper.getView<TextView>(R.id.tv_remove).setOnClickListener {
                mListener!!.followAction(item,helper.layoutPosition)
            }
        }
        // A null sex clears the icon here; any non-null value other than "男" gets the girl icon.
        if (item.sex != null) {
            if (item.sex == "男") {
                helper.getView<ImageView>(R.id.iv_sex).setImageResource(R.drawable.my_sex_boy)
            } else {
                helper.getView<ImageView>(R.id.iv_sex).setImageResource(R.drawable.my_sex_girl)
            }
        } else {
            helper.getView<ImageView>(R.id.iv_sex).setImageDrawable(null)
        }
        helper.getView<ImageView>(R.id.iv_portrait).setOnClickListener {
            mListener!!.skipToTAHomeAction(item,helper.position)
        }
    }


    fun setMListener(mListener: MListener) {
        this.mListener = mListener
    }

    interface MListener {
        //移除
        fun followAction(item: CommunicationBean,position:Int)
        //跳转到TA主页
        fun skipToTAHomeAction(item: CommunicationBean,position:Int)
    }
}
