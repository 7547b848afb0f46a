/*
 * Shows a paged visitor list loaded through NoticePresenter, with swipe-to-refresh, automatic
 * load-more, a follow action per row and a jump to a user's page. initView creates the presenter
 * and adapter, wires refresh and load-more, then requests the first page. Each request body is
 * rebuilt from pageInfo, and getFansListSuccess moves pageInfo forward only after a full page
 * arrives. Follow taps are queued in followItems and matched in order to the answers that arrive
 * in followUserSuccess or setError. The remaining NoticeContract.View callbacks are left empty.
 */
package com.taotao.risunjan.module_msg.msg.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.taotao.risunjan.module_msg.R
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationBean
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationNumBean
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeBean
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeDetailBean
import com.taotao.risunjan.module_msg.msg.presenter.NoticeContract
import com.taotao.risunjan.module_msg.msg.presenter.NoticePresenter
import com.taotao.risunjan.module_msg.msg.view.adapter.CommunicationAdapter
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.mvp.BaseLazyFragment
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.NoticeListBean
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.TryCrashLinearLayout
import kotlinx.android.synthetic.main.fragment_fans.*

/**
 * ================================================
 *
 * 类描述：来访页面
 * 包名：com.taotao.risunjan.module_msg.msg.view
 *
 * ================================================
 */
