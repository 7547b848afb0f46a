/*
 * Shows a paged, searchable list of places near a stored location and hands the tapped place back
 * to the calling screen. initView wires the adapter, pull-to-refresh and load-more hooks, then
 * starts the first request. requestData and the search button both rebuild the shared body from
 * the search box, the stored coordinates, the stored type code and pageInfo's page, and send it
 * through the presenter. The presenter answers through postRestApiQueryListSuccess or setError,
 * which stop the spinner and fill or extend the adapter. pageInfo is advanced only when a full
 * page comes back.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.graphics.Color
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.taotao.risunjan.module_activity.activity.model.bean.MarriedDetailBean
import com.ycbjie.library.network.bean.PageInfo
import com.taotao.risunjan.module_activity.activity.model.bean.TravelDetailBean
import com.taotao.risunjan.module_activity.activity.presenter.InviteContract
import com.taotao.risunjan.module_activity.activity.presenter.InvitePresenter
import com.taotao.risunjan.module_activity.activity.view.adapter.AddressAdapter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.NewPoiBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.TryCrashLinearLayout

import kotlinx.android.synthetic.main.activity_specific_address.*

class SpecificAddressActivity : BaseActivity(), View.OnClickListener, InviteContract.View {

    // Rebuilt by requestBody right before each send; requestData and onClick dereference it with
    // !! straight after that call, so the two must stay in that order.
    var body : RequestBody? = null
    // Created in initView before the first request, because every request goes through it.
    private lateinit var presenter: InvitePresenter

    // Current page of the query; refresh and search reset it, and only a full page of results
    // advances it, so load-more always asks for the page after the last full one.
    private var pageInfo = PageInfo()
    private lateinit var mAdapter: AddressAdapter

    override fun getContentView(): Int {
        return R.layout.activity_specific_address
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(title_bar)
            .init()
        presenter = InvitePresenter(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        address_rv.layoutManager = TryCrashLinearLayout(this)
        title_bar.setCenterTitle("地点")
        title_bar.setNavigationIcon(R.drawable.grey_back)

        // initAdapter must run before initLoadMore, which reads the lateinit mAdapter.
        initAdapter()
        initRefreshLayout()
        initLoadMore()
        // The first load is not started by a pull gesture, so the spinner is switched on by hand.
        swipeLayout?.isRefreshing = true
        requestData()
    }

    /**
     * 初始化加载更多
     */
    private fun initLoadMore(){
        //上拉加载更多
        mAdapter.loadMoreModule?.let {
            // Load-more reuses requestData, which reads pageInfo.page as already advanced by the
            // previous success.
            it.setOnLoadMoreListener { loadMore() }
        }
        //如果到底部，是否允许自动加载更多
        mAdapter.loadMoreModule?.let {
            it.isAutoLoadMore = true
        }
        //当加载结束设置不能点击来调用加载更多
        mAdapter.loadMoreModule?.let {
            // Once loadMoreEnd has been shown, tapping the footer does not start another load.
            it.enableLoadMoreEndClick = false
        }
    }

    private fun loadMore(){
        requestData()
    }

    /**
     * 初始化刷新数据控件
     */
    private fun initRefreshLayout() {
        //设置进度view的颜色
        swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        //设置下拉刷新
        swipeLayout.setOnRefreshListener { refresh() }
    }

    /**
     * 重置pageIndex
     */
    private fun resetData(){
        pageInfo.reset()
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mAdapter = AddressAdapter()
        address_rv.adapter = mAdapter
        // The result is read from the row's displayed texts rather than from the data item; the
        // caller must match result code 1449 and read the two extras.
        mAdapter.setOnItemClickListener { _, view, _ ->
            val intent = Intent()
            val nameTextView = view.findViewById<TextView>(R.id.name_text_view)
            intent.putExtra("POINT_ADDRESS", nameTextView.text.toString())
            val addressTextView = view.findViewById<TextView>(R.id.address_text_view)
            intent.putExtra("POINT_DETAIL_ADDRESS", addressTextView.text.toString())
            setResult(1449, intent);
            finish()
        }
    }

    private fun requestData() {
        // When offline no request is sent; only the spinner is stopped and a toast is shown, and
        // pageInfo stays unchanged.
        if (NetworkUtils.isConnected()) {
            requestBody(pageInfo.page)
            // The token comes from shared preferences, falling back to an empty string when none
            // is stored.
            presenter.postRestApiQueryList(body!!, SharePrefHelper.getString("tt_token", ""))
        }else{
            swipeLayout?.isRefreshing = false
            Toast.makeText(this, R.string.net_not_connect, Toast.LENGTH_SHORT).show()
        }
    }

    private fun requestBody(page : Int){
        body = RequestBody()

        body?.let {
            it.keyword = search_address.text.toString()
        }

        // The location is stored as "latitude,longitude"; the part before the comma becomes
        // latitude and the part after it becomes longitude.
        val location = SharePrefHelper.getString("location", "39.904179,116.407387")
        val locationSplit = location.split(",")
        body?.let {
            it.latitude = locationSplit[0]
        }
        body?.let {
            it.longitude = locationSplit[1]
        }
        body?.let {
            it.typesCode = SharePrefHelper.getString("ADDRESS_SPECIFIC_CODE", "")
        }
        body?.let {
            // Page size 10 is the same number the success handler compares against to decide
            // whether more pages exist.
            it.limit = 10
        }
        body?.let {
            it.page = page
        }
    }

    override fun initListener() {
        search_address.setOnClickListener(this)
        title_bar.setNavigationOnClickListener {
            finish()
        }
        search.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // A new search restarts from the first page. Unlike requestData, this path skips the
            // connectivity check and does not show the spinner.
            R.id.search -> {
                resetData()
                requestBody(pageInfo.page)
                presenter.postRestApiQueryList(body!!, SharePrefHelper.getString("tt_token", ""))
            }
        }
    }

    // The parameter named body is the result list and shadows the request field of the same name.
    override fun postRestApiQueryListSuccess(body: ArrayList<NewPoiBean>) {
        swipeLayout?.isRefreshing = false
        mAdapter.loadMoreModule?.let {
            // Load-more is switched back on here because refresh turns it off while reloading.
            it.isEnableLoadMore = true
        }
        // The first page replaces the whole list; an empty first page shows the empty view
        // instead, and later pages are appended.
        if (pageInfo.isFirstPage()) {
            mAdapter.data?.clear()
            mAdapter.notifyDataSetChanged()
            if (body.size > 0) {
                mAdapter.addData(body)
            } else {
                mAdapter.setEmptyView(getEmptyDataView())
            }
        } else {
            mAdapter.addData(body)
        }
        // A full page means more may exist. For example, 10 items call loadMoreComplete and
        // advance the page, while 7 items call loadMoreEnd and leave the page unchanged.
        if (body.size < "10".toInt()) {
            mAdapter.loadMoreModule?.let {
                it.loadMoreEnd(false)
            }
        }else{
            mAdapter.loadMoreModule?.let {
                it.loadMoreComplete()
            }
            pageInfo.nextPage()
        }
    }

    private fun getEmptyDataView(): View {
        val notDataView =
            layoutInflater.inflate(R.layout.view_custom_empty_data, address_rv, false)
        // Tapping the empty view retries from the first page.
        notDataView.setOnClickListener { refresh() }
        return notDataView
    }

    /**
     * 刷新
     */
    private fun refresh(){
        // Load-more is turned off during a refresh so that the footer cannot start a second
        // request alongside it; the success handler or setError turns it back on.
        mAdapter.loadMoreModule?.let {
            it.isEnableLoadMore = false
        }
        resetData()
        requestData()
    }

    override fun otherInviteSuccess(bean: BaseResponse<DetailBean>) {

    }

    override fun otherInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun motionInviteSuccess(bean: BaseResponse<DetailBean>) {

    }

    override fun motionInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun freeFrequencySuccess(bean: FrequencyBean) {

    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {

    }

    override fun travelInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun travelInviteSuccess(bean: BaseResponse<TravelDetailBean>) {

    }

    override fun singInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun singInviteSuccess(bean: BaseResponse<DetailBean>) {

    }

    override fun requestBalanceSuccess(bean: TaoTaoBean) {

    }

    override fun movieInviteSuccess(bean: BaseResponse<DetailBean>) {

    }

    override fun movieInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun marriedInviteSuccess(bean: BaseResponse<MarriedDetailBean>) {

    }

    override fun marriedInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun initData() {

    }

    override fun gameInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun gameInviteSuccess(bean: BaseResponse<DetailBean>) {

    }

    override fun friendInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {

    }

    override fun businessInviteSuccess(bean: BaseResponse<DetailBean>) {

    }

    override fun businessInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun barInviteSuccess(bean: BaseResponse<DetailBean>) {

    }

    override fun barInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun cameraInviteSuccess(bean: BaseResponse<DetailBean>) {

    }

    override fun cameraInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun foodInviteSuccess(bean: BaseResponse<DetailBean>) {

    }

    override fun foodInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    // The spinner is stopped and the footer is marked as failed. pageInfo is not advanced, so a
    // retry asks for the same page again.
    override fun setError(message: String?, function: String) {
        swipeLayout?.isRefreshing = false
        mAdapter.loadMoreModule?.let {
            it.isEnableLoadMore = true
            it.loadMoreFail()
        }
        message?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun privateLetterSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {

    }

    override fun friendInviteSuccess(bean: BaseResponse<DetailBean>) {

    }
}
