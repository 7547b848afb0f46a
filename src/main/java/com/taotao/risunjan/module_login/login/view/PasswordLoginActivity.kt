/*
 * Drives a phone-and-password login screen: it checks both fields, calls mvpLoginAccount, then
 * fetches the user profile through FillInforPresenter. A complete profile leads to a fresh login
 * to the NetEase IM SDK with the profile's account and token, then to a JPush registration ID
 * upload through LoginPresenter. Only a successful upload sets the push alias, stores the login
 * state and opens the main screen. An incomplete profile goes to InputInformationActivity instead.
 * userBean carries the profile from the fetch to the final save, so getUserDataSuccess must run
 * before JGRegisterIDUpdateSuccess.
 */
package com.taotao.risunjan.module_login.login.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.taotao.risunjan.library.jpush.JPushUtil
import com.taotao.risunjan.library.nim.DemoCache
import com.taotao.risunjan.library.nim.config.preference.UserPreferences
import com.taotao.risunjan.module_login.R
import com.taotao.risunjan.module_login.login.presenter.FillInforContract
import com.taotao.risunjan.module_login.login.presenter.FillInforPresenter
import com.taotao.risunjan.module_login.login.presenter.LoginContract
import com.taotao.risunjan.module_login.login.presenter.LoginPresenter
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.LoginFirstBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.mvpLoginAccount
import com.ycbjie.library.network.toLog
import com.ycbjie.library.utils.SPHelper
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar

import java.io.Serializable

import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONException
import org.json.JSONObject

class PasswordLoginActivity : BaseActivity<LoginPresenter>(), FillInforContract.View, View.OnClickListener, LoginContract.View {

