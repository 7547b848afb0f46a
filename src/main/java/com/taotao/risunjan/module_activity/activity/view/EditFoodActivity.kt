/*
 * Runs the screen that creates or edits a food invitation: the user picks a location, partner sex,
 * time, cost, two on/off options, a remark and up to nine photos, then submits them through
 * ActivityPublishPresenter. Photos are compressed with Luban on an IO thread and uploaded one at a
 * time; each upload callback appends the server id and url to the parallel lists PictureIds and
 * PictureUrl, and the grid is rebuilt from those urls. The cost and time pickers first ask the
 * presenter for dictionary lists and open their dialog only when the answer arrives. Submitting in
 * edit mode sends an update straight away. Otherwise it first asks for the free-use frequency,
 * publishes, then fetches recent users for an optional push dialog before finishing.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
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
import com.ycbjie.library.widget.SelectDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_edit_food.*
import kotlinx.android.synthetic.main.title_publish.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Acts as the presenter's View. Only the food, upload, cost, time, frequency, recent-user and push
 * callbacks do any work; the callbacks for other invitation kinds are left empty.
 */
class EditFoodActivity : BaseActivity(),
        View.OnClickListener,
        ActivityPublishContract.View, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    private lateinit var presenter: ActivityPublishPresenter
    /**
     * True only when initView found START_FROM_UPDATE set. It decides whether tv_publish sends an
     * update or goes through the frequency check first.
     */
    private var flag = false
    /**
     * Loaded once in initView and read only in freeFrequencySuccess to decide between paying with
     * coins and showing the VIP prompt.
     */
    private var mMyUserBean: PersonalInformationBean ?= null
    /**
     * Index into compressionImageList of the file being uploaded now; compressImage resets it to 0
     * before each batch starts.
     */
    private var picIndex = 0
    /**
     * Holds the output of the latest compression. It stays null until a compression has delivered
     * files, and mUploadImageSuccess dereferences it with !!.
     */
    private var compressionImageList: ArrayList<File> ?= null
    /**
     * The same list object is handed to the adapter in initWidget, so it is cleared and refilled
     * in place when the photos change.
     */
    private var selImageList: ArrayList<ImageItem>? = null
    private lateinit var adapter: ImagePickerAdapter
    /**
     * Position value that onItemClick treats as the grid's add tile rather than a real photo.
     */
    val IMAGE_ITEM_ADD = -1
    /**
     * Request codes for the image picker; onActivityResult checks each one together with the
     * picker's own result code.
     */
    val REQUEST_CODE_SELECT = 100
    val REQUEST_CODE_PREVIEW = 101
    /**
     * Detail text sent as bournDesc. It comes from the edited invitation or from
     * POINT_DETAIL_ADDRESS (request 9441); the general-address result (1339) leaves it unchanged.
     */
    var address = ""
    private var removeImage = ArrayList<ImageItem>()
    /**
     * Server ids of uploaded photos in grid order, joined with commas into imgIdArray. It must
     * stay index-aligned with PictureUrl and the grid, because deleting removes the same position
     * from all three.
     */
    var PictureIds: ArrayList<String> = ArrayList()
    /**
     * Invitation being edited, read from prefs in edit mode; its id is what uploadInvite sends
     * back. It stays an empty DetailBean when creating.
     */
    private var uploadBean = DetailBean()
    /**
     * Caps both the picker selection and the adapter at 9 photos.
     */
    private val maxImgCount = 9
    /**
     * Photos of the invitation being edited, rebuilt from its stored urls in initView.
     */
    private var uploadImage = ArrayList<ImageItem>()
    var PictureUrl: ArrayList<String> = ArrayList()
    /**
     * Assigned in latelyUserSuccess and dismissed in latelyPushSuccess.
     */
    lateinit var pushDialog :PushDialog

    override fun getContentView(): Int {
        return R.layout.activity_edit_food
    }

    /**
     * initImagePicker and initWidget must run before the edit branch, because that branch fills
     * selImageList and calls adapter.setImages.
     */
    override fun initView() {
        ImmersionBar.with(this)
                .titleBar(title_bar_food)
                .init()
        presenter = ActivityPublishPresenter(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Expects a PersonalInformationBean stored under "user_data"; if nothing is stored, the
        // non-null cast throws.
        mMyUserBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        title_bar_food.apply {
            setCenterTitle("美食")
            setNavigationIcon(R.drawable.grey_back)
        }
        // The button backgrounds follow the stored sex, and a missing value counts as "男".
        if (SharePrefHelper.getString("user_sex","男") == "男"){
            food_send.setBackgroundResource(R.drawable.invite_state_boy)
            food_other.setBackgroundResource(R.drawable.invite_state_boy)
        }else{
            food_send.setBackgroundResource(R.drawable.invite_state_girl)
            food_other.setBackgroundResource(R.drawable.invite_state_girl)
        }
        initImagePicker()
        initWidget()
        // In edit mode UPDATE_INVITE must hold a DetailBean, and the form is pre-filled from it.
        if (SharePrefHelper.getBoolean("START_FROM_UPDATE", false)){
            // tv_publish belongs to the inflated title_publish view, so it exists only after this
            // view has been added to the title bar, in either branch.
            val title = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar_food.addRightView(title)
            tv_publish.text = "修改"
            uploadBean = SharePrefHelper.getObject("UPDATE_INVITE") as DetailBean
            flag = true
            // A null bournDesc becomes "" so that address is never null when it is sent.
            address = if (uploadBean.bournDesc != null){
                uploadBean.bournDesc
            }else{
                ""
            }
            address_food_text.text = uploadBean.invitationLocation
            sex_food_text.text = uploadBean.objectSex
            time_food_text.text = uploadBean.invitationTime
            cost_food_text.text = uploadBean.cost
            // The views' enabled state serves as the selected flag. me_lay and take_friend_lay
            // toggle it, and the submit methods read it back.
            if (uploadBean.isMePickUp){
                food_send.isEnabled = true
            }
            if (uploadBean.isBestfriend){
                food_other.isEnabled = true
            }
            // Each stored picture goes into the grid list, PictureUrl and PictureIds at the same
            // index, so later deletes stay aligned.
            for (bean in uploadBean.pictureUrls){
                val item = ImageItem().apply {
                    path = checkImgUrl(bean.pictureUrl)
                }
                uploadImage.add(item)
                PictureUrl.add(bean.pictureUrl)
                PictureIds.add(bean.pictureId)
            }
            selImageList?.addAll(uploadImage)
            adapter.setImages(uploadImage)
            // Wraps the stored remark in an Editable so it can be placed in the EditText.
            edit_food.text = Editable.Factory.getInstance().newEditable(uploadBean.remark)
        }else{
            val title = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar_food.addRightView(title)
        }
    }

    /**
     * Creates the adapter over selImageList with the 9-photo cap and shows it as a three-column
     * grid.
     */
    private fun initWidget() {
        selImageList = ArrayList()
        adapter = ImagePickerAdapter(this, selImageList!!, maxImgCount)
        adapter.setOnItemClickListener(this)
        publish_image.layoutManager = GridLayoutManager(this, 3)
        publish_image.setHasFixedSize(true)
        publish_image.adapter = adapter
    }

    /**
     * Configures the shared ImagePicker singleton. onItemClick later overwrites selectLimit with
     * the number of slots still free.
     */
    private fun initImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true                //显示拍照按钮
        imagePicker.isCrop = false                     //允许裁剪（单选才有效）
        imagePicker.isSaveRectangle = true             //是否按矩形区域保存
        imagePicker.selectLimit = maxImgCount    //选中数量限制
        imagePicker.outPutX = 1000                     //保存文件的宽度。单位像素
        imagePicker.outPutY = 1000                     //保存文件的高度。单位像素
    }

    //存放照片的文件夹
    private fun getPath(): String {
        // Target folder for Luban's compressed files. mkdirs runs on every call and its result is
        // ignored, so the path is returned either way.
        val path = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        val file = File(path)
        file.mkdirs()// 创建文件夹
        return path
    }
    override fun initData() {

    }

    /**
     * Every form row sends its clicks to onClick, where the view id selects the action.
     */
    override fun initListener() {
        tv_publish.setOnClickListener(this)
        title_bar_food.setNavigationOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
               finish()
            }
        })
        address_food_lay.setOnClickListener(this)
        time_food_lay.setOnClickListener(this)
        sex_food_lay.setOnClickListener(this)
        cost_food_lay.setOnClickListener(this)
        me_lay.setOnClickListener(this)
        take_friend_lay.setOnClickListener(this)
    }

    /**
     * Builds the new invitation from the texts shown in the form. type becomes currency: "" for a
     * free publish, "TaoTaoCoin" when paying.
     */
    private fun publishInvite(type :String){
        val bean = InviteBean()
        bean.bourn = address_food_text.text.toString()
        bean.bournDesc = address
        bean.objectSex = sex_food_text.text.toString()
        bean.foodTime = time_food_text.text.toString()
        bean.foodCost = cost_food_text.text.toString()
        bean.currency = type
        if (food_send.isEnabled){
            bean.isMePickUp = true
        }else{
            bean.isMePickUp = false
        }
        if (food_other.isEnabled){
            bean.isBestFriend = true
        }
        else{
            bean.isBestFriend = false
        }
        bean.remark = edit_food.text.toString()
        bean.imgIdArray = ""
        // Joins the ids with commas, so ids a, b, c become "a,b,c" and an empty list leaves "".
        for (i in this.PictureIds.indices){
            if (TextUtils.isEmpty(bean.imgIdArray)){
                bean.imgIdArray = this.PictureIds[i]
            }else{
                bean.imgIdArray = bean.imgIdArray +","+ this.PictureIds[i]
            }
        }
        // The two preset labels that requestInviteTimeSuccess can set count as non-specific. Any
        // other text, such as a year-month-day from dateTimePicker, is treated as a specific time.
        if (time_food_text.text.toString().contains("不限时间") || time_food_text.text.toString().contains("平常周末")){
            bean.isSpecificTime = false
        }else{
            bean.isSpecificTime = true
        }
        // Token stored after login, or "" if none is stored; every presenter request on this
        // screen passes it.
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.foodInvitation(bean,token)
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.me_lay->{
                // Flips the enabled state, which publishInvite and uploadInvite read as the on/off
                // choice.
                food_send.isEnabled = !food_send.isEnabled
            }
            R.id.take_friend_lay->{
                food_other.isEnabled = !food_other.isEnabled
            }
            R.id.tv_publish->{
                // Edit mode skips the frequency check and the currency choice entirely.
                if (flag){
                    uploadInvite()
                }else{
                    presenter.freeFrequency()
                }
            }
            R.id.address_food_lay->{
                AddressDialog.Builder(this)
                        .setOnGeneralListener(object : AddressDialog.OnGeneralListener{
                            override fun onClick(dialog: Dialog) {
                                // onActivityResult accepts this only when the result code is also
                                // 1339.
                                startActivityForResult<EditGeneralAddressActivity>(1339)
                                dialog.dismiss()
                            }
                        })
                        .setOnPointListener(object : AddressDialog.OnPointListener{
                            @RequiresApi(Build.VERSION_CODES.N)
                            override fun onClick(dialog: Dialog) {
                                // The result must return 9441 as both request and result code to
                                // fill the address and its detail.
                                startActivityForResult<FoodAddressActivity>(9441)
                                dialog.dismiss()
                            }
                        })
                        .setOnCancelListener(object :AddressDialog.OnCancelListener{
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        })
                        .create()
                        .show()
            }
            // No dialog appears here; it opens in requestInviteTimeSuccess once the dictionary
            // list returns.
            R.id.time_food_lay->{
                requestTime()
            }
            R.id.sex_food_lay->{
                ObjectDialog.Builder(this)
                        .setOnAllListener(object :ObjectDialog.OnAllListener{
                            override fun onClick(dialog: Dialog) {
                                sex_food_text.text = "不限"
                                dialog.dismiss()
                            }
                        })
                        .setOnBoyCheckListener(object :ObjectDialog.OnBoyCheckListener{
                            override fun onClick(dialog: Dialog) {
                                sex_food_text.text = "男"
                                dialog.dismiss()
                            }
                        })
                        .setOnGirlCheckListener(object :ObjectDialog.OnGirlCheckListener{
                            override fun onClick(dialog: Dialog) {
                                sex_food_text.text = "女"
                                dialog.dismiss()
                            }
                        })
                        .setOnCancelListener(object : ObjectDialog.OnCancelListener{
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        })
                        .create()
                        .show()
            }
            R.id.cost_food_lay->{
                requestCost()
            }
        }
    }

    /**
     * Sends the same fields as publishInvite plus the edited invitation's id, without a currency.
     * Success is handled in foodUpdateInvitationSuccess.
     */
    private fun uploadInvite(){
        val bean = InviteBean()
        bean.id = uploadBean.id
        bean.bournDesc = address
        bean.bourn = address_food_text.text.toString()
        bean.objectSex = sex_food_text.text.toString()
        bean.foodTime = time_food_text.text.toString()
        bean.foodCost = cost_food_text.text.toString()
        if (food_send.isEnabled){
            bean.isMePickUp = true
        }else{
            bean.isMePickUp = false
        }
        if (food_other.isEnabled){
            bean.isBestFriend = true
        }
        else{
            bean.isBestFriend = false
        }
        bean.remark = edit_food.text.toString()
        bean.imgIdArray = ""
        for (i in this.PictureIds.indices){
            if (TextUtils.isEmpty(bean.imgIdArray)){
                bean.imgIdArray = this.PictureIds[i]
            }else{
                bean.imgIdArray = bean.imgIdArray +","+ this.PictureIds[i]
            }
        }
        if (time_food_text.text.toString().contains("不限时间") || time_food_text.text.toString().contains("平常周末")){
            bean.isSpecificTime = false
        }else{
            bean.isSpecificTime = true
        }
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.foodUpdateInvitation(bean,token)
    }

    /**
     * Requests the cost dictionary by its code; the list arrives in requestCostSuccess, which
     * opens the picker.
     */
    private fun requestCost() {
        val body = TtRequestBody()
        body.DictCode = "InvitationFoodCostCode"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.requestCost(body,token)
    }

    private fun requestTime() {
        val body = TtRequestBody()
        body.DictCode = "InvitationFoodTimeCode"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.requestTime(body,token)
    }

    override fun activityPublishError(message: String?) {

    }

    /**
     * Runs once per uploaded file and starts the next upload itself, so uploads happen strictly
     * one after another. With 3 compressed files, picIndex goes 0, 1, 2; after the third success 2
     * is not below 3-1, so the grid is rebuilt.
     */
    override fun mUploadImageSuccess(bean: UploadPictureBean) {
        PictureIds.add(bean.pictureId)
        PictureUrl.add(bean.pictureUrl)
        // Requires compressionImageList to be set, which holds whenever the upload was started
        // from compressImage.
        if (picIndex < compressionImageList!!.size-1){
            picIndex++
            uploadPic(compressionImageList!![picIndex])
        }else{
            //没有图片需要上传了，则
            selImageList!!.clear()
            // Rebuilds the grid from every url, including photos uploaded earlier, so the grid
            // order matches PictureIds.
            for (url: String in PictureUrl) {
                val imageItem = ImageItem().apply {
                    path = checkImgUrl(url)
                }
                selImageList?.add(imageItem)
            }
            // Posts the adapter update to the main thread whatever thread the presenter calls back
            // on.
            runOnUiThread {
                adapter.setImages(selImageList)
            }
        }
    }

    /**
     * The grid is rebuilt from every url in PictureUrl, so it stays in step with PictureIds. No
     * further upload is started, so the chain stops here.
     */
    override fun mUploadImageError(message: String?) {
        // Runs the same grid rebuild as the last upload success.
        selImageList!!.clear()
        for (url: String in PictureUrl) {
            selImageList?.add(ImageItem().apply { path = checkImgUrl(url) })
        }
        runOnUiThread {
            adapter.setImages(selImageList)
        }
    }

    override fun mUploadImageComplete() {

    }

    override fun requestExportObjectSuccess(beanArray: List<ExportObjectBean>) {

    }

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

    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun friendUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun gameUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    /**
     * On success, fetches recent users; latelyUserSuccess then decides whether to show the push
     * dialog or finish.
     */
    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success){
            val dataBean = bean.data
            toast(dataBean?.message.toString())
            val token = SharePrefHelper.getString("tt_token", "")
            presenter.latelyUser(token)
        }else{
            // A failure message containing "余额不足" leads to the recharge prompt; any other failure
            // is just shown as a toast.
            if (bean.message.contains("余额不足")){
                showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
            }else{
                toast(bean.message)
            }
        }
    }

    /**
     * submitText also picks the destination. Text containing "桃桃币" opens RechargeActivity; text
     * containing "VIP" opens CenterMemberActivity with request 7980, whose result onActivityResult
     * turns into an order query.
     */
    private fun showMoneyTipDialog(submitText: String, title: String) {
        MoneyTipDialog.Builder(this)
                .setSubmitTitle(submitText)
                .setTvTitle(title)
                .setOnCancelListener(object : MoneyTipDialog.OnCancelListener{
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
                .setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener{
                    override fun onClick(dialog: Dialog) {
                        if (submitText.contains("桃桃币")){
                            startActivity<RechargeActivity>()
                        }
                        if (submitText.contains("VIP")){
                            startActivityForResult<CenterMemberActivity>(7980)
                        }
                        dialog.dismiss()
                    }
                })
                .create()
                .show()
    }

    /**
     * An update finishes the screen at once, with no recent-user push step.
     */
    override fun foodUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success){
            val dataBean = bean.data
            toast(dataBean?.message.toString())
            finish()
        }else{
            toast(bean.message)
        }
    }

    override fun requestBalanceSuccess(bean: TaoTaoBean) {

    }

    /**
     * The chosen item's itemvalue becomes the displayed cost, which the submit methods send as
     * foodCost.
     */
    override fun requestCostSuccess(bean: MutableList<DataBaseBean>) {
        CostDialog.Builder(this)
                .setData_2(bean)
                .setOnMyCostListener(object :CostDialog.OnMyCostListener{
                    override fun onClick(dialog: Dialog, costBean: DataBaseBean) {
                        cost_food_text.text = costBean.itemvalue
                        dialog.dismiss()
                    }
                })
                .setOnCancelListener(object :CostDialog.OnCancelListener{
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
                .create()
                .show()
    }

    /**
     * The time text can be set in three ways: the two preset labels, or a date picked in
     * dateTimePicker.
     */
    override fun requestInviteTimeSuccess(bean: MutableList<DataBaseBean>) {
        TimeDialog.Builder(this)
                .setData_2(bean)
                .setOnAllTimeListener(object : TimeDialog.OnAllTimeListener{
                    override fun onClick(dialog: Dialog) {
                        time_food_text.text = "不限时间"
                        dialog.dismiss()
                    }
                })
                .setOnWeekendTimeListener(object :TimeDialog.OnWeekendTimeListener{
                    override fun onClick(dialog: Dialog) {
                        time_food_text.text = "平常周末"
                        dialog.dismiss()
                    }
                })
                .setOnDateListener(object : TimeDialog.OnDateListener{
                    @RequiresApi(Build.VERSION_CODES.N)
                    override fun onClick(dialog: Dialog) {
                        dateTimePicker()
                        dialog.dismiss()
                    }
                })
                .setOnCancelListener(object :TimeDialog.OnCancelListener{
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
                .create()
                .show()
    }

    override fun requestDepartureTimeSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestEstimatedTimeSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestTravelModeSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestTravelCostSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestTagSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun setError(message: String?, function: String) {

    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun otherUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun movieUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun motionUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun requestExportObjectError(message: String?) {

    }

    override fun requestSetting(beanArray: MutableList<DataBaseBean>) {

    }

    override fun singUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun travelUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }

    override fun requestSettingError(message: String?) {

    }

    /**
     * A positive remaining count publishes for free with currency "". Otherwise VIP users publish
     * with "TaoTaoCoin" and other users get the VIP prompt. mMyUserBean must be loaded, or the !!
     * throws.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        if (bean.invitationFrequency > 0){
            publishInvite("")
        }else{
            if (mMyUserBean?.isVIP!!){
                publishInvite("TaoTaoCoin")
            }else{
                showMoneyTipDialog("充值VIP", " 抱歉，此功能仅对VIP开放")
            }
        }
    }

    /**
     * With null data the activity finishes at once; otherwise the dialog's buttons finish it.
     * pushDialog is assigned only when data is non-null,
     * and latelyPushSuccess can only be reached through that dialog's submit button.
     */
    override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
        val data = bean.data
        if (data != null){
            pushDialog =  PushDialog.Builder(this)
                    .setData_2(data)
                    .setOnCancelListener(object :PushDialog.OnCancelListener{
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                            finish()
                        }
                    })
                    .setOnSubmitListener(object :PushDialog.OnSubmitListener{
                        override fun onClick(dialog: Dialog) {
                            //主动推送
                            val body = TtRequestBody()
                            val pushIdSet = SharePrefHelper.getStringSet("ACTIVITY_PUSH")
                            body.userIds = ""
                            for (userId: String in pushIdSet) {
                                if (body.userIds == ""){
                                    body.userIds = userId
                                }else{
                                    body.userIds = body.userIds + "," + userId
                                }
                            }
                            body.type = "Invitation"
                            val token = SharePrefHelper.getString("tt_token", "")
                            presenter.latelyPush(body,token)
                        }
                    })
                    .create()
            pushDialog.show()
        }else{
            finish()
        }
    }

    /**
     * On failure only a toast is shown and the dialog stays open, so the user can submit again or
     * cancel.
     */
    override fun latelyPushSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success){
            toast(bean.data?.message.toString())
            pushDialog.dismiss()
            finish()
        }else{
            toast(bean.message)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun dateTimePicker() {
        val picker = DatePicker(this)
        val sf = SimpleDateFormat("yyyy-MM-dd")
        val data = sf.format(Date(System.currentTimeMillis()))
        //开始日期
        val timeArray = data.split("-")
        val syear = timeArray[0].toInt()
        val smonth = timeArray[1].toInt()
        val sday = timeArray[2].toInt()
        //点击外部可取消
        picker.setCanceledOnTouchOutside(true)
        picker.setTitleText("时间")
        //设置权重
        picker.setUseWeight(true)
        picker.setTopPadding(ConvertUtils.toPx(this, 20f))
        picker.setRangeStart(syear,smonth,sday)
        picker.setRangeEnd(2111,1,11)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                // Shows the picked values joined by dashes. This is not a preset label, so the
                // submit methods mark the time as specific.
                time_food_text.text = "$year-$month-$day"
            }
        })
        picker.show()
    }

    /**
     * Branches on the result code first; the request code is checked inside each branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Clears the field before the local images declared next shadows it. this.images
                // below refers to the field and takes the new picks, and the grid is not touched
                // here.
                images.clear()
                val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                for (item: ImageItem in images) {
                    this.images.add(item)
                }
                val files = ArrayList<File>()
                for (item: ImageItem in this.images) {
                    files.add(File(item.path))
                }
                //照片压缩
                compressImage(files)
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {  //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                // After preview, the field takes the returned list as it is, replacing the
                // previous list object.
                this.images = images
                val files = ArrayList<File>()
                for (item: ImageItem in this.images) {
                    files.add(File(item.path))
                }
                //照片压缩
                compressImage(files)
            }
        }else if (resultCode == 1339&&requestCode ==1339){
            address_food_text.text = data?.getStringExtra("GENERAL_ADDRESS")
        }else if (resultCode ==9441&&requestCode == 9441){
            address_food_text.text = data?.getStringExtra("POINT_ADDRESS")
            // When data or the extra is null, Kotlin's toString on a nullable value stores the
            // text "null".
            address = data?.getStringExtra("POINT_DETAIL_ADDRESS").toString()
        }
        else if (requestCode == 7980&&resultCode == 7980){ //桃币充值VIP 返回
            //支付成功,支付宝查询后台订单
            val body = TtRequestBody()
            body.outTradeNo = SharePrefHelper.getString("alipay_trade_no","") //商户订单号
            presenter.aliPayQueryOrderTao(body)
        }
    }

    @SuppressLint("CheckResult")
    private fun compressImage(files: ArrayList<File>) {
        Flowable.just(files)
                .observeOn(Schedulers.io())  //在IO线程进行压缩
                .map(object : Function<List<File>, List<File>> {
                    override fun apply(files: List<File>): List<File> {
                        return Luban.with(this@EditFoodActivity)
                                .setTargetDir(getPath())
                                .load(files)
                                .get()
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(object : Consumer<Throwable> {
                    @SuppressLint("CheckResult")
                    override fun accept(t: Throwable?) {
                        LogUtils.e(t?.message)
                        toast("图片压缩失败")
                    }
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(object : Consumer<List<File>> {
                    override fun accept(files: List<File>) {
                        compressionImageList = ArrayList()
                        for (file: File in files) {
                            compressionImageList?.add(file)
                            LogUtils.e("压缩后图片路径1"+compressionImageList?.size)
                            LogUtils.e("压缩后图片路径"+file.absolutePath)
                        }
                        LogUtils.e("压缩后图片路径2"+compressionImageList?.size)
                        //先压缩，
                        if (compressionImageList != null && compressionImageList!!.size == images.size) {
                            picIndex = 0
                            uploadPic(compressionImageList!![picIndex])
                        }
                    }
                })
    }

    /**
     * Without a network connection, only a toast is shown. The upload chain stops there and
     * nothing retries it.
     */
    private fun uploadPic(file: File) {
        LogUtils.e("压缩后图片上传------->" + file.name)
        //接值后，就上传
        if (!NetworkUtils.isConnected()) {
            toast(getString(R.string.net_not_connect))
        } else {
            presenter.mUploadImage(file)
        }
    }

    /**
     * Latest picker result. compressImage compares its size with the number of compressed files.
     */
    var images = ArrayList<ImageItem>()

    //创建弹窗
    fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog? {
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names)
        if (!this.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    /**
     * A tap on the add tile, not its delete icon, offers camera or album. A delete tap removes
     * that photo.
     */
    override fun onItemClick(view: View?, viewName: ImagePickerAdapter.ViewName?, position: Int) {
        when {
            view?.id != R.id.delete_img && position == IMAGE_ITEM_ADD -> {
                //添加图片
                val names = ArrayList<String>()
                names.add("拍照")
                names.add("相册")
                showDialog(object : SelectDialog.SelectDialogListener {
                    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                        if (position == 0) { //直接调用相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                            // Camera mode is single-select, and EXTRAS_TAKE_PICKERS opens the
                            // camera directly.
                            ImagePicker.getInstance().isMultiMode = false
                            val intent = Intent(this@EditFoodActivity, ImageGridActivity::class.java)
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true) // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT)
                        } else if (position == 1) {
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                            ImagePicker.getInstance().isMultiMode = true
                            val intent = Intent(this@EditFoodActivity, ImageGridActivity::class.java)
                            startActivityForResult(intent, REQUEST_CODE_SELECT)
                        }
                    }
                }, names)
            }
            view?.id == R.id.delete_img -> {
                //删除图片
                removeImage = adapter.getImages() as ArrayList<ImageItem>
                removeImage.removeAt(position)
                PictureIds.removeAt(position)
                PictureUrl.removeAt(position)
                selImageList!!.clear()
                selImageList!!.addAll(removeImage)
                // Hands the shortened list back to the adapter after copying it into selImageList,
                // so later slot counts in onItemClick see the new size.
                adapter.images = removeImage
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

}
