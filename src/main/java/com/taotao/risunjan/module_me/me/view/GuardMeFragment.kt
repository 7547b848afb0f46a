/*
 * Shows a paged list of GuardBean entries with pull-to-refresh and auto load-more. Every request
 * goes through requestGuardMeList, which sends pageInfo.page in the shared body to
 * getMeGiftPersonal. The getMeGiftPersonalData observer replaces the list on the first page or
 * appends otherwise, and advances pageInfo only after a full page. Tapping an entry opens the main
 * screen for the stored user, or else fetches othersInformation, whose observer navigates with the
 * id saved in herIndex.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.GuardBean
import com.taotao.risunjan.module_me.me.presenter.MeViewModel
import com.taotao.risunjan.module_me.me.view.adapter.GuardMeAdapter
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.base.BaseLifeCycleFragment
import com.ycbjie.library.network.bean.PageInfo
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.TryCrashLinearLayout
import kotlinx.android.synthetic.main.fragment_guard_me.*

/**
 * Package Name : com.taotao.risunjan.module_me.me.view
 */

class GuardMeFragment : BaseLifeCycleFragment<MeViewModel>(),
    GuardMeAdapter.OnItemListener {

    private var mAdapter: GuardMeAdapter? = GuardMeAdapter()

    // Paging cursor that requestGuardMeList reads, the observer advances and refresh resets.
    var pageInfo = PageInfo()
    // Set before the othersInformation request is sent, so that its observer can put this id in
    // the navigation bundle.
    private var herIndex = ""

    // One body is reused for every page request, and setRequestBody overwrites its paging fields
    // each time.
    val body = TtRequestBody()

    fun getInstance(param: String): GuardMeFragment {
        val fragment = GuardMeFragment()
        val bundle = Bundle()
        fragment.arguments = bundle
        return fragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_guard_me
    }

    override fun initView() {
        // The first request goes out before the adapter is attached, and its response is handled
        // by the observer set up in initViewModel.
        requestGuardMeList()
        guard_me_list.layoutManager = TryCrashLinearLayout(activity)
        initAdapter()
        initRefreshLayout()
        initLoadMore()
    }

    private fun initLoadMore() {
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false

    }

    private fun loadMore() {
        //请求更多
        requestGuardMeList()

    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        swipeLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun refresh() {
        //禁止上拉加载
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        // Load-more stays off until the next successful response turns it back on in the observer.
        resetData()
        requestGuardMeList()
    }

    private fun resetData() {
        pageInfo.reset()
    }


    private fun initAdapter() {
        mAdapter?.animationEnable = true
        mAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        guard_me_list.adapter = mAdapter
    }

    private fun setRequestBody(page: Int) {
        body.pageIndex = page
        // This 10 must match the observer's size check: fewer than 10 items ends loading, while a
        // full page advances the cursor.
        body.pageSize = 10
    }

    private fun requestGuardMeList() {
        setRequestBody(pageInfo.page)
        getViewModel().getMeGiftPersonal(body)
    }

    override fun initViewModel() {
        getViewModel().getMeGiftPersonalData.observe(this, Observer {
            if (it.success) {
                swipeLayout?.isRefreshing = false
                mAdapter?.loadMoreModule?.isEnableLoadMore = true
                // The first page replaces the list: old items are cleared and redrawn before the
                // new ones are added, and later pages are appended.
                if (pageInfo.isFirstPage()) {
                    it.data?.let { it1 ->
                        mAdapter?.data?.clear()
                        mAdapter!!.notifyDataSetChanged()
                        mAdapter?.addData(it1)
                    }
                    mAdapter?.setEmptyView(getEmptyDataView())
                } else {
                    it.data?.let { it1 ->
                        mAdapter?.addData(it1)
                    }
                }

                // Example: a response of 10 items gives loadMoreComplete and nextPage, so the next
                // load asks for the following page. A response of 7 items gives loadMoreEnd and
                // the page stays. Null data changes neither.
                it.data?.let { it1 ->
                    if (it1.size < Integer.parseInt("10")) {
                        mAdapter?.loadMoreModule?.loadMoreEnd()
                    } else {
                        mAdapter?.loadMoreModule?.loadMoreComplete()
                        pageInfo.nextPage()
                    }
                }
            }
        })
        // Runs only after othersInformation succeeds, then opens the route with herIndex as
        // other_user_id.
        getViewModel().othersInformationData.observe(this, Observer {
            if (it.success) {
                val bundle = Bundle()
                bundle.putString("other_user_id", herIndex)
                // 注入参数
                ARouterUtils.navigation(
                    "/her/HerMainActivity",
                    bundle
                )
            }
        })
    }


    private fun getEmptyDataView(): View {
        val view: View = layoutInflater.inflate(
            R.layout.view_custom_empty_data,
            guard_me_list,
            false
        )

        view.setOnClickListener {
            refresh()
        }

        return view
    }


    override fun skipToTAHomeAction(item: GuardBean, position: Int) {
        // When the item's userId matches the stored user_id, the main screen opens with
        // etCurrentItem 4 instead of the profile being fetched.
        if (item.userId == SharePrefHelper.getString("user_id", "")) {
            val bundle = Bundle()
            bundle.putInt("etCurrentItem", 4)
            // 注入参数
            ARouterUtils.navigation("/main/MainActivity", bundle)
        } else {
            // A separate body is built here, so the shared paging body is left untouched.
            val body = TtRequestBody()
            body.userId = item.userId
            herIndex = item.userId
            getViewModel().othersInformation(body)
        }
    }


    override fun initListener() {
        mAdapter?.setOnItemListener(this)
    }
}
