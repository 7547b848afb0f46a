/*
 * Runs the security settings screen: it shows whether a WeChat account is bound and whether a
 * login password is stored, and opens the logout-reason and change-password screens. Binding goes
 * from a click, through WeChat API registration and an auth request, to a WeChatBean posted on
 * EventBus, then to SettingPresenter.oAuthBindUser and finally oAuthBindUserSuccess. The bind
 * label's text is shared state: onClick reads it to choose between binding and unbinding. The
 * cached profile fills it in initView, and a server fetch on each onResume refreshes it. Most
 * callbacks of the two view contracts are left empty.
 */
package com.taotao.risunjan.module_me.setting

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.taotao.risunjan.module_me.me.presenter.MyInformationContract
import com.taotao.risunjan.module_me.me.presenter.MyInformationPresenter
import com.taotao.risunjan.module_me.setting.model.MySettingBean
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.presenter.SettingContract
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.bean.WeChatBean
import com.ycbjie.library.network.bean.ConstellationBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.OAuthBindBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_safe_setting.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * 安全设置页面
 */
class SafeSettingActivity : BaseActivity<SettingPresenter>(), View.OnClickListener, SettingContract.View, MyInformationContract.View {


    /**
     * Fetches the user profile for onResume and is built at construction with this activity as its
     * view.
     */
    private val loginpresenter = MyInformationPresenter(this)

    /**
     * Built on first use, which is in onClick or onMoonEvent.
     */
    private val presenter: SettingPresenter by lazy {
        SettingPresenter(this)
    }

    /**
     * Cached profile; its openOAuthWechatId sets the bind label and supplies the id sent when
     * unbinding, and getInformaitionSuccess replaces it.
     */
    private var userBean: PersonalInformationBean? = null
    override fun getContentView(): Int {
        return R.layout.activity_safe_setting
    }

    override fun initView() {
        // Registration has to be in place before WeChat posts its auth result, and onDestroy
        // undoes it.
        EventBus.getDefault().register(this)
        //沉浸式状态栏
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(title_setting).init()
        title_setting.setCenterTitle("安全设置")

        title_setting.setNavigationIcon(R.drawable.grey_back)

        // Reads the profile saved under "user_data", the key getInformaitionSuccess writes, so the
        // label shows the last fetched state before the network reply comes back.
        userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean

        if (userBean?.openOAuthWechatId.isNullOrEmpty()) {
            tv_bind_wechat.text = "未绑定"
        } else {
            tv_bind_wechat.text = "已绑定"
        }
        // "密码" is both the default and the test: when nothing is stored the text equals it and the
        // row shows "未设置"; otherwise the text is masked and the row offers "修改".
        val pwd = SharePrefHelper.getString("login_password", "密码")
        tv_pwd.text =pwd
        if (tv_pwd.text == "密码"){
            tv_password.text = "未设置"
        } else {
            tv_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
            tv_password.text = "修改"
        }
    }

    private fun reg2WeChat() {

        // Creates the API and registers the same app id; it must run before startWeChatBind, which
        // reads the lateinit api.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)

        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun initData() {

    }

    override fun initListener() {
        //返回
        title_setting.setNavigationOnClickListener {
            // The caller receives result code 5000 when the user leaves by the back arrow.
            setResult(5000)
            this.finish()
        }
        bind_wechat_layout.setOnClickListener(this)
        logout_layout.setOnClickListener(this)
        password_layout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bind_wechat_layout -> {
                // Decides by the label text, not by userBean; when the label says bound but the
                // cached id is empty, the click does nothing.
                if (tv_bind_wechat.text == "未绑定") {
                    reg2WeChat()
                    startWeChatBind() //微信绑定
                } else if (!userBean?.openOAuthWechatId.isNullOrEmpty()) {
                    val bean = OAuthBindBean()
                    bean.openOAuthId = userBean?.openOAuthWechatId
                    // The token comes from "tt_token" and is an empty string if nothing is stored.
                    val ss: String = SharePrefHelper.getString("tt_token", "")
                    presenter.oAuthUnBindUser(bean, ss)
                }
            }
            R.id.logout_layout -> {
                startActivity<ReasonActivity>()
            }

            R.id.password_layout -> {
                startActivity<ChangePwdActivity>()
            }
        }
    }

    /**
     * Only reg2WeChat assigns this, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var api: IWXAPI

    /**
     * 开始绑定微信
     */
    private fun startWeChatBind() {
        // Without the WeChat client the user gets a toast and no auth request goes out.
        if (!api.isWXAppInstalled) {
            val toast: Toast = Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        val req: SendAuth.Req = SendAuth.Req()
        // "snsapi_userinfo" asks for user-info authorization, and WeChat returns the state string
        // in its response.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api.sendReq(req)
    }


    /**
     * POSTING runs the handler on whatever thread posted the event; only type 1 starts a bind, and
     * other types or null are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    fun onMoonEvent(evBean: WeChatBean?) {
        if (evBean != null) {
            if (evBean.type == 1) {
                //微信绑定
                val bean = OAuthBindBean()
                // Sends the provider name together with the one-time code from the WeChat result.
                bean.oAuthType = "Wechat"
                bean.code = evBean.wechatCode
                val ss: String = SharePrefHelper.getString("tt_token", "")
                presenter.oAuthBindUser(bean, ss)
            }
        }
    }

    /**
     * Only a successful response changes the label; a failed one leaves it as it was and shows
     * nothing.
     */
    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            //绑定成功
            tv_bind_wechat.text = "已绑定"
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Refetches the profile on every resume, so coming back from WeChat or from other screens
     * refreshes the bind state.
     */
    override fun onResume() {
        super.onResume()
        val token: String = SharePrefHelper.getString("tt_token", "")
        loginpresenter.getInformaition(token)
    }

    override fun getInformaitionSuccess(bean: PersonalInformationBean) {
        userBean = bean
        // Saves the fresh profile so the next initView starts from it.
        SharePrefHelper.put("user_data",bean)
        if (bean.openOAuthWechatId.isNullOrEmpty()) {
            tv_bind_wechat.text = "未绑定"
        }else{
            tv_bind_wechat.text = "已绑定"
        }
    }

    /**
     * A successful unbind sets the label back to "未绑定", so the next click starts a bind; success
     * and failure each show a toast.
     */
    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            //解绑成功
            tv_bind_wechat.text = "未绑定"
            val toast: Toast = Toast.makeText(this, "解绑成功", Toast.LENGTH_SHORT)
            toast.show()
        } else {
            //解绑失败
            val toast: Toast = Toast.makeText(this, "解绑失败", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * These callbacks are required by the two contracts; they are empty, so those responses do
     * nothing here.
     */
    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {

    }
    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {
    }
    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }
    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {

    }

    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {

    }
    override fun sendAuthcodeSuccess(bean: JsonObject) {

    }

    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {

    }
    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {

    }

    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {

    }
    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {

    }

    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {

    }
    override fun uploadImageViewSuccess(bean: UploadPictureBean) {

    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {

    }


    override fun getConstellationSuccess(bean: ConstellationBean) {

    }

    /**
     * Empty, so an error from either presenter gives the user no feedback.
     */
    override fun setError(message: String?, function: String) {

    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {

    }
    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {

    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {

    }

    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {

    }

    override fun informationRewardsStatusSuccess(bean: ProgressBean) {

    }

    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {

    }
    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {

    }

    override fun userFeedBackSuccess(bean: JsonObject) {

    }

}
