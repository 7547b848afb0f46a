/*
 * Binds CommentBean items to item_comment rows in a paged list (LoadMoreModule), filling avatar,
 * name, time, text and reply target, with fallbacks for missing values. The reply label colour
 * follows the stored user_sex preference. Avatar taps go to the OnItemListener given through
 * setOnItemListener, with the item and its adapter position.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view.adapter

import android.text.TextUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_dynamic.R
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.CommentBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.loadCircleImgByGlide
import com.ycbjie.library.utils.time.TenTimerUtils

class CommentAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_comment), LoadMoreModule {
    /**
     * Must be set before any avatar is tapped, because the click handler dereferences it with !!
     * and throws when it is unset.
     */
    private var mListener: OnItemListener? = null
    override fun convert(helper: BaseViewHolder, item: CommentBean) {
        if (SharePrefHelper.getString("user_sex", "男") == "男") helper.setTextColor(R.id.reply, ContextCompat.getColor(context, R.color.girl))
        else helper.setTextColor(R.id.reply, ContextCompat.getColor(context, R.color.boy))
        helper.getView<ImageView>(R.id.comment_head).loadCircleImgByGlide(item.faceUrl, R.mipmap.default_avatar)
        if (TextUtils.isEmpty(item.commentNickName)) helper.setText(R.id.tv_name, "未知用户") else helper.setText(R.id.tv_name, item.commentNickName)
        // A commentsTime of 0 is treated as absent and shows a placeholder instead of being
        // formatted.
        if (item.commentsTime == 0L) helper.setText(R.id.tv_date, "未知时间") else helper.setText(R.id.tv_date, TenTimerUtils.getShortTime(item.commentsTime))
        // Both branches set visibility explicitly, because a recycled holder keeps the state of
        // the item it showed before.
        if (TextUtils.isEmpty(item.comments)) helper.setGone(R.id.comment_detail, true) else {
            helper.setGone(R.id.comment_detail, false)
            helper.setText(R.id.comment_detail, item.comments)
        }
        // The reply label and reply name are shown or hidden together, driven only by
        // replyNickName.
        if(TextUtils.isEmpty(item.replyNickName)) {
            helper.setGone(R.id.reply,true)
            helper.setGone(R.id.reply_name,true)
        } else {
            helper.setGone(R.id.reply, false)
            helper.setGone(R.id.reply_name, false)
            helper.setText(R.id.reply_name, item.replyNickName)
        }
        // helper.position is read inside the lambda, so the position passed is the one current at
        // tap time, not at bind time.
        helper.getView<ImageView>(R.id.comment_head).setOnClickListener {
            mListener!!.skipToTAHomeAction(item,helper.position)
        }
    }
    fun setOnItemListener(mListener: OnItemListener) {
        this.mListener = mListener
    }
    interface OnItemListener {
        fun skipToTAHomeAction(item: CommentBean,position: Int)
    }

}
