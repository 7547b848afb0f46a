/*
 * Lets the user pick a travel destination and returns it to the caller as the "TRAVEL_ADDRESS"
 * extra with result code 1669. On start it asks the presenter for five dictionary lists (hot,
 * east, south, west, north), and each success callback turns its beans into names and binds them
 * to that region's tag layout. Tapping a tag returns a name from the tapped region's list. The
 * search path instead builds a paged keyword request, and the presenter answers through
 * postRestScenicApiQueryListSuccess, which fills a load-more list whose item tap returns the place
 * name. The title bar's extra view returns a fixed text, and pageInfo carries the search page
 * between the request and result methods.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.LocationBean
import com.taotao.risunjan.module_activity.activity.model.bean.PoisBean
import com.taotao.risunjan.module_activity.activity.presenter.MAddressContract
import com.taotao.risunjan.module_activity.activity.presenter.MAddressPresenter
import com.taotao.risunjan.module_activity.activity.view.adapter.AddressAdapter
import com.taotao.risunjan.module_activity.activity.view.adapter.MyFlowAdapter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.bean.NewPoiBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.TryCrashLinearLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_edit_address.*
import kotlinx.android.synthetic.main.view_right_deliberate.*

class EditAddressActivity : BaseActivity(), MAddressContract.View, View.OnClickListener, TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {
    // Created in initView before any request, since every request method and callback path goes
    // through it.
    private lateinit var presenter: MAddressPresenter
    // Rebuilt by setRequestBody on each search page, so requestData must call that before handing
    // it to the presenter.
    private lateinit var searchBody: TtRequestBody

    // Tag names per region, and each success callback appends to its list rather than replacing
    // it.
    var Westdatas: MutableList<String> = mutableListOf()
    var Eastdatas: MutableList<String> = mutableListOf()
    var Southdatas: MutableList<String> = mutableListOf()
    var Northdatas: MutableList<String> = mutableListOf()
    var Hotdatas: MutableList<String> = mutableListOf()
    private lateinit var body: TtRequestBody
    // Raw beans from the presenter, read only to build the name lists above.
    var West: List<DataBaseBean> = arrayListOf()
    var East: List<DataBaseBean> = arrayListOf()
    var South: List<DataBaseBean> = arrayListOf()
    var North: List<DataBaseBean> = arrayListOf()
    var Hot: List<DataBaseBean> = arrayListOf()
    // Points at whichever region's name list onTagClick matched for the tapped layout.
    var Datas: List<String> = arrayListOf()
    lateinit var hotAdapter: MyFlowAdapter
    lateinit var westAdapter: MyFlowAdapter
    lateinit var southAdapter: MyFlowAdapter
    lateinit var eastAdapter: MyFlowAdapter
    lateinit var northAdapter: MyFlowAdapter
    // Search page state: reset on a new search or refresh, advanced only after a full page
    // arrives.
    var pageInfo = PageBean()
    private lateinit var mAdapter: AddressAdapter

    // 全局变量记录标签
    private var address = 0

    override fun getContentView(): Int = R.layout.activity_edit_address

    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = MAddressPresenter(this)

        title_bar.setCenterTitle("选择目的地")
        title_bar.setNavigationIcon(R.drawable.grey_back)

        // Inflated without a parent and added to the title bar; its tv_deliberate is wired in
        // initListener.
        val view = LayoutInflater.from(this).inflate(R.layout.view_right_deliberate, null)
        title_bar.addRightView(view)

        // initAdapter must run before initLoadMore, because that reads mAdapter's loadMoreModule.
        search_list.layoutManager = TryCrashLinearLayout(this)
        initAdapter()
        initRefreshLayout()
        initLoadMore()
    }

    private fun initLoadMore() {
        // Loads the page currently held in pageInfo; the success handler is what advances it.
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        //加载结束,是否还能点击
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
    }

    private fun loadMore() {
        requestData()
    }



    private fun initAdapter() {
        mAdapter = AddressAdapter()
        search_list.adapter = mAdapter
        // Returns the tapped result's name with the same result code as the tag path.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val poi = adapter.getItem(position) as NewPoiBean
            val data = Intent()
            data.putExtra("TRAVEL_ADDRESS",poi.name.toString())
            setResult(1669, data)
            finish()
        }
    }


    override fun initListener() {
        search_address.setOnClickListener(this)
        tv_deliberate.setOnClickListener(this)
        title_bar.setNavigationOnClickListener { finish() }
        search.setOnClickListener(this)
    }

    override fun initData() {
        // When offline only a toast is shown, and no region list is requested.
        if (NetworkUtils.isConnected()) {
            requestHotAddress()
            requestEastAddress()
            requestSouthAddress()
            requestWestAddress()
            requestNorthAddress()
        } else {
            Toast.makeText(this, getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show()
        }
    }

    private fun requestWestAddress() {
        // Each request method assigns a new body, so earlier calls keep their own object while the
        // field holds the latest.
        body = TtRequestBody()
        body.dictCode = "InvitationTravelBournWestChina"
        presenter.requestWestAddress(body, SharePrefHelper.getString("tt_token",""))
    }

    private fun requestSouthAddress() {
        body = TtRequestBody()
        body.DictCode = "InvitationTravelBournSouthCenterChina"
        presenter.requestSouthAddress(body, SharePrefHelper.getString("tt_token",""))
    }

    private fun requestEastAddress() {
        body = TtRequestBody()
        body.DictCode = "InvitationTravelBournEastChina"
        presenter.requestEastAddress(body, SharePrefHelper.getString("tt_token",""))
    }

    private fun requestNorthAddress() {
        body = TtRequestBody()
        body.dictCode = "InvitationTravelBournNorthChina"
        presenter.requestNorthAddress(body, SharePrefHelper.getString("tt_token",""))
    }

    private fun requestHotAddress() {
        body = TtRequestBody()
        body.dictCode = "InvitationTravelBournHot"
        presenter.requestHotAddress(body, SharePrefHelper.getString("tt_token",""))
    }

    override fun onClick(v: View?) {
        // Tapping the search box hides the tag panel and shows the result list.
        when (v?.id) {
            R.id.search_address -> {
                edit_address_layout.visibility = View.GONE
                search_list.visibility = View.VISIBLE
                swipeLayout.visibility = View.VISIBLE
            }
            R.id.search -> {
                swipeLayout.visibility = View.VISIBLE
                search_address.visibility = View.VISIBLE
                edit_address_layout.visibility = View.GONE
                // An empty keyword only toasts; otherwise the search restarts from the first page.
                when {
                    search_address.text.isEmpty() -> Toast.makeText(this, "搜索关键词不可为空", Toast.LENGTH_SHORT).show()
                    else -> {
                        resetData()
                        requestData()
                    }
                }
            }
            R.id.tv_deliberate -> {
                val returnData = Intent()
                // Returns a fixed text instead of a place, with the same result code 1669.
                returnData.putExtra("TRAVEL_ADDRESS","商议后决定")
                setResult(1669,returnData)
                finish()
            }
        }
    }

    private fun resetData() {
        pageInfo.reset()
    }

    fun requestData() {
        setRequestBody(pageInfo.page)
        presenter.postRestScenicApiQueryList(searchBody, SharePrefHelper.getString("tt_token"))
    }

    private fun setRequestBody(page: Int) {
        this.searchBody = TtRequestBody()

        searchBody.keyword = search_address.text.toString()
        // The threshold check in postRestScenicApiQueryListSuccess compares against this same 10.
        searchBody.limit = 10
        searchBody.page = page
        searchBody.isCity = false
        // Location is stored as "lat,lng"; the default "39.904179,116.407387" splits into latitude
        // "39.904179" and longitude "116.407387". A stored value without a comma would make
        // strings[1] throw.
        val location = SharePrefHelper.getString("location", "39.904179,116.407387")
        val strings = location.split(",")
        searchBody.latitude = strings[0]
        searchBody.longitude = strings[1]

    }

    private fun initRefreshLayout() {

    }

    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // Android's View.toString includes the id name, so the tapped layout is identified by a
        // substring such as "hot_layout"; if none match, Datas stays at its last value.
        if (parent.toString().contains("hot_layout")) {
            Datas = Hotdatas
        }
        if (parent.toString().contains("east_layout")) {
            Datas = Eastdatas
        }
        if (parent.toString().contains("north_layout")) {
            Datas = Northdatas
        }
        if (parent.toString().contains("south_layout")) {
            Datas = Southdatas
        }
        if (parent.toString().contains("west_layout")) {
            Datas = Westdatas
        }
        val returnData = Intent()
        // address is the last index reported to onSelected, shared by all five layouts, and it is
        // read from the list the tapped layout chose.
        returnData.putExtra("TRAVEL_ADDRESS",Datas[address])
        setResult(1669,returnData)
        finish()
        return true
    }

    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        // With single selection the set holds at most one index; an empty set leaves address
        // unchanged, and a null set throws.
        for (i in selectPosSet!!) {
            address = i
        }
    }

    override fun requestHotAddressSuccess(bean: List<DataBaseBean>) {
        Hot = bean
        for (item in Hot) {
            Hotdatas.add(item.itemname)
        }
        // The adapter is bound only after the names are collected, so the tags reflect this
        // response.
        hotAdapter = MyFlowAdapter(this, Hotdatas)
        hot_layout.adapter = hotAdapter
        // Limits the layout to one selected tag, so onSelected reports a single index.
        hot_layout.setMaxSelectCount(1)
        hot_layout.setOnTagClickListener(this)
        hot_layout.setOnSelectListener(this)
    }

    override fun requestNorthAddressSuccess(bean: List<DataBaseBean>) {
        North = bean
        for (item in North) {
            Northdatas.add(item.itemname)
        }
        northAdapter = MyFlowAdapter(this, Northdatas)
        north_layout.adapter = northAdapter
        north_layout.setMaxSelectCount(1)
        north_layout.setOnTagClickListener(this)
        north_layout.setOnSelectListener(this)
    }

    override fun requestSouthAddressSuccess(bean: List<DataBaseBean>) {
        South = bean
        for (item in South) {
            Southdatas.add(item.itemname)
        }
        southAdapter = MyFlowAdapter(this, Southdatas)
        south_layout.adapter = southAdapter
        south_layout.setMaxSelectCount(1)
        south_layout.setOnTagClickListener(this)
        south_layout.setOnSelectListener(this)
    }

    override fun requestEastAddressSuccess(bean: List<DataBaseBean>) {
        East = bean
        for (item in East) {
            Eastdatas.add(item.itemname)
        }
        eastAdapter = MyFlowAdapter(this, Eastdatas)
        east_layout.adapter = eastAdapter
        east_layout.setMaxSelectCount(1)
        east_layout.setOnTagClickListener(this)
        east_layout.setOnSelectListener(this)
    }

    override fun requestWestAddressSuccess(bean: List<DataBaseBean>) {
        West = bean
        for (item in West) {
            Westdatas.add(item.itemname)
        }
        westAdapter = MyFlowAdapter(this, Westdatas)
        west_layout.adapter = westAdapter
        west_layout.setMaxSelectCount(1)
        west_layout.setOnTagClickListener(this)
        west_layout.setOnSelectListener(this)
    }

    override fun postRestScenicApiQueryListSuccess(bean: ArrayList<NewPoiBean>) {
        // The refresh indicator is cleared before the list is updated.
        if (swipeLayout != null) {
            swipeLayout.isRefreshing = false
        }
        // Re-enables loading more, which refresh turns off while it reloads.
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        // A first page replaces the list, and an empty first page shows a view whose tap runs
        // refresh.
        if (pageInfo.isFirstPage) {
            mAdapter?.data?.clear()
            when {
                bean.size> 0 -> {
                    mAdapter?.addData(bean)
                }
                else -> mAdapter?.setEmptyView(getEmptyDataView())
            }
        } else {
            mAdapter?.addData(bean)
        }

        // A short page ends paging, so 7 results call loadMoreEnd, while 10 results call
        // loadMoreComplete and move pageInfo to the next page for loadMore.
        if (bean.size < Integer.parseInt("10")) {
            mAdapter?.loadMoreModule?.loadMoreEnd()
        } else {
            mAdapter?.loadMoreModule?.loadMoreComplete()
            pageInfo.nextPage()
        }
    }

    private fun getEmptyDataView(): View {
        // Inflated against search_list without attaching, so the adapter can place it as its empty
        // view.
        val noDataView =
            layoutInflater.inflate(R.layout.view_custom_empty_data, search_list, false)
        noDataView.setOnClickListener {
            refresh()
        }
        return noDataView
    }

    private fun refresh() {
        // Disables loading more until the first page's result re-enables it.
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        resetData()
        requestData()
    }

    // Left empty, so a failed city request changes nothing on screen.
    override fun requestCityError(message: String?) {

    }

    override fun requestCitySuccess(bean: List<CityCodeBean>) {

    }

    override fun requestLocationError(message: String?) {

    }

    override fun requestLocationSuccess(bean: List<LocationBean>) {

    }

    // Left empty, so a failed request leaves the UI and pageInfo unchanged.
    override fun setError(message: String?, function: String) {

    }

}
