/*
 * Binds VisitBean rows of visitors into item_recyclerview: a rounded avatar, a sex icon, the
 * nickname and the visit time. Tapping the avatar passes the item and its position to the listener
 * stored by setOnItemListener, and LoadMoreModule lets the adapter take part in paged loading.
 */
package com.taotao.risunjan.module_me.me.view.adapter

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.VisitBean
import com.ycbjie.library.utils.loadImageWithRound

import java.text.SimpleDateFormat
import java.util.Date

class VisitAdapter : BaseQuickAdapter<VisitBean, BaseViewHolder>(R.layout.item_recyclerview),
    LoadMoreModule {

    fun setOnItemListener(mListener: OnItemListener) {
        mListener?.apply {
            this@VisitAdapter.mListener = this
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun convert(helper: BaseViewHolder, item: VisitBean) {

        initWithView(helper, item)

    }


    @RequiresApi(Build.VERSION_CODES.N)
    private fun initWithView(helper: BaseViewHolder, item: VisitBean) {

        helper.getView<ImageView>(R.id.iv_visit_photo).loadImageWithRound(item.faceUrl, R.mipmap.default_avatar, 10)

        // Only the exact value "男" picks the boy icon; any other value gets the girl icon.
        if (item.sex == "男") {
            helper.setImageResource(R.id.iv_visit_sex, R.drawable.my_sex_boy)
        } else {
            helper.setImageResource(R.id.iv_visit_sex, R.drawable.my_sex_girl)
        }

        helper.setText(R.id.tv_name, item.nickName)
        // modifiedOn holds seconds, and Date needs milliseconds, so it is scaled by 1000; for
        // example 90 becomes 90000.
        val timed = item.modifiedOn.toLong() * 1000 //手机端 时间戳默认为13位
        // Formats in the device's default time zone as month-day hour:minute, with no year shown.
        val visitTime: String = SimpleDateFormat("MM-dd HH:mm").format(Date(timed)) //访问时间

        helper.getView<TextView>(R.id.tv_visit_time).text = visitTime

        helper.getView<ImageView>(R.id.iv_visit_photo).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // setOnItemListener must have been called before the avatar is tapped.
                mListener!!.skipToTAHomeAction(item, helper.position)
            }
        })
    }

    private var mListener: OnItemListener? = null

    interface OnItemListener{
        fun skipToTAHomeAction(item: VisitBean, position: Int)
    }

}
