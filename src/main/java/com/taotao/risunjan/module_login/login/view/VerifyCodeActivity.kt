/*
 * Drives the second login step: a code is requested for the phone number passed in, the user
 * enters it, and a correct code is turned into a full sign-in. Typed or pasted characters are
 * moved from a single input field into the list codes and mirrored into six display cells, and the
 * next button rebuilds the code from those cells. A correct code, from either a plain phone check
 * or a bind-phone request on the wechat_login path, yields a phone and password for
 * mvpLoginAccount, whose success fetches the user profile. A complete profile then triggers a NIM
 * login, a JPush registration ID upload and alias setup before the main screen opens, while an
 * incomplete one opens InputInformationActivity. A one-minute countdown gates resending, and the
 * presenter and timer are released in onDestroy.
 */
package com.taotao.risunjan.module_login.login.view

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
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
import com.taotao.risunjan.module_login.R
import com.taotao.risunjan.module_login.login.presenter.LoginContract
import com.taotao.risunjan.module_login.login.presenter.VerifyCodeContract
import com.taotao.risunjan.module_login.login.presenter.VerifyCodePresenter
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.BindPhoneBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.LoginFirstBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.VerifyCodeBean
import com.ycbjie.library.network.mvpLoginAccount
import com.ycbjie.library.utils.SPHelper
import com.ycbjie.library.utils.SharePrefHelper

import kotlinx.android.synthetic.main.activity_verify_code.*

import org.jetbrains.anko.startActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the view for both VerifyCodeContract and LoginContract; callbacks with empty bodies,
 * such as setError and tryOAuthSuccess, ignore their results.
 */
