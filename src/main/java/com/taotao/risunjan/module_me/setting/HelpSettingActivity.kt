/*
 * Shows the help and feedback screen, whose three rows open the privacy policy page, the service
 * agreement page or the feedback screen. On start the activity asks the presenter for the
 * dictionary entries under PrivacyPolicyCode. postSeachDictSuccess then stores two of the returned
 * values in agreementUrl and privacyUrl. These are the only state the handlers share. onClick
 * opens a web view with the stored URL or, while that URL is still empty, sends the request again.
 * The other SettingContract.View callbacks do nothing here, since this screen issues only the
 * dictionary request.
 */
package com.taotao.risunjan.module_me.setting

import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.setting.model.MySettingBean
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.presenter.SettingContract
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_help_setting.*
import org.jetbrains.anko.startActivity

class HelpSettingActivity: BaseActivity<SettingPresenter>(), View.OnClickListener, SettingContract.View{

    /**
     * Both URLs stay empty until postSeachDictSuccess runs, so a tap before then, or after an
     * offline start or a failed request, sends the dictionary request again instead of opening a page.
     */
    private var agreementUrl: String = ""
    private var privacyUrl: String = ""

    override fun getContentView(): Int = R.layout.activity_help_setting

    /**
     * Built on first access, which is the first initData call. A retry from onClick reuses the
     * same instance.
     */
    private val presenter: SettingPresenter by lazy {
        SettingPresenter(this)
    }
    override fun initView() {
        // Binds the immersion bar to the title view so the title is laid out clear of the status
        // bar.
        ImmersionBar.with(this)
            .titleBar(title_setting)
            .init()
        title_setting.setCenterTitle("帮助与反馈")
        title_setting.setNavigationIcon(R.drawable.grey_back)
    }

    override fun initListener() {
        // The back icon just closes this screen; it does not wait for any pending dictionary
        // request.
        title_setting.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        // All three rows share this activity's onClick, which tells them apart by view id.
        secret_layout.setOnClickListener(this)
        service_layout.setOnClickListener(this)
        feed_back_layout.setOnClickListener(this)
    }

    override fun initData() {
        // When offline, no request is sent and the URLs stay empty until a link tap retries.
        if (NetworkUtils.isConnected()){
            val mRequest = TtRequestBody().apply {
                // The dictionary code decides which entries the server returns.
                // postSeachDictSuccess relies on their order.
                DictCode = "PrivacyPolicyCode"
            }
            // Sends the token saved under tt_token together with the request. The result arrives
            // later in postSeachDictSuccess or setError.
            presenter.postSeachDict(mRequest, SharePrefHelper.getString("tt_token", ""))
        } else {
            val toast = Toast.makeText(this,getString(R.string.net_not_connect),Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            // WEB_SOURCE carries the page title.
            R.id.secret_layout -> if (privacyUrl.isEmpty()) initData() else startActivity<WebViewActivity>(Pair("WEB_URL", privacyUrl), Pair("WEB_SOURCE", "用户隐私政策"))
            R.id.service_layout -> if (agreementUrl.isEmpty()) initData() else startActivity<WebViewActivity>(Pair("WEB_URL", agreementUrl), Pair("WEB_SOURCE", "用户使用协议"))
            // The feedback row does not depend on the dictionary, so it opens even when both URLs
            // are empty.
            R.id.feed_back_layout -> startActivity<FeedBackActivity>()
        }
    }


    /**
     * Errors are shown to the user; a failed dictionary lookup leaves the URLs empty.
     */
    override fun setError(message: String?, function: String) {
        // A null message shows nothing. A failed retry from onClick likewise leaves the rows
        // asking again on the next tap.
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The callbacks from here down are required by SettingContract.View. This screen never
     * triggers them, so their bodies stay empty.
     */
    override fun requestUserInformationSuccess(bean: OtherUserBean) {

    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {

    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {

    }

    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {

    }

    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {

    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
    }

    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {

    }

    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {

    }

    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {

    }

    /**
     * The list must hold at least three entries, or the indexing below throws. For example, with
     * exactly three entries, index 0 is ignored and indexes 1 and 2 fill the URLs.
     */
    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
        // Logs the whole list as JSON, which helps check the order of entries the indexes below
        // depend on.
        LogUtils.d("用户协议 :" + Gson().toJson(bean))
        // entry 1 holds the service agreement URL, entry 2 the privacy policy URL
        agreementUrl = bean[1].itemvalue
        privacyUrl = bean[2].itemvalue
    }

}
