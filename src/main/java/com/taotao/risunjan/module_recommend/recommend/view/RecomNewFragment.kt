/*
 * Shows a paged, pull-to-refresh list of recommended users, fed by the view model's
 * recommendListData, in either a default mode or a search mode that uses a stored request body.
 * initView sets up the list, adapter, refresh and load-more hooks, then sends the first request.
 * Refresh, load-more and setSearchData all go through requestData or requestSearchData. These fill
 * a request body from pageInfo.page and the stored last-item id, then call noviceList. The
 * observer in initViewModel replaces or appends rows, saves the last row's userId under
 * "recom_new_last_id" as the next page's cursor, and advances pageInfo only after a full page of
 * ten.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.network.bean.RecommendBeanB
import com.taotao.risunjan.module_recommend.recommend.presenter.RecomeNearViewModel
import com.taotao.risunjan.module_recommend.recommend.view.adapter.RecommendNewAdapter
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.dialog.WelcomeDialog
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.base.BaseLifeCycleFragment
import com.ycbjie.library.network.bean.PageInfo
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.TryCrashLinearLayout

/**
 * Paged list of RecommendBeanB that runs in one of two modes, default or search, chosen by the
 * search flag.
 */
class RecomNewFragment : BaseLifeCycleFragment<RecomeNearViewModel>() {
    private val TYPE = "type"

    /**
     * Builds a separate new fragment whose arguments hold param under the "type" key; it is called
     * on an existing instance.
     */
    fun getInstance(param: String): RecomNewFragment {
        val recommendFragment = RecomNewFragment()
        val bundle = Bundle()
        bundle.putString(TYPE, param)
        recommendFragment.arguments = bundle
        return recommendFragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recom_new
    }

    override fun onResume() {
        super.onResume()
    }



    var mAdapter: RecommendNewAdapter? = null

    override fun initView() {
        // The dialog appears only while the flag is unset, and the flag is written right after
        // showing, so it shows once per install.
        val haveShow=SharePrefHelper.getBoolean("welcome_dialog_show",false)
        if(!haveShow!!) {
            welcomeDialog.show((ActivityUtils.getTopActivity()as FragmentActivity).supportFragmentManager)
            SharePrefHelper.put("welcome_dialog_show",true)
        }

        // If nothing or another type is stored, the exception is only logged and userBean stays
        // null; item clicks then compare against a null sex.
        try {
            userBean=(SharePrefHelper.getObject("user_data") as PersonalInformationBean?)!!
        }catch (e:Exception){
            LogUtils.e(e.message)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager=TryCrashLinearLayout(context)
        initAdapter()
        initRefreshLayout()
        initLoadMore()
        // The spinner is shown before the first request and cleared when a response arrives or
        // when there is no network.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing=true
        requestData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initRefreshLayout() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
            .setColorSchemeColors(Color.rgb(233, 30, 99))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            refresh()
        }
    }

    /**
     * Rewinding pageInfo to the first page makes the observer take its replace-the-list branch for
     * the response.
     */
    private fun refresh() {
        mAdapter?.loadMoreModule?.isEnableLoadMore = false //这里的作用是防止下拉刷新的时候还可以上拉加载
        resetData()
        if(search){
            requestSearchData()
        }else {
            requestData()
        }
    }

    /**
     * Uses the current pageInfo.page, which the observer advanced after the previous full page.
     */
    private fun loadMore() {
        if(search){
            requestSearchData()
        }else {
            requestData()
        }
    }
    /**
     * Kept across pages: only its page fields and lastId are rewritten per request, so the filters
     * loaded in setSearchData carry into load-more.
     */
    var searchBody=TtRequestBody()

