/*
 * Binds InviteListBean invitations into item_list_invite rows for a paged list, with load-more
 * support from LoadMoreModule. For each bound row, convert sets the avatar, nickname, sex styling,
 * VIP badge and title. It then shows or hides the remark, time and picture depending on whether
 * their strings are null or empty. Avatar taps go to the listener stored by setOnItemListener.
 * Unlike the sections hidden here, the address is always shown, with fixed text filling in when no
 * location is given.
 */
package com.taotao.risunjan.module_activity.activity.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.ycbjie.library.utils.loadCircleImgByGlide
import com.ycbjie.library.utils.loadImageWithRound

class InviteListAdapter() : BaseQuickAdapter<InviteListBean, BaseViewHolder>(R.layout.item_list_invite),
    LoadMoreModule {

    /**
     * Set by setOnItemListener. It must be in place before an avatar tap, because the handler
     * dereferences it with !!.
     */
    private var mListener: OnItemListener? = null

    fun setOnItemListener(mListener: OnItemListener) {
        this.mListener = mListener
    }

    override fun convert(holder: BaseViewHolder, item: InviteListBean) {
        val headImage = holder.getView<ImageView>(R.id.head_image)

        item.let {
            headImage.loadCircleImgByGlide(it.faceUrl, R.mipmap.default_avatar)
            holder.setText(R.id.nickname, it.nickName)

            // Only an exact match with this literal selects the girl drawables; any other value,
            // null included, falls back to the boy drawables.
            if (it.sex == "女") {
                holder.setBackgroundResource(R.id.circle_tv, R.drawable.circle_girl)
                holder.setImageResource(R.id.sex, R.drawable.my_sex_girl)
            } else {
                holder.setBackgroundResource(R.id.circle_tv, R.drawable.circle_boy)
                holder.setImageResource(R.id.sex, R.drawable.my_sex_boy)
            }

            // The VIP badge is hidden unless isVIP is true.
            holder.setGone(R.id.vip, !it.isVIP)
            holder.setText(R.id.title, it.title)

            if (it.remark.isNullOrEmpty()){
                holder.setGone(R.id.remark_layout,true)
            }else{
                holder.setGone(R.id.remark_layout,false)
                holder.setText(R.id.remark, it.remark)
            }


            if (it.invitationTime.isNullOrEmpty()){
                holder.setGone(R.id.time_layout,true)
            }else{
                holder.setGone(R.id.time_layout,false)
                holder.setText(R.id.time, it.invitationTime)
            }

            // A null or empty location shows a fixed default text rather than hiding the view, so
            // the address line is always visible in this adapter.
            if (it.invitationLocation.isNullOrEmpty()) {
                holder.setText(R.id.address, "不限")
            } else {
                holder.setText(R.id.address, it.invitationLocation)
            }

            // Distance text is passed through unchanged.
            holder.setText(R.id.distance, it.distance)


            if (it.pictureUrl.isNullOrEmpty()){
                holder.setGone(R.id.invite_image,true)
            }else {
                holder.setGone(R.id.invite_image, false)
                val inviteImage = holder.getView<ImageView>(R.id.invite_image)
                inviteImage.loadImageWithRound(it.pictureUrl, R.mipmap.default_avatar, 10)
            }

            // The listener is replaced on each bind, and holder.position is read at tap time
            // rather than bind time.
            holder.getView<ImageView>(R.id.head_image).setOnClickListener { _ ->
                    mListener!!.skipToTAHomeAction(it, holder.position)

            }
        }
    }

    interface OnItemListener {
        fun skipToTAHomeAction(item: InviteListBean, position: Int)
    }
}
