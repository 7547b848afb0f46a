/*
 * Shows a paged list of bill entries with pull-to-refresh and loading of further pages on scroll.
 * initView sets up the title bar, list, adapter and swipe layout, then starts the first request.
 * requestData sends the current page number to DetailPresenter, with a token read from shared
 * preferences. Results come back through taoTaoBillSuccess, which replaces or appends rows and
 * decides whether paging goes on, or through setError, which stops the spinner and marks load-more
 * as failed. pageInfo is the shared page cursor: refresh resets it, and only a full page moves it
 * forward.
 */
package com.taotao.risunjan.wallet.wallet.view

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.wallet.R
import com.taotao.risunjan.wallet.wallet.model.BillBean
import com.taotao.risunjan.wallet.wallet.model.MoneyBean
import com.taotao.risunjan.wallet.wallet.presenter.DetailContract
import com.taotao.risunjan.wallet.wallet.presenter.DetailPresenter
import com.taotao.risunjan.wallet.wallet.presenter.WalletPresenter
import com.taotao.risunjan.wallet.wallet.view.adapter.DetailAdapter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.network.bean.PageInfo
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.TryCrashLinearLayout
import kotlinx.android.synthetic.main.activity_tao_detail.*

class TaoDetailActivity : BaseActivity<WalletPresenter>(), DetailContract.View {

    override fun getContentView(): Int {
        return R.layout.activity_tao_detail
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        title_bar.setCenterTitle("桃桃币明细")
        title_bar.setCenterTitleColor(Color.BLACK)
        title_bar.setNavigationIcon(R.drawable.grey_back)

        list.layoutManager = TryCrashLinearLayout(this)
        // The adapter is built before initLoadMore because initLoadMore reaches the load-more
        // module through mAdapter?, and would set nothing while mAdapter is still null.
        initAdapter()
        initRefreshLayout()
        initLoadMore()
        // The spinner is turned on by hand because this first request is not started by a swipe;
        // taoTaoBillSuccess or setError turns it off.
        swipeLayout?.run {
            isRefreshing = true
        }
        requestData()
    }

    private fun initLoadMore() {
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
    }

    private fun loadMore() {
        requestData()
    }

    private fun requestData() {
        // Each request gets a fresh body built from pageInfo.page as it stands at call time.
        requestBody(pageInfo.page)
        presenter.taoTaoBill(body,SharePrefHelper.getString("tt_token", ""))
    }

    lateinit var body: TtRequestBody
    private fun requestBody(page: Int) {
        body = TtRequestBody()
        body.pageIndex = page
        // This page size of 10 must match the threshold in taoTaoBillSuccess that decides whether
        // more pages exist.
        body.pageSize = 10
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        swipeLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun refresh() {
        // Load-more is switched off during a refresh so that reaching the bottom cannot fire a
        // second request; both result callbacks switch it back on.
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        resetData()
        requestData()
    }

    var pageInfo = PageInfo()

    private fun resetData() {
        pageInfo.reset()
    }

    var mAdapter: DetailAdapter? = null

    private fun initAdapter() {
        mAdapter = DetailAdapter()
        mAdapter?.run {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        }
        list.adapter = mAdapter
    }


    private fun getEmptyDataView(): View {
        val view = layoutInflater.inflate(
            R.layout.view_custom_empty_data,
            list,
            false
        )

        // Tapping the empty-state view runs a refresh.
        view.setOnClickListener {
            refresh()
        }
        return view
    }

    // Requests go through this lazily created DetailPresenter, which reports back through the
    // DetailContract.View callbacks below.
    private val presenter by lazy { DetailPresenter(this) }

    override fun initData() {
    }

    override fun taoTaoBillSuccess(body: List<BillBean>) {
        LogUtils.d("获取数据成功！！！！")
        swipeLayout?.run {
            isRefreshing = false
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        LogUtils.e(pageInfo.page)
        LogUtils.e(Gson().toJson(mAdapter?.data))

        // On the first page the old rows are cleared before the new ones are added, so a refresh
        // replaces the list instead of appending to it.
        if (pageInfo.isFirstPage()) {
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
            if (body.isEmpty()){
                mAdapter?.setEmptyView(getEmptyDataView())
            }else{
                mAdapter?.addData(body)
            }

        } else {
            mAdapter?.addData(body)
        }

        // A short page means there is nothing more to load
        if (body.size < "10".toInt()) {
            mAdapter?.loadMoreModule?.loadMoreEnd()
        } else {
            mAdapter?.loadMoreModule?.loadMoreComplete()
            // Only a full page advances the cursor: 10 rows returned means the next load-more asks
            // for the following page, while 7 rows ends paging.
            pageInfo.nextPage()
        }

    }

    override fun goldBillSuccess(body: List<MoneyBean>) {
    }

    override fun rechargeBillSuccess(body: List<BillBean>) {
    }

    // An error leaves pageInfo unchanged, so the next load-more asks for the same page again.
    override fun setError(message: String?, function: String) {
        swipeLayout?.run {
            isRefreshing = false
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        mAdapter?.loadMoreModule?.loadMoreFail()
    }

    override fun initListener() {
        title_bar.setNavigationOnClickListener {
            finish()
        }
    }

}
