/*
 * Runs the login screen, which offers carrier one-tap phone login through PhoneNumberAuthHelper,
 * WeChat authorization, and links to the password and account login screens, each allowed only
 * after the agreement toggle is on. In the one-tap path, sdkInit checks the device and
 * pre-fetches, getLoginToken opens the auth page, and the token goes through getResultWithToken to
 * the presenter, whose getPhoneByTokenSuccess calls login. A successful login fetches user data
 * through FillInforPresenter, and getUserDataSuccess either sends an incomplete profile to
 * InputInformationActivity or logs into NetEase IM. After the IM login, the JPush registration ID
 * is uploaded, and JGRegisterIDUpdateSuccess sets the push alias, stores login flags in
 * SharePrefHelper and navigates to PAGE_PARENT. WeChat codes arrive as EventBus events and go to
 * tryOAuth, and QQ login has its own callbacks that report through mHandler.
 */
package com.taotao.risunjan.module_login.login.view

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.taotao.risunjan.library.jpush.JPushUtil
import com.taotao.risunjan.library.nim.DemoCache
import com.taotao.risunjan.library.nim.config.preference.UserPreferences
import com.taotao.risunjan.library.utils.QQLoginUtil
import com.taotao.risunjan.module_login.R
import com.taotao.risunjan.module_login.base.AppUtils
import com.taotao.risunjan.module_login.base.AuthPageConfig
import com.taotao.risunjan.module_login.base.BaseUIConfig
import com.taotao.risunjan.module_login.base.ExecutorManager
import com.taotao.risunjan.module_login.login.model.bean.OAuthFirstBean
import com.taotao.risunjan.module_login.login.model.bean.OAuthSecondBean
import com.taotao.risunjan.module_login.login.presenter.FillInforContract
import com.taotao.risunjan.module_login.login.presenter.FillInforPresenter
import com.taotao.risunjan.module_login.login.presenter.LoginContract
import com.taotao.risunjan.module_login.login.presenter.LoginPresenter
import com.tencent.connect.UserInfo
import com.tencent.connect.common.Constants
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.open.log.SLog
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.bean.WeChatBean
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.LoginFirstBean
import com.ycbjie.library.network.bean.OAuthBindBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.bean.PhoneTokenBean
import com.ycbjie.library.network.mvpLoginAccount
import com.ycbjie.library.network.toLog
import com.ycbjie.library.utils.SPHelper
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.UIHelper

import kotlinx.android.synthetic.main.activity_new_login.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import org.json.JSONException
import org.json.JSONObject

/**
 *  新版登录页面
 *  @ClassName NewLoginActivity
 */