    /**
     * Null until getUserDataSuccess runs; JGRegisterIDUpdateSuccess later stores it under
     * "user_data" as a Serializable.
     */
    var userBean: PersonalInformationBean? = null
    /** Error Tag*/
    private val tAG = "PasswordLoginActivity"
    /**
     * Holds the pending IM login so a repeated attempt can abort the earlier one before starting
     * again.
     */
    private var loginRequest: AbortableFuture<LoginInfo>? = null
    /**
     * Message code for alias requests, kept apart from the 0 and 1 codes that mHandler also
     * handles.
     */
    private val MSG_SET_ALIAS = 1001
    /**
     * Read by the MSG_SET_ALIAS branch when the message is handled, not when it is sent, so it
     * only has to be assigned by the time the looper delivers the message.
     */
    private var mAliasCallback: TagAliasCallback? = null
    /**
     * Created in initView; login's success block uses it, so initView must run before the login
     * button can be pressed.
     */
    private lateinit var fillpresenter: FillInforPresenter
    private var PAGE_PARENT: String = ""


    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs the
     * activity. The anonymous subclass keeps a reference to the activity, and onDestroy clears its
     * queue.
     */
    @SuppressLint("HandlerLeak")
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    // Code 0 expects a JSONObject in obj and only logs it when a nickname key is
                    // present.
                    val jsonObject = msg.obj as JSONObject
                    if (jsonObject.has("nickname")) {
                        try {
                            ELog.d(tAG, "QQ登录返回信息" + Gson().toJson(jsonObject))
                            ELog.d(tAG, "QQ昵称--------->" + jsonObject.getString("nickname"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                1 -> {
                }
                MSG_SET_ALIAS -> {
                    ELog.d(tAG, "Set alias in handler.")
                    // Passes the alias from obj and no tags. mAliasCallback receives the result
                    // code, which decides on a retry in setUserAlias.
                    JPushInterface.setAliasAndTags(applicationContext, msg.obj as String, null, mAliasCallback)
                }
            }
        }
    }

    /**
     * A second LoginPresenter bound to this view, used here only for the registration ID upload.
     */
    private val presenter: LoginPresenter by lazy { LoginPresenter(this) }


    override fun initData() {
    }

    override fun getContentView(): Int {
        return R.layout.activity_password_login
    }

    override fun initView() {
        // Adds padding for the status bar to the title bar before the title text and colours are
        // set.
        ImmersionBar.with(this)
                .titleBar(findViewById<RisunTitleBar>(R.id.title_bar))
                .init()
        findViewById<RisunTitleBar>(R.id.title_bar).setNavigationIcon(R.drawable.login_back)
        findViewById<RisunTitleBar>(R.id.title_bar).setCenterTitle("密码登录")
        findViewById<RisunTitleBar>(R.id.title_bar).setCenterTitleColor(Color.WHITE)

        ARouterUtils.injectActivity(this)

        //初始化并绑定view层
        fillpresenter = FillInforPresenter(this)
    }

    override fun initListener() {
        findViewById<Button>(R.id.btn_password_login)!!.setOnClickListener(this)
        // The title bar's back arrow and onBackPressed both open NewLoginActivity with the same
        // two extras, then close this screen.
        findViewById<RisunTitleBar>(R.id.title_bar).setNavigationOnClickListener {
            val bundle = Bundle()
            bundle.putString("from_witch_one", "/main/MainActivity")
            bundle.putString("need_fresh", "")
            ARouterUtils.navigation("/login/NewLoginActivity", bundle)
            finish()
        }
    }

    /**
     * Second step of login: this runs once the profile fetch started from login succeeds.
     */
    override fun getUserDataSuccess(bean: PersonalInformationBean) {
        userBean = bean
        if (bean != null) {
            if (bean.isPerfect) {
                ELog.d(tAG, "极光推送RID------------>" + JPushInterface.getRegistrationID(applicationContext))
                //已经完善
                //做一次登出
                NIMClient.getService(AuthService::class.java).logout()
                NimUIKit.logout()
                startLoginNim(bean.yunXinAccId, bean.yunXinToken)
            } else {
                // An incomplete profile leaves this screen for InputInformationActivity with no
                // extras.
                AnkoInternals.internalStartActivity(this, InputInformationActivity::class.java, arrayOf())
                finish()
            }
        }

    }

    /**
     * 保存登录信息
     */
    private fun saveLoginInfo(account: String?, token: String?) {
        // The IM token is stored under the "yunXinLoginPassword" key.
        SPHelper.put("yunXinLoginAccount", account)
        SPHelper.put("yunXinLoginPassword", token)
    }


    /**
     * The IM callbacks continue the chain: on success they save the account, set up notifications
     * and upload the JPush registration ID.
     */
    private fun startLoginNim(account: String?, token: String?) {
        // 登录
        if (loginRequest != null) {
            loginRequest!!.abort()
        }
        ELog.d(tAG, "account:" + account)
        loginRequest = NimUIKit.login(LoginInfo(account, token), object : RequestCallback<LoginInfo?> {
            override fun onSuccess(param: LoginInfo?) {
                DemoCache.setAccount(account)
                saveLoginInfo(account, token)
                // 初始化消息提醒
                initNotificationConfig()
                if (NetworkUtils.isConnected()) {
                    ELog.d(tAG, "NetworkUtilsIsConnected")
                    val body = TtRequestBody()
                    body.setRegisterID(JPushInterface.getRegistrationID(applicationContext))
                    // An empty string is sent when no "tt_token" was stored.
                    val userToken: String = SharePrefHelper.getString("tt_token", "")
                    presenter.JGRegisterIDUpdate(body, userToken)
                } else {
                    ELog.d(tAG, "NetworkUtilsNotIsConnected")
                    CustomToast.showToast(R.string.net_not_connect)
                }
            }

            override fun onFailed(code: Int) {
                ELog.d(tAG, "code:" + code)
                // Codes 302 and 404 get the generic login-failed text. Any other code is shown
                // with its number, for example "登录失败: 408".
                if (code == 302 || code == 404) {
                    CustomToast.showToast(R.string.login_failed)
                } else {
                    CustomToast.showToast("登录失败: $code")
                }
            }

            override fun onException(exception: Throwable) {
                ELog.d(tAG, "code:" + exception.toLog())
                CustomToast.showToast(R.string.login_exception)
            }
        })
    }

    /**
     * Applies the stored notification toggle and status-bar settings to the IM SDK.
     */
    private fun initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle())

