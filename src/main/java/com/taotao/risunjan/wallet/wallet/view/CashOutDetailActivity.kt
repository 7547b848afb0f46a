/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-on-scroll.
 * initView sends the request for the first page, then sets up the list, adapter, refresh layout
 * and load-more listener. Each request reads the page from the shared pageInfo.
 * withdrawBillSuccess either replaces or extends the list, and advances pageInfo only when a full
 * page of 10 arrives. refresh resets pageInfo so that the next reply is treated as the first page.
 * setError stops the refresh spinner and marks load-more as failed.
 */
package com.taotao.risunjan.wallet.wallet.view

import android.graphics.Color
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.wallet.R
import com.taotao.risunjan.wallet.wallet.model.CashBean
import com.taotao.risunjan.wallet.wallet.presenter.CashOutContract
import com.taotao.risunjan.wallet.wallet.presenter.CashOutPresenter
import com.taotao.risunjan.wallet.wallet.presenter.WalletPresenter
import com.taotao.risunjan.wallet.wallet.view.adapter.CashDetailAdapter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.network.bean.PageInfo
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar
import com.ycbjie.library.widget.TryCrashLinearLayout

import kotlinx.android.synthetic.main.activity_cash_out_detail.*

//现金明细页面
class CashOutDetailActivity : BaseActivity<WalletPresenter>(), CashOutContract.View {

    // The paging cursor shared by requestData and the success callback; it is advanced only in
    // withdrawBillSuccess and reset only through refresh.
    var pageInfo = PageInfo()
    // Null until initAdapter runs, which is after the first request is sent, so every use is a
    // safe call.
    var mAdapter: CashDetailAdapter? = null

    override fun withdrawBillSuccess(body: List<CashBean>) {
        LogUtils.d("获取数据成功！！！！")
        if (swipeLayout != null) {
            swipeLayout.isRefreshing = false
        }
        // Load-more is turned back on here because refresh disables it, which keeps
        // scroll-triggered loads from running during a refresh.
        mAdapter?.loadMoreModule?.isEnableLoadMore = true

        LogUtils.e(pageInfo.page)

        LogUtils.e("${Gson().toJson(mAdapter?.data)}")
        // On the first page the list is replaced; an empty first page shows an empty view, and a
        // tap on it refreshes.
        if (pageInfo.isFirstPage) {
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
            if (body.isEmpty()) {
                mAdapter?.setEmptyView(getEmptyDataView())
            } else {
                mAdapter?.addData(body)
            }
        } else {
            mAdapter?.addData(body)
        }
        // The threshold matches the pageSize of 10 sent by requestData. With 10 items, loading
        // completes and the page advances, so the next scroll asks for the following page. With 7
        // items, loadMoreEnd stops further loads and the page stays where it is.
        if (body.size < "10".toInt()) {
            mAdapter?.loadMoreModule?.loadMoreEnd()
        } else {
            mAdapter?.loadMoreModule?.loadMoreComplete()
            pageInfo.nextPage()
        }
    }

    private fun getEmptyDataView(): View {
        val view =
                layoutInflater.inflate(R.layout.view_custom_empty_data, list, false)
        view.setOnClickListener {
            refresh()
        }
        return view
    }

    override fun goldWithdrawSuccess(body: ResponseBean<DataBean>) {
    }

    override fun balanceDataSuccess(bean: TaoTaoBean) {

    }


    private val presenter: CashOutPresenter by lazy {
        CashOutPresenter(this)
    }

    override fun getContentView(): Int {
        return R.layout.activity_cash_out_detail
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {

    }

    override fun initView() {

        ImmersionBar.with(this).titleBar(findViewById<RisunTitleBar>(R.id.title_bar)).init()
        title_bar.setCenterTitle("提现明细")
        title_bar.setCenterTitleColor(Color.BLACK)
        title_bar.setNavigationIcon(R.drawable.grey_back)
        // The request goes out before the adapter exists; the reply reaches mAdapter only through
        // safe calls.
        requestData(pageInfo.page, 10)
        list.layoutManager = TryCrashLinearLayout(this)
        initAdapter()
        initRefreshLayout()
        initLoadMore()
    }

    private fun refresh() {
        // Load-more is disabled first and pageInfo is reset, so the reply takes the first-page
        // branch and clears the old rows.
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        resetData()
        requestData(pageInfo.page, 10)
    }

    private fun resetData() {
        pageInfo.reset()
    }

    private fun initLoadMore() {
        // load the next page when the list scrolls to its end
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // pageInfo.page was already advanced by the last full page, so this requests the next
            // one.
            requestData(pageInfo.page, 10)
        }
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        swipeLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun initAdapter() {
        mAdapter = CashDetailAdapter()
        mAdapter?.animationEnable = true
        mAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        list.adapter = mAdapter
    }

    private fun requestData(page: Int, i: Int) {
        val body = TtRequestBody()
        body.pageIndex = page
        body.pageSize = i

        // The request carries the token stored in shared preferences, read fresh on each call.
        if (presenter != null) {
            val tt_token = SharePrefHelper.getString("tt_token", "")
            presenter.withdrawBill(body, tt_token)
        }
    }


    override fun initListener() {
        title_bar.setNavigationOnClickListener { finish() }
    }

    override fun setError(message: String?, function: String) {
        if (swipeLayout != null) {
            swipeLayout.isRefreshing = false
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        // Marking the load as failed lets the user retry loading the next page; a null message
        // shows no toast.
        mAdapter?.loadMoreModule?.loadMoreFail()
        message?.let { ToastUtils.showShort(it) }
    }
}
