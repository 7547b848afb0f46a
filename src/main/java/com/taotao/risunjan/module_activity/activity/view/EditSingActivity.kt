/*
 * Builds a singing invitation from form fields, images and toggles, then either publishes it as
 * new or updates an existing one, depending on whether a stored DetailBean was loaded at start.
 * Dialogs fill the address, time, cost and partner-sex text views, and both submit paths read
 * those views back into an InviteBean for the presenter. Picked images go through a chain:
 * onActivityResult collects them, compressImage shrinks them off the main thread, and uploadPic
 * sends one file at a time, with mUploadImageSuccess advancing picIndex until all are sent.
 * PictureIds and PictureUrl are kept index-aligned with the adapter's images, so deletes and
 * submits stay consistent. A new publish first asks the presenter for free quota, may charge
 * coins, and after success offers a push to recent users before closing.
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
import com.taotao.risunjan.module_me.widget.ImagePickerAdapter.OnRecyclerViewItemClickListener
import com.taotao.risunjan.module_me.widget.ImagePickerAdapter.ViewName
import com.taotao.risunjan.module_activity.widget.PushDialog
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import com.taotao.risunjan.wallet.wallet.view.RechargeActivity
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.extend.toast
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.luban.Luban
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.getThrowableStr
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
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_edit_sing.*
import kotlinx.android.synthetic.main.title_publish.*

import okhttp3.MultipartBody

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Acts as the presenter's view: each request it sends comes back through one of the overridden
 * callbacks, and the callbacks for other invitation categories do nothing here.
 */
@Suppress("DEPRECATION")
class EditSingActivity : BaseActivity(), View.OnClickListener, ActivityPublishContract.View, OnRecyclerViewItemClickListener {


    /**
     * Assigned only in latelyUserSuccess; latelyPushSuccess dismisses it, so reaching that
     * callback before the push dialog was built throws for an uninitialized lateinit property.
     */
    lateinit var pushDialog: PushDialog

    /**
     * Order matters here: initWidget must create selImageList and the adapter before the edit
     * branch runs, because that branch adds to the list and calls adapter.setImages.
     */
    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        // The cast requires a user object stored under "user_data"; a missing value makes the
        // non-null cast throw, and freeFrequencySuccess later reads isVIP from this object.
        mMyUserBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        presenter = ActivityPublishPresenter(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        title_bar.setCenterTitle("唱歌")
        title_bar.setNavigationIcon(R.drawable.grey_back)

        // Picks the toggle backgrounds from the stored user sex; with nothing stored the default
        // "男" applies, so such users get the boy style.
        if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
            sing_send.setBackgroundResource(R.drawable.invite_state_boy)
            sing_other.setBackgroundResource(R.drawable.invite_state_boy)
        } else {
            sing_send.setBackgroundResource(R.drawable.invite_state_girl)
            sing_other.setBackgroundResource(R.drawable.invite_state_girl)
        }

        //图片选取初始化和重置
        initImagePicker()
        initWidget()

