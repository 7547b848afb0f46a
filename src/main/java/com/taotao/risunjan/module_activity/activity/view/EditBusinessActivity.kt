/*
 * Lets the user publish a new business-dinner invitation or edit an existing one, choosing a
 * place, time, companion sex, cost per person, two toggles, a remark and up to nine pictures.
 * initView picks the mode from the stored START_FROM_UPDATE flag; in edit mode it pre-fills every
 * field from the stored UPDATE_INVITE DetailBean. Each picker writes its choice into a TextView,
 * and the submit methods read those views back into an InviteBean. Pictures are compressed,
 * uploaded one at a time through the presenter, and tracked as ids in PictureIds and URLs in
 * PictureUrl, kept index-aligned with the adapter's images. Publishing first checks the free
 * quota, then may charge coins, and on success offers to push the invitation to recent users.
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
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.taotao.risunjan.module_activity.activity.model.bean.ExportObjectBean
import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPublishContract
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPublishPresenter
import com.taotao.risunjan.module_activity.activity.view.dialog.AddressDialog
import com.taotao.risunjan.module_activity.activity.view.dialog.CostDialog
import com.taotao.risunjan.module_activity.activity.view.dialog.ObjectDialog
import com.taotao.risunjan.module_activity.activity.view.dialog.TimeDialog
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
import com.ycbjie.library.utils.checkImgUrl
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar
import com.ycbjie.library.widget.SelectDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.Date

import okhttp3.MultipartBody

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 商务应酬
 */