    fun setSearchData(){
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing=true
        mAdapter?.loadMoreModule?.isEnableLoadMore = false //这里的作用是防止下拉刷新的时候还可以上拉加载
        // The cast throws if the preference under "RECOMMEND_NEW_SEARCH" is missing or of another
        // type.
        searchBody= SharePrefHelper.getObject("RECOMMEND_NEW_SEARCH") as TtRequestBody
        resetData()
        // Nothing here clears the flag, so every later refresh and load-more also uses search
        // mode.
        search=true
        requestSearchData()
    }
    private fun requestSearchData() {
        // Offline, only the spinner is cleared and a toast shown; pageInfo is unchanged, so a
        // retry asks for the same page.
        if(NetworkUtils.isConnected()){
            setRequestSearchBody(pageInfo.page)
            viewModel?.noviceList(searchBody)
        }else{
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing=false
            Toast.makeText(requireActivity(), getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show()
        }
    }
    var userBean:PersonalInformationBean?=null
    /**
     * Page 1 takes a fresh body's default lastId, so an earlier search's cursor does not carry
     * over. Later pages use the observer's saved id: if page 1 ends with user X, page 2 sends
     * lastId X.
     */
    private fun setRequestSearchBody(page: Int) {

        with(searchBody) {
            PageIndex = page
            PageSize = "10".toInt()
        }
        if (page != 1) {
            searchBody.lastId=SharePrefHelper.getString("recom_new_last_id","")
        } else {
            searchBody.lastId=TtRequestBody().lastId
        }
    }

    var body=TtRequestBody()

    private fun setRequestBody(page: Int) {
        // Rebuilt on every call, so page 1 keeps the default lastId while later pages set the
        // cursor.
        body = TtRequestBody()
        with(body) {
            PageIndex = page
            PageSize = "10".toInt()
        }
        if (page != 1) {
            body.lastId=SharePrefHelper.getString("recom_new_last_id","")
        }
    }

    private fun requestData() {
        if(NetworkUtils.isConnected()){
            setRequestBody(pageInfo.page)
            viewModel.noviceList(body)
        }else{
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing=false
            Toast.makeText(requireActivity(), getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Decides both the page number sent and whether the observer replaces or appends the list.
     */
    var pageInfo = PageInfo()
    var welcomeDialog=WelcomeDialog()

    private fun initLoadMore() {
        mAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false // 加载更多结束后不允许点击
    }

    private fun resetData() {
        pageInfo.reset()
    }

    var search=false

    private fun initAdapter() {
        mAdapter = RecommendNewAdapter()
        //动画
        mAdapter?.animationEnable = true
        mAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = mAdapter
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = adapter?.getItem(position) as RecommendBeanB
            // Rows with isState set only show a toast and open nothing.
            if(data.isState){
                Toast.makeText(requireActivity(), getString(R.string.toast_ice_user), Toast.LENGTH_SHORT).show()
                return@setOnItemClickListener
            }

            // A profile opens only when the row's sex differs from the current user's; equal
            // values show a toast instead.
            if(data.sex!=userBean?.sex){
                val map=Bundle()
                map.putString("other_user_id", data.userId)
                ARouterUtils.navigation("/her/HerMainActivity", map)
            }else{
                Toast.makeText(requireActivity(), getString(R.string.toast_no_show_same_home), Toast.LENGTH_SHORT).show()
                return@setOnItemClickListener
            }

        }
    }

    override fun initViewModel() {
        // Success and failure both stop the spinner; only success turns load-more back on after
        // refresh or setSearchData turned it off.
        viewModel.recommendListData.observe(this, Observer{ t ->
            if (t.success) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing=false
                mAdapter?.loadMoreModule?.isEnableLoadMore = true
                // First-page results clear the old rows before adding, and the empty view is set
                // so an empty result still shows something tappable.
                if (pageInfo.isFirstPage()) {
                    t.data?.let {
                        mAdapter?.data?.clear()
                        mAdapter?.notifyDataSetChanged()
                        mAdapter?.addData(it)
                        // Only a non-empty result updates the stored cursor, so an empty page
                        // keeps the previous last id.
                        if (it.size - 1 >= 0)
                            SharePrefHelper.put("recom_new_last_id",it[it.size - 1].userId)
                    }
                    mAdapter?.setEmptyView(getEmptyDataView())
                } else {
                    t.data?.let { mAdapter?.addData(it) }
                    t.data?.let {
                        if (it.size - 1 >= 0)
                            SharePrefHelper.put("recom_new_last_id",it[it.size - 1].userId)
                    }
                }
                t.data?.let {
                    // A page shorter than ten ends paging. Exactly ten completes and moves to the
                    // next page: ten rows on page 1 lead to a page-2 request, while seven call
                    // loadMoreEnd.
                    if (it.size < "10".toInt()) {
                        //数据全部加载完毕
                        mAdapter?.loadMoreModule?.loadMoreEnd(false)
                    } else {
                        //成功获取更多数据
                        mAdapter?.loadMoreModule?.loadMoreComplete()
                        pageInfo.nextPage()
                    }
                }

            } else {
                // On failure pageInfo is not advanced, so retrying load-more repeats the same
                // page.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing=false
                mAdapter?.loadMoreModule?.loadMoreFail()
            }
        })
    }

    private fun getEmptyDataView(): View {
        val emptyView = layoutInflater.inflate(
            R.layout.view_custom_empty_data,
            requireView().findViewById<RecyclerView>(R.id.rv_list), false
        )
        // Tapping the empty view runs the same path as pull-to-refresh.
        emptyView.setOnClickListener {
            refresh()
        }
        return emptyView
    }


}
