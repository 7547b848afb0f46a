/*
 * Binds each DynamicBean post in a feed list to the item_dynamic row: author avatar, sex icon,
 * name, distance, relative time, text, like and comment counts, and a nine-grid of photos. The
 * full convert rebinds every view and sets click handlers that pass the post and its holder
 * position to an OnItemListener. The payload overload only refreshes like state and counts. The
 * current user's id, read once from shared preferences when the adapter is built, decides whether
 * the delete button shows. setOnItemListener must be called before any row is clicked, because
 * every handler dereferences the listener with !!.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_dynamic.R
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.UIHelper
import com.ycbjie.library.utils.checkImgUrl
import com.ycbjie.library.utils.loadCircleImgByGlide
import com.ycbjie.library.utils.time.TenTimerUtils
import com.ycbjie.library.widget.recyclerviewbox.NineGridAdapter
import com.ycbjie.library.widget.recyclerviewbox.RecyclerViewBox
import com.ycbjie.library.widget.recyclerviewbox.layoutmanager.NineGridLayoutManager

class DynamicUserAdapter : BaseQuickAdapter<DynamicBean, BaseViewHolder>(R.layout.item_dynamic), LoadMoreModule {

    private var mListener: OnItemListener? = null
    /**
     * manager and mAdapter are replaced on every bind that has photos, so they only refer to the
     * grid of the row bound most recently.
     */
    var manager:NineGridLayoutManager? = null
    /**
     * This is loaded once when the adapter is built, so an object stored under "user_data" must
     * exist and be a PersonalInformationBean by then.
     */
    private var userBean : PersonalInformationBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
    var mAdapter : NineGridAdapter? = null


    fun setOnItemListener(mListener: OnItemListener) {
        this.mListener = mListener
    }

    override fun convert(helper: BaseViewHolder, item: DynamicBean) {
        // Compares the post author with the cached user, so only the user's own posts show the
        // delete button.
        if (item.postUserId == userBean.userId){//如果为本人文章，显示删除
            helper.setGone(R.id.tv_delete,false)
        }else{
            helper.setGone(R.id.tv_delete,true)
        }
        // Any value other than "男", including an empty one, shows the girl icon.
        if (item.sex =="男"){
            helper.setImageResource(R.id.iv_sex_dynamic,R.drawable.my_sex_boy)
        }else{
            helper.setImageResource(R.id.iv_sex_dynamic,R.drawable.my_sex_girl)
        }
        helper.getView<ImageView>(R.id.iv_avatar).loadCircleImgByGlide(item.faceUrl, R.mipmap.default_avatar)//头像
        helper.setText(R.id.tv_distance,item.distance)//距离

        if (TextUtils.isEmpty(item.nickName)){//姓名
            helper.setText(R.id.tv_name,"未知用户")
        }else{
            helper.setText(R.id.tv_name,item.nickName)
        }
        // A create time of 0 is treated as missing; any other value is turned into short time text
        // by TenTimerUtils.
        if(item.postCreateTime == 0){//文章发布时间
            helper.setText(R.id.tv_date, "未知时间")
        } else{
            helper.setText(R.id.tv_date, TenTimerUtils.getShortTime(item.postCreateTime))
        }
        if (TextUtils.isEmpty(item.postNewsContent)) {//文章内容
            helper.setGone(R.id.tv_content, true)
        } else {
            helper.setGone(R.id.tv_content, false)
            helper.setText(R.id.tv_content, item.postNewsContent)
        }
        // An empty count and "0" both display "0"; other strings are shown as given, without
        // parsing.
        if(TextUtils.isEmpty(item.postLikeCnt) || item.postLikeCnt == "0"){//点赞数
            helper.setText(R.id.tv_thumb, "0")
        } else{
            helper.setText(R.id.tv_thumb, "${item.postLikeCnt}")
        }
        val isLike = item.like
        if(isLike){
            helper.setImageResource(R.id.thumb, R.drawable.thumb)
        }else{
            helper.setImageResource(R.id.thumb, R.drawable.unthumb)
        }
        if(TextUtils.isEmpty(item.postCommentCnt) || item.postCommentCnt == "0"){//评论数
            helper.setText(R.id.tv_comment, "0")
        } else{
            helper.setText(R.id.tv_comment, "${item.postCommentCnt}")
        }
        // Each photo URL goes through checkImgUrl before it is collected. With no photos the grid
        // view is hidden rather than cleared.
        val selectListUrl = ArrayList<String?>()//配图
        if (item.photoItems.size!= 0) {
            helper.setGone(R.id.rv_box,false)
            val photoItems = item.photoItems
            for (bean in photoItems) {
                selectListUrl.add(checkImgUrl(bean.pictureUrl))
            }
            setNineGridView(helper,selectListUrl)
        } else {
            helper.setGone(R.id.rv_box,true)
        }
        // The delete handler is attached only for the user's own posts; on other posts the button
        // is hidden, so it cannot be clicked.
        if (item.postUserId == userBean.userId){//删除
            helper.getView<TextView>(R.id.tv_delete).setOnClickListener { mListener!!.deleteDynamicAction(
                item,
                helper.position
            ) }
        }
        // Each handler reads helper.position when the click happens, not when the row is bound.
        helper.getView<LinearLayout>(R.id.gift_layout).setOnClickListener{ mListener!!.mGiftViewAction(item, helper.position)}//礼物
        helper.getView<LinearLayout>(R.id.thumb_layout).setOnClickListener { mListener!!.mLikeViewAction(
            item,
            helper.position
        ) }
        helper.getView<LinearLayout>(R.id.comment_layout).setOnClickListener { mListener!!.mCommentViewAction(
            item,
            helper.position
        ) }
        helper.getView<ImageView>(R.id.iv_avatar).setOnClickListener { mListener!!.skipToTAHomeAction(item,helper.position) }
    }

    /**
     * Builds a new NineGridLayoutManager with an 8dp gap and a new NineGridAdapter over this row's
     * URL list, then sets both on the row's RecyclerViewBox.
     */
    private fun setNineGridView(helper: BaseViewHolder, images: ArrayList<String?>){
        manager = NineGridLayoutManager(UIHelper.dip2px(8f))
        helper.getView<RecyclerViewBox>(R.id.rv_box).layoutManager = manager
        mAdapter = NineGridAdapter(images)
        helper.getView<RecyclerViewBox>(R.id.rv_box).adapter = mAdapter
        mAdapter!!.notifyDataSetChanged()

    }

    /**
     * In the partial refresh path the base implementation runs first. Each payload is then cast to
     * Int, so a payload of any other type throws ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: DynamicBean, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        payloads.forEach { it ->
            val payload = it as Int
            LogUtils.e(it)
            // Only payload 901 is handled. It rewrites the like and comment counts from the item
            // as they are and swaps the thumb icon, leaving the rest of the row unchanged. Other
            // Int payloads do nothing.
            when (payload) {
                //局部刷新
                901 -> {
                    helper.setText(R.id.tv_thumb,item.postLikeCnt)
                        .setText(R.id.tv_comment,item.postCommentCnt)
                    val isLike = item.like
                    if(isLike){
                        helper.setImageResource(R.id.thumb, R.drawable.thumb)
                    }else{
                        helper.setImageResource(R.id.thumb, R.drawable.unthumb)
                    }
                }
            }
        }
    }

    /**
     * Each callback receives the bound post and the holder position of the row that was clicked.
     */
    interface OnItemListener {

        fun mLikeViewAction(item: DynamicBean, position: Int)

        fun mCommentViewAction(item: DynamicBean, position: Int)

        fun mGiftViewAction(item: DynamicBean, position: Int)

        fun deleteDynamicAction(item: DynamicBean, position: Int)

        fun mReportViewAction(item: DynamicBean, position: Int, mView: View)

        fun skipToTAHomeAction(item: DynamicBean,position: Int)
    }
}
