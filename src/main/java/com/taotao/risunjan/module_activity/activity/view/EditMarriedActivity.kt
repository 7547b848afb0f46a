/*
 * Runs the screen where a user fills in and publishes a marriage-seeking post, or edits an earlier
 * one. Every server call goes through a MarriedPresenter, and results come back through the
 * MarriedContract.View callbacks. Tapping a row does one of three things: opens a picker built
 * locally, starts a child screen that returns text, or asks the presenter for a dictionary list
 * whose success callback then builds a picker. Every pick is written straight into that row's text
 * view, so the views hold the form's state, alongside the picture id and the edit flag. Photos go
 * through the picker, then compression, then upload, and publishing reads all of this back into
 * one InviteBean.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.County
import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.DoublePicker
import cn.qqtheme.framework.picker.OptionPicker
import cn.qqtheme.framework.widget.WheelView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.isseiaoki.simplecropview.FreeCropImageView
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import com.tamsiree.rxui.view.MoneyTipDialog
import com.taotao.risunjan.library.utils.AddressPickTask
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.taotao.risunjan.module_activity.activity.model.bean.MarriedDetailBean
import com.taotao.risunjan.module_activity.activity.presenter.MarriedContract
import com.taotao.risunjan.module_activity.activity.presenter.MarriedPresenter
import com.taotao.risunjan.module_activity.widget.PushDialog
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import com.taotao.risunjan.wallet.wallet.view.RechargeActivity
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.luban.Luban
import com.ycbjie.library.luban.OnCompressListener
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.RecommendBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.loadImageWithRound
import com.ycbjie.library.utils.loadImgByGlideRadio
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.SelectDialog

import java.io.File
import java.util.Locale

import kotlinx.android.synthetic.main.activity_edit_married.*
import kotlinx.android.synthetic.main.title_publish.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Implements View.OnClickListener so every form row routes to one onClick, and
 * MarriedContract.View so the presenter can hand results back. The Parcelable part writes and
 * reads only four fields: the photo request code, the edit flag, the picture id and the picked
 * image list. No view text is among them.
 */
class EditMarriedActivity() : BaseActivity(), View.OnClickListener, MarriedContract.View, Parcelable {

    /**
     * The logged-in user, read from preferences in initView. freeFrequencySuccess reads its VIP
     * flag, so it must be set before a new post reaches that callback.
     */
    private var mMyUserBean: PersonalInformationBean? = null

    /**
     * Assigned only in latelyUserSuccess, when the server returns recent users. latelyPushSuccess
     * dismisses it, and that callback only follows a push started from this dialog's own submit
     * button, so the field is set by then.
     */
    lateinit var pushDialog: PushDialog
    /**
     * Reads in the same order writeToParcel writes: int, byte turned into a boolean, string, then
     * typed list. The not-null assertions throw if the string or list read back is null. The call
     * to this() runs first, so field initialisers are applied before these reads overwrite them.
     */
    constructor(parcel: Parcel) : this() {
        HEAD_PORTRAIT_CODE = parcel.readInt()
        flag = parcel.readByte() != 0.toByte()
        PictureIds = parcel.readString()!!
        imageArray = parcel.createTypedArrayList(ImageItem.CREATOR)!!
    }

    override fun getContentView(): Int {
        return R.layout.activity_edit_married
    }

    /**
     * Built in initView. Every request helper and the publish flow call through it, so none of
     * them may run before initView.
     */
    private lateinit var presenter: MarriedPresenter

