/*
 * Shows the signed-in user's friends as a paged list with pull-to-refresh and load-more, and opens
 * a profile when a row is tapped. Every fetch goes through requestData, which builds a request for
 * the current pageInfo page and hands it to NoticePresenter. The presenter answers through
 * getFriendsListSuccess or setError. Those callbacks fill the adapter, stop the refresh and
 * load-more indicators and move pageInfo forward. Tapping another user's row first records
 * herIndex and asks for that user's information; only when that succeeds does the screen navigate.
 */
package com.taotao.risunjan.module_msg.msg.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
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
import kotlinx.android.synthetic.main.fragment_friend.*

class FriendFragment : BaseLazyFragment(), NoticeContract.View, CommunicationAdapter.MListener {

    private val TYPE = "1"

    // Holds the page that the next request asks for; refresh resets it and getFriendsListSuccess
    // moves it forward only after a full page.
    var pageInfo = PageInfo()
    var presenter: NoticePresenter? = null
    var mAdapter: CommunicationAdapter? = null
    // Set in skipToTAHomeAction before the user-information request, and read when that request
    // succeeds, so it carries the tapped user's id across the call.
    private lateinit var herIndex: String
    // Rebuilt for every request by setRequestBody, so a request never sends values left over from
    // the one before.
    lateinit var body: TtRequestBody

    override fun getContentView(): Int {
        return R.layout.fragment_friend
    }


    override fun initView(view: View?) {
        presenter = NoticePresenter(this)
        rv_friend_list.layoutManager = TryCrashLinearLayout(context)
        // The adapter must exist before the refresh and load-more setup; the later calls reach it
        // through safe calls and would be skipped if mAdapter were still null.
        initAdapter()
        initRefreshLayout()
        initLoadMore()

        requestData()
    }

    private fun initLoadMore() {
        mAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }
        })
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
            }

        })
    }

    private fun refresh() {
        // Load-more is switched off while a refresh runs, so a scroll cannot fetch page 2 while
        // page 1 is still being reloaded; both result callbacks switch it back on.
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        resetData()
        requestData()
    }

    private fun resetData() {
        pageInfo.reset()
    }

    private fun loadMore() {
        requestData()
    }

    override fun initListener() {
        mAdapter?.setMListener(this)
    }

    override fun initData() {

    }

    override fun onLazyLoad() {

    }

    private fun requestData() {
        setRequestBody(pageInfo.page)
        presenter?.getFriendsList(body, SharePrefHelper.getString("tt_token", ""))
    }

    private fun setRequestBody(page: Int) {
        body = TtRequestBody()
        body.PageIndex = page
        // A page size of 10 must match the count checked in getFriendsListSuccess, which decides
        // whether more pages remain.
        body.PageSize = ("10").toInt()
    }

    private fun initAdapter() {
        mAdapter = CommunicationAdapter()
        mAdapter?.flag = 0
        mAdapter?.animationEnable = true
        mAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        rv_friend_list.adapter = mAdapter
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        val bundle = Bundle()
        bundle.putString("other_user_id", herIndex)
        ARouterUtils.navigation("/her/HerMainActivity", bundle)
    }

    private fun getEmptyDataView(): View {
        val view =
            layoutInflater.inflate(R.layout.view_custom_empty_data, rv_friend_list, false)
        // Tapping the empty placeholder runs a full refresh from the first page.
        view.setOnClickListener {
            refresh()
        }
        return view
    }

    override fun getFriendsListSuccess(beanArray: List<CommunicationBean>) {
        LogUtils.d("获取来访列表数据成功！！！！")
        // The synthetic view reference can be null if the view was destroyed before the network
        // answer arrived.
        if (swipeLayout != null) swipeLayout.isRefreshing = false
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        LogUtils.e(pageInfo.page)
        LogUtils.e(Gson().toJson(mAdapter?.data))
        // A first-page result replaces the list. An empty first page shows the placeholder, while
        // later pages only append.
        if (pageInfo.isFirstPage) {
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
            if (beanArray.isEmpty()) {
                mAdapter?.setEmptyView(getEmptyDataView())
            } else {
                mAdapter?.addData(beanArray)
            }
        } else {
            mAdapter?.addData(beanArray)
        }
        // A short page means the server has nothing more: 7 rows end load-more and the page stays
        // put, while 10 rows complete this load and step pageInfo to the next page.
        if (beanArray.size < ("10").toInt()) {
            mAdapter?.loadMoreModule?.loadMoreEnd()
        } else {
            mAdapter?.loadMoreModule?.loadMoreComplete()
            pageInfo.nextPage()
        }
    }

    // The empty callbacks below are here only to satisfy NoticeContract.View; this screen uses
    // only the friends list and user-information results.
    override fun contactsNumberSuccess(bean: CommunicationNumBean) {

    }

    override fun getFollowListSuccess(body: List<CommunicationBean>) {

    }

    override fun getFansListSuccess(body: List<CommunicationBean>) {

    }

    override fun getUserDataSuccess(bean: PersonalInformationBean) {

    }

    override fun setDynamicListSuccess(bean: List<DynamicBean>) {

    }

    override fun setNoticeListSuccess(bean: List<NoticeBean>) {

    }

    override fun skipToTAHomeAction(item: CommunicationBean, position: Int) {
        // If the tapped row is the current user, the app jumps to MainActivity with etCurrentItem
        // 4 instead of opening a profile.
        if (item.userId == SharePrefHelper.getString("user_id", "")) {
            val bundle = Bundle()
            bundle.putInt("etCurrentItem", 4)
            ARouterUtils.navigation("/main/MainActivity", bundle)
        } else {
            // request 请求服务器！！！！
            val body = TtRequestBody()
            body.userId = item.userId
            herIndex = item.userId
            presenter?.requestUserInformation(body, SharePrefHelper.getString("tt_token", ""))
        }
    }

    override fun aliPayCreateSuccess(bean: AliPayBean) {

    }

    override fun followRemindSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {

    }

    override fun postGetSystemPushTwoSuccess(bean: BaseResponse<MutableList<NoticeListBean>>) {

    }

    override fun postGetSystemPushOneTwoSuccess(bean: NoticeDetailBean) {

    }

    override fun followUserSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun followAction(item: CommunicationBean, position: Int) {

    }

    override fun setError(message: String?, function: String) {
        if (swipeLayout != null) swipeLayout.isRefreshing = false
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        // Marks the load-more row as failed only when a load-more was running, so a failed refresh
        // leaves the footer alone.
        if (mAdapter?.loadMoreModule?.isLoading == true) mAdapter?.loadMoreModule?.loadMoreFail()
    }

    // Called on an instance but returns a new fragment, whose argument is stored under the key
    // held in TYPE.
    fun getInstance(param: String): FriendFragment {
        val fragment = FriendFragment()

        val args = Bundle()
        args.putString(TYPE, param)
        fragment.arguments = args

        return fragment
    }
}
