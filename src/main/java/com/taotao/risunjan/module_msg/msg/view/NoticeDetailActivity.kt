/*
 * Shows one category of notices, picked by the "type" intent extra, as a paged list with
 * pull-to-refresh, and sends taps on entries to related screens. initView maps the type to flag.
 * Flag decides which of three adapters is built, and every later step (load-more setup, refresh,
 * result handling) branches on the same flag, so it only touches that adapter. requestData builds
 * a fresh request body from pageInfo and asks the presenter for a page.
 * postGetSystemPushOneTwoSuccess fills the adapter and moves pageInfo forward only after a full
 * page of 10 arrives. Taps on a sender either open the main screen, when the sender is the current
 * user, or fetch the sender's profile, which comes back in requestUserInformationSuccess.
 */
package com.taotao.risunjan.module_msg.msg.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_activity.activity.view.InviteDetailActivity
import com.taotao.risunjan.module_activity.activity.view.InviteDetailMarriedActivity
import com.taotao.risunjan.module_activity.activity.view.InviteTravelDetailActivity
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.taotao.risunjan.module_dynamic.dynamic.view.DynamicDetailActivity
import com.taotao.risunjan.module_me.her.view.HerMainActivity
import com.taotao.risunjan.module_msg.R
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationBean
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationNumBean
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeBean
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeDetailBean
import com.ycbjie.library.network.bean.PageInfo
import com.taotao.risunjan.module_msg.msg.presenter.NoticeContract
import com.taotao.risunjan.module_msg.msg.presenter.NoticePresenter
import com.taotao.risunjan.module_msg.msg.view.adapter.NoticeDetailAdapter
import com.taotao.risunjan.module_msg.msg.view.adapter.NoticeMoneyAdapter
import com.taotao.risunjan.module_msg.msg.view.adapter.NoticeOfficialAdapter
import com.taotao.risunjan.wallet.wallet.view.MyAccountActivity
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.NoticeListBean
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.TryCrashLinearLayout
import kotlinx.android.synthetic.main.activity_notice_detail.*
import org.jetbrains.anko.startActivity

/**
 * Acts as the presenter's view and as the item listener of the detail and money adapters; most
 * contract callbacks are left empty because this screen only uses the notice page, dynamic lookup
 * and user-information results.
 */
