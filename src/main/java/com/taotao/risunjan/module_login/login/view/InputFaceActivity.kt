/*
 * Completes a new user's profile and then signs the user in. The avatar path runs from
 * iv_upload_face through initWithHeadPortrait and kUploadImageMethod to
 * fillpresenter.uploadImageView, and uploadImageViewSuccess fills the shared photo. The finish
 * path runs from a confirmation dialog to initWithCommitMethod, whose registration body goes to
 * furtherInformation. The success chain is furtherInformationSuccess, startLogin, getUserData,
 * getUserDataSuccess, startLoginNim, JGRegisterIDUpdate and finally JGRegisterIDUpdateSuccess,
 * which opens the main screen. pd and userBean are lateinit, so the later steps of this chain
 * depend on the earlier steps having assigned them.
 */
package com.taotao.risunjan.module_login.login.view

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.view.CropImageView
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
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
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.luban.CompressionPredicate
import com.ycbjie.library.luban.Luban
import com.ycbjie.library.luban.OnCompressListener
import com.ycbjie.library.luban.OnRenameListener
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AppUserRegisterBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.LoginFirstBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.mvpLoginAccount
import com.ycbjie.library.network.toLog
import com.ycbjie.library.utils.ImgChooseUtils
import com.ycbjie.library.utils.SPHelper
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.loadImage
import com.ycbjie.library.utils.loadImageCorner
import com.ycbjie.library.widget.SelectDialog
import kotlinx.android.synthetic.main.activity_input_face.*
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import org.jetbrains.anko.startActivity

/**
 * describe：创建用户
 */

@Route(path = "/login/InputFaceActivity")
class InputFaceActivity : BaseActivity<LoginPresenter>(), View.OnClickListener , FillInforContract.View, LoginContract.View{
    private val tAG = "InputFaceActivity"
    private var HEAD_PORTRAIT_CODE: Int = 3004

    /**
     * Assigned only in getUserDataSuccess; JGRegisterIDUpdateSuccess reads it again, so it must
     * not run before that callback.
     */
    private lateinit var userBean: PersonalInformationBean
    /**
     * Created in startLogin; getUserDataSuccess dismisses it without a null check, so startLogin
     * must have run first.
     */
    private lateinit var pd: ProgressDialog
    private lateinit var imageArray: List<ImageItem>
    private lateinit var loginpresenter: LoginPresenter
    private lateinit var fillpresenter: FillInforContract.Presenter
    /**
     * Filled by uploadImageViewSuccess; an empty pictureUrl means no avatar has been uploaded yet,
     * and pictureId becomes the body's avatarId.
     */
    private var photo = UploadPictureBean()
    private var OpenOAuthId = ""
    private var job: String = ""
    private var gender: String = ""
    private var nickName: String = ""
    private var birthday: String = ""
    private var channel: String = ""
    /**
     * Kept so that a new NIM login can abort one that is still pending.
     */
    private var loginRequest: AbortableFuture<LoginInfo>? = null

    override fun getContentView(): Int {
        return R.layout.activity_input_face
    }

    override fun initView() {

        ImmersionBar.with(this)
                .titleBar(title_bar)
                .init()
        title_bar.setNavigationIcon(R.drawable.login_back)
        title_bar.setCenterTitle("完善信息")
        title_bar.setCenterTitleColor(Color.WHITE)
        ARouterUtils.injectActivity(this)
        loginpresenter = LoginPresenter(this)
        fillpresenter = FillInforPresenter(this)
        initWithImagePicker()
    }

    /**
     * Returns an empty string when the package lookup fails, when the application has no meta-data
     * bundle, or when the key is absent.
     */
    private fun getApplicationMetaValue(name: String): String {
        var value = ""
        try {
            val appInfo = packageManager
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            value = appInfo.metaData?.getString(name) ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.toLog(tAG)
        }

        return value
    }

    /**
     * Sets up the shared ImagePicker instance for single-image rectangular crops: an 800 by 800
     * pixel crop box saved as a 1000 by 1000 pixel file.
     */
    private fun initWithImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true  //显示拍照按钮
        imagePicker.isCrop = true        //允许裁剪（单选才有效）
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        imagePicker.selectLimit = 1    //选中数量限制
        imagePicker.style = CropImageView.Style.RECTANGLE  //裁剪框的形状
        imagePicker.focusWidth = 800   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.focusHeight = 800  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.outPutX = 1000      //保存文件的宽度。单位像素
        imagePicker.outPutY = 1000      //保存文件的高度。单位像素
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.iv_upload_face -> {
                initWithHeadPortrait()
            }
            R.id.btn_finish ->
                if (TextUtils.isEmpty(photo.pictureUrl)) {
                    CustomToast.showToast("请选择用户头像!!")
                } else {
                    initWithRXDialogView()
                }


