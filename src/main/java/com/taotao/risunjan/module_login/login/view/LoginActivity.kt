/*
 * Runs phone-number login and finishes account, NIM and push setup after the server accepts a
 * login. A valid number is handed on to VerifyCodeActivity. After a server login, startLogin gets
 * the profile through the presenter and getUserDataSuccess stores it. That method either sends the
 * user to fill in missing profile data or logs into NIM. A NIM success uploads the JPush
 * registration ID, and JGRegisterIDUpdateSuccess then sets the push alias, marks the user as
 * logged in and opens PAGE_PARENT. WeChat and QQ results arrive through onResume, onActivityResult
 * and mHandler, and the shared progress dialog pd is dismissed on most ending paths.
 */
package com.taotao.risunjan.module_login.login.view

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nim.uikit.common.util.log.LogUtil
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.taotao.risunjan.library.jpush.JPushUtil
import com.taotao.risunjan.library.nim.DemoCache
import com.taotao.risunjan.library.nim.config.preference.UserPreferences
import com.taotao.risunjan.library.utils.QQLoginUtil
import com.taotao.risunjan.module_login.R
import com.taotao.risunjan.module_login.login.model.bean.OAuthSecondBean
import com.taotao.risunjan.module_login.login.presenter.LoginContract
import com.taotao.risunjan.module_login.login.presenter.LoginPresenter
import com.tencent.connect.UserInfo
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
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.LoginFirstBean
import com.ycbjie.library.network.bean.OAuthBindBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SPHelper
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.UIHelper
import com.ycbjie.library.widget.RisunTitleBar

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_login.*

import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONException
import org.json.JSONObject

@Route(path = "/login/LoginActivity")
class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View, View.OnClickListener {

    /**
     * Created on first use, so the first network callback or onResume that touches it builds the
     * presenter with this activity as its view.
     */
    private val presenter by lazy { LoginPresenter(this) }
    /**
     * Set in getUserDataSuccess and written to preferences again in JGRegisterIDUpdateSuccess, so
     * it must be filled before the registration-ID upload finishes.
     */
    var userBean: PersonalInformationBean? = null
    /**
     * Holds the pending NIM login so startLoginNim can abort an earlier attempt before starting a
     * new one.
     */
    private var loginRequest: AbortableFuture<LoginInfo>? = null
    /**
     * Created in initView; using pd before initView runs throws
     * UninitializedPropertyAccessException, because the property is lateinit.
     */
    private lateinit var pd: ProgressDialog
    /**
     * Route path opened after a full login succeeds; filled in initData from the launching intent.
     */
    private var PAGE_PARENT = ""
    private val TAG = "LoginActivity"
    private var mAliasCallback: TagAliasCallback? = null //设置别名回调
    /**
     * Message code that mHandler handles by setting the JPush alias; the timeout retry in
     * setUserAlias uses it too.
     */
    private val MSG_SET_ALIAS = 1001 //别名
    /**
     * Only written here and cleared by the dialog's cancel listener.
     */
    private var progressShow = false

    //QQ三方登录----------------------- Start ---------------------------------------------
    private val mAppid = "QQ_APP_ID_PLACEHOLDER"
    private var mInfo: UserInfo? = null
    private var mTencent: Tencent? = null

    lateinit var api: IWXAPI
    //QQ三方登录----------------------- End --------------------------------------------- 

    override fun getContentView(): Int {
        return R.layout.activity_login
    }

