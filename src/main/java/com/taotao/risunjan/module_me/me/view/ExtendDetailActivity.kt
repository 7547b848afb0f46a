/*
 * Shows a pull-to-refresh, auto-paging list of promotion records fetched ten at a time through
 * ExtensionPresenter. Swipe refresh, the empty view's click and the adapter's load-more callback
 * all lead into requestDataSource. It builds a fresh VisitParamBean for the current pageInfo page
 * and sends it with the stored token. Results come back through promotionListSuccess, which
 * replaces or appends rows and moves to the next page only after a full page arrives. Errors and
 * the offline case end in stopLoading.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.ExtensionBean
import com.taotao.risunjan.module_me.me.model.bean.VisitParamBean
import com.taotao.risunjan.module_me.me.presenter.ExtensionContract
import com.taotao.risunjan.module_me.me.presenter.ExtensionPresenter
import com.taotao.risunjan.module_me.me.view.adapter.ExtendAdapter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.extend.toast
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar

class ExtendDetailActivity : BaseActivity(), ExtensionContract.View {

    /**
     * Rebuilt by setRequestBody before every request, so it is always set before
     * presenter.promotionList reads it.
     */
    private lateinit var body: VisitParamBean
    private lateinit var mAdapter: ExtendAdapter
    private lateinit var presenter: ExtensionPresenter
    /**
     * Holds the page to request. It is reset on refresh and moved forward in promotionListSuccess
     * only when a full page arrives, so after a failed or short reply the next load asks for the
     * same page again.
     */
    var pageInfo = BaseActivity.PageBean()

    override fun getContentView(): Int = R.layout.activity_extend_detail

    /**
     * 初始化view
     */
    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(findViewById<RisunTitleBar>(R.id.title_bar))
            .init()
        presenter = ExtensionPresenter(this)
        findViewById<RisunTitleBar>(R.id.title_bar).setCenterTitle("推广明细")
        findViewById<RisunTitleBar>(R.id.title_bar).setNavigationIcon(R.drawable.grey_back)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        // initAdapter must run before initLoadMore and requestDataSource, since both use the
        // lateinit mAdapter; the presenter is created above for the same reason.
        initAdapter()
        initRefreshLayout()
        initLoadMore()
        // Shows the spinner for the first request, because this load is started directly and not
        // by a swipe gesture.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.setRefreshing(true)
        requestDataSource()
    }

    /**
     * 初始化监听
     */
    override fun initListener() {
        //返回
        findViewById<RisunTitleBar>(R.id.title_bar).setNavigationOnClickListener { finish() }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
    }

    private fun initLoadMore() {
        mAdapter.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        // With auto load-more on, reaching the end of the list calls loadMore, which requests the
        // current pageInfo page.
        mAdapter.loadMoreModule?.isAutoLoadMore = true
        //设置是否在结束状态时，允许点击重新加载
        mAdapter.loadMoreModule?.enableLoadMoreEndClick = false
    }

    /**
     * 加载更多
     */
    private fun loadMore() {
        requestDataSource()
    }

    /**
     * 初始化刷新
     */
    private fun initRefreshLayout() {
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeColors(Color.rgb(0xE9, 0x1E, 0x63))
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener { refreshMethod() }
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mAdapter = ExtendAdapter()
        //第一次加载的时候，是否有动画
        mAdapter.animationEnable = true
        //加载动画
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rvList).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    /**
     * 刷新
     */
    private fun refreshMethod() {
        //列表禁用加载更多
        mAdapter.loadMoreModule?.isEnableLoadMore = false
        // Load-more was switched off above so a scroll can't start a second request while the
        // refresh runs; promotionListSuccess or stopLoading switches it back on.
        resetData()
        requestDataSource()
    }

    /**
     * 重置数据
     */
    private fun resetData() {
        pageInfo.reset()
    }

    /**
     * 请求网络数据
     */
    private fun requestDataSource() {
        if (NetworkUtils.isConnected()) {
            setRequestBody(pageInfo.page)
            // The token is read for each request, and the empty default is used when none is
            // stored.
            val token: String = SharePrefHelper.getString("tt_token", "")
            presenter.promotionList(token, body)
        } else {
            toast(R.string.net_not_connect)
            stopLoading()
        }
    }

    private fun setRequestBody(page: Int) {
        body = VisitParamBean()
        // Must match the threshold in promotionListSuccess, where a reply shorter than this page
        // size counts as the last page.
        body.pageSize = 10
        body.pageIndex = page
    }

    /**
     * 获取空的布局
     */
    private fun getEmptyDataView(): View {
        val emptyView = layoutInflater.inflate(
            R.layout.view_custom_empty_data,
            findViewById<RecyclerView>(R.id.rvList),
            false
        )
        // Tapping the empty view runs the same path as a swipe refresh.
        emptyView.setOnClickListener {
            //重新刷新列表
            refreshMethod()
        }
        return emptyView
    }

    override fun setError(message: String?, function: String) {
        // A null message shows no toast, but loading still stops.
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        stopLoading()
    }

    private fun stopLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.setRefreshing(false)
        mAdapter.loadMoreModule?.isEnableLoadMore = true
        // Marks load-more as failed even when the failed request was a refresh, so the footer can
        // retry the same page.
        mAdapter.loadMoreModule?.loadMoreFail()
    }

    override fun promotionListSuccess(body: List<ExtensionBean>) {
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.setRefreshing(false)
        mAdapter.loadMoreModule?.isEnableLoadMore = true
        // On the first page the old rows are dropped before adding, so a refresh replaces the list
        // instead of appending to it; an empty first page shows the empty view.
        if (pageInfo.isFirstPage) {
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            if (body.isEmpty()) {
                mAdapter.setEmptyView(getEmptyDataView())
            } else {
                mAdapter.addData(body)
            }
        } else {
            mAdapter.addData(body)
        }
        // Example: with a page size of 10, a reply of 7 items ends load-more and leaves the page
        // unchanged. A reply of 10 completes the load and moves pageInfo to the next page for the
        // following scroll. An empty later page also ends load-more.
        if (body.size < Integer.parseInt("10")) {
            mAdapter.loadMoreModule?.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule?.loadMoreComplete()
            pageInfo.nextPage()
        }
    }

    /**
     * These ExtensionContract.View callbacks do nothing on this screen; only the promotion list
     * result is handled.
     */
    override fun postUserBalanceSuccess(bean: TaoTaoBean) {
    }

    /**
     * 提交邀请码成功
     */
    override fun postInvitationCodeSuccess(bean: BaseResponse<String>) {
    }

    override fun postInvitationUrlSuccess(bean: BaseResponse<String>) {
    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
    }
}
