/*
 * Binds TaskBean rows into item_task views: each row shows the task name and a button whose text
 * and background follow isComplete. Button taps are forwarded, with the item and its layout
 * position, to the listener stored by setMListener.
 */
package com.taotao.risunjan.module_me.me.view.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.TaskBean

class TaskAdapter : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_task) {

    override fun convert(helper: BaseViewHolder, item: TaskBean) {
        initWithView(helper, item)
    }

    /**
     * Only delegates to the base class; row content is bound in the two-argument convert.
     */
    override fun convert(helper: BaseViewHolder, item: TaskBean, payloads: List<Any>) {
        super.convert(helper, item, payloads)
    }

    private fun initWithView(helper: BaseViewHolder, item: TaskBean) {

        helper.getView<TextView>(R.id.tv_task).text = item.taskName

        // Both branches set both text and background, so a recycled row never keeps the previous
        // item's look; completed tasks get finishedStatus with the checked background.
        if (item.isComplete) {
            helper.getView<TextView>(R.id.task_btn).text = item.finishedStatus
            helper.getView<TextView>(R.id.task_btn).setBackgroundResource(R.drawable.btn_task_checked_bg)
        } else {
            helper.getView<TextView>(R.id.task_btn).text = item.unFinishedStatus
            helper.getView<TextView>(R.id.task_btn).setBackgroundResource(R.drawable.btn_task_unchecked_boy_bg)
        }

        helper.getView<TextView>(R.id.task_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // layoutPosition is read at tap time, so it reflects the row's current place;
                // setMListener must have been called before any tap.
                mListener!!.finishAction(item, helper.layoutPosition)
            }
        })
    }

    fun setMListener(mListener: MListener) {
        mListener?.apply {
            this@TaskAdapter.mListener = this
        }
    }

    interface MListener {
        fun finishAction(item: TaskBean, position: Int)
    }

    private var mListener: MListener? = null
}
