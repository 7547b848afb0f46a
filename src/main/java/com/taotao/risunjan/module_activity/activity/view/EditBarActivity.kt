/*
 * Builds and sends a bar-party invitation ("夜蒲聚会"), either as a new post or, when
 * "START_FROM_UPDATE" is set in SharePrefHelper, as an edit of a stored DetailBean. Picked images
 * pass through onActivityResult, then compressImage (Luban on an IO thread), then uploadPic. Each
 * mUploadImageSuccess adds an id and URL to the parallel PictureIds/PictureUrl lists and starts
 * the next file by advancing picIndex. A new post runs freeFrequency, then freeFrequencySuccess,
 * publishInvite and barInvitation, then latelyUser, and then the PushDialog's latelyPush. An edit
 * goes straight to uploadInvite and barUpdateInvitation. The picture lists must stay index-aligned
 * with the adapter's images, because deletion removes the same position from all three.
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
import android.widget.TextView
import android.widget.Toast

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
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.luban.Luban
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.RecommendBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.utils.checkImgUrl
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.SelectDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_edit_bar.*
import kotlinx.android.synthetic.main.title_publish.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Acts as the presenter's view. Only the bar, push, cost/time, image-upload and frequency
 * callbacks do work, and the other contract callbacks have empty bodies.
 */
