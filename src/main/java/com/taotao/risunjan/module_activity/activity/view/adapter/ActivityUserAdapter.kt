/*
 * Binds InviteListBean rows into the item_list_invite layout for a paged list, with load-more
 * support coming from LoadMoreModule. BaseQuickAdapter calls convert for each row it binds.
 * convert fills the avatar, nickname, sex styling, VIP badge, title, optional remark, time,
 * location and picture, then routes avatar taps to the listener stored by setOnItemListener. Each
 * optional section is hidden when its string is null or empty and shown otherwise, so a recycled
 * row never keeps the previous item's visibility.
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

class ActivityUserAdapter() : BaseQuickAdapter<InviteListBean, BaseViewHolder>(R.layout.item_list_invite),
    LoadMoreModule {

    /**
     * Set by setOnItemListener. It must be set before any avatar is tapped, because the tap
     * handler dereferences it with !!.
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
            // Only an exact match with this literal picks the girl background and icon; any other
            // value, including null, gets the boy styling.
            if (it.sex == "女") {
                holder.setBackgroundResource(R.id.circle_tv, R.drawable.circle_girl)
                holder.setImageResource(R.id.sex, R.drawable.my_sex_girl)
            } else {
                holder.setBackgroundResource(R.id.circle_tv, R.drawable.circle_boy)
                holder.setImageResource(R.id.sex, R.drawable.my_sex_boy)
            }
            // The VIP badge is gone unless isVIP is true.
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


            // Here the address TextView itself is hidden, whereas remark and time hide a wrapping
            // layout.
            if (it.invitationLocation.isNullOrEmpty()){
                holder.setGone(R.id.address,true)
            }else{
                holder.setGone(R.id.address,false)
                holder.setText(R.id.address, it.invitationLocation)
            }

            // Distance is shown exactly as given, with no unit added.
            holder.setText(R.id.distance, it.distance)


            if (it.pictureUrl.isNullOrEmpty()){
                holder.setGone(R.id.invite_image,true)
            }else {
                holder.setGone(R.id.invite_image, false)
                val inviteImage = holder.getView<ImageView>(R.id.invite_image)
                inviteImage.loadImageWithRound(it.pictureUrl, R.mipmap.default_avatar, 10)
            }

            // Each bind attaches a new click listener that replaces the old one. holder.position
            // is read when the tap happens, so it gives the row's position at that moment.
            holder.getView<ImageView>(R.id.head_image).setOnClickListener { _ ->
                mListener!!.skipToTAHomeAction(it, holder.position)
            }
        }
    }

    interface OnItemListener {
        fun skipToTAHomeAction(item: InviteListBean, position: Int)
    }
}
