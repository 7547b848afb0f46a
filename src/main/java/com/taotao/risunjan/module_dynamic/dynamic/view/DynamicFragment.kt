/*
 * Shows a paged feed of posts in a RecyclerView and turns the presenter's DynamicContract.View
 * callbacks into list updates. initView builds the presenter, adapter, pull-to-refresh and
 * load-more, then asks for the page held in pageInfo. setDynamicListSuccess either fills or
 * extends the list, or, when giftPosition is set, replaces a single row. mDynamicBean and
 * mPosition record the post the user last acted on, so the like, delete, block and detail-return
 * handlers update that row; they must be set before those responses arrive. Paging combines
 * pageInfo with the last post id kept in SharePrefHelper under "dynamic_last_id".
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.netease.nim.gift.YunXinUtil
import com.taotao.risunjan.module_dynamic.R
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.CommentBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.taotao.risunjan.module_dynamic.dynamic.presenter.DynamicContract
import com.taotao.risunjan.module_dynamic.dynamic.presenter.DynamicPresenter
import com.taotao.risunjan.module_dynamic.dynamic.view.adapter.DynamicAdapter
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.mvp.BaseLazyFragment
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.dialog.GiftDialog
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.YunXinBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.TryCrashLinearLayout

import kotlinx.android.synthetic.main.fragment_dynamic.*
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.startActivityForResult

/**
 * Description:动态
 */
