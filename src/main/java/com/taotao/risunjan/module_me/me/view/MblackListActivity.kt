/*
 * Shows the user's blacklist in a pull-to-refresh list and lets them remove an entry. Loading goes
 * through requestDataSource, which builds a request of 10 per page and asks the presenter; the
 * presenter answers through requestUserBlackSuccess, which fills the list only for the first page.
 * Removal is a chain of calls: removeAction confirms and asks the server to unblock,
 * requestSetBlackAppUserSuccess then fetches that user's profile, and
 * requestUserInformationSuccess removes the user's IM account from the NIM blacklist before
 * dropping the row. The user id passes between these steps through the preference key
 * remove_black_id, and the row position through index.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.MblackListBean
import com.taotao.risunjan.module_me.me.model.bean.VisitParamBean
import com.taotao.risunjan.module_me.me.presenter.MblackListContract
import com.taotao.risunjan.module_me.me.presenter.MblackListPresenter
import com.taotao.risunjan.module_me.me.view.adapter.MblackListAdapter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.extend.toast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.MParameter
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_black_list.*

//黑名单
class MblackListActivity : BaseActivity(), MblackListContract.View, MblackListAdapter.MListener {

    private lateinit var presenter: MblackListPresenter
    private lateinit var mAdapter: MblackListAdapter
    private var shielding: MblackListBean? = null
    private var body = VisitParamBean()
    // Row position picked in removeAction, read back when the NIM removal succeeds so that the
    // same row is deleted.
    private var index = 0
    // Paging state: requestDataSource reads pageInfo.page, and both refresh and a tap on the empty
    // view call reset() before reloading.
    private var pageInfo = PageBean()
    override fun getContentView(): Int = R.layout.activity_black_list

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(title_bar)
            .init()

        //创建Presenter
        presenter = MblackListPresenter(this)
        title_bar.setCenterTitle("黑名单")
        title_bar.setNavigationIcon(R.drawable.grey_back)

        //创建黑名单的适配器
        mAdapter = MblackListAdapter()
        mAdapter.animationEnable = true
        mAdapter.setMListener(this)
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        //设置布局管理器
        rvList.layoutManager = LinearLayoutManager(this)
        //设置Adapter
        rvList.adapter = mAdapter


        //设置刷新颜色
        swipeLayout.setColorSchemeColors(Color.rgb(
            0xE9, 0x1E, 0x63))
        // A pull gesture goes through refreshMethod, which resets paging before requesting again.
        swipeLayout.setOnRefreshListener { refreshMethod() }

        //请求数据
        requestDataSource()
    }



    override fun initData() {

    }

    override fun initListener() {
        title_bar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun requestUserBlackSuccess(beanArray: List<MblackListBean>) {
        if(swipeLayout != null){
            swipeLayout.isRefreshing = false
        }
        // A response for any page other than the first only stops the spinner and changes no rows.
        if (pageInfo.isFirstPage()) {
            // Clearing before adding means a refresh replaces the rows instead of appending
            // duplicates.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            if(beanArray.isEmpty()){
                //数据为空，则进行空布局显示
                mAdapter.setEmptyView(getEmptyDataView())
            } else {
                mAdapter.addData(beanArray)
            }
            LogUtils.d("获取我的黑名单数据成功"+Gson().toJson(mAdapter.data))
        }
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        // A null or empty IM account id leaves no NIM user to unblock, so only a toast is shown
        // and the row stays.
        if(!bean.yunXinAccId.isNullOrEmpty()){
            NIMClient.getService(FriendService::class.java).removeFromBlackList(bean.yunXinAccId).setCallback(object :
                RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    ToastHelper.showToast(this@MblackListActivity,
                        "移出黑名单成功")
                    // The row is removed only after NIM confirms, so a failed or thrown call
                    // leaves the list unchanged.
                    mAdapter.data.removeAt(index)
                    mAdapter.notifyItemRemoved(index)
                    // Removing the last row switches to the empty view, which reloads when tapped.
                    if(mAdapter.data.isEmpty()){
                        mAdapter.setEmptyView(getEmptyDataView())
                    }
                }
                override fun onFailed(code: Int) {
                    ToastHelper.showToast(this@MblackListActivity, "移出黑名单失败，错误码："+code)
                }
                override fun onException(exception: Throwable) {
                    LogUtils.e("移出黑名单异常：" + exception.message)
                    ToastHelper.showToast(this@MblackListActivity, "移出黑名单失败")
                }
            })
        } else {
            toast("请求用户信息失败！")
        }

    }

    override fun requestSetBlackAppUserSuccess(bean: BaseResponse<String>) {
        // The server unblock must succeed before the profile is fetched; otherwise its message is
        // shown and the NIM blacklist is not touched.
        if(bean.success){

            val body = TtRequestBody()
            // Reads back the id that removeAction stored, so this step depends on that write
            // having happened first.
            body.userId = SharePrefHelper.getString("remove_black_id","")

            val token = SharePrefHelper.getString("tt_token", "")

            presenter?.requestUserInformation(body, token)

        } else {
            toast(bean.message)
        }
    }


    // Failures are only logged with the name of the failed request, and nothing is shown to the
    // user.
    override fun setError(message: String?, function: String) {
        LogUtils.e("报错请求为--------》"+function)
    }


    /**
     * 刷新方法
     */
    private fun refreshMethod() {
        // Load-more is switched off during a refresh, so only the reset first-page request runs.
        mAdapter.loadMoreModule?.isEnableLoadMore = false
        pageInfo.reset()
        requestDataSource()
    }

    /**
     * 请求数据
     */
    private fun requestDataSource() {
        if (NetworkUtils.isConnected()) {
            setRequestBody(pageInfo.page)
            val token = SharePrefHelper.getString("tt_token", "")
            presenter?.requestUserBlack(token,body)
        } else {
            toast(R.string.net_not_connect)
        }
    }

    private fun setRequestBody(page: Int) {
        // A new VisitParamBean is built for each request, so no field carries over from the
        // previous one; for example, page 1 gives pageSize 10 and pageIndex 1.
        body = VisitParamBean()
        body.pageSize = 10
        body.pageIndex = page
    }

    private fun getEmptyDataView(): View {
        // Passing rvList with attachToRoot false gives the view the list's layout params without
        // adding it to the list.
        val emptyView = layoutInflater.inflate(R.layout.view_custom_empty_data, rvList, false)
        // Tapping the empty view resets the paging state and requests the first page again.
        emptyView.setOnClickListener {
            pageInfo.reset()
            requestDataSource()
        }
        return emptyView
    }

    //移除黑名单用户
    override fun removeAction(item: MblackListBean, position: Int) {

        shielding = item
        index = position
        val dialog = RxDialogSureCancel(this)
        dialog.contentView.text = "确定要移除该用户吗？"
        dialog.sureView.setOnClickListener {
            if (NetworkUtils.isConnected()) {
                //移除黑名单
                SharePrefHelper.put("remove_black_id", item?.objectId)

                val parameter = MParameter()
                parameter.UserID = SharePrefHelper.getString("remove_black_id","")
                parameter.Type = "1"

                presenter?.obtainSetBlackAppUser(parameter)
                // The dialog closes whether or not a request was sent.
                dialog.cancel()
            } else {
                toast(getString(R.string.net_not_connect))
                dialog.cancel()
            }
        }
        dialog.cancelView.setOnClickListener {
            dialog.cancel()
        }
        dialog.show()

    }

}
