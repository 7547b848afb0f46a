/*
 * Lets the signed-in user set a new login password, confirmed by an SMS code. initView shows the
 * stored login name and removes the right-hand icons from both password fields. initListener wires
 * the eye-icon toggles and the submit and send-code buttons. onClick validates the three inputs
 * and hands a TtRequestBody to the presenter, which reports back through the SettingContract.View
 * callbacks. sendAuthcodeSuccess shows the result of a code request, and setUserPasswordSuccess
 * logs the user out and routes to the login screen. The pwdFlag/Flag fields track each field's
 * visibility, and runningDownTimer blocks repeat code requests for 60 seconds.
 */
package com.taotao.risunjan.module_me.setting

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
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
import com.ycbjie.library.widget.RisunTitleBar

import kotlinx.android.synthetic.main.activity_change_pwd.*

import java.util.regex.Pattern

class ChangePwdActivity: BaseActivity<SettingPresenter>(),View.OnClickListener,SettingContract.View{
    /**
     * True while the confirm-password field shows plain text; read by both its touch handler and
     * its text watcher.
     */
    private var pwdFlag = false
    /**
     * The same visibility state as pwdFlag, but for the new-password field.
     */
    private var Flag = false
    override fun getContentView(): Int {
        return R.layout.activity_change_pwd
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(title_bar)
            .init()
        title_bar.setCenterTitle("登录密码")
        title_bar.setNavigationIcon(R.drawable.grey_back)
        // If no login name is stored, the placeholder shown here is also the value later sent as
        // the phone number and the account.
        val tt_account = SharePrefHelper.getString("login_name", "未知")
        tv_tao_account.text = tt_account
        // Starting with no right drawable makes both touch handlers return early, so each eye icon
        // only works once the text watcher has added it on the first edit.
        ed_confirm_pwd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        ed_new_pwd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    override fun initData() {
    }

    override fun initListener() {
        tv_change_pwd.setOnClickListener(this)
        tv_send_vc.setOnClickListener(this)
        title_bar.setNavigationOnClickListener {
            finish()
        }
        // compoundDrawables is ordered left, top, right, bottom, so index 2 is the eye icon.
        ed_confirm_pwd.setOnTouchListener { _, event ->
            val drawableRight = ed_confirm_pwd.compoundDrawables[2]
            if (drawableRight == null) {
                return@setOnTouchListener false
            }
            if (event.action != MotionEvent.ACTION_UP) {
                return@setOnTouchListener false
            }
            // Hit test for the icon strip at the right edge: with width 600, paddingRight 20 and a
            // 48px icon, only taps with x > 532 toggle.
            if (event.x > ed_confirm_pwd.width - ed_confirm_pwd.paddingRight - drawableRight.intrinsicWidth) {
                if (pwdFlag) {
                    ed_confirm_pwd.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.iv_pwd_enable,
                        0
                    )
                    ed_confirm_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                    pwdFlag = false
                } else {
                    pwdFlag = true
                    ed_confirm_pwd.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()     //明文
                    ed_confirm_pwd.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.iv_pwd_disable,
                        0
                    )
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still handles focus and
            // cursor placement for the same tap.
            return@setOnTouchListener false
        }
        ed_new_pwd.apply{
            setOnTouchListener { _, event ->
                val drawableRight = ed_new_pwd.compoundDrawables[2]
                if (drawableRight == null) {
                    return@setOnTouchListener false
                }
                if (event.action != MotionEvent.ACTION_UP) {
                    return@setOnTouchListener false
                }
                // Same right-edge hit test as the confirm field, using this field's own width,
                // padding and icon.
                if (event.x > ed_new_pwd.width - ed_new_pwd.paddingRight - drawableRight.intrinsicWidth) {
                    if (Flag) {
                        ed_new_pwd.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.iv_pwd_enable,
                            0
                        )
                        Flag = false
                        ed_new_pwd.transformationMethod =
                            PasswordTransformationMethod.getInstance()    //密文

                    } else {
                        Flag = true
                        ed_new_pwd.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.iv_pwd_disable,
                            0
                        )
                        ed_new_pwd.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()    //明文

                    }
                }
                return@setOnTouchListener false
            }
        }