@Suppress("DEPRECATION")
@Route(path = "/dynamic/DynamicFragment")
class DynamicFragment : BaseLazyFragment(),
    DynamicContract.View,
    DynamicAdapter.OnItemListener{

    /**
     * Read from prefs in initData and onStart. It stays null when the stored object cannot be
     * cast, because the exception is only logged, and then skipToTAHomeAction never treats a post
     * as the user's own.
     */
    private var userBean: PersonalInformationBean? = null
    private var mAdapter: DynamicAdapter? = null
    /**
     * Created in initView; its results come back through the DynamicContract.View overrides below.
     */
    var presenter: DynamicPresenter?=null
    /**
     * Rebuilt on every setRequestBody call, so requestData always sets it before use.
     */
    private lateinit var body:TtRequestBody
    //上传请求码
    private var REQUEST_UPLOAD=1001
    /**
     * Written in skipToTAHomeAction just before the user-info request;
     * requestUserInformationSuccess reads it, and reading it before any write throws.
     */
    private lateinit var herIndex: String
    //动态详情页请求码
    private  var REQUEST_DETAIL=1002

    /**
     * Reset by refresh and advanced only after a list response whose data is non-null.
     */
    private var pageInfo = BaseLazyFragment.PageInfo()
    /**
     * A value of -1 means list responses are page loads. An index set by mGiftViewAction makes the
     * next response replace only that row, until requestData sets it back to -1.
     */
    private var giftPosition = -1
    private var giftDialog:GiftDialog?=null
    private var mDynamicBean: DynamicBean?=null
    /**
     * Adapter index of the post in mDynamicBean, used by the single-row update handlers.
     */
    private var mPosition: Int=0

    override fun getContentView(): Int {
        return R.layout.fragment_dynamic
    }

    override fun initView(view: View) {

        presenter =
            DynamicPresenter(
                this)
        rv_list.layoutManager = TryCrashLinearLayout(context)

        //判断性别,动态发布按钮
        if (SharePrefHelper.getString("user_sex","男")=="男"){
            publish_dynamic.setBackgroundResource(R.drawable.publish_dynamic_boy)
        }else{
            publish_dynamic.setBackgroundResource(R.drawable.publish_dynamic_girl)
        }

        initTitleBar()
        initAdapter()
        initRefreshLayout()
        initLoadMore()
        // Shows the spinner for the first request; the response or failure handlers turn it off.
        if(swipeLayout!=null){
            swipeLayout.isRefreshing = true
        }
        LogUtils.i("动态广场开始请求数据")
        requestData()
    }

    @SuppressLint("ResourceAsColor", "InflateParams")
    private fun initTitleBar(){
        ImmersionBar.with(this)
            .titleBar(title_bar)
            .init()
        title_bar.setCenterTitle("动态广场")
    }

    override fun onStart() {
        super.onStart()
        // Refreshes only when the "need_fresh1" flag equals "need_fresh" and the user is logged
        // in. Clearing the flag afterwards makes this run once each time the flag is set.
        if (SharePrefHelper.getString("need_fresh1") == "need_fresh" && SharePrefHelper.getBoolean("is_login",false)) {
            // Empties the list at once so old posts are not shown while the refresh runs.
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
            try {
                userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
            }catch (e:Exception){
                LogUtils.i(e.message)
            }
            LogUtils.i("开始刷新动态")
            refresh()
            SharePrefHelper.put("need_fresh1","")
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initAdapter() {
        mAdapter = DynamicAdapter()
        mAdapter?.run {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }
        //添加分割线
        rv_list.addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
        rv_list.adapter = mAdapter
    }

    private fun initRefreshLayout(){
        swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                refresh()
            }
        })
    }

    private fun initLoadMore(){
        // With auto load enabled, loadMore runs when the list scrolls to its end; once the end is
        // reached, the footer does not respond to clicks.
        mAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
    }

    override fun initListener() {

        publish_dynamic.setOnClickListener {
            startActivity<DynamicPublishActivity>()
        }

        // Stores the clicked post and its index so onActivityResult can write the detail screen's
        // results back into this row.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            mDynamicBean = adapter.getItem(position) as DynamicBean
            mPosition = position
            startActivityForResult<DynamicDetailActivity>(REQUEST_DETAIL,"dynamic_detail" to adapter.getItem(position))
        }

        mAdapter?.setOnItemListener(this)
    }

    override fun initData() {
       try {
           userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
       }catch (e:Exception){
           LogUtils.i(e.message)
       }
    }

    private fun refresh(){
        // Turns load-more off while page 1 loads so a load-more request cannot overlap it. The
        // success, error and offline paths turn it back on.
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        //刷新
        pageInfo.reset()
        requestData()
    }

    private fun loadMore(){
        requestData()
    }

    //请求参数PageIndex和PageSize
    private fun setRequestBody(page: Int) {
        // Page 1 sends no lastId. Later pages send the id of the last post in the previous
        // response; for example, page 2 after a 10-post page sends the tenth post's id.
        body = TtRequestBody()
        //设置请求页码
        body.setPageIndex(page)
        //设置每页有多少条
        body.setPageSize(Integer.parseInt("10"))
        if (page!=1){
            body.lastId = SharePrefHelper.getString("dynamic_last_id","")
        }
    }

    //请求动态列表数据
    private fun requestData(){
        //设置请求body
        setRequestBody(pageInfo.page)
        // When offline, no request is sent. The spinner stops and load-more is marked failed.
        // pageInfo is unchanged, so a retry asks for the same page.
        if (NetworkUtils.isConnected()) {
            giftPosition = -1
            presenter?.getDynamicData(body, SharePrefHelper.getString("tt_token",""))
        } else {
            if(swipeLayout!=null){
                swipeLayout.isRefreshing = false
            }
            mAdapter?.loadMoreModule?.isEnableLoadMore = true
            if (mAdapter?.loadMoreModule?.isLoading == true) {
                mAdapter?.loadMoreModule?.loadMoreFail()
            }
        }
    }

    /**
     * Does the same cleanup as the offline branch of requestData; pageInfo is not advanced.
     */
    override fun setError(message: String?, function: String) {
        LogUtils.i("报错请求message为--------》$message")
        LogUtils.i("报错请求为--------》$function")
        if(swipeLayout!=null){
            swipeLayout.isRefreshing = false
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        if (mAdapter?.loadMoreModule?.isLoading == true) {
            mAdapter?.loadMoreModule?.loadMoreFail()
        }
    }

    //动态列表数据回调
    override fun setDynamicListSuccess(bean: BaseResponse<List<DynamicBean>>) {
        if (giftPosition == -1) {
            val data = bean.data
            if (data != null) {
                if(swipeLayout!=null){
                    swipeLayout.isRefreshing = false
                }
                mAdapter?.loadMoreModule?.isEnableLoadMore = true
                // The first page replaces the whole list and shows the empty view if no posts came
                // back.
                if (pageInfo.isFirstPage) {
                    mAdapter?.data?.clear()
                    if (data.isEmpty()) {
                        mAdapter?.setEmptyView(getEmptyDataView())
                    } else {
                        mAdapter?.addData(data)
                    }
                    mAdapter?.notifyDataSetChanged()
                } else {
                    mAdapter?.addData(data)
                }
                // Saves the last post's id so the next setRequestBody can send it as lastId.
                if (data.size - 1 >= 0) {
                    SharePrefHelper.put("dynamic_last_id", data[data.size-1].getPostID() )
                }
                // Fewer than 10 posts, for example 7, marks the end of the data; exactly 10 leaves
                // load-more open for another page.
                if (data.size < Integer.parseInt("10")) {
                    mAdapter?.loadMoreModule?.loadMoreEnd(false)
                } else {
                    mAdapter?.loadMoreModule?.loadMoreComplete()
                }
                // Advances only after the data is handled, so the next requestData asks for the
                // following page.
                pageInfo.nextPage()
                return
            }
           // Null data: the spinner stops and the empty view is shown, but the page does not
           // advance.
           if(swipeLayout!=null){
               swipeLayout.isRefreshing = false
           }
            mAdapter?.loadMoreModule?.isEnableLoadMore = true
            mAdapter?.setEmptyView(getEmptyDataView())
        } else {
            val data = bean.data
            if (data != null && data.isNotEmpty()) {
                // Gift path: the first post in the response replaces the row at giftPosition.
                // Paging state is left alone.
                mAdapter?.setData(giftPosition,data[0])
            }
        }
    }

    //拉黑
    override fun pullBlackSuccess(bean: BaseResponse<String>) {
        // Writes mDynamicBean back at mPosition and redraws that row with the same payload the
        // other single-row updates use.
        CustomToast.showToast(bean.data ?: "")
        mDynamicBean?.let {
            mAdapter?.data?.set(mPosition, it)
        }
        mAdapter?.notifyItemChanged(mPosition, 0x0385)
    }

    //点赞后更新前台UI
    override fun likesSuccess(bean: BaseResponse<String>) {
        LogUtils.i(bean)
       val string = Gson().toJson(bean)
        // Detects an already-liked post by searching the serialized response for "点过". Otherwise
        // the count string grows by one, e.g. "5" becomes "6"; a null or non-numeric count throws.
        if (string.contains("点过")) {
           Toast.makeText(requireActivity(), "你已经点过赞了", Toast.LENGTH_SHORT).show()
       } else {
           Toast.makeText(requireActivity(), "点赞成功", Toast.LENGTH_SHORT).show()
            mDynamicBean?.let {
                val postLikeCnt = it.getPostLikeCnt()
                val newLikeCnt = Integer.parseInt(postLikeCnt!!)+1
                it.setPostLikeCnt(newLikeCnt.toString())
            }
            mDynamicBean?.setLike(true)
            // Relies on mLikeViewAction having set mDynamicBean and mPosition for this post.
            mAdapter?.data!!.set(mPosition, mDynamicBean!!)
            mAdapter?.notifyItemChanged(mPosition, 0x0385)
        }
    }

    //删除成功
    override fun deleteDynamicSuccess(bean: BaseResponse<String>) {
        CustomToast.showToast(bean.data ?: "")
        // Removes the row at mPosition, so mPosition must still point at the deleted post.
        mAdapter?.data?.removeAt(mPosition)
        mAdapter?.notifyItemRemoved(mPosition)
    }

    override fun setCommentListSuccess(bean: List<CommentBean>) {

    }

    override fun publishCommentSuccess(bean: String) {

    }

    override fun deleteCommentSuccess(bean: BaseResponse<String>) {
    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }


    private val reasonList = ArrayList<String>()
    private val reasonValueList = ArrayList<String>()

    override fun getReasonSuccess(bean: MutableList<DataBaseBean>) {
        // Stores the list's toString() text, then rebuilds two parallel lists where index i holds
        // the name and value of the same reason.
        SharePrefHelper.put("data_black_reason",bean.toString())
        reasonList.clear()
        reasonValueList.clear()
        for (bean in bean) {
            reasonList.add(bean.itemname)
            reasonValueList.add(bean.itemvalue)
        }
    }

    /**
     * 获取被点击的用户信息回调
     */
    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        // The response bean is not used; the target user comes from herIndex.
        val bundle =  Bundle()
        bundle.putString("other_user_id",herIndex)
        ARouterUtils.navigation("/her/HerMainActivity",bundle)
    }
    //处理返回结果
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. An upload result reloads from page 1.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode ==   REQUEST_UPLOAD) {
                refresh()
            }
            //判断是否是关闭动态详情的结果吗
            if (requestCode == REQUEST_DETAIL && data!=null) {
                // Missing extras default to 0 and false and still overwrite the post's like count,
                // comment count and like state.
                mDynamicBean?.setPostLikeCnt(data.getIntExtra("likeNum",0).toString())
                mDynamicBean?.setPostCommentCnt(data.getIntExtra("commentNum",0).toString())
                mDynamicBean?.let {
                    it.setLike(data.getBooleanExtra("isLike",false))
                    mAdapter?.data?.set(mPosition,it)
                }
                mAdapter?.notifyItemChanged(mPosition, 0x0385)
            }
        }
    }

    private fun getEmptyDataView(): View {
        val notDataView = layoutInflater.inflate(R.layout.view_custom_empty_data, rv_list, false)
        // Tapping the empty view retries from page 1.
        notDataView.setOnClickListener {
            refresh()
        }
        return notDataView
    }

    override fun onLazyLoad() {

    }

    override fun mLikeViewAction(item: DynamicBean) {
        if (NetworkUtils.isConnected()) {
            val body = TtRequestBody()
            // mDynamicBean and mPosition are set right after the request is issued; likesSuccess
            // reads them.
            body.postId = item.getPostID()
            presenter?.likes(body, SharePrefHelper.getString("tt_token",""))
            mDynamicBean = item
            mPosition = mAdapter!!.getItemPosition(item)
        } else {
            Toast.makeText(requireActivity(), getString(R.string.net_not_connect), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun mCommentViewAction(item: DynamicBean, position: Int) {
        // Kept for onActivityResult, which updates this row when the detail screen returns.
        mPosition = position
        mDynamicBean = item
        startActivityForResult<DynamicDetailActivity>(REQUEST_DETAIL,"dynamic_detail" to item)
    }

    override fun mGiftViewAction(item: DynamicBean, position: Int) {
        // Runs only while the fragment is attached to an activity.
        activity?.supportFragmentManager?.let { fragmentManager ->
            giftPosition = position
            val bean =
                YunXinBean()
            bean.userId = item.postUserId
            bean.userFaceUrl = item.faceUrl
            bean.userName = item.nickName
            bean.userSex = item.sex
            // The dialog is built only when giftDialog is null and reused later. Its click
            // listener is set again on each call for the current post.
            giftDialog?:apply {
                giftDialog = GiftDialog()
            }
            giftDialog?.let {
                giftDialog?.setOnItemClickListener { sendBean, response ->
                    YunXinUtil.sendGift(sendBean,response,bean){ success, code, _, _, _ ->
                        if (success) {
                            // After a gift is sent, asks for page 1 filtered by this post id.
                            // Because giftPosition is set, setDynamicListSuccess replaces only
                            // this row. The call skips requestData, so giftPosition is not reset.
                            val body = TtRequestBody()
                            body.postId = item.getPostID()
                            body.setPageIndex(1)
                            body.setPageSize(10)
                            presenter?.getDynamicData(body,SharePrefHelper.getString("tt_token",""))
                        }
                    }
                }
            }
            giftDialog?.show(fragmentManager)
            // Passes the post owner's id, their YunXin account id, "2" and the post id to the
            // dialog after it is shown.
            giftDialog?.setData(item.getPostUserId(), item.getYunXinAccId(), "2", item.getPostID())
        }
    }

    override fun skipToTAHomeAction(item: DynamicBean, position: Int) {
        // For the user's own post, opens the main activity with etCurrentItem 4. For anyone else,
        // it requests that user's info and stores the id for the callback.
        if(item.getPostUserId() ==userBean?.userId ){
                val bundle = Bundle()
                bundle.putInt("etCurrentItem",4)
                ARouterUtils.navigation("/main/MainActivity",bundle)
        }else{
            val body = TtRequestBody()
            body.setUserId(item.postUserId)
            herIndex=item.postUserId
            presenter?.requestUserInformation(body, SharePrefHelper.getString("tt_token",""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.i("动态Fragment -----------》 onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("动态Fragment -----------》 销毁")
        // Empties the adapter when the fragment is destroyed so the old posts are not kept.
        mAdapter?.data?.clear()
        mAdapter?.notifyDataSetChanged()
    }
}
