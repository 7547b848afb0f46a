/*
 * Shows and edits two privacy settings, privacyPublicview and privacyScore, each held as the
 * selected state of a button. On start it asks the presenter for the stored values if the network
 * is up, and getUserPrivacySettingSuccess copies them onto the buttons. A click flips its button
 * at once, remembers it in pendingSwitch and sends only that one field. The later success callback
 * or setError then keeps the flip or undoes it, and clears pendingSwitch. The other contract
 * callbacks do nothing here.
 */
package com.taotao.risunjan.module_me.setting

import android.view.View
import android.widget.Button
import android.widget.Toast

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.setting.model.MySettingBean
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.model.SettingParamBean
import com.taotao.risunjan.module_me.setting.presenter.SettingContract
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.widget.RisunTitleBar
import kotlinx.android.synthetic.main.activity_secret_setting.*

class SecretSettingActivity : BaseActivity<SettingPresenter>(), SettingContract.View, View.OnClickListener {
    // Created on first access with this activity as its view, so the presenter's results come back
    // to the callbacks below.
    private val presenter: SettingPresenter by lazy {
        SettingPresenter(this)
    }
    // Rebuilt on every click so each request carries only the field just changed and leaves the
    // other one unset.
    private lateinit var body:SettingParamBean
    // The button flipped by the request in flight, so a failed response can undo exactly that
    // change; null when nothing is pending.
    private var pendingSwitch: View? = null
    override fun getContentView(): Int {
        return R.layout.activity_secret_setting
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(title_setting).init()
        title_setting.setCenterTitle("隐私设置")
        title_setting.setNavigationIcon(R.drawable.grey_back)
    }

    override fun initListener() {
        btn_open.setOnClickListener(this)
        btn_grade.setOnClickListener(this)
        title_setting.setNavigationOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })

    }

    override fun initData() {

        // Without a connection no request is made, so both buttons keep the selected state the
        // layout gives them.
        if(NetworkUtils.isConnected()){
            presenter.getUserPrivacySetting()
        }else{
            Toast.makeText(this,getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_open->{
                // The button changes before the server answers. For example, if btn_open was
                // selected, it becomes unselected and the request sends privacyPublicview =
                // "false".
                btn_open.isSelected = !btn_open.isSelected
                pendingSwitch = btn_open
                 body= SettingParamBean()
                // The flag is sent as the text "true" or "false", not as a boolean.
                body.privacyPublicview =btn_open.isSelected.toString()
                presenter.setUserPrivacySetting(body)
            }
            R.id.btn_grade->{
                btn_grade.isSelected = !btn_grade.isSelected
                pendingSwitch = btn_grade
                body= SettingParamBean()
                body.privacyScore =btn_grade.isSelected.toString()
                presenter.setUserPrivacySetting(body)
            }
        }
    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {
        // Server values replace whatever the layout showed, so later clicks toggle from the stored
        // state.
        if(bean.isPrivacyPublicview){
            btn_open.isSelected = true
        }else{
            btn_open.isSelected = false
        }
        if(bean.isPrivacyScore){
            btn_grade.isSelected = true
        }else{
            btn_grade.isSelected = false
        }

    }

    // Both outcomes show the server message; a rejected change flips its button back.
    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {
        if(bean.isSuccess){
            Toast.makeText(this,bean.message, Toast.LENGTH_SHORT).show()
        }else{
            // One more toggle restores the value from before the click, because the click flipped
            // it exactly once.
            pendingSwitch?.let { it.isSelected = !it.isSelected }
            Toast.makeText(this,bean.message, Toast.LENGTH_SHORT).show()
        }
        // Cleared so a later error from some other request cannot flip this button again.
        pendingSwitch = null
    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {

    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {
    }

    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {
    }

    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {
    }

    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {
    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    override fun setError(message: String?, function: String) {
        // Any presenter error reverts the pending switch, whichever function failed. If the
        // initial fetch failed, nothing is pending and no button changes.
        pendingSwitch?.let { it.isSelected = !it.isSelected }
        pendingSwitch = null
    }

    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {
    }

}
