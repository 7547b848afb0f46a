/*
 * Shows a three-column grid of received gifts and picks one of two list sources based on whether a
 * user id came with the intent. initView reads the id before initAdapter and requestData, so both
 * take the same branch. An empty id binds GiftDetailAdapter and calls getDetailGift; a non-empty
 * id binds GiftAdapter and calls getUserGift. Results come back through the MeViewModel live data
 * observed in initViewModel, which stops the spinner, replaces the list and attaches an empty
 * view. Pull-to-refresh and tapping the empty view both repeat the same request.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.GiftBean
import com.taotao.risunjan.module_me.me.model.bean.GiftDetailBean
import com.taotao.risunjan.module_me.me.presenter.MeViewModel
import com.taotao.risunjan.module_me.me.view.adapter.GiftAdapter
import com.taotao.risunjan.module_me.me.view.adapter.GiftDetailAdapter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.base.BaseLifeCycleActivity
import kotlinx.android.synthetic.main.activity_gift_detail.*

class GiftDetailActivity : BaseLifeCycleActivity<MeViewModel>() {
    private var mAdapter: GiftAdapter = GiftAdapter()
    private var adapter: GiftDetailAdapter = GiftDetailAdapter()
    // An empty string means no user id was passed; this value decides both the bound adapter and
    // the request sent.
    private var userId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_gift_detail
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(gift_title)
            .init()
        gift_title.setCenterTitle("收到礼物")
        // Must run before initAdapter and requestData, because both branch on userId; a missing
        // extra becomes "" rather than null.
        userId = intent.getStringExtra("get_her_user_id") ?: ""
        gift_title.setCenterTitleColor(Color.BLACK)
        gift_title.setNavigationIcon(R.drawable.grey_back)
        // Three items per row.
        gift_rv.layoutManager = GridLayoutManager(this, 3)
        //初始化adapter
        initAdapter()
        initRefreshLayout()
        //请求数据
        requestData()

    }

    /**
     * 初始化下拉刷新
     */
    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(0xE9, 0x1E, 0x63))
        swipeLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun refresh() {
        //请求数据
        requestData()
    }

    /**
     * 请求数据
     */
    private fun requestData() {
        val body = TtRequestBody()
        body.userId = userId
        // An empty id requests getDetailGift, whose result fills adapter; otherwise getUserGift
        // fills mAdapter, matching the adapter chosen in initAdapter.
        if (body.userId.isEmpty())
            viewModel.getDetailGift(body)
        else viewModel.getUserGift(body)

    }

    override fun initViewModel() {
        viewModel.getDetailGiftData.observe(this, Observer<BaseResponse<List<GiftDetailBean>>> {
            // Only successful responses are handled; any other response changes nothing on screen.
            if (it.success) {
                if (swipeLayout != null) {
                    swipeLayout.isRefreshing = false
                }
                // Old rows are cleared before the new list is added, so a refresh returning 4
                // items shows 4 rather than the old count plus 4.
                it.data?.let { data ->
                    adapter?.data?.clear()
                    adapter?.notifyDataSetChanged()
                    adapter?.addData(data)
                }
                // A fresh empty view is inflated on every successful response; the adapter
                // displays it only while its data list is empty.
                adapter?.setEmptyView(getEmptyDataView())
            }
        })
        // Same handling as above for the per-user list, which feeds mAdapter instead.
        viewModel?.getUserGiftData?.observe(this, Observer<BaseResponse<List<GiftBean>>> {
            if (it.success) {
                if (swipeLayout != null) {
                    swipeLayout.isRefreshing = false
                }
                it.data?.let { data ->
                    mAdapter?.data?.clear()
                    mAdapter?.notifyDataSetChanged()
                    mAdapter?.addData(data)
                }
                mAdapter?.setEmptyView(getEmptyDataView())
            }
        })
    }


    /**
     * 获取空数据视图
     */
    private fun getEmptyDataView(): View {
        // Uses gift_rv only for layout parameters; attachToRoot is false, so the adapter attaches
        // the view.
        val notDataView = layoutInflater.inflate(R.layout.view_custom_empty_data, gift_rv, false)
        // Tapping the empty view retries the same request as pull-to-refresh.
        notDataView.setOnClickListener {
            refresh()
        }
        return notDataView
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        // Uses the same emptiness test as requestData, so the bound adapter is the one that the
        // incoming data targets.
        if (userId.isEmpty()) {
            adapter?.animationEnable = true
            //设置默认动画样式
            adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            gift_rv.adapter = adapter
        } else {
            mAdapter?.animationEnable = true
            mAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            gift_rv.adapter = mAdapter
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        gift_title.setNavigationOnClickListener {
            finish()
        }
    }

}