class NoticeDetailActivity : BaseActivity(), NoticeContract.View,
    NoticeDetailAdapter.OnItemListener, NoticeMoneyAdapter.OnItemListener {

    private var commentFlag = false

    /**
     * Only the adapter that matches flag is ever assigned in initAdapter; reading one of the other
     * two throws UninitializedPropertyAccessException, which is why each use sits inside the same
     * flag branches.
     */
    private lateinit var mAdapter: NoticeDetailAdapter
    private lateinit var moneyAdapter: NoticeMoneyAdapter
    private lateinit var officialAdapter: NoticeOfficialAdapter
    /**
     * Replaced by setRequestBody before every list request, so requestData must not run before it
     * has been set there.
     */
    lateinit var body: TtRequestBody
    var presenter: NoticePresenter? = null
    /**
     * Stays null when the stored "user_data" object is missing or cannot be cast, because initView
     * catches that failure; the self checks and the sex comparison then run against null.
     */
    private var userBean: PersonalInformationBean? = null
    /**
     * Holds the page index; refresh resets it, and the success handler advances it only when a
     * full page came back.
     */
    var pageInfo: PageInfo = PageInfo()
    /**
     * Set once in initView and never changed afterwards, so the adapter chosen at start-up is used
     * for the whole life of the screen.
     */
    var flag = 0
    private val tAG = javaClass.simpleName
    /**
     * Falls back to an empty string when the extra is absent; no substring test then matches, so
     * flag becomes 0 and tapping an item does nothing.
     */
    private val type: String by lazy { intent.getStringExtra("type") ?: "" }

    override fun getContentView(): Int {
        return R.layout.activity_notice_detail
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {}

    override fun initView() {

        // Gives the title bar the padding it needs to sit below the status bar.
        ImmersionBar.with(this)
            .titleBar(title_bar).init()

        presenter = NoticePresenter(this)
        try {
            // The cast throws when the stored object has another class; the catch only logs it,
            // and userBean stays null.
            userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        } catch (e: Exception) {
            ELog.getThrowable(tAG, e)
        }

        title_bar.setCenterTitle(type)
        title_bar.setNavigationIcon(R.drawable.grey_back)
        // 1: consumption notices, 2: official notices, 0: all other notice types
        flag = when {
            // The checks run in order, so a type containing both markers gets 1.
            type.contains("消费消息") -> {
                1
            }
            type.contains("官方消息") -> {
                2
            }
            else -> {
                0
            }
        }
        detail_list.layoutManager = TryCrashLinearLayout(this)
        // initAdapter must come before initLoadMore, because initLoadMore dereferences the
        // lateinit adapter it creates.
        initAdapter()
        initRefreshLayout()
        initLoadMore()

        // Shows the spinner for the first load; the success handler clears it, and so does
        // requestData when there is no network.
        swipeLayout?.isRefreshing = true
        requestData()
    }

    private fun initLoadMore() {
        when {
            flag == 1 -> {
                // Auto load-more calls loadMore as the list nears its end; the end footer is not
                // clickable, so once loadMoreEnd has been called only a refresh can fetch again.
                moneyAdapter.loadMoreModule?.setOnLoadMoreListener { loadMore() }
                moneyAdapter.loadMoreModule?.isAutoLoadMore = true
                moneyAdapter.loadMoreModule?.enableLoadMoreEndClick = false
            }
            flag == 2 -> {
                officialAdapter.loadMoreModule?.setOnLoadMoreListener { loadMore() }
                officialAdapter.loadMoreModule?.isAutoLoadMore = true
                officialAdapter.loadMoreModule?.enableLoadMoreEndClick = false
            }
            else -> {
                mAdapter.loadMoreModule?.setOnLoadMoreListener { loadMore() }
                mAdapter.loadMoreModule?.isAutoLoadMore = true
                mAdapter.loadMoreModule?.enableLoadMoreEndClick = false
            }
        }
    }

    /**
     * Requests whatever page pageInfo currently holds, which the last full-page success has
     * already advanced.
     */
    private fun loadMore() {
        requestData()
    }

    private fun initRefreshLayout() {

        swipeLayout.setColorSchemeColors(Color.rgb(0xE9, 0x1E, 0x63))
        // A pull-to-refresh goes through the same refresh() that the empty view uses.
        swipeLayout.setOnRefreshListener { refresh() }
    }

    /**
     * Load-more is switched off before the page-one request so that a scroll cannot start a
     * parallel request for a later page; postGetSystemPushOneTwoSuccess switches it back on.
     */
    private fun refresh() {
        when {
            flag == 1 -> {
                moneyAdapter.loadMoreModule?.isEnableLoadMore = false
                pageInfo.reset()
                requestData()
            }
            flag == 2 -> {
                officialAdapter.loadMoreModule?.isEnableLoadMore = false
                pageInfo.reset()
                requestData()
            }
            else -> {
                mAdapter.loadMoreModule?.isEnableLoadMore = false
                pageInfo.reset()
                requestData()
            }
        }

    }


    private fun initAdapter() {
        when {
            flag == 1 -> {
                moneyAdapter = NoticeMoneyAdapter()
                detail_list.adapter = moneyAdapter

                moneyAdapter.setMListener(this)

                // Every money item opens the account screen, whatever its position.
                moneyAdapter.setOnItemClickListener(
                    OnItemClickListener { adapter, view, position ->
                        startActivity(Intent(this@NoticeDetailActivity, MyAccountActivity::class.java))
                    })
            }
            // Official notices get no item or child listeners, so tapping them does nothing.
            flag == 2 -> {
                officialAdapter = NoticeOfficialAdapter()
                detail_list.adapter = officialAdapter
            }
            else -> {


                mAdapter = NoticeDetailAdapter()
                detail_list.adapter = mAdapter

                mAdapter.setMListener(this)

                mAdapter.setOnItemClickListener(
                    OnItemClickListener { adapter, _, position ->
                        val bean = adapter.getItem(position) as NoticeDetailBean.NoticeListDetailBean

                        // For "点赞" or "评论" types the tapped item's objectId is looked up as a
                        // post, and setDynamicListSuccess opens its detail page.
                        if (type.contains("点赞") || type.contains("评论")) {
                            val body = TtRequestBody()
                            body.postId = bean.objectId
                            presenter?.getDynamicData(
                                body,
                                SharePrefHelper.getString("tt_token", "")
                            )
                        }
                        // Routes on markers inside context. For example, a context containing
                        // "Dsb_Invitation_All_Travel" opens the travel detail, an empty context
                        // opens the sender's home page, and any other text opens the general
                        // invite detail. This check is separate from the one above, so a type that
                        // matches both runs both.
                        if (type.contains("邀约")) {
                            if (bean.context.contains("Dsb_Invitation_All_Travel")) {
                                startActivity<InviteTravelDetailActivity>(
                                    "FROM" to true,
                                    "ID" to bean.objectId,
                                    "TYPE" to bean.friendlyOtherMessage
                                )
                            } else
                                if (bean.context.contains("Dsb_Invitation_All_Married")) {
                                    startActivity<InviteDetailMarriedActivity>(
                                        "FROM" to true,
                                        "ID" to bean.objectId,
                                        "TYPE" to bean.friendlyOtherMessage
                                    )
                                } else
                                    if (bean.context.isEmpty()) {
                                        startActivity<HerMainActivity>(
                                            "other_user_id" to bean.fromUserId
                                        )
                                    } else {
                                        startActivity<InviteDetailActivity>(
                                            "FROM" to true,
                                            "ID" to bean.objectId,
                                            "TYPE" to bean.friendlyOtherMessage
                                        )
                                    }
                        }
                    })
            }
        }

    }

    /**
     * Without a connection no request is sent and pageInfo stays as it is, so the next attempt
     * asks for the same page.
     */
    private fun requestData() {
        if (NetworkUtils.isConnected()) {
            setRequestBody(pageInfo.page)
            presenter?.postGetSystemPushOneTwo(
                body, SharePrefHelper.getString(
                    "tt_token", ""
                )
            )
        } else {
            swipeLayout?.isRefreshing = false
            CustomToast.showToast(R.string.net_not_connect)
        }
    }

    private fun setRequestBody(page: Int) {
        body = TtRequestBody()
        body.NoticeType = type
        // The page size of 10 must stay in step with the "< 10" end-of-data check in
        // postGetSystemPushOneTwoSuccess.
        body.pageSize = 10
        body.pageIndex = page
    }

    override fun initListener() {

        title_bar.setNavigationOnClickListener { finish() }

    }

    override fun setDynamicListSuccess(bean: List<DynamicBean>) {
        // Only the first dynamic returned is opened; an empty list does nothing.
        bean.firstOrNull()?.let { startActivity<DynamicDetailActivity>("dynamic_detail" to it) }
    }

    override fun setNoticeListSuccess(bean: List<NoticeBean>) {

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        // Kotlin's String?.equals with ignoreCase also returns true when both values are null, so
        // a missing userBean plus a null sex shows the toast instead of navigating.
        if (userBean?.sex.equals(bean.sex, ignoreCase = true)) {
            CustomToast.showToast("本平台不支持同性交友")
        } else {
            val bundle = Bundle()
            bundle.putString("other_user_id", bean.userId.toString())
            // Opens the other user's home page through the router, passing the id as a string
            // under "other_user_id".
            ARouterUtils.navigation("/her/HerMainActivity", bundle)
        }
    }

    override fun contactsNumberSuccess(bean: CommunicationNumBean) {

    }

    override fun getFriendsListSuccess(body: List<CommunicationBean>) {

    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {

    }

    override fun getFollowListSuccess(body: List<CommunicationBean>) {
    }

    override fun getFansListSuccess(body: List<CommunicationBean>) {
    }

    override fun getUserDataSuccess(bean: PersonalInformationBean) {

    }

    override fun aliPayCreateSuccess(bean: AliPayBean) {

    }

    override fun followUserSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun followRemindSuccess(bean: BaseResponse<DataBean>) {
    }


    override fun postGetSystemPushTwoSuccess(bean: BaseResponse<MutableList<NoticeListBean>>) {

    }



    override fun postGetSystemPushOneTwoSuccess(bean: NoticeDetailBean) {
        Gson().toJson(bean)
        swipeLayout?.isRefreshing = false

        // Load-more is switched back on here, after being switched off by refresh.
        when {
            flag == 1 -> {
                moneyAdapter.loadMoreModule?.isEnableLoadMore = true
            }
            flag == 2 -> {
                officialAdapter.loadMoreModule?.isEnableLoadMore = true
            }
            else -> {
                mAdapter.loadMoreModule?.isEnableLoadMore = true
            }
        }

        // On the first page the old rows are cleared first, so a refresh replaces the list rather
        // than adding to it; an empty first page shows the empty view instead.
        if (pageInfo.isFirstPage()) {
            when {
                flag == 1 -> {
                    moneyAdapter.data?.clear()
                }
                flag == 2 -> {
                    officialAdapter.data?.clear()
                }
                else -> {
                    mAdapter.data?.clear()
                }
            }
            if (bean.noticeList.isEmpty()) {
                when {
                    flag == 1 -> {
                        moneyAdapter.setEmptyView(getEmptyDataView())
                    }
                    flag == 2 -> {
                        officialAdapter.setEmptyView(getEmptyDataView())
                    }
                    else -> {
                        mAdapter.setEmptyView(getEmptyDataView())
                    }
                }
            } else {
                when {
                    flag == 1 -> {
                        moneyAdapter.addData(bean.noticeList)
                    }
                    flag == 2 -> {
                        officialAdapter.addData(bean.noticeList)
                    }
                    else -> {
                        mAdapter.addData(bean.noticeList)
                    }
                }
            }
        } else {
            when {
                flag == 1 -> {
                    moneyAdapter.addData(bean.noticeList)
                }
                flag == 2 -> {
                    officialAdapter.addData(bean.noticeList)
                }
                else -> {
                    mAdapter.addData(bean.noticeList)
                }
            }
        }
        // A short page marks the end of the data. For example, 10 items call loadMoreComplete and
        // advance the page, while 7 items call loadMoreEnd and leave the page index unchanged.
        if (bean.noticeList.size < 10) {
            when {
                flag == 1 -> {
                    moneyAdapter.loadMoreModule?.loadMoreEnd()
                }
                flag == 2 -> {
                    officialAdapter.loadMoreModule?.loadMoreEnd()
                }
                else -> {
                    mAdapter.loadMoreModule?.loadMoreEnd()
                }
            }
        } else {
            when {
                flag == 1 -> {
                    moneyAdapter.loadMoreModule?.loadMoreComplete()
                    pageInfo.nextPage()
                }
                flag == 2 -> {
                    officialAdapter.loadMoreModule?.loadMoreComplete()
                    pageInfo.nextPage()
                }
                else -> {
                    mAdapter.loadMoreModule?.loadMoreComplete()
                    pageInfo.nextPage()
                }
            }
        }
    }

    /**
     * Inflated against the list for its layout parameters but not attached, so the adapter can own
     * it; tapping it reloads from the first page.
     */
    private fun getEmptyDataView(): View {
        val view = layoutInflater.inflate(R.layout.view_custom_empty_data, detail_list, false)
        view.setOnClickListener {
            refresh()
        }
        return view
    }

    /**
     * When the sender is the current user, the main screen opens with etCurrentItem 4. Otherwise
     * the sender's profile is fetched, and requestUserInformationSuccess decides whether to open
     * their home page.
     */
    override fun skipToTAHomeAction(item: NoticeDetailBean.NoticeListDetailBean, position: Int) {
        if (item.fromUserId == userBean?.userId) {
            val bundle = Bundle()
            bundle.putInt("etCurrentItem", 4)
            ARouterUtils.navigation("/main/MainActivity", bundle)
        } else {
            val body = TtRequestBody()
            body.userId = item.fromUserId
            presenter?.apply {
                requestUserInformation(
                    body,
                    SharePrefHelper.getString("tt_token", "")
                )
            }
        }
    }

    /**
     * Behaves the same as skipToTAHomeAction; both adapter callbacks lead to the same routing.
     */
    override fun skipToHerHomeAction(item: NoticeDetailBean.NoticeListDetailBean, position: Int) {
        if (item.fromUserId == userBean?.userId) {
            val bundle = Bundle()
            bundle.putInt("etCurrentItem", 4)
            ARouterUtils.navigation("/main/MainActivity", bundle)
        } else {
            val body = TtRequestBody()
            body.userId = item.fromUserId
            presenter?.apply {
                requestUserInformation(
                    body,
                    SharePrefHelper.getString("tt_token", "")
                )
            }
        }
    }

    /**
     * Errors are not handled here, so a failed request leaves the list, the spinner and pageInfo
     * as they were.
     */
    override fun setError(message: String?, function: String) {

    }

}