        ed_confirm_pwd.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?,start: Int,count: Int,after: Int) {}

            // Runs on every edit and re-attaches the icon chosen by pwdFlag; this is what makes
            // the icon appear after initView cleared it.
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (pwdFlag) {
                    ed_confirm_pwd.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.iv_pwd_enable,
                        0
                    )
                } else {
                    ed_confirm_pwd.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.iv_pwd_disable,
                        0
                    )
                }
            }
        })
        ed_new_pwd.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?,start: Int,count: Int,after: Int) {}

            // Mirrors the confirm-field watcher, but chooses the icon by Flag.
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (Flag) {
                    ed_new_pwd.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.iv_pwd_enable,
                        0
                    )
                } else {
                    ed_new_pwd.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.iv_pwd_disable,
                        0
                    )
                }
            }
        })
    }
    override fun onClick(view: View?) {
            when(view?.id){
                R.id.tv_change_pwd ->{
                    // This trim drops leading and trailing characters at or below the space
                    // character, which includes control characters as well as spaces.
                    val newpwd = ed_new_pwd!!.text.toString().trim { it <= ' ' }
                    val mconfirmpwd = ed_confirm_pwd!!.text.toString().trim { it <= ' ' }
                    val vertifycode = ed_verify_code!!.text.toString().trim { it <= ' ' }

                    // Checks run in a fixed order, and the first failure shows its own toast and
                    // returns: all three fields must be non-empty, then both passwords must pass
                    // the format check, then they must match.
                    if (TextUtils.isEmpty(newpwd)) {
                        Toast.makeText(this, "新密码不可为空", Toast.LENGTH_SHORT).show()
                        return
                    }
                    else if (TextUtils.isEmpty(mconfirmpwd)) {
                        Toast.makeText(this, "确认密码不可为空", Toast.LENGTH_SHORT).show()
                        return
                    } else if (TextUtils.isEmpty(vertifycode)) {
                        Toast.makeText(this, "验证码不可为空", Toast.LENGTH_SHORT).show()
                        return
                    }else if (!checkVertifyCode(newpwd)) {
                        Toast.makeText(this,"密码必须是6-16位的数字、字母的组合",Toast.LENGTH_SHORT).show()
                        return
                    } else if (!checkVertifyCode(mconfirmpwd)) {
                        Toast.makeText(this,"密码必须是6-16位的数字、字母的组合",Toast.LENGTH_SHORT).show()
                        return
                    } else if(!newpwd.equals(mconfirmpwd)) {
                        Toast.makeText(this,"两次输入的密码不一致，请修改",Toast.LENGTH_SHORT).show()
                        return
                    }
                    else{
                        // The account label doubles as the phone number, so the request targets
                        // whichever account initView displayed.
                        val tt_requestBody = TtRequestBody()
                        tt_requestBody.phoneNumber = tv_tao_account.text.toString()
                        tt_requestBody.newPassword = newpwd
                        tt_requestBody.setNewConfirmPassword(mconfirmpwd)
                        tt_requestBody.smsCode = vertifycode
                        // An empty token is passed on as-is when none is stored; the presenter
                        // receives it unchanged.
                        val tt_token = SharePrefHelper.getString("tt_token", "")
                        presenter.setUserPassword(tt_requestBody,tt_token)
                    }
                }
                // Code requests go through initWithDownTime, which enforces the countdown lock.
                R.id.tv_send_vc->{
                    initWithDownTime()
                }
            }


    }
     /**
      * Despite its name, this checks the password format, not the SMS code.
      */
     fun checkVertifyCode(num:String):Boolean{
         // The two lookaheads reject strings made only of digits or only of letters, and the class
         // limits input to 6–16 ASCII letters or digits. So "abc123" passes, while "123456",
         // "abcdef", "abc12" (too short) and "abc_12" (underscore) all fail.
         val win = Pattern.compile("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{6,16}$").matcher(num)
         return win.matches();

    }

    /**
     * Property initializers run in declaration order during construction, so presenter exists
     * before any lifecycle callback uses it.
     */
    private var presenter: SettingPresenter = SettingPresenter(this)
    override fun setError(message: String?,function: String) {

    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {
    }

    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {
    }

    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {
    }

    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {
    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {
    }

    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {
    }

    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    /**
     * Handles the response to presenter.sendAuthcode. The toast shows the server's "data" string
     * when "success" is true and its "message" string otherwise.
     */
    override fun sendAuthcodeSuccess(bean: JsonObject) {
        val success = bean["success"].asBoolean
        if(success){
            val data = bean["data"].asString
            Toast.makeText(this, data, Toast.LENGTH_SHORT).show()
        }else{
            val message = bean["message"].asString
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * On success the whole session is torn down, so the user must sign in again with the new
     * password. On failure only the server message is shown and the user stays on this screen.
     */
    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {
        if(bean.success==true){
            Toast.makeText(this,bean.data?.message.toString(), Toast.LENGTH_SHORT).show()
            // Log out and reset local state so the user has to sign in again with the new password
            NIMClient.getService(AuthService::class.java).logout()
            NimUIKit.logout()
            // clear() wipes every stored preference first, so only the keys put back below survive
            // the logout.
            SharePrefHelper.clear()
            SharePrefHelper.put("first_splash", false)
            SharePrefHelper.put("TheFirstTime", true)
            SharePrefHelper.put("is_login", false)
            SharePrefHelper.put("need_fresh1", "need_fresh")
            SharePrefHelper.put("need_fresh2", "need_fresh")
            SharePrefHelper.put("need_fresh3", "need_fresh")
            SharePrefHelper.put("need_fresh4", "need_fresh")
            SharePrefHelper.put("need_fresh5", "need_fresh")
            // These bundle values tell the login screen where to go afterwards and that content
            // needs reloading.
            val bundle = Bundle()
            bundle.putString("from_witch_one", "/main/MainActivity")
            bundle.putString("need_fresh", "need_fresh")
            ARouterUtils.navigation("/login/NewLoginActivity", bundle)
            LogUtils.e("SettingActivity -----------》 关闭应用")
            // The navigation to the login screen is issued before the activity stack is closed.
            AppManager.getAppManager().finishAllActivity()
        }else{
            Toast.makeText(this,bean.message, Toast.LENGTH_SHORT).show()
        }
    }



    /**
     * Set on every tick and cleared in onFinish; initWithDownTime reads it to ignore taps during
     * the countdown.
     */
    private var runningDownTimer = false
    /**
     * Reset on each send attempt but not otherwise read in this class.
     */
    private var verifyCodeSuccess = false
        /**
         * Counts down 60 seconds in 1-second steps, turning the send button into a countdown
         * label.
         */
        private val downTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            runningDownTimer = true
            // Shows whole seconds left, truncated: 42000 ms remaining displays as "42s".
            tv_send_vc.text = (millisUntilFinished / 1000).toString() + "s"
            tv_send_vc.setTextColor(Color.parseColor("#6FB4FF"))
            tv_send_vc.setBackgroundResource(R.drawable.send_vc_bg)
        }

        // Restores the send button's style and clears the lock so a new code can be requested.
        override fun onFinish() {
            runningDownTimer = false
            tv_send_vc.text = "重新发送"
            tv_send_vc.setTextColor(Color.parseColor("#FFFFFF"))
            tv_send_vc.setBackgroundResource(R.drawable.send_verify_code_bg)
        }
    }
    /**
     * Requests an SMS code for the displayed account and starts the 60-second lock.
     */
    private fun initWithDownTime() {
        verifyCodeSuccess = false
        val account = tv_tao_account.text.toString()
        // A tap while the countdown runs does nothing, so no duplicate request is sent.
        if (runningDownTimer) {
            return
        }
        // When offline, only a toast is shown and no request is sent.
        if (NetworkUtils.isConnected()) {
            presenter.sendAuthcode(account,2)
        } else {
            Toast.makeText(this, R.string.net_not_connect, Toast.LENGTH_SHORT).show()
        }
        // The label and countdown start whether or not a request went out, so the button stays
        // locked for the full minute either way.
        tv_send_vc.text = "正在发送"
        tv_send_vc.setTextColor(Color.parseColor("#FFFFFF"))
        tv_send_vc.setBackgroundResource(R.drawable.send_verify_code_bg)
        downTimer.start()
    }

}