        // 加载状态栏配置
        var statusBarNotificationConfig = UserPreferences.getStatusConfig()
        // With no saved status-bar config, the default from DemoCache is used and also saved, so
        // later calls find one in preferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig()
            UserPreferences.setStatusConfig(statusBarNotificationConfig)
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig)
    }

    /**
     * The remaining FillInforContract and LoginContract callbacks below have empty bodies on this
     * screen. This includes setError, so errors reported through it give no feedback here.
     */
    override fun furtherInformationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    override fun getPhoneByTokenSuccess(bean: BaseResponse<LoginFirstBean.LoginDetail>) {
    }

    override fun tryOAuthSuccess(bean: JsonObject) {
    }

    override fun requestSexCodeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
    }

    override fun postPrivacyPolicyPublicSuccess(body: MutableList<DataBaseBean>) {
    }

    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
    }



    override fun setError(message: String?, function: String) {
    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {
    }

    /**
     * Last step of login: only a successful registration ID upload marks the user as logged in and
     * leaves for the main screen. A failure shows the server message and keeps this screen open.
     */
    override fun JGRegisterIDUpdateSuccess(bean: BaseResponse<String>) {
        if (bean.isSuccess) {
            //设置别名
            setUserAlias()
            SharePrefHelper.put("is_login", true)
            ELog.d("userBean", userBean.toString())
            SharePrefHelper.put("user_data", userBean as Serializable?)
            SharePrefHelper.put("mNotLogin",true)
            val bundle = Bundle()
            // The main screen receives item index 0 under "etCurrentItem".
            bundle.putInt("etCurrentItem", 0)
            ARouterUtils.navigation("/main/MainActivity", bundle)
            finish()
        } else {
            ELog.i("上传 / 更新激光 RegisterID 失败提示" + bean.message)
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setUserAlias() {
        // The alias is the stored "user_id". A missing value or one rejected by
        // JPushUtil.isValidTagAndAlias stops here, and no message is queued.
        val alias: String? = SharePrefHelper.getString("user_id")
        if (!JPushUtil.isValidTagAndAlias(alias)) {
            ELog.i("别名格式不对，为大小写字母，数字，下划线")
            return
        }
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));

        // Result codes: 0 logs success. 6002 queues the same alias again after 1000 * 60 = 60000
        // ms, and every further 6002 queues another attempt with no limit in this code. Any other
        // code is logged with its number.
        mAliasCallback = TagAliasCallback { responseCode, alias, tags ->
            var logs: String;
            when (responseCode) {
                0 -> {
                    logs = "推送别名设置成功"
                    ELog.i(tAG, logs)
                }
                6002 -> {
                    logs = "推送别名和分组设置超时，60s后将重试"
                    ELog.i(tAG, "推送别名和分组设置超时，60s后将重试")
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                            1000 * 60)
                }
                else -> {
                    logs = "推送别名、分组设置失败，错误码码:$responseCode"
                    ELog.i(tAG, logs)
                }
            }
            // Every result, including success, is shown to the user as a toast.
            JPushUtil.showToast(logs, applicationContext)
        }

    }

    /**
     * Only the login button is handled. A null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_password_login -> {
                val phone = findViewById<EditText>(R.id.edit_phone)!!.text.toString()
                val password = findViewById<EditText>(R.id.edit_password)!!.text.toString()
                // The phone number is checked first, so with both fields empty only the phone
                // message appears. Text is not trimmed, so spaces alone pass the check.
                when {
                    phone.isEmpty() -> {
                        CustomToast.showToast("手机号码不可为空")
                    }
                    password.isEmpty() -> {
                        CustomToast.showToast("登录密码不可为空")
                    }
                    else -> {
                        login(phone, password)
                    }
                }
            }
        }
    }

    /**
     * First step of login. On success the profile is fetched with the token stored under
     * "tt_token", which leads to getUserDataSuccess. Offline, only a toast is shown.
     */
    private fun login(name: String, pwd: String) {
        mvpLoginAccount(
                LoginPresenter::class.java,
                name,
                pwd,
                successBlock = {
                    if (NetworkUtils.isConnected()) {
                        fillpresenter.getUserData(SharePrefHelper.getString("tt_token", ""))
                    } else {
                        CustomToast.showToast(R.string.net_not_connect)
                    }
                },
                failBlock = {
                    val bean = it?.body()
                    val message = bean?.message
                    if (message != null) {
                        // A toast appears only when the failed response has a body with a non-null
                        // message. Otherwise the failure is silent.
                        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
        )
    }

    override fun onDestroy() {
        // Drops queued alias requests, including a pending 60-second retry, so none reaches JPush
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super.onBackPressed finishes the activity. The navigation below still runs afterwards,
        // matching the title-bar back arrow.
        super.onBackPressed()
        val bundle = Bundle()
        bundle.putString("from_witch_one", "/main/MainActivity")
        bundle.putString("need_fresh", "")
        ARouterUtils.navigation("/login/NewLoginActivity", bundle)
        finish()
    }
}