    override fun initView() {
        // Uses ImmersionBar to fit the title bar against the status bar before the title and icon
        // are set.
        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = MarriedPresenter(this)
        title_bar.setCenterTitle("发布征婚")
        title_bar.setNavigationIcon(R.drawable.grey_back)
        // Sets defaults on the shared ImagePicker instance. initWithHeadPortrait later overrides
        // the limit, the mode and the crop type for each choice.
        initWithImagePicker()
        // The cast is non-null, so a missing stored user object throws here, at screen start,
        // rather than later when publishing.
        mMyUserBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        // Edit mode is chosen by a stored preference flag, not an intent extra. When it is true,
        // the form is prefilled from the detail bean stored under UPDATE_MARRIED_INVITE, and the
        // publish button is relabelled to the edit wording.
        if (SharePrefHelper.getBoolean("START_FROM_UPDATE", false)) {
            // The inflated title_publish layout holds tv_publish. It must be added to the title
            // bar here, in both branches, before initListener sets its click listener.
            val view = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(view)
            tv_publish.text = "修改"
            // Also a non-null cast. The bean stays in uploadBean so updateInvite can send its id.
            uploadBean = SharePrefHelper.getObject("UPDATE_MARRIED_INVITE") as MarriedDetailBean
            // When true, the publish button goes to updateInvite and skips the free-count and
            // payment checks.
            flag = true

            // Shows the stored picture with corner radius 10, and the grey error drawable if
            // loading fails.
            iv_head_image.loadImageWithRound(uploadBean.pictureUrl, R.drawable.ic_error_gray, 10)
            // Keeping the stored picture id means an update without a new photo still sends the
            // current picture.
            PictureIds = uploadBean.pictureId
            married_time_text.text = uploadBean.wantMarriedTime
            address_married_text.text = uploadBean.censusRegister
            address_now_text.text = uploadBean.localRegister
            height_text.text = uploadBean.height
            weight_text.text = uploadBean.weight
            job_text.text = uploadBean.job
            income_text.text = uploadBean.income
            school_text.text = uploadBean.educational
            word_text.text = uploadBean.sentMessage
            id_card_text.text = uploadBean.idCard
            constellation_text.text = uploadBean.constellation
            blood_text.text = uploadBean.abo
            nation_text.text = uploadBean.nation
            hobby_text.text = uploadBean.objHobby
            household_text.text = uploadBean.objCensusRegister
            her_income_text.text = uploadBean.objIncome
            her_school_text.text = uploadBean.objEducational
            her_home_text.text = uploadBean.objHouse
            her_height_text.text = uploadBean.objHeight
            her_weight_text.text = uploadBean.objWeight
        } else {
            // New-post branch: it adds the same right-hand button but keeps its default label, and
            // flag stays false.
            @SuppressLint("InflateParams")
            val view = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(view)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Builds a new post from whatever the text views show at this moment, so a row never picked
     * goes out with its current text. currency is empty while free publishes remain, or the coin
     * currency code for a VIP who has none left. The server reply arrives in
     * marriedInvitationSuccess.
     */
    private fun publishInvite(currency: String) {
        val bean = InviteBean()
        // Empty for a new post until an upload succeeds, because only mUploadImageSuccess sets it
        // on this path.
        bean.pictureId = PictureIds
        bean.wantMarriedTime = married_time_text.text.toString()
        bean.censusRegister = address_married_text.text.toString()
        bean.localRegister = address_now_text.text.toString()
        bean.height = height_text.text.toString()
        bean.weight = weight_text.text.toString()
        bean.job = job_text.text.toString()
        bean.income = income_text.text.toString()
        bean.educational = school_text.text.toString()
        bean.sentMessage = word_text.text.toString()
        bean.idCard = id_card_text.text.toString()
        bean.constellation = constellation_text.text.toString()
        bean.abo = blood_text.text.toString()
        bean.nation = nation_text.text.toString()
        bean.objHobby = hobby_text.text.toString()
        bean.objCensusRegister = household_text.text.toString()
        bean.objIncome = her_income_text.text.toString()
        bean.objEducational = her_school_text.text.toString()
        bean.objHouse = her_home_text.text.toString()
        bean.objHeight = her_height_text.text.toString()
        bean.objWeight = her_weight_text.text.toString()
        // objSex is always sent as an empty string, here and in updateInvite.
        bean.objSex = ""
        bean.currency = currency
        // A missing token becomes an empty string. Every request helper repeats this same lookup
        // just before its call.
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.marriedInvitation(bean, token)
    }

    /**
     * Every form row shares the one onClick dispatcher. Only the navigation icon has its own
     * listener, and it finishes the screen without saving anything.
     */
    override fun initListener() {
        tv_publish.setOnClickListener(this)
        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        upload_my_photo.setOnClickListener(this)
        married_time_lay.setOnClickListener(this)
        address_married_lay.setOnClickListener(this)
        address_now_lay.setOnClickListener(this)
        height_lay.setOnClickListener(this)
        weight_lay.setOnClickListener(this)
        job_lay.setOnClickListener(this)
        income_lay.setOnClickListener(this)
        school_lay.setOnClickListener(this)
        word_lay.setOnClickListener(this)
        id_card_lay.setOnClickListener(this)
        constellation_lay.setOnClickListener(this)
        blood_lay.setOnClickListener(this)
        nation_lay.setOnClickListener(this)
        hobby_lay.setOnClickListener(this)
        household_lay.setOnClickListener(this)
        her_income_lay.setOnClickListener(this)
        her_school_lay.setOnClickListener(this)
        her_home_lay.setOnClickListener(this)
        her_height_lay.setOnClickListener(this)
        her_weight_lay.setOnClickListener(this)
    }

    /**
     * The dictionary helpers each send one dict code through one presenter method. The matching
     * success callback then builds that row's picker, so the picker appears only after the server
     * answers.
     */
    fun wantMarriedTime() {
        val bean = TtRequestBody()
        bean.DictCode = "InvitationMarriedWantMarriedTime"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.WantMarriedTime(bean, token)
    }

    fun marriedEducational() {
        val bean = TtRequestBody()
        bean.DictCode = "InvitationMarriedEducational"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.MarriedEducational(bean, token)
    }

    /**
     * Sends the same dict code as marriedEducational. Only the presenter method differs, so the
     * reply arrives in MarriedHerEducationalSuccess and fills the partner's education row instead
     * of the user's.
     */
    fun marriedHerEducational() {
        val bean = TtRequestBody()
        bean.DictCode = "InvitationMarriedEducational"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.MarriedHerEducational(bean, token)
    }

    /**
     * Blood-type list, answered by MarriedABOSuccess and shown by aboMethod.
     */
    fun marriedABO() {
        val bean = TtRequestBody()
        bean.DictCode = "InvitationMarriedABO"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.MarriedABO(bean, token)
    }

    /**
     * Partner hobby list, answered by MarriedObjHobbySuccess and written into hobby_text.
     */
    fun marriedObjHobby() {
        val bean = TtRequestBody()
        bean.DictCode = "InvitationMarriedObjHobby"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.MarriedObjHobby(bean, token)
    }

    /**
     * Partner housing list, answered by MarriedObjHouseSuccess and written into her_home_text.
     */
    fun marriedObjHouse() {
        val bean = TtRequestBody()
        bean.DictCode = "InvitationMarriedObjHouse"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.MarriedObjHouse(bean, token)
    }


    /**
     * Height options come back in RequestHeightSuccess. heightMethod adds the cm label and suffix.
     */
    private fun requestHeight() {
        val bean = TtRequestBody()
        bean.dictCode = "TaoTaoHeight"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.RequestHeight(bean, token)
    }

    /**
     * Uses the same IncomeCode dict as requestIncome. Which callback answers decides whether the
     * user's row or the partner's income row is filled.
     */
    private fun requestHerIncome() {
        val bean = TtRequestBody()
        bean.dictCode = "IncomeCode"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.RequestHerIncome(bean, token)
    }

    private fun requestIncome() {
        val bean = TtRequestBody()
        bean.dictCode = "IncomeCode"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.RequestIncome(bean, token)
    }

    /**
     * Weight options come back in RequestWeightSuccess. weightMethod adds the kg label and suffix.
     */
    private fun requestWeight() {
        val bean = TtRequestBody()
        bean.dictCode = "TaoTaoWeight"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.RequestWeight(bean, token)
    }

    /**
     * Request code for both photo launches. onActivityResult recognises the photo result by result
     * code 1004 and does not check this value.
     */
    private var HEAD_PORTRAIT_CODE = 3004
    /**
     * Holds the loaded post in edit mode, and is empty otherwise. updateInvite takes only its id;
     * every other value is re-read from the views.
     */
    private var uploadBean = MarriedDetailBean()
    /**
     * Applied once per initView to the instance returned by getInstance. Any later change on that
     * instance, such as in initWithHeadPortrait, stays in effect for the next launch.
     */
    private fun initWithImagePicker() {
        /**
         * 图片选择器配置
         */
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true  //显示拍照按钮
        imagePicker.isCrop = true        //允许裁剪（单选才有效）
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        imagePicker.selectLimit = 1      //选中数量限制
        imagePicker.style = CropImageView.Style.RECTANGLE  //裁剪框的形状
        imagePicker.focusHeight = 800     //裁剪框的高度。单位像素（圆形自动取高度）
        imagePicker.focusWidth = 800      //裁剪框的宽度。单位像素（圆形自动取高度）
        imagePicker.outPutX = 1000         //保存文件的宽度。单位像素
        imagePicker.outPutY = 1000         //保存文件的高度。单位像素

    }

    /**
     * Set from the picker result. Because it is lateinit, writeToParcel needs an image result to
     * have arrived first.
     */
    private lateinit var imageArray: List<ImageItem>
    val IMAGE_ITEM_ADD = -1
    val REQUEST_CODE_SELECT = 100
    val REQUEST_CODE_PREVIEW = 101
    /**
     * Picture id sent with publish and update. In edit mode it starts as the loaded post's id,
     * each successful upload replaces it, and for a new post it stays empty until an upload
     * succeeds.
     */
    var PictureIds = ""
    /**
     * The not-null assertion throws if the upload reply carries no id. The image load is wrapped
     * in runOnUiThread so that it runs on the main thread, whichever thread delivers the callback.
     */
    override fun mUploadImageSuccess(bean: UploadPictureBean) {
        PictureIds = bean.pictureId!!
        CustomToast.showToast("图片上传成功")
        runOnUiThread {
            iv_head_image.loadImgByGlideRadio(bean.pictureUrl, R.mipmap.default_avatar)
        }
    }

    override fun mUploadImageComplete() {

    }

    override fun mUploadImageError(message: String?) {
        // A failed upload keeps the last good id (the loaded one, or an earlier successful upload).
        CustomToast.showToast(message ?: "图片上传失败")
    }

    /**
     * Required by the contract. This screen takes no action on a search-dictionary result.
     */
    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {

    }

    /**
     * All setup happens in initView. Nothing is loaded here.
     */
    override fun initData() {

    }

    /**
     * The parcel holds no file descriptors, so 0 is returned.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A balance result needs no handling here, because balance failures are detected from the
     * publish reply's message instead.
     */
    override fun requestBalanceSuccess(bean: TaoTaoBean) {

    }

    /**
     * The order query started from onActivityResult after the VIP screen ends here, with no
     * further action.
     */
    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {

    }

    /**
     * The single dispatcher for every row; a null view is ignored. Rows fall into three kinds:
     * pickers built right here, child screens started for a result, and dictionary requests
     * answered later by the success callbacks.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.constellation_lay -> {
                    val locale = Locale.getDefault()
                    // The language test reads the default locale's display name. When it contains
                    // 中文, the signs and the title are shown in Chinese; otherwise they are in
                    // English. The text stored is whatever was shown.
                    val boo = locale.displayLanguage.contains("中文")
                    val picker = OptionPicker(
                        this, arrayOf(
                            if (boo) "水瓶座" else "Aquarius",
                            if (boo) "双鱼座" else "Pisces",
                            if (boo) "白羊座" else "Aries",
                            if (boo) "金牛座" else "Taurus",
                            if (boo) "双子座" else "Gemini",
                            if (boo) "巨蟹座" else "Cancer",
                            if (boo) "狮子座" else "Leo",
                            if (boo) "处女座" else "Virgo",
                            if (boo) "天秤座" else "Libra",
                            if (boo) "天蝎座" else "Scorpio",
                            if (boo) "射手座" else "Sagittarius",
                            if (boo) "摩羯座" else "Capricorn"
                        )
                    )
                    // With cycleDisable false, the wheel wraps around from the last sign back to
                    // the first.
                    picker.cycleDisable = false
                    picker.topBackgroundColor = Color.WHITE
                    picker.topHeight = 30
                    picker.topLineColor = Color.BLACK
                    picker.topLineHeight = 1
                    picker.titleText = if (boo) "星座" else "constellation"
                    picker.titleTextColor = Color.BLACK
                    picker.titleTextSize = 12
                    picker.cancelTextColor = Color.BLACK
                    picker.cancelTextSize = 13
                    picker.submitTextColor = Color.BLACK
                    picker.submitTextSize = 13
                    picker.setTextColor(Color.parseColor("#4BC0E9"), Color.BLACK)
                    val config = WheelView.DividerConfig()
                    // -0x1000000 is opaque black written as a signed ARGB int; the ratio of 1/8
                    // sets how far the divider line is shortened.
                    config.setColor(-0x1000000)//线颜色
                    config.setAlpha(140)//线透明度
                    config.setRatio((1f / 8f))//线比率
                    picker.dividerConfig = config
                    picker.backgroundColor = 0xFFFFFFFF.toInt()
                    // The picker starts on index 7, the eighth entry, which is Virgo or 处女座.
                    picker.selectedIndex = 7
                    // Tapping outside closes the picker without changing the row.
                    picker.isCanceledOnTouchOutside = true
                    picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
                        override fun onOptionPicked(index: Int, item: String) {
                            constellation_text.text = item
                        }
                    })
                    picker.show()
                }
                R.id.upload_my_photo -> {
                    initWithHeadPortrait()
                }
                R.id.tv_publish -> {
                    // Edit mode updates right away. A new post first asks the server how many free
                    // publishes remain, and the flow continues in freeFrequencySuccess.
                    if (flag) {
                        updateInvite()
                    } else {
                        presenter.freeFrequency()

                    }
                }
                R.id.married_time_lay -> {
                    wantMarriedTime()
                }
                R.id.address_married_lay -> {
                    // All three address rows build the same task with the county column hidden. A
                    // pick is written as province and city joined by one space, for example
                    // province 四川 and city 成都 give 四川 成都.
                    val task = AddressPickTask(this)
                    task.setHideCounty(true)
                    task.setCallback(object : AddressPickTask.Callback {
                        override fun onAddressInitFailed() {
                            // A load failure only shows a toast, and the row keeps its previous
                            // text.
                            val toast = Toast.makeText(this@EditMarriedActivity, "数据初始化失败", Toast.LENGTH_SHORT)
                            toast.show()
                        }

                        override fun onAddressPicked(province: Province, city: City, county: County?) {
                            address_married_text.text = province.areaName + " " + city.areaName
                        }
                    })
                    // All three address rows pass the same two names to execute.
                    task.execute("四川", "阿坝")

                }
                R.id.address_now_lay -> {
                    val task = AddressPickTask(this)
                    task.setHideCounty(true)
                    task.setCallback(object : AddressPickTask.Callback {
                        override fun onAddressInitFailed() {
                            val toast = Toast.makeText(this@EditMarriedActivity, "数据初始化失败", Toast.LENGTH_SHORT)
                            toast.show()
                        }

                        override fun onAddressPicked(province: Province, city: City, county: County?) {
                            address_now_text.text = province.areaName + " " + city.areaName
                        }
                    })
                    task.execute("四川", "阿坝")

                }
                // Height, weight, income, school, blood type, hobby and partner's school and
                // housing rows open nothing here. They only send a request, and the picker appears
                // from the success callback.
                R.id.height_lay -> {
                    requestHeight()

                }
                R.id.weight_lay -> {

                    requestWeight()
                }
                R.id.job_lay -> {
                    // The child screens return their text under request code and result code 1999
                    // for the job, 1998 for the ID card and 1997 for the message. onActivityResult
                    // requires both codes to match.
                    startActivityForResult<EditMarriedJobActivity>(1999)
                }

                R.id.income_lay -> {

                    requestIncome()
                }

                R.id.school_lay -> {
                    marriedEducational()
                }

                R.id.word_lay -> {
                    startActivityForResult<EditMarriedWordActivity>(1997)
                }

                R.id.id_card_lay -> {

                    startActivityForResult<EditMarriedIdCardActivity>(1998)
                }

                R.id.blood_lay -> {
                    marriedABO()
                }

                R.id.nation_lay -> {
                    val ss = arrayOf(
                        "汉族", "蒙古族", "回族", "苗族", "傣族", "傈僳族", "藏族", "壮族",
                        "朝鲜族", "高山族", "纳西族", "布朗族", "阿昌族", "怒族", "鄂温克族", "鄂伦春族",
                        "赫哲族", "门巴族", "白族", "保安族", "布依族", "达斡尔族", "德昂族", "东乡族",
                        "侗族", "独龙族", "俄罗斯族", "哈尼族", "哈萨克族", "基诺族", "京族", "景颇族",
                        "柯尔克孜族", "拉祜族", "黎族", "珞巴族", "满族", "毛南族", "仫佬族", "普米族",
                        "羌族", "撒拉族", "畲族", "水族", "塔吉克族", "塔塔尔族", "土家族", "仡佬族",
                        "土族", "佤族", "维吾尔族", "乌孜别克族", "锡伯族", "瑶族", "裕固族", "彝族"
                    )
                    // A fixed list of 56 names. The index is discarded and only the name is stored
                    // in nation_text.
                    val picker = OptionPicker(this, ss)
                    picker.titleText = "民族"
                    picker.setAnimationStyle(R.style.Animation_TimePopup)
                    picker.dividerColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
                    picker.cancelTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
                    picker.submitTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
                    picker.topLineColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
                    picker.pressedTextColor = ContextCompat.getColor(this, R.color.ttLocationBackgroudSel)
                    picker.setTextColor(
                        ContextCompat.getColor(this, R.color.ttLocationBackgroudSel),
                        ContextCompat.getColor(this, R.color.ttLocationNorBlack)
                    )

                    picker.isCanceledOnTouchOutside = true
                    picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
                        override fun onOptionPicked(index: Int, item: String) {
                            nation_text.text = item
                        }
                    })
                    picker.show()
                }


                R.id.hobby_lay -> {
                    marriedObjHobby()
                }


                // Same address task as above, but the pick is written into the partner household
                // row.
                R.id.household_lay -> {
                    val task = AddressPickTask(this)
                    task.setHideCounty(true)
                    task.setCallback(object : AddressPickTask.Callback {
                        override fun onAddressInitFailed() {
                            val toast = Toast.makeText(this@EditMarriedActivity, "数据初始化失败", Toast.LENGTH_SHORT)
                            toast.show()
                        }

                        override fun onAddressPicked(province: Province, city: City, county: County?) {
                            household_text.text = province.areaName + " " + city.areaName
                        }
                    })
                    task.execute("四川", "阿坝")

                }

                R.id.her_income_lay -> {

                    requestHerIncome()

                }

                R.id.her_school_lay -> {
                    marriedHerEducational()
                }

                R.id.her_home_lay -> {
                    marriedObjHouse()
                }

                R.id.her_height_lay -> {
                    val ss = arrayOf(
                        "165以下",
                        "165-170",
                        "170以上",
                        "不限"
                    )
                    // Four fixed partner height ranges, stored as the label text.
                    val picker = OptionPicker(this, ss)
                    picker.titleText = "身高范围"
                    picker.setAnimationStyle(R.style.Animation_TimePopup)
                    picker.dividerColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
                    picker.cancelTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
                    picker.submitTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
                    picker.topLineColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
                    picker.pressedTextColor = ContextCompat.getColor(this, R.color.ttLocationBackgroudSel)
                    picker.setTextColor(
                        ContextCompat.getColor(this, R.color.ttLocationBackgroudSel),
                        ContextCompat.getColor(this, R.color.ttLocationNorBlack)
                    )

                    picker.isCanceledOnTouchOutside = true
                    picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
                        override fun onOptionPicked(index: Int, item: String) {
                            her_height_text.text = item
                        }
                    })
                    picker.show()
                }
                R.id.her_weight_lay -> {
                    // The partner weight row uses a two-wheel range picker instead of a dictionary
                    // list.
                    onDoublePicker()
                }

            }
        }

    }

    /**
     * Like publishInvite, but it carries the loaded post's id and no currency, and
     * marriedUpdateInvitationSuccess answers it. Every other value is re-read from the views, so
     * prefilled fields are sent back unchanged unless the user edited them.
     */
    private fun updateInvite() {
        val bean = InviteBean()
        bean.id = uploadBean.id
        bean.pictureId = PictureIds
        bean.wantMarriedTime = married_time_text.text.toString()
        bean.censusRegister = address_married_text.text.toString()
        bean.localRegister = address_now_text.text.toString()
        bean.height = height_text.text.toString()
        bean.weight = weight_text.text.toString()
        bean.job = job_text.text.toString()
        bean.income = income_text.text.toString()
        bean.educational = school_text.text.toString()
        bean.sentMessage = word_text.text.toString()
        bean.idCard = id_card_text.text.toString()
        bean.constellation = constellation_text.text.toString()
        bean.abo = blood_text.text.toString()
        bean.nation = nation_text.text.toString()
        bean.objHobby = hobby_text.text.toString()
        bean.objCensusRegister = household_text.text.toString()
        bean.objIncome = her_income_text.text.toString()
        bean.objEducational = her_school_text.text.toString()
        bean.objHouse = her_home_text.text.toString()
        bean.objHeight = her_height_text.text.toString()
        bean.objWeight = her_weight_text.text.toString()
        bean.objSex = ""
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.marriedUpdateInvitation(bean, token)
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     * The one caller ignores the return value.
     */
    private fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog {
        val dialog = SelectDialog(
            this,
            com.taotao.risunjan.module_login.R.style.transparentFrameWindowStyle,
            listener,
            names
        )
        if (!this.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    /**
     * A two-item chooser. Index 0 opens ImageGridActivity straight into the camera through the
     * TAKE extra, with free cropping. Index 1 opens the gallery grid in multi mode. Both set
     * selectLimit to 1 and launch with HEAD_PORTRAIT_CODE.
     */
    private fun initWithHeadPortrait() {
        val names = ArrayList<String>()
        names.add("拍照")
        names.add("相册")
        showDialog(
            object : SelectDialog.SelectDialogListener {
                override fun onItemClick(view: AdapterView<*>, view1: View, i: Int, l: Long) {
                    when (i) {
                        0 -> {
                            val imagePicker = ImagePicker.getInstance()
                            imagePicker.selectLimit = 1
                            imagePicker.isMultiMode = false
                            // Free crop is switched on only for the camera branch. The gallery
                            // branch keeps whatever crop setting the shared picker instance has at
                            // that moment.
                            imagePicker.setFreeCrop(true, FreeCropImageView.CropMode.FREE)
                            val intent = Intent(this@EditMarriedActivity, ImageGridActivity::class.java)
                            intent.putExtra("TAKE", true) // 是否是直接打开相机
                            startActivityForResult(intent, HEAD_PORTRAIT_CODE)
                        }
                        1 -> {
                            val imagePicker = ImagePicker.getInstance()
                            imagePicker.selectLimit = 1
                            imagePicker.isMultiMode = true
                            val intent = Intent(this@EditMarriedActivity, ImageGridActivity::class.java)
                            startActivityForResult(intent, HEAD_PORTRAIT_CODE)
                        }
                    }
                }
            }, names
        )
    }

    /**
     * The edit-mode flag, set only in initView's update branch. It picks the publish path and is
     * written to the parcel.
     */
    private var flag = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Image results are recognised by result code 1004 alone, whatever request started them. A
        // null intent is ignored.
        if (resultCode == 1004) {
            // 获取返回即将发布的图片集合
            if (data != null) {
                // Unchecked cast of the serializable extra. Every item in the list is turned into
                // a File and compressed, not only the first.
                imageArray = data.getSerializableExtra("extra_result_items") as List<ImageItem>
                if (NetworkUtils.isConnected()) {
                    val files = ArrayList<File>()
                    for (i in imageArray.indices) {
                        val mFile = File(imageArray[i].path)
                        files.add(mFile)
                    }
                    // While online, the head view is updated only after a successful upload,
                    // inside mUploadImageSuccess.
                    mCompressImageMethod(files)
                } else {
                    // Offline, the first image is only shown in the head view. Nothing is uploaded
                    // and PictureIds keeps its earlier value. first() throws on an empty list.
                    ImagePicker.getInstance().imageLoader.displayImage(
                        this, imageArray.first().path,
                        iv_head_image, 0, 0
                    )
                }
            }
        } else if (resultCode == 1999 && requestCode == 1999) {
            // A null intent gives a null string, which leaves the text view empty.
            job_text.text = data?.getStringExtra("MARRIED_JOB")
        } else if (resultCode == 1998 && requestCode == 1998) {
            id_card_text.text = data?.getStringExtra("MARRIED_ID")
        } else if (resultCode == 1997 && requestCode == 1997) {
            word_text.text = data?.getStringExtra("MARRIED_WORD")
        } else if (requestCode == 7980 && resultCode == 7980) {
            // This is the return from the VIP member screen that the tip dialog opened. It queries
            // the payment order by the trade number saved in preferences, or an empty string if
            // none is saved.
            val bean = TtRequestBody()
            bean.outTradeNo = SharePrefHelper.getString("alipay_trade_no", "")
            presenter.aliPayQueryOrderTao(bean)
        }

    }

    /**
     * Connectivity is checked again here, after compression. If offline, it shows a toast and the
     * compressed file is not sent.
     */
    private fun kUploadImageMethod(file: File) {
        if (NetworkUtils.isConnected()) {
            presenter.mUploadImage(file)
        } else {
            val string = this.getString(com.taotao.risunjan.module_login.R.string.net_not_connect)
            Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Creates the output folder under external storage when it is missing and returns its path
     * with a trailing slash. The result of mkdirs is ignored, so an existing folder causes no
     * problem.
     */
    private fun getPath(): String {
        val path = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        val file = File(path)
        file.mkdirs()
        return path
    }


    /**
     * A Luban pipeline: ignoreBy(100) leaves images at or below 100 KB uncompressed, and the
     * filter marks empty paths and .gif files as not to be compressed. Output goes to getPath(),
     * named my_avatar_ plus a number from 0 to 99 plus the original extension, so /x/a.jpg could
     * become my_avatar_42.jpg. The compressor calls back on each result through the listener.
     */
    private fun mCompressImageMethod(files: ArrayList<File>) {
        Luban.with(this)
            .load(files)
            .ignoreBy(100)
            .setTargetDir(getPath())
            .setFocusAlpha(false)
            .filter { path ->
                !(TextUtils.isEmpty(path) ||
                        path.toLowerCase().endsWith(".gif"))
            }
            .setRenameListener { filePath ->
                val indexOf = filePath.lastIndexOf(".")
                "my_avatar_" + (Math.random() * 100).toInt() + filePath.substring(indexOf)
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {

                }

                // Each file the compressor reports is uploaded. Any later successful upload
                // replaces PictureIds.
                override fun onSuccess(file: File) {
                    kUploadImageMethod(file)
                }

                override fun onError(e: Throwable?) {
                    Toast.makeText(this@EditMarriedActivity, "图片压缩失败,请重试", Toast.LENGTH_SHORT).show()
                    LogUtils.e(e!!.message)
                }
            }).launch()
    }

    /**
     * Errors reported through setError are not shown on this screen.
     */
    override fun setError(message: String?, function: String) {

    }

    /**
     * Partner weight range. Both wheels list 30 to 200, which is 171 entries, so index i stands
     * for the value i + 30. The picker starts on indices 2 and 1, which are 32 and 31.
     */
    fun onDoublePicker() {
        val firstData = ArrayList<String>()
        for (i in 30 .. 200) {
            firstData.add(i.toString())
        }
        val secondData = ArrayList<String>()
        for (i in 30 .. 200) {
            secondData.add(i.toString())
        }
        val picker = DoublePicker(this, firstData, secondData)
        picker.setDividerVisible(false)
        picker.setShadowColor(Color.DKGRAY, 80)
        picker.setSelectedIndex(2, 1)
        picker.setOnPickListener(object : DoublePicker.OnPickListener {
            override fun onPicked(selectedFirstIndex: Int, selectedSecondIndex: Int) {
                // Equal picks are rejected with a toast, and the row keeps its old text.
                if (selectedFirstIndex == selectedSecondIndex) {
                    val toast = Toast.makeText(this@EditMarriedActivity, "请选择两个不同的值", Toast.LENGTH_SHORT)
                    toast.show()
                } else if (selectedFirstIndex > selectedSecondIndex) {
                    // Both lists rise by one per index, so the lower index always names the lower
                    // weight. For example, indices 40 and 10 give 40~70, in either wheel order.
                    her_weight_text.text = firstData[selectedSecondIndex] + "~" + firstData[selectedFirstIndex]

                } else {
                    her_weight_text.text = firstData[selectedFirstIndex] + "~" + firstData[selectedSecondIndex]

                }
            }
        })
        picker.show()
    }

    /**
     * The dictionary pickers below all follow one pattern. Each entry's itemname, in the order the
     * server sent them, becomes an option, and the chosen text goes straight into one row.
     */
    private fun incomeMethod(mTime: List<DataBaseBean>) {
        val times: ArrayList<String> = ArrayList<String>()
        for (bean in mTime) {
            times.add(bean.itemname)
        }
        val picker = OptionPicker(this, times)
        picker.titleText = "收入"
        picker.setAnimationStyle(R.style.Animation_TimePopup)
        picker.dividerColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.cancelTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.submitTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.topLineColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.pressedTextColor = ContextCompat.getColor(this, R.color.ttLocationBackgroudSel)
        picker.setTextColor(
            ContextCompat.getColor(this, R.color.ttLocationBackgroudSel),
            ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        )
        picker.isCanceledOnTouchOutside = true
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                income_text.text = item
            }
        })
        picker.show()
    }

    private fun heightMethod(mTime: List<DataBaseBean>) {
        val times: ArrayList<String> = ArrayList<String>()
        for (bean in mTime) {
            times.add(bean.itemname)
        }
        val picker = OptionPicker(this, times)
        picker.titleText = "身高"
        picker.setAnimationStyle(R.style.Animation_TimePopup)
        // The wheel shows cm as a label, and the stored text gets cm appended, so an item 170
        // becomes 170cm. weightMethod does the same with kg.
        picker.setLabel("cm")
        picker.dividerColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.cancelTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.submitTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.pressedTextColor = ContextCompat.getColor(this, R.color.ttLocationBackgroudSel)
        picker.topLineColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.setTextColor(
            ContextCompat.getColor(this, R.color.ttLocationBackgroudSel),
            ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        )
        picker.isCanceledOnTouchOutside = true
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                height_text.text = item + "cm"
            }
        })
        picker.show()
    }

    private fun weightMethod(mTime: List<DataBaseBean>) {
        val times: ArrayList<String> = ArrayList<String>()
        for (bean in mTime) {
            times.add(bean.itemname)
        }
        val picker = OptionPicker(this, times)
        picker.titleText = "体重"
        picker.setAnimationStyle(R.style.Animation_TimePopup)
        picker.setLabel("kg")
        picker.dividerColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.cancelTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.submitTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.topLineColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.pressedTextColor = ContextCompat.getColor(this, R.color.ttLocationBackgroudSel)
        picker.setTextColor(
            ContextCompat.getColor(this, R.color.ttLocationBackgroudSel),
            ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        )
        picker.isCanceledOnTouchOutside = true
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                // The kg suffix is stored as part of the row text, so publish sends it along with
                // the number.
                weight_text.text = item + "kg"
            }
        })
        picker.show()
    }

    /**
     * Fills the wanted marriage time row from the list that WantMarriedTimeSuccess passes in.
     */
    private fun marriedTimeMethod(mTime: List<DataBaseBean>) {
        val times: ArrayList<String> = ArrayList<String>()
        for (bean in mTime) {
            times.add(bean.itemname)
        }
        val picker = OptionPicker(this, times)
        picker.titleText = "您想何时结婚"
        picker.setAnimationStyle(R.style.Animation_TimePopup)
        picker.dividerColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.cancelTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.submitTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.topLineColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.pressedTextColor = ContextCompat.getColor(this, R.color.ttLocationBackgroudSel)
        picker.setTextColor(
            ContextCompat.getColor(this, R.color.ttLocationBackgroudSel),
            ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        )
        picker.isCanceledOnTouchOutside = true
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                married_time_text.text = item
            }
        })
        picker.show()
    }

    private fun educationMethod(mTime: List<DataBaseBean>) {
        val times: ArrayList<String> = ArrayList<String>()
        for (bean in mTime) {
            times.add(bean.itemname)
        }
        val picker = OptionPicker(this, times)
        picker.titleText = "学历"
        picker.setAnimationStyle(R.style.Animation_TimePopup)
        picker.dividerColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.cancelTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.submitTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.topLineColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.pressedTextColor = ContextCompat.getColor(this, R.color.ttLocationBackgroudSel)
        picker.setTextColor(
            ContextCompat.getColor(this, R.color.ttLocationBackgroudSel),
            ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        )
        picker.isCanceledOnTouchOutside = true
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                school_text.text = item
            }
        })
        picker.show()
    }

    private fun aboMethod(mTime: List<DataBaseBean>) {
        val times: ArrayList<String> = ArrayList<String>()
        for (bean in mTime) {
            times.add(bean.itemname)
        }
        val picker = OptionPicker(this, times)
        picker.titleText = "血型"
        picker.setAnimationStyle(R.style.Animation_TimePopup)
        picker.dividerColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.cancelTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.submitTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.topLineColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.pressedTextColor = ContextCompat.getColor(this, R.color.ttLocationBackgroudSel)
        picker.setTextColor(
            ContextCompat.getColor(this, R.color.ttLocationBackgroudSel),
            ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        )
        picker.isCanceledOnTouchOutside = true
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                blood_text.text = item
            }
        })
        picker.show()
    }

    private fun hobbyMethod(mTime: List<DataBaseBean>) {
        val times: ArrayList<String> = ArrayList<String>()
        for (bean in mTime) {
            times.add(bean.itemname)
        }
        val picker = OptionPicker(this, times)
        picker.titleText = "兴趣爱好"
        picker.setAnimationStyle(R.style.Animation_TimePopup)
        picker.dividerColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.cancelTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.submitTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.topLineColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.pressedTextColor = ContextCompat.getColor(this, R.color.ttLocationBackgroudSel)
        picker.setTextColor(
            ContextCompat.getColor(this, R.color.ttLocationBackgroudSel),
            ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        )
        picker.isCanceledOnTouchOutside = true
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                hobby_text.text = item
            }
        })
        picker.show()
    }

    private fun objHouseMethod(mTime: List<DataBaseBean>) {
        val times: ArrayList<String> = ArrayList<String>()
        for (bean in mTime) {
            times.add(bean.itemname)
        }
        val picker = OptionPicker(this, times)
        picker.titleText = "住房"
        picker.setAnimationStyle(R.style.Animation_TimePopup)
        picker.dividerColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.cancelTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.submitTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.topLineColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.pressedTextColor = ContextCompat.getColor(this, R.color.ttLocationBackgroudSel)
        picker.setTextColor(
            ContextCompat.getColor(this, R.color.ttLocationBackgroudSel),
            ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        )

        picker.isCanceledOnTouchOutside = true
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                her_home_text.text = item
            }
        })
        picker.show()
    }

    /**
     * Each dictionary success callback only hands its list to the matching picker builder. The row
     * that gets filled depends only on which callback the presenter invokes.
     */
    override fun WantMarriedTimeSuccess(bean: List<DataBaseBean>) {
        marriedTimeMethod(bean)
    }

    override fun MarriedEducationalSuccess(bean: List<DataBaseBean>) {
        educationMethod(bean)
    }

    override fun MarriedHerEducationalSuccess(bean: List<DataBaseBean>) {
        educationHerMethod(bean)
    }

    /**
     * Same as educationMethod, except that the pick goes into the partner's education row.
     */
    private fun educationHerMethod(bean: List<DataBaseBean>) {
        val times: ArrayList<String> = ArrayList<String>()
        for (b in bean) {
            times.add(b.itemname)
        }
        val picker = OptionPicker(this, times)
        picker.titleText = "学历"
        picker.setAnimationStyle(R.style.Animation_TimePopup)
        picker.dividerColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.cancelTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.submitTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.topLineColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.pressedTextColor = ContextCompat.getColor(this, R.color.ttLocationBackgroudSel)
        picker.setTextColor(
            ContextCompat.getColor(this, R.color.ttLocationBackgroudSel),
            ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        )

        picker.isCanceledOnTouchOutside = true
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                her_school_text.text = item
            }
        })
        picker.show()
    }

    override fun MarriedABOSuccess(bean: List<DataBaseBean>) {
        aboMethod(bean)
    }

    override fun MarriedObjHobbySuccess(bean: List<DataBaseBean>) {
        hobbyMethod(bean)
    }

    override fun MarriedObjHouseSuccess(bean: List<DataBaseBean>) {
        objHouseMethod(bean)
    }

    override fun RequestHeightSuccess(bean: List<DataBaseBean>) {
        heightMethod(bean)
    }

    override fun RequestWeightSuccess(bean: List<DataBaseBean>) {
        weightMethod(bean)
    }

    override fun RequestIncomeSuccess(bean: List<DataBaseBean>) {
        incomeMethod(bean)
    }

    override fun RequestHerIncomeSuccess(bean: List<DataBaseBean>) {
        incomeHerMethod(bean)
    }

    /**
     * Same as incomeMethod, but it writes the partner's income row.
     */
    private fun incomeHerMethod(bean: List<DataBaseBean>) {
        val times: ArrayList<String> = ArrayList<String>()
        for (b in bean) {
            times.add(b.itemname)
        }
        val picker = OptionPicker(this, times)
        picker.titleText = "收入"
        picker.setAnimationStyle(R.style.Animation_TimePopup)
        picker.dividerColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.cancelTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.submitTextColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.topLineColor = ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        picker.pressedTextColor = ContextCompat.getColor(this, R.color.ttLocationBackgroudSel)
        picker.setTextColor(
            ContextCompat.getColor(this, R.color.ttLocationBackgroudSel),
            ContextCompat.getColor(this, R.color.ttLocationNorBlack)
        )
        picker.isCanceledOnTouchOutside = true
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                her_income_text.text = item
            }
        })
        picker.show()
    }

    /**
     * On success, it shows the server's message and then asks for recent users, continuing in
     * latelyUserSuccess. A failure whose message contains 余额不足 opens the recharge prompt; any
     * other failure shows the message and leaves the form open.
     */
    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val toast = Toast.makeText(this, bean.data?.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
            val token = SharePrefHelper.getString("tt_token", "")
            presenter.latelyUser(token)
        } else {
            if (bean.message.contains("余额不足")) {
                showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
            } else {
                val toast = Toast.makeText(this, bean.message, Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    /**
     * One prompt serves both the coin case and the VIP case, and the submit text picks the target.
     * Text with the coin word, passed from marriedInvitationSuccess, opens RechargeActivity. Text
     * with VIP, passed from freeFrequencySuccess, opens CenterMemberActivity with request code
     * 7980, which onActivityResult turns into an order query. Each caller's text matches only one
     * of the two checks.
     */
    private fun showMoneyTipDialog(submitText: String, title: String) {
        MoneyTipDialog.Builder(this)
            .setSubmitTitle(submitText)
            .setTvTitle(title)
            .setOnCancelListener(object : MoneyTipDialog.OnCancelListener {
                override fun onClick(dialog: Dialog) {
                    dialog.dismiss()
                }
            })
            .setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener {
                override fun onClick(dialog: Dialog) {
                    if(submitText.contains("桃桃币")) startActivity<RechargeActivity>()
                    if(submitText.contains("VIP")) startActivityForResult<CenterMemberActivity>(7980)
                    dialog.dismiss()
                }
            }).create().show()
    }

    /**
     * For an edit: success shows a toast and finishes, with no recent-user push step. Failure
     * keeps the screen open and shows the server message.
     */
    override fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val toast = Toast.makeText(this, bean.data?.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
            finish()
        } else {
            val toast = Toast.makeText(this, bean.message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * The publish gate. A positive free count publishes with an empty currency. With none left, a
     * VIP publishes and pays with the coin currency, so a count of 0 with isVIP true calls
     * publishInvite with that code. A non-VIP gets the VIP prompt instead.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        if (bean.invitationFrequency > 0) {
            publishInvite("")
        } else {
            if (mMyUserBean!!.isVIP) {
                publishInvite("TaoTaoCoin")
            } else {
                showMoneyTipDialog("充值VIP", " 抱歉，此功能仅对VIP开放")

            }

        }
    }

    /**
     * A null or empty data list ends the screen at once. Otherwise the push dialog decides: cancel closes
     * the dialog and finishes, and submit pushes to the stored user ids.
     */
    override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
        if (!bean.data.isNullOrEmpty()) {
            val build = PushDialog.Builder(this)
            pushDialog = build.setData_2(bean.data!!)
                .setOnCancelListener(object : PushDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                        finish()
                    }

                }).setOnSubmitListener(object : PushDialog.OnSubmitListener {
                    override fun onClick(dialog: Dialog) {
                        val bean1 = TtRequestBody()
                        // Joins the stored id set with commas and no leading separator, so ids 7
                        // and 9 give 7,9. An empty set sends an empty string. The order follows
                        // the set's iteration.
                        val strings = SharePrefHelper.getStringSet("ACTIVITY_PUSH")
                        bean1.userIds = ""
                        for (id in strings) {
                            bean1.userIds = if (bean1.userIds == "") {
                                id
                            } else {
                                bean1.userIds + "," + id
                            }
                        }
                        bean1.type = "Invitation"
                        val token = SharePrefHelper.getString("tt_token", "")
                        // The server's answer arrives in latelyPushSuccess, which is what closes
                        // this dialog on success.
                        presenter.latelyPush(bean1, token)
                    }
                }).create()
            pushDialog.show()
        } else {
            finish()
        }
    }

    /**
     * Reached only from the push dialog's submit, so pushDialog is already assigned. Success
     * closes the dialog and the screen; failure leaves both open so the user can submit again.
     */
    override fun latelyPushSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val toast = Toast.makeText(this, bean.data?.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
            pushDialog.dismiss()
            finish()
        } else {
            val toast = Toast.makeText(this, bean.message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * The field order must stay in step with the Parcel constructor: int, byte holding the flag as
     * 1 or 0, string, then typed list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(HEAD_PORTRAIT_CODE)
        parcel.writeByte(if (flag) 1 else 0)
        parcel.writeString(PictureIds)
        parcel.writeTypedList(imageArray)
    }

    /**
     * The Parcelable creator. createFromParcel goes through the Parcel constructor, and newArray
     * returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<EditMarriedActivity> {
        override fun createFromParcel(parcel: Parcel): EditMarriedActivity {
            return EditMarriedActivity(parcel)
        }

        override fun newArray(size: Int): Array<EditMarriedActivity?> {
            return arrayOfNulls(size)
        }
    }

}
