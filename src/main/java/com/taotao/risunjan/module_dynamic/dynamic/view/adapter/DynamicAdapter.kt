/*
 * Binds DynamicBean posts to item_dynamic rows in a paged feed: avatar, sex icon, gift count,
 * distance, name, time, text, like and comment counts, a horizontal gift strip and a nine-grid of
 * photos. Each full bind creates a fresh DynamicGiftAdapter and NineGridAdapter for the row. The
 * payload overload refreshes only counters and the like icon without rebuilding those lists. Taps
 * on the gift, like, comment and avatar areas go to the OnItemListener, which must be set first. A
 * like tap shows the liked icon at once, while the counts change only when the caller rebinds the
 * row.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_dynamic.R
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.ycbjie.library.utils.UIHelper
import com.ycbjie.library.utils.checkImgUrl
import com.ycbjie.library.utils.loadCircleImgByGlide
import com.ycbjie.library.utils.time.TenTimerUtils
import com.ycbjie.library.widget.recyclerviewbox.NineGridAdapter
import com.ycbjie.library.widget.recyclerviewbox.RecyclerViewBox
import com.ycbjie.library.widget.recyclerviewbox.layoutmanager.NineGridLayoutManager

import java.util.ArrayList

class DynamicAdapter : BaseQuickAdapter<DynamicBean, BaseViewHolder>(R.layout.item_dynamic), LoadMoreModule {

    /**
     * Every click handler dereferences this with !!, so setOnItemListener must be called before
     * any row can be tapped.
     */
    private var mListener: OnItemListener? = null
    /**
     * These are overwritten on each bind that has photos, so they refer to the most recently bound
     * row's grid, not to any fixed row.
     */
    var mAdapter: NineGridAdapter? = null
    var manager: NineGridLayoutManager? = null

    /**
     * Full bind: every view is set in both branches because holders are recycled. A postCreateTime
     * of 0 shows a placeholder, and an empty or "0" like or comment count shows "0".
     */
    override fun convert(helper: BaseViewHolder, item: DynamicBean) {

        //设置用户头像
        helper.getView<ImageView>(R.id.iv_avatar).loadCircleImgByGlide(item.faceUrl, R.mipmap.default_avatar)
        // 设置动态发送者性别
        if (item.sex == "男") helper.setImageResource(R.id.iv_sex_dynamic,R.drawable.my_sex_boy) else helper.setImageResource(R.id.iv_sex_dynamic,R.drawable.my_sex_girl)

        //设置动态收到的礼物
        helper.setText(R.id.tv_gift, item.dynamicGiftCount.toString())
        //设置动态发送者距离
        helper.setText(R.id.tv_distance, item.distance)
        //设置动态发送者昵称
        if (TextUtils.isEmpty(item.nickName)) helper.setText(R.id.tv_name, "未知用户") else helper.setText(R.id.tv_name, item.nickName)
        //设置动态的发布时间
        if (item.postCreateTime == 0) helper.setText(R.id.tv_date, "未知时间") else helper.setText(R.id.tv_date, TenTimerUtils.getShortTime(item.postCreateTime))
        //设置动态的文本
        if (TextUtils.isEmpty(item.postNewsContent)) helper.setGone(R.id.tv_content, true) else {
            helper.setGone(R.id.tv_content,false)
            helper.setText(R.id.tv_content, item.postNewsContent)
        }
        //动态的礼物列表，设置适配器数据
        helper.getView<RecyclerView>(R.id.rv_gift_detail).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Each row gets its own gift adapter.
        val adapter = DynamicGiftAdapter()
        helper.getView<RecyclerView>(R.id.rv_gift_detail).adapter = adapter
        val giftList = item.dynamicGiftItems
        // A null gift list leaves the row's gift list empty.
        if (giftList != null) {
            // The new adapter's data list is changed directly, so notifyDataSetChanged is what
            // makes the strip redraw with giftList.
            adapter.data.clear()
            adapter.data.addAll(giftList)
            adapter.notifyDataSetChanged()
        }

        // 显示点赞状态
        val likeStatus: Boolean = item.like
        // The icon comes only from item.like.
        if (likeStatus) helper.setImageResource(R.id.thumb, R.drawable.thumb) else helper.setImageResource(R.id.thumb, R.drawable.unthumb)
        // 设置点赞数
        if (TextUtils.isEmpty(item.postLikeCnt) || item.postLikeCnt == "0") helper.setText(R.id.tv_thumb, "0") else helper.setText(R.id.tv_thumb, item.postLikeCnt)
        // 设置评论数
        if (TextUtils.isEmpty(item.postCommentCnt) || item.postCommentCnt == "0") helper.setText(R.id.tv_comment, "0") else helper.setText(R.id.tv_comment, item.postCommentCnt)

        //设置九宫图片
        val images = ArrayList<String>()
        // An empty photoItems hides rv_box. Otherwise each pictureUrl goes through checkImgUrl, in
        // order, before the grid is built.
        if (item.photoItems.size != 0) {
            helper.setGone(R.id.rv_box, false)
            val urls = item.photoItems
            for (imgUrl in urls) {
                images.add(checkImgUrl(imgUrl.pictureUrl))
            }
            setNineGridView(helper, images)
        } else helper.setGone(R.id.rv_box, true)
        //礼物点击
        helper.getView<LinearLayout>(R.id.gift_layout).setOnClickListener {
            // As with the other handlers, the position is read at tap time.
            mListener!!.mGiftViewAction(item,helper.position)
        }

        //点赞
        helper.getView<LinearLayout>(R.id.thumb_layout).setOnClickListener {
            // This only reports the tap: the icon is set to the liked image whatever item.like
            // was, and the count is left for a later rebind.
            mListener!!.mLikeViewAction(item)
            helper.setImageResource(R.id.thumb, R.drawable.thumb)
        }
        //评论
        helper.getView<LinearLayout>(R.id.comment_layout).setOnClickListener {
            mListener!!.mCommentViewAction(item,helper.position)
        }

        helper.getView<ImageView>(R.id.iv_avatar).setOnClickListener{
            mListener!!.skipToTAHomeAction(item,helper.position)
        }
    }

    private val adapter = DynamicGiftAdapter()

    /**
     * Each call builds a new layout manager with 8dp spacing (converted by UIHelper.dip2px) and a
     * new NineGridAdapter over images, replacing what the recycled row held.
     */
    private fun setNineGridView(helper: BaseViewHolder, images: ArrayList<String>) {

        manager = NineGridLayoutManager(UIHelper.dip2px(8f))
        helper.getView<RecyclerViewBox>(R.id.rv_box).layoutManager = manager
        //创建适配器
        mAdapter = NineGridAdapter(images)
        //设置适配器
        helper.getView<RecyclerViewBox>(R.id.rv_box).adapter = mAdapter
        mAdapter!!.notifyDataSetChanged()

    }

    /**
     * Partial bind used when a payload is passed. Each payload must be an Int or the cast throws.
     * 901 refreshes both counts and the like icon, 802 refreshes the gift count, and other values
     * are ignored. Counts are written as they are here, so an empty postLikeCnt shows blank, not
     * the "0" the full bind shows.
     */
    override fun convert(helper: BaseViewHolder, item: DynamicBean, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        for(payload in payloads) {
            when(payload as Int) {
                901 -> {
                    helper.setText(R.id.tv_thumb, item.postLikeCnt)
                        .setText(R.id.tv_comment, item.postCommentCnt)
                    val likeStatus: Boolean = item.like
                    if (likeStatus) helper.setImageResource(R.id.thumb, R.drawable.thumb) else helper.setImageResource(R.id.thumb, R.drawable.unthumb)
                }
                802 -> {
                    helper.setText(R.id.tv_gift, item.dynamicGiftCount.toString())
                }
            }
        }
    }

    fun setOnItemListener(mListener: OnItemListener) {
        this.mListener = mListener
    }

    /**
     * These are the callbacks for the four tap targets, and position is the holder's position when
     * the tap happens.
     */
    interface OnItemListener {
        fun mLikeViewAction(item: DynamicBean)
        fun mGiftViewAction(item: DynamicBean,position: Int)
        fun mCommentViewAction(item: DynamicBean,position: Int)
        fun skipToTAHomeAction(item: DynamicBean,position: Int)
    }
}
