/*
 * Shows a gift-guard ranking for another user. The user id comes from shared preferences, and the
 * result is loaded through MeViewModel. The ranking arrives through the LiveData observed in
 * initViewModel. That observer fills an optional header with the user's own rank and replaces the
 * list held by GuardMyAdapter. Pull-to-refresh and a tap on the empty view both call requestData
 * again, and the same observer handles the new result.
 */
package com.taotao.risunjan.module_me.her.view

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.presenter.MeViewModel
import com.taotao.risunjan.module_me.me.view.adapter.GuardMyAdapter
import com.ycbjie.library.bean.GuardListBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.base.BaseLifeCycleActivity
import com.ycbjie.library.utils.loadCircleImgByGlide
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_her_guard.*

class HerGuardActivity : BaseLifeCycleActivity<MeViewModel>() {
    private lateinit var mAdapter: GuardMyAdapter
    // The adapter is built on this list; later updates go through mAdapter.data and addData.
    private var guardRankList: MutableList<GuardListBean.GuardRankBean> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_her_guard
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).titleBar(her_guard_title).init()
        her_guard_title.setCenterTitle("守护排行榜")
        her_guard_title.setCenterTitleColor(Color.BLACK)
        her_guard_title.setNavigationIcon(R.drawable.grey_back)

        requestData()
        rv_her_guard.layoutManager = LinearLayoutManager(this)
        initAdapter()
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        swipeLayout.setColorSchemeColors(Color.rgb(0xE9, 0x1E, 0x63))
        swipeLayout.setOnRefreshListener { refresh() }
    }

    private fun initAdapter() {
        mAdapter = GuardMyAdapter(guardRankList)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        rv_her_guard.adapter = mAdapter
    }

    private fun requestData() {
        val requestBody = TtRequestBody()
        // Whatever id was last saved under this key decides whose ranking is requested.
        requestBody.userId = SharePrefHelper.getString("get_her_user_id", "")
        viewModel.getUserGiftPersonal(requestBody)
    }

    override fun initViewModel() {
        viewModel.getUserGiftPersonalData.observe(this, Observer { getUserGiftPersonalData ->
            swipeLayout.isRefreshing = false
            if (getUserGiftPersonalData.success) {
                getUserGiftPersonalData.data?.let { data ->
                    // Hide the own-rank header when the server sends no rank info
                    if (data.rankingMessage.isEmpty()
                        && data.userFaceUrl.isEmpty()
                        && data.userName.isEmpty()) {
                        rl_rank.visibility = View.GONE
                    } else {
                        rl_rank.visibility = View.VISIBLE
                        iv_photo.loadCircleImgByGlide(data.userFaceUrl, R.drawable.avatar_default)
                        tv_name.text = data.userName
                        tv_rank_num.text = data.rankingMessage
                    }
                }

                getUserGiftPersonalData.data?.userGiftPersonal?.let {
                    // Clearing first makes a refresh replace the rows instead of adding a second
                    // copy after the old ones.
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                    it.forEach { bean ->
                        // Top three ranks get their own item types, the rest share NORMAL
                        bean.setItemType(if (bean.rowIndex < GuardListBean.NORMAL) {
                            bean.rowIndex
                        } else GuardListBean.NORMAL)
                    }
                    mAdapter.addData(it)
                }
                // This is set again after each successful response; BaseQuickAdapter shows it only
                // while the list has no rows.
                mAdapter.setEmptyView(getEmptyDataView())
            }
        })
    }

    private fun getEmptyDataView(): View {
        // Passing the RecyclerView as parent with attach false gives the view layout params
        // without adding it to the list.
        return layoutInflater.inflate(R.layout.view_custom_empty_data, rv_her_guard, false).apply {
            setOnClickListener {
                this@HerGuardActivity.refresh()
            }
        }
    }

    // This only requests again; the observer stops the spinner and swaps in the new rows.
    private fun refresh() {
        requestData()
    }

    override fun initListener() {
        super.initListener()
        her_guard_title.setNavigationOnClickListener { finish() }
    }
}
