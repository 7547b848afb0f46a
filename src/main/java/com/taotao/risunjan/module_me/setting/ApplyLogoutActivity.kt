/*
 * Shows an account-cancellation notice fetched from the server, then logs the user out once they
 * confirm or a five-second countdown ends. initView creates the presenter and asks for the
 * dictionary entries under UserLogoutCode, sending the stored token. userLogoutCodeSuccess fills
 * in the title and text and starts the countdown. The confirm button and the countdown's end both
 * call postUserLogOut. postUserLogOutSuccess then either tears down the session and opens the
 * login screen, or shows the server's message. The other SettingContract.View callbacks have empty
 * bodies.
 */
package com.taotao.risunjan.module_me.setting

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.ns.yc.ycutilslib.activityManager.AppManager
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.setting.model.MySettingBean
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.presenter.SettingContract
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper

class ApplyLogoutActivity : BaseActivity<SettingPresenter>(), View.OnClickListener, SettingContract.View {
    /**
     * Request body reused for the dictionary lookup; its dictCode must be set before
     * userLogoutCode is called.
     */
    private val body: TtRequestBody = TtRequestBody()
    /**
     * Assigned in initView; the button handler and the countdown both use it, so neither may run
     * before initView.
     */
    private lateinit var presenter: SettingPresenter

    override fun onClick(v: View?) {

    }

    override fun getContentView(): Int {
        return R.layout.activity_apply_logout
    }

    override fun initView() {
        presenter = SettingPresenter(this)
        body.dictCode = "UserLogoutCode";
        // The reply arrives in userLogoutCodeSuccess, which is the only place the countdown is
        // started.
        presenter.userLogoutCode(body, SharePrefHelper.getString("tt_token", ""))
    }

    override fun initData() {

    }

    override fun initListener() {
        findViewById<TextView>(R.id.success_btn).setOnClickListener {
            // Cancelling first keeps the countdown from sending a second logout request after this
            // manual one.
            downTimer.cancel()
            presenter.postUserLogOut()
        }
    }

    override fun onDestroy() {
        // Stops a running countdown so onFinish cannot call the presenter after the screen is
        // gone.
        downTimer.cancel()
        super.onDestroy()
    }

    override fun setError(message: String?, function: String) {

    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {

    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {

    }

    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {

    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {

    }

    /**
     * Reads index 1, so the list must hold at least two entries; that entry supplies both the
     * title and the body text.
     */
    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {
        findViewById<TextView>(R.id.tv_title).text = bean[1].itemname
        findViewById<TextView>(R.id.tv_text).text = bean[1].itemvalue
        downTimer.start()
    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {
        if (bean.success) {
            val authService = NIMClient.getService(AuthService::class.java)
            authService.logout()
            NimUIKit.logout()
            // clear wipes every stored value, including the token. The flags below are written
            // afterwards so that they survive the wipe.
            SharePrefHelper.clear()
            SharePrefHelper.put("first_splash", false)
            SharePrefHelper.put("TheFirstTime", true)
            SharePrefHelper.put("is_login", false)
            // Each need_fresh key is set to the same marker value.
            SharePrefHelper.put("need_fresh1", "need_fresh")
            SharePrefHelper.put("need_fresh2", "need_fresh")
            SharePrefHelper.put("need_fresh3", "need_fresh")
            SharePrefHelper.put("need_fresh4", "need_fresh")
            SharePrefHelper.put("need_fresh5", "need_fresh")
            val bundle = Bundle()
            bundle.putString("from_witch_one", "/main/MainActivity")
            bundle.putString("need_fresh", "need_fresh")
            // Passes the main-screen route as from_witch_one, together with a refresh flag, to the
            // login screen.
            ARouterUtils.navigation("/login/NewLoginActivity", bundle)
            LogUtils.e("SettingActivity -----------》 关闭应用")
            // Closes every activity that AppManager tracks, including this one.
            AppManager.getAppManager().finishAllActivity()
        } else {
            // On failure the session and stored values are left untouched, and only the server
            // message is shown.
            val toast = Toast.makeText(this, bean.message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {

    }

    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {

    }

    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {

    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {

    }

    // Logs out automatically once the 5-second countdown ends
    var downTimer: CountDownTimer = object : CountDownTimer(5000, 1000) {
        // Fires 5000 ms after start. onTick does nothing, so no remaining time is shown.
        override fun onFinish() {
            presenter.postUserLogOut()
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }
}
