/*
 * Shows the signed-in user's profile as an editable list and saves each change to the server one
 * field at a time. The activity starts from the profile stored under "user_data", draws every row,
 * then asks MyInformationPresenter for fresh data. Picker rows first load their option list
 * through the presenter, then open a picker, and the picked value goes out in a new
 * UpdatePersonalInformationBean. Every successful save fetches the profile again, and that
 * response stores it, redraws the rows and checks reward status. The avatar goes from ImagePicker
 * through Luban compression and an upload, and the returned picture id is then saved as faceId.
 */
package com.taotao.risunjan.module_me.me.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.text.format.Time
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.County
import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.picker.OptionPicker
import cn.qqtheme.framework.util.ConvertUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.aliyun.svideo.base.utils.FastClickUtil
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam
import com.aliyun.svideo.recorder.bean.RenderingMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.aliyun.svideosdk.mixrecorder.MixAudioSourceType
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.isseiaoki.simplecropview.FreeCropImageView
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import com.taotao.risunjan.library.utils.AddressPickTask
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.InformationRewardBean
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.taotao.risunjan.module_me.me.presenter.MyInformationContract
import com.taotao.risunjan.module_me.me.presenter.MyInformationPresenter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.extend.getScreenWidth
import com.ycbjie.library.extend.setRightMargin
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.luban.CompressionPredicate
import com.ycbjie.library.luban.Luban
import com.ycbjie.library.luban.OnCompressListener
import com.ycbjie.library.luban.OnRenameListener
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.ConstellationBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.UpdatePersonalInformationBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.loadImage
import com.ycbjie.library.utils.loadImgByGlideRadio
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.SelectDialog

import java.io.File
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_edit_my_personal_information.*
import org.jetbrains.anko.startActivity

/**
 * Registered with ARouter under this path, so other modules open it by route string. It is the
 * presenter's view, and one onClick handles every clickable row by view id.
 */