@Route(path = "/login/NewLoginActivity")
class NewLoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View, View.OnClickListener,
    FillInforContract.View {
    override fun getContentView(): Int = R.layout.activity_new_login
    /**
     * Holds the most recent one-tap token, set in onTokenSuccess when the result code is 600000,
     * just before it is passed to getResultWithToken.
     */
    var token: String? = null
    val TAG = "NewLoginActivity"
    /**
     * Filled from the CHANNEL manifest meta-data in getResultWithToken and sent to the server
     * together with the one-tap token.
     */
    private var channel = ""
    /**
     * Set to false only by the environment-check failure callback in sdkInit, after which the
     * phone_login button releases the auth UI config instead of requesting a token.
     */
    private var sdkAvailable = true
    /**
     * Built in initView from mPhoneNumberAuthHelper, so sdkInit has to run first; configAuthPage
     * is called before each token request and release after each success or failure.
     */
    var mUIConfig: AuthPageConfig? = null
    /**
     * Set in getUserDataSuccess and written to preferences again in JGRegisterIDUpdateSuccess, so
     * it must be assigned before the registration-ID callback arrives.
     */
    var userBean: PersonalInformationBean? = null
    /**
     * This instance loads the privacy-policy URLs and sends the phone token, while the lazy
     * presenter below handles tryOAuth and JGRegisterIDUpdate; both report back to this activity
     * as their view.
     */
    private var loginpresent = LoginPresenter(this)
    /**
     * Assigned in initView; the login success lambda calls it, so login must not run before
     * initView.
     */
    private lateinit var fillpresenter: FillInforPresenter
    /**
     * Dialog dismissed by getUserDataSuccess, setError and tryOAuthSuccess; it is separate from
     * mProgressDialog, which serves only the one-tap flow.
     */
    private lateinit var pd: ProgressDialog
    private val presenter by lazy { LoginPresenter(this) }

    /**
     * Receives WeChatBean events on the posting thread (POSTING mode). Only non-null events with
     * type 1 go on: the WeChat code is wrapped in an OAuthBindBean with type "Wechat" and sent to
     * tryOAuth, whose result arrives in tryOAuthSuccess. All other events are logged and ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    fun onMoonEvent(evBean: WeChatBean?) {
        ELog.i(TAG, "onMoonEvent：" + Gson().toJson(evBean))
        if (evBean != null && evBean.type == 1) {
            val bean = OAuthBindBean()
            bean.oAuthType = "Wechat"
            bean.code = evBean.wechatCode
            presenter.tryOAuth(bean)
        }
    }

    /**
     * Unregisters from EventBus as soon as the screen finishes, so WeChat events posted after
     * leaving no longer reach it; onDestroy checks isRegistered before unregistering.
     */
    override fun finish() {
        super.finish()
        EventBus.getDefault().unregister(this);

    }

    /**
     * Registers for EventBus first so WeChat results can be delivered, then runs sdkInit before
     * BaseUIConfig.init because the UI config is built from the mPhoneNumberAuthHelper that
     * sdkInit creates.
     */
    override fun initView() {
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
            .titleBar(tool)
            .init()
        //本机号码一键登录SDK初始化
        sdkInit()
        //授权页配置
        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper)
        fillpresenter = FillInforPresenter(this)
        ARouterUtils.injectActivity(this)
        // The privacy-policy request fills url1 and url2 in postPrivacyPolicyPublicSuccess;
        // onStart repeats it so the links are refreshed each time the screen becomes visible.
        loginpresent.postPrivacyPolicyPublic()
        pd = ProgressDialog(this)
        pd.setCanceledOnTouchOutside(false)
        pd.setOnCancelListener { dialog ->
            ELog.i(TAG + "EMClient.getInstance().onCancel")
            // Resets the QQ progress flag when the user cancels the dialog.
            progressShow = false
        }
        pd.setMessage(getString(R.string.login_state))
        // The checkbox's enabled state, not its checked state, serves as the agreement flag. It is
        // restored from "agree_state", which defaults to false, so a new install starts with every
        // login path blocked.
        checkbox.isEnabled = SharePrefHelper.getBoolean("agree_state", false)
    }


    override fun onStart() {
        super.onStart()
        loginpresent.postPrivacyPolicyPublic()
    }

    override fun initListener() {
        tv_agree_second.setOnClickListener(this)
        tv_agree_four.setOnClickListener(this)
        phone_login.setOnClickListener(this)
        tv_user_login.setOnClickListener(this)
        tv_weChat_login.setOnClickListener(this)
        password_login.setOnClickListener(this)
        agree_layout.setOnClickListener(this)
    }

    private var PAGE_PARENT: String = ""
    /**
     * Picks the route to open after a full login. The "from_witch_one" extra is used when present,
     * and "/main/MainActivity" is the fallback when the extra or the intent is missing;
     * JGRegisterIDUpdateSuccess navigates to PAGE_PARENT.
     */
    override fun initData() {
        val intent = intent
        if (intent != null) {
            if (intent.getStringExtra("from_witch_one") != null) {
                PAGE_PARENT = intent.getStringExtra("from_witch_one")!!
            } else {
                PAGE_PARENT = "/main/MainActivity"
            }
            ELog.d(
                TAG,
                "上级页面传值---->" + intent.getStringExtra("from_witch_one")
            )
        } else {
            PAGE_PARENT = "/main/MainActivity"
        }
    }

    /**
     * Each login button first checks checkbox.isEnabled and shows a toast instead of continuing
     * when the agreement is off; the agreement row only toggles and saves that flag.
     */
    override fun onClick(v: View) {
        when (v.id) {
            //用户协议和隐私保护政策
            R.id.agree_layout -> {
                // Flips and saves the flag under "agree_state", so the next launch restores the
                // same choice in initView.
                checkbox.isEnabled = !checkbox.isEnabled
                SharePrefHelper.put("agree_state", checkbox.isEnabled)
            }
            //密码登录
            R.id.password_login ->
                if (checkbox.isEnabled != true) CustomToast.showToast("请先勾选同意《用户协议》和《隐私协议》")
                else {
                    // The password screen replaces this one instead of stacking on top of it.
                    startActivity<PasswordLoginActivity>()
                    finish()
                }
            //用户协议
            R.id.tv_agree_second -> startActivity(intentFor<WebViewActivity>(
                "WEB_URL" to url1,
                "WEB_SOURCE" to "用户使用协议"
            ))
            //私密协议
            R.id.tv_agree_four -> startActivity(intentFor<WebViewActivity>(
                "WEB_URL" to url2,
                "WEB_SOURCE" to "用户隐私政策"
            ))

            R.id.tv_weChat_login -> {
                if (checkbox.isEnabled != true) CustomToast.showToast("请先勾选同意《用户协议》和《隐私协议》")
                else {
                    // reg2WeChat has to come first because it assigns the lateinit api that
                    // startWeChatLogin reads.
                    reg2WeChat()
                    startWeChatLogin()
                }
            }
            R.id.tv_user_login -> {
                if (checkbox.isEnabled != true)
                    CustomToast.showToast("请先勾选同意《用户协议》和《隐私协议》")
                else {
                    // Clears the WeChat flags that tryOAuthSuccess sets (wechat_login true and the
                    // stored openOAuthId) before opening the same "/login/LoginActivity" route for
                    // plain account login.
                    SharePrefHelper.put("wechat_login", false)
                    SharePrefHelper.put("wechat_openOAuthId", "")
                    val bundle = Bundle()
                    bundle.putString("from_witch_one", "/main/MainActivity")
                    bundle.putString("need_fresh", "")
                    ARouterUtils.navigation("/login/LoginActivity", bundle)
                    finish()
                }
            }
            //手机号一键登录
            R.id.phone_login ->
                if (checkbox.isEnabled != true)
                    Toast.makeText(this, "请先勾选同意《用户协议》和《隐私协议》", Toast.LENGTH_SHORT).show()
                else {
                    if (sdkAvailable) {
                        // Passes 5000 as the SDK timeout; the result arrives in the
                        // TokenResultListener installed inside getLoginToken.
                        getLoginToken(5000)
                    } else {
                        // When the environment check has failed, the button only releases the auth
                        // UI config and requests no token.
                        mUIConfig!!.release()
                    }
                }
        }
    }

    //一键登录加载框
    fun showLoadingDialog(hint: String?) {
        // Creates the spinner dialog only once and reuses it, updating the message on each call;
        // it is cancelable so Back can dismiss it.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
            mProgressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
        mProgressDialog?.setMessage(hint)
        mProgressDialog?.setCancelable(true)
        mProgressDialog?.show()
    }

    override fun hideLoadingDialog() {
        // Does nothing if the dialog was never created, so token callbacks can call it
        // unconditionally.
        if (mProgressDialog != null) mProgressDialog!!.dismiss()
    }

    /**
     * Builds a TextView that is 50dp tall, sits 450dp below the top and is centered horizontally
     * (-1 is RelativeLayout's TRUE); the color -0x666667 is the opaque gray 0xFF999999 in two's
     * complement.
     */
    private fun initDynamicView(): View {
        val textView = TextView(this)
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            AppUtils.dp2px(this, 50f)
        )
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1)
        params.setMargins(0, AppUtils.dp2px(this, 450f), 0, 0)
        textView.text = "-----  自定义view  -----"
        textView.setTextColor(-0x666667)
        textView.textSize = 13f
        textView.layoutParams = params
        return textView
    }

    private var mTokenResultListener: TokenResultListener? = null
    /**
     * Configures the auth page, installs a fresh result listener with setAuthListener (replacing
     * the check listener from sdkInit for later callbacks), requests the token, and then shows the
     * loading dialog. The dialog is hidden by the first success or failure callback.
     */
    fun getLoginToken(timeOut: Int) {
        mUIConfig!!.configAuthPage()
        mTokenResultListener = object : TokenResultListener {
            override fun onTokenSuccess(s: String) {
                hideLoadingDialog()
                try {
                    val ret = JSON.parseObject(s, TokenRet::class.java)
                    // Code 600001 only reports that the auth page opened, so it is logged and the
                    // flow waits for the token callback.
                    if ("600001" == ret.code) { //唤起授权页，成功
                        ELog.i(TAG, "唤起授权页成功：$s")
                    }
                    // Code 600000 carries the token. It is stored and sent on, and the UI config
                    // is released here and again on the UI thread inside getResultWithToken.
                    if ("600000" == ret.code) {   //获取token成功
                        ELog.i(TAG, "获取token成功")
                        token = ret.token
                        getResultWithToken(token)
                        mUIConfig!!.release()
                    }
                } catch (e: Exception) {
                    // Parse errors are only logged, and the auth page is left as it is.
                    toLog(e, TAG)
                }
            }

            override fun onTokenFailed(s: String) {
                ELog.i(TAG, "获取token失败：$s")
                hideLoadingDialog()
                try {
                    // Declared nullable, so the safe calls below fall through to the generic
                    // branch when parsing yields null.
                    val ret: TokenRet? = JSON.parseObject(s, TokenRet::class.java)
                    //终端上报：对应错误码[600008]
                    if ("600008" == ret?.code) {
                        // Posted to the UI thread because it changes a view from inside an SDK
                        // callback.
                        runOnUiThread { phone_login.setBackgroundResource(R.drawable.shape_phone_unlogin) }
                        Toast.makeText(
                            applicationContext,
                            "需打开手机“移动数据” 才可使用“本机号码一键登录”",
                            Toast.LENGTH_LONG
                        ).show()
                    } else if ("700000" != ret?.code){
                        Toast.makeText(
                            applicationContext,
                            "一键登录失败切换到其他手机号登录方式",
                            Toast.LENGTH_LONG
                        ).show()
                        hideLoadingDialog()
                        mPhoneNumberAuthHelper?.quitLoginPage()
                    }
                    // Every parseable failure releases the UI config, so the next getLoginToken
                    // call starts with configAuthPage again.
                    mUIConfig!!.release()
                } catch (e: Exception) {
                    toLog(e, TAG)
                }
            }
        }
        mPhoneNumberAuthHelper!!.setAuthListener(mTokenResultListener)
        mPhoneNumberAuthHelper!!.getLoginToken(this, timeOut)
        showLoadingDialog("正在唤起授权页")

    }

    /**
     * Reads a string from the application's manifest meta-data and returns "" only when the
     * package lookup throws NameNotFoundException.
     */
    private fun getApplicationMetaValue(metaKey: String): String {
        var value = ""
        try {
            val applicationInfo = packageManager.getApplicationInfo(
                packageName, PackageManager.GET_META_DATA
            )
            value = applicationInfo.metaData.getString(metaKey)!!
        } catch (e: PackageManager.NameNotFoundException) {
            toLog(e, TAG)
        }
        return value
    }


    fun getResultWithToken(token: String?) {
        channel = getApplicationMetaValue("CHANNEL")
        if (channel.isEmpty()) channel = ""
        // The block given to ExecutorManager.run builds the request with the token and channel and
        // hands it to loginpresent, whose reply arrives in getPhoneByTokenSuccess; the release is
        // posted back with runOnUiThread because it concerns the auth page.
        ExecutorManager.run {
            val bean = PhoneTokenBean(
                token, channel
            )
            loginpresent.getPhoneByToken(bean)
            runOnUiThread {
                mUIConfig!!.release()
            }

        }
    }

    private var mCheckListener: TokenResultListener? = null
    /**
     * Stays null if getInstance throws inside sdkInit, and later non-null assertions on it would
     * then throw.
     */
    var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null

    /**
     * SDK 初始化、检测，如需调用onekeyLogin或输入框取号认证方法，需首先调用此接口检测环境，初始化成功后再执行下一步操作
     */
    fun sdkInit() {
        // Code 600024 means the environment check passed, so the number is pre-fetched with a 5000
        // timeout; any failure callback disables one-tap through sdkAvailable.
        mCheckListener = object : TokenResultListener {
            override fun onTokenSuccess(s: String) {
                try {
                    val ret: TokenRet = JSON.parseObject(s, TokenRet::class.java)
                    if ("600024" == ret.code) { //检测成功
                        accelerateLoginPage(5000)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onTokenFailed(s: String) {
                sdkAvailable = false
            }
        }
        try {
            // Throwable is caught so that an SDK that fails to start does not take down initView;
            // in that case the helper may remain null.
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mCheckListener)
            mPhoneNumberAuthHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")

            //检测当前终端是否支持该认证方式。
            mPhoneNumberAuthHelper?.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
        } catch (e: Throwable) {
            toLog(e, TAG)
        }
    }

    //Sdk 加速初始化
    fun accelerateLoginPage(time: Int) {
        // The pre-fetch results are only logged; the token is still requested later by
        // getLoginToken.
        mPhoneNumberAuthHelper!!.accelerateLoginPage(time, object : PreLoginResultListener {
            override fun onTokenSuccess(s: String) {
                ELog.i(TAG, "预取号成功: $s")
            }

            override fun onTokenFailed(s: String, s1: String) {
                ELog.i(TAG, "预取号失败：, $s1")
            }
        })
    }

    //登录校验
    override fun getPhoneByTokenSuccess(bean: BaseResponse<LoginFirstBean.LoginDetail>) {
        // Nothing happens when success is not true. Data code "102" closes the auth page, and any
        // other response supplies credentials for login, with null phone or password becoming "".
        ELog.i("userBean", "getPhoneByTokenSuccess")
        if (bean.success == true) {
            if (bean.data?.code == "102") {
                hideLoadingDialog()
                mPhoneNumberAuthHelper?.quitLoginPage()
            } else {
                ELog.i("userBean", "login(bean.data.phone, bean.data.passWord)")
                login(bean.data?.phone?:"", bean.data?.passWord?:"")
            }
        }
    }


    private fun login(name: String, pwd: String) {
        // On success, user data is fetched with the token read from the "tt_token" preference; on
        // failure, the response message is shown as a toast when one is present.
        mvpLoginAccount(LoginPresenter::class.java, name, pwd, {
            fillpresenter.getUserData(SharePrefHelper.getString("tt_token", ""))
        }, {
            it?.body()?.message?.let {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        })

    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // On each ACTION_DOWN the keyboard is hidden if the touch falls outside the focused
        // EditText. The event is always passed on, so touches still reach their targets.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isShouldHideKeyboard(v, event!!)) {
                val imm: InputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    v!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Compares the touch point with the EditText's bounds in window coordinates, using strict
     * inequalities so that edges count as outside. For example, with left 100, top 200, width 300
     * and height 50, the bounds are right 400 and bottom 250, so a touch at (150,220) returns
     * false and one at (150,300) returns true. Null or non-EditText focus returns false.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l: IntArray = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left: Int = l[0]
            val top: Int = l[1]
            val bottom: Int = top + v.getHeight()
            val right: Int = left + v.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun getUserDataSuccess(bean: PersonalInformationBean) {
        // Saves the profile, user_id and sex first, because setUserAlias later reads user_id from
        // preferences.
        pd.dismiss()
        userBean = bean
        SharePrefHelper.put("user_data", userBean)
        SharePrefHelper.put("user_id", userBean!!.userId)
        SharePrefHelper.put("user_sex", userBean!!.sex)
        if (userBean!!.isPerfect) {
            // Both the IM client and the UI kit are logged out before the new account logs in.
            NIMClient.getService(AuthService::class.java).logout()
            NimUIKit.logout()
            //用户信息已完善，登录网易云信
            startLoginNim(userBean!!.yunXinAccId, userBean!!.yunXinToken)
            ELog.d("极光推送RID------------>" + JPushInterface.getRegistrationID(applicationContext))
        } else {
            // When isPerfect is false the profile is incomplete, so the user goes to fill it in
            // and this screen closes.
            startActivity<InputInformationActivity>()
            finish()
        }
    }


    /**
     * This and the following empty overrides exist only to satisfy FillInforContract.View; of that
     * contract, only getUserDataSuccess is used here.
     */
    override fun furtherInformationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {
    }

    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestSexCodeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    /**
     * This is the last step of every login path. On success it sets the push alias, stores
     * is_login, user_data and mNotLogin, and routes to PAGE_PARENT with etCurrentItem 0. On
     * failure it shows the server message and closes the one-tap page, so the user stays on this
     * screen.
     */
    override fun JGRegisterIDUpdateSuccess(bean: BaseResponse<String>) {
        if (bean.isSuccess) {
            setUserAlias()
            ELog.d(bean.data)
            SharePrefHelper.put("is_login", true)
            ELog.d("userBean", userBean.toString())
            SharePrefHelper.put("user_data", userBean)
            SharePrefHelper.put("mNotLogin", true)
            //登录成功  跳转
            val bundle: Bundle = Bundle()
            bundle.putInt("etCurrentItem", 0)
            ARouterUtils.navigation(PAGE_PARENT, bundle)
            finish()
        } else {
            ELog.i("上传 / 更新激光 RegisterID 失败提示" + bean.message)
            CustomToast.showToast(bean.message)
            mPhoneNumberAuthHelper?.quitLoginPage()
        }
    }

    /**
     * Returns early when user_id fails JPushUtil's format check. Otherwise it posts MSG_SET_ALIAS
     * to mHandler and assigns the callback that the handler passes to JPush. A 6002 result
     * re-posts the same alias after 1000 * 60 = 60000 ms, while 0 and other codes are only logged
     * and shown as a toast.
     */
    private fun setUserAlias(): Unit {
        val mAlias = SharePrefHelper.getString("user_id")
        if (!JPushUtil.isValidTagAndAlias(mAlias)) {
            ELog.i("别名格式不对，为大小写字母，数字，下划线")
            return
        }
        //调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, mAlias))
        mAliasCallback = object : TagAliasCallback {
            override fun gotResult(code: Int, alias: String?, tags: Set<String>?) {
                var logs = ""
                when (code) {
                    0 -> {
                        logs = "推送别名设置成功"
                        ELog.i(TAG, logs)
                    }
                    6002 -> {
                        logs = "推送别名和分组设置超时，60s后将重试"
                        ELog.i(TAG, logs)
                        // 延迟 60 秒来调用 Handler 设置别名
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60.toLong())
                    }
                    else -> {
                        logs = "推送别名、分组设置失败，错误码码:$code"
                        ELog.i(TAG, logs)
                    }
                }
                JPushUtil.showToast(logs, applicationContext)
            }
        }
    }

    private var mProgressDialog: ProgressDialog? = null
    /**
     * Kept distinct from the what values 0 and 1 that the QQ user-info path sends to the same
     * handler.
     */
    private val MSG_SET_ALIAS = 1001
    private var mAliasCallback: TagAliasCallback? = null
    @SuppressLint("HandlerLeak")
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SET_ALIAS -> {
                    ELog.d(TAG, "Set alias in handler.")
                    JPushInterface.setAliasAndTags(
                        getApplicationContext(),
                        msg.obj as String,
                        null,
                        mAliasCallback
                    )
                }
                0 -> {
                    val jsonObject = msg.obj as JSONObject
                    // 打印从 QQ 获取到的用户信息
                    if (jsonObject.has("nickname")) {
                        try {
                            ELog.d("QQ登录返回信息" + Gson().toJson(jsonObject))
                            ELog.d("QQ昵称--------->" + jsonObject.getString("nickname"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                1 -> {
                }
            }
        }
    }

    /**
     * Closes the progress dialog for any failed request and logs which request failed.
     */
    override fun setError(message: String?, function: String) {
        ELog.i("报错请求为--------》" + function)
        pd.dismiss()
        ELog.d("登录页面收集网络异常" + message)
    }

    /**
     * Stores the IM account and token under the yunXinLogin keys in SPHelper after a successful IM
     * login.
     */
    private fun saveLoginInfo(account: String, token: String): Unit {
        val mSPHelper = SPHelper
        mSPHelper.put("yunXinLoginAccount", account)
        mSPHelper.put("yunXinLoginPassword", token)
    }

    private var loginRequest: AbortableFuture<LoginInfo>? = null

    private fun startLoginNim(account: String, yunXinToken: String) {
        // Aborts any IM login still in progress so that only one request is pending and an earlier
        // callback cannot follow the newest one.
        loginRequest?.abort()
        ELog.d(account)
        loginRequest = NimUIKit.login(LoginInfo(account, yunXinToken),
            object : RequestCallback<LoginInfo> {
                // On success it caches the account, saves the credentials, applies notification
                // settings, and uploads the JPush registration ID when the network is connected;
                // the reply arrives in JGRegisterIDUpdateSuccess.
                override fun onSuccess(param: LoginInfo?) {
                    DemoCache.setAccount(account)
                    saveLoginInfo(account, yunXinToken)
                    initNotificationConfig()
                    if (NetworkUtils.isConnected()) {
                        ELog.i(TAG, "NetworkUtils.isConnected()")
                        val requestBody = TtRequestBody()
                        requestBody.registerID = JPushInterface.getRegistrationID(applicationContext)
                        presenter.JGRegisterIDUpdate(requestBody, SharePrefHelper.getString("tt_token", ""))
                    } else {
                        CustomToast.showToast(getString(R.string.net_not_connect))
                    }
                }

                override fun onFailed(code: Int) {
                    // Codes 302 and 404 show the login_failed string resource, and every other
                    // code is shown as a number.
                    if (code == 302 || code == 404) {
                        CustomToast.showToast(R.string.login_failed)
                    } else {
                        CustomToast.showToast("登录失败: $code")
                    }
                }

                override fun onException(exception: Throwable) {
                    CustomToast.showToast(R.string.login_exception)
                }
            })
    }

    /**
     * Applies the saved notification toggle. When no status-bar config has been saved, the default
     * from DemoCache is used and saved, so the next call finds it in UserPreferences.
     */
    private fun initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle())
        // 加载状态栏配置
        var statusBarNotificationConfig = UserPreferences.getStatusConfig()
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig()
            UserPreferences.setStatusConfig(statusBarNotificationConfig)
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig)
    }

    //第三方登录
    lateinit var api: IWXAPI
    /**
     * Branches on the raw JSON text. If it contains the WeChat success phrase, the body is parsed
     * as OAuthSecondBean and its username and password go to login. Otherwise it is treated as the
     * first authorization: the openOAuthId and openid are saved, wechat_login is set to true, and
     * "/login/LoginActivity" is opened while this screen is kept.
     */
    override fun tryOAuthSuccess(bean: JsonObject) {
        if (bean.toString().contains("Wechat第三方登录成功")) {
            val bean = Gson().fromJson<OAuthSecondBean>(bean.toString(), OAuthSecondBean::class.java)
            if (NetworkUtils.isConnected()) {
                login(bean.username, bean.password)
            } else {
                val msg = getString(R.string.net_not_connect)
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                pd.dismiss()
            }
        } else {
            pd.dismiss()
            val bean = Gson().fromJson<OAuthFirstBean>(bean.toString(), OAuthFirstBean::class.java)
            SharePrefHelper.put("wechat_openOAuthId", bean.openOAuthId)
            val accessInfo = bean.accessInfo
            SharePrefHelper.put("wechat_openid", accessInfo.openid)
            SharePrefHelper.put("wechat_login", true)
            val bundle: Bundle = Bundle()
            bundle.putString("from_witch_one", "/main/MainActivity")
            bundle.putString("need_fresh", "")
            ARouterUtils.navigation("/login/LoginActivity", bundle)
        }
    }

    private var url1: String = ""
    private var url2: String = ""
    /**
     * Uses substring matching on itemcode, so a later matching item overwrites an earlier one; a
     * URL with no matching item keeps its previous value.
     */
    override fun postPrivacyPolicyPublicSuccess(body: MutableList<DataBaseBean>) {
        for (bean in body) {
            if (bean.itemcode.contains("UserAgreement")) {
                url1 = bean.itemvalue
            }
            if (bean.itemcode.contains("UserPrivacyPolicy")) {
                url2 = bean.itemvalue
            }
        }
    }

    private var mTencent: Tencent? = null
    private val mAppid = "YOUR_QQ_APP_ID"
    private var mInfo: UserInfo? = null
    /**
     * Timestamp of the last Back press, starting at 0 so the first press always shows the toast.
     */
    private var time: Long = 0
    /**
     * All three fields must be present, or getString throws and the empty catch drops the
     * response. Only when all three are non-empty is the session stored on mTencent and the
     * progress dialog shown, and only if the network is connected.
     */
    fun initOpenidAndToken(jsonObject: JSONObject) {
        try {
            val token = jsonObject.getString(Constants.PARAM_ACCESS_TOKEN)
            val expires = jsonObject.getString(Constants.PARAM_EXPIRES_IN)
            val openId = jsonObject.getString(Constants.PARAM_OPEN_ID)
            ELog.d("qq_expires-------->$expires")
            ELog.d("qq_openId-------->$openId")
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)
            ) {
                mTencent!!.setAccessToken(token, expires)
                mTencent!!.setOpenId(openId)
                val body = TtRequestBody()
                body.OAuthType = "TencentQQ"
                body.AccessToken = token
                body.OpenId = openId
                if (NetworkUtils.isConnected()) {
                    pd.show()
                } else {
                    val msg = getString(R.string.net_not_connect)
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {

        }
    }


    /*
    第三方QQ登录相关
    */
    private var progressShow: Boolean = false
    private fun startQQLogin() {
        // The Tencent instance is created on first use and then reused; the login results come to
        // loginListener, and onActivityResult also forwards them there.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppid, this, "com.rs.pd.taotao.fileprovider")
        }
        mTencent!!.login(this, "all", loginListener, true)
    }

    /**
     * 当自定义的监听器实现IUiListener接口后，必须要实现接口的三个方法
     * onComplete(Object response)  成功返回
     * onError(UiError e) 失败返回
     * onCancel() 取消
     */
    //登陆回调监听
    val loginListener: IUiListener = object : BaseUiListener() {
        // The session must be stored before updateUserInfo runs, because that method checks
        // isSessionValid. BaseUiListener only calls this with a non-empty JSONObject.
        override fun doComplete(values: JSONObject?) {
            ELog.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime())
            initOpenidAndToken(values!!)
            updateUserInfo()
        }
    }

    /**
     * onComplete casts the response to JSONObject, treats an empty object as failure, and hands
     * any other object to doComplete, which subclasses override. Errors and cancellation show a
     * toast and dismiss QQLoginUtil's dialog.
     */
    open class BaseUiListener : IUiListener {
        override fun onComplete(response: Any) {
            val obj: JSONObject = response as JSONObject
            if (obj.length() == 0) {
                ELog.d("QQ登录失败 返回为空")
                return
            }
            ELog.d("QQ登录成功")
            doComplete(obj)
        }

        override fun onError(e: UiError) {
            UIHelper.toast(
                "QQ登录失败：" + e.errorDetail
            )
            QQLoginUtil.dismissDialog()
        }

        override fun onCancel() {
            UIHelper.toast("QQ登录已取消")
            QQLoginUtil.dismissDialog()
        }

        protected open fun doComplete(values: JSONObject?) {}
    }

    private fun updateUserInfo() {
        // Runs only with a valid QQ session. The user-info JSON goes to mHandler as what 0, and a
        // thread then loads the figureurl_qq_2 avatar whenever the JSON has a "figureurl" key and
        // posts the result, which may be null, as what 1.
        if (mTencent != null && mTencent!!.isSessionValid) {
            val listener: IUiListener = object : IUiListener {
                override fun onError(e: UiError) {}
                override fun onComplete(response: Any) {
                    val msg = Message()
                    msg.obj = response
                    msg.what = 0
                    mHandler.sendMessage(msg)
                    object : Thread() {
                        override fun run() {
                            val json = response as JSONObject
                            var bitmap: Bitmap? = null
                            if (json.has("figureurl")) {
                                try {
                                    bitmap =
                                        QQLoginUtil.getbitmap(json.getString("figureurl_qq_2"))
                                } catch (e: JSONException) {
                                    SLog.e(
                                        TAG,
                                        "Util.getBitmap() jsonException : " + e.message
                                    )
                                }
                                val msg = Message()
                                msg.obj = bitmap
                                msg.what = 1
                                mHandler.sendMessage(msg)
                            }
                        }
                    }.start()
                }

                override fun onCancel() {}
            }
            //获取用户信息
            mInfo = UserInfo(this, mTencent!!.qqToken)
            mInfo!!.getUserInfo(listener)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ELog.d(TAG, "-->onActivityResult $requestCode resultCode=$resultCode")
        // Only QQ login and app-bar request codes go to the Tencent SDK with loginListener, and
        // the super call still handles every result.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN
            || requestCode == com.tencent.connect.common.Constants.REQUEST_APPBAR) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /*
    第三方 微信登录调用逻辑
     */
    private fun reg2WeChat() {
        // A new API object is created and registered on each tap; true turns on the SDK's
        // signature check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    private fun startWeChatLogin() {
        // Requests the snsapi_userinfo scope when WeChat is installed; onMoonEvent handles the
        // resulting code when a WeChatBean with type 1 is posted.
        if (!api.isWXAppInstalled) {
            CustomToast.showToast("您的设备未安装微信客户端")
        } else {
            // send oauth request
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            api.sendReq(req)
        }
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Back never finishes this screen. A second press within 1000 ms moves the task to the
     * background, and otherwise a toast is shown and the time is recorded. For example, a press at
     * 5000 followed by one at 5600 (a 600 ms gap) leaves the app, while a second press at 6200
     * (1200 ms) shows the toast again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        ELog.i("触摸监听", "onKeyDown")
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (System.currentTimeMillis() - time > 1000) {
                    ToastUtils.showShort("再按一次返回桌面")
                    time = System.currentTimeMillis()
                } else {
                    moveTaskToBack(true)
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


}