class EditBusinessActivity : BaseActivity(), View.OnClickListener, ActivityPublishContract.View,
    ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Handles taps on the picture grid: the delete icon removes the picture at that position, and
     * the add cell (position IMAGE_ITEM_ADD) offers camera or album.
     */
    override fun onItemClick(view: View?, viewName: ImagePickerAdapter.ViewName?, position: Int) {
        when (view?.id) {
            R.id.delete_img -> {
                // The same position is removed from the adapter's images, PictureIds and
                // PictureUrl, so all three stay index-aligned; ids are later joined from
                // PictureIds on submit.
                removeImage = adapter.images as ArrayList<ImageItem>
                removeImage.removeAt(position)
                PictureIds.removeAt(position)
                PictureUrl.removeAt(position)
                if (removeImage != null) {
                    // selImageList is refilled from the shortened list because the picker limit is
                    // computed from its size.
                    selImageList?.clear()
                    selImageList?.addAll(removeImage)
                    adapter.setImages(removeImage)
                }
            }
            else -> {
                // The adapter reports its add cell as IMAGE_ITEM_ADD (-1), not as a real index.
                if (position == IMAGE_ITEM_ADD) {
                    val strings = ArrayList<String>()
                    strings.add("拍照")
                    strings.add("相册")
                    showDialog(object : SelectDialog.SelectDialogListener {
                        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                            when (position) {
                                0 -> {
                                    // 打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                    ImagePicker.getInstance().isMultiMode = false
                                    val intent = Intent(this@EditBusinessActivity, ImageGridActivity::class.java)
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true) // 是否是直接打开相机
                                    // The result comes back in onActivityResult with
                                    // REQUEST_CODE_SELECT and is then compressed and uploaded.
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                                1 -> {
                                    // 打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                    ImagePicker.getInstance().isMultiMode = true
                                    val intent = Intent(this@EditBusinessActivity, ImageGridActivity::class.java)
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                            }
                        }
                    }, strings)


                }

            }
        }

    }

    /**
     * Pictures from the latest picker result; compressImage starts uploading only when its
     * compressed output count equals this list's size.
     */
    var images: ArrayList<ImageItem> = ArrayList()
    /**
     * Mirrors what the grid shows and drives the remaining picker limit; created in initWidget and
     * rebuilt from PictureUrl after uploads finish or fail.
     */
    private var selImageList: ArrayList<ImageItem>? = null  //当前选择的所有图片
    private var removeImage: ArrayList<ImageItem> = ArrayList()
    /**
     * Holds the existing pictures of the invitation being edited, built from its picture URLs in
     * initView.
     */
    private var uploadImage: ArrayList<ImageItem> = ArrayList()
    /**
     * The invitation being edited; its id is sent back by uploadInvite so the server updates that
     * record.
     */
    private var uploadBean: DetailBean = DetailBean()
    /**
     * True in edit mode; the submit button then calls uploadInvite instead of the free-quota check
     * that leads to publishInvite.
     */
    private var flag: Boolean = false  //添加邀约还是编辑
    val REQUEST_CODE_SELECT = 100
    val REQUEST_CODE_PREVIEW = 101
    /**
     * Server picture ids in display order; joined with commas into imgIdArray when submitting.
     */
    var PictureIds: ArrayList<String> = ArrayList()
    /**
     * Server picture URLs, index-aligned with PictureIds; used to redraw the grid after each
     * upload batch or error.
     */
    var PictureUrl: ArrayList<String> = ArrayList()
    val IMAGE_ITEM_ADD = -1 //add button
    private val maxImgCount = 9               //允许选择图片最大数
    private lateinit var adapter: ImagePickerAdapter
    lateinit var pushDialog: PushDialog
    /**
     * Detailed address text sent as bournDesc; set from a point-address result or, in edit mode,
     * from the stored bournDesc.
     */
    var address: String = ""
    /**
     * Read from stored user_data in initView; its isVIP flag decides whether publishing past the
     * free quota is allowed.
     */
    private var mMyUserBean: PersonalInformationBean? = null  //当前登录用户信息

    override fun getContentView(): Int {
        return R.layout.activity_edit_business
    }

    /**
     * Sets up the title bar, the gender-tinted toggle backgrounds, the picker and the grid, then
     * fills the form when editing.
     */
    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(findViewById<RisunTitleBar>(R.id.title_bar))
            .init()
        // The presenter must exist before any click or dialog triggers a request, since all
        // network calls go through it.
        presenter = ActivityPublishPresenter(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        findViewById<RisunTitleBar>(R.id.title_bar)
            .setCenterTitle("商务应酬")
        findViewById<RisunTitleBar>(R.id.title_bar)
            .setNavigationIcon(com.taotao.risunjan.module_activity.R.drawable.grey_back)
        mMyUserBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        // The stored user_sex, defaulting to 男, only chooses which background drawable the two
        // toggle labels use.
        if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
            findViewById<TextView>(R.id.business_send)
                .setBackgroundResource(com.taotao.risunjan.module_activity.R.drawable.invite_state_boy)
            findViewById<TextView>(R.id.business_other)
                .setBackgroundResource(com.taotao.risunjan.module_activity.R.drawable.invite_state_boy)
        } else {
            findViewById<TextView>(R.id.business_send)
                .setBackgroundResource(com.taotao.risunjan.module_activity.R.drawable.invite_state_girl)
            findViewById<TextView>(R.id.business_other)
                .setBackgroundResource(com.taotao.risunjan.module_activity.R.drawable.invite_state_girl)
        }
        // initWidget must run before the edit branch below, which reads selImageList and adapter.
        initImagePicker()
        initWidget()
        //初始化view
        if (SharePrefHelper.getBoolean("START_FROM_UPDATE", false)) {
            //编辑
            val view: View = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            findViewById<RisunTitleBar>(R.id.title_bar).addRightView(view)
            findViewById<TextView>(R.id.tv_publish).text = "修改"
            uploadBean = SharePrefHelper.getObject("UPDATE_INVITE") as DetailBean
            flag = true
            address = if (uploadBean.bournDesc != null) {
                uploadBean.bournDesc
            } else {
                ""
            }
            //具体数据
            findViewById<TextView>(R.id.address_business_text).text = uploadBean.invitationLocation
            findViewById<TextView>(R.id.time_business_text).text = uploadBean.invitationTime
            findViewById<TextView>(R.id.sex_business_text).text = uploadBean.objectSex
            findViewById<TextView>(R.id.cost_business_text).text = uploadBean.cost
            // The toggles store their on state in isEnabled; here they are only switched on, so a
            // false flag leaves the layout's initial state.
            if (uploadBean.isMePickUp) {
                findViewById<TextView>(R.id.business_send).isEnabled = true
            }
            if (uploadBean.isBestfriend) {
                findViewById<TextView>(R.id.business_other).isEnabled = true
            }
            //初始化图片数据
            for (picture in uploadBean.pictureUrls) {
                val imageItem = ImageItem()
                // checkImgUrl turns the stored picture URL into the path the image loader
                // displays.
                imageItem.path = checkImgUrl(picture.pictureUrl)
                uploadImage.add(imageItem)
                PictureUrl.add(picture.pictureUrl)
                PictureIds.add(picture.pictureId)
            }
            // The existing pictures go to both selImageList and the adapter, so the picker limit
            // counts them.
            selImageList?.addAll(uploadImage)
            adapter.images = uploadImage
            findViewById<EditText>(R.id.edit_business)
                .text = Editable.Factory.getInstance().newEditable(uploadBean.remark)
        } else {
            val view: View = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            findViewById<RisunTitleBar>(R.id.title_bar).addRightView(view)
        }

    }

    /**
     * 初始化控件
     */
    private fun initWidget() {
        // The same list object is handed to the adapter, so later changes to selImageList and to
        // the adapter's images can both be seen through it.
        selImageList = ArrayList()
        adapter = ImagePickerAdapter(this, selImageList!!, maxImgCount)
        adapter.setOnItemClickListener(this)
        // Three-column grid; maxImgCount also tells the adapter how many pictures the grid may
        // hold.
        findViewById<RecyclerView>(R.id.publish_image).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.publish_image).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.publish_image).adapter = adapter

    }


    /**
     * Returns the folder under external storage where Luban writes compressed copies, creating it
     * first with mkdirs.
     */
    private fun getPath(): String {
        val path =
            Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        val file = File(path)
        file.mkdirs()
        return path
    }

    // 配置ImagePicker
    private fun initImagePicker() {
        // Sets the shared ImagePicker singleton; onItemClick later overrides selectLimit and
        // isMultiMode per request.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true  //显示拍照按钮
        imagePicker.isCrop = false        //允许裁剪（单选才有效）
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        imagePicker.selectLimit = 9    //选中数量限制
        imagePicker.outPutX = 1000//保存文件的宽度。单位像素
        imagePicker.outPutY = 1000//保存文件的高度。单位像素
    }

    /**
     * On an upload error only the pictures already uploaded, i.e. those in PictureUrl, are shown
     * again; the rest of the batch is not retried.
     */
    override fun mUploadImageError(message: String?) {
        // Keeps the ids collected so far and shows the pictures uploaded so far.
        selImageList?.clear()
        PictureUrl.forEach {
            val imageItem = ImageItem()
            imageItem.path = checkImgUrl(it)
            selImageList?.add(imageItem)
        }
        // setImages runs on the UI thread because this callback may arrive off it.
        runOnUiThread { adapter.setImages(selImageList) }
    }

    /**
     * Every form row and the submit button route to onClick; the back arrow just closes the
     * screen.
     */
    override fun initListener() {
        findViewById<TextView>(R.id.tv_publish).setOnClickListener(this)
        findViewById<RisunTitleBar>(R.id.title_bar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<RelativeLayout>(R.id.address_business_lay).setOnClickListener(this) //地址
        findViewById<RelativeLayout>(R.id.time_business_lay).setOnClickListener(this) //时间
        findViewById<RelativeLayout>(R.id.sex_business_lay).setOnClickListener(this) //性别
        findViewById<RelativeLayout>(R.id.cost_business_lay).setOnClickListener(this) //人均消费
        findViewById<LinearLayout>(R.id.business_send_lay).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.business_other_lay).setOnClickListener(this)
    }

    override fun initData() {

    }

    /**
     * 发布商务邀约
     */
    private fun publishInvite(currency: String) {
        val invite = InviteBean()
        invite.bourn = findViewById<TextView>(R.id.address_business_text).text.toString()
        invite.bournDesc = address
        invite.objectSex = findViewById<TextView>(R.id.sex_business_text).text.toString()
        invite.businessTime = findViewById<TextView>(R.id.time_business_text).text.toString()
        invite.businessCost = findViewById<TextView>(R.id.cost_business_text).text.toString()
        invite.currency = currency
        // The enabled state of the two toggle labels is the user's choice, flipped in onClick.
        if (findViewById<TextView>(R.id.business_send).isEnabled) {
            invite.isMePickUp = true
        } else {
            invite.isMePickUp = false
        }
        if (findViewById<TextView>(R.id.business_other).isEnabled) {
            invite.isBestFriend = true
        } else {
            invite.isBestFriend = false
        }
        invite.remark = findViewById<EditText>(R.id.edit_business).text.toString()
        // Ids are comma-joined in order, e.g. PictureIds [a, b, c] gives imgIdArray a,b,c; with no
        // pictures it stays empty.
        invite.imgIdArray = ""
        for (id in PictureIds) {
            if (TextUtils.isEmpty(invite.imgIdArray)) {
                invite.imgIdArray = id
            } else {
                invite.imgIdArray += "," + id
            }
        }
        // The two fixed labels are exactly what the time dialog's all-time and weekend choices
        // write, so any other text, such as a picked year-month-day, counts as a specific time.
        if (!findViewById<TextView>(R.id.time_business_text).text.toString().contains("不限时间") &&
            !findViewById<TextView>(R.id.time_business_text).text.toString().contains("平常周末")
        ) {
            invite.isSpecificTime = true
        } else {
            invite.isSpecificTime = false
        }
        presenter.businessInvitation(invite, SharePrefHelper.getString("tt_token", ""))
    }

    private lateinit var presenter: ActivityPublishPresenter
    /**
     * Dispatches row taps to their dialogs, flips the two toggles, and submits in the mode set by
     * flag.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.address_business_lay -> {
                // The address dialog leads to two pickers that report back in onActivityResult:
                // 1339 for a general address, 1449 for a point address.
                AddressDialog.Builder(this)
                    .setOnCancelListener(object : AddressDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    })
                    .setOnGeneralListener(object : AddressDialog.OnGeneralListener {
                        override fun onClick(dialog: Dialog) {
                            startActivityForResult<EditGeneralAddressActivity>(1339)
                            dialog.dismiss()
                        }
                    })
                    .setOnPointListener(object : AddressDialog.OnPointListener {
                        @RequiresApi(Build.VERSION_CODES.N)
                        override fun onClick(dialog: Dialog) {
                            // The point picker is opened only when a stored longitude exists;
                            // otherwise the user is asked to turn on GPS.
                            if (TextUtils.isEmpty(SharePrefHelper.getString("location_longitude"))) {
                                toast("请打开GPS")
                            } else {
                                // Stores ADDRESS_SPECIFIC_CODE as 100000 before opening
                                // SpecificAddressActivity.
                                SharePrefHelper.put("ADDRESS_SPECIFIC_CODE", "100000")
                                startActivityForResult<SpecificAddressActivity>(1449)
                            }
                            dialog.dismiss()
                        }
                    })
                    .create()
                    .show()
            }
            R.id.time_business_lay -> {
                // Requests the time dictionary; the dialog opens later in
                // requestInviteTimeSuccess.
                requestTime()
            }
            R.id.sex_business_lay -> {
                // Each choice writes 不限, 男 or 女 into the sex label, which publishInvite and
                // uploadInvite send as objectSex.
                ObjectDialog.Builder(this)
                    .setOnAllListener(object : ObjectDialog.OnAllListener {
                        override fun onClick(dialog: Dialog) {
                            findViewById<TextView>(R.id.sex_business_text).text = "不限"
                            dialog.dismiss()
                        }
                    })
                    .setOnBoyCheckListener(object : ObjectDialog.OnBoyCheckListener {
                        override fun onClick(dialog: Dialog) {
                            findViewById<TextView>(R.id.sex_business_text).text = "男"
                            dialog.dismiss()
                        }
                    })
                    .setOnGirlCheckListener(object : ObjectDialog.OnGirlCheckListener {
                        override fun onClick(dialog: Dialog) {
                            findViewById<TextView>(R.id.sex_business_text).text = "女"
                            dialog.dismiss()
                        }
                    })
                    .setOnCancelListener(object : ObjectDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    })
                    .create()
                    .show()
            }
            R.id.cost_business_lay -> {
                // Requests the cost dictionary; the dialog opens later in requestCostSuccess.
                requestCost()
            }
            R.id.business_other_lay -> {
                // Tapping the row flips the label's enabled state, which the submit methods read
                // as the option's value.
                findViewById<TextView>(R.id.business_other).isEnabled =
                        !findViewById<TextView>(R.id.business_other).isEnabled
            }
            R.id.business_send_lay -> {
                findViewById<TextView>(R.id.business_send).isEnabled =
                        !findViewById<TextView>(R.id.business_send).isEnabled
            }
            // Publishing goes through freeFrequency first so freeFrequencySuccess can decide
            // whether coins or VIP are needed; editing skips that check.
            R.id.tv_publish -> {
                if (flag) {
                    //编辑
                    uploadInvite()
                } else {
                    //发布
                    presenter.freeFrequency()
                }
            }
        }
    }

    /**
     * 上传商务邀请修改
     */
    private fun uploadInvite() {
        val invite = InviteBean()
        invite.id = uploadBean.id
        invite.bourn = findViewById<TextView>(R.id.address_business_text).text.toString()
        invite.bournDesc = address
        invite.objectSex = findViewById<TextView>(R.id.sex_business_text).text.toString()
        invite.businessTime = findViewById<TextView>(R.id.time_business_text).text.toString()
        invite.businessCost = findViewById<TextView>(R.id.cost_business_text).text.toString()
        if (findViewById<TextView>(R.id.business_send).isEnabled) {
            invite.isMePickUp = true
        } else {
            invite.isMePickUp = false
        }
        if (findViewById<TextView>(R.id.business_other).isEnabled) {
            invite.isBestFriend = true
        } else {
            invite.isBestFriend = false
        }
        invite.remark = findViewById<EditText>(R.id.edit_business).text.toString()
        invite.imgIdArray = ""
        // Comma-joins all ids, the kept existing ones first, then any newly uploaded ones, in grid
        // order.
        for (id in PictureIds) {
            if (TextUtils.isEmpty(invite.imgIdArray)) {
                invite.imgIdArray = id
            } else {
                invite.imgIdArray += "," + id
            }
        }
        if (!findViewById<TextView>(R.id.time_business_text).text.toString().contains("不限时间") &&
            !findViewById<TextView>(R.id.time_business_text).text.toString().contains("平常周末")
        ) {
            invite.isSpecificTime = true
        } else {
            invite.isSpecificTime = false
        }
        presenter.businessUpdateInvitation(invite, SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * These invitation callbacks of the shared view contract are left empty here; only the
     * business callbacks act on this screen.
     */
    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun requestExportObjectError(message: String?) {

    }

    override fun activityPublishError(message: String?) {

    }

    /**
     * Shows the cost dictionary from requestCost; the picked item's itemvalue becomes the cost
     * label sent as businessCost.
     */
    override fun requestCostSuccess(bean: MutableList<DataBaseBean>) {
        CostDialog.Builder(this)
            .setData_2(bean)
            .setOnMyCostListener(object : CostDialog.OnMyCostListener {
                override fun onClick(dialog: Dialog, bean: DataBaseBean) {
                    findViewById<TextView>(R.id.cost_business_text).text = bean.itemvalue
                    dialog.dismiss()
                }
            })
            .setOnCancelListener(object : CostDialog.OnCancelListener {
                override fun onClick(dialog: Dialog) {
                    dialog.dismiss()
                }
            })
            .create()
            .show()
    }


    override fun requestEstimatedTimeSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestDepartureTimeSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestTagSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestTravelModeSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestTravelCostSuccess(bean: MutableList<DataBaseBean>) {

    }

    /**
     * Shows the time choices from requestTime; the all-time and weekend choices write the fixed
     * labels that the submit methods test for isSpecificTime.
     */
    override fun requestInviteTimeSuccess(bean: MutableList<DataBaseBean>) {
        TimeDialog.Builder(this)
            .setData_2(bean)
            .setOnAllTimeListener(object : TimeDialog.OnAllTimeListener {
                override fun onClick(dialog: Dialog) {
                    findViewById<TextView>(R.id.time_business_text).text = "不限时间"
                    dialog.dismiss()
                }
            })
            .setOnWeekendTimeListener(object : TimeDialog.OnWeekendTimeListener {
                override fun onClick(dialog: Dialog) {
                    findViewById<TextView>(R.id.time_business_text).text = "平常周末"
                    dialog.dismiss()
                }
            })
            .setOnDateListener(object : TimeDialog.OnDateListener {
                @RequiresApi(Build.VERSION_CODES.N)
                override fun onClick(dialog: Dialog) {
                    // A specific date is picked in a separate DatePicker, which writes the label
                    // itself.
                    dateTimePicker()
                    dialog.dismiss()
                }
            })
            .setOnCancelListener(object : TimeDialog.OnCancelListener {
                override fun onClick(dialog: Dialog) {
                    dialog.dismiss()
                }
            })
            .create()
            .show()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun dateTimePicker() {
        val picker = DatePicker(this)
        // Today is formatted as yyyy-MM-dd and split on the dashes into three integers for the
        // range start.
        val timeStamp = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        val scrollYear = timeStamp.split("-")[0].toInt() //起始年
        val scrollMonth = timeStamp.split("-")[1].toInt() //起始月
        val scrollDay = timeStamp.split("-")[2].toInt() //起始日
        picker.setCanceledOnTouchOutside(true)
        picker.setTitleText("时间")
        picker.setUseWeight(true)
        picker.setTopPadding(ConvertUtils.toPx(this, 20f))
        picker.setRangeStart(scrollYear, scrollMonth, scrollDay)//起始日期
        // Fixed end of the selectable range.
        picker.setRangeEnd(2111, 1, 11)//终止日期
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String?, month: String?, day: String?) {
                // The label takes the picker's strings as they are, joined with dashes.
                findViewById<TextView>(R.id.time_business_text).text = "$year-$month-$day"
            }
        })
        picker.show()
    }


    override fun foodUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun travelUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun movieUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun barUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun singUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun gameUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun motionUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun cameraUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun friendUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun otherUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun requestBalanceSuccess(bean: TaoTaoBean) {

    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {

    }

    override fun setError(message: String?, function: String) {

    }

    override fun mUploadImageComplete() {

    }

    override fun requestExportObjectSuccess(beanArray: List<ExportObjectBean>) {

    }

    override fun requestSetting(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestSettingError(message: String?) {

    }

    /**
     * A positive free count publishes without charge; with none left, only a VIP may publish by
     * paying coins.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        if (bean.invitationFrequency > 0) {
            publishInvite("")
        } else {
            if (mMyUserBean?.isVIP != null) {
                // A non-VIP is offered the VIP centre instead; if isVIP is null, no branch runs
                // and nothing is published or shown.
                if (mMyUserBean?.isVIP!!) {
                    //扣除桃桃币
                    publishInvite("TaoTaoCoin")
                } else {
                    showMoneyTipDialog("充值VIP", " 抱歉，此功能仅对VIP开放")
                }

            }
        }

    }

    private var compressionImageList: ArrayList<File>? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results (RESULT_CODE_ITEMS) and preview results (RESULT_CODE_BACK) both turn the
        // returned items into files and start compression.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images.clear()
                // images is replaced by exactly this batch, because compressImage compares its
                // compressed count against images.size.
                images.addAll(data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>)
                val files = java.util.ArrayList<java.io.File>()
                images.forEach { imageItem ->
                    files.add(File(imageItem.path))
                }
                compressImage(files)

            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                val files = java.util.ArrayList<java.io.File>()
                images.forEach { imageItem ->
                    files.add(File(imageItem.path))
                }
                compressImage(files)
            }
        } else if (resultCode == 1339 && requestCode == 1339) {
            // A general address sets only the visible place; address keeps its earlier value.
            findViewById<TextView>(R.id.address_business_text).text =
                    data?.getStringExtra("GENERAL_ADDRESS")
        } else if (resultCode == 1449 && requestCode == 1449) {
            findViewById<TextView>(R.id.address_business_text).text =
                    data?.getStringExtra("POINT_ADDRESS")
            // A point address also sets the detailed address sent as bournDesc; a missing extra
            // becomes the text null through toString.
            address = data?.getStringExtra("POINT_DETAIL_ADDRESS").toString()
        } else if (requestCode == 7980 && resultCode == 7980) {
            val params = TtRequestBody()
            params.outTradeNo = SharePrefHelper.getString("alipay_trade_no", "")
            presenter.aliPayQueryOrderTao(params)
        }
    }

    @SuppressLint("CheckResult")
    private fun compressImage(imageList: ArrayList<File>) {
        Flowable.just(imageList)
            .observeOn(Schedulers.io())
            .map(Function<List<File>, List<File>> {
                Luban.with(this)
                    .setTargetDir(getPath())
                    .load(it)
                    .get()
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(object : Consumer<Throwable> {
                @SuppressLint("CheckResult")
                override fun accept(t: Throwable?) {
                    LogUtils.e(t?.message)
                }
            })
            .onErrorResumeNext(Flowable.empty<List<File>>())
            .subscribe(object : Consumer<List<File>> {
                override fun accept(compressFiles: List<File>) {
                    // A new list per batch; mUploadImageSuccess walks this list by picIndex.
                    compressionImageList = arrayListOf()
                    for (file in compressFiles) {
                        compressionImageList?.add(file)
                        LogUtils.e("压缩后图片路径1${compressionImageList?.size}")
                        LogUtils.e("压缩后图片路径" + file.absolutePath)
                    }
                    LogUtils.e("压缩后图片路径2${compressionImageList?.size}")
                    // 全部压缩完成后从第一张开始逐张上传
                    if (compressionImageList?.size == images.size) {
                        picIndex = 0
                        uploadPic(compressionImageList!![picIndex])
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Index into compressionImageList of the file being uploaded; reset to 0 per batch and
     * advanced in mUploadImageSuccess.
     */
    private var picIndex = 0
    private var parts: java.util.ArrayList<MultipartBody.Part>? = null  //上传图片请求体
    /**
     * Uploads one file through the presenter when the network is connected; otherwise only a toast
     * is shown and the chain stops there.
     */
    private fun uploadPic(uploadFile: File) {
        if (NetworkUtils.isConnected()) {
            presenter.mUploadImage(uploadFile)
        } else {
            toast(getString(R.string.net_not_connect))
        }
    }

    /**
     * Shows the camera/album chooser unless the activity is finishing; the dialog is returned
     * either way.
     */
    fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog? {
        val dialog = SelectDialog(
            this,
            R.style.transparentFrameWindowStyle,
            listener, names
        )
        if (!this.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    /**
     * Each success appends the server id and URL, then uploads the next file; uploads run one at a
     * time in list order.
     */
    override fun mUploadImageSuccess(bean: UploadPictureBean) {
        PictureIds.add(bean.pictureId)
        PictureUrl.add(bean.pictureUrl)
        run {
            // For example with 3 files: successes at indices 0 and 1 move on to 1 and 2, and at
            // index 2 the test fails, so the grid is rebuilt.
            if (picIndex < compressionImageList!!.size - 1) {
                picIndex++
                uploadPic(compressionImageList!![picIndex])
            } else {
                // The grid is rebuilt from all stored URLs, both existing and new, keeping it
                // aligned with PictureIds.
                selImageList?.clear()
                for (url in PictureUrl) {
                    val imageItem = ImageItem()
                    imageItem.path = checkImgUrl(url)
                    selImageList?.add(imageItem)
                }
                runOnUiThread(object : Runnable {
                    override fun run() {
                        adapter.setImages(selImageList)
                    }

                })
            }
        }
    }

    /**
     * On success, fetches recent users so the invitation can be pushed; a failure whose message
     * contains 余额不足 offers coin recharge, other failures are shown as a toast.
     */
    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            toast(bean.data?.message.toString())
            presenter.latelyUser(SharePrefHelper.getString("tt_token", ""))
        } else {
            if (bean.message.contains("余额不足")) {
                showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
            } else {
                toast(bean.message)
            }
        }
    }

    /**
     * An update either closes the screen on success or stays open with the server message.
     */
    override fun businessUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            toast(bean.data?.message.toString())
            finish()
        } else {
            toast(bean.message.toString())
        }
    }

    /**
     * The submit text picks the target: text containing 桃桃币 opens recharge, text containing VIP
     * opens the VIP centre for request 7980, which onActivityResult handles.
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
                    if (submitText.contains("桃桃币")) {
                        startActivity<RechargeActivity>()
                    }
                    if (submitText.contains("VIP")) {
                        startActivityForResult<CenterMemberActivity>(7980)
                    }
                    dialog.dismiss()
                }
            })
            .create()
            .show()
    }

    /**
     * With recent users returned, a push dialog lets the user notify them; cancelling, or a null
     * list, closes the screen.
     */
    override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
        val data = bean.data
        if (data != null) {
            pushDialog = PushDialog.Builder(this)
                .setData_2(data)
                .setOnCancelListener(object : PushDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                        finish()
                    }
                })
                .setOnSubmitListener(object : PushDialog.OnSubmitListener {
                    override fun onClick(dialog: Dialog) {
                        val params = TtRequestBody()
                        // Recipient ids come from the stored ACTIVITY_PUSH string set,
                        // comma-joined, e.g. {u1, u2} gives u1,u2.
                        val privateNotification = SharePrefHelper.getStringSet("ACTIVITY_PUSH") as Set<String>
                        params.userIds = ""
                        for (private in privateNotification) {
                            params.userIds = if (params.userIds == "") {
                                private
                            } else {
                                "${params.userIds},$private"
                            }
                        }
                        // The push is tagged Invitation and the dialog stays open until
                        // latelyPushSuccess confirms.
                        params.type = "Invitation"
                        presenter.latelyPush(params, SharePrefHelper.getString("tt_token", ""))
                    }
                })
                .create()
            pushDialog.show()
        } else {
            finish()
        }
    }

    /**
     * Only a successful push dismisses the dialog and closes the screen; a failure shows the
     * message and keeps it open for retry.
     */
    override fun latelyPushSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            toast(bean.data?.message.toString())
            pushDialog.dismiss()
            finish()
        } else {
            toast(bean.message)
        }
    }

    /**
     * 请求人均消费
     */
    private fun requestCost() {
        val params = TtRequestBody()
        params.DictCode = "InvitationFoodCostCode"
        presenter.requestCost(params, SharePrefHelper.getString("tt_token", ""))
    }


    //请求时间字典
    private fun requestTime() {
        val params = TtRequestBody()
        params.DictCode = "InvitationFoodTimeCode"
        presenter.requestTime(params, SharePrefHelper.getString("tt_token", ""))
    }
}
