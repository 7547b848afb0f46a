/*
 * Settings screen for the signed-in user. It shows the local cache size and clears it, opens the
 * sub-setting pages and the blacklist, and opens a chat with customer service. It also logs the
 * user out. Button taps go through onClick: some open pages directly, and others call the
 * SettingPresenter, whose result comes back through the SettingContract.View callbacks below.
 * Logout is two steps: the server request must succeed first, and only then does
 * postUserLogOutSuccess clear the local session.
 */
package com.taotao.risunjan.module_me.setting

import android.graphics.Color
import android.os.Environment
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.view.MblackListActivity
import com.taotao.risunjan.module_me.setting.model.MySettingBean
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.presenter.SettingContract
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.getFemaleCustomerServiceUserId
import com.ycbjie.library.network.getMaleCustomerServiceUserId
import com.ycbjie.library.utils.aRouterStartAction
import com.ycbjie.library.utils.CacheUtils
import com.ycbjie.library.utils.clearAllImgMemory
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_new_setting.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import java.io.File

/**
 * 描述：新的设置页面
 */
class NewSettingActivity : BaseActivity<SettingPresenter>(), View.OnClickListener, SettingContract.View {

    /**
     * The presenter is created on first use with this activity as its view, so its responses come
     * back to the callback overrides below.
     */
    private val presenter by lazy { SettingPresenter(this) }

    /**
     * The views used below (title_setting, tv_setting_cache, un_login and the rest) are synthetic
     * properties from this layout.
     */
    override fun getContentView(): Int = R.layout.activity_new_setting

