/*
 * Shows a paged list of visit records loaded through VisitPresenter, with pull-to-refresh and
 * automatic load-more. The presenter answers through getAccessLogSuccess or setError, which fill
 * the adapter and move the shared pageInfo cursor. Refresh resets pageInfo and replaces the rows,
 * while load-more appends. Tapping a visitor opens the main screen if its id is the stored
 * user_id; otherwise it fetches that user's data and then opens that user's page with the id kept
 * in herIndex.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.VisitBean
import com.taotao.risunjan.module_me.me.model.bean.VisitParamBean
import com.taotao.risunjan.module_me.me.presenter.VisitContract
import com.taotao.risunjan.module_me.me.presenter.VisitPresenter
import com.taotao.risunjan.module_me.me.view.adapter.VisitAdapter
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.mvp.BaseLazyFragment
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.TryCrashLinearLayout
import kotlinx.android.synthetic.main.fragment_visit.*

class VisitAccessFragment : BaseLazyFragment(), View.OnClickListener, VisitContract.View, VisitAdapter.OnItemListener {
    var mAdapter: VisitAdapter? = null
    // Paging cursor shared by requests and callbacks: it advances only after a full page arrives
    // and goes back to the first page on refresh.
    var pageInfo = PageInfo()
    var presenter: VisitPresenter? = null
    // Read in requestUserInformationSuccess, so it must be assigned before the user-info request
    // is sent; reading it unassigned would throw because it is lateinit.
    private lateinit var herIndex: String

    override fun onLazyLoad() {
    }

    override fun getContentView(): Int {
        return R.layout.fragment_visit
    }

    override fun initView(view: View?) {

        presenter = VisitPresenter(this)

        requestAccessLog()

        visit_list.layoutManager = TryCrashLinearLayout(activity)

        initAdapter()

        // 下拉刷新
        initRefreshLayout()
        // 上拉加载
        initLoadMore()
    }

    // Requests the page held in pageInfo with 10 rows; getAccessLogSuccess uses the same 10 to
    // decide whether more pages exist.
    fun requestAccessLog() {

        val mBean = VisitParamBean()
        mBean.setPageIndex(pageInfo.page)
        mBean.setPageSize(10)
        presenter?.getAccessLog(mBean)
    }

    // Builds a new fragment with an empty arguments Bundle; VisitActivity keeps only the returned
    // instance.
    fun getInstance(param: String): VisitAccessFragment {

        val fragment = VisitAccessFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }

    private fun initRefreshLayout() {
        // 顶部刷新的样式
        swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))

        swipeLayout.setOnRefreshListener { refresh() }

    }

    private fun initLoadMore() {
        // 上拉加载
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        // 自动加载更多
        mAdapter?.loadMoreModule?.isAutoLoadMore = true

        // 加载结束后，点击不再触发 loadMore
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
    }

    /**
     * 刷新数据，基本的重置
     */
    private fun resetData() {
        pageInfo.reset()
    }

    /**
     * 上拉加载数据操作
     */
    private fun loadMore() {
        requestAccessLog()
    }

    /**
     * 空数据展示的界面
     */
    private fun getEmptyDataView(): View {
        val emptyView = layoutInflater.inflate(R.layout.view_custom_empty_data, visit_list, false)
        // Tapping the empty placeholder reloads from the first page.
        emptyView.setOnClickListener {
            refresh()
        }
        return emptyView
    }

    /**
     * 刷新数据操作
     */
    private fun refresh() {
        // 在请求之前关闭 loadMoreModule 的加载更多功能
        mAdapter?.loadMoreModule?.isEnableLoadMore = false

        // Resetting first makes the request ask for the first page, so getAccessLogSuccess clears
        // the old rows instead of appending to them.
        resetData()
        requestAccessLog()
    }

    private fun initAdapter() {
        mAdapter = VisitAdapter()
        mAdapter?.animationEnable = true
        mAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)

        visit_list.adapter = mAdapter

    }

    override fun initListener() {
        mAdapter?.setOnItemListener(this)
    }

    override fun getAccessLogSuccess(beanArray: List<VisitBean>) {
        LogUtils.d("获取来访列表数据成功！！！！")
        // The synthetic view lookup returns null once the fragment's view is gone, so a late reply
        // skips the spinner.
        if (swipeLayout != null) {
            swipeLayout.isRefreshing = false
        }

        // Turns load-more back on after refresh switched it off.
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        LogUtils.e(pageInfo.page)
        LogUtils.e(Gson().toJson(mAdapter?.data))

        if (pageInfo.isFirstPage) {
            // On the first page the old rows are dropped, so a refresh replaces rather than
            // duplicates them; an empty first page shows the tappable empty view.
            mAdapter?.setList(null)
            if (beanArray.isNotEmpty()) {
                mAdapter?.addData(beanArray)
            }else {
                mAdapter?.setEmptyView(getEmptyDataView())
            }
        } else {
            mAdapter?.addData(beanArray)
        }

        // Evaluates to 10, the requested page size. For example, 7 rows mean the last page, so
        // loading ends and the page stays; 10 rows complete this load and move pageInfo to the
        // next page.
        if (beanArray.size < Integer.parseInt("10")) {
            mAdapter?.loadMoreModule?.loadMoreEnd()
        }else {
            mAdapter?.loadMoreModule?.loadMoreComplete()
            pageInfo.nextPage()
        }
    }

    override fun getViewLogSuccess(beanArray: List<VisitBean>) {
    }

    override fun skipToTAHomeAction(item: VisitBean, position: Int) {
        if (item.userId == SharePrefHelper.getString("user_id", "")) {
            val mBundle = Bundle()
            mBundle.putInt("etCurrentItem", 4)
            ARouterUtils.navigation("/main/MainActivity", mBundle)
        } else {
            val body = TtRequestBody()
            body.userId = item.userId
            // Kept here because the success callback receives only the user bean, not the id.
            herIndex = item.userId
            presenter?.requestUserInformation(body, SharePrefHelper.getString("tt_token", ""))
        }

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        val mBundle = Bundle()
        mBundle.putString("other_user_id", herIndex)
        ARouterUtils.navigation("/her/HerMainActivity", mBundle)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }

    override fun setError(message: String?, function: String) {
        if (swipeLayout != null) {
            swipeLayout.isRefreshing = false
        }
        // Only a failed list request touches load-more, putting it in its failed state; other
        // failures just stop the spinner.
        if (function == "getAccessLog") {
            mAdapter?.loadMoreModule?.isEnableLoadMore = true
            mAdapter?.loadMoreModule?.loadMoreFail()
        }
    }

}
