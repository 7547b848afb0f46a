/*
 * Shows a paged list of recharge bills with pull-to-refresh and load-more. Every request goes
 * through requestData, which puts the current pageInfo page and a page size of 10 into a request
 * body and passes it, with a stored token, to the detail presenter. Results come back through
 * rechargeBillSuccess, and failures come back through setError. pageInfo is the shared state:
 * refresh resets it, and it advances only after a full page arrives. The first page replaces the
 * adapter's rows, and later pages are appended.
 */
package com.taotao.risunjan.wallet.wallet.view

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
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
import kotlinx.android.synthetic.main.activity_detail.*

class RechargeDetailActivity : BaseActivity<WalletPresenter>(),
        DetailContract.View {

    // Page counter shared by every request: reset by refresh and advanced only in
    // rechargeBillSuccess after a full page.
    var pageInfo = PageInfo();
    var mAdapter: DetailAdapter? = null

    // Created lazily, so the presenter is built on the first requestData call.
    private val presenter by lazy { DetailPresenter(this) }

    override fun getContentView(): Int {
        return R.layout.activity_detail
    }

    override fun onResume() {
        super.onResume()

    }

    override fun initView() {

        ImmersionBar.with(this)
                .titleBar(title_bar)
                .init()
        title_bar.setCenterTitle("充值明细")
        title_bar.setCenterTitleColor(Color.BLACK)
        title_bar.setNavigationIcon(R.drawable.grey_back)
        //一进去就需要获取网络数据
        requestData(pageInfo.page, 10)

        recycle_list.layoutManager = TryCrashLinearLayout(this)
        initAdapter()
        initRefreshLayout()
        initLoadMore()
    }
    /**
     * 上拉加载更多
     */
    private fun initLoadMore() {
        // Asks for pageInfo.page again, which was already advanced after the last full page, so
        // this fetches the next page. It needs initAdapter to have run first, otherwise the
        // safe-call chain registers nothing.
        mAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                requestData(pageInfo.page, 10)
            }
        })
    }

    private fun requestData(page: Int, pageSize: Int) {
        val body = TtRequestBody()
        body.pageSize = pageSize
        body.pageIndex = page
        // The token is read from shared preferences and sent alongside the paging body.
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.rechargeBill(body, token)
    }

    /**
     * 下拉刷新
     */
    private fun initRefreshLayout() {
        //设置下拉刷新的按钮的颜色
        swipe_Layout.setColorSchemeColors(Color.rgb(0xE9, 0x1E, 0x63))
        //设置下拉刷新监听器
        swipe_Layout.setOnRefreshListener { refresh() }

    }
    /**
     * 刷新方法
     */
    private fun refresh() {
        mAdapter?.loadMoreModule?.isEnableLoadMore = false //这里的作用是防止下拉刷新的时候还可以上拉加载
        // Resetting before the request makes it ask for the first page, so rechargeBillSuccess
        // treats the reply as a first page and clears the old rows.
        resetData()
        requestData(pageInfo.page, 10)
    }


    private fun resetData() {
        pageInfo.reset();
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mAdapter = DetailAdapter().apply {
            this.animationEnable = true

            //设置动画
            this.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        }
        recycle_list.adapter = mAdapter

    }

    override fun initData() {

    }


    override fun initListener() {
        // The navigation icon closes the screen.
        title_bar.setNavigationOnClickListener { finish() }
    }

    override fun setError(message: String?, function: String) {
        if (swipe_Layout != null) {
            swipe_Layout.isRefreshing = false
        }
        // Re-enables the load-more that refresh disabled, then marks the pending load-more as
        // failed.
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        mAdapter?.loadMoreModule?.loadMoreFail()
    }


    /**
     * 淘淘宝账单
     * @param body
     */
    override fun taoTaoBillSuccess(body: List<BillBean>) {
    }

    override fun rechargeBillSuccess(body: List<BillBean>) {
        LogUtils.d("获取数据成功！！！！")

        //获取数据成功之后，刷新动画需要回退
        if (swipe_Layout != null) {
            swipe_Layout.isRefreshing = false
        }//上拉加载需要结束，isEnableLoadMore 需要设置为true
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        LogUtils.e(pageInfo.page)
        LogUtils.e(Gson().toJson(mAdapter?.data))
        // Decides between replacing and appending. For example, after a refresh the page is reset,
        // so the stale rows are cleared before the new ones are added.
        if (pageInfo.isFirstPage) {
            //清除所有的数据
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
            if (body.isEmpty()) {
                // An empty first page shows the empty view instead of rows.
                mAdapter?.setEmptyView(emptyDataView)
            } else {
                mAdapter?.addData(body)

            }
        } else {
            mAdapter?.addData(body)
        }
        //这一段逻辑的意思是，每次请求10个数据，一直在往下拉，当请求的数据不到10个说明已经到底了
        if (body.size < "10".toInt()) {
            // A short page, such as 7 of 10 rows, ends load-more and leaves pageInfo unchanged. A
            // full page of 10 marks loading complete and moves to the next page.
            mAdapter?.loadMoreModule?.loadMoreEnd()

        } else {
            //这句话代表数据已经更新完毕，可以吧加载更多的动画去除了
            mAdapter?.loadMoreModule?.loadMoreComplete()
            pageInfo.nextPage()
        }


    }

    /**
     * 获取空的视图
     * @return View
     */
    private val emptyDataView: View
        get() {
            // A new view is inflated on every read of this property, using recycle_list for layout
            // params without attaching to it.
            val view = layoutInflater.inflate(
                    R.layout.view_custom_empty_data,
                    recycle_list, false)
            // Tapping the empty view runs refresh, which requests the first page again.
            view.setOnClickListener { refresh() }
            return view
        }

    /**
     * 金币账单
     * @param body
     */
    override fun goldBillSuccess(body: List<MoneyBean>) {

    }


}