    override fun initView() {
        // Registers title_setting as the title bar so the immersive status bar sizes it correctly.
        ImmersionBar.with(this)
                .titleBar(title_setting).init()
        title_setting.setCenterTitle("设置")//设置标题
        title_setting.setNavigationIcon(R.drawable.grey_back)

        //1、获取缓存数据，并设置
        tv_setting_cache.text = dataSize
        //2、按照男女，区分颜色

        if (SharePrefHelper.getString("user_sex","男") == "男"){
            // The sex under "user_sex" defaults to "男", so an unset value also takes this branch.
            // Both buttons always get the same background and text colour.
            un_login.setBackgroundResource(R.drawable.unlogin_boy)
            un_login.textColor = Color.parseColor("#FF4BC0E9")
            contact_taotao.setBackgroundResource(R.drawable.unlogin_boy)
            contact_taotao.textColor = Color.parseColor("#FF4BC0E9")
        }else {
            un_login.setBackgroundResource(R.drawable.unlogin_bg_girl)
            un_login.textColor = Color.parseColor("#FF4FA6")
            contact_taotao.setBackgroundResource(R.drawable.unlogin_bg_girl)
            contact_taotao.textColor = Color.parseColor("#FF4FA6")
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        // The back arrow just finishes this page.
        title_setting.setNavigationOnClickListener { finish() }

        // All eight rows share this activity as their listener, and onClick tells them apart by
        // view id.
        setting_black_list.setOnClickListener(this)
        setting_cache.setOnClickListener(this)
        setting_help.setOnClickListener(this)
        setting_msg.setOnClickListener(this)
        setting_safe.setOnClickListener(this)
        setting_secret.setOnClickListener(this)
        contact_taotao.setOnClickListener(this)
        un_login.setOnClickListener(this)

    }

    // 获取data下的所有缓存内容（files/和cache/）及External下的图片缓存(Taotao/image/)
    private val dataSize: String
        get() {
            // The size is computed again on each read of dataSize. The three results are added as
            // Double and passed to CacheUtils.getFormatSize as one total.
            val size_FilesDir = CacheUtils.getDirSize(filesDir)
            val size_CacheDir = CacheUtils.getDirSize(cacheDir)
            // This path is built from the external storage root, and clearAppCache deletes files
            // from the same path.
            val size_ExtIm = CacheUtils.getDirSize(File(Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"))
            //转换格式并返回-------------------------------------------
            return CacheUtils.getFormatSize(size_FilesDir.toDouble() + size_CacheDir.toDouble() + size_ExtIm)

        }

    private fun clearAppCache() {
        // 1、清缓存并重置大小-----------------------------------------------------------------------
        clearAllImgMemory()
        CacheUtils.cleanApplicationDataNoSP(this)
        CacheUtils.deleteFilesByDirectory(File(Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"))
        // The label is set to a fixed "0KB" rather than reading dataSize again after the delete.
        tv_setting_cache.text = "0KB"
        //2、提示用户
        CustomToast.showToast("清理缓存成功")
    }

    /**
     * A null view gives a null id, so no branch runs.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.setting_msg ->//消息通知
                startActivity<MessageSettingActivity>()
            R.id.setting_safe ->
                startActivity<SafeSettingActivity>()
            R.id.setting_secret ->//隐私设置
                startActivity<SecretSettingActivity>()
            R.id.contact_taotao -> //联系淘淘
                //联系淘淘客服---------------------------------------------
                if (SharePrefHelper.getString("user_sex", "男") == "男") {
                    // The customer-service account is chosen by the user's sex, and the token
                    // defaults to an empty string when it is not stored. On success the reply
                    // arrives in requestUserInformationSuccess.
                    presenter.requestUserInformation(TtRequestBody().apply { userId = getMaleCustomerServiceUserId() }, SharePrefHelper.getString("tt_token",""))
                }else {
                    presenter.requestUserInformation(TtRequestBody().apply { userId = getFemaleCustomerServiceUserId() }, SharePrefHelper.getString("tt_token",""))
                }
            R.id.setting_black_list ->//黑名单
                startActivity<MblackListActivity>()
            R.id.setting_help ->//帮助与反馈
                startActivity<HelpSettingActivity>()
            R.id.setting_cache ->//清除缓存
                //1、清缓存并重置大小----------------------------------------------------------------
                clearAppCache()
            R.id.un_login ->//退出登录
                //确认取消弹框---------------------------------------------------------------------
                initWithRXDialogView()
        }
    }

    private fun initWithRXDialogView() {
        val rxDialog = RxDialogSureCancel(this)
        rxDialog.contentView.text = "确定退出登录吗？"
        rxDialog.sureView.setOnClickListener {
            // The logout request is sent only while a network is connected, and the dialog closes
            // in both cases. Local sign-out waits for postUserLogOutSuccess, so a failed request
            // leaves the session in place.
            if (NetworkUtils.isConnected()) {
                presenter.postUserLogOut()
                rxDialog.cancel()
            } else {
                CustomToast.showToast(getString(R.string.net_not_connect))
                rxDialog.cancel()
            }
        }
        rxDialog.cancelView.setOnClickListener{
            rxDialog.cancel()
        }
        rxDialog.show()
    }

    /**
     * If "user_data" does not hold a PersonalInformationBean, the method returns here: no chat
     * keys are written and no session is opened.
     */
    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        //放入我的数据----------------------------------------------------------------------------
        val myData = SharePrefHelper.getObject("user_data") as? PersonalInformationBean ?: return
        // The local user's details and the customer-service user's details are stored under the
        // kMessageChat keys before the chat opens.
        SharePrefHelper.put("kMessageChatFromUserID", myData.userId)
        SharePrefHelper.put("kMessageChatFromUserName", myData.nickName)
        SharePrefHelper.put("kMessageChatFromUserFaceUrl", myData.faceUrl)

        SharePrefHelper.put("kMessageChatUserID", bean.userId)
        SharePrefHelper.put("kMessageChatUserSex", bean.sex)
        SharePrefHelper.put("kMessageChatFromUserSex", myData.sex)
        SharePrefHelper.put("kMessageChatUserName", bean.nickName)
        SharePrefHelper.put("kMessageChatUserFaceUrl", bean.faceUrl)

        if (myData!=null){
            // The P2P session is opened with the customer-service user's yunXinAccId, not with its
            // userId.
            NimUIKit.startP2PSession(this, bean.yunXinAccId)
        }
    }

    /**
     * Runs only after the server has accepted the logout, and only then is local state torn down.
     */
    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {
        logout()
    }

    /**
     * 注销
     */
    private fun logout() {
        //1、退出云信的注销方式---------------------------------------------------------------------
        NIMClient.getService(AuthService::class.java).logout()
        //2、退出UI的注销方式-----------------------------------------------------------------------
        NimUIKit.logout()
        //3、重置SharePreferences-------------------------------------------------------------------
        SharePrefHelper.clear()
        //4、写回登录状态相关的标记-----------------------------------------------------------------
        SharePrefHelper.put("first_splash",false)
        // SharePrefHelper.clear() has just removed every stored value, including these flags, so
        // they are written back here. need_fresh1 through need_fresh5 all get the same
        // "need_fresh" value.
        SharePrefHelper.put("TheFirstTime",true)
        SharePrefHelper.put("is_login",false)
        SharePrefHelper.put("need_fresh1","need_fresh")
        SharePrefHelper.put("need_fresh2","need_fresh")
        SharePrefHelper.put("need_fresh3","need_fresh")
        SharePrefHelper.put("need_fresh4","need_fresh")
        SharePrefHelper.put("need_fresh5","need_fresh")
        // All open activities, this page included, are finished first, and then the login screen
        // is started so it is the only one left.
        ActivityUtils.finishAllActivities()
        // The login screen is opened through the router path, with an empty configuration block.
        aRouterStartAction("/login/NewLoginActivity") {}
    }

    /**
     * The error message, when present, is shown to the user as a toast.
     */
    override fun setError(message: String?, function: String) {
        // A null message shows nothing. The function argument is not read here.
        message?.let { CustomToast.showToast(it) }
    }


    /* 空实现*/
    override fun getUserPrivacySettingSuccess(bean: SettingBean) {
    }
    /**
     * The contract requires these callbacks, but this page makes none of the matching requests, so
     * their bodies are empty.
     */
    override fun sendAuthcodeSuccess(bean: JsonObject) {
    }
    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {
    }
    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
    }
    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
    }
    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
    }
    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {
    }
    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {
    }
    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {
    }
    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {
    }
    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {
    }
    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
    }
}