class EditBarActivity : BaseActivity(), View.OnClickListener, ActivityPublishContract.View, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    private lateinit var presenter: ActivityPublishPresenter
    private lateinit var adapter: ImagePickerAdapter
    /**
     * Position the adapter reports for the "add picture" tile; onItemClick compares against it to
     * open the camera/album chooser.
     */
    val IMAGE_ITEM_ADD = -1
    /**
     * Picker request codes. onActivityResult also requires result code 1004 for a selection and
     * 1005 for a preview before it uses them.
     */
    val REQUEST_CODE_SELECT = 100
    val REQUEST_CODE_PREVIEW = 101
    lateinit var pushDialog: PushDialog
    /**
     * Compressed copies of the latest picked images, uploaded one at a time in list order;
     * picIndex points at the file currently uploading.
     */
    private var compressionImageList: ArrayList<File>? = null
    /**
     * The same list instance is handed to the adapter in initWidget; it is rebuilt from PictureUrl
     * after uploads and reused to compute how many more images may be picked.
     */
    private var selImageList: ArrayList<ImageItem>? = null
    /**
     * Replaced by the stored DetailBean in edit mode, where its fields prefill the form and its id
     * is sent back by uploadInvite.
     */
    private var uploadBean = DetailBean()
    private var picIndex = 0
    /**
     * True only in edit mode; onClick uses it to choose between updating and publishing.
     */
    private var flag = false
    /**
     * Detailed address sent as bournDesc; filled from the point-address result (1449) or from the
     * edited bean, and kept non-null.
     */
    var address = ""
    private var mMyUserBean: PersonalInformationBean? = null
    private var removeImage: ArrayList<ImageItem> = arrayListOf()
    /**
     * PictureIds and PictureUrl are parallel: index i of each describes the same uploaded image
     * and matches position i in the adapter.
     */
    var PictureIds: ArrayList<String> = arrayListOf()
    var PictureUrl: ArrayList<String> = arrayListOf()
    /**
     * Caps the grid; onItemClick sets the picker's limit to this minus the current count, e.g. 6
     * shown leaves 3 to pick.
     */
    private val maxImgCount = 9
    /**
     * Only used while prefilling edit mode to build ImageItems from the stored picture URLs.
     */
    private var uploadImage: ArrayList<ImageItem> = arrayListOf()
    /**
     * The most recent picker result; compressImage starts uploading only when its output count
     * equals this list's size.
     */
    var images: ArrayList<ImageItem> = arrayListOf()
    override fun getContentView(): Int {
        return R.layout.activity_edit_bar
    }

    override fun onResume() {
        super.onResume()

    }

    override fun initView() {
        // The presenter is created here, before anything below can trigger a request.
        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = ActivityPublishPresenter(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Kept for freeFrequencySuccess, which reads its VIP flag when no free publishes remain.
        mMyUserBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        title_bar.setCenterTitle("夜蒲聚会")
        title_bar.setNavigationIcon(R.drawable.grey_back)
        // A missing "user_sex" value defaults to "男", so it gets the boy-styled toggle
        // backgrounds.
        if (SharePrefHelper.getString("user_sex", "男").equals("男", false)) {
            bar_send.setBackgroundResource(R.drawable.invite_state_boy)
            bar_other.setBackgroundResource(R.drawable.invite_state_boy)
        } else {
            bar_send.setBackgroundResource(R.drawable.invite_state_girl)
            bar_other.setBackgroundResource(R.drawable.invite_state_girl)
        }
        // Both helpers must run before the edit branch below, which calls adapter.setImages; the
        // lateinit adapter would throw if it were not yet assigned.
        initImagePicker()
        initWidget()
        if (SharePrefHelper.getBoolean("START_FROM_UPDATE", false)) {
            //修改
            val view = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(view)
            findViewById<TextView>(R.id.tv_publish).text = "修改"

            val obj = SharePrefHelper.getObject("UPDATE_INVITE")
            uploadBean = obj as DetailBean
            flag = true
            address_bar_text.text = uploadBean.invitationLocation //约会地点
            time_bar_text.text = uploadBean.invitationTime //约会时间
            sex_bar_text.text = uploadBean.objectSex //约会对象性别要求
            cost_bar_text.text = uploadBean.cost //人均消费
            // A null bournDesc becomes an empty string so address is never null when sent.
            address = if (uploadBean.bournDesc != null) {
                uploadBean.bournDesc
            } else {
                ""
            }
            // The toggles' enabled state doubles as their checked state; it is only switched on
            // here, otherwise the layout's initial state stays.
            if (uploadBean.isMePickUp) {
                bar_send.isEnabled = true
            }
            if (uploadBean.isBestfriend) {
                bar_other.isEnabled = true
            }
            // Each stored picture becomes an ImageItem with a path resolved by checkImgUrl, while
            // the raw URL and id go into the parallel lists, so adapter positions line up with
            // PictureIds.
            for (it in uploadBean.pictureUrls) {
                val imageItem = ImageItem()
                imageItem.path = checkImgUrl(it.pictureUrl)
                uploadImage.add(imageItem) //图片
                PictureUrl.add(it.pictureUrl)
                PictureIds.add(it.pictureId)
            }
            // Fills selImageList too, so the remaining-pick limit counts the pictures already on
            // the invitation.
            selImageList?.addAll(uploadImage)
            adapter.setImages(uploadImage as MutableList<ImageItem>?)
            edit_bar.text = Editable.Factory.getInstance().newEditable(uploadBean.remark) //约会对象特征
        } else {
            val view = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(view)
        }
    }

    /**
     * Three-column grid whose adapter shares selImageList and is capped at maxImgCount items.
     */
    private fun initWidget() {
        selImageList = ArrayList()
        adapter = ImagePickerAdapter(this, selImageList, maxImgCount)
        adapter.setOnItemClickListener(this)
        publish_image.layoutManager = GridLayoutManager(this, 3)
        publish_image.setHasFixedSize(true)
        publish_image.adapter = adapter
    }

    /**
     * 获取手机sd卡中一个指定路径
     */
    private fun getPath(): String {
        // Directory under external storage used as Luban's output folder; mkdirs is called each
        // time and its result is not checked, so an existing folder is fine.
        val path = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        val file = File(path)
        file.mkdirs() // 创建文件夹
        return path
    }

    /**
     * Configures the shared ImagePicker singleton; selectLimit and isMultiMode are overwritten
     * again before each pick in onItemClick.
     */
    private fun initImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()
        imagePicker.isShowCamera = true
        imagePicker.isCrop = false
        imagePicker.isSaveRectangle = true
        imagePicker.selectLimit = 9
        imagePicker.outPutX = 1000
        imagePicker.outPutY = 1000
    }

    /**
     * Uploads run as a chain. With three compressed files, success at picIndex 0 uploads index 1,
     * success at 1 uploads index 2, and success at 2 (equal to size - 1) rebuilds the grid from
     * every URL in PictureUrl, including pictures added earlier.
     */
    override fun mUploadImageSuccess(bean: com.ycbjie.library.network.bean.UploadPictureBean) {
        PictureIds.add(bean.pictureId)
        PictureUrl.add(bean.pictureUrl)
        if (picIndex < compressionImageList!!.size - 1) {
            picIndex++
            val o = compressionImageList!![picIndex]
            uploadPic(o)
        } else {
            selImageList!!.clear()
            for (url in PictureUrl) {
                val imageItem = ImageItem()
                imageItem.path = checkImgUrl(url)
                selImageList?.add(imageItem)
            }
            // The adapter update is posted to the main thread.
            runOnUiThread {
                adapter.setImages(selImageList)
            }
        }
    }

    override fun mUploadImageComplete() {
    }

    /**
     * On failure the chain stops and the grid is rebuilt only from URLs that were uploaded, so
     * files that failed or were never sent drop out of the grid.
     */
    override fun mUploadImageError(message: String?) {
        selImageList?.clear()
        PictureUrl.forEach {
            val imageItem = ImageItem()
            imageItem.path = checkImgUrl(it)
            selImageList?.add(imageItem)
        }
        runOnUiThread { adapter.setImages(selImageList) }
    }

    /**
     * Callbacks for other invitation kinds from the shared contract have empty bodies on this
     * screen.
     */
    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun singUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /**
     * Called after a successful publish. Without data the screen just closes; otherwise PushDialog
     * offers to notify recent users, and cancelling also closes the screen.
     */
    override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
        if (bean.data != null) {
            pushDialog = PushDialog.Builder(this)
                    .setData_2(bean.data!!)
                    .setOnCancelListener(object : PushDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                            finish()
                        }
                    })
                    .setOnSubmitListener(object : PushDialog.OnSubmitListener {
                        override fun onClick(dialog: Dialog) {
                            val body = TtRequestBody()
                            // Joins the stored "ACTIVITY_PUSH" ids with commas in the set's
                            // iteration order, e.g. {"a","b"} gives "a,b"; an empty set leaves
                            // userIds as "".
                            val set = SharePrefHelper.getStringSet("ACTIVITY_PUSH")
                            body.userIds = ""
                            for (item in set) {
                                if (body.userIds == "") {
                                    body.userIds = item
                                } else {
                                    body.userIds = body.userIds + "," + item
                                }
                            }
                            body.setType("Invitation")
                            presenter.latelyPush(body, SharePrefHelper.getString("tt_token", ""))
                        }
                    }).create()
            pushDialog.show()
        } else {
            finish()
        }
    }

    /**
     * Only a successful push closes the dialog and the screen; on failure the message is shown and
     * the dialog stays open.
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
     * A successful publish moves on to latelyUser. A failure whose message contains "余额不足" opens
     * the tip dialog with a "桃桃币" button, which showMoneyTipDialog routes to RechargeActivity.
     */
    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {
        val success = bean.success
        if (success) {
            val toast = Toast.makeText(this, bean.data?.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
            presenter.latelyUser(SharePrefHelper.getString("tt_token", ""))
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
     * An edit finishes right after success, without the push-to-recent-users step.
     */
    override fun barUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val toast = Toast.makeText(this, bean.data?.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
            finish()
        } else {
            val toast = Toast.makeText(this, bean.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }

    override fun initData() {
    }

    /**
     * tv_publish exists only because initView added title_publish to the title bar, so this relies
     * on initView having run.
     */
    override fun initListener() {
        findViewById<TextView>(R.id.tv_publish).setOnClickListener(this)
        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        send_lay.setOnClickListener(this)
        other_lay.setOnClickListener(this)
        address_bar_lay.setOnClickListener(this)
        time_bar_lay.setOnClickListener(this)
        sex_bar_lay.setOnClickListener(this)
        cost_bar_lay.setOnClickListener(this)
    }

    /**
     * currency is "" when free publishes remain and "TaoTaoCoin" for a VIP with none left (see
     * freeFrequencySuccess).
     */
    private fun publishInvite(currency: String) {
        val bean = InviteBean()
        bean.bourn = address_bar_text.text.toString() //约会地点
        bean.bournDesc = address //具体地址
        bean.objectSex = sex_bar_text.text.toString()
        bean.barTime = time_bar_text.text.toString() //时间
        bean.barCost = cost_bar_text.text.toString() //人均花销
        bean.currency = currency
        if (bar_send.isEnabled) {
            bean.isMePickUp = true
        } else {
            bean.isMePickUp = false
        }
        if (bar_other.isEnabled) {
            bean.isBestFriend = true
        } else {
            bean.isBestFriend = false
        }
        bean.remark = edit_bar.text.toString() //其他特征说明
        // Ids are joined with commas, e.g. ["11","12"] gives "11,12"; with no pictures imgIdArray
        // stays "".
        bean.imgIdArray = ""
        for (item in PictureIds) {
            if (TextUtils.isEmpty(bean.imgIdArray)) {
                bean.imgIdArray = item
            } else {
                bean.imgIdArray = bean.imgIdArray + "," + item
            }
        }
        // Only the two preset labels from TimeDialog count as non-specific; a picked date such as
        // "2030-05-01", or any other text including an empty field, gives isSpecificTime = true.
        if (!time_bar_text.text.toString().contains("不限时间") && !time_bar_text.text.toString().contains("平常周末")) {
            bean.isSpecificTime = true
        } else {
            bean.isSpecificTime = false
        }
        presenter.barInvitation(bean, SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * Publish goes to uploadInvite in edit mode; otherwise it first asks the presenter for the
     * remaining free publishes, and the answer arrives in freeFrequencySuccess.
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
            R.id.address_bar_lay -> {
                AddressDialog.Builder(this).setOnCancelListener(object : AddressDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).setOnGeneralListener(object : AddressDialog.OnGeneralListener {
                    override fun onClick(dialog: Dialog) {
                        // Request code 1339 must come back with result code 1339, where
                        // onActivityResult reads "GENERAL_ADDRESS".
                        this@EditBarActivity.startActivityForResult<EditGeneralAddressActivity>(1339)
                        dialog.dismiss()
                    }
                }).setOnPointListener(object : AddressDialog.OnPointListener {
                    @RequiresApi(Build.VERSION_CODES.N)
                    override fun onClick(dialog: Dialog) {
                        // A point address needs a stored longitude; without one only a toast is
                        // shown. Otherwise the code "080304" is stored for SpecificAddressActivity
                        // before opening it with 1449.
                        if (TextUtils.isEmpty(SharePrefHelper.getString("location_longitude"))) {
                            val toast = Toast.makeText(this@EditBarActivity, "请打开GPS", Toast.LENGTH_SHORT)
                            toast.show()
                        } else {
                            SharePrefHelper.put("ADDRESS_SPECIFIC_CODE", "080304")
                            this@EditBarActivity.startActivityForResult<SpecificAddressActivity>(1449)
                        }
                        dialog.dismiss()
                    }
                }).create().show()
            }
            R.id.time_bar_lay -> {
                requestTime()
            }
            R.id.sex_bar_lay -> {
                ObjectDialog.Builder(this).setOnAllListener(object : ObjectDialog.OnAllListener {
                    override fun onClick(dialog: Dialog) {
                        sex_bar_text.text = "不限"
                        dialog.dismiss()
                    }
                }).setOnBoyCheckListener(object : ObjectDialog.OnBoyCheckListener {
                    override fun onClick(dialog: Dialog) {
                        sex_bar_text.text = "男"
                        dialog.dismiss()
                    }
                }).setOnGirlCheckListener(object : ObjectDialog.OnGirlCheckListener {
                    override fun onClick(dialog: Dialog) {
                        sex_bar_text.text = "女"
                        dialog.dismiss()
                    }
                }).setOnCancelListener(object : ObjectDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).create().show()
            }
            R.id.cost_bar_lay -> {
                requestCost()
            }
            R.id.send_lay -> {
                // Toggles flip the enabled flag, which publishInvite and uploadInvite read as the
                // checked value.
                bar_send.isEnabled = !bar_send.isEnabled
            }
            R.id.other_lay -> {
                bar_other.isEnabled = !bar_other.isEnabled
            }
        }
    }

    /**
     * Mirrors publishInvite field by field, but also sends the edited invitation's id, sets no
     * currency, and calls barUpdateInvitation.
     */
    private fun uploadInvite() {
        val bean = InviteBean()
        bean.id = uploadBean.id
        bean.bourn = address_bar_text.text.toString() //约会地点
        bean.bournDesc = address //具体地址
        bean.objectSex = sex_bar_text.text.toString()
        bean.barTime = time_bar_text.text.toString() //时间
        bean.barCost = cost_bar_text.text.toString() //人均花销
        if (bar_send.isEnabled) {
            bean.isMePickUp = true
        } else {
            bean.isMePickUp = false
        }
        if (bar_other.isEnabled) {
            bean.isBestFriend = true
        } else {
            bean.isBestFriend = false
        }
        bean.remark = edit_bar.text.toString() //其他特征说明
        bean.imgIdArray = ""
        for (item in PictureIds) {
            if (TextUtils.isEmpty(bean.imgIdArray)) {
                bean.imgIdArray = item
            } else {
                bean.imgIdArray = bean.imgIdArray + "," + item
            }
        }
        if (!time_bar_text.text.toString().contains("不限时间") && !time_bar_text.text.toString().contains("平常周末")) {
            bean.isSpecificTime = true
        } else {
            bean.isSpecificTime = false
        }
        presenter.barUpdateInvitation(bean, SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * Free publishes are checked first, then VIP status. For example, frequency 0 with a VIP user
     * publishes with coins, and frequency 0 for a non-VIP user shows the VIP tip dialog.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        when {
            bean.invitationFrequency > 0 -> {
                publishInvite("")
            }
            mMyUserBean?.isVIP!! -> {
                publishInvite("TaoTaoCoin")
            }
            else -> {
                showMoneyTipDialog("充值VIP", " 抱歉，此功能仅对VIP开放")
            }
        }
    }


    /**
     * Today's year, month and day are taken by formatting the current time as yyyy-MM-dd and
     * splitting on "-"; they become the earliest selectable date.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun dateTimePicker() {
        val picker = DatePicker(this)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val s = sdf.format(Date(System.currentTimeMillis()))
        val year = s.split("-")[0].toInt()
        val month = s.split("-")[1].toInt()
        val day = s.split("-")[2].toInt()
        picker.apply {
            setCanceledOnTouchOutside(true)
            setTitleText("时间")
            setUseWeight(true)
            setTopPadding(ConvertUtils.toPx(this@EditBarActivity, 20f))
            setRangeStart(year, month, day)//            设置最小范围
            setRangeEnd(2111, 1, 11)//                        设置最大范围
            setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                override fun onDatePicked(year: String?, month: String?, day: String?) {
                    // The picked parts are written as "year-month-day" in the form the picker
                    // passes them, which publishInvite then treats as a specific time.
                    time_bar_text.text = "$year-$month-$day"
                }

            })
        }.show()

    }

    /**
     * 见面花销
     * */
    private fun requestCost() {
        // Asks for the cost dictionary by its code; the options come back in requestCostSuccess.
        val body = TtRequestBody()
        body.DictCode = "InvitationFoodCostCode"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.requestCost(body, token)
    }

    /**
     * Shows the returned dictionary items, and the chosen item's itemvalue becomes the per-person
     * cost text.
     */
    override fun requestCostSuccess(bean: MutableList<DataBaseBean>) {
        CostDialog.Builder(this)
                .setData_2(bean)
                .setOnMyCostListener(object : CostDialog.OnMyCostListener {
                    override fun onClick(dialog: Dialog, bean: DataBaseBean) {
                        cost_bar_text.text = bean.itemvalue
                        dialog.dismiss()
                    }
                }).setOnCancelListener(object : CostDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).create().show()
    }

    /**
     * 时间
     * */
    private fun requestTime() {
        val body = TtRequestBody()
        body.DictCode = "InvitationFoodTimeCode"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.requestTime(body, token)
    }

    override fun requestInviteTimeSuccess(bean: MutableList<DataBaseBean>) {

        // The two preset labels written here must match the strings publishInvite and uploadInvite
        // test for isSpecificTime.
        TimeDialog.Builder(this).setData_2(bean)
                .setOnAllTimeListener(object : TimeDialog.OnAllTimeListener {
                    override fun onClick(dialog: Dialog) {
                        time_bar_text.text = "不限时间"
                        dialog.dismiss()
                    }
                }).setOnWeekendTimeListener(object : TimeDialog.OnWeekendTimeListener {
                    override fun onClick(dialog: Dialog) {
                        time_bar_text.text = "平常周末"
                        dialog.dismiss()
                    }
                }).setOnDateListener(object : TimeDialog.OnDateListener {
                    @RequiresApi(Build.VERSION_CODES.N)
                    override fun onClick(dialog: Dialog) {
                        dateTimePicker()
                        dialog.dismiss()
                    }
                }).setOnCancelListener(object : TimeDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1004 is a fresh selection: images is cleared and refilled with only the
        // newly picked items before compression.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images.clear()
                // This local list shadows the field, which is why the field is reached through
                // this@EditBarActivity.
                val images = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                for (imageItem in images) {
                    this@EditBarActivity.images.add(imageItem)
                }
                val files = ArrayList<File>()
                for (imageItem in this@EditBarActivity.images) {
                    files.add(File(imageItem.path))
                }
                compressImage(files)
            }
        } else if (resultCode == 1005) {
            // Result code 1005 comes back from the preview and replaces the images list wholesale.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                val images = data.getSerializableExtra("extra_image_items") as ArrayList<ImageItem>
                this@EditBarActivity.images = images
                val files = ArrayList<File>()
                for (imageItem in this@EditBarActivity.images) {
                    files.add(File(imageItem.path))
                }
                compressImage(files)
            }
        } else if (resultCode == 1339 && requestCode == 1339) {
            address_bar_text.text = data?.getStringExtra("GENERAL_ADDRESS")
        } else if (resultCode == 1449 && requestCode == 1449) {
            address_bar_text.text = data?.getStringExtra("POINT_ADDRESS")
            address = data?.getStringExtra("POINT_DETAIL_ADDRESS").toString()
        } else if (requestCode == 7980 && resultCode == 7980) {
            val body = TtRequestBody()
            body.outTradeNo = SharePrefHelper.getString("alipay_trade_no", "")
            presenter.aliPayQueryOrderTao(body)
        }
    }

    /**
     * Luban compresses the list on an IO thread into getPath(). Errors are logged and replaced by
     * an empty Flowable, so a compression failure leads to no upload at all.
     */
    @SuppressLint("CheckResult")
    private fun compressImage(list: ArrayList<File>) {
        Flowable.just(list)
                .observeOn(Schedulers.io())
                .map(Function<List<File>, List<File>> { fileList -> Luban.with(this@EditBarActivity).setTargetDir(getPath()).load(fileList).get() })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable -> LogUtils.e(throwable?.message) }
                .onErrorResumeNext(Flowable.empty<List<File>>())
                .subscribe { files ->
                    compressionImageList = ArrayList()
                    for (file in files) {
                        compressionImageList?.add(file)
                        LogUtils.e("压缩后图片路径1" + compressionImageList?.size)
                        LogUtils.e("压缩后图片路径" + file.absolutePath)
                    }
                    LogUtils.e("压缩后图片路径2" + compressionImageList?.size.toString())
                    // The upload starts only if every picked image produced a file; for example, 3
                    // picked and 2 compressed uploads nothing. picIndex is reset so the chain
                    // starts at the first file.
                    if (compressionImageList != null && compressionImageList?.size == images.size) {
                        picIndex = 0
                        val o = compressionImageList!![picIndex]
                        uploadPic(o)
                    }
                }
    }

    /**
     * Without a connection only a toast appears, and the upload chain in mUploadImageSuccess stops
     * at this file.
     */
    private fun uploadPic(file: File) {
        if (NetworkUtils.isConnected()) {
            presenter.mUploadImage(file)
        } else {
            val toast = Toast.makeText(this, getString(R.string.net_not_connect), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog? {
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names)
        if (!this@EditBarActivity.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    override fun onItemClick(view: View?, viewName: ImagePickerAdapter.ViewName?, position: Int) {
        when (view?.id) {
            R.id.delete_img -> {
                // The adapter's list is cast to ArrayList, and the same position is removed from
                // it and from both parallel lists so ids, URLs and grid cells stay aligned.
                removeImage = adapter.images as ArrayList<ImageItem>
                removeImage.removeAt(position)
                PictureIds.removeAt(position)
                PictureUrl.removeAt(position)
                selImageList!!.clear()
                selImageList!!.addAll(removeImage)
                adapter.setImages(removeImage)
            }
            else -> {
                if (position == IMAGE_ITEM_ADD) {
                    val list: ArrayList<String> = arrayListOf()
                    list.add("拍照")
                    list.add("相册")
                    showDialog(object : SelectDialog.SelectDialogListener {
                        override fun onItemClick(parent: AdapterView<*>?, view: View?, p1: Int, id: Long) {
                            when (p1) {
                                // Option 0 opens the camera directly ("TAKE") in single mode, and
                                // option 1 opens the album in multi mode. Both cap the selection
                                // at maxImgCount minus the images already shown.
                                0 -> {
                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                    ImagePicker.getInstance().isMultiMode = false
                                    val intent = Intent(this@EditBarActivity, ImageGridActivity::class.java)
                                    intent.putExtra("TAKE", true) // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                                1 -> {
                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                    ImagePicker.getInstance().isMultiMode = true
                                    val intent = Intent(this@EditBarActivity, ImageGridActivity::class.java)
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                            }
                        }
                    }, list)
                }
            }
        }
    }

    override fun setError(message: String?, function: String) {

    }

    override fun requestExportObjectSuccess(beanArray: List<ExportObjectBean>) {

    }

    override fun requestExportObjectError(message: String?) {

    }

    override fun requestSetting(beanArray: MutableList<DataBaseBean>) {

    }

    override fun activityPublishError(message: String?) {

    }

    override fun requestSettingError(message: String?) {

    }

    override fun requestEstimatedTimeSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestDepartureTimeSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestTravelCostSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestBalanceSuccess(bean: TaoTaoBean) {

    }

    override fun requestTravelModeSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestTagSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun otherUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    /**
     * The submit button is routed by its label: text containing "桃桃币" opens RechargeActivity, and
     * text containing "VIP" opens CenterMemberActivity for result 7980, which onActivityResult
     * turns into an order query.
     */
    private fun showMoneyTipDialog(submitText: String, title: String) {
        MoneyTipDialog.Builder(this).setSubmitTitle(submitText)
                .setTvTitle(title)
                .setOnCancelListener(object : MoneyTipDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener {
                    override fun onClick(dialog: Dialog) {
                        if (submitText.contains("桃桃币")) this@EditBarActivity.startActivity<RechargeActivity>()
                        if (submitText.contains("VIP")) this@EditBarActivity.startActivityForResult<CenterMemberActivity>(7980)
                        dialog.dismiss()
                    }

                }).create().show()
    }
}
