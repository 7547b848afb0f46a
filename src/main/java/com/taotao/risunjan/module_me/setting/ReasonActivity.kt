/*
 * Lists the reasons for cancelling an account, fetched from a dictionary lookup, and leads the
 * user through applying for account logout. initView builds the list and starts the first
 * dictionary request. SettingPresenter answers through the SettingContract.View callbacks:
 * postSeachDictSuccess fills the list and setError stops the refresh spinner. Tapping a reason
 * stores its item name and asks the presenter for a second dictionary code, and
 * userLogoutCodeSuccess shows a ReasonDialog built from that answer. Confirming the dialog sends
 * the stored reason with postApplyLogout, and a successful response opens ApplyLogoutActivity.
 */
package com.taotao.risunjan.module_me.setting

import android.app.Dialog
import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.setting.adapter.ReasonAdapter
import com.taotao.risunjan.module_me.setting.model.MySettingBean
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.presenter.SettingContract
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar
import com.ycbjie.library.widget.TryCrashLinearLayout

import kotlinx.android.synthetic.main.activity_reason.*

import org.jetbrains.anko.internals.AnkoInternals

class ReasonActivity :  BaseActivity<SettingPresenter>(),  View.OnClickListener ,
    SettingContract.View {

    private lateinit var presenter:SettingPresenter
    private lateinit var adapter: ReasonAdapter
    /**
     * Request body shared by both dictionary lookups. Each caller overwrites dictCode just before
     * sending, so the request sent last decides its value.
     */
    private var body = TtRequestBody()
    /**
     * Item name of the last tapped reason. It stays empty until an item is clicked and is read
     * later, when the dialog is confirmed.
     */
    private var reason:String = ""

    override fun getContentView(): Int {
        return R.layout.activity_reason
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(title_setting).init()
        // The presenter has to be created here, before requestData runs at the end of this method.
        presenter = SettingPresenter(this)
        val titleBar: RisunTitleBar =findViewById(R.id.title_setting)
        titleBar.setCenterTitle("注销账号")
        findViewById<RisunTitleBar>(R.id.title_setting).setNavigationIcon(R.drawable.grey_back)
        // Title color follows the stored user gender
        if(SharePrefHelper.getString("user_sex","男") == "男"){
            tv_title.setTextColor(Color.parseColor("#73B0F6"))
        }else{
            tv_title.setTextColor(Color.parseColor("#FFE395D5"))
        }
        recycler_list.layoutManager = TryCrashLinearLayout(this)
        adapter = ReasonAdapter()
        adapter.animationEnable = true
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        recycler_list.adapter = adapter
        swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        swipeLayout.setOnRefreshListener { refresh() }

        // Shows the spinner for the first load; postSeachDictSuccess or setError hides it again.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true)
        }

        requestData()
    }

    fun requestData() {
        // Both the first load and refresh come through here, so the shared body is reset to this
        // code even after an item click changed it.
        body.dictCode = "UserLogoutReasonCode"
        presenter.postSeachDict(body,SharePrefHelper.getString("tt_token",""))
    }

    override fun initData() {
    }

    override fun initListener() {
        findViewById<RisunTitleBar>(R.id.title_setting).setNavigationOnClickListener(View.OnClickListener { finish() })

        // A tap records the reason, then fetches the dialog content for the UserLogoutCode entry.
        // The cast expects the adapter to hold DataBaseBean items.
        adapter.setOnItemClickListener { adapter, view, i ->
            var data = adapter.getItem(i) as DataBaseBean
            reason = data.itemname
            body.dictCode = "UserLogoutCode"
            presenter.userLogoutCode(body,SharePrefHelper.getString("tt_token",""))
        }
    }

    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {
        // Only the first returned entry is used: its itemname becomes the dialog title and its
        // itemvalue the body text, so the list needs at least one element.
        ReasonDialog.Builder(this)
            .setTitle_2(bean[0].itemname)
            .setText_2(bean[0].itemvalue)
            .setOnSubmitListener(object : ReasonDialog.OnSubmitListener {
                override fun onClick(dialog: Dialog) {
                    // A fresh body carries only the logout reason and leaves the shared body's
                    // dictCode as it was.
                    val body = TtRequestBody()
                    body.logoutReason = reason
                    presenter.postApplyLogout(body,SharePrefHelper.getString("tt_token",""))
                    dialog.dismiss()
                }
            }).setOnCancelListener(object : ReasonDialog.OnCancelListener {
                override fun onClick(dialog: Dialog) {
                    dialog.dismiss()
                }
            }).create().show()
    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false)
        }
        // Load-more is switched back on here after refresh turned it off. The safe call skips this
        // when the adapter has no load-more module.
        adapter.loadMoreModule?.isEnableLoadMore = true
        // Old items are cleared before new ones are added, so each response replaces the list
        // instead of appending to it. An empty response shows the tappable empty view instead.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        if (bean.isEmpty()) {
            adapter.setEmptyView(emptyDataView)
        } else {
            adapter.addData(bean)
        }
    }

    /**
     * A new empty view is inflated on every read, and tapping it reloads the list.
     */
    private val emptyDataView: View
        get() {
            val noDataView: View = layoutInflater.inflate(R.layout.view_custom_empty_data, recycler_list, false)
            noDataView.setOnClickListener(View.OnClickListener { refresh() })
            return noDataView
        }

    private fun refresh() {
        adapter.loadMoreModule?.isEnableLoadMore = false
        requestData()
    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
        // On success the screen opens ApplyLogoutActivity with no extras; otherwise the server
        // message is shown as a toast.
        if (bean.isSuccess) {
            AnkoInternals.internalStartActivity(this, ApplyLogoutActivity::class.java, arrayOf())
        } else {
            CustomToast.showToast(bean.message)
        }
    }

    override fun onClick(v: View?) {
    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {

    }

    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {

    }

    /**
     * Any failed request stops the spinner and shows the message as a toast when there is one.
     */
    override fun setError(message: String?, function: String) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false)
        }
        message?.let { CustomToast.showToast(it) }

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {

    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {

    }

    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {

    }

    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {

    }

    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {

    }


}
