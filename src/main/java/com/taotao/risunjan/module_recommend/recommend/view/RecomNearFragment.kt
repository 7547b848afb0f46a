/*
 * Shows a paged list of recommended people. initView builds the list and swipe layout and asks for
 * the first page; requestData fills the shared body with page index, size 10 and lastId; request
 * hands it to the view model; the observer in initViewModel fills the adapter and advances
 * pageInfo. Pull-to-refresh and setSearchData both reset pageInfo, so the next answer replaces the
 * list. searchKey, lastIdKey, createAdapter, initLayoutManager and request are what a subclass
 * overrides to make another tab.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_recommend.R
import com.taotao.risunjan.module_recommend.recommend.presenter.RecomeNearViewModel
import com.taotao.risunjan.module_recommend.recommend.view.adapter.RecommendAdapter
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.base.BaseLifeCycleFragment
import com.ycbjie.library.network.bean.PageInfo
import com.ycbjie.library.network.bean.RecommendBeanB
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.TryCrashLinearLayout

/**
 * The "推荐" tab: the recommend list, 10 a page. After a search in SearchDialog the filters saved
 * under searchKey are sent with every page until the fragment is rebuilt.
 */
open class RecomNearFragment : BaseLifeCycleFragment<RecomeNearViewModel>() {

    /**
     * Prefs key the filter body is read from; each subclass uses its own key, so one tab's filters
     * never reach another.
     */
    protected open val searchKey = "RECOMMEND_NEAR_SEARCH"
    /**
     * Prefs key for the userId of the last item received, sent as lastId with every page after the
     * first.
     */
    protected open val lastIdKey = "recom_near_last_id"

    /** A new fragment with the tab label in its arguments under "type"; the receiver is not used. */
    open fun getInstance(param: String): RecomNearFragment {
        return withType(RecomNearFragment(), param)
    }

    protected fun <F : RecomNearFragment> withType(fragment: F, param: String): F {
        val bundle = Bundle()
        bundle.putString("type", param)
        fragment.arguments = bundle
        return fragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recom_new
    }

    protected open fun createAdapter(): BaseQuickAdapter<RecommendBeanB, BaseViewHolder> = RecommendAdapter()

    protected open fun initLayoutManager(list: RecyclerView) {
        list.layoutManager = TryCrashLinearLayout(context)
    }

    /** Sends one page; the answer comes back through recommendListData. */
    protected open fun request(body: TtRequestBody) {
        viewModel.recommendList(body)
    }

    var mAdapter: BaseQuickAdapter<RecommendBeanB, BaseViewHolder>? = null
    var pageInfo = PageInfo()
    var search = false
    var body = TtRequestBody()
    var userBean: PersonalInformationBean? = null

    override fun initView() {
        userBean = SharePrefHelper.getObject("user_data") as? PersonalInformationBean
        val list = requireView().findViewById<RecyclerView>(R.id.rv_list)
        initLayoutManager(list)
        mAdapter = createAdapter()
        list.adapter = mAdapter
        // Items with isState set only show a toast, and same-sex items are not opened. If no
        // user_data is stored, userBean is null, so any item whose sex is set opens.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as RecommendBeanB
            if (data.isState) {
                Toast.makeText(requireActivity(), getString(R.string.toast_ice_user), Toast.LENGTH_SHORT).show()
            } else if (data.sex != userBean?.sex) {
                val map = Bundle()
                map.putString("other_user_id", data.userId)
                ARouterUtils.navigation("/her/HerMainActivity", map)
            } else {
                Toast.makeText(requireActivity(), getString(R.string.toast_no_show_same_home), Toast.LENGTH_SHORT).show()
            }
        }
        val swipeLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        swipeLayout.setOnRefreshListener { refresh() }
        mAdapter?.loadMoreModule?.setOnLoadMoreListener { requestData() }
        swipeLayout.isRefreshing = true
        requestData()
    }

    private fun refresh() {
        // Load-more stays off while page one reloads, so a scroll can't ask for the next page in
        // between; the observer turns it back on.
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        pageInfo.reset()
        requestData()
    }

    /** Reads the filters SearchDialog saved for this tab and reloads from the first page. */
    fun setSearchData() {
        // Falls back to an empty body when nothing is saved under searchKey or the stored object
        // is another type.
        body = SharePrefHelper.getObject(searchKey) as? TtRequestBody ?: TtRequestBody()
        search = true
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = true
        refresh()
    }

    private fun requestData() {
        if (NetworkUtils.isConnected()) {
            // Outside a search each page starts from a new body; after a search the same body is
            // reused and only the paging fields are overwritten.
            if (!search) body = TtRequestBody()
            body.PageIndex = pageInfo.page
            body.PageSize = 10
            // Page one sends no lastId; later pages send the stored userId, or an empty string if
            // none is stored.
            body.lastId = if (pageInfo.isFirstPage()) null else SharePrefHelper.getString(lastIdKey, "")
            request(body)
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
            Toast.makeText(requireActivity(), getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show()
        }
    }

    override fun initViewModel() {
        viewModel.recommendListData.observe(this, Observer { t ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
            val loadMore = mAdapter?.loadMoreModule
            loadMore?.isEnableLoadMore = true
            // The page is not advanced on failure, so the next load-more asks for the same page
            // again.
            if (!t.success) {
                loadMore?.loadMoreFail()
                return@Observer
            }
            val data = t.data ?: return@Observer
            if (pageInfo.isFirstPage()) {
                mAdapter?.setList(data)
                mAdapter?.setEmptyView(R.layout.view_custom_empty_data)
            } else {
                mAdapter?.addData(data)
            }
            if (data.isNotEmpty()) SharePrefHelper.put(lastIdKey, data[data.size - 1].userId)
            // A short page, such as 7 of 10, ends loading more. A full page of 10 advances
            // pageInfo, so a full last page costs one more request that comes back short.
            if (data.size < 10) {
                loadMore?.loadMoreEnd(false)
            } else {
                loadMore?.loadMoreComplete()
                pageInfo.nextPage()
            }
        })
    }
}
