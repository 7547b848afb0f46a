/*
 * Lets the user create or edit a sport invitation. Dialogs and child activities fill in the theme,
 * place, partner sex, time and cost labels, two views whose enabled state is toggled hold the
 * pick-up and friend flags, and a three-column grid holds up to nine pictures. Picked pictures are
 * compressed off the main thread and then uploaded one by one through the presenter, whose success
 * callback stores each returned id and URL and starts the next file. In edit mode the publish
 * button sends an update at once; a new invitation first asks for the free-post count, which
 * decides the currency or opens the VIP dialog. After a successful new post, recent users are
 * fetched and a push dialog is offered before the screen closes.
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
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.SelectDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_edit_sport.*
import kotlinx.android.synthetic.main.title_publish.*

import okhttp3.MultipartBody

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Serves as the view for ActivityPublishContract, so the presenter reports every request result
 * through the override methods below. It is also the picture grid's item-click listener.
 */
class EditSportActivity : BaseActivity(), View.OnClickListener, ActivityPublishContract.View, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    private lateinit var adapter: ImagePickerAdapter
    /**
     * Backing list of the picture grid. It is created in initWidget and handed to the adapter.
     * After an upload batch ends or fails, it is cleared and rebuilt from PictureUrl.
     */
    private var selImageList: ArrayList<ImageItem>? = null
    /**
     * True only when initView found edit mode. It routes the publish click to uploadInvite instead
     * of the free-count check.
     */
    private var flag: Boolean = false
    /**
     * In new mode this stays a blank instance. In edit mode it is replaced by the saved
     * invitation, whose id is the one uploadInvite sends with the update.
     */
    private var uploadBean: DetailBean = DetailBean()
    /**
     * Profile read once in initView. freeFrequencySuccess uses its VIP flag when no free posts
     * remain.
     */
    private var mMyUserBean: PersonalInformationBean? = null

    override fun getContentView(): Int = R.layout.activity_edit_sport

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = ActivityPublishPresenter(this)
        // Keeps the soft keyboard closed when the screen opens, even though the remark field is
        // editable.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Expects a PersonalInformationBean saved under "user_data". The non-null cast throws if
        // the stored value is missing or has another type.
        mMyUserBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        title_bar.setCenterTitle("运动")
        title_bar.setNavigationIcon(R.drawable.grey_back)
        // A missing sex value defaults to "男", which picks the boy style. Any stored value other
        // than exactly "男" picks the girl style for both toggles.
        val sex: String? = SharePrefHelper.getString("user_sex","男")
        if (sex.equals("男")){
            sport_send.setBackgroundResource(R.drawable.invite_state_boy)
            sport_other.setBackgroundResource(R.drawable.invite_state_boy)
        }else{
            sport_send.setBackgroundResource(R.drawable.invite_state_girl)
            sport_other.setBackgroundResource(R.drawable.invite_state_girl)
        }


        // initWidget must run before the edit-mode block below, because that block calls setImages
        // on the lateinit adapter and fills selImageList.
        initImagePicker()
        initWidget()
        //判断是否是修改
        val isUpdate = SharePrefHelper.getBoolean("START_FROM_UPDATE", false)
        if (isUpdate){
            // Both branches inflate the same title layout, because tv_publish, which initListener
            // and onClick rely on, lives in it; only the edit branch changes its label.
            val mTV: View = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(mTV)
            tv_publish.text = "修改"

            // Expects a DetailBean saved under "UPDATE_INVITE" whenever the update flag is set;
            // the cast throws otherwise.
            this.uploadBean = SharePrefHelper.getObject("UPDATE_INVITE") as DetailBean
            flag = true
            // Detailed place text that both send methods put into bournDesc; a null saved value
            // becomes an empty string.
            address = if (uploadBean.bournDesc != null) uploadBean.bournDesc else ""
            sport_text.text = uploadBean.theme
            address_sport_text.text = uploadBean.invitationLocation
            sex_sport_text.text = uploadBean.objectSex
            time_sport_text.text = uploadBean.invitationTime
            cost_sport_text.text = uploadBean.cost
            // These lines only switch a toggle on when the saved flag is true. When the flag is
            // false, the view keeps the state the layout gave it.
            if (uploadBean.isMePickUp) sport_send.isEnabled = true
            if (uploadBean.isBestfriend) sport_other.isEnabled = true
            // Saved pictures fill PictureUrl and PictureIds in the same order as the grid items.
            // Delete relies on this: removing cell 2 also drops entry 2 from both lists.
            uploadBean.pictureUrls.forEach {bean ->
                val imageItem = ImageItem()
                imageItem.path = bean.pictureUrl
                uploadImage.add(imageItem)
                PictureUrl.add(bean.pictureUrl)
                PictureIds.add(bean.pictureId)
            }
            selImageList?.addAll(uploadImage)
            adapter.setImages(uploadImage)
            // The EditText needs an Editable, so the saved remark string is wrapped through the
            // Editable factory.
            edit_sport.text = Editable.Factory.getInstance().newEditable(uploadBean.remark)
        }else{
            val mTV: View = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(mTV)
        }
    }

    override fun initData() {}



    override fun initListener() {
        tv_publish.setOnClickListener(this)
        title_bar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        sport_send_lay.setOnClickListener(this)
        sport_other_lay.setOnClickListener(this)
        sport_lay.setOnClickListener(this)
        address_sport_lay.setOnClickListener(this)
        time_sport_lay.setOnClickListener(this)
        sex_sport_lay.setOnClickListener(this)
        cost_sport_lay.setOnClickListener(this)
    }

    /**
     * Creates the grid's backing list and adapter with the nine-picture cap, and registers this
     * activity for cell clicks.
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
     * Builds the Luban output folder path under external storage, with a trailing slash. It
     * creates the folders if needed and ignores the mkdirs result, so the path is returned even if
     * creation fails.
     */
    private fun getPath(): String {
        val path: String = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        val file = File(path)
        file.mkdirs()
        return path
    }
    /**
     * Position value that onItemClick treats as the add-picture cell, not as a real picture.
     */
    val IMAGE_ITEM_ADD = -1
    /**
     * Detailed place description sent as bournDesc. It is filled from the saved invitation or from
     * the point-address result (request 1449).
     */
    var address: String = ""
    val REQUEST_CODE_SELECT = 100
    val REQUEST_CODE_PREVIEW = 101
    /**
     * Compressed files of the current batch, uploaded in order with picIndex pointing at the file
     * in flight.
     */
    private var compressionImageList: ArrayList<File>? = null
    private var removeImage: ArrayList<ImageItem> = ArrayList()
    /**
     * Server ids of uploaded pictures, in grid order. Both send methods join them into imgIdArray.
     */
    var PictureIds: ArrayList<String> = ArrayList()
    private var parts: ArrayList<MultipartBody.Part>? = null
    private val maxImgCount = 9
    private var uploadImage: ArrayList<ImageItem> = ArrayList()
    /**
     * URLs of uploaded pictures, in the same order as PictureIds. The grid is rebuilt from this
     * list after uploads.
     */
    var PictureUrl: ArrayList<String> = ArrayList()
    /**
     * Most recent picker result. compressImage only starts uploading when the compressed count
     * matches this list's size.
     */
    var images = ArrayList<ImageItem>()
    /**
     * Index into compressionImageList of the file currently being uploaded. compressImage resets
     * it to 0 and mUploadImageSuccess advances it.
     */
    private var picIndex = 0
    private lateinit var presenter: ActivityPublishPresenter
    /**
     * Configures the shared ImagePicker instance once. selectLimit and multi mode are overwritten
     * before each pick in onItemClick.
     */
    private fun initImagePicker() {
        ImagePicker.getInstance().apply {
            setImageLoader(GlideImageLoader())
            isShowCamera = true
            isCrop = false
            isSaveRectangle = true
            selectLimit = 9
            outPutX = 1000 //保存文件的宽度。单位像素
            outPutY = 1000 //保存文件的高度。单位像素
        }
    }

    /**
     * Called once per uploaded file, it chains the next upload, so files go one at a time. With
     * three files, index 0 succeeds (0 < 2) and 1 is sent, then 1 succeeds (1 < 2) and 2 is sent,
     * then 2 succeeds (2 < 2 is false) and the grid is rebuilt.
     */
    override fun mUploadImageSuccess(bean: UploadPictureBean) {
        PictureIds.add(bean.pictureId)
        PictureUrl.add(bean.pictureUrl)

        // The list must already be set by compressImage; the non-null assertion throws if this
        // callback arrives without a batch.
        if (picIndex < compressionImageList!!.size - 1) {
            picIndex++
            uploadPic(compressionImageList!![picIndex])
        } else {
            // The grid is rebuilt from every URL collected so far, including pictures from earlier
            // batches and from edit mode, not just from this batch.
            selImageList!!.clear()
            PictureUrl.forEach {
                val imageItem = ImageItem()
                imageItem.path = it
                selImageList?.add(imageItem)
            }
            adapter.setImages(selImageList)
        }
    }

    override fun mUploadImageError(message: String?) {
        // The grid is rebuilt from the pictures uploaded so far, and no further upload is started,
        // so the remaining files in the batch are not sent.
        runOnUiThread {
            selImageList!!.clear()
            PictureUrl.forEach {
                val imageItem = ImageItem()
                imageItem.path = it
                selImageList?.add(imageItem)
            }
            adapter.setImages(selImageList)
        }
    }

    override fun mUploadImageComplete() {
    }




    override fun requestSetting(beanArray: MutableList<DataBaseBean>) {
    }

    /**
     * After a new invitation is posted, the recent-user lookup starts, and latelyUserSuccess then
     * decides between the push dialog and closing the screen.
     */
    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success){
            toast(bean.data?.message.toString())
            val token = SharePrefHelper.getString("tt_token", "")
            presenter.latelyUser(token)
        }else{
            // A failure whose message contains the low-balance text opens the recharge dialog. Its
            // submit text contains "桃桃币", which leads to RechargeActivity.
            if (bean.message.contains("余额不足")){
                showMoneyTipDialog("充值桃桃币","余额不足！请前往充值")
            }else{
                toast(bean.message)
            }
        }

    }

    /**
     * The callbacks from here down to singUpdateInvitationSuccess have empty bodies; nothing in
     * this file starts those requests.
     */
    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun barUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    /**
     * 其他
     */
    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun otherUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }


    /**
     * 摄影
     */
    override fun cameraUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }
    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    /**
     * 游戏
     */
    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun gameUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }



    /**
     * 电影
     */
    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun movieUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    /**
     * 朋友
     */
    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun friendUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    /**
     * 商务
     */
    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun businessUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    /**
     * 美食
     */
    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun foodUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun singUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    /**
     * Both error callbacks are empty, so a failed publish or setting request gives no feedback on
     * this screen.
     */
    override fun activityPublishError(message: String?) {
    }

    override fun setError(message: String?, function: String) {
    }


    /**
     * A single click handler for the publish button and every field row, dispatched by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.tv_publish -> {
                // Edit mode sends the update directly. New mode first asks for the free-post
                // count, and freeFrequencySuccess carries on from there.
                if (flag) {
                    uploadInvite()
                } else {
                    presenter.freeFrequency()
                }
            }
            R.id.address_sport_lay -> {
                // The general option opens EditGeneralAddressActivity for request 1339. The point
                // option opens SpecificAddressActivity for request 1449. onActivityResult reads
                // both results.
                AddressDialog.Builder(this)
                        .setOnGeneralListener(object : AddressDialog.OnGeneralListener{
                            override fun onClick(dialog: Dialog) {
                                startActivityForResult<EditGeneralAddressActivity>(requestCode = 1339)
                                dialog.dismiss()
                            }
                        })
                        .setOnPointListener(object : AddressDialog.OnPointListener{
                            @RequiresApi(Build.VERSION_CODES.N)
                            override fun onClick(dialog: Dialog) {
                                // The point address needs a stored longitude. When it is empty,
                                // only a toast is shown, and the dialog still closes.
                                val point = SharePrefHelper.getString("location_longitude")
                                if (TextUtils.isEmpty(point)){
                                    toast("请打开GPS")
                                }else{
                                    startActivityForResult<SpecificAddressActivity>(requestCode = 1449)
                                }

                                dialog.dismiss()
                            }
                        }).setOnCancelListener(object : AddressDialog.OnCancelListener{
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        }).create().show()
            }
            // Loads the time options from the server; requestInviteTimeSuccess shows the dialog
            // once they arrive.
            R.id.time_sport_lay -> requestTime()
            R.id.sex_sport_lay -> {
                // The chosen label text is sent as objectSex, so these three strings are the
                // values the server receives.
                ObjectDialog.Builder(this)
                        .setOnAllListener(object : ObjectDialog.OnAllListener{
                            override fun onClick(dialog: Dialog) {
                                sex_sport_text.text = "不限"
                                dialog.dismiss()
                            }
                        }).setOnBoyCheckListener(object : ObjectDialog.OnBoyCheckListener{
                            override fun onClick(dialog: Dialog) {
                                sex_sport_text.text = "男"
                                dialog.dismiss()
                            }
                        }).setOnGirlCheckListener(object : ObjectDialog.OnGirlCheckListener{
                            override fun onClick(dialog: Dialog) {
                                sex_sport_text.text = "女"
                                dialog.dismiss()
                            }
                        }).setOnCancelListener(object : ObjectDialog.OnCancelListener{
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        }).create().show()
            }
            // Loads the cost options from the server; requestCostSuccess shows the picker once
            // they arrive.
            R.id.cost_sport_lay -> requestCost()
            // The enabled state itself stores the flag. Each tap flips it, and both send methods
            // read it as isMePickUp or isBestFriend.
            R.id.sport_send_lay -> {sport_send.isEnabled = !sport_send.isEnabled}
            R.id.sport_other_lay -> {sport_other.isEnabled = !sport_other.isEnabled}
            R.id.sport_lay -> {
                // The chosen theme comes back through onActivityResult under request and result
                // code 1549.
                startActivityForResult<EditSportThemeActivity>(1549)
            }
        }
    }

    /**
     * Builds the update request from the current labels plus the saved invitation's id, and sends
     * it with the stored token. motionUpdateInvitationSuccess handles the reply.
     */
    private fun uploadInvite() {
        val inviteBean = InviteBean()
        inviteBean.bournDesc = address
        inviteBean.id = uploadBean.id
        inviteBean.gymItem = sport_text.text.toString()
        inviteBean.gymSite = address_sport_text.text.toString()
        inviteBean.objectSex = sex_sport_text.text.toString()
        inviteBean.gymTime = time_sport_text.text.toString()
        inviteBean.gymCost = cost_sport_text.text.toString()
        // The pick-up and friend flags are read from the toggles' enabled state, not from a
        // checkbox.
        if (sport_send.isEnabled) inviteBean.isMePickUp = true else inviteBean.isMePickUp = false
        if (sport_other.isEnabled) inviteBean.isBestFriend = true else inviteBean.isBestFriend = false
        inviteBean.remark = edit_sport.text.toString()
        // The ids are joined with commas, with no comma at either end. For example, ids a, b, c
        // give "a", then "a,b", then "a,b,c". With no pictures the value stays empty.
        inviteBean.imgIdArray = ""
        for (s in PictureIds) {
            if (TextUtils.isEmpty(inviteBean.imgIdArray)) {
                inviteBean.imgIdArray = s
            } else {
                inviteBean.imgIdArray = "${inviteBean.imgIdArray}" + "," + "$s"
            }
        }
        // Either fixed label ("不限时间" or "平常周末") marks the time as not specific. A date picked
        // through dateTimePicker contains neither label, so it sets true.
        val time = time_sport_text.text.toString()
        if (!time.contains("不限时间") && !time.contains("平常周末")) {
            inviteBean.isSpecificTime = true
        }else{
            inviteBean.isSpecificTime = false
        }

        val token = SharePrefHelper.getString("tt_token", "")
        presenter.motionUpdateInvitation(inviteBean, token)
    }


    /**
     * Same fields and rules as uploadInvite, but it carries a currency instead of an id.
     * freeFrequencySuccess passes an empty string for a free post and "TaoTaoCoin" for a paid one.
     */
    private fun publishInvite(currency: String) {
        val inviteBean = InviteBean()
        inviteBean.gymItem = sport_text.text.toString()
        inviteBean.bournDesc = address
        inviteBean.gymSite = address_sport_text.text.toString()
        inviteBean.objectSex = sex_sport_text.text.toString()
        inviteBean.gymTime = time_sport_text.text.toString()
        inviteBean.gymCost = cost_sport_text.text.toString()
        inviteBean.currency = currency
        if (sport_send.isEnabled) inviteBean.isMePickUp = true else inviteBean.isMePickUp = false
        if (sport_other.isEnabled) inviteBean.isBestFriend = true else inviteBean.isBestFriend = false
        inviteBean.remark = edit_sport.text.toString()
        inviteBean.imgIdArray = ""
        for (s in PictureIds) {
            if (TextUtils.isEmpty(inviteBean.imgIdArray)) {
                inviteBean.imgIdArray = s
            } else {
                inviteBean.imgIdArray = "${inviteBean.imgIdArray}" + "," + "$s"
            }
        }
        val time = time_sport_text.text.toString()
        if (!time.contains("不限时间") && !time.contains("平常周末")) {
            inviteBean.isSpecificTime = true
        }else{
            inviteBean.isSpecificTime = false
        }
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.motionInvitation(inviteBean,token)
    }

    /**
     * Asks the presenter for the dictionary entries under the time code, using the stored token.
     */
    private fun requestTime() {
        val body = TtRequestBody()
        body.DictCode = "InvitationFoodTimeCode"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.requestTime(body, token)
    }

    /**
     * Asks the presenter for the dictionary entries under the cost code.
     */
    private fun requestCost() {
        val body = TtRequestBody()
        body.DictCode = "InvitationFoodCostCode"
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.requestCost(body, token)
    }

    /**
     * Picker results are checked first, by ImagePicker result code. Every other result needs the
     * result code to equal the request code it answers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //图片选择回调
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Only a select request with data starts compression. The whole picked set replaces
            // images and is compressed as one batch.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images.clear()
                // The unchecked cast assumes the picker returns a list of ImageItem under this
                // key.
                val mImageItems = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                for (s in mImageItems) {
                    images.add(s)
                }
                val imageList = ArrayList<File>()
                for (imageItem in images) {
                    imageList.add(File(imageItem.path))
                }
                compressImage(imageList)

            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {

            // Preview results replace images with the returned list and compress it again as a new
            // batch.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                val mImageItems = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                images = mImageItems

                val imageList = ArrayList<File>()
                for (imageItem in images) {
                    imageList.add(File(imageItem.path))
                }
                compressImage(imageList)
            }
        } else {
            // 1339 sets only the visible address. 1449 also stores the detailed address that is
            // sent as bournDesc.
            if (resultCode == 1339 && requestCode == 1339){
                address_sport_text.text = data?.getStringExtra("GENERAL_ADDRESS")
            }else if(resultCode == 1549 && requestCode == 1549){
                sport_text.text = data?.getStringExtra("THEME")
            }else if(resultCode == 1449 && requestCode == 1449){
                address_sport_text.text = data?.getStringExtra("POINT_ADDRESS")
                address = data?.getStringExtra("POINT_DETAIL_ADDRESS").toString()
            }else if(requestCode == 7980 && resultCode == 7980){
                val body = TtRequestBody()
                body.outTradeNo = SharePrefHelper.getString("alipay_trade_no","")
                presenter.aliPayQueryOrderTao(body)
            }

        }
    }

    /**
     * Compresses the batch with Luban on the io scheduler and handles the result on the main
     * thread. Once every file is compressed, it starts the upload chain at index 0.
     */
    @SuppressLint("CheckResult")
    private fun compressImage(list: ArrayList<File>) {
        // just emits the whole list once, so Luban compresses all files in one call, not file by
        // file.
        Flowable.just(list)
                .observeOn(Schedulers.io())
                .map {
                    Luban.with(this).setTargetDir(getPath()).load(it).get()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Consumer<Throwable> {
                    LogUtils.e(it?.message)
                })
                .onErrorResumeNext(Flowable.empty<List<File>>())
                .subscribe(Consumer<List<File>> { it ->
                    compressionImageList = ArrayList()
                    // Each compressed file is kept in the order Luban returns, which sets the
                    // upload order and so the order of ids and URLs.
                    it.forEach {
                        compressionImageList?.add(it)
                        LogUtils.e("压缩后图片路径1" + compressionImageList?.size)
                        LogUtils.e("压缩后图片路径" + it.absolutePath)
                    }
                    LogUtils.e("压缩后图片路径2" + compressionImageList?.size)
                    // Uploading starts only when the compressed count equals the picked count. For
                    // example, if four files are picked and only three come back compressed,
                    // nothing is uploaded.
                    if (compressionImageList != null && (compressionImageList!!.size == images.size)) {
                        picIndex = 0
                        uploadPic(compressionImageList!![picIndex])
                    }

                })
    }

    /**
     * Sends one compressed file through the presenter. When offline it only shows a toast;
     * picIndex is left unchanged and the rest of the batch is not sent.
     */
    private fun uploadPic(compressionImage: File) {
        LogUtils.e("压缩后图片上传------->${compressionImage.name}")
        if (NetworkUtils.isConnected()) {
            presenter.mUploadImage(compressionImage)
        } else {
            toast(getString(R.string.net_not_connect))
        }
    }


    /**
     * Shows the camera/album choice unless the activity is finishing, and returns the dialog in
     * either case.
     */
    fun showDialog(listener: SelectDialog.SelectDialogListener, names: MutableList<String>): SelectDialog? {
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle, listener,
                names)
        if (!this.isFinishing) {
            dialog.show()
        }
        return dialog

    }

    /**
     * A delete tap removes the picture at that position. Any other tap is checked against
     * IMAGE_ITEM_ADD to open the picker choice.
     */
    override fun onItemClick(view: View?, viewName: ImagePickerAdapter.ViewName?, position: Int) {
        when(view?.id){
            R.id.delete_img -> {
                // Removing the same position from the grid list, PictureIds and PictureUrl keeps
                // all three aligned by index.
                removeImage = adapter.images as ArrayList<ImageItem>
                removeImage.removeAt(position)
                PictureIds.removeAt(position)
                PictureUrl.removeAt(position)
                if (removeImage != null) {
                    selImageList!!.clear()
                    selImageList!!.addAll(removeImage)
                    adapter.images = removeImage
                }
            }
            else -> {
                //点击图片位置判断
                if (position == IMAGE_ITEM_ADD) {
                    //打开选择
                    val data = ArrayList<String>()
                    // The order of these labels sets the click positions: 0 is the camera, 1 is
                    // the album.
                    data.add("拍照")
                    data.add("相册")
                    showDialog(object : SelectDialog.SelectDialogListener {
                        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            when (position) {
                                // Camera path: single mode plus the take-picture extra. The limit
                                // is nine minus the pictures already shown; for example, 4 in the
                                // grid leaves 5.
                                0 -> {
                                    //限制图片选择的个数
                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                    //设置单选模式
                                    ImagePicker.getInstance().isMultiMode = false
                                    val intent = Intent(this@EditSportActivity, ImageGridActivity::class.java)
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true)
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                                // Album path: multi mode with the same remaining-count limit, so
                                // the grid can never go past maxImgCount.
                                1 -> {
                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                    //多选模式
                                    ImagePicker.getInstance().isMultiMode = true
                                    val intent = Intent(this@EditSportActivity, ImageGridActivity::class.java)
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                            }
                        }
                    }, data)

                }
            }
        }
    }

    /**
     * Shared paid-feature dialog. The submit text both sets the button label and picks the
     * destination.
     */
    private fun showMoneyTipDialog(submitText: String, title: String) {
        MoneyTipDialog.Builder(this)
                .setSubmitTitle(submitText)
                .setTvTitle(title)
                .setOnCancelListener(object : MoneyTipDialog.OnCancelListener{
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener{
                    override fun onClick(dialog: Dialog) {
                        // The two checks are independent. "桃桃币" opens recharge, and "VIP" opens
                        // the member screen for result 7980, which onActivityResult turns into an
                        // order query.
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

    /**
     * A successful update closes the screen at once with no push step. A failure only shows the
     * server message.
     */
    override fun motionUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success){
            toast(bean.data?.message.toString())
            finish()
        }else{
            toast(bean.message)
        }
    }

    /**
     * Opens the cost picker with the loaded entries. The chosen entry's itemvalue becomes the cost
     * text that is sent.
     */
    override fun requestCostSuccess(bean: MutableList<DataBaseBean>) {
        CostDialog.Builder(this)
                .setData_2(bean)
                .setOnMyCostListener(object : CostDialog.OnMyCostListener{
                    override fun onClick(dialog: Dialog, bean: DataBaseBean) {
                        cost_sport_text.text = bean.itemvalue
                        dialog.dismiss()
                    }
                }).setOnCancelListener(object : CostDialog.OnCancelListener{
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).create().show()
    }

    /**
     * Opens the time dialog. Both fixed labels written here are the strings the send methods check
     * for isSpecificTime.
     */
    override fun requestInviteTimeSuccess(bean: MutableList<DataBaseBean>) {
        TimeDialog.Builder(this)
                .setData_2(bean)
                .setOnAllTimeListener(object : TimeDialog.OnAllTimeListener{
                    override fun onClick(dialog: Dialog) {
                        time_sport_text.text = "不限时间"
                        dialog.dismiss()
                    }
                }).setOnWeekendTimeListener(object : TimeDialog.OnWeekendTimeListener{
                    override fun onClick(dialog: Dialog) {
                        time_sport_text.text = "平常周末"
                        dialog.dismiss()
                    }
                }).setOnDateListener(object :TimeDialog.OnDateListener{
                    @RequiresApi(Build.VERSION_CODES.N)
                    override fun onClick(dialog: Dialog) {
                        // The exact-date option hands over to the date picker, which writes its
                        // own text into the time field.
                        dateTimePicker()
                        dialog.dismiss()
                    }
                }).setOnCancelListener(object : TimeDialog.OnCancelListener{
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).create().show()
    }

    override fun requestEstimatedTimeSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestExportObjectSuccess(beanArray: List<ExportObjectBean>) {
    }

    override fun requestExportObjectError(message: String?) {
    }

    override fun requestSettingError(message: String?) {
    }

    override fun requestTagSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestDepartureTimeSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestTravelModeSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestTravelCostSuccess(bean: MutableList<DataBaseBean>) {
    }

    /**
     * Posts free while the free count is above zero. At zero, a VIP user posts with "TaoTaoCoin",
     * and anyone else gets the VIP dialog, whose submit text contains "VIP".
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        if (bean.invitationFrequency > 0) {
            publishInvite("")
        } else {
            // Relies on mMyUserBean from initView; the assertion throws if the profile or its VIP
            // flag is null.
            if (mMyUserBean?.isVIP!!) {
                publishInvite("TaoTaoCoin")
            } else {
                showMoneyTipDialog("充值VIP", " 抱歉，此功能仅对VIP开放")
            }

        }
    }

    /**
     * Assigned only when latelyUserSuccess has data. latelyPushSuccess dismisses it, so a push
     * reply must follow that path.
     */
    lateinit var pushDialog: PushDialog
    /**
     * With recent users, the push dialog opens; cancelling it closes the screen. With no data, the
     * screen finishes straight away.
     */
    override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
        val recommendBeans = bean.data
        if (recommendBeans != null) {
            pushDialog = PushDialog.Builder(this)
                    .setData_2(recommendBeans)
                    .setOnCancelListener(object : PushDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                            finish()
                        }

                    })
                    .setOnSubmitListener(object : PushDialog.OnSubmitListener {
                        override fun onClick(dialog: Dialog) {
                            val requestBody = TtRequestBody()
                            // The user ids saved under "ACTIVITY_PUSH" are joined with commas. For
                            // example, a set holding u1 and u2 gives "u1,u2"; an empty set sends
                            // an empty string.
                            val stringSet = SharePrefHelper.getStringSet("ACTIVITY_PUSH")
                            requestBody.userIds = ""
                            stringSet.forEach {
                                if (requestBody.userIds.equals("")) {
                                    requestBody.userIds = it
                                } else {
                                    requestBody.userIds = requestBody.userIds + "," + it
                                }
                            }
                            // Tags the push as an invitation before sending it with the stored
                            // token.
                            requestBody.setType("Invitation")
                            val token = SharePrefHelper.getString("tt_token", "")
                            presenter.latelyPush(requestBody, token)
                        }

                    })
                    .create()
            pushDialog.show()
        } else {
            finish()
        }
    }

    /**
     * Only a successful push closes the dialog and the screen. On failure the dialog stays open,
     * so the user can try again or cancel.
     */
    override fun latelyPushSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success){
            toast(bean.data?.message.toString())
            pushDialog.dismiss()
            finish()
        } else{
            toast(bean.message)
        }
    }

    override fun requestBalanceSuccess(bean: TaoTaoBean) {
    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }

    /**
     * Shows a date picker that starts at today. The chosen date overwrites the time text.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun dateTimePicker() {
        val picker = DatePicker(this)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val dateString = simpleDateFormat.format(Date(System.currentTimeMillis()))

        // Today is formatted as yyyy-MM-dd and split on "-" to get the numeric year, month and day
        // for the start of the range.
        val currentYear = Integer.parseInt(dateString.split("-")[0])
        val currentMonth = Integer.parseInt(dateString.split("-")[1])
        val currentDay = Integer.parseInt(dateString.split("-")[2])
        picker.setCanceledOnTouchOutside(true)
        picker.setTitleText("时间")
        picker.setUseWeight(true)
        picker.setTopPadding(ConvertUtils.toPx(this, 20f))
        // The range starts today, so past dates cannot be picked. The end of the range is a fixed
        // date.
        picker.setRangeStart(currentYear, currentMonth, currentDay)
        picker.setRangeEnd(2111, 1, 11)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String?, month: String?, day: String?) {
                // Writes year-month-day as the picker hands the parts over. Because the text has
                // neither fixed label, it counts as a specific time when sent.
                time_sport_text.text = "$year-$month-$day"
            }
        })
        picker.show()
    }



}
