/*
 * Lets the user create a new travel invitation or edit an existing one. The invitation's fields
 * are chosen through dialogs and child screens, and its pictures are compressed and then uploaded
 * one at a time. The resulting InviteBean goes to ActivityPublishPresenter, and the presenter
 * reports back through the contract callbacks below. PictureIds and PictureUrl are shared,
 * index-aligned lists: each upload appends to both, and each deletion removes from both.
 * Publishing runs as a fixed chain: freeFrequency, then publishInvite, then travelInvitation, then
 * latelyUser, then the push dialog, then latelyPush. Editing skips that chain and sends
 * travelUpdateInvitation directly.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager

import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.util.ConvertUtils

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.tamsiree.rxui.view.MoneyTipDialog
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.ExportObjectBean
import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.taotao.risunjan.module_activity.activity.model.bean.TravelDetailBean
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPublishContract
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPublishPresenter
import com.taotao.risunjan.module_activity.activity.view.dialog.DepartureTimeDialog
import com.taotao.risunjan.module_activity.activity.view.dialog.EstimatedTimeDialog
import com.taotao.risunjan.module_activity.activity.view.dialog.ObjectDialog
import com.taotao.risunjan.module_me.widget.ImagePickerAdapter
import com.taotao.risunjan.module_activity.widget.PushDialog
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import com.taotao.risunjan.wallet.wallet.view.RechargeActivity
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.extend.toast
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.luban.Luban
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.RecommendBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.SelectDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_edit_travel.*
import kotlinx.android.synthetic.main.title_publish.*

import okhttp3.MultipartBody

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Implements the whole ActivityPublishContract.View. Only the travel, picture-upload, frequency
 * and push callbacks have bodies here; the callbacks for other invitation kinds are left empty.
 */
