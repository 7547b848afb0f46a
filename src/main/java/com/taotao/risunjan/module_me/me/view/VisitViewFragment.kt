/*
 * Shows the visit records in a paged list with pull-to-refresh and automatic load-more. initView
 * creates the presenter, requests the first page, then sets up the adapter, the refresh layout and
 * load-more. Every request goes through requestViewLog, and the presenter answers through
 * getViewLogSuccess or setError. pageInfo is shared state: refresh resets it, each successful
 * response advances it, and its first-page check decides whether rows replace the old ones or are
 * appended. Tapping a visitor either opens the main screen at tab index 4 (when the visitor is the
 * stored user) or fetches that user's info and then navigates to their page.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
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

class VisitViewFragment : BaseLazyFragment(), View.OnClickListener, VisitContract.View,
    VisitAdapter.OnItemListener {

    var mAdapter: VisitAdapter? = null
    var presenter: VisitPresenter? = null
    var pageInfo: PageInfo = PageInfo()
    private lateinit var herIndex:String

    fun getInstance(param: String): VisitViewFragment {
        val fragment = VisitViewFragment()
        fragment.arguments = Bundle()
        return fragment
    }

    override fun getContentView(): Int {
        return R.layout.fragment_visit
    }

    override fun initView(view: View?) {
        // The presenter must exist before requestViewLog runs, since that call goes through
        // presenter?. and is silently skipped while it is null.
        presenter = VisitPresenter(this)
        requestViewLog()

        val mRecyclerView: RecyclerView = requireView().findViewById(R.id.visit_list)
        val manager = TryCrashLinearLayout(activity)
        mRecyclerView.layoutManager = manager

        initAdapter()
        initRefreshLayout()
        initLoadMore()
    }

    private fun initAdapter() {
        mAdapter = VisitAdapter()
        mAdapter?.animationEnable = true
        mAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.visit_list)
        mRecyclerView.adapter = mAdapter
        mAdapter?.setOnItemClickListener { adapter, view, position ->

        }
    }

    private fun initRefreshLayout() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
            .setColorSchemeColors(Color.rgb(233, 30, 99))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            refresh()
        }
    }

    private fun initLoadMore() {
        mAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
    }

    /**
     * 加载更多...
     */
    private fun loadMore() {
        requestViewLog()
    }

    /**
     * 请求访客数据
     */
    private fun requestViewLog() {
        val bean =
            VisitParamBean()
        bean.setPageIndex(pageInfo.page)
        bean.setPageSize(10)
        presenter?.getViewLog(bean)
    }

    /**
     * 空布局填充
     */
    private val emptyDataView: View
        get() {
            // The list is passed only for layout params (attachToRoot is false); the adapter
            // attaches the view itself. A new view is inflated on every read.
            val notDataView: View = layoutInflater.inflate(
                R.layout.view_custom_empty_data,
                requireView().findViewById(R.id.visit_list),
                false
            )
            // Tapping the empty placeholder runs a full refresh from the first page.
            notDataView.setOnClickListener {
                refresh()
            }
            return notDataView
        }

    /**
     * 下拉刷新...
     */
    private fun refresh() {
        // Load-more stays off while the page counter is reset, so a scroll cannot request a stale
        // page. getViewLogSuccess or setError turns it back on.
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        resetData()
        requestViewLog()
    }

    /**
     * 重置页数
     */
    private fun resetData() {
        pageInfo.reset()
    }

    override fun getViewLogSuccess(beanArray: List<VisitBean>) {
        LogUtils.d("获取数据成功！！！！")
        //停止下拉刷新动画
        val root = view ?: return
        if (root.findViewById<SwipeRefreshLayout>(R.id.swipeLayout) != null) {
            root.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        }
        //启动RecyclerView 上拉加载
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        // A first-page response replaces the list. An empty first page shows the placeholder
        // instead of rows.
        if (pageInfo.isFirstPage()) {
            //清除已有数据
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
            if (beanArray.isEmpty()) {
                mAdapter?.setEmptyView(emptyDataView)
            } else {
                mAdapter?.addData(beanArray)
            }
        } else {
            mAdapter?.addData(beanArray)
        }
        // The threshold must match the page size sent in requestViewLog. For example, 7 rows ends
        // loading, while exactly 10 rows allows another request.
        if (beanArray.size < Integer.parseInt("10")) {
            //当请求回来的所有数据小于需求数据，则说明到底了
            mAdapter?.loadMoreModule?.loadMoreEnd()
        } else {
            //本页加载完成，还可继续加载
            mAdapter?.loadMoreModule?.loadMoreComplete()
        }
        // The page advances after every handled response, even an empty or final one, so a refresh
        // is what resets it.
        pageInfo.nextPage()
    }

    override fun getAccessLogSuccess(beanArray: List<VisitBean>) {

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        val bundle = Bundle()
        bundle.putString("other_user_id",herIndex)
        ARouterUtils.navigation("/her/HerMainActivity",bundle)
    }

    override fun initData() {

    }

    override fun initListener() {
        mAdapter?.setOnItemListener(this)
    }

    override fun onClick(v: View?) {

    }

    override fun onLazyLoad() {

    }

    override fun skipToTAHomeAction(item: VisitBean, position: Int) {
        // Comparing with the stored user_id separates the user's own record from other visitors.
        if (item.getBeUserId() == SharePrefHelper.getString("user_id")){
            //跳转至我的主页
            val bundle = Bundle()
            bundle.putInt("etCurrentItem", 4)
            ARouterUtils.navigation("/main/MainActivity",bundle)
        }else{
            //跳转至她的主页
            val body = TtRequestBody()
            body.setUserId(item.getBeUserId())
            // The id is kept because requestUserInformationSuccess builds its navigation bundle
            // from herIndex, not from the returned bean. herIndex is lateinit, so that callback
            // needs this line to have run first.
            herIndex = item.getBeUserId()
            presenter?.requestUserInformation(body,SharePrefHelper.getString("tt_token",""))
        }
    }

    override fun setError(message: String?, function: String) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
        // Only list-loading failures touch load-more: it is re-enabled and marked failed so the
        // footer can retry. Other failures just stop the refresh spinner.
        if (function == "getViewLog") {
            mAdapter?.loadMoreModule?.isEnableLoadMore = true
            mAdapter?.loadMoreModule?.loadMoreFail()
        }
    }

}
