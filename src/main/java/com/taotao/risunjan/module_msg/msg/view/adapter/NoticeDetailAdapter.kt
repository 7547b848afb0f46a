/*
 * Binds notice items into item_notice_detail rows: the sender's rounded avatar, the notice time
 * formatted from seconds, and a message whose {...} placeholder is filled from a JSON context.
 * Tapping the avatar passes the item and its position to the OnItemListener given to setMListener.
 */
package com.taotao.risunjan.module_msg.msg.view.adapter

import android.view.View
import android.widget.ImageView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_msg.R
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeDetailBean
import com.ycbjie.library.utils.loadImageWithRound
import java.text.SimpleDateFormat
import java.util.Date

class NoticeDetailAdapter : BaseQuickAdapter<NoticeDetailBean.NoticeListDetailBean, BaseViewHolder>(R.layout.item_notice_detail),LoadMoreModule {


    private var mListener: OnItemListener? = null

    fun setMListener(mListener: OnItemListener) {
        this.mListener = mListener
    }


    protected override fun convert(helper: BaseViewHolder, item: NoticeDetailBean.NoticeListDetailBean) {
        val iv_img = helper.getView<View>(R.id.iv_img) as ImageView
        iv_img.loadImageWithRound(item.userFaceUrl,R.mipmap.default_avatar,10)
        // noticeTime is in seconds
        val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Seconds are scaled to milliseconds for Date, so 90 becomes 90000 ms. The result is
        // formatted in the device's default time zone.
        val time = sf.format(Date(item.noticeTime.toLong() * 1000))
        helper.setText(R.id.tv_date_time, time)

        // replace the {...} placeholder with the user name from context
        if (item.friendlyMessage.contains("}") && item.friendlyMessage.contains("{")) {
            // Keeps the text before the first '{' and after the last '}', dropping everything
            // between them. For "A{x}B" with context {"UserName":"Tom"} the row shows "ATomB";
            // with no context or no UserName key it shows "AB".
            val content = item.friendlyMessage.substring(item.friendlyMessage.lastIndexOf("}") + 1)
            val sStart = item.friendlyMessage.substring(0, item.friendlyMessage.indexOf("{"))

            if (item.context.isNullOrEmpty()){
                helper.setText(R.id.tv_friendlyMessage, sStart + content)
            }else{
                val jsonObj = JSONObject.parseObject(item.context)
                if (jsonObj.containsKey("UserName")){
                    helper.setText(R.id.tv_friendlyMessage, sStart + jsonObj.getString("UserName") + content)
                }else{
                    helper.setText(R.id.tv_friendlyMessage, sStart + content)
                }
            }





        }else{
            helper.setText(R.id.tv_friendlyMessage, item.friendlyMessage)
        }

        // The position is read from the holder when the avatar is tapped, not when the row is
        // bound.
        helper.getView<ImageView>(R.id.iv_img).setOnClickListener {
            mListener!!.skipToTAHomeAction(item,helper.position)
        }

    }


    interface OnItemListener {
        fun skipToTAHomeAction(item: NoticeDetailBean.NoticeListDetailBean, position: Int)
    }



}