        // Edit mode: the stored flag decides whether the form is prefilled from the saved
        // DetailBean and whether publish sends an update instead of a new invitation.
        if (SharePrefHelper.getBoolean("START_FROM_UPDATE", false)) {
            //发布
            val view = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(view)
            tv_publish.text = "修改"
            uploadBean = SharePrefHelper.getObject("UPDATE_INVITE") as DetailBean
            // flag makes the tv_publish click go to uploadInvite instead of the free-quota check.
            flag = true

            // A null bournDesc becomes an empty string, so later submits send an empty detailed
            // address rather than null.
            address = if (uploadBean.bournDesc != null) {
                uploadBean.bournDesc
            } else {
                ""
            }

            address_sing_text.text = uploadBean.invitationLocation
            sex_sing_text.text = uploadBean.objectSex
            time_sing_text.text = uploadBean.invitationTime
            cost_sing_text.text = uploadBean.cost

            // Each toggle's enabled state doubles as its checked state; these lines only turn
            // toggles on, so a saved false leaves whatever state the layout gives them.
            if (uploadBean.isMePickUp) {
                sing_send.isEnabled = true
            }
            if (uploadBean.isBestfriend) {
                sing_other.isEnabled = true
            }
            // Each saved picture fills three lists at the same index: an ImageItem for display,
            // its URL and its id. Example: two saved pictures give uploadImage, PictureUrl and
            // PictureIds two entries each, so a later delete at position 1 removes the same
            // picture from all three.
            for (bean in uploadBean.pictureUrls) {
                val item = ImageItem()
                item.path = bean.pictureUrl
                uploadImage.add(item)
                PictureUrl.add(bean.pictureUrl)
                PictureIds.add(bean.pictureId)
            }
            // Adding the saved pictures to selImageList makes them count toward the nine-image cap
            // when onItemClick computes how many more may be picked.
            selImageList?.addAll(uploadImage)
            adapter.setImages(uploadImage)
            edit_sing.text = Editable.Factory.getInstance().newEditable(uploadBean.remark)
        } else {
            //发布
            val view = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(view)
        }
    }


    override fun onResume() {
        super.onResume()
    }


    /**
     * Creates the display list and hands it to the adapter together with the nine-image cap; the
     * grid shows three columns.
     */
    private fun initWidget() {
        // 图片
        selImageList = ArrayList()
        adapter = ImagePickerAdapter(
            this,
            selImageList,
            maxImgCount
        )
        adapter.setOnItemClickListener(this)
        publish_image.layoutManager = GridLayoutManager(this, 3)
        publish_image.setHasFixedSize(true)
        publish_image.adapter = adapter
    }

    /**
     * 设置图片保存路径
     */
    private fun getPath(): String {
        // Output directory for compressed images on external storage; mkdirs creates missing
        // parents and leaves an existing directory alone, and the returned path ends with a slash.
        val path =
            Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        val file = File(path)
        file.mkdirs()
        return path
    }

    private fun initImagePicker() {
        // Configures the shared ImagePicker singleton; the selectLimit set here is overwritten
        // before each pick with the remaining slot count, and isMultiMode is also set per pick.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()
        imagePicker.isShowCamera = true  //显示拍照按钮
        imagePicker.isCrop = false        //不裁剪
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        imagePicker.selectLimit = 9    //选中数量限制
        imagePicker.setOutPutX(1000)//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000)//保存文件的高度。单位像素
    }


    /**
     * Sends a new invitation built from what the form views show right now; str becomes the
     * currency field, empty when free quota remains and "TaoTaoCoin" when a VIP pays with coins
     * (see freeFrequencySuccess).
     */
    private fun publishInvite(str: String) {
        val inviteBean = InviteBean()
        inviteBean.bournDesc = address
        inviteBean.bourn = address_sing_text.text.toString()
        inviteBean.objectSex = sex_sing_text.text.toString()
        inviteBean.ktvTime = time_sing_text.text.toString()
        inviteBean.ktvCost = cost_sing_text.text.toString()
        inviteBean.currency = str
        // A toggle's enabled state is its checked state, flipped in onClick.
        if (sing_send.isEnabled) {
            inviteBean.isMePickUp = true
        } else {
            inviteBean.isMePickUp = false
        }
        if (sing_other.isEnabled) {
            inviteBean.isBestFriend = true
        } else {
            inviteBean.isBestFriend = false
        }
        inviteBean.remark = edit_sing.text.toString()
        // Joins the uploaded ids with commas in list order; ids a, b and c become "a,b,c", and
        // with no uploads the field stays an empty string.
        inviteBean.imgIdArray = ""
        for (s in PictureIds) {
            if (TextUtils.isEmpty(inviteBean.imgIdArray)) {
                inviteBean.imgIdArray = s
            } else {
                inviteBean.imgIdArray += "," + s
            }
        }
        // isSpecificTime is false only for the two fixed labels written by the time dialog; a date
        // from dateTimePicker, or any other text, makes it true.
        var isRule = true
        if ((time_sing_text.text.toString().contains("不限时间"))) {
            isRule = false
            inviteBean.isSpecificTime = isRule
        } else if ((time_sing_text.text.toString().contains("平常周末"))) {
            isRule = false
            inviteBean.isSpecificTime = isRule
        } else {
            inviteBean.isSpecificTime = isRule
        }
        // An empty token is sent when none is stored.
        val tt_token = SharePrefHelper.getString("tt_token", "")
        presenter.singInvitation(inviteBean, tt_token)
    }

    /**
     * Keeps the ids of images uploaded before the failed one and shows the uploaded images.
     */
    override fun mUploadImageError(message: String?) {
        ELog.d(message)
        runOnUiThread {
            // The display list is rebuilt from PictureUrl, so images picked in this batch but not
            // yet uploaded leave the grid; picIndex does not advance here, so files after the
            // failed one are not sent.
            selImageList?.clear()
            for (s in PictureUrl) {
                val item = ImageItem()
                item.path = s
                selImageList?.add(item)
            }
            adapter.setImages(selImageList)
        }
    }

    override fun initData() {

    }

    /**
     * Appends the returned id and URL in upload order, then sends the next compressed file or,
     * after the last one, redraws the grid. With three files, indexes 0 and 1 pass the check
     * "index < 2" and trigger the next upload; at index 2 the check fails and the grid is rebuilt.
     */
    override fun mUploadImageSuccess(bean: UploadPictureBean) {

        PictureIds.add(bean.pictureId)
        PictureUrl.add(bean.pictureUrl)
        //图片上传成功，再上传下一张
        if (picIndex < compressionImageList!!.size - 1) {
            picIndex++
            val file = compressionImageList!![picIndex]
            uploadPic(file)
        } else {

            //刷新图片列表显示图片
            if (selImageList != null) {
                // Rebuilding from PictureUrl replaces local file paths with server URLs and keeps
                // earlier uploads and saved pictures ahead of the new ones.
                selImageList!!.clear()
            }
            for (s in PictureUrl) {
                val item = ImageItem()
                item.path = s
                if (selImageList != null) {
                    selImageList!!.add(item)
                }
            }

            //主线程中执行代码
            runOnUiThread(object : Runnable {
                override fun run() {
                    adapter.setImages(selImageList)
                }
            })

        }
    }

    /**
     * finish() runs here only when data is null; the screen then closes without
     * offering the push dialog.
     */
    override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
        val data = bean.data
        if (data != null) {
            pushDialog = PushDialog.Builder(this)
                .setData_2(data)
                .setOnCancelListener(object : PushDialog.OnCancelListener {
                    // Cancelling skips the push but still closes the screen, since the invitation
                    // was already published.
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                        finish()
                    }
                })
                .setOnSubmitListener(object : PushDialog.OnSubmitListener {
                    override fun onClick(dialog: Dialog) {
                        val requestBody = TtRequestBody()
                        // Recipient ids come from the string set stored under ACTIVITY_PUSH and
                        // are joined with commas in the set's iteration order; an empty set sends
                        // an empty userIds string.
                        val ACTIVITY_PUSH: MutableSet<String> =
                            SharePrefHelper.getStringSet("ACTIVITY_PUSH")
                        requestBody.userIds = ""
                        for (s in ACTIVITY_PUSH) {
                            if (requestBody.userIds.equals("")) {
                                requestBody.userIds = s
                            } else {
                                requestBody.userIds += "," + s
                            }
                        }
                        // The reply goes to latelyPushSuccess, which closes both the dialog and
                        // the screen on success.
                        requestBody.type = "Invitation"
                        presenter.latelyPush(
                            requestBody,
                            SharePrefHelper.getString(
                                "tt_token",
                                ""
                            )
                        )
                    }
                }).create()
            pushDialog.show()
        } else {
            finish()
        }
    }

    /**
     * These category callbacks belong to the shared publish contract; this screen sends only sing
     * requests, so only singInvitationSuccess and singUpdateInvitationSuccess act.
     */
    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /**
     * Update reply: on success it shows the server message and closes; on failure it shows the
     * message and keeps the form open for another try.
     */
    override fun singUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val data = bean.data
            toast("" + data?.message)
            finish()
        } else {
            toast(bean.message)
        }
    }

    /**
     * New-invite reply: on success it goes on to fetch recent users for the push dialog. A failure
     * whose message contains "余额不足" (insufficient balance) offers the coin recharge dialog, and
     * any other failure is shown as a toast.
     */
    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val data = bean.data
            toast("" + data?.message)
            presenter.latelyUser(
                SharePrefHelper.getString(
                    "tt_token",
                    ""
                )
            )
        }else {
            if (bean.message.contains("余额不足")) {
                // The submit text contains "桃桃币", which showMoneyTipDialog matches to open
                // RechargeActivity.
                showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
            }else {
                toast(bean.message)
            }
        }
    }

    override fun cameraUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun barUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun mUploadImageComplete() {
    }

    /**
     * Replaced by the stored DetailBean in edit mode; otherwise it stays empty, and its id is read
     * only by uploadInvite, which runs only in edit mode.
     */
    private var uploadBean: DetailBean =
        DetailBean() //进入编辑页面时保存的当前发布实体

    override fun getContentView(): Int {
        return R.layout.activity_edit_sing
    }

    /**
     * Position the adapter reports for the add tile; onItemClick compares clicks against it.
     */
    val IMAGE_ITEM_ADD: Int = -1
    /**
     * Request codes for the picker grid and preview; onActivityResult pairs them with result codes
     * 1004 and 1005.
     */
    val REQUEST_CODE_SELECT: Int = 100
    val REQUEST_CODE_PREVIEW: Int = 101

    /**
     * Display list shared with the adapter: it is rebuilt after uploads, deletes and upload
     * failures, and its size sets how many more images may be picked.
     */
    private var selImageList: java.util.ArrayList<ImageItem>? = null //当前选择的所有图片
    private lateinit var adapter: ImagePickerAdapter
    private var parts: java.util.ArrayList<MultipartBody.Part>? = null
    /**
     * Holds the adapter's image list while a delete runs.
     */
    private var removeImage = ArrayList<ImageItem>() //删除的图片
    private var uploadImage = ArrayList<ImageItem>() //旧图片
    /**
     * True only in edit mode.
     */
    private var flag = false
    /**
     * Server ids of uploaded or saved images, index-aligned with PictureUrl and the adapter's
     * images; submits join them into imgIdArray.
     */
    var PictureIds = java.util.ArrayList<String>() //图片ids
    /**
     * Cap passed to the adapter and used to compute the remaining picks.
     */
    private val maxImgCount = 9 //允许选择图片最大数
    /**
     * Detailed address sent as bournDesc. It is set from the saved invite in edit mode or from
     * POINT_DETAIL_ADDRESS after a point pick, and a general-address pick leaves it unchanged.
     */
    var address = ""
    /**
     * Tag passed with compression errors to getThrowableStr.
     */
    private val tAG: String = javaClass.simpleName
    private var PictureUrl = ArrayList<String>() //转译后的图片地址

    private lateinit var presenter: ActivityPublishPresenter

    private var mMyUserBean: PersonalInformationBean? = null

    /**
     * tv_publish comes from the title_publish layout that initView adds to the title bar, so this
     * listener needs that view to be in place.
     */
    override fun initListener() {
        tv_publish.setOnClickListener(this)
        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        address_sing_lay.setOnClickListener(this)
        time_sing_lay.setOnClickListener(this)
        sex_sing_lay.setOnClickListener(this)
        cost_sing_lay.setOnClickListener(this)
        sing_send_lay.setOnClickListener(this)
        sing_other_lay.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        //实现onClick事件
        when (v?.id) {
            R.id.tv_publish -> {
                // Edit mode updates directly; publish mode first asks for the free quota, and
                // freeFrequencySuccess decides whether and how to publish.
                if (flag) {
                    //编辑界面
                    uploadInvite()
                } else {
                    //发布界面
                    presenter.freeFrequency()
                }
            }

            // Flipping isEnabled stores the checkbox state that the submit methods read back.
            R.id.sing_send_lay -> {
                sing_send.isEnabled = !sing_send.isEnabled
            }
            R.id.sing_other_lay -> {
                sing_other.isEnabled = !sing_other.isEnabled
            }
            R.id.address_sing_lay -> {
                AddressDialog.Builder(this)
                    .setOnCancelListener(object : AddressDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    })
                    .setOnGeneralListener(object : AddressDialog.OnGeneralListener {
                        override fun onClick(dialog: Dialog) {
                            // Request code 1339; onActivityResult accepts the address only when
                            // the result code is also 1339.
                            startActivityForResult<EditGeneralAddressActivity>(1339)
                            dialog.dismiss()
                        }
                    })
                    .setOnPointListener(object : AddressDialog.OnPointListener {
                        @RequiresApi(Build.VERSION_CODES.N)
                        override fun onClick(dialog: Dialog) {
                            // A point address needs a stored longitude, so without one the user is
                            // asked to turn on GPS and no screen opens; the dialog closes either
                            // way.
                            if (TextUtils.isEmpty(SharePrefHelper.getString("location_longitude"))) {
                                toast("请打开GPS")
                            } else {
                                // A code is stored before launch; the result comes back with
                                // request and result code 1449 and carries both a short and a
                                // detailed address.
                                SharePrefHelper.put("ADDRESS_SPECIFIC_CODE", "080302")
                                startActivityForResult<SpecificAddressActivity>(1449)
                            }
                            dialog.dismiss()
                        }
                    }).create().show()
            }
            R.id.time_sing_lay -> {
                // The time dialog opens only after requestInviteTimeSuccess receives the options.
                requestTime()
            }
            R.id.sex_sing_lay -> {
                // Each option writes a fixed label, and submits send that label text as objectSex.
                ObjectDialog.Builder(this)
                    .setOnAllListener(object : ObjectDialog.OnAllListener {
                        override fun onClick(dialog: Dialog) {
                            sex_sing_text.text = "不限"
                            dialog.dismiss()
                        }
                    }).setOnBoyCheckListener(object : ObjectDialog.OnBoyCheckListener {
                        override fun onClick(dialog: Dialog) {
                            sex_sing_text.text = "男"
                            dialog.dismiss()
                        }
                    }).setOnGirlCheckListener(object : ObjectDialog.OnGirlCheckListener {
                        override fun onClick(dialog: Dialog) {
                            sex_sing_text.text = "女"
                            dialog.dismiss()
                        }
                    }).setOnCancelListener(object : ObjectDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    })
                    .create().show()
            }
            R.id.cost_sing_lay -> {
                // The cost dialog opens only after requestCostSuccess receives the options.
                requestCost()
            }
        }
    }

    /**
     * Same mapping as publishInvite, plus the saved invitation id and without a currency, sent as
     * an update; a field added to one method needs adding to the other.
     */
    private fun uploadInvite() {
        val inviteBean = InviteBean()
        inviteBean.id = uploadBean.id
        inviteBean.bournDesc = address
        inviteBean.bourn = address_sing_text.text.toString()
        inviteBean.objectSex = sex_sing_text.text.toString()
        inviteBean.ktvTime = time_sing_text.text.toString()
        inviteBean.ktvCost = cost_sing_text.text.toString()
        if (sing_send.isEnabled) {
            inviteBean.isMePickUp = true
        } else {
            inviteBean.isMePickUp = false
        }
        if (sing_other.isEnabled) {
            inviteBean.isBestFriend = true
        } else {
            inviteBean.isBestFriend = false
        }
        inviteBean.remark = edit_sing.text.toString()
        inviteBean.imgIdArray = ""
        for (s in PictureIds) {
            if (TextUtils.isEmpty(inviteBean.imgIdArray)) {
                inviteBean.imgIdArray = s
            } else {
                inviteBean.imgIdArray += "," + s
            }
        }
        var isRule = true
        if ((time_sing_text.text.toString().contains("不限时间"))) {
            isRule = false
            inviteBean.isSpecificTime = isRule
        } else if ((time_sing_text.text.toString().contains("平常周末"))) {
            isRule = false
            inviteBean.isSpecificTime = isRule
        } else {
            inviteBean.isSpecificTime = isRule
        }
        val tt_token = SharePrefHelper.getString("tt_token", "")
        presenter.singUpdateInvitation(inviteBean, tt_token)
    }

    /**
     * The reply goes to requestInviteTimeSuccess, which builds the TimeDialog from the returned
     * items.
     */
    private fun requestTime() {
        val requestBody = TtRequestBody()
        requestBody.DictCode = "InvitationFoodTimeCode"
        presenter.requestTime(
            requestBody,
            SharePrefHelper.getString("tt_token", "")
        )
    }

    override fun requestTravelCostSuccess(bean: MutableList<DataBaseBean>) {
    }

    /**
     * The chosen item's itemvalue becomes the cost text that the submit methods send as ktvCost.
     */
    override fun requestCostSuccess(bean: MutableList<DataBaseBean>) {
        CostDialog.Builder(this)
            .setData_2(bean)
            .setOnMyCostListener(object : CostDialog.OnMyCostListener {
                override fun onClick(dialog: Dialog, bean: DataBaseBean) {
                    cost_sing_text.text = bean.itemvalue
                    dialog.dismiss()
                }
            }).setOnCancelListener(object : CostDialog.OnCancelListener {
                override fun onClick(dialog: Dialog) {
                    dialog.dismiss()
                }
            })
            .create().show()
    }

    private fun requestCost() {
        val requestBody = TtRequestBody()
        requestBody.DictCode = "InvitationFoodCostCode"
        presenter.requestCost(
            requestBody,
            SharePrefHelper.getString("tt_token", "")
        )
    }

    /**
     * Besides the returned items, the dialog offers two fixed labels, which the submit methods
     * treat as non-specific times, and a date option that opens dateTimePicker.
     */
    override fun requestInviteTimeSuccess(bean: MutableList<DataBaseBean>) {
        TimeDialog.Builder(this)
            .setData_2(bean)
            .setOnAllTimeListener(object : TimeDialog.OnAllTimeListener {
                override fun onClick(dialog: Dialog) {
                    time_sing_text.text = "不限时间"
                    dialog.dismiss()
                }
            }).setOnWeekendTimeListener(object : TimeDialog.OnWeekendTimeListener {
                override fun onClick(dialog: Dialog) {
                    time_sing_text.text = "平常周末"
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
            })
            .create().show()
    }

    override fun requestDepartureTimeSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestTravelModeSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestTagSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestExportObjectSuccess(beanArray: List<ExportObjectBean>) {
    }

    override fun requestExportObjectError(message: String?) {

    }

    override fun requestEstimatedTimeSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestSettingError(message: String?) {
    }

    override fun requestSetting(beanArray: MutableList<DataBaseBean>) {
    }

    /**
     * Branches on the result code first and then the request code. Image results are compressed
     * and uploaded at once, address results only set text, and the member-screen result starts an
     * order query.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // A select result replaces the previous batch, so images holds only this pick,
                // which is what compressImage's size check compares against.
                images.clear() //清空上次选择的图片集合
                val serializableExtra =
                    data.getSerializableExtra("extra_result_items")
                        as java.util.ArrayList<ImageItem>
                for (item in serializableExtra) {
                    images.add(item)
                }
                val files = ArrayList<File>()
                for (item in images) {
                    files.add(File(item.path))
                }
                //压缩后上传
                compressImage(files)
            }

        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                val serializableExtra =
                    data.getSerializableExtra("extra_image_items")
                        as java.util.ArrayList<ImageItem>
                // A preview result returns the whole edited batch, which replaces images outright.
                images = serializableExtra
                val files = ArrayList<File>()
                for (item in images) {
                    files.add(File(item.path))
                }
                compressImage(files)
            }
        } else if (resultCode == 1339 && requestCode == 1339) {
            // A general address sets only the visible text; address keeps its previous value.
            address_sing_text.text = data?.getStringExtra("GENERAL_ADDRESS")
        } else if (resultCode == 1449 && requestCode == 1449) {
            address_sing_text.text = data?.getStringExtra("POINT_ADDRESS")
            // When the extra is missing, calling toString on the null value stores the text "null"
            // in address.
            address = data?.getStringExtra("POINT_DETAIL_ADDRESS").toString()
        } else if (requestCode == 7980 && resultCode == 7980) {
            val requestBody = TtRequestBody()
            // The trade number stored under alipay_trade_no is sent, or an empty default when none
            // is stored.
            requestBody.outTradeNo = SharePrefHelper.getString("alipay_trade_no", "")
            presenter.aliPayQueryOrderTao(requestBody)
        }
    }

    /**
     * Most recent batch of picked images; its size must match the compressed list before uploading
     * starts.
     */
    var images: java.util.ArrayList<ImageItem> = ArrayList()
    /**
     * Filled by compressImage and walked by mUploadImageSuccess through picIndex.
     */
    private var compressionImageList: java.util.ArrayList<File>? = null //压缩后图片集合
    private var picIndex: Int = 0 //从第一张开始上传
    @SuppressLint("CheckResult")
    private fun compressImage(photos: ArrayList<File>) {
        // Compression runs on the io scheduler and results return on the main thread. Errors are
        // toasted and then swallowed by onErrorResumeNext, so on failure the subscriber never runs
        // and no upload starts.
        Flowable.just(photos)
            .observeOn(Schedulers.io())
            .map(object : Function<List<File>, List<File>> {
                @Throws(IOException::class)
                override fun apply(fileList: List<File>): List<File> {
                    // Luban writes compressed copies into getPath() and returns them; get()
                    // blocks, which is why it runs inside map on the io thread.
                    return Luban.with(this@EditSingActivity)
                        .setTargetDir(getPath())
                        .load(fileList)
                        .get()
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(object : Consumer<Throwable> {
                @SuppressLint("CheckResult")
                override fun accept(t: Throwable?) {
                    if (t != null) {
                        getThrowableStr(t, tAG)
                    }
                    toast("图片压缩失败")
                }
            })
            .onErrorResumeNext(Flowable.empty())
            .subscribe(object : Consumer<List<File>> {
                override fun accept(fileList: List<File>) {
                    // A fresh list on each run, so files from an earlier batch never mix into this
                    // upload.
                    compressionImageList = ArrayList<File>()
                    for (file in fileList) {
                        compressionImageList?.add(file)
                        ELog.i("压缩后图片路径1" + compressionImageList?.size)
                        ELog.i("压缩后图片路径" + file.absolutePath)
                    }
                    ELog.i("压缩后图片路径2" + compressionImageList?.size)
                    //需要上传的压缩后图片数量和选中图片数量是否一致
                    if (compressionImageList != null && compressionImageList!!.size == images.size) {
                        //开始上传图片
                        picIndex = 0
                        // The chain starts at index 0 only when every picked image produced a
                        // compressed file; mUploadImageSuccess then drives the rest.
                        val file = compressionImageList!![picIndex]
                        uploadPic(file)
                    }
                }
            })
    }

    /**
     * Without a connection the toast replaces the upload, and since only mUploadImageSuccess calls
     * this again, the rest of the batch is not sent.
     */
    private fun uploadPic(file: File) {
        ELog.i("压缩后图片上传------->" + file.name)
        if (NetworkUtils.isConnected()) {
            //有网络
            //上传图片
            presenter.mUploadImage(file);
        } else {
            //无网络
            toast(getString(R.string.net_not_connect));
        }
    }

    /**
     * Builds the SelectDialog with the transparent style; it is shown only while the activity is
     * not finishing but is returned either way.
     */
    fun showDialog(
        listener: SelectDialog.SelectDialogListener,
        names: MutableList<String>
    ): SelectDialog? {
        val dialog: SelectDialog = SelectDialog(
            this, com.taotao.risunjan.module_activity.R.style.transparentFrameWindowStyle,
            listener, names
        )
        if (!isFinishing) {
            dialog.show()
        }
        return dialog
    }

    /**
     * Limits choices to today onward by formatting the current time as yyyy-MM-dd and splitting on
     * "-" into year, month and day; toInt drops leading zeros, so a month of "05" becomes 5. The
     * android.icu SimpleDateFormat needs API 24, hence RequiresApi.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun dateTimePicker() {
        val picker = DatePicker(this)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentTime = Date(System.currentTimeMillis())
        val currentDate = dateFormat.format(currentTime)
        val currentYear = currentDate.split("-").get(0).toInt()
        val currentMonth = currentDate.split("-").get(1).toInt()
        val currentDay = currentDate.split("-").get(2).toInt()
        picker.setCanceledOnTouchOutside(true)
        picker.setTitleText("时间")
        picker.setUseWeight(true)
        picker.setTopPadding(ConvertUtils.toPx(this, 20F));
        picker.setRangeStart(currentYear, currentMonth, currentDay)
        picker.setRangeEnd(2111, 1, 11)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String?, month: String?, day: String?) {
                // The joined text contains neither fixed time label, so submits mark it as a
                // specific time.
                time_sing_text.text = "$year-$month-$day"
            }
        })
        picker.show()
    }

    /**
     * A delete removes one position from the adapter images, PictureIds and PictureUrl together,
     * which relies on all three holding the same picture at each index.
     */
    override fun onItemClick(view: View?, viewName: ViewName?, position: Int) {
        when (view?.id) {
            R.id.delete_img -> {
                removeImage = adapter.images as ArrayList<ImageItem>
                removeImage.removeAt(position)
                // Removing the id and URL at the same position keeps the submitted imgIdArray
                // matching what the grid shows.
                PictureIds.removeAt(position)
                PictureUrl.removeAt(position)
                if (removeImage != null) {
                    selImageList?.clear()
                    selImageList?.addAll(removeImage)
                    adapter.setImages(removeImage)
                }
            }
            else -> {
                // Other clicks matter only on the add tile, which reports IMAGE_ITEM_ADD.
                when (position) {
                    IMAGE_ITEM_ADD -> {
                        val names = ArrayList<String>()
                        names.add("拍照")
                        names.add("相册")
                        showDialog(object : SelectDialog.SelectDialogListener {
                            override fun onItemClick(parent: AdapterView<*>?, itemView: View?, which: Int, id: Long) {
                                when(which){
                                    // Camera: single mode with the TAKE extra. selectLimit gets
                                    // the remaining slots; with 4 images shown, 9 - 4 = 5.
                                    0 -> {
                                        //设置本次允许选择的最大数量
                                        ImagePicker.getInstance().selectLimit =
                                            maxImgCount - selImageList!!.size
                                        //拍照为单选
                                        ImagePicker.getInstance().isMultiMode = false
                                        val intent1 = Intent(this@EditSingActivity, ImageGridActivity::class.java)
                                        //直接打开拍照
                                        intent1.putExtra("TAKE", true)
                                        startActivityForResult(intent1, REQUEST_CODE_SELECT)
                                    }

                                    // Album: multi-select up to the same remaining count.
                                    1 -> {
                                        //设置本次允许选择的最大数量
                                        ImagePicker.getInstance().selectLimit =
                                            maxImgCount - selImageList!!.size
                                        //打开相册多选
                                        ImagePicker.getInstance().isMultiMode = true
                                        val intent = Intent(this@EditSingActivity, ImageGridActivity::class.java)
                                        startActivityForResult(intent, REQUEST_CODE_SELECT)
                                    }
                                }

                            }

                        }, names)
                    }
                }
            }
        }
    }

    /**
     * With free quota left (a count above zero) the invitation is published with an empty
     * currency. With none left, a VIP publishes paying with TaoTaoCoin and other users get the VIP
     * offer. The !! requires mMyUserBean and its isVIP to be non-null.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        if (bean.invitationFrequency > 0) {
            publishInvite("")
        } else {
            if (mMyUserBean?.isVIP!!) {
                publishInvite("TaoTaoCoin")
            }else {
                showMoneyTipDialog("充值VIP", " 抱歉，此功能仅对VIP开放")
            }
        }

    }

    /**
     * The submit target is chosen by the submit text: text containing "桃桃币" opens
     * RechargeActivity, and text containing "VIP" opens CenterMemberActivity for request 7980,
     * whose result starts the order query in onActivityResult. Text with neither only closes the
     * dialog.
     */
    private fun showMoneyTipDialog(submitText: String, title: String) {
        MoneyTipDialog.Builder(this)
            .setSubmitTitle(submitText)
            .setTvTitle(title)
            .setOnCancelListener(object : com.tamsiree.rxui.view.MoneyTipDialog.OnCancelListener {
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
            }).create().show()

    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }

    /**
     * On failure the push dialog stays open, so the user can submit again or cancel.
     */
    override fun latelyPushSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val data = bean.data
            toast("" + data?.message)
            pushDialog.dismiss()
            finish()
        } else {
            toast(bean.message)
        }
    }

    override fun setError(message: String?, function: String) {

    }

    override fun requestBalanceSuccess(bean: TaoTaoBean) {

    }

    override fun activityPublishError(message: String?) {

    }

}
