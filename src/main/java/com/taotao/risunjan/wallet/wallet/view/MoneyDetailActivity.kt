/*
 * Shows a paged list of gold-coin records, fetched ten at a time through DetailPresenter.
 * Pull-to-refresh, the initial load and scroll-triggered load-more all funnel into requestData,
 * which builds a fresh request body from pageInfo's current page. The presenter answers through
 * goldBillSuccess or setError. Those callbacks stop the spinner, re-enable load-more, and decide
 * whether to replace or append rows. pageInfo is shared state: refresh resets it, and only a full
 * page advances it.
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
import com.taotao.risunjan.wallet.wallet.view.adapter.MoneyDetailAdapter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.network.bean.PageInfo
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.TryCrashLinearLayout
import kotlinx.android.synthetic.main.activity_money_detail.*

class MoneyDetailActivity : BaseActivity<WalletPresenter>(), DetailContract.View {

    private val presenter:DetailPresenter by lazy { DetailPresenter(this) }
    var pageInfo = PageInfo()
    var mAdapter:MoneyDetailAdapter?=null
    // Rebuilt by requestBody before every goldBill call; being lateinit, reading it before the
    // first requestData would throw.
    lateinit var body:TtRequestBody

    override fun getContentView(): Int {
        return R.layout.activity_money_detail;
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(risuntitle).init()
        risuntitle.setCenterTitle("金币明细")
        risuntitle.setCenterTitleColor(Color.BLACK)
        risuntitle.setNavigationIcon(R.drawable.grey_back)
        list.layoutManager = TryCrashLinearLayout(this)
        // The adapter is created first because initRefreshLayout and initLoadMore reach it through
        // safe calls, which would silently do nothing if it were still null.
        initAdapter()
        initRefreshLayout()
        initLoadMore()
        if (swipeLayout!=null){
            swipeLayout.isRefreshing = true
        }
        // The first load runs with the spinner already showing, and goldBillSuccess or setError
        // hides it.
        requestData()
    }

    private fun initLoadMore() {
        mAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
    }

    private fun loadMore() {
        requestData()
    }

    private fun requestData(){
        requestBody(pageInfo.page)
        // The page index is read from pageInfo at call time, and the token falls back to an empty
        // string when none is stored.
        presenter.goldBill(body,SharePrefHelper.getString("tt_token",""))
    }

    private fun requestBody(page:Int){
        body = TtRequestBody()
        body.pageIndex = page
        // This size must stay equal to the threshold in goldBillSuccess, or paging will stop early
        // or never end.
        body.pageSize = 10
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        swipeLayout.setOnRefreshListener { refresh() }
    }

    private fun refresh() {
        // Load-more stays off while the refresh request is in flight, and both result callbacks
        // turn it back on.
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        resetData()
        requestData()
    }

    private fun resetData() {
        pageInfo.reset()
    }

    private fun initAdapter() {
        mAdapter = MoneyDetailAdapter()
        mAdapter?.animationEnable = true;
        mAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        list.adapter = mAdapter
    }

    override fun initListener() {
        risuntitle.setNavigationOnClickListener {
            finish()
        }
    }

    override fun initData() {
    }

    override fun goldBillSuccess(body: List<MoneyBean>) {
        LogUtils.d("获取数据成功！！！！")
        if (swipeLayout!=null){
            swipeLayout.isRefreshing = false
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        LogUtils.e(pageInfo.page)
        LogUtils.e(Gson().toJson(mAdapter?.data))
        // After a reset the first page replaces the list; an empty first page shows the empty view
        // instead of rows.
        if (pageInfo.isFirstPage) {
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
            if (body.isEmpty()) {
                //数据为空的时候直接显示空视图
                mAdapter?.setEmptyView(getEmptyDataView())
            } else {
                mAdapter?.addData(body)
            }
        } else {
            mAdapter?.addData(body)
        }
        // For example, 7 records returned is fewer than 10, so load-more ends and the page stays
        // put, while 10 records mark loading complete and move to the next page.
        if (body.size < "10".toInt()) {
            mAdapter?.loadMoreModule?.loadMoreEnd()
        } else {
            mAdapter?.loadMoreModule?.loadMoreComplete()
            // Since the page only advances here, a failed request leaves pageInfo unchanged, and
            // the next load-more asks for the same page again.
            pageInfo.nextPage()
        }
    }

    override fun  setError(message: String?,function:String) {
        if (swipeLayout!=null){
            swipeLayout.isRefreshing = false
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        // Marking the load as failed leaves a state from which another load-more can retry.
        mAdapter?.loadMoreModule?.loadMoreFail()
    }

    override fun taoTaoBillSuccess(body: List<BillBean>) {

    }

    override fun rechargeBillSuccess(body: List<BillBean>) {

    }

    private fun getEmptyDataView(): View {
        val emptyView = layoutInflater.inflate(R.layout.view_custom_empty_data, list, false)
        // Tapping the empty view triggers a full refresh from the first page.
        emptyView.setOnClickListener(View.OnClickListener {
            refresh()
        })
        return emptyView
    }
}