class EditTravelActivity : BaseActivity(), View.OnClickListener, ActivityPublishContract.View, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    override fun onResume() {
        super.onResume()
    }

    /**
     * True only after initView has loaded an existing travel for editing. onClick reads it to send
     * an update instead of starting the frequency check and publish chain.
     */
    private var flag = false
    /**
     * Detail text for the destination, sent as bournDesc in both payloads. In edit mode it is
     * filled from uploadBean, with null turned into "".
     */
    var address: String = ""
    /**
     * Compressed files from the latest picker result, uploaded in order by picIndex. A new list is
     * built on each compression result, replacing the previous batch.
     */
    private var compressionImageList: ArrayList<File>? = null
    /**
     * Profile read from preferences in initView; freeFrequencySuccess uses its isVIP to decide
     * between a paid publish and the VIP dialog.
     */
    private var mMyUserBean: PersonalInformationBean? = null
    /**
     * The travel being edited; on a new publish it stays an empty bean. uploadInvite copies its id
     * so the server updates that record.
     */
    private var uploadBean: TravelDetailBean = TravelDetailBean()
    /**
     * Layout inflated by BaseActivity; the synthetic view properties used throughout come from
     * activity_edit_travel and title_publish.
     */
    override fun getContentView(): Int {
        return R.layout.activity_edit_travel
    }

    /**
     * Order matters: the presenter and initWidget must run before the edit branch, because that
     * branch calls adapter.setImages and adapter is lateinit.
     */
    override fun initView() {

        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = ActivityPublishPresenter(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The profile object stored under "user_data" is cast directly, so it must have been saved
        // as a PersonalInformationBean.
        mMyUserBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        title_bar.setCenterTitle("旅行")
        title_bar.setNavigationIcon(R.drawable.grey_back)
        //初始化ImagePicker图片选择器
        initImagePicker()
        initWidget()

        //如果是修改旅行
        if (SharePrefHelper.getBoolean("START_FROM_UPDATE", false)) {
            // The title_publish view holds tv_publish, so both branches add it to the title bar
            // before its label or listener is used.
            val rightView = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(rightView)
            tv_publish.text = "修改"
            // Edit mode: the travel saved under UPDATE_INVITE is copied field by field into the
            // same text views that the payload builders read back later.
            uploadBean = SharePrefHelper.getObject("UPDATE_INVITE") as TravelDetailBean
            flag = true
            address_text.text = uploadBean.invitationLocation
            tag_text.text = uploadBean.tag
            object_text.text = uploadBean.objectSex
            time_text.text = uploadBean.invitationTime
            cost_text.text = uploadBean.cost
            way_text.text = uploadBean.tripMode
            // Only turns the toggle on. The default unselected state covers the false case.
            if (uploadBean.isLetterStatus){
                girl_notice_btn.isSelected=true
            }
            // Each existing picture becomes a grid item, and its url and id are appended at the
            // same index. Deleting by position in onItemClick therefore removes matching entries
            // from all three.
            for (mTravelImgBean in uploadBean.pictureUrls) {
                val item = ImageItem()
                item.path = mTravelImgBean.pictureUrl
                uploadImage.add(item)
                PictureUrl.add(mTravelImgBean.pictureUrl)
                PictureIds.add(mTravelImgBean.pictureId)
            }
            // A null bournDesc becomes "", so the payload never carries null for it from here.
            address = if (uploadBean.bournDesc != null) {
                uploadBean.bournDesc
            } else {
                ""
            }

            // selImageList mirrors the grid. Its size later limits how many more pictures the
            // picker may add (maxImgCount minus size).
            selImageList?.addAll(uploadImage)
            adapter.setImages(uploadImage)
            // Editable.Factory turns the stored remark into the editable text that EditText
            // expects.
            edit_travel.text = Editable.Factory.getInstance().newEditable(uploadBean.remark)
        } else {
            val rightView = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(rightView)

        }
    }

    /**
     * Builds a three-column picture grid backed by selImageList and capped at maxImgCount. Taps on
     * grid cells come back to onItemClick.
     */
    private fun initWidget() {
        val spanCount = 3
        selImageList = ArrayList<ImageItem>()
        adapter = ImagePickerAdapter(this, selImageList, maxImgCount)
        adapter.setOnItemClickListener(this)

        publish_image.layoutManager = GridLayoutManager(this, spanCount)
        publish_image.setHasFixedSize(true)
        publish_image.adapter = adapter
    }


    /**
     * ImagePicker is a process-wide singleton, so these settings carry over to every later launch.
     * selectLimit is overwritten before each launch in onItemClick.
     */
    private fun initImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true  //显示拍照按钮
        imagePicker.isCrop = false        //允许裁剪（单选才有效）
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        imagePicker.selectLimit = maxImgCount
        imagePicker.outPutX = 1000//保存文件的宽度。单位像素
        imagePicker.outPutY = 1000//保存文件的高度。单位像素
    }

    /**
     * 压缩图片保存目录
     */
    private fun getPath(): String {
        // Compression target directory under external storage, with a trailing slash. mkdirs
        // creates missing folders, and its result is not checked.
        val path = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        File(path).mkdirs()
        return path
    }


    /**
     * All field rows share onClick; only the back arrow gets its own listener, which just finishes
     * the screen.
     */
    override fun initListener() {
        tv_publish.setOnClickListener(this)
        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        destination_lay.setOnClickListener(this)
        tag_lay.setOnClickListener(this)
        object_lay.setOnClickListener(this)
        departure_lay.setOnClickListener(this)
        estimated_time_lay.setOnClickListener(this)
        travel_mode.setOnClickListener(this)
        cost_lay.setOnClickListener(this)
        girl_notice_btn.setOnClickListener(this)
    }

    /**
     * The publish button branches on flag: editing sends the update at once, while a new travel
     * first asks the presenter for the remaining free publish count. The numbers 1669, 1779 and
     * 1889 must come back as both request and result code, because onActivityResult matches both.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_publish -> {
                if (flag) {
                    uploadInvite()
                } else {
                    presenter.freeFrequency()
                }
            }
            R.id.destination_lay -> {
                // EditAddressActivity returns TRAVEL_ADDRESS, which fills address_text and becomes
                // bourn.
                startActivityForResult(Intent(baseContext, EditAddressActivity::class.java), 1669)

            }
            R.id.tag_lay -> {
                // TravelTagActivity returns TRAVEL_TAG for tag_text.
                startActivityForResult(Intent(baseContext, TravelTagActivity::class.java), 1779)

            }
            R.id.object_lay -> {
                // Each choice writes a fixed label into object_text, which is sent verbatim as
                // objectSex. Cancel leaves the previous value.
                ObjectDialog.Builder(this)
                        .setOnAllListener(object : ObjectDialog.OnAllListener {
                            override fun onClick(dialog: Dialog) {
                                object_text.text = "不限"
                                dialog.dismiss()
                            }
                        })
                        .setOnBoyCheckListener(object : ObjectDialog.OnBoyCheckListener {
                            override fun onClick(dialog: Dialog) {
                                object_text.text = "男"
                                dialog.dismiss()
                            }
                        })
                        .setOnGirlCheckListener(object : ObjectDialog.OnGirlCheckListener {
                            override fun onClick(dialog: Dialog) {
                                object_text.text = "女"
                                dialog.dismiss()
                            }
                        })
                        .setOnCancelListener(object : ObjectDialog.OnCancelListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        })
                        .create().show()
            }
            // Departure and return dialogs are not built here: the presenter fetches their
            // dictionary data first and the success callbacks show them.
            R.id.departure_lay -> {
                requestDepartureData()
            }
            R.id.estimated_time_lay -> {
                requestEstimatedTime()
            }
            R.id.travel_mode -> {
                // Both the mode row and the cost row open the same screen, and its single result
                // fills way_text and cost_text together.
                startActivityForResult(Intent(baseContext, TravelAndCostActivity::class.java), 1889)
            }
            R.id.cost_lay -> {
                startActivityForResult(Intent(baseContext, TravelAndCostActivity::class.java), 1889)
            }
            // The toggle's selected state is copied into isDissSexMessage by both payload
            // builders.
            R.id.girl_notice_btn -> {
                girl_notice_btn.isSelected = !girl_notice_btn.isSelected
            }
        }
    }

    /**
     * 修改旅行
     */
    private fun uploadInvite() {
        val mInviteBean = InviteBean()
        mInviteBean.id = uploadBean.id
        mInviteBean.bournDesc = address
        mInviteBean.bourn = address_text.text.toString()
        mInviteBean.tag = tag_text.text.toString()
        mInviteBean.objectSex = object_text.text.toString()
        mInviteBean.travelStartTime = time_text.text.toString()
        mInviteBean.travelEndTime = plan_time_text.text.toString()
        mInviteBean.tripMode = way_text.text.toString()
        mInviteBean.travelCost = cost_text.text.toString()
        // Example: a selected toggle sends true, an unselected one sends false.
        if (girl_notice_btn.isSelected) {
            mInviteBean.isDissSexMessage = true
        } else {
            mInviteBean.isDissSexMessage = false
        }
        mInviteBean.remark = edit_travel.text.toString()
        // Joins ids with commas, e.g. ["a","b","c"] becomes "a,b,c". With no pictures the field
        // stays "".
        mInviteBean.imgIdArray = ""
        PictureIds.forEach {
            if (TextUtils.isEmpty(mInviteBean.imgIdArray)) {
                mInviteBean.imgIdArray = it
            } else {
                mInviteBean.imgIdArray = mInviteBean.imgIdArray + "," + it
            }
        }
        // isSpecificTime is false when time_text contains any of the four preset departure labels
        // from requestDepartureTimeSuccess. A date from dateTimePicker such as "y-m-d" contains
        // none of them, so it yields true.
        if (!time_text.text.contains("说走就走") && !time_text.text.contains("某个周末") && !time_text.text.contains("可商议") && !time_text.text.contains("近期出发")) {
            mInviteBean.isSpecificTime = true
        } else {
            mInviteBean.isSpecificTime = false
        }

        // The stored token authorizes the request; the outcome arrives in
        // travelUpdateInvitationSuccess.
        presenter.travelUpdateInvitation(mInviteBean, SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * 发布旅行
     */
    private fun publishInvite(currency: String) {
        val mInviteBean = InviteBean()
        mInviteBean.bourn = address_text.text.toString()
        mInviteBean.tag = tag_text.text.toString()
        mInviteBean.objectSex = object_text.text.toString()
        mInviteBean.travelStartTime = time_text.text.toString()
        mInviteBean.travelEndTime = plan_time_text.text.toString()
        mInviteBean.tripMode = way_text.text.toString()
        mInviteBean.travelCost = cost_text.text.toString()
        mInviteBean.currency = currency
        mInviteBean.bournDesc = address
        if (girl_notice_btn.isSelected) {
            mInviteBean.isDissSexMessage = true
        } else {
            mInviteBean.isDissSexMessage = false
        }
        mInviteBean.remark = edit_travel.text.toString()
        mInviteBean.imgIdArray = ""
        PictureIds.forEach {
            if (TextUtils.isEmpty(mInviteBean.imgIdArray)) {
                mInviteBean.imgIdArray = it
            } else {
                mInviteBean.imgIdArray = mInviteBean.imgIdArray + "," + it
            }
        }
        if (!time_text.text.contains("说走就走") && !time_text.text.contains("某个周末") && !time_text.text.contains("可商议") && !time_text.text.contains("近期出发")) {
            mInviteBean.isSpecificTime = true
        } else {
            mInviteBean.isSpecificTime = false
        }

        // The outcome arrives in travelInvitationSuccess.
        presenter.travelInvitation(mInviteBean, SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * 请求出发时间
     */
    private fun requestDepartureData() {
        // The dictionary code selects the list of departure options; the reply goes to
        // requestDepartureTimeSuccess.
        val mTtRequestBody = TtRequestBody()
        mTtRequestBody.DictCode = "InvitationTravelStartTimeCode"
        presenter.requestDepartureTime(mTtRequestBody, SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * 请求返回时间
     */
    private fun requestEstimatedTime() {
        // Same pattern for return options; the reply goes to requestEstimatedTimeSuccess.
        val mTtRequestBody = TtRequestBody()
        mTtRequestBody.DictCode = "InvitationTravelEndTimeCode"
        presenter.requestEstimatedTime(mTtRequestBody, SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * On success, result code 9999 tells the opening screen the travel changed, and this screen
     * closes. On failure it stays open with the server message.
     */
    override fun travelUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            toast(bean.data?.message.toString())
            setResult(9999)
            finish()
        } else {
            toast(bean.message)
        }
    }

    /**
     * A successful publish is followed by latelyUser, whose reply opens the push dialog. A failure
     * whose message contains the insufficient-balance text offers recharging instead of a toast.
     */
    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            toast(bean.data?.message.toString())
            presenter.latelyUser(SharePrefHelper.getString("tt_token", ""))
        } else {
            if (bean.message.contains("余额不足")){
                showMoneyTipDialog("充值桃桃币","余额不足！请前往充值")
            }else{
                toast(bean.message)
            }
        }
    }

    /**
     * The submit action is picked by the button text: text containing "桃桃币" opens
     * RechargeActivity, and text containing "VIP" opens CenterMemberActivity with code 7980,
     * handled in onActivityResult. Both checks run, and the texts passed in this file each match
     * one.
     */
    private fun showMoneyTipDialog(submitText:String,title:String) {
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
                    if (submitText.contains("桃桃币")){
                        startActivity<RechargeActivity>()
                    }
                    if (submitText.contains("VIP")){
                        startActivityForResult<CenterMemberActivity>(7980)
                    }
                    dialog.dismiss()
                }
            }).create().show()
    }

    override fun activityPublishError(message: String?) {

    }

    /**
     * 预计返回时间
     */
    override fun requestEstimatedTimeSuccess(bean: MutableList<DataBaseBean>) {
        // The parameter type is non-null, so this block runs on every call. Each option writes a
        // fixed label into plan_time_text, which is sent as travelEndTime.
        bean?.let {
            EstimatedTimeDialog.Builder(this)
                    .setData_2(it)
                    .setOnRecentListener(object : EstimatedTimeDialog.OnReturnDayListenerListener {
                        override fun onClick(dialog: Dialog) {
                            plan_time_text.text = "当天往返"
                            dialog.dismiss()
                        }
                    })
                    .setOnOneDayListener(object : EstimatedTimeDialog.OnOneDayListener {
                        override fun onClick(dialog: Dialog) {
                            plan_time_text.text = "一两天"
                            dialog.dismiss()
                        }
                    })
                    .setOnTwoDayListener(object : EstimatedTimeDialog.OnTwoDayListener {
                        override fun onClick(dialog: Dialog) {
                            plan_time_text.text = "两三天"
                            dialog.dismiss()
                        }
                    })
                    .setOnThreeDayListener(object : EstimatedTimeDialog.OnThreeDayListener {
                        override fun onClick(dialog: Dialog) {
                            plan_time_text.text = "三五天"
                            dialog.dismiss()
                        }
                    })
                    .setOnTenDayListener(object : EstimatedTimeDialog.OnTenDayListener {
                        override fun onClick(dialog: Dialog) {
                            plan_time_text.text = "十天半个月"
                            dialog.dismiss()
                        }
                    })
                    .setOnGoBackListener(object : EstimatedTimeDialog.OnGoBackListener {
                        override fun onClick(dialog: Dialog) {
                            plan_time_text.text = "还准备回来吗？"
                            dialog.dismiss()
                        }
                    })
                    .setOnCancelListener(object : EstimatedTimeDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    })
                    .create().show()
        }
    }

    /**
     * 出发时间
     */
    override fun requestDepartureTimeSuccess(bean: MutableList<DataBaseBean>) {
        bean?.let {
            // Four options write fixed labels into time_text; these are the labels the payload
            // builders test for isSpecificTime. The specific option opens dateTimePicker instead.
            DepartureTimeDialog.Builder(this)
                    .setData_2(it)
                    .setOnRecentListener(object : DepartureTimeDialog.OnRecentListener {
                        override fun onClick(dialog: Dialog) {
                            time_text.text = "近期出发"
                            dialog.dismiss()
                        }
                    })
                    .setOnWeekendListener(object : DepartureTimeDialog.OnWeekendListener {
                        override fun onClick(dialog: Dialog) {
                            time_text.text = "某个周末"
                            dialog.dismiss()
                        }
                    })
                    .setOnDiscussibleListener(object : DepartureTimeDialog.OnDiscussibleListener {
                        override fun onClick(dialog: Dialog) {
                            time_text.text = "可商议"
                            dialog.dismiss()
                        }
                    })
                    .setOnSpecificListener(object : DepartureTimeDialog.OnSpecificListener {
                        // dateTimePicker uses android.icu.text.SimpleDateFormat, which needs API
                        // 24, so the caller carries the same annotation.
                        @RequiresApi(Build.VERSION_CODES.N)
                        override fun onClick(dialog: Dialog) {
                            dateTimePicker()
                            dialog.dismiss()
                        }
                    })
                    .setOnGoListener(object : DepartureTimeDialog.OnGoListener {
                        override fun onClick(dialog: Dialog) {
                            time_text.text = "说走就走"
                            dialog.dismiss()
                        }
                    })
                    .setOnCancelListener(object : DepartureTimeDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    })
                    .create().show()
        }
    }

    /**
     * 选择出发时间
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun dateTimePicker() {

        // Today's year, month and day come from formatting the current time as yyyy-MM-dd and
        // splitting on "-". For example, a month part "07" becomes the int 7.
        val picker = DatePicker(this)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = sdf.format(Date(System.currentTimeMillis()))  // 当期日期
        val list = currentDate.split("-")
        val year = list[0].toInt()
        val month = list[1].toInt()
        val day = list[2].toInt()

        picker.setCanceledOnTouchOutside(true)
        picker.setTitleText("时间")
        picker.setUseWeight(true)
        picker.setTopPadding(ConvertUtils.toPx(this, 20f))
        // The range starts today, so past days cannot be picked.
        picker.setRangeStart(year, month, day)
        picker.setRangeEnd(2111, 1, 11)

        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String?, month: String?, day: String?) {
                // The picker's strings are joined with "-", and the result contains none of the
                // preset labels, so it counts as a specific time.
                time_text.text = "$year-$month-$day"

            }
        })
        picker.show()
    }

    /**
     * The travel tag, mode and cost options come from child screens through onActivityResult, so
     * these dictionary callbacks are left empty.
     */
    override fun requestBalanceSuccess(bean: TaoTaoBean) {

    }

    /**
     * 旅行标签
     */
    override fun requestTagSuccess(bean: MutableList<DataBaseBean>) {

    }

    /**
     * 交通出行
     */
    override fun requestTravelModeSuccess(bean: MutableList<DataBaseBean>) {
    }

    /**
     * 旅行费用
     */
    override fun requestTravelCostSuccess(bean: MutableList<DataBaseBean>) {
    }

    /**
     * A positive remaining free count publishes without currency. At zero or below, a VIP
     * publishes paying in TaoTaoCoin, and anyone else gets the VIP upsell dialog.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        if (bean.invitationFrequency > 0) {
            publishInvite("")
        } else {
            if (mMyUserBean?.isVIP!!) {
                publishInvite("TaoTaoCoin")
            } else {
                showMoneyTipDialog("充值VIP", " 抱歉，此功能仅对VIP开放")
            }
        }
    }

    /**
     * 最近用户推送弹窗
     */
    override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
        // The push dialog is built only when data is present; otherwise the screen finishes.
        bean.data?.let {
            // Stored in the lateinit field so latelyPushSuccess can dismiss it. That callback only
            // follows the submit action here, so the field is set by then.
            pushDialog = PushDialog.Builder(this)
                    .setData_2(it)
                    .setOnCancelListener(object : PushDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            // Cancelling the push still closes the screen, because the travel is
                            // already published.
                            dialog.dismiss()
                            finish()
                        }
                    })
                    .setOnSubmitListener(object : PushDialog.OnSubmitListener {
                        override fun onClick(dialog: Dialog) {
                            val mTtRequestBody = TtRequestBody()
                            // The user ids stored under ACTIVITY_PUSH are joined with commas, the
                            // same way as the picture ids.
                            val strings = SharePrefHelper.getStringSet("ACTIVITY_PUSH")
                            mTtRequestBody.userIds = ""
                            strings.forEach {
                                if (mTtRequestBody.userIds.equals("")) {
                                    mTtRequestBody.userIds = it
                                } else {
                                    mTtRequestBody.userIds = mTtRequestBody.userIds + "," + it
                                }
                            }
                            mTtRequestBody.type = "Invitation"
                            presenter.latelyPush(mTtRequestBody, SharePrefHelper.getString("tt_token", ""))

                        }
                    })
                    .create()
            pushDialog.show()
        } ?: finish()
    }

    /**
     * 推送
     */
    override fun latelyPushSuccess(bean: BaseResponse<DataBean>) {
        // Only success dismisses the dialog and closes the screen. On failure the dialog stays
        // open, so the user can submit again or cancel.
        if (bean.success) {
            toast(bean.data?.message.toString())
            pushDialog.dismiss()
            finish()
        } else {
            toast(bean.message)
        }
    }

    override fun requestExportObjectSuccess(beanArray: List<ExportObjectBean>) {

    }

    override fun requestExportObjectError(message: String?) {

    }

    /**
     * lateinit: it must not be read before latelyUserSuccess has built the dialog.
     */
    lateinit var pushDialog: PushDialog

    private var parts: ArrayList<MultipartBody.Part>? = null

    /**
     * The latest selection returned by the image picker. compressImage starts uploading only if
     * the compressed count equals its size.
     */
    var images: ArrayList<ImageItem> = ArrayList()
    /**
     * Position value onItemClick treats as a tap on the add-picture cell.
     */
    val IMAGE_ITEM_ADD = -1
    /**
     * Request code for picking or shooting pictures in ImageGridActivity.
     */
    val REQUEST_CODE_SELECT = 100
    /**
     * Request code under which a preview result returns the edited image list.
     */
    val REQUEST_CODE_PREVIEW = 101

    /**
     * Property initializers run at construction, so this value is ready before initView calls
     * initImagePicker and initWidget.
     */
    private val maxImgCount: Int = 9//允许选择图片最大数
    private lateinit var adapter: ImagePickerAdapter
    private lateinit var presenter: ActivityPublishPresenter
    private var selImageList: ArrayList<ImageItem>? = null //当前选择的所有图片
    /**
     * Server ids of uploaded or existing pictures, index-aligned with PictureUrl and the grid
     * items. Joined with commas into imgIdArray.
     */
    var PictureIds = ArrayList<String>()
    /**
     * Existing pictures loaded in edit mode, copied into selImageList.
     */
    private var uploadImage = ArrayList<ImageItem>()
    /**
     * Holds the adapter's image list while one item is removed in onItemClick.
     */
    private var removeImage = ArrayList<ImageItem>()
    /**
     * Server urls of uploaded or existing pictures. After uploads or errors the grid is rebuilt
     * from these, so it shows remote paths rather than local files.
     */
    var PictureUrl = ArrayList<String>()

    override fun setError(message: String?, function: String) {
    }

    override fun mUploadImageComplete() {
    }

    override fun mUploadImageError(message: String?) {
        // Ids gathered so far are kept, and the grid shows the pictures uploaded so far.
        selImageList?.clear()
        // Each url becomes a new ImageItem, so the grid ends up in PictureUrl's order.
        PictureUrl.forEach {
            val item = ImageItem()
            item.path = it
            selImageList?.add(item)
        }
        // The adapter update is posted to the UI thread, so the grid is touched only there
        // whatever thread delivered this callback.
        runOnUiThread { adapter.setImages(selImageList) }
    }

    /**
     * Index into compressionImageList of the file being uploaded. compressImage resets it to 0 for
     * each batch.
     */
    private var picIndex = 0
    /**
     * 上传图片返回数据
     */
    override fun mUploadImageSuccess(bean: UploadPictureBean) {
        // Uploads are chained: each success records the id and url and then sends the next file.
        // With 3 files, index 0 triggers index 1, index 1 triggers index 2, and at index 2 (size −
        // 1) the grid is rebuilt.
        PictureIds.add(bean.getPictureId())
        PictureUrl.add(bean.getPictureUrl())

        //上传多张图片
        if (picIndex < compressionImageList!!.size - 1) {
            picIndex += 1
            uploadPic(compressionImageList!![picIndex])
            //上传完所有图片
        } else {
            //将当前返回的Url  添加到显示图片的集合中
            selImageList?.clear()
            PictureUrl.forEach {
                val item = ImageItem()
                item.path = it
                selImageList?.add(item)
            }
            runOnUiThread {
                adapter.setImages(selImageList)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results are told apart by result code first, then by request code. The other
        // screens return their own request number as the result code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images.clear()
                // The selection replaces images and is compressed; the upload chain starts from
                // compressImage's callback.
                images.addAll((data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)) as java.util.ArrayList<ImageItem>)
                val files = java.util.ArrayList<File>()
                for (item in images) {
                    files.add(File(item.path))
                }
                compressImage(files)
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // A preview result replaces images with the list returned from preview and
                // compresses it again.
                images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as java.util.ArrayList<ImageItem>
                val files = java.util.ArrayList<File>()
                for (item in images) {
                    files.add(File(item.path))
                }
                compressImage(files)
            }
        } else if (resultCode == 1669) {
            //选择目的地
            if (requestCode == 1669) {
                // A missing intent leaves the text null, which TextView shows as empty.
                address_text.text = data?.getStringExtra("TRAVEL_ADDRESS")
            }
        } else if (resultCode == 1779) {
            //选择标签
            if (requestCode == 1779) {
                tag_text.text = data?.getStringExtra("TRAVEL_TAG")
            }
        } else if (resultCode == 1889) {
            //选择交通方式、费用
            if (requestCode == 1889) {
                // One result from TravelAndCostActivity fills both the mode and the cost.
                way_text.text = data?.getStringExtra("TRAVEL_MODE")
                cost_text.text = data?.getStringExtra("TRAVEL_COST")
            }
        }else if (requestCode == 7980 && resultCode == 7980) {
            val mTtRequestBody = TtRequestBody()
            mTtRequestBody.outTradeNo = SharePrefHelper.getString("alipay_trade_no", "")
            presenter.aliPayQueryOrderTao(mTtRequestBody)
        }
    }

    @SuppressLint("CheckResult")
    private fun compressImage(files: ArrayList<File>) {
        Flowable
                .just<List<File>>(files)
                .observeOn(Schedulers.io())
                .map(object : io.reactivex.functions.Function<List<File>, List<File>> {
                    @Throws(IOException::class)
                    override fun apply(list: List<File>): List<File> {
                        return Luban.with(this@EditTravelActivity).setTargetDir(getPath()).load(list).get()
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                //跳过错误
                .doOnError(object : Consumer<Throwable> {
                    @SuppressLint("CheckResult")
                    override fun accept(throwable: Throwable?) {
                        LogUtils.e(throwable?.message)
                    }
                })
                //一个新的事件
                .onErrorResumeNext(Flowable.empty())
                .subscribe(object : Consumer<List<File>> {
                    override fun accept(list: List<File>) {
                        // Each result replaces the previous batch rather than adding to it.
                        compressionImageList = ArrayList()
                        list.forEach {
                            compressionImageList?.add(it)
                            LogUtils.e("压缩后图片路径1"+compressionImageList?.size)
                            LogUtils.e("压缩后图片路径${it.absolutePath}")
                        }
                        LogUtils.e("压缩后图片路径2"+compressionImageList?.size)
                        // The upload chain starts only when every selected image produced a
                        // compressed file. Otherwise nothing is uploaded.
                        if (compressionImageList?.size == images.size) {
                            picIndex = 0
                            uploadPic(compressionImageList!![picIndex])
                        }
                    }
                })
    }

    /**
     * 上传图片
     */
    private fun uploadPic(file: File) {
        // The name is only logged.
        LogUtils.e("压缩后图片上传------->" + file.name)
        // Without a connection the chain stops at this file, because no success callback will
        // arrive to send the next one.
        if (NetworkUtils.isConnected()) {
            presenter.mUploadImage(file)
        } else {
            toast(getString(R.string.net_not_connect))
        }
    }

    /**
     * 自定义弹窗提示框： 请选择拍照、相册
     */
    fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog? {
        // The dialog is shown only while the screen is not finishing, but it is returned in both
        // cases.
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names)
        if (!this.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    override fun onItemClick(view: View?, viewName: ImagePickerAdapter.ViewName?, position: Int) {
        when (view?.id) {
            R.id.delete_img -> {
                // Deletion removes the same position from the grid list and from both parallel
                // lists, keeping the three aligned. The cast refers to the adapter's list object
                // without copying it.
                removeImage = adapter.images as ArrayList<ImageItem>
                removeImage.removeAt(position)
                PictureIds.removeAt(position)
                PictureUrl.removeAt(position)
                if (removeImage != null) {
                    selImageList?.clear()
                    selImageList?.addAll(removeImage)
                    adapter.setImages(removeImage)
                }
            }
            else -> if (position == IMAGE_ITEM_ADD) {
                val names: MutableList<String> = ArrayList<String>()
                names.add("拍照")
                names.add("相册")
                showDialog(object : SelectDialog.SelectDialogListener {
                    override fun onItemClick(adapter: AdapterView<*>?, view: View?, which: Int, id: Long) {
                        when (which) {
                            0 -> {
                                // 跳转到拍照界面
                                ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                // Single mode with EXTRAS_TAKE_PICKERS opens the camera straight
                                // away for one shot.
                                ImagePicker.getInstance().isMultiMode = false
                                val intent1 = Intent(this@EditTravelActivity, ImageGridActivity::class.java)
                                intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true) // 是否是直接打开相机
                                startActivityForResult(intent1, REQUEST_CODE_SELECT)
                            }
                            1 -> {
                                // 跳转去相册
                                ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                // Multi mode lets the album pick up to the remaining limit in one
                                // pass.
                                ImagePicker.getInstance().isMultiMode = true
                                val intent = Intent(this@EditTravelActivity, ImageGridActivity::class.java)
                                startActivityForResult(intent, REQUEST_CODE_SELECT)
                            }
                        }
                    }
                }, names)
            }
        }
    }

    /**
     * The order query result needs no handling on this screen.
     */
    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }

    /**
     * Contract callbacks for other invitation kinds have no role in the travel flow and do nothing
     * here.
     */
    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun barUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /**
     * All setup happens in initView; there is no separate data load.
     */
    override fun initData() {
    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /**
     * Cost and time options come from child screens or the travel-specific callbacks, so these
     * remaining contract methods do nothing.
     */
    override fun requestCostSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestInviteTimeSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestSetting(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestSettingError(message: String?) {
    }

    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun singUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

}
