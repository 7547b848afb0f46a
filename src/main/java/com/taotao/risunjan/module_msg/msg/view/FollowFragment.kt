/*
 * Shows a paged list of the users the current user follows, with pull-to-refresh, automatic
 * load-more, profile opening and a confirm dialog for unfollowing. initView builds the presenter,
 * adapter, refresh layout and load-more listener, then requests the first page. Every list request
 * goes through NoticePresenter.getFollowList with the token from SharePrefHelper. The answer
 * arrives in getFollowListSuccess or setError, and both stop the spinner and turn load-more back
 * on. Unfollow requests are queued in followItems, so each answer is matched to rows in the order
 * the requests were sent.
 */
package com.taotao.risunjan.module_msg.msg.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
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
import kotlinx.android.synthetic.main.fragment_follow.*

/**
 * 关注
 */
class FollowFragment : BaseLazyFragment(), NoticeContract.View,
    CommunicationAdapter.MListener {

    // Rebuilt by setRequestBody before each list request; the other requests build their own local
    // body instead.
    lateinit var body: TtRequestBody
    // Set in skipToTAHomeAction just before the profile request, and read in
    // requestUserInformationSuccess, so that callback needs a tap to have happened first.
    private lateinit var herIndex: String
    // Rows whose unfollow was confirmed and is still waiting for its answer, oldest first;
    // followUserSuccess removes the oldest one's row.
    private val followItems = ArrayDeque<CommunicationBean>()
    // Bundle key under which getInstance stores its parameter.
    private val TYPE = "2"

    override fun onLazyLoad() {

    }

    var mAdapter: CommunicationAdapter? = null
    override fun getContentView(): Int = R.layout.fragment_follow

    var presenter: NoticePresenter? = null
    override fun initData() {

    }

    override fun initListener() {

    }

    // Reset on refresh and advanced only after a full page arrives, so page always names the next
    // page to request.
    var pageInfo: PageInfo = PageInfo()

    // Builds and returns a new fragment carrying param in its arguments; it does not change this
    // instance.
    fun getInstance(param: String): FollowFragment {
        val sf = FollowFragment()
        val bundle = Bundle()
        bundle.putString(TYPE, param)
        sf.arguments = bundle
        return sf
    }

    private fun initLoadMore() {

        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        // Paging starts on its own when the list end is reached, and tapping the end footer does
        // not request again.
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
    }

    private fun refresh() {
        // Kept off while refreshing so that load-more cannot request the same page at the same
        // time; getFollowListSuccess or setError turns it back on.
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

    override fun initView(view: View?) {
        presenter = NoticePresenter(this)
        rv_follow_list.layoutManager = TryCrashLinearLayout(context)
        initAdapter()
        initRefreshLayout()
        initLoadMore()
        // The first request uses whatever page pageInfo starts at.
        requestData()
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(
            Color.rgb(
                233,
                30,
                99
            )
        )
        swipeLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun setRequestBody(page: Int) {
        body = TtRequestBody()
        body.PageIndex = page
        // Ten rows per page, the same count getFollowListSuccess compares against to decide
        // whether more pages exist.
        body.PageSize = 10.toString().toInt()
    }

    private fun requestData() {
        setRequestBody(pageInfo.page)
        presenter?.getFollowList(body, SharePrefHelper.getString("tt_token", ""))
    }

    private fun initAdapter() {
        mAdapter = CommunicationAdapter()
        mAdapter?.flag = 1
        mAdapter?.animationEnable = true

        mAdapter?.setMListener(this)
        mAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        rv_follow_list.adapter = mAdapter
        mAdapter?.setOnItemClickListener { _, _, _ ->

        }
    }

    override fun setError(message: String?, function: String) {
        // A failed unfollow keeps its row, and the next answer belongs to the unfollow after it.
        if (function == "followUser") followItems.removeFirstOrNull()
        swipeLayout?.isRefreshing = false
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        // The failed state is only marked when a load-more was running, so a failed refresh leaves
        // the footer alone.
        if (mAdapter?.loadMoreModule?.isLoading == true) mAdapter?.loadMoreModule?.loadMoreFail()
    }

    override fun setDynamicListSuccess(bean: List<DynamicBean>) {

    }

    override fun postGetSystemPushTwoSuccess(bean: BaseResponse<MutableList<NoticeListBean>>) {

    }

    override fun setNoticeListSuccess(bean: List<NoticeBean>) {

    }

    override fun postGetSystemPushOneTwoSuccess(bean: NoticeDetailBean) {

    }

    override fun getFollowListSuccess(beanArray: List<CommunicationBean>) {
        LogUtils.d("获取来访列表数据成功！！！！")
        swipeLayout?.isRefreshing = false
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        LogUtils.e(pageInfo.page)
        LogUtils.e(Gson().toJson(mAdapter?.data))
        // On the first page the old rows are cleared before adding, so a refresh replaces the list
        // instead of appending to it; an empty first page shows the empty view, and tapping it
        // refreshes.
        if (pageInfo.isFirstPage) {
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
            if (!beanArray.isNullOrEmpty()) {
                mAdapter?.addData(beanArray)
            } else {
                mAdapter?.setEmptyView(getEmptyDataView())
            }
        } else {
            mAdapter?.addData(beanArray)
        }

        // With 10 rows the footer completes and the page advances; with 7 rows loadMoreEnd stops
        // further loading and the page stays put, so a short page ends the paging.
        if (beanArray.size < 10.toString().toInt()) {
            mAdapter?.loadMoreModule?.loadMoreEnd(false)
        } else {
            mAdapter?.loadMoreModule?.loadMoreComplete()
            pageInfo.nextPage()
        }
    }

    // Opens the profile of the id saved in herIndex, not of anything read from bean.
    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        val bundleUserData = Bundle()
        bundleUserData.putString(
            "other_user_id",
            herIndex
        )
        ARouterUtils.navigation(
            "/her/HerMainActivity",
            bundleUserData
        )
    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {

    }

    // Inflated against the list for its layout params but not attached to it; the adapter shows
    // it. Tapping it reloads from the first page.
    private fun getEmptyDataView(): View {
        val noDataView: View =
            layoutInflater.inflate(R.layout.view_custom_empty_data, rv_follow_list, false) as View
        noDataView.setOnClickListener {

            refresh()
        }
        return noDataView
    }


    // Removes the oldest row queued by followAction and shows the empty view once no rows remain;
    // nothing changes when the request is not successful.
    override fun followUserSuccess(bean: BaseResponse<DataBean>) {
        // removeFirst throws if the queue is empty, so every followUser request must have a
        // matching addLast in followAction.
        val item = followItems.removeFirst()
        if (bean.success) {
            mAdapter?.remove(item)
            if (mAdapter?.data!!.isEmpty()) {
                mAdapter?.setEmptyView(getEmptyDataView())
            }
        }
    }

    override fun getFansListSuccess(body: List<CommunicationBean>) {

    }

    override fun contactsNumberSuccess(bean: CommunicationNumBean) {

    }

    override fun getUserDataSuccess(bean: PersonalInformationBean) {

    }

    override fun followRemindSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun getFriendsListSuccess(body: List<CommunicationBean>) {

    }

    override fun skipToTAHomeAction(item: CommunicationBean, position: Int) {
        // Tapping your own row jumps to MainActivity at item 4. Any other user is fetched first,
        // and navigation happens in requestUserInformationSuccess.
        if (item.userId == SharePrefHelper.getString("user_id", "")) {
            val bundle1 = Bundle()
            bundle1.putInt("etCurrentItem", 4)
            ARouterUtils.navigation(
                "/main/MainActivity",
                bundle1
            )
        } else {
            val body = TtRequestBody()
            body.userId = item.userId
            // Stored before the request so the success callback knows which user to open.
            herIndex = item.userId
            presenter?.requestUserInformation(body, SharePrefHelper.getString("tt_token", ""))
        }
    }

    override fun followAction(item: CommunicationBean, position: Int) {
        val dialogSureCancel = RxDialogSureCancel(context)
        dialogSureCancel.contentView.text = "确定要取消关注吗？"
        dialogSureCancel.sureView.setOnClickListener {
            // The row is queued only on the branch that sends the request. The offline branch
            // shows a toast and queues nothing, which keeps the queue in step with the answers.
            if (NetworkUtils.isConnected()) {
                followItems.addLast(item)
                val body = TtRequestBody()
                body.userId = item.userId
                presenter?.followUser(body, SharePrefHelper.getString("tt_token", ""))
                dialogSureCancel.cancel()
            } else {
                val msg: CharSequence = getString(R.string.net_not_connect)
                val toast = Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT)
                toast.show()
                dialogSureCancel.cancel()
            }
        }
        // Cancelling only closes the dialog, with nothing queued or sent.
        dialogSureCancel.cancelView.setOnClickListener {
            dialogSureCancel.cancel()

        }
        dialogSureCancel.show()
    }

    override fun aliPayCreateSuccess(bean: AliPayBean) {

    }

}