@Route(path = "/me/EditMyPersonalInformationActivity")
class EditMyPersonalInformationActivity : BaseActivity(),
        MyInformationContract.View, View.OnClickListener {

    private val TAG = "EditMyPersonalInformationActivity"
    /**
     * Request code that the RESULT_OK branch of onActivityResult compares against to read the
     * "hadCertification" extra.
     */
    private var REAL_PEOPLE_RESULT = 5005
    /**
     * Default selection limit given to the ImagePicker instance in initWithImagePicker. Both
     * avatar paths in initWithHeadPortrait later lower it to 1.
     */
    private var PHOTO_NUMBER = 9
    private var photo = UploadPictureBean()
    /**
     * Request code used for both the camera and the album launch of ImageGridActivity. The result
     * is handled by resultCode, not by this value.
     */
    private var HEAD_PORTRAIT_CODE = 3004
    private lateinit var presenter: MyInformationPresenter
    /**
     * Current profile, first read from shared preferences and then replaced by each server fetch.
     * It stays null when the stored object is missing or of the wrong type, and most rendering and
     * saving code checks for that.
     */
    private var information : PersonalInformationBean? = null
    /**
     * Threshold of the most recent reward claim (80 or 100). It is set in onClick before the
     * request and read in informationRewardsSuccess to decide which gift icon to open, so it
     * always reflects the last claim sent.
     */
    private var flag = 0
    /**
     * Save payload, rebuilt from scratch by each initWithInforParameter* method before it is
     * passed to informationSave.
     */
    private lateinit var body: UpdatePersonalInformationBean
    /**
     * Images returned by the picker. It is only assigned, and then read, inside the resultCode
     * 1004 branch of onActivityResult.
     */
    private lateinit var imageArray: List<ImageItem>
    /**
     * Count of unclaimed rewards shown in tv_gift_num. It is reset to 2 by each status response
     * and lowered by one for each reward already opened, never going below 0.
     */
    var gift_num = 2

    override fun getContentView(): Int {
        return R.layout.activity_edit_my_personal_information
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initView() {
        ImmersionBar.with(this)
                .titleBar(title_bar)
                .init()
        presenter = MyInformationPresenter(this)
        // If the stored object is missing or is not a PersonalInformationBean, the cast throws.
        // The error is logged and information stays null, so the screen draws with empty values
        // until the server fetch returns.
        try {
            information = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        } catch (e: Exception){
            LogUtils.e(e.message)
        }
        val alertButton = RelativeLayout.LayoutParams(-1, -2)
        alertButton.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.progress_layout)
        title_bar.setNavigationIcon(R.drawable.grey_back)
        title_bar.setCenterTitle("编辑资料")
        initProgress()
        initWithInformation()
        initWithImagePicker()
        initRefreshLayout()
        if(swipelayout != null){
            swipelayout.isRefreshing = true
        }
        requestData()
    }

    /**
     * Sets the shared picker defaults: Glide loading, camera button, rectangular crop with an
     * 800x800 frame, 1000x1000 output, and up to PHOTO_NUMBER picks.
     */
    private fun initWithImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true  //显示拍照按钮
        imagePicker.isCrop = true        //允许裁剪
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        imagePicker.selectLimit = PHOTO_NUMBER //选中数量限制
        imagePicker.style = CropImageView.Style.RECTANGLE  //裁剪框的形状
        imagePicker.focusHeight = 800   //裁剪框的高度，单位像素
        imagePicker.focusWidth = 800    //裁剪框的宽度，单位像素
        imagePicker.outPutX = 1000       //保存文件的宽度。单位像素
        imagePicker.outPutY = 1000       //保存文件的高度。单位像素
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs only when a profile is present. It sets the progress bar from perfectProgress,
     * positions the half-way gift icon, and asks the presenter which rewards are already claimed,
     * which ends in informationRewardsStatusSuccess.
     */
    private fun initProgress() {
        if(information != null){
            progress.progress = information!!.perfectProgress
            // Right margin of the half-way gift is one fifth of (screen width - 25) plus 25. For a
            // screen width of 1080 this gives 1055 / 5 = 211, plus 25, so 236.
            iv_half.setRightMargin((getScreenWidth() - 25) / 5 + 25)
            val tokenId = SharePrefHelper.getString("tt_token", "")
            presenter.informationRewardsStatus(tokenId)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun initWithInformation() {
        edit_photo.loadImgByGlideRadio(information?.faceUrl,R.mipmap.default_avatar)
        if(information != null) {
            // The certification row has no empty-value case: a verified profile gets fixed text in
            // grey, and any other profile gets the placeholder colored by sex.
            if(information!!.isRealPerson){
                certification_or_not.text = "已通过视频认证"
                certification_or_not.setTextColor(Color.parseColor("#ff838383"))
            }else{
                certification_or_not.text = "待完善"
                if ("男".equals(information!!.sex,false)){
                    certification_or_not.setTextColor(Color.parseColor("#FF4BC0E9"))
                }else{
                    certification_or_not.setTextColor(Color.parseColor("#FFE395D5"))
                }
            }
        }
        edit_nick_name.text = information?.nickName
        edit_sex.text = information?.sex
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        if(information != null){
            // The stored birthday is in seconds, so it is multiplied by 1000 to get the
            // milliseconds that Date expects before formatting it as yyyy-MM-dd.
            val dataNeeded = information!!.birthday as Long * 1000
            edit_birthday.text = sdf.format(Date(dataNeeded))
        }
        edit_age.text = information?.age.toString() + "岁"
        // Height and weight are stored without units, so "cm" and "kg" are added here only for
        // display. The pickers add the same suffixes to the text after a new pick.
        if (!TextUtils.isEmpty(information?.height)) {
            edit_height.setTextColor(Color.parseColor("#ff838383"))
            edit_height.text = information?.height + "cm"
        } else {
            edit_height.text = "待完善"
            if ("男".equals(information?.sex,false)){
                edit_height.setTextColor(Color.parseColor("#FF4BC0E9"))
            }else{
                edit_height.setTextColor(Color.parseColor("#FFE395D5"))
            }
        }
        if (!TextUtils.isEmpty(information?.weight)) {
            edit_weight.setTextColor(Color.parseColor("#ff838383"))
            edit_weight.text = information?.weight + "kg"
        } else {
            edit_weight.text = "待完善"
            if ("男".equals(information?.sex,false)){
                edit_weight.setTextColor(Color.parseColor("#FF4BC0E9"))
            }else{
                edit_weight.setTextColor(Color.parseColor("#FFE395D5"))
            }
        }

        if (!TextUtils.isEmpty(information?.job)) {
            edit_job.setTextColor(Color.parseColor("#ff838383"))
            edit_job.text = information?.job
        } else {
            edit_job.text = "待完善"
            if ("男".equals(information?.sex,false)){
                edit_job.setTextColor(Color.parseColor("#FF4BC0E9"))
            }else{
                edit_job.setTextColor(Color.parseColor("#FFE395D5"))
            }
        }
        if (!TextUtils.isEmpty(information?.inCome)) {
            edit_income.setTextColor(Color.parseColor("#ff838383"))
            edit_income.text = information?.inCome
        } else {
            edit_income.text = "待完善"
            if ("男".equals(information?.sex,false)){
                edit_income.setTextColor(Color.parseColor("#FF4BC0E9"))
            }else{
                edit_income.setTextColor(Color.parseColor("#FFE395D5"))
            }
        }
        if (!TextUtils.isEmpty(information?.address)) {
            edit_address.setTextColor(Color.parseColor("#ff838383"))
            edit_address.text = information?.address
        } else {
            edit_address.text = "待完善"
            if("男".equals(information?.sex,false)){
                edit_address.setTextColor(Color.parseColor("#FF4BC0E9"))
            }else{
                edit_address.setTextColor(Color.parseColor("#FFE395D5"))
            }

        }
        if (!TextUtils.isEmpty(information?.signature)) {
            edit_sign.setTextColor(Color.parseColor("#ff838383"))
            edit_sign.text = information?.signature
        } else {
            edit_sign.text = "待完善"
            if ("男".equals(information?.sex,false)){
                edit_sign.setTextColor(Color.parseColor("#FF4BC0E9"))
            }else{
                edit_sign.setTextColor(Color.parseColor("#FFE395D5"))
            }
        }
        if (!TextUtils.isEmpty(information?.weChatNumber)) {
            edit_wechat.setTextColor(Color.parseColor("#ff838383"))
            edit_wechat.text = information?.weChatNumber
        } else {
            edit_wechat.text = "待完善"
            if ("男".equals(information?.sex,false)){
                edit_wechat.setTextColor(Color.parseColor("#FF4BC0E9"))
            }else{
                edit_wechat.setTextColor(Color.parseColor("#FFE395D5"))
            }
        }
        if (!TextUtils.isEmpty(information?.relationshipStatus)) {
            edit_feeling.setTextColor(Color.parseColor("#ff838383"))
            edit_feeling.text = information?.relationshipStatus
        } else {
            edit_feeling.text = "待完善"
            if ("男".equals(information?.sex,false)){
                edit_feeling.setTextColor(Color.parseColor("#FF4BC0E9"))
            }else{
                edit_feeling.setTextColor(Color.parseColor("#FFE395D5"))
            }
        }
        if (!TextUtils.isEmpty(information?.sexuality)) {
            edit_sexuality.setTextColor(Color.parseColor("#ff838383"))
            edit_sexuality.text = information?.sexuality
        } else {
            edit_sexuality.text = "待完善"
            if ("男".equals(information?.sex,false)){
                edit_sexuality.setTextColor(Color.parseColor("#FF4BC0E9"))
            }else{
                edit_sexuality.setTextColor(Color.parseColor("#FFE395D5"))
            }
        }
    }

    override fun initListener() {
        // Every row uses this activity as its listener, so a new row needs both a registration
        // here and a branch in onClick.
        play_image_lay.setOnClickListener(this)
        certification_lay.setOnClickListener(this)
        nickname_lay.setOnClickListener(this)
        birthday_lay.setOnClickListener(this)
        height_lay.setOnClickListener(this)
        weight_lay.setOnClickListener(this)
        job_lay.setOnClickListener(this)
        income_lay.setOnClickListener(this)
        iv_half.setOnClickListener(this)
        iv_success.setOnClickListener(this)
        address_lay.setOnClickListener(this)
        sign_lay.setOnClickListener(this)
        phone_lay.setOnClickListener(this)
        feeling_lay.setOnClickListener(this)
        sexuality_lay.setOnClickListener(this)
        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    override fun initData() {

    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun birthdayMethod(startDate: String,endDate :String) {
        val startYear = startDate.split("-")[0].toInt()
        val startMonth = startDate.split("-")[1].toInt()
        val startDay = startDate.split("-")[2].toInt()

        val endYear = endDate.split("-")[0].toInt()
        val endMonth = endDate.split("-")[1].toInt()
        val endDay = endDate.split("-")[2].toInt()

        val picker = DatePicker(this)
        picker.setAnimationStyle(R.style.Animation_TimePopup)
        picker.setSubmitText("确定")
        picker.setTitleText("生日")
        picker.setTopPadding(ConvertUtils.toPx(this, 10f))
        picker.setRangeEnd(endYear, endMonth, endDay)
        picker.setRangeStart(startYear, startMonth, startDay)
        picker.setSelectedItem(endYear, endMonth, endDay)
        val t = Time()
        t.setToNow() // 取得系统时间。
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            // Age is the difference in calendar years only, with month and day ignored. Someone
            // whose birthday has not yet come this year is therefore shown one year older until it
            // does.
            override fun onDatePicked(year: String, month: String, day: String) {
                edit_birthday.text = year + "-" + month + "-" + day
                val date =Date()
                val sdf = SimpleDateFormat("yyyy")
                val nowYear = sdf.format(date).toInt()
                edit_age.text = (nowYear - (year.toInt())).toString() +"岁"
                // The birthday is not saved here. The text just set is sent for a constellation
                // lookup, and getConstellationSuccess reads edit_birthday back and saves birthday
                // and constellation together. That is why the text must be set before this call.
                presenter.getConstellation(edit_birthday.text.toString(), SharePrefHelper.getString("tt_token",""))
            }
        })
        picker.show()
    }

    /**
     * Builds the picker options from itemname in list order. Only the picked string is used, not
     * its index or the rest of the DataBaseBean.
     */
    private fun heightMethod(mTime : MutableList<DataBaseBean>) {
        val options = java.util.ArrayList<String>()
        for (i in mTime.indices) {
            options.add(mTime[i].itemname)
        }
        val picker = OptionPicker(this, options)
        picker.setTitleText("身高")
        picker.setAnimationStyle(R.style.Animation_TimePopup)

        picker.setLabel("cm")
        picker.setDividerColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setCancelTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setSubmitTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setPressedTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationBackgroudSel
        ))
        picker.setTopLineColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationBackgroudSel
        ), ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))

        picker.setCanceledOnTouchOutside(true)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {

            // The display gets "cm" appended, but the save gets the bare item string, which
            // matches how initWithInformation adds the unit back.
            override fun onOptionPicked(index: Int, item: String) {
                edit_height.text = item+"cm"
                edit_height.setTextColor(Color.parseColor("#ff838383"))
                initWithInforParameterHeight(item)
            }
        })
        picker.show()
    }

    /**
     * Same setup as heightMethod, with a "kg" label. The picked value is shown with "kg" and saved
     * without it.
     */
    private fun weightMethod(mTime: MutableList<DataBaseBean>) {
        val options = java.util.ArrayList<String>()
        for (i in mTime.indices) {
            options.add(mTime[i].itemname)
        }
        val picker = OptionPicker(this, options)
        picker.setTitleText("体重")
        picker.setAnimationStyle(R.style.Animation_TimePopup)

        picker.setLabel("kg")
        picker.setDividerColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setCancelTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setSubmitTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setTopLineColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setPressedTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationBackgroudSel
        ))
        picker.setTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationBackgroudSel
        ), ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setCanceledOnTouchOutside(true)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {

            override fun onOptionPicked(index: Int, item: String) {
                edit_weight.text = item+"kg"
                edit_weight.setTextColor(Color.parseColor("#ff838383"))
                initWithInforParameterWeight(item)
            }
        })
        picker.show()
    }

    /**
     * Income picker. No unit label is set, so the item is shown and saved as it is.
     */
    private fun incomeMethod(mTime : MutableList<DataBaseBean>) {
        val options = java.util.ArrayList<String>()
        for (i in mTime.indices) {
            options.add(mTime[i].itemname)
        }
        val picker = OptionPicker(this, options)
        picker.setTitleText("收入")
        picker.setAnimationStyle(R.style.Animation_TimePopup)

        picker.setDividerColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setCancelTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setSubmitTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setTopLineColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setPressedTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationBackgroudSel
        ))
        picker.setTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationBackgroudSel
        ), ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))

        picker.setCanceledOnTouchOutside(true)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {

            override fun onOptionPicked(index: Int, item: String) {
                edit_income.text = item
                edit_income.setTextColor(Color.parseColor("#ff838383"))
                initWithInforParameterIncome(item)
            }
        })
        picker.show()
    }

    /**
     * Relationship-status picker. The picked item is shown and saved unchanged, like the income
     * picker.
     */
    private fun feelingMethod(mTime : MutableList<DataBaseBean>) {
        val options = java.util.ArrayList<String>()
        for (i in mTime.indices) {
            options.add(mTime[i].itemname)
        }
        val picker = OptionPicker(this, options)
        picker.setTitleText("感情状况")
        picker.setAnimationStyle(R.style.Animation_TimePopup)

        picker.setDividerColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setCancelTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setSubmitTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setTopLineColor(ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))
        picker.setPressedTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationBackgroudSel
        ))
        picker.setTextColor(ContextCompat.getColor(
                this,
                R.color.ttLocationBackgroudSel
        ), ContextCompat.getColor(
                this,
                R.color.ttLocationNorBlack
        ))

        picker.setCanceledOnTouchOutside(true)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {

            override fun onOptionPicked(index: Int, item: String) {
                edit_feeling.text = item
                edit_feeling.setTextColor(Color.parseColor("#ff838383"))
                initWithInforParameterFeeling(item)
            }
        })
        picker.show()
    }

    /**
     * Opens the province/city picker with the county level hidden. That is why the callback's
     * county may be null and is never read.
     */
    fun onAddress2Picker() {
        val task = AddressPickTask(this)
        task.setHideCounty(true)
        task.setCallback(object :AddressPickTask.Callback{
            override fun onAddressInitFailed() {
                Toast.makeText(this@EditMyPersonalInformationActivity,"数据初始化失败", Toast.LENGTH_SHORT).show()
            }

            override fun onAddressPicked(province: Province, city: City, county: County?) {
                // The saved address is the province and city names joined by one space. The same
                // text goes into the row and into the save request.
                edit_address.text = province.areaName +" " + city.areaName
                edit_address.setTextColor(Color.parseColor("#ff838383"))
                initWithInforParameterAddress(edit_address.text.toString())
            }

        })
        task.execute("四川", "阿坝")
    }

    /**
     * Called when the screen returns to the foreground, for example after EditNickNameActivity,
     * EditJobActivity, EditSignActivity, EditWeChatNumActivity or EditSexActivity closes. It
     * fetches the profile again so edits made on those screens appear here.
     */
    override fun onRestart() {
        super.onRestart()
        //刷新资料
        if(NetworkUtils.isConnected()){
            val tokenId = SharePrefHelper.getString("tt_token", "")
            presenter.getInformaition(tokenId)
        }else{
            val toast =
                Toast.makeText(this, getString(R.string.net_not_connect), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onClick(v: View?) {
        when(v?.getId()){
            R.id.iv_half ->{
                if(information != null){
                    // The half-way reward can only be claimed once perfectProgress reaches at
                    // least 80. Below that, a tap does nothing.
                    if(information!!.perfectProgress >= 80){
                        val body = InformationRewardBean()
                        flag = 80
                        body.progress = 80
                        val tokenId = SharePrefHelper.getString("tt_token", "")
                        presenter.informationRewards(tokenId, body)
                    }
                }
            }
            R.id.iv_success ->{
                if(information != null){
                    // The full reward needs perfectProgress to be exactly 100.
                    if(information!!.perfectProgress == 100){
                        val body = InformationRewardBean()
                        flag = 100
                        body.progress = 100
                        val tokenId = SharePrefHelper.getString("tt_token", "")
                        presenter.informationRewards(tokenId, body)
                    }
                }
            }
            R.id.play_image_lay->{
                initWithHeadPortrait()
            }
            R.id.certification_lay->{
                // 快速点击判断
                if (FastClickUtil.isFastClick()) {
                    return
                }
                // Recording settings for the certification video: the maximum and minimum
                // durations are 15000 and 8000 ms, with a GOP of 30 frames, software H.264
                // encoding, flipping enabled and the original audio source.
                val recordInitParam = AlivcRecordInputParam.Builder()
                        .setResolutionMode(3)
                        .setRatioMode(2)
                        .setMaxDuration(15000)
                        .setMinDuration(8000)
                        .setVideoQuality(VideoQuality.SSD)
                        .setGop(30)
                        .setVideoCodec(VideoCodecs.H264_SOFT_FFMPEG)
                        .setIsUseFlip(true)
                        .setVideoRenderingMode(RenderingMode.Race)
                        .setMixAudioSourceType(MixAudioSourceType.Original)
                        .build()
                AlivcSvideoRecordActivity.startRecord(this,recordInitParam)
            }
            R.id.nickname_lay->{
                this.startActivity<EditNickNameActivity>()
            }
            R.id.birthday_lay->{
                val format = java.text.SimpleDateFormat("yyyy-MM-dd")
                // 可选的最晚日期：当前时间往前 6588 天
                val dataLast = System.currentTimeMillis() / 1000 - 569203200
                // The result is passed as birthdayMethod's endDate, so the newest selectable
                // birthday is that many seconds before now, formatted yyyy-MM-dd. The earliest is
                // fixed at 1970-01-01.
                val startTime = format.format(Date(dataLast * 1000))
                birthdayMethod("1970-01-01",startTime)
            }
            R.id.height_lay->{
                requestHeight()
            }
            R.id.weight_lay->{
                requestWeight()
            }
            R.id.job_lay->{
                this.startActivity<EditJobActivity>()
            }
            R.id.income_lay->{
                requestIncome()
            }
            R.id.address_lay->{
                onAddress2Picker()
            }
            R.id.phone_lay -> {
                this.startActivity<EditWeChatNumActivity>()
            }
            R.id.feeling_lay->{
                requestFeeling()
            }
            R.id.sign_lay->{
                this.startActivity<EditSignActivity>()
            }
            R.id.sexuality_lay->{
                // Unlike the other edit screens, this one receives a "start_from" extra naming
                // this activity, which EditSexActivity can read.
                var intent = Intent(this,EditSexActivity::class.java)
                val bundle = Bundle()
                bundle.putString("start_from","EditMyPersonalInformationActivity")
                intent.putExtras(bundle)
                startActivity(intent)
            }

        }
    }
    /**
     * Shared request body, replaced with a new instance by each request* method. Its dictCode
     * picks which server dictionary the presenter loads.
     */
    private lateinit var params : TtRequestBody
    /**
     * Loads the "RelationshipStatus" dictionary. The presenter answers through
     * requestFeelingSuccess, which opens feelingMethod's picker.
     */
    private fun requestFeeling() {
        params = TtRequestBody()
        params.dictCode = "RelationshipStatus"
        val tokenId = SharePrefHelper.getString("tt_token", "")
        presenter.requestFeeling(params,tokenId)
    }

    /**
     * Loads the "IncomeCode" dictionary, answered by requestIncomeSuccess, which opens
     * incomeMethod's picker.
     */
    private fun requestIncome() {
        params = TtRequestBody()
        params.dictCode = "IncomeCode"
        val tokenId = SharePrefHelper.getString("tt_token", "")
        presenter.requestIncome(params,tokenId)
    }

    /**
     * Loads the "TaoTaoWeight" dictionary, answered by requestWeightSuccess, which opens
     * weightMethod's picker.
     */
    private fun requestWeight() {
        params = TtRequestBody()
        params.dictCode = "TaoTaoWeight"
        val tokenId = SharePrefHelper.getString("tt_token", "")
        presenter.requestWeight(params,tokenId)
    }

    /**
     * Loads the "TaoTaoHeight" dictionary, answered by requestHeightSuccess, which opens
     * heightMethod's picker.
     */
    private fun requestHeight() {
        params = TtRequestBody()
        params.dictCode = "TaoTaoHeight"
        val tokenId = SharePrefHelper.getString("tt_token", "")
        presenter.requestHeight(params,tokenId)
    }

    /**
     * Builds the selection dialog with the login module's transparent frame style. It shows the
     * dialog only while the activity is not finishing, but returns it either way.
     */
    private fun showDialog(listener: SelectDialog.SelectDialogListener,
                           items: MutableList<String>
    ): SelectDialog {
        val dialog = SelectDialog(this, com.taotao.risunjan.module_login.R.style.transparentFrameWindowStyle,
                listener, items)
        if (!this@EditMyPersonalInformationActivity.isFinishing) {
            dialog.show()
        }
        return  dialog
    }

    /**
     * Offers "拍照" at position 0 and "相册" at position 1. Both launch ImageGridActivity under
     * HEAD_PORTRAIT_CODE, and the picked image comes back through onActivityResult's resultCode
     * 1004 branch.
     */
    private fun initWithHeadPortrait() {
        val ITEM = java.util.ArrayList<String>()
        ITEM.add("拍照")
        ITEM.add("相册")
        showDialog(object : SelectDialog.SelectDialogListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when (position) {
                    0 -> {
                        val takeImagePicker = ImagePicker.getInstance()
                        // These settings are written on the same ImagePicker.getInstance()
                        // instance that initWithImagePicker configured, so for this pick they
                        // override its selectLimit of PHOTO_NUMBER.
                        takeImagePicker.selectLimit = 1
                        takeImagePicker.isMultiMode = false//设置为单选
                        ImagePicker.getInstance().setFreeCrop(true, FreeCropImageView.CropMode.FREE)
                        val takeIntent = Intent(this@EditMyPersonalInformationActivity , ImageGridActivity::class.java)
                        // The "TAKE" extra is the only difference in the launch intent between the
                        // camera path and the album path.
                        takeIntent.putExtra("TAKE",true)
                        startActivityForResult(takeIntent, HEAD_PORTRAIT_CODE)
                    }
                    1 -> {
                        val aoumPicker = ImagePicker.getInstance()
                        aoumPicker.selectLimit = 1
                        aoumPicker.isMultiMode = true//设置为多选
                        val picIntent = Intent(this@EditMyPersonalInformationActivity , ImageGridActivity::class.java)
                        startActivityForResult(picIntent, HEAD_PORTRAIT_CODE)
                    }
                }

            }

        }, ITEM)

    }

    /**
     * Branches on resultCode first. RESULT_OK combined with REAL_PEOPLE_RESULT updates the
     * certification flag, while resultCode 1004 carries picked images under "extra_result_items"
     * whatever the requestCode was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == REAL_PEOPLE_RESULT){
                val realPerson = data!!.getBooleanExtra("hadCertification",false)
                // Only a true result is applied: the flag is copied into information and the whole
                // profile is stored again under "user_data". A false result leaves both untouched.
                if(realPerson){
                    if(information!= null) information!!.isRealPerson =
                            data.getBooleanExtra("hadCertification",false)
                    SharePrefHelper.put("user_data",information)
                }
            }
        }else if (resultCode == 1004) {
            if (data != null) {
                imageArray = data.getSerializableExtra("extra_result_items") as List<ImageItem>
                // When online, every picked file is compressed, and each one that succeeds is
                // uploaded. When offline, nothing is sent; the first image is only shown in the
                // avatar view, or an empty path is used when the list is empty.
                if(NetworkUtils.isConnected()){
                    val photoList = ArrayList<File>()
                    for (str in imageArray) {
                        photoList.add(File(str.path))
                    }
                    mCompressImageMethod(photoList)
                }else{
                    var path : String = ""
                    if(imageArray.isNotEmpty()) path = imageArray[0].path
                    edit_photo.loadImage(path,R.drawable.avatar_default)
                }
            }
        }
    }

    /**
     * Uploads one compressed file through the presenter, and on success uploadImageViewSuccess is
     * called. When offline it only shows the no-network toast.
     */
    private fun kUploadImageMethod(file :File) {
        if(NetworkUtils.isConnected()){
            presenter.uploadImageView(file)
        }else{
            val toast = Toast.makeText(this, com.taotao.risunjan.module_login.R.string.net_not_connect, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Target directory for compressed images under external storage. Each read calls mkdirs so the
     * directory exists before Luban writes to it.
     */
    private val path: String
        get() {
            val path = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
            val file = File(path)
            file.mkdirs()

            return path
        }
    @SuppressLint("CheckResult")
    private fun mCompressImageMethod(list: ArrayList<File>) {
        Luban.with(this)
                .load(list) // 传人要压缩的图片列表
                .ignoreBy(100)// 忽略不压缩图片的大小
                .setTargetDir(path)// 设置压缩后文件存储位置
                .setFocusAlpha(false)
                .filter(CompressionPredicate { path ->
                    if (!TextUtils.isEmpty(path)) {
                        // The predicate returns false for empty paths and for names ending in .gif
                        // or .png, with case ignored, and true for every other path.
                        !(path.toLowerCase().endsWith(".gif") || path.toLowerCase().endsWith(".png"))
                    } else {
                        false
                    }
                })
                .setRenameListener(
                        OnRenameListener { filePath ->
                            val indexOf = filePath.lastIndexOf(".")
                            val result: String
                            // The new name keeps the original extension after the current time in
                            // milliseconds. For example, "x/a.jpg" becomes that time followed by
                            // ".jpg", and a path with no dot gets the time alone.
                            result = if (indexOf != -1) {
                                System.currentTimeMillis().toString() + filePath.substring(indexOf)
                            } else {
                                System.currentTimeMillis().toString()
                            }
                            result
                        })
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {

                    }

                    override fun onSuccess(file: File) {
                            kUploadImageMethod(file)
                    }

                    override fun onError(e: Throwable?) {
                        val toast = Toast.makeText(this@EditMyPersonalInformationActivity, "图片压缩失败,请重试", Toast.LENGTH_SHORT)
                        toast.show()
                        LogUtils.e(e!!.message)
                    }
                }).launch()
    }

    /**
     * The counter restarts at 2 before any decrements, so repeated status responses do not keep
     * lowering it. If only isHalf is true, it ends at 1 and the label reads "1项奖励".
     */
    override fun informationRewardsStatusSuccess(bean: ProgressBean) {
        gift_num = 2
        if(bean.isHalf){
            iv_half.setImageResource(R.drawable.open_gift)
            if(gift_num > 0) gift_num--
        }else{
            iv_half.setImageResource(R.drawable.gift)
        }
        if(bean.isSuccess){
            if(gift_num > 0) gift_num--
            iv_success.setImageResource(R.drawable.open_gift)
        }else{
            iv_success.setImageResource(R.drawable.gift)
        }
        tv_gift_num.text = gift_num.toString() +"项奖励"
    }

    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {
            incomeMethod(beanArray)
    }

    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {
        feelingMethod(beanArray)
    }

    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {
        heightMethod(beanArray)
    }

    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {
        weightMethod(beanArray)
    }

    /**
     * Callbacks from MyInformationContract.View that this screen does not act on. They are empty
     * only to satisfy the interface.
     */
    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {

    }

    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    /**
     * The view changes are wrapped in runOnUiThread before touching views. After showing the new
     * avatar, the returned pictureId is saved as the profile's faceId.
     */
    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
        this.runOnUiThread(Runnable { kotlin.run {
            CustomToast.showToast("图片上传成功")
            edit_photo.loadImgByGlideRadio(bean.pictureUrl,R.mipmap.default_avatar)
            initWithInforParameterFaceId(bean.pictureId)
        } })
    }

    /**
     * Only path that saves a caller-supplied birthday string, along with the constellation. The
     * other save methods rebuild the birthday from information's stored seconds.
     */
    private fun initWithInforParameterBirthday(birthday: String,constellation :String){
        body = UpdatePersonalInformationBean()
        body.faceId = information?.faceId
        body.birthday = birthday
        body.nickName = information?.nickName
        body.constellation = constellation
        if(NetworkUtils.isConnected()){
            val tokenId = SharePrefHelper.getString("tt_token", "")
            presenter.informationSave(body,tokenId)
        }else{
            Toast.makeText(this,R.string.net_not_connect,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Like the other single-field saves, this sends faceId, birthday and nickName with the changed
     * field, here address. A null information leaves birthday unset, and the other two come
     * through as null.
     */
    private fun initWithInforParameterAddress(address: String){
        body = UpdatePersonalInformationBean()
        body.faceId = information?.faceId
        val format = java.text.SimpleDateFormat("yyyy-MM-dd")
        if(information != null) {
            val dataNeeded = information!!.birthday as Long * 1000
            body.birthday = format.format(Date(dataNeeded))
        }
        body.nickName = information?.nickName
        body.nickName = information?.nickName
        body.address = address
        if(NetworkUtils.isConnected()){
            val tokenId = SharePrefHelper.getString("tt_token", "")
            presenter.informationSave(body,tokenId)
        }else{
            Toast.makeText(this,R.string.net_not_connect,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Turns off the pull-to-refresh spinner and shows the message only when it is non-empty, on
     * the UI thread.
     */
    override fun setError(message: String?, function: String) {
        this.runOnUiThread {
            if(swipelayout != null){
                swipelayout.isRefreshing = false
            }
            if(!TextUtils.isEmpty(message)){
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }


    }

    /**
     * Fetches the profile when online, and the result arrives in getInformaitionSuccess. When
     * offline it shows a toast, and the spinner is left as it was.
     */
    fun requestData(){
        if(NetworkUtils.isConnected()){
            val tokenId = SharePrefHelper.getString("tt_token", "")
            presenter.getInformaition(tokenId)
        }else{
            val toast =
                Toast.makeText(this, getString(R.string.net_not_connect), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Looks up a view by R.id.swipeLayout and stops its spinner if the view is found, then fetches
     * again. The synthetic swipelayout spinner is stopped later by getInformaitionSuccess or
     * setError.
     */
    private fun refreshMethod() {
        val swipeLayout = findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        if(swipeLayout != null){
            swipeLayout.isRefreshing = false
        }
        requestData()
    }

    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {

    }

    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {

    }

    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {

    }

    /**
     * Sends faceId, birthday and nickName with the picked income.
     */
    private fun initWithInforParameterIncome(income: String){
        body = UpdatePersonalInformationBean()
        body.faceId = information?.faceId
        val format = java.text.SimpleDateFormat("yyyy-MM-dd")
        if(information != null) {
            val dataNeeded = information!!.birthday as Long * 1000
            body.birthday = format.format(Date(dataNeeded))
        }
        body.nickName = information?.nickName
        body.inCome = income
        if(NetworkUtils.isConnected()){
            val tokenId = SharePrefHelper.getString("tt_token", "")
            presenter.informationSave(body,tokenId)
        }else{
            Toast.makeText(this,R.string.net_not_connect,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends faceId, birthday and nickName with the picked relationship status.
     */
    private fun initWithInforParameterFeeling(feeling: String){
        body = UpdatePersonalInformationBean()
        body.faceId = information?.faceId
        val format = java.text.SimpleDateFormat("yyyy-MM-dd")
        if(information != null) {
            val dataNeeded = information!!.birthday as Long * 1000
            body.birthday = format.format(Date(dataNeeded))
        }
        body.nickName = information?.nickName
        body.relationshipStatus = feeling
        if(NetworkUtils.isConnected()){
            val tokenId = SharePrefHelper.getString("tt_token", "")
            presenter.informationSave(body,tokenId)
        }else{
            Toast.makeText(this,R.string.net_not_connect,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Saves the uploaded picture id as faceId instead of taking it from information. When offline
     * it uses CustomToast instead of a plain Toast.
     */
    private fun initWithInforParameterFaceId(faceId: String){
        body = UpdatePersonalInformationBean()
        body.faceId = faceId
        val format = java.text.SimpleDateFormat("yyyy-MM-dd")
        if(information != null) {
            val dataNeeded = information!!.birthday as Long * 1000
            body.birthday = format.format(Date(dataNeeded))
        }
        body.nickName = information?.nickName
        if(NetworkUtils.isConnected()){
            val tokenId = SharePrefHelper.getString("tt_token", "")
            presenter.informationSave(body,tokenId)
        }else{
            CustomToast.showToast(R.string.net_not_connect)
        }
    }

    private fun initRefreshLayout() {
        // Sets the spinner color from RGB (233, 30, 99). Each pull runs refreshMethod.
        swipelayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        swipelayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshMethod()
            }
        })
    }

    /**
     * Sends faceId, birthday and nickName with the picked height, without its unit.
     */
    private fun initWithInforParameterHeight(height: String){
        body = UpdatePersonalInformationBean()
        body.faceId = information?.faceId
        val format = java.text.SimpleDateFormat("yyyy-MM-dd")
        if(information != null) {
            val dataNeeded = information!!.birthday as Long * 1000
            body.birthday = format.format(Date(dataNeeded))
        }
        body.nickName = information?.nickName
        body.height = height
        if(NetworkUtils.isConnected()){
            val tokenId = SharePrefHelper.getString("tt_token", "")
            presenter.informationSave(body,tokenId)
        }else{
            Toast.makeText(this,R.string.net_not_connect,Toast.LENGTH_SHORT).show()
        }
    }

    private fun initWithInforParameterWeight(weight: String){
        body = UpdatePersonalInformationBean()
        body.faceId = information?.faceId
        val format = java.text.SimpleDateFormat("yyyy-MM-dd")
        // Unlike the other field saves, this skips the request entirely when information or its
        // birthday is null, so the weight text can change without anything being sent.
        if(information?.birthday != null) {
            if(information != null) {
                val dataNeeded = information!!.birthday as Long * 1000
                body.birthday = format.format(Date(dataNeeded))
            }
            body.nickName = information?.nickName
            body.weight = weight
            if(NetworkUtils.isConnected()){
                val tokenId = SharePrefHelper.getString("tt_token", "")
                presenter.informationSave(body,tokenId)
            }else{
                CustomToast.showToast(R.string.net_not_connect)
            }
        }
    }

    /**
     * After a successful save the profile is fetched again, so the rows, progress and reward state
     * come from the server. A rejected save shows the server's message and nothing is refreshed.
     */
    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {
        if(bean.success){
            Toast.makeText(this,bean.data?.message.toString(),Toast.LENGTH_SHORT).show()
            val tokenId = SharePrefHelper.getString("tt_token", "")
            presenter.getInformaition(tokenId)
        }else{
            Toast.makeText(this,bean.message,Toast.LENGTH_SHORT).show()
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {
        if(bean.success){
            if(flag == 80){
                iv_half.setImageResource(R.drawable.open_gift)
                if(gift_num > 0) gift_num--
            }
            if(flag == 100){
                if(gift_num > 0) gift_num--
                iv_success.setImageResource(R.drawable.open_gift)
            }
            tv_gift_num.text = gift_num.toString() +"项奖励"
        }else{
            Toast.makeText(this,bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun getInformaitionSuccess(bean: PersonalInformationBean) {
        if(swipelayout != null){
            swipelayout.isRefreshing = false
        }
        information = bean
        SharePrefHelper.put("user_data",bean)
        initWithInformation()
        initProgress()
    }

    /**
     * Second half of a birthday edit. It reads the date still shown in edit_birthday and saves it
     * with the returned constellation.
     */
    override fun getConstellationSuccess(bean: ConstellationBean) {
        val birthday = edit_birthday.text.toString()
        val constellation  = bean.constellation
        initWithInforParameterBirthday(birthday,constellation)
    }

    override fun userFeedBackSuccess(bean: JsonObject) {

    }
}
