/*
 * Shows a ranking list of GuardListBean.GuardRankBean entries with pull-to-refresh and no paging.
 * Each refresh, including a tap on the empty view, sends a fresh getUserGiftPersonal request. The
 * getUserGiftPersonalData observer gives each entry an item type from its rowIndex and then
 * replaces the whole list. Tapping an entry opens the main screen for the stored user, or else
 * requests othersInformation, whose observer navigates with the id kept in herIndex.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.presenter.MeViewModel
import com.taotao.risunjan.module_me.me.view.adapter.GuardMyAdapter
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.bean.GuardListBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.base.BaseLifeCycleFragment
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.TryCrashLinearLayout
import kotlinx.android.synthetic.main.fragment_guard_my.*

/**
 * Description  : 我的守护
 * Package Name : com.taotao.risunjan.module_me.me.view
 */

class GuardMyFragment : BaseLifeCycleFragment<MeViewModel>(),
    GuardMyAdapter.OnItemListener {

    // Initial backing list handed to GuardMyAdapter in initAdapter.
    private var guardRankList: MutableList<GuardListBean.GuardRankBean> = ArrayList()
    // Declared lateinit, so initAdapter must run before initListener or the observer touch it,
    // otherwise access throws.
    private lateinit var mAdapter: GuardMyAdapter
    // Set in skipToTAHomeAction before the request is sent, so that the othersInformationData
    // observer can put it in the bundle.
    private var herIndex = ""

    fun getInstance(param: String): GuardMyFragment {
        val fragment = GuardMyFragment()
        val bundle = Bundle()
        fragment.arguments = bundle
        return fragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_guard_my
    }

    override fun initView() {
        requestGuardMyList()
        guard_my_list.layoutManager = TryCrashLinearLayout(activity)
        initAdapter()
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        swipeLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun refresh() {
        // There is no cursor to reset, so every refresh reloads the full list.
        requestGuardMyList()
    }


    private fun initAdapter() {
        mAdapter = GuardMyAdapter(guardRankList).apply {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        }
        guard_my_list.adapter = mAdapter
    }

    private fun requestGuardMyList() {
        // A new body is built per call, so nothing carries over between requests.
        val body = TtRequestBody()
        body.userId = ""
        getViewModel().getUserGiftPersonal(body)
    }

    override fun initViewModel() {
        getViewModel().getUserGiftPersonalData.observe(this, Observer {
            // Stopped before the success check, so a failed response also ends the refresh
            // spinner.
            swipeLayout.isRefreshing = false
            if (it.success) {
                it.data?.let { guardListBean ->
                    guardListBean.userGiftPersonal?.let { userGiftPersonal ->
                        mAdapter.data.clear()
                        // Clearing before adding means each successful response replaces the list
                        // rather than appending to it.
                        mAdapter.notifyDataSetChanged()
                        for (item in userGiftPersonal) {
                            // 排名 4 及以后共用同一种 itemType
                            val itemType: Int = if (item.rowIndex < GuardListBean.NORMAL) {
                                item.rowIndex
                            } else {
                                GuardListBean.NORMAL
                            }
                            // The type is set on every entry before addData, so each item already
                            // carries its type when it is added.
                            item.setItemType(itemType)
                        }
                        mAdapter.addData(userGiftPersonal)
                    }
                }

                // 设置没有数据状态
                mAdapter.setEmptyView(getEmptyDataView())
            }
        })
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
            guard_my_list,
            false
        )

        view.setOnClickListener {
            refresh()
        }

        return view
    }


    override fun skipToTAHomeAction(item: GuardListBean.GuardRankBean, position: Int) {
        // When the sender id matches the stored user_id, the main screen opens with etCurrentItem
        // 4. Any other sender id goes through othersInformation first.
        if (item.userIdSend == SharePrefHelper.getString("user_id", "")) {
            val bundle = Bundle()
            bundle.putInt("etCurrentItem", 4)
            // 注入参数
            ARouterUtils.navigation("/main/MainActivity", bundle)
        } else {
            val body = TtRequestBody()
            body.userId = item.userIdSend
            herIndex = item.userIdSend
            getViewModel().othersInformation(body)
        }

    }


    override fun initListener() {
        mAdapter.setOnItemListener(this)
    }
}
