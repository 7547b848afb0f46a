/*
 * Renders official notices in the shared item_notice_detail layout with a fixed icon in place of a
 * user avatar, and with no click handling or listener. The time and the {...} placeholder text are
 * built the same way as in the other notice adapters, from the seconds-based noticeTime and the
 * UserName key of the JSON context.
 */
package com.taotao.risunjan.module_msg.msg.view.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_msg.R
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeDetailBean
import java.text.SimpleDateFormat
import java.util.Date

class NoticeOfficialAdapter : BaseQuickAdapter<NoticeDetailBean.NoticeListDetailBean, BaseViewHolder>(R.layout.item_notice_detail),
    LoadMoreModule {


    protected override fun convert(helper: BaseViewHolder, item: NoticeDetailBean.NoticeListDetailBean) {
        // Setting the icon on every bind overwrites whatever image a reused row held.
        helper.setImageResource(R.id.iv_img, R.drawable.msg_laba)
        // noticeTime is in seconds
        val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        // Seconds become milliseconds in Long arithmetic; 90 gives 90000 ms.
        val aa:Long = item.noticeTime.toLong() * 1000;

        val time = sf.format(Date(aa))
        helper.setText(R.id.tv_date_time, time)
        // replace the {...} placeholder with the user name from context
        if (item.friendlyMessage.contains("}") && item.friendlyMessage.contains("{")) {
            // For "Hi {n}!" with a context lacking UserName, the row shows "Hi !".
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
        } else {
            helper.setText(R.id.tv_friendlyMessage, item.friendlyMessage)
        }

    }
}