    /**
     * Sets up the immersive title bar, the click handlers and the progress dialog that the later
     * login steps show and dismiss.
     */
    override fun initView() {
        ImmersionBar.with(this)
                .titleBar(findViewById<RisunTitleBar>(R.id.title_bar))
                .init()

        title_bar.setNavigationIcon(R.drawable.login_back)
        title_bar.setCenterTitle("登录")
        title_bar.setCenterTitleColor(Color.WHITE)

        // Lets ARouter inject any annotated fields of this activity before the views are used.
        ARouterUtils.injectActivity(this)

        //下一步
        btn_phone_next.setOnClickListener(this)

        //左侧别退按钮
        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            // Leaving through the title bar goes to NewLoginActivity with from_witch_one set to
            // the main route and an empty need_fresh, then closes this screen; the back key in
            // onKeyDown does the same.
            override fun onClick(v: View) {
                val bundle = Bundle()
                bundle.putString("from_witch_one", "/main/MainActivity")
                bundle.putString("need_fresh", "")
                ARouterUtils.navigation("/login/NewLoginActivity",bundle)
                finish()
            }

        })
        // The dialog ignores taps outside it, so it can only be cancelled with the back key, and
        // that only clears progressShow.
        pd = ProgressDialog(this)
        pd.setCanceledOnTouchOutside(false)
        pd.setOnCancelListener { dialog ->
            LogUtils.e(TAG + "EMClient.getInstance().onCancel")
            progressShow = false
        }
        pd.setMessage(getString(R.string.login_state))
    }

    override fun initData() {
        val intent = intent
        if (intent != null) {
            // Callers must put "from_witch_one" in the intent; if it is missing, the !! throws a
            // NullPointerException.
            PAGE_PARENT = intent.getStringExtra("from_witch_one")!!
        } else {
            PAGE_PARENT = "/main/MainActivity"
        }
    }

    //判断手机格式是否正确
    fun checkPhoneNum(num: String): Boolean {
        val p: Pattern
        val m: java.util.regex.Matcher
        // The number must be one of the listed prefixes followed by exactly 8 digits, for example
        // 138 + 12345678. Prefix 154 is excluded.
        val phone_reg = ("^((13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-9])|(14[0-9])|(166)|(19[0-9]))\\d{8}$")

        // The pattern is compiled on every call, and matches() needs the whole string to fit, so
        // "13812345678" passes while "1381234567" (ten digits) and "+8613812345678" fail.
        p = java.util.regex.Pattern.compile(phone_reg)
        m = p.matcher(num)
        return m.matches()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_phone_next -> {
                // Characters up to and including space are trimmed, and the empty check runs
                // before the format check so each case shows its own toast.
                val phone = edit_other_phone!!.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号码不可为空")
                    return
                }
                if (!checkPhoneNum(phone)) {
                    ToastUtils.showShort("请输入正确的手机号码")
                    return
                }
                // This activity stays open underneath; the checked number goes to
                // VerifyCodeActivity under "user_input_phone".
                val intent = Intent(this@LoginActivity, VerifyCodeActivity::class.java)
                intent.putExtra("user_input_phone", phone)
                startActivity(intent)
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val bundle = Bundle()
                bundle.putString("from_witch_one", "/main/MainActivity")
                bundle.putString("need_fresh", "")
                ARouterUtils.navigation("/login/NewLoginActivity",bundle)
                finish()
                // Returning true consumes the back key, so the default back handling does not also
                // run; other keys fall through to super.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, and the event is always passed on to super afterwards, so a
        // tap can hide the keyboard and still reach the view under it.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            val view = currentFocus
            if (isShouldHideKeyboard(view, ev!!)) {
                // 隐藏软键盘
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /* 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘*/
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // Returns true only when an EditText has focus and the touch is outside its window bounds;
        // when a view that is not an EditText has focus, it returns false.
        if (v != null && v is EditText) {
            val l = IntArray(2)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // Bounds are strict, so a tap exactly on the edge counts as outside. Example: an
            // EditText at left 40, top 200, width 600, height 100 accepts 40<x<640 and 200<y<300,
            // and a tap at (100, 350) returns true.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)

        }
        return false
    }

    //开始登陆
    private fun startLogin(name: String, pwd: String) {
        // Success and failure lambdas are both given to the network helper; success goes on to
        // fetch the profile, failure ends the flow here.
        com.ycbjie.library.network.mvpLoginAccount(LoginPresenter::class.java, name, pwd, {
            if (NetworkUtils.isConnected()) {
                // The authorization value is the token_type string, a single space, then the
                // access token from the response body.
                presenter.getUserData(getString(R.string.token_type) + " " + it?.body()?.access_token)
            } else {
                pd.dismiss()
                val string = getString(R.string.net_not_connect)
                Toast.makeText(this@LoginActivity, string, Toast.LENGTH_SHORT).show()
            }
        }, {
            pd.dismiss()
            // The dialog is dismissed first; a toast appears only when the failed response carries
            // a server message.
            if (it != null) {
                val message = it.body()?.message
                if (message != null) {
                    Toast.makeText(this@LoginActivity, message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun initListener() {
    }

    override fun getUserDataSuccess(bean: PersonalInformationBean) {
        // Profile, sex and user id are saved first; setUserAlias later reads "user_id" from these
        // preferences as the push alias.
        pd.dismiss()
        userBean = bean
        SharePrefHelper.put("user_data", userBean)
        SharePrefHelper.put("user_sex", userBean!!.sex)
        SharePrefHelper.put("user_id", userBean?.userId)
        // An empty sex field means the profile is incomplete, so the user goes to
        // InputInformationActivity and the NIM login is skipped.
        if (TextUtils.isEmpty(userBean!!.sex)) {
            AnkoInternals.internalStartActivity(this@LoginActivity, InputInformationActivity::class.java, arrayOf())
            finish()
        } else {
            // Any current NIM session is logged out before logging in with the account and token
            // from the profile.
            NIMClient.getService(AuthService::class.java).logout()
            NimUIKit.logout()
            startLoginNim(userBean!!.yunXinAccId, userBean!!.yunXinToken)
            LogUtils.d("极光推送RID------------>" + JPushInterface.getRegistrationID(applicationContext))
        }
    }

    override fun postPrivacyPolicyPublicSuccess(body: MutableList<DataBaseBean>) {

    }

    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun getPhoneByTokenSuccess(bean: BaseResponse<LoginFirstBean.LoginDetail>) {

    }

    override fun JGRegisterIDUpdateSuccess(bean: BaseResponse<String>) {
        // Only a successful upload sets the alias, writes the login flags and opens PAGE_PARENT
        // with etCurrentItem 0; on failure the user stays here with the server message shown.
        if (bean.isSuccess) {
            setUserAlias()
            LogUtils.d(bean.data)
            SharePrefHelper.put("is_login", true)
            SharePrefHelper.put("user_data", userBean)
            SharePrefHelper.put("mNotLogin", true)
            val bundle = Bundle()
            bundle.putInt("etCurrentItem", 0)
            ARouterUtils.navigation(PAGE_PARENT,bundle)
            finish()
        } else {
            LogUtils.e("上传 / 更新激光 RegisterID 失败提示" + bean.message)
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the activity. Work posted from the SDK callbacks and the avatar thread is handled there.
     */
    var mHandler: Handler = object : Handler() {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SET_ALIAS //别名
                -> {
                    LogUtils.d(TAG, "Set alias in handler.")
                    // Uses whatever mAliasCallback holds when the message is handled, not when it
                    // was posted.
                    JPushInterface.setAliasAndTags(applicationContext, msg.obj as String, null, mAliasCallback)
                }

                0x000 -> {
                    // Handles the raw QQ user-info JSON posted by updateUserInfo; it is only
                    // logged when it has a nickname.
                    val response = msg.obj as JSONObject
                    if (response.has("nickname")) {
                        try {
                            LogUtils.d("QQ登录返回信息" + Gson().toJson(response))
                            LogUtils.d("QQ昵称--------->" + response.getString("nickname"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                }

                // Avatar bitmaps posted by the download thread arrive here and are not used.
                0x001 -> {
                }

            }
        }
    }

    /**
     * TagAliasCallback类是SDK为设置别名提供的一个回调的接口
     * 成功或失败的回调,并且返回当前的错误码
     */
    /**
     * 极光推送：注册当前软件用户到极光推送库-标签制定，根据项目的实际情况添加标签使用
     */
    private fun setUserAlias() {
        // The alias is the saved user id; JPushUtil rejects values it considers invalid, and those
        // are logged without a retry.
        val phone = SharePrefHelper.getString("user_id")
        if (!JPushUtil.isValidTagAndAlias(phone)) {
            LogUtils.e("别名格式不对，为大小写字母，数字，下划线")
            return
        }
        //给固定的用户推送该条消息
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, phone))
        mAliasCallback = object : TagAliasCallback {
            override fun gotResult(code: Int, alias: String?, tags: Set<String>?) {
                val logs: String
                when (code) {
                    0 -> {
                        logs = "推送别名设置成功"
                        LogUtils.i(TAG, logs)
                    }
                    // The code's own log text treats 6002 as a timeout; the same alias is posted
                    // again after 1000 * 60 = 60 000 ms. Other non-zero codes are only logged, and
                    // every result is toasted.
                    6002 -> {
                        logs = "推送别名和分组设置超时，60s后将重试"
                        LogUtils.i(TAG, "推送别名和分组设置超时，60s后将重试")
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), (1000 * 60).toLong())
                    }
                    else -> {
                        logs = "推送别名、分组设置失败，错误码码:" + code
                        LogUtils.e(TAG, logs)
                    }
                }
                JPushUtil.showToast(logs, applicationContext)
            }
        }
    }

    /**
     * 登录失败or出现异常
     */
    override fun setError(message: String?, function: String) {


        // Errors only dismiss the dialog and are logged with the failing function name; the user
        // is shown no message here.
        LogUtils.d("报错请求为--------》${function}")
        pd.dismiss()
        LogUtils.d("登录页面收集网络异常" + message)
    }

    //云信登录---------------------start-------------------------------------------------------

    /**
     * 保存云信登录信息
     */
    private fun saveLoginInfo(account: String, token: String) {
        // Stores the NIM account and token in SPHelper under these two keys.
        SPHelper.put("yunXinLoginAccount", account)
        SPHelper.put("yunXinLoginPassword", token)
    }

    /**
     * 云信账号密码登录
     * @param account 云信账号
     * @param token 云信密码
     */
    private fun startLoginNim(account: String, token: String) {
        // Aborting the earlier request first means only the newest login's callback drives the
        // registration-ID upload.
        if (loginRequest != null) {
            loginRequest!!.abort()
        }
        LogUtils.d(account)
        loginRequest = NimUIKit.login(LoginInfo(account, token), object : RequestCallback<LoginInfo> {
            override fun onSuccess(param: LoginInfo?) {
                LogUtil.i(TAG, "login success")
                // On success the account is cached and saved, notifications are configured, and
                // the JPush registration ID is sent with the stored "tt_token". That upload leads
                // to JGRegisterIDUpdateSuccess.
                DemoCache.setAccount(account)
                saveLoginInfo(account, token)
                // 初始化消息提醒配置
                initNotificationConfig()
                //去登录项目
                if (NetworkUtils.isConnected()) {
                    val requestBody = TtRequestBody()
                    requestBody.registerID = JPushInterface.getRegistrationID(applicationContext)
                    presenter.JGRegisterIDUpdate(requestBody, SharePrefHelper.getString("tt_token", ""))
                } else {
                    val string = getString(R.string.net_not_connect)
                    Toast.makeText(this@LoginActivity, string, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailed(code: Int) {
                // Codes 302 and 404 show the generic login_failed text; any other code is shown in
                // the toast.
                if (code == 302 || code == 404) {
                    ToastHelper.showToast(this@LoginActivity, R.string.login_failed)
                } else {
                    ToastHelper.showToast(this@LoginActivity, "登录失败: $code")
                }
            }

            override fun onException(exception: Throwable) {
                ToastHelper.showToast(this@LoginActivity, R.string.login_exception)
            }
        })//自定义的LoginInfo

    }


    private fun initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle())
        // 加载状态栏配置
        var statusBarNotificationConfig: StatusBarNotificationConfig? = UserPreferences.getStatusConfig()
        // Prefers the stored status-bar config; if none exists, the default from DemoCache is
        // saved so later logins find a stored one.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig()
            UserPreferences.setStatusConfig(statusBarNotificationConfig)
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig)
    }
    //云信登录---------------------end------------------------------------------------------- 

    override fun tryOAuthSuccess(bean: JsonObject) {
        // The OAuth reply is read as an OAuthSecondBean. Its username and password go into
        // startLogin, which joins the same profile, NIM and push chain as any other login.
        val oAuthSecondBean = Gson().fromJson<Any>(bean.toString(), OAuthSecondBean::class.java) as OAuthSecondBean
        if (NetworkUtils.isConnected()) {
            startLogin(oAuthSecondBean.username, oAuthSecondBean.password)
        } else {
            val string = getString(R.string.net_not_connect)
            Toast.makeText(this@LoginActivity, string, Toast.LENGTH_SHORT).show()
            pd.dismiss()
        }
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    /**
     * Shared QQ callback: an empty JSON reply counts as failure and stops there, and any other
     * reply goes to doComplete, which subclasses override. Errors and cancels show a toast and
     * close the QQLoginUtil dialog.
     */
    open class BaseUiListener : IUiListener {
        override fun onComplete(response: Any) {
            val jsonResponse = response as JSONObject
            if (jsonResponse.length() == 0) {
                LogUtils.d("QQ登录失败 返回为空")
                return
            }
            LogUtils.d("QQ登录成功" + Gson().toJson(response))
            doComplete(jsonResponse)
        }

        protected open fun doComplete(values: JSONObject?) {

        }

        override fun onError(e: UiError) {
            UIHelper.toast("QQ登录失败：" + e.errorDetail)
            QQLoginUtil.dismissDialog()
        }

        override fun onCancel() {
            UIHelper.toast("QQ登录已取消")
            QQLoginUtil.dismissDialog()
        }
    }

    /**
     * After QQ authorization completes, the user profile is requested through updateUserInfo.
     */
    val loginListener: IUiListener = object : BaseUiListener() {
        override fun doComplete(values: JSONObject?) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime())
            updateUserInfo()
        }
    }


    private fun updateUserInfo() {
        // Does nothing unless mTencent exists and has a valid session.
        if (mTencent != null && mTencent!!.isSessionValid) {
            val listener = object : IUiListener {

                override fun onError(e: UiError) {

                }

                override fun onComplete(response: Any) {
                    val msg = Message()
                    msg.obj = response
                    msg.what = 0x000
                    // The raw response is posted as 0x000 first; the avatar download then runs on
                    // a new thread so the network call stays off the callback thread.
                    mHandler.sendMessage(msg)
                    object : Thread() {

                        override fun run() {
                            val json = response as JSONObject
                            // The check is on "figureurl", but the URL read is "figureurl_qq_2";
                            // if that key is missing, the JSONException is logged and a null
                            // bitmap is still posted as 0x001.
                            if (json.has("figureurl")) {
                                var bitmap: Bitmap? = null
                                try {
                                    bitmap = QQLoginUtil.getbitmap(json.getString("figureurl_qq_2"))
                                } catch (e: JSONException) {
                                    SLog.e(TAG, "Util.getBitmap() jsonException : " + e.message)
                                }

                                val msg = Message()
                                msg.obj = bitmap
                                msg.what = 0x001
                                mHandler.sendMessage(msg)
                            }

                        }

                    }.start()
                }

                override fun onCancel() {
                }
            }
            mInfo = UserInfo(this, mTencent!!.qqToken)
            mInfo!!.getUserInfo(listener)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "-->onActivityResult $requestCode resultCode=$resultCode")
        // Only these two request codes are handed to the Tencent SDK with loginListener; super
        // runs for every result.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    //微信三方登录-----------------start------------------------------------


    private fun reg2WeChat() {

        // The API is created with signature checking on and registered with the same app ID; this
        // must run before startWeChatLogin, which uses the lateinit api.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true)
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER")

    }


    private fun startWeChatLogin() {
        // Without the WeChat app installed, only a toast is shown and no request is sent.
        if (!api.isWXAppInstalled) {
            val toast = Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT)
            toast.show()
        } else {
            val req = SendAuth.Req()
            // Asks for the user-info scope; the state string is sent with the request.
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            api.sendReq(req)
        }
    }


    /**
     * A stored WeChat reply under "responseInfo" restarts the login flow. It sends a tryOAuth
     * request with the saved "wechat_code", whose success continues in tryOAuthSuccess.
     */
    override fun onResume() {
        super.onResume()
        val sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE)
        val stringBuilder = sharedPreferences.getString("responseInfo", "")!!
        if (stringBuilder.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(stringBuilder)
                LogUtils.d("微信返回用户信息--------->" + Gson().toJson(jsonObject))
                if (NetworkUtils.isConnected()) {
                    // The dialog is shown before the request, and setError or the later login
                    // steps dismiss it.
                    pd.show()
                    val bean = OAuthBindBean()
                    bean.oAuthType = "Wechat"
                    bean.code = SharePrefHelper.getString("wechat_code", "")
                    presenter.tryOAuth(bean)
                } else {
                    val string = getString(R.string.net_not_connect)
                    Toast.makeText(this@LoginActivity, string, Toast.LENGTH_SHORT).show()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The whole "userInfo" file is cleared after any non-empty read, even when parsing
            // failed, so the same reply is not handled again on the next resume.
            val editor = sharedPreferences.edit()
            editor.clear()
            editor.commit()
        }
    }
    //微信三方登录-----------------end------------------------------------

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun mAccountNumberView() {
    }


}