class FansFragment : BaseLazyFragment(),
        NoticeContract.View, CommunicationAdapter.MListener {

    // Bundle key under which getInstance stores its param.
    private val TYPE = "3"

    var mAdapter: CommunicationAdapter? = null
    var presenter: NoticePresenter? = null
    //页码
    var pageInfo = PageInfo()
    //请求体
    lateinit var body: TtRequestBody
    //记录点击action的行，每个未答复的关注请求一行，按发出的顺序
    private val followItems = ArrayDeque<CommunicationBean>()
    //点击的用户userId
    private lateinit var herIndex: String

    // Builds and returns a new FansFragment rather than configuring this one, with param stored in
    // its arguments under TYPE.
    fun getInstance(param: String): FansFragment {
        val fragmentUsers = FansFragment()
        val args = Bundle()
        args.putString(TYPE, param)
        fragmentUsers.arguments = args
        return fragmentUsers
    }

    override fun getContentView(): Int {
        return R.layout.fragment_fans
    }

    override fun initView(contentView: View?) {
        presenter = NoticePresenter(this)
        //设置布局管理器，使用TryCrashLinearLayout
        rv_fans_list.layoutManager = TryCrashLinearLayout(context)
        // initAdapter must run before initLoadMore, because initLoadMore reaches the load-more
        // module through mAdapter; while mAdapter is null those safe calls skip the listener
        // without any error. requestData runs here, so the first page loads when the view is
        // created, not in onLazyLoad.
        initAdapter()
        initRefreshLayout()
        initLoadMore()
        requestData()
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun onLazyLoad() {
    }

    private fun requestData(){
        // The body is rebuilt for each request from the current page. The page advances only on a
        // full successful page, so a failed load-more asks for the same page again.
        setRequestBody(pageInfo.page)
        //获取来访列表
        presenter?.getFansList(body, SharePrefHelper.getString("tt_token", ""))
    }

    private fun setRequestBody(page:Int){
        body = TtRequestBody()
        body.PageIndex = page
        // Page size 10 must stay equal to the "10" compared in getFansListSuccess, or the end of
        // the list is judged wrongly.
        body.PageSize = "10".toInt()
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        swipeLayout.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                this@FansFragment.refresh()
            }
        })
    }

    private fun initLoadMore() {
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            this@FansFragment.loadMore()
        }
        //自动加载
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        //加载结束后不可点击
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
    }

    private fun refresh() {
        // Load-more is switched off so scrolling cannot ask for a later page while the reset first
        // page is loading; getFansListSuccess and setError switch it back on.
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        resetData()
        //请求数据
        requestData()
    }

    private fun resetData(){
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        // Puts pageInfo back on the first page, so the success callback clears the old rows
        // instead of appending to them.
        pageInfo.reset()
    }

    private fun loadMore(){
        //请求数据
        requestData()
    }

    private fun initAdapter() {
        mAdapter = CommunicationAdapter()
        mAdapter?.flag = 2
        mAdapter?.animationEnable = true
        mAdapter?.setMListener(this)
        mAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        rv_fans_list.adapter = mAdapter
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        val bundleData = Bundle()
        // herIndex is the lateinit set in skipToTAHomeAction before the request is sent; reading
        // it before any assignment throws. The returned bean is not used.
        bundleData.putString("other_user_id", herIndex)
        ARouterUtils.navigation("/her/HerMainActivity", bundleData)
    }

    private fun getEmptyDataView(): View {
        val notDataView = layoutInflater.inflate(
                R.layout.view_custom_empty_data,  //布局ID
                rv_fans_list, //RecycleView
                false)
        // Tapping the empty view reloads from the first page.
        notDataView.setOnClickListener { this@FansFragment.refresh() }
        return notDataView
    }


    override
    fun getFansListSuccess(beanArray: List<CommunicationBean>) {
        LogUtils.d("获取来访列表数据成功！！！！")
        if (swipeLayout != null) {
            swipeLayout.isRefreshing = (false)
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true;
        LogUtils.e(pageInfo.page)
        LogUtils.e(Gson().toJson(mAdapter?.data))
        // On the first page the old rows are cleared before filling. For example, a refresh after
        // 25 rows were loaded resets to page one, drops all 25 rows and shows the new ones, or the
        // empty view if none came back.
        if (pageInfo.isFirstPage()) {
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
            //判空处理
            if (beanArray.isEmpty()) {
                mAdapter?.setEmptyView(getEmptyDataView())
            } else {
                mAdapter?.addData(beanArray)
            }
        } else {
            mAdapter?.addData(beanArray)
        }
        //小于分页数，代表没有更多数据
        if (beanArray.size < Integer.parseInt("10")) {
            mAdapter?.loadMoreModule?.loadMoreEnd()
        } else {
            mAdapter?.loadMoreModule?.loadMoreComplete()
            pageInfo.nextPage()
        }
    }

    override fun followUserSuccess(bean: BaseResponse<DataBean>) {
        // Removes the row of the oldest follow still waiting, stored by followAction before the
        // request is sent. The row is found by item, since earlier removals shift positions.
        mAdapter?.remove(followItems.removeFirst())

        // When the removed row was the last one, the empty view is shown in its place.
        if (mAdapter?.data!!.isEmpty()) {
            mAdapter?.setEmptyView(getEmptyDataView())
        }

    }

    override fun skipToTAHomeAction(item: CommunicationBean, position: Int) {
        // Tapping one's own row opens MainActivity with etCurrentItem 4 instead of requesting that
        // user's information.
        if (item.userId == SharePrefHelper.getString("user_id", "")) {
            val bundleData = Bundle()
            bundleData.putInt("etCurrentItem", 4)
            ARouterUtils.navigation("/main/MainActivity", bundleData)
        } else {
            val body = TtRequestBody()
            body.userId = item.userId
            herIndex = item.userId
            //获取登陆token
            presenter?.requestUserInformation(body, SharePrefHelper.getString("tt_token", ""))
        }
    }

    override fun followAction(item: CommunicationBean, position: Int) {
        if (NetworkUtils.isConnected()) {
            // The row is queued before the request is sent, so the answer can take it from the
            // front of the queue. Taps made while offline queue nothing and send nothing.
            followItems.addLast(item)
            val body = TtRequestBody()
            body.userId = item.userId
            //获取登陆token
            presenter?.followUser(body, SharePrefHelper.getString("tt_token", ""))
        } else {
            Toast.makeText(requireActivity(), getString(R.string.net_not_connect), Toast.LENGTH_SHORT)
                    .show()
        }
    }

    override fun setNoticeListSuccess(bean: List<NoticeBean>) {

    }


    // Handles failures from any presenter call: it stops the refresh spinner, turns load-more back
    // on and marks a load-more as failed only if one was running.
    override fun setError(message: String?, function: String) {
        // A failed follow keeps its row, and the next answer belongs to the follow after it.
        if (function == "followUser") followItems.removeFirstOrNull()
        // Callbacks can arrive when the synthetic view lookup returns null, so the spinner is
        // touched only when it exists.
        if (swipeLayout != null) {
            swipeLayout.isRefreshing = (false)
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        if (mAdapter?.loadMoreModule?.isLoading == true) {
            mAdapter?.loadMoreModule?.loadMoreFail()
        }
        if (message != null) {
            // The toast is skipped when the fragment has no context.
            context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }
    }

    // These NoticeContract.View callbacks have empty bodies, so their results are ignored on this
    // screen.
    override fun setDynamicListSuccess(bean: List<DynamicBean>) {
    }

    override fun postGetSystemPushTwoSuccess(bean: BaseResponse<MutableList<NoticeListBean>>) {
    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {
    }

    override fun postGetSystemPushOneTwoSuccess(bean: NoticeDetailBean) {
    }

    override fun aliPayCreateSuccess(bean: AliPayBean) {
    }

    override fun contactsNumberSuccess(bean: CommunicationNumBean) {
    }

    override fun getFollowListSuccess(body: List<CommunicationBean>) {
    }

    override fun getFriendsListSuccess(body: List<CommunicationBean>) {
    }

    override fun getUserDataSuccess(bean: PersonalInformationBean) {
    }

    override fun followRemindSuccess(bean: BaseResponse<DataBean>) {
    }
}