@Route(path = "/login/view/VerifyCodeActivity")
class VerifyCodeActivity : BaseActivity<VerifyCodePresenter>(), View.OnClickListener,
    VerifyCodeContract.View, LoginContract.View {
    private val TAG = "VerifyCodeActivity"

    /**
     * Shown only on the bind-phone path of onClick and dismissed in getUserDataSuccess.
     */
    private lateinit var pd: ProgressDialog
    /**
     * Created in initView; onDestroy calls unSubscribe on it, so initView must have run before the
     * activity is destroyed.
     */
    private lateinit var verifycodepresenter: VerifyCodePresenter
    /**
     * Profile from getUserDataSuccess, written to preferences again once the registration ID
     * upload succeeds.
     */
    var userBean: PersonalInformationBean? = null
    /**
     * Phone number passed by the previous screen under user_input_phone, or empty when the extra
     * is missing; read lazily because the intent is not yet attached while the activity is being
     * constructed.
     */
    private val phoneName: String by lazy { intent?.getStringExtra("user_input_phone") ?: "" }
    /**
     * Optional external listener; callBack does nothing while it is null.
     */
    private var onInputListener: OnInputListener? = null
    private var imm: InputMethodManager? = null


    override fun getContentView(): Int {
        return R.layout.activity_verify_code
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(title_bar).init()
        title_bar.setNavigationIcon(R.drawable.login_back)
        title_bar.setCenterTitle("登录")
        title_bar.setCenterTitleColor(Color.WHITE)
        pd = ProgressDialog(this)
        verifycodepresenter = VerifyCodePresenter(this)
        ARouterUtils.injectActivity(this)
        //动态设置验证码EditView宽高
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        // Each cell is a square one sixth of the screen width after a 250 px allowance, for
        // example (1080 - 250) / 6 = 138 px on a screen 1080 px wide.
        val width = (metrics.widthPixels - 250) / 6
        verify_first.width = width
        verify_first.height = width
        verify_second.width = width
        verify_second.height = width
        verify_three.width = width
        verify_three.height = width
        verify_four.height = width
        verify_four.width = width
        verify_five.width = width
        verify_five.height = width
        verify_six.height = width
        verify_six.width = width
        // Focus goes to et_code because it receives all input; the six cells only display it.
        et_code.requestFocus()

    }

    override fun onDestroy() {
        super.onDestroy()
        verifycodepresenter.unSubscribe()
        // Cancelling stops onTick and onFinish from writing into tv_send_timer after the activity
        // is gone.
        downTimer.cancel()
    }

    override fun initData() {
        // Requests the first code as soon as the screen opens and starts the countdown.
        initWithDownTime()
    }

    /**
     * Countdown length in ms. It is declared above downTimer because property initializers run in
     * declaration order, so downTimer reads 60000; declared after it, the value read would still
     * be 0.
     */
    private var TIMER = 60 * 1000L

    /**
     * True from the first tick until onFinish; while true, initWithDownTime returns without
     * sending.
     */
    private var runningDownTimer = false

    private var verifyCodeSuccess = false//是否已验证验证码

    override fun initListener() {
        btn_verify_next.setOnClickListener(this)
        // The navigation icon does the same as onBackPressed: it opens the login screen with
        // MainActivity as the return target and closes this one.
        title_bar.setNavigationOnClickListener {
            val bundle = Bundle()
            bundle.putString("from_witch_one", "/main/MainActivity")
            bundle.putString("need_fresh", "")
            ARouterUtils.navigation("/login/NewLoginActivity", bundle)
            finish()
        }

        tv_send_timer.setOnClickListener(this)

        et_code.isLongClickable = true//设置长按粘贴

        et_code?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each change is moved out of et_code into codes. Exactly six characters, such as a
            // pasted code, replace all entries; any other non-empty text is appended as one entry
            // while fewer than six are held. Clearing the field re-enters this method with empty
            // text, which the isNotEmpty check ignores.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    if (s.length == 6) {
                        codes.clear()
                        for (i in 0..5) {
                            codes.add(s[i].toString())
                            showCode()
                        }
                        et_code.setText("")
                    } else {
                        et_code.setText("")
                        if (codes.size < 6) {
                            codes.add(s.toString())
                            showCode()
                        }
                    }
                }
            }
        })
        // Because et_code is emptied after every input, deleting must act on codes: a delete
        // key-down removes the last entry and consumes the event, and with no entries it returns
        // false so the key is handled normally.
        et_code?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event != null) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (codes.size > 0) {
                        codes.removeAt(codes.size - 1)
                        showCode()
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
    }


    /**
     * Set by setUserAlias and passed to JPush when the handler processes MSG_SET_ALIAS.
     */
    private var mAliasCallback: TagAliasCallback? = null

    private val MSG_SET_ALIAS = 1001

    private var channel: String = ""
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_verify_next -> {
                // The code is rebuilt from the six cells, not from codes; if any cell is empty
                // after trimming, the user gets the error toast instead.
                val number1 = verify_first.text.toString().trim { it <= ' ' }
                val number2 = verify_second.text.toString().trim { it <= ' ' }
                val number3 = verify_three.text.toString().trim { it <= ' ' }
                val number4 = verify_four.text.toString().trim { it <= ' ' }
                val number5 = verify_five.text.toString().trim { it <= ' ' }
                val number6 = verify_six.text.toString().trim { it <= ' ' }
                val verifyCode =
                    number1.plus(number2).plus(number3).plus(number4).plus(number5)
                        .plus(number6)
                if (!TextUtils.isEmpty(number1) &&
                    !TextUtils.isEmpty(number2) &&
                    !TextUtils.isEmpty(number3) &&
                    !TextUtils.isEmpty(number4) &&
                    !TextUtils.isEmpty(number5) &&
                    !TextUtils.isEmpty(number6)
                ) {
                    val phoneNumber = getPhoneNumber()
                    if (!NetworkUtils.isConnected()) {
                        Toast.makeText(this, R.string.net_not_connect, Toast.LENGTH_SHORT).show()
                    } else {
                        // The wechat_login flag picks the path: binding the phone to the stored
                        // openId and openOAuthId, or a plain phone and code check. Both end in a
                        // LoginDetail that is passed to login.
                        if (SharePrefHelper.getBoolean("wechat_login")) {
                            pd.show()
                            val bindPhoneBean = BindPhoneBean()
                            bindPhoneBean.phone = phoneNumber
                            bindPhoneBean.code = verifyCode
                            bindPhoneBean.openId =
                                SharePrefHelper.getString("wechat_openid", "")
                            bindPhoneBean.openOAuthId =
                                SharePrefHelper.getString("wechat_openOAuthId", "")
                            // The channel comes from the manifest meta-data;
                            // getApplicationMetaValue returns empty text when it is absent.
                            channel = getApplicationMetaValue("CHANNEL")
                            if (channel.isEmpty()) {
                                channel = ""
                            }
                            bindPhoneBean.channel = channel
                            verifycodepresenter.oAuthBindPhone(bindPhoneBean)
                        } else {
                            channel = getApplicationMetaValue("CHANNEL")
                            if (channel.isEmpty()) {
                                channel = ""
                            }
                            verifycodepresenter.checkPhoneAndVerifyCode(
                                VerifyCodeBean(
                                    phoneNumber,
                                    verifyCode,
                                    channel
                                )
                            )
                        }
                    }
                } else {
                    Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show()
                }
            }

            // Resending only works once the countdown has finished, since initWithDownTime returns
            // while it runs.
            R.id.tv_send_timer -> initWithDownTime()
            else -> {
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        val bundle = Bundle()
        bundle.putString("from_witch_one", "/main/MainActivity")
        bundle.putString("need_fresh", "")
        ARouterUtils.navigation("/login/NewLoginActivity", bundle)
        finish()
    }

    private fun getPhoneNumber(): String {
        return phoneName
    }

    /**
     * Ticks once per second for TIMER ms; onTick shows the whole seconds left, for example 59999
     * ms gives 59s.
     */
    private val downTimer = object : CountDownTimer(TIMER, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            runningDownTimer = true
            tv_send_timer.text = "${(millisUntilFinished / 1000)}s后重发"
        }

        override fun onFinish() {
            runningDownTimer = false
            tv_send_timer.text = "重新发送"
        }
    }

    /**
     * Does nothing while a countdown runs and only shows a toast when offline, so the timer starts
     * only when a send request was made. The type argument is 4 on the wechat_login path and 1
     * otherwise.
     */
    private fun initWithDownTime() {
        verifyCodeSuccess = false
        val phoneNumber = getPhoneNumber()
        when {
            runningDownTimer -> return
            !NetworkUtils.isConnected() -> Toast.makeText(
                this,
                R.string.net_not_connect,
                Toast.LENGTH_SHORT
            ).show()
            else -> {
                if (SharePrefHelper.getBoolean("wechat_login")) {
                    verifycodepresenter.sendAuthcode(phoneNumber, 4)
                } else {
                    verifycodepresenter.sendAuthcode(phoneNumber.toString(), 1)
                }
                tv_send_timer.text = "正在发送"
                downTimer.start()
            }

        }
    }

    private var loginRequest: AbortableFuture<LoginInfo>? = null

    /**
     * Entered characters in order, capped at six by the text watcher; showCode, getPhoneCode and
     * the delete handler all read it.
     */
    var codes: ArrayList<String> = ArrayList()

    /**
     * Entry i goes to cell i, and missing entries blank their cells, so after a deletion the last
     * filled cell is cleared.
     */
    private fun showCode() {
        val s1 = if (codes.size >= 1) codes[0] else ""
        val s2 = if (codes.size >= 2) codes[1] else ""
        val s3 = if (codes.size >= 3) codes[2] else ""
        val s4 = if (codes.size >= 4) codes[3] else ""
        val s5 = if (codes.size >= 5) codes[4] else ""
        val s6 = if (codes.size >= 6) codes[5] else ""
        verify_first.text = s1
        verify_second.text = s2
        verify_three.text = s3
        verify_four.text = s4
        verify_five.text = s5
        verify_six.text = s6
        callBack()
    }

    /**
     * Reports a complete code through onSucess once all six entries exist, and calls onInput for
     * every other change.
     */
    private fun callBack() {
        if (onInputListener == null) {
            return
        }
        if (codes.size == 6) {
            onInputListener?.onSucess(getPhoneCode())
        } else {
            onInputListener?.onInput()
        }
    }

    interface OnInputListener {
        fun onSucess(code: String?)

        fun onInput()
    }

    fun setOnInputListener(onInputListener: OnInputListener?) {
        this.onInputListener = onInputListener
    }

    fun showSoftInput() {
        if (imm != null && et_code != null) {
            et_code.postDelayed({
                imm?.showSoftInput(et_code, 0)
            }, 200)
        }
    }

    /**
     * Joins the entries in order; returns empty text when there are none.
     */
    fun getPhoneCode(): String? {
        val builder = StringBuilder()
        for (code in codes) {
            builder.append(code)
        }
        return builder.toString()
    }

    /**
     * Returns the meta-data string for name, or empty text when the application has no meta-data,
     * the key is missing or the package lookup fails.
     */
    private fun getApplicationMetaValue(name: String): String {
        return try {
            val appInfo =
                packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
            appInfo.metaData?.getString(name) ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    override fun setError(message: String?, function: String) {

    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {
        // The response must carry a boolean success, plus a string data on success or a string
        // message on failure; the toast shows that text unchanged.
        if (bean.get("success").asBoolean) {
            //成功
            val data = bean.get("data").asString
            Toast.makeText(this, data, Toast.LENGTH_SHORT).show()

        } else {
            //失败提示信息Toast
            val message = bean.get("message").asString
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun checkPhoneAndVerifyCodeSuccess(bean: BaseResponse<LoginFirstBean.LoginDetail>) {
        if (bean.isSuccess) {
            // Only code 102, shown as a toast, and code 100, which continues to login, are acted
            // on; unsuccessful responses and other codes leave the screen as it is.
            if (bean.data?.code == "102") {
                Toast.makeText(this, bean.data?.message.toString(), Toast.LENGTH_SHORT).show()

            } else if (bean.data?.code == "100") {
                //验证成功

                bean.data?.let {
                    val phone = it.phone
                    val passWord = it.passWord
                    login(phone, passWord)
                }
            }
        }
    }

    /**
     * Signs in to the app server with the returned phone and password. On success the user profile
     * is fetched, leading to getUserDataSuccess; on failure the second lambda shows the message
     * from the response body, if there is one.
     */
    private fun login(name: String, pwd: String) {
        mvpLoginAccount(this@VerifyCodeActivity::class.java, name, pwd,
            {
                if (NetworkUtils.isConnected()) {
                    verifycodepresenter.getUserData("")
                } else {
                    CustomToast.showToast(R.string.net_not_connect)
                }
            },
            {
                it?.let {
                    it.body()?.let {
                        it.message?.let { it1 -> CustomToast.showToast(it1) }
                    }
                }
            }
        )
    }

    /**
     * Keeps the NIM account and token in preferences under the yunXinLogin keys.
     */
    private fun saveLoginInfo(account: String, token: String) {
        SPHelper.put("yunXinLoginAccount", account)
        SPHelper.put("yunXinLoginPassword", token)
    }


    private fun startLoginNim(account: String, token: String) {
        // Any pending NIM login is aborted so that only the latest request can report back.
        loginRequest?.abort()
        LogUtils.d(account)
        loginRequest = NimUIKit.login(
            LoginInfo(account, token),
            object : RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo?) {
                    LogUtil.i("QYH", "云信登录成功$param")
                    LogUtil.i(TAG, "login success1")
                    DemoCache.setAccount(account)
                    saveLoginInfo(account, token)
                    // 初始化消息提醒配置
                    initNotificationConfig()

                    // 进入主界面
                    if (NetworkUtils.isConnected()) {
                        LogUtil.i(TAG, "NetworkUtils.isConnected()1")
                        val TtRequestBody = TtRequestBody()//上传/更新激光RegisterID
                        TtRequestBody.registerID =
                            JPushInterface.getRegistrationID(applicationContext)
                        verifycodepresenter.JGRegisterIDUpdate(
                            TtRequestBody,
                            SharePrefHelper.getString("tt_token", "")
                        )
                    } else {
                        Toast.makeText(
                            this@VerifyCodeActivity,
                            getString(R.string.net_not_connect),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailed(code: Int) {
                    LogUtil.i("QYH", "云信登录失败$code")
                    // Codes 302 and 404 show the generic login_failed text; any other code is
                    // shown with its number.
                    if (code == 302 || code == 404) {
                        ToastHelper.showToast(
                            this@VerifyCodeActivity,
                            R.string.login_failed
                        )
                    } else {
                        ToastHelper.showToast(
                            this@VerifyCodeActivity,
                            "登录失败: $code"
                        )
                    }
                }

                override fun onException(exception: Throwable) {
                    LogUtil.i("QYH", "云信登录失败异常" + exception.toString())
                    ToastHelper.showToast(this@VerifyCodeActivity, R.string.login_exception)
                }
            })
    }

    /**
     * Applies the saved notification toggle and status bar settings to NIM. When no status bar
     * config has been saved, the DemoCache default is stored first so that later reads find it.
     */
    private fun initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle())

        // 加载状态栏配置
        var statusBarNotificationConfig: StatusBarNotificationConfig? =
            UserPreferences.getStatusConfig()
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig()
            UserPreferences.setStatusConfig(statusBarNotificationConfig)
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig)
    }

    /**
     * Stores the profile, sex and id; user_id is what setUserAlias later uses as the push alias.
     */
    override fun getUserDataSuccess(bean: PersonalInformationBean) {
        //成功
        pd.dismiss()
        userBean = bean
        SharePrefHelper.put("user_data", userBean)
        SharePrefHelper.put("user_sex", bean.sex)
        SharePrefHelper.put("user_id", bean.userId)
        // An incomplete profile goes to InputInformationActivity and skips the NIM login;
        // otherwise any existing NIM session is logged out before logging in with the profile's IM
        // credentials.
        if (!bean.isPerfect) {
            startActivity<InputInformationActivity>()
            finish()
        } else {
            NIMClient.getService(AuthService::class.java).logout()
            NimUIKit.logout()
            bean.let {
                startLoginNim(bean.yunXinAccId, bean.yunXinToken)
                LogUtils.d("极光推送RID------------>${JPushInterface.getRegistrationID(applicationContext)}")
            }
        }
    }

    /**
     * Continues the same way as a code-100 check: the returned phone and password go to login. A
     * failed bind only shows a toast.
     */
    override fun oAuthBindPhoneSuccess(body: BaseResponse<LoginFirstBean.LoginDetail>) {
        if (body.isSuccess) {
            body.data?.let {
                val phone = it.phone
                val passWord = it.passWord
                login(phone, passWord)
            }
        } else {
            Toast.makeText(this, "绑定手机号失败", Toast.LENGTH_SHORT).show()
        }
    }

    override fun postPrivacyPolicyPublicSuccess(body: MutableList<DataBaseBean>) {

    }

    override fun tryOAuthSuccess(bean: JsonObject) {

    }

    /**
     * Final step of the login chain: on success the alias is set, the login flags are saved and
     * the main screen opens on its first tab; on failure the server message is shown and the user
     * stays here.
     */
    override fun JGRegisterIDUpdateSuccess(bean: BaseResponse<String>) {
        //成功
        if (bean.isSuccess) {
            setUserAlias()//设置别名
            LogUtils.d(bean.data)
            SharePrefHelper.put("is_login", true)
            SharePrefHelper.put("user_data", userBean)
            SharePrefHelper.put("mNotLogin", true)
            val bundle = Bundle()
            bundle.putInt("etCurrentItem", 0)
            ARouterUtils.navigation("/main/MainActivity", bundle)
            finish()
        } else {
            LogUtils.e("上传 / 更新激光 RegisterID 失败提示" + bean.message)
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getPhoneByTokenSuccess(bean: BaseResponse<LoginFirstBean.LoginDetail>) {

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {

    }

    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {

    }


    /**
     * Uses the saved user_id as the JPush alias and stops early when JPushUtil rejects its format.
     */
    private fun setUserAlias() {
        val mAlias = SharePrefHelper.getString("user_id")

        if (!JPushUtil.isValidTagAndAlias(mAlias)) {
            LogUtils.e("别名格式不对，为大小写字母，数字，下划线")
            return
        }
        //调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, mAlias))

        //提供 Callback 回调的处理方式
        mAliasCallback = TagAliasCallback { code, alias, tags ->
            var logs: String
            // Result 0 only logs; 6002 queues the same alias again after 60 s; any other code is
            // logged as an error. Every outcome is also shown through JPushUtil.showToast.
            when (code) {
                0 -> {
                    logs = "推送别名设置成功"
                    LogUtils.i(TAG, "推送别名设置成功")
                }
                6002 -> {
                    logs = "推送别名和分组设置超时，60s后将重试"
                    LogUtils.i(TAG, "推送别名和分组设置超时，60s后将重试")
                    mHandler.sendMessageDelayed(
                        mHandler.obtainMessage(
                            MSG_SET_ALIAS,
                            alias
                        ), (60 * 1000).toLong()
                    )
                }
                else -> {
                    logs = "推送别名、分组设置失败，错误码码:$code"
                    LogUtils.e(TAG, logs)
                }
            }
            JPushUtil.showToast(logs, applicationContext)
        }
    }


    /**
     * Created without an explicit looper, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    @SuppressLint("HandlerLeak")
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Message 0 expects a JSONObject and only logs it when it has a nickname; message
                // 1 is ignored.
                0 -> {
                    val qq = msg.obj as JSONObject
                    if (qq.has("nickname")) {
                        try {
                            LogUtils.d("QQ登录返回信息" + Gson().toJson(qq))
                            LogUtils.d("QQ昵称--------->" + qq.getString("nickname"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                1 -> {
                }
                // Sets only the alias; tags are passed as null.
                MSG_SET_ALIAS -> {
                    LogUtils.d(TAG, "Set alias in handler.")
                    JPushInterface.setAliasAndTags(
                        applicationContext,
                        msg.obj as String,
                        null,
                        mAliasCallback
                    )

                }
            }
        }
    }

}