            else -> {
            }
        }

    }

    /**
     * Uses the same routing and bundle as the title bar navigation handler in initListener, so
     * both back routes open the login screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val bundle = Bundle()
        bundle.putString("from_witch_one", "/main/MainActivity")
        bundle.putString("need_fresh", "")
        ARouterUtils.navigation("/login/NewLoginActivity", bundle)
        this.finish()
    }


    /**
     * Only the first picked item is used, and its compressPath is both shown at once and uploaded.
     * The server URL replaces the preview only when uploadImageViewSuccess runs.
     */
    private fun initWithHeadPortrait() {
        ImgChooseUtils.chooseOnlyOnePicture(
                canCamera = true,
                canCrop = true,
                block = {
                    if (it != null && it.size > 0) {
                        val selectPath = it[0].compressPath
                        val view: ImageView = iv_upload_face
                        view.loadImage(selectPath,R.drawable.nim_default_img )
                        kUploadImageMethod(File(selectPath))
                    }
        })
    }


    /**
     * The dialog warns that the chosen gender is final. Confirming while offline only closes the
     * dialog, with no message and nothing submitted.
     */
    private fun initWithRXDialogView() {
        val rxDialogSureCancel = RxDialogSureCancel(this)
        rxDialogSureCancel.apply {
            contentView.text = "性别选中后将无法修改"
            //事件
            sureView.setOnClickListener {
                if (NetworkUtils.isConnected()) {
                    initWithCommitMethod()
                    rxDialogSureCancel.cancel()
                } else {
                    rxDialogSureCancel.cancel()
                }

            }
            cancelView.setOnClickListener { rxDialogSureCancel.cancel() }

            show()
        }


    }

    /**
     * The launching intent must carry all four user_input_* extras. A missing bundle or key throws
     * at the !! operators before any request is built.
     */
    private fun initWithCommitMethod() {
        intent.extras!!.apply {
            this@InputFaceActivity.nickName = getString("user_input_name")!!
            this@InputFaceActivity.job = getString("user_input_job")!!
            this@InputFaceActivity.birthday = getString("user_input_birthday")!!
            this@InputFaceActivity.gender = getString("user_input_sex")!!
        }
        channel = getApplicationMetaValue("CHANNEL")  //获取渠道名
        // An empty CHANNEL meta-data value is replaced with the fixed fallback string, so the body
        // never carries an empty channel.
        if (channel.isEmpty()) {
            channel = "？？？"
        }
        // Reads the stored wechat_openOAuthId. It is empty when nothing was saved under that key,
        // because the default is an empty string.
        OpenOAuthId = SharePrefHelper.getString("wechat_openOAuthId", "")
        val createUserBody = AppUserRegisterBody()

        createUserBody.apply {
            birthday = this@InputFaceActivity.birthday
            sex = this@InputFaceActivity.gender
            nickName = this@InputFaceActivity.nickName
            avatarId = photo.pictureId
            channel = this@InputFaceActivity.channel
            job = this@InputFaceActivity.job
            openOAuthId = this@InputFaceActivity.OpenOAuthId
        }

        if (NetworkUtils.isConnected()) {
            // The stored tt_token is passed as the second argument; the outcome comes back in
            // furtherInformationSuccess.
            fillpresenter
                    .furtherInformation(createUserBody, SharePrefHelper.getString("tt_token", ""))
        } else {
            CustomToast.showToast(R.string.net_not_connect)
        }

    }


    private fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog {
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names)
        if (!this.isFinishing) {
            dialog.show()
        }

        return dialog
    }


    /**
     * Called by furtherInformationSuccess with the stored login_name and login_password. On
     * success it goes on to getUserData, and the progress dialog is dismissed on every branch.
     */
    private fun startLogin(yunXinID: String, tokenOfYunXin: String) {
        pd = ProgressDialog(this)
        pd?.apply {
            setCanceledOnTouchOutside(false)
            show()
        }

        mvpLoginAccount(
                LoginPresenter::class.java,
                yunXinID,
                tokenOfYunXin,
                successBlock = {
                    if (NetworkUtils.isConnected()) {
                        pd?.dismiss()
                        fillpresenter.getUserData("")
                    } else {
                        pd?.dismiss()
                        CustomToast.showToast(R.string.net_not_connect)
                    }
                },
                failBlock = {
                    pd?.dismiss()
                    it?.body()?.message?.apply {
                        val toast = Toast.makeText(this@InputFaceActivity,
                                this,
                                Toast.LENGTH_SHORT)
                        toast.show()
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 1004 with data is handled. Its extra must hold a non-empty
        // List<ImageItem>, because the offline branch calls first() on it.
        if (resultCode == Activity.RESULT_OK) {


        } else if (resultCode == 1004 && data != null) {
            imageArray = data.getSerializableExtra("extra_result_items") as List<ImageItem>
            // When offline, the first image is only previewed locally; nothing is compressed or
            // uploaded.
            if (NetworkUtils.isConnected()) {
                val originalFiles = arrayListOf<File>()
                imageArray.forEach {
                    originalFiles.add(File(it.path))
                }
                mCompressImageMethod(originalFiles)

            } else {
                val view: ImageView = iv_upload_face
                view.loadImage(imageArray.first().path,R.drawable.nim_default_img )
            }

        }
    }

    /**
     * Builds the folder under external storage and creates it if needed. mkdirs returns false when
     * the folder already exists, and that result is ignored.
     */
    private fun getPath(): String {
        val path = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        val file = File(path)
        file.mkdirs()
        return path
    }

    private fun mCompressImageMethod(files: ArrayList<File>) {

        // The predicate returns false for paths ending in .gif or .GIF, which keeps those files
        // out of compression. For example, a.gif gives false and a.jpg gives true.
        val compressPredicate = CompressionPredicate {
            !(it.endsWith(".gif") || it.endsWith(".GIF"))
        }

        Luban.with(this)
                .load(files)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setFocusAlpha(false)
                .filter(compressPredicate)
                .setRenameListener(object : OnRenameListener {
                    // Names the output by the MD5 of the source path, written as a base-32 string.
                    // The signum of 1 keeps the BigInteger positive so no minus sign appears, and
                    // leading zero digits are dropped, so the name length can vary. It returns an
                    // empty string if MD5 is not available.
                    override fun rename(filePath: String?): String {
                        try {
                            val md = MessageDigest.getInstance("MD5")
                            md.update(filePath!!.toByteArray())
                            val bi = BigInteger(1, md.digest())
                            return bi.toString(32)
                        } catch (e: NoSuchAlgorithmException) {
                            e.toLog(tAG)
                        }
                        return ""
                    }
                })
                .setCompressListener(object : OnCompressListener {
                    override fun onError(e: Throwable?) {
                        CustomToast.showToast("图片压缩失败,请重试")
                        e?.toLog(tAG)// 当压缩过程出现问题时调用
                    }

                    override fun onStart() {
                        // 压缩开始前调用
                    }

                    override fun onSuccess(file: File) {
                        // 压缩成功后调用，返回压缩后的图片文件
                    }
                }).launch()
    }

    /**
     * Uploads the file only when a network is connected; otherwise it shows the not-connected
     * toast and leaves photo unchanged.
     */
    private fun kUploadImageMethod(selectPath: File) {
        if (NetworkUtils.isConnected()) {
            fillpresenter.uploadImageView(selectPath)
        } else {
            CustomToast.showToast(R.string.net_not_connect)
        }
    }

    override fun initListener() {
        iv_upload_face.setOnClickListener(this)
        title_bar.setNavigationOnClickListener {
            val bundle = Bundle()
            bundle.putString("from_witch_one", "/main/MainActivity")
            bundle.putString("need_fresh", "")
            ARouterUtils.navigation("/login/NewLoginActivity", bundle)
            finish()
        }
        btn_finish.setOnClickListener(this)
    }


    /**
     * Stores the whole bean plus its sex and userId in SharePrefHelper. A profile that is not yet
     * complete is sent on to InputInformationActivity.
     */
    override fun getUserDataSuccess(bean: PersonalInformationBean) {
        pd.dismiss()
        userBean = bean
        SharePrefHelper.put("user_data", userBean)
        SharePrefHelper.put("user_sex", userBean.sex)
        SharePrefHelper.put("user_id", userBean.userId)
        //判断是否有完善信息
        if (userBean.isPerfect) {
            //已完善用户信息
            if (!SharePrefHelper.getBoolean("is_login", false)) {
                startLoginNim(userBean.yunXinAccId, userBean.yunXinToken)
            }
            ELog.i("极光推送RID------------>"+JPushInterface.getRegistrationID(applicationContext))
        } else {
            //没有完善用户信息
            startActivity<InputInformationActivity>()
            finish()
        }
    }

    /**
     * These empty overrides satisfy the two presenter contracts; this screen takes no action on
     * these callbacks.
     */
    override fun setError(message: String?, function: String) {

    }

    override fun tryOAuthSuccess(bean: JsonObject) {

    }

    /**
     * A successful response shows the server's message and then signs in with the stored login
     * credentials. A failed response shows bean.message and stays on this screen.
     */
    override fun furtherInformationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            CustomToast.showToast(bean.data?.message.toString())
            if (NetworkUtils.isConnected()) {
                val loginAccount = SharePrefHelper.getString("login_name", "")
                val loginPassword = SharePrefHelper.getString("login_password", "")
                startLogin(loginAccount, loginPassword)
            } else {
                CustomToast.showToast(getString(R.string.net_not_connect))
            }
        } else {
            CustomToast.showToast(bean.message)
        }
    }

    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestSexCodeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    /**
     * The image load is posted to the UI thread because the view must be changed there. photo is
     * updated first, so the finish button accepts the avatar from this point on.
     */
    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
        CustomToast.showToast("图片上传成功")

        photo.pictureUrl = bean.pictureUrl
        photo.pictureId = bean.pictureId
        runOnUiThread {
            val view: ImageView = iv_upload_face
            view.loadImageCorner(bean.pictureUrl, 16)
        }

    }

    override fun getPhoneByTokenSuccess(bean: BaseResponse<LoginFirstBean.LoginDetail>) {
    }

    override fun initData() {

    }

    override fun postPrivacyPolicyPublicSuccess(body: MutableList<DataBaseBean>) {
    }

    /**
     * Saves the NIM account and token in SPHelper, a separate store from the SharePrefHelper used
     * elsewhere in this screen.
     */
    private fun saveLoginInfo(account: String, token: String) {
        SPHelper.put("yunXinLoginAccount", account)
        SPHelper.put("yunXinLoginPassword", token)
    }

    private fun initNotificationConfig() {

        NIMClient.toggleNotification(UserPreferences.getNotificationToggle())

        var statusBarNotificationConfig = UserPreferences.getStatusConfig()
        // If no status bar config has been saved yet, the config from DemoCache is persisted.
        // Later reads of UserPreferences then find it, and the same config is applied to
        // NIMClient.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig()
            UserPreferences.setStatusConfig(statusBarNotificationConfig)
        }

        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig)

    }


    /**
     * Any earlier pending login is aborted first, so only the latest callback set stays active. On
     * success it caches and saves the credentials, sets up notifications and then sends the JPush
     * registration id.
     */
    private fun startLoginNim(account: String, token: String) {
        if (loginRequest != null) {
            loginRequest!!.abort()
        }

        ELog.i(tAG, account)

        val loginInfo = LoginInfo(account, token)
        loginRequest = NimUIKit.login(loginInfo, object : RequestCallback<LoginInfo> {
            override fun onSuccess(param: LoginInfo?) {
                ELog.i(tAG, "onSuccess: login success1")
                DemoCache.setAccount(account)
                saveLoginInfo(account, token)

                // 初始化消息提醒配置
                initNotificationConfig()

                if (NetworkUtils.isConnected()) {

                    ELog.i(tAG, "NetworkUtils.isConnected()1")

                    val body = TtRequestBody()
                    body.setRegisterID(JPushInterface.getRegistrationID(applicationContext))
                    loginpresenter.JGRegisterIDUpdate(body, SharePrefHelper.getString("tt_token", ""))

                } else {
                    CustomToast.showToast(getString(R.string.net_not_connect))
                }
            }

            override fun onFailed(code: Int) {
                ELog.i(tAG, "onFail：$code")
                // Codes 302 and 404 show the generic login_failed text; any other code is shown as
                // a number inside the message.
                if (code == 302 || code == 404) {
                    ToastHelper.showToast(this@InputFaceActivity, R.string.login_failed)
                } else {
                    ToastHelper.showToast(this@InputFaceActivity, "登录失败: $code")
                }
            }

            override fun onException(exception: Throwable) {
                exception.toLog(tAG)
                ToastHelper.showToast(this@InputFaceActivity, R.string.login_exception)
            }
        })
    }

    /**
     * This is the final step of the sign-in chain. It sets the login flags, saves userBean again,
     * and opens the main screen with etCurrentItem 0 before finishing this activity.
     */
    override fun JGRegisterIDUpdateSuccess(bean: BaseResponse<String>) {
        if (bean.success) {
            SharePrefHelper.put("is_login", true)
            SharePrefHelper.put("user_data", userBean)
            SharePrefHelper.put("mNotLogin", true)
            val bundle = Bundle()
            bundle.putInt("etCurrentItem", 0)
            ARouterUtils.navigation("/main/MainActivity", bundle)
            finish()
        } else {
            CustomToast.showToast(bean.message)
        }
    }

    /**
     * When the call succeeds but data is null, an empty toast is shown.
     */
    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {
        if (bean.isSuccess) {
            CustomToast.showToast(bean.data ?: "")
        } else {
            CustomToast.showToast("上传头像失败")
        }
    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {
    }


}
