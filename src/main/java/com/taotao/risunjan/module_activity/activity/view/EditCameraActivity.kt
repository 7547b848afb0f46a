/*
 * Builds and submits a photo-shoot invitation, either as a new post or as an edit of one stored
 * under "UPDATE_INVITE" when "START_FROM_UPDATE" is set. Form fields are filled by pickers,
 * dialogs and child activities, and their results come back through onActivityResult. Picked
 * photos are compressed on an IO thread and uploaded one at a time. Each upload appends to
 * PictureIds and PictureUrl in step, and these two lists drive both the image grid and the
 * comma-joined id string that is sent. A new post first checks free quota or VIP status, then
 * publishes, then offers a push to recent users; an edit calls the update endpoint and closes.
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
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Date

import kotlinx.android.synthetic.main.activity_edit_camera.*
import kotlinx.android.synthetic.main.title_publish.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Acts as the presenter's view: each presenter result arrives here as a callback, and the
 * callbacks for other invitation types have empty bodies.
 */
class EditCameraActivity : BaseActivity(), View.OnClickListener, ActivityPublishContract.View,
        ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Assigned only in latelyUserSuccess, so latelyPushSuccess depends on that callback having run
     * first.
     */
    lateinit var pushDialog: PushDialog
    private lateinit var adapter: ImagePickerAdapter
    private lateinit var presenter: ActivityPublishPresenter
    private var flag = false                                                               //是否为修改模式
    /**
     * Index into compressionImageList of the file now uploading; compressImage resets it to 0 for
     * each batch and mUploadImageSuccess moves it forward.
     */
    private var picIndex = 0                                                               //图片上传的标志
    private var selImageList: ArrayList<ImageItem>? = null                                 //当前选择的所有图片
    private var compressionImageList: ArrayList<File>? = null                              //压缩后图片集合

    val REQUEST_CODE_SELECT = 100                                                          //选择照片
    /**
     * The position the adapter reports for the extra "add" cell, as opposed to the index of a real
     * image.
     */
    val IMAGE_ITEM_ADD = -1                                                                //添加图片的位置
    val REQUEST_CODE_PREVIEW = 101                                                         //预览图片
    var address = ""
    private var removeImage: java.util.ArrayList<ImageItem> = java.util.ArrayList()
    /**
     * Kept parallel to PictureUrl and to the grid: index i in each refers to the same picture, so
     * deletes remove the same index from all three.
     */
    var PictureIds: java.util.ArrayList<String> = java.util.ArrayList()
    private var uploadBean: DetailBean = DetailBean()
    private var uploadImage: java.util.ArrayList<ImageItem> = java.util.ArrayList()
    private var mMyUserBean: PersonalInformationBean? = null
    override fun getContentView(): Int {
        return R.layout.activity_edit_camera
    }
    /**
     * Order matters here: the picker and the adapter are set up before the edit-mode branch,
     * because that branch calls adapter.setImages.
     */
    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = ActivityPublishPresenter(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        //获取本地的数据
        mMyUserBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        title_bar.setCenterTitle("约拍摄影")
        title_bar.setNavigationIcon(R.drawable.grey_back)
        // With no stored sex the default "男" applies, so both toggle backgrounds use the boy
        // style.
        if (SharePrefHelper.getString("user_sex", "男") == "男") {
            camera_send.setBackgroundResource(R.drawable.invite_state_boy)
            camera_other.setBackgroundResource(R.drawable.invite_state_boy)
        } else {
            camera_send.setBackgroundResource(R.drawable.invite_state_girl)
            camera_other.setBackgroundResource(R.drawable.invite_state_girl)
        }
        initImagePicker()                                                                  //初始化照片选择器
        initWidget()
        // Edit mode: the stored DetailBean fills every field and flag switches the publish button
        // to uploadInvite.
        if (SharePrefHelper.getBoolean("START_FROM_UPDATE", false)) {
            // Both branches add the title_publish view to the bar, which must happen before
            // tv_publish is read, because tv_publish lives in that inflated layout.
            val view = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(view)
            tv_publish.text = "修改"
            uploadBean = SharePrefHelper.getObject("UPDATE_INVITE") as DetailBean
            flag = true
            // A null bournDesc becomes "", so publishing later never sends null for bournDesc.
            address = if (uploadBean.bournDesc != null) {
                uploadBean.bournDesc
            } else {
                ""
            }
            address_camera_text.text = uploadBean.invitationLocation
            time_camera_text.text = uploadBean.invitationTime
            sex_camera_text.text = uploadBean.objectSex
            camera_text.text = uploadBean.theme
            // The isEnabled state of these views is used as an on/off value, and it is read back
            // when the invitation is built; it is only switched on here, otherwise the layout
            // default stays.
            if (uploadBean.isMePickUp) {
                camera_send.isEnabled = true
            }
            if (uploadBean.isBestfriend) {
                camera_other.isEnabled = true
            }
            //设置图片
            for (bean in uploadBean.pictureUrls) {
                // Server-side pictures are loaded into the same parallel lists that uploads fill,
                // so existing and new pictures share one id order.
                val item = ImageItem()
                item.path = checkImgUrl(bean.pictureUrl)
                uploadImage.add(item)
                PictureUrl.add(bean.pictureUrl)
                PictureIds.add(bean.pictureId)
            }
            // selImageList already exists from initWidget, so its size counts these pictures when
            // the picker's selection limit is worked out.
            selImageList?.addAll(uploadImage)
            adapter.setImages(uploadImage)
            camera_edit.text = Editable.Factory.getInstance().newEditable(uploadBean.remark)
        } else {
            val view = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(view)
        }
    }
    /**
     * selImageList is created here, before the edit branch and any picker call, because both
     * dereference it.
     */
    private fun initWidget() {
        selImageList = java.util.ArrayList()
        // The adapter is capped at maxImgCount, which matches the limit the picker gets.
        adapter = ImagePickerAdapter(this, selImageList, maxImgCount)
        adapter.setOnItemClickListener(this)
        publish_image.layoutManager = GridLayoutManager(this, 3)
        publish_image.setHasFixedSize(true)
        publish_image.adapter = adapter
    }
    /**
     * Returns the external storage directory followed by "/Taotao/image/"; mkdirs creates it when
     * missing, and its boolean result is ignored, so an existing folder is fine.
     */
    private fun getPath(): String {
        val path = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        val file = File(path)
        file.mkdirs()
        return path
    }
    /**
     * Configures the shared ImagePicker singleton; selectLimit and multi-mode are overwritten
     * before each pick in onItemClick.
     */
    private fun initImagePicker() {
        (ImagePicker.getInstance()).apply {
            imageLoader = GlideImageLoader()         //设置图片加载器
            isShowCamera = true                      //显示拍照按钮
            isCrop = false                           //允许裁剪（单选才有效）
            isSaveRectangle = true                   //是否按矩形区域保存
            selectLimit = 9                          //选中数量限制
            outPutX = 1000                           //保存文件的宽度。单位像素
            outPutY = 1000                           //保存文件的高度。单位像素
        }
    }
    /**
     * Upper bound for grid pictures; the remaining picks are this minus the pictures already
     * shown.
     */
    private val maxImgCount = 9                 //允许选择图片最大数
    var PictureUrl: java.util.ArrayList<String> = java.util.ArrayList()
    /**
     * The latest batch returned by the picker; compressImage compares its size with the compressed
     * output before uploading.
     */
    var images: java.util.ArrayList<ImageItem> = java.util.ArrayList()
    /**
     * Keeps every collected id and rebuilds the grid from PictureUrl, so the grid, PictureIds and
     * PictureUrl stay in the same order.
     */
    override fun mUploadImageError(message: String?) {
        selImageList!!.clear()
        for (s: String in PictureUrl) {
            val item = ImageItem()
            item.path = checkImgUrl(s)
            selImageList?.add(item)
        }
        runOnUiThread { adapter.setImages(selImageList) }
    }
    override fun initData() {
    }
    override fun initListener() {
        // The publish button and each form row share this activity's onClick; only the back arrow
        // has its own listener.
        tv_publish.setOnClickListener(this)
        title_bar.setNavigationOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        camera_lay.setOnClickListener(this)
        address_camera_lay.setOnClickListener(this)
        sex_camera_lay.setOnClickListener(this)
        time_camera_lay.setOnClickListener(this)
        camera_other_lay.setOnClickListener(this)
        camera_send_lay.setOnClickListener(this)
    }
    /**
     * Builds a new invitation from the current form; string becomes currency, which is "" for a
     * free post or "TaoTaoCoin" when paying, as chosen in freeFrequencySuccess.
     */
    private fun publishInvite(string: String) {
        //添加邀请主题
        val inviteBean = InviteBean()
        inviteBean.theme = camera_text.text.toString()
        inviteBean.bourn = address_camera_text.text.toString()
        inviteBean.bournDesc = address
        inviteBean.currency = string
        inviteBean.objectSex = sex_camera_text.text.toString()
        inviteBean.cameraTime = time_camera_text.text.toString()
        // Each toggle's enabled state maps straight to a boolean flag on the request.
        if (camera_send.isEnabled) {
            inviteBean.isMePickUp = true
        } else {
            inviteBean.isMePickUp = false
        }
        if (camera_other.isEnabled) {
            inviteBean.isBestFriend = true
        } else {
            inviteBean.isBestFriend = false
        }
        inviteBean.remark = camera_edit.text.toString()                          //添加图片
        inviteBean.imgIdArray = ""
        // Joins the ids with commas and no trailing comma; for example, ids a, b, c give "a,b,c",
        // and an empty list leaves "".
        for (string1 in PictureIds) {
            if (TextUtils.isEmpty(inviteBean.imgIdArray)) {
                inviteBean.imgIdArray = string1
            } else {
                inviteBean.imgIdArray = inviteBean.imgIdArray + "," + string1
            }
        }
        // The two phrases are the exact texts written by the TimeDialog "all" and "weekend"
        // listeners; any other value is a date from dateTimePicker, so it counts as a specific
        // time.
        if (time_camera_text.text.toString().contains("不限时间") || time_camera_text.text.toString().contains("平常周末")) {
            inviteBean.isSpecificTime = false
        } else {
            inviteBean.isSpecificTime = true
        }
        presenter.cameraInvitation(inviteBean, SharePrefHelper.getString("tt_token", ""))
    }
    /**
     * All form rows route here; the results come back through onActivityResult or are written
     * directly into the text views.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_publish -> {
                // Edits skip the quota check; new posts first ask the presenter for free
                // frequency, which continues in freeFrequencySuccess.
                if (flag) {
                    uploadInvite()
                } else {
                    presenter.freeFrequency()
                }
            }
            R.id.camera_lay -> {
                // 1549 is used as both request and result code, and onActivityResult matches both.
                startActivityForResult<EditCameraThemeActivity>(1549)

            }
            R.id.address_camera_lay -> {
                AddressDialog.Builder(this)
                        .setOnGeneralListener(
                                object : AddressDialog.OnGeneralListener {
                                    override fun onClick(dialog: Dialog) {
                                        startActivityForResult<EditGeneralAddressActivity>(1339)
                                        dialog.dismiss()
                                    }
                                }).setOnPointListener(
                                object : AddressDialog.OnPointListener {
                                    override fun onClick(dialog: Dialog) {
                                        // The point-address picker needs a stored longitude;
                                        // without one it only shows a toast, and the dialog is
                                        // dismissed either way.
                                        if (TextUtils.isEmpty(SharePrefHelper.getString("location_longitude"))) {
                                            toast("请打开GPS")
                                        } else {
                                            // This code is stored before SpecificAddressActivity
                                            // starts.
                                            SharePrefHelper.put("ADDRESS_SPECIFIC_CODE", "110000")
                                            startActivityForResult<SpecificAddressActivity>(1449)
                                        }
                                        dialog.dismiss()
                                    }
                                }
                        ).setOnCancelListener(
                                object : AddressDialog.OnCancelListener {
                                    override fun onClick(dialog: Dialog) {
                                        dialog.dismiss()
                                    }
                                }
                        ).create().show()
            }
            R.id.sex_camera_lay -> {
                ObjectDialog.Builder(this)
                        .setOnAllListener(
                                object : ObjectDialog.OnAllListener {
                                    override fun onClick(dialog: Dialog) {
                                        sex_camera_text.text = "不限"
                                        dialog.dismiss()
                                    }
                                }).setOnBoyCheckListener(
                                object : ObjectDialog.OnBoyCheckListener {
                                    override fun onClick(dialog: Dialog) {
                                        sex_camera_text.text = "男"
                                        dialog.dismiss()
                                    }
                                }
                        ).setOnGirlCheckListener(
                                object : ObjectDialog.OnGirlCheckListener {
                                    override fun onClick(dialog: Dialog) {
                                        sex_camera_text.text = "女"
                                        dialog.dismiss()
                                    }
                                }
                        ).setOnCancelListener(
                                object : ObjectDialog.OnCancelListener {
                                    override fun onClick(dialog: Dialog) {
                                        dialog.dismiss()
                                    }
                                }
                        ).create().show()
            }
            R.id.time_camera_lay -> {
                requestTime()
            }
            R.id.camera_other_lay -> {
                // Taps flip the enabled state, which publishInvite and uploadInvite read as the
                // flag value.
                camera_other.isEnabled = !camera_other.isEnabled
            }
            R.id.camera_send_lay -> {
                camera_send.isEnabled= !camera_send.isEnabled
            }

            else -> {
            }
        }
    }

    /**
     * Same mapping as publishInvite, but it carries the existing id and no currency, and it calls
     * the update endpoint instead.
     */
    private fun uploadInvite() {
        val inviteBean = InviteBean()
        // The id from the stored DetailBean tells the server which invitation to change.
        inviteBean.id = uploadBean.id
        inviteBean.bournDesc = address
        inviteBean.theme = camera_text.text.toString()
        inviteBean.bourn = address_camera_text.text.toString()
        inviteBean.objectSex = sex_camera_text.text.toString()
        inviteBean.cameraTime = time_camera_text.text.toString()
        if (camera_send.isEnabled) {
            inviteBean.isMePickUp = true
        } else {
            inviteBean.isMePickUp = false
        }
        if (camera_other.isEnabled==true) {
            inviteBean.isBestFriend = true
        } else {
            inviteBean.isBestFriend = false
        }
        inviteBean.remark = camera_edit.text.toString()                                     //添加图片
        inviteBean.imgIdArray = ""
        for (string in PictureIds) {
            if (TextUtils.isEmpty(inviteBean.imgIdArray)) {
                inviteBean.imgIdArray = string
            } else {
                inviteBean.imgIdArray = inviteBean.imgIdArray + "," + string
            }
        }
        if (time_camera_text.text.toString().contains("不限时间") || time_camera_text.text.toString().contains("平常周末")) {
            inviteBean.isSpecificTime = false
        } else {
            inviteBean.isSpecificTime = true
        }
        presenter.cameraUpdateInvitation(inviteBean, SharePrefHelper.getString("tt_token", ""))
    }
    /**
     * Picker results are matched by result code first, then by request code; the child activities
     * for theme, address and payment return the same number as their request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Clears the field before refilling it, because the local val below shadows
                // this.images inside this block.
                images.clear()
                val images: java.util.ArrayList<ImageItem> =
                        data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as java.util.ArrayList<ImageItem>
                for (item in images) {
                    this.images.add(item)
                }
                val files: java.util.ArrayList<File> = java.util.ArrayList()
                for (i in this.images) {
                    files.add(File(i.path))
                }
                compressImage(files)
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                val images: java.util.ArrayList<ImageItem> =
                        data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as java.util.ArrayList<ImageItem>
                // Preview returns the whole list, so it replaces this.images rather than appending
                // to it.
                this.images = images
                val files: java.util.ArrayList<File> = java.util.ArrayList()
                for (i in this.images) {
                    files.add(File(i.path))
                }
                compressImage(files)
            }
        } else if (resultCode == 1549 && requestCode == 1549) {
            // With a null data intent the text is set to null.
            camera_text.text = data?.getStringExtra("THEME")
        } else if (resultCode == 1339 && requestCode == 1339) {
            address_camera_text.text = data?.getStringExtra("GENERAL_ADDRESS")
        } else if (resultCode == 1449 && requestCode == 1449) {
            address_camera_text.text = data?.getStringExtra("POINT_ADDRESS")
            // The point picker returns a short address for display and a detail string, which is
            // sent as bournDesc.
            address = data?.getStringExtra("POINT_DETAIL_ADDRESS").toString()
        }else if ( requestCode == 7980 && resultCode == 7980) {
            // Coming back from the member screen, this queries the order stored under
            // "alipay_trade_no"; the answer arrives in aliPayQueryOrderTaoSuccess.
            val body= TtRequestBody()
            body.outTradeNo=SharePrefHelper.getString("alipay_trade_no","")
            presenter?.aliPayQueryOrderTao(body)
        }
    }


    /**
     * Luban runs synchronously inside map on the IO scheduler, and results are handled on the main
     * thread. On failure a log line and toast appear, then onErrorResumeNext swallows the error,
     * so subscribe never runs and nothing uploads.
     */
    @SuppressLint("CheckResult")
    private fun compressImage(files: java.util.ArrayList<File>) {
        //异步压缩图片
        Flowable.just(files)
                .observeOn(Schedulers.io())
                .map { list: List<File> ->
                    Luban.with(this@EditCameraActivity)
                            .setTargetDir(getPath())
                            .load(list)
                            .get()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable: Throwable? -> LogUtils.e(throwable?.message); toast("图片压缩失败") }
                .onErrorResumeNext(Flowable.empty())
                .subscribe { files1: List<File> ->
                    compressionImageList = java.util.ArrayList()
                    for (f: File in files1) {
                        compressionImageList!!.add(f)
                        LogUtils.e("压缩后图片路径1" + compressionImageList!!.size)
                        LogUtils.e("压缩后图片路径" + f.absolutePath)
                    }
                    LogUtils.e("压缩后图片路径2" + compressionImageList?.size)
                    // Uploads start only when every picked file came back compressed; for example,
                    // three picked and three compressed starts at index 0, while three picked and
                    // two compressed uploads nothing.
                    if (compressionImageList != null && compressionImageList!!.size == images.size) {
                        // Resetting here matters because picIndex still holds the last index of
                        // the previous batch.
                        picIndex = 0
                        uploadPic(compressionImageList!![picIndex])
                    }
                }
    }


    /**
     *  上传返回的文件
     */
    private fun uploadPic(file: File) {
        // Only one file is sent per call; the next one is sent from mUploadImageSuccess, so
        // uploads run strictly in sequence.
        LogUtils.e("压缩后图片上传------->" + file.name)
        if (NetworkUtils.isConnected()) {
            presenter.mUploadImage(file)
        } else {
            toast(getString(R.string.net_not_connect))
        }
    }

    /**
     * The dialog is created even when the activity is finishing, but it is shown only while the
     * activity is not finishing.
     */
    fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog? {
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names)
        if (!isFinishing) {
            dialog.show()
        }
        return dialog
    }
    /**
     * A delete icon tap removes one picture; any other tap on the add cell opens the
     * camera-or-album choice.
     */
    override fun onItemClick(view: View?, viewName: ImagePickerAdapter.ViewName?, position: Int) {
        when (view?.id) {
            R.id.delete_img -> {
                // The same position is removed from the adapter's list, PictureIds and PictureUrl,
                // which keeps the three in step.
                removeImage = adapter.images as java.util.ArrayList<ImageItem>
                removeImage.removeAt(position)
                PictureIds.removeAt(position)
                PictureUrl.removeAt(position)
                if (removeImage != null) {
                    selImageList!!.clear()
                    selImageList!!.addAll(removeImage)
                    adapter.setImages(removeImage)
                }
            }
            else -> {
                // Real image cells report their own index, so only the add cell opens the picker.
                if (position == IMAGE_ITEM_ADD) {
                    val names: java.util.ArrayList<String> = java.util.ArrayList()
                    names.add("拍照")
                    names.add("相册")
                    showDialog(object : SelectDialog.SelectDialogListener {
                        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            when (position) {
                                0 -> { // 直接调起相机
                                    //参数为true为多选,为false为单选
                                    ImagePicker.getInstance().selectLimit = maxImgCount - this@EditCameraActivity.selImageList!!.size
                                    // Camera mode is single-select, and EXTRAS_TAKE_PICKERS makes
                                    // the grid activity open the camera straight away.
                                    ImagePicker.getInstance().isMultiMode = false
                                    val intent = Intent(this@EditCameraActivity, ImageGridActivity::class.java)
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true) // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                                1 -> {
                                    // The remaining room is maxImgCount minus the current grid
                                    // size; for example, 4 pictures shown allows 5 more.
                                    ImagePicker.getInstance().selectLimit = maxImgCount - this@EditCameraActivity.selImageList!!.size
                                    ImagePicker.getInstance().isMultiMode = true
                                    val intent = Intent(this@EditCameraActivity, ImageGridActivity::class.java)
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                            }
                        }
                    }, names)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun mUploadImageComplete() {
    }

    /**
     * Each success appends the id and URL, then either uploads the next compressed file or, after
     * the last one, rebuilds the grid from PictureUrl.
     */
    override fun mUploadImageSuccess(bean: UploadPictureBean) {
        PictureIds.add(bean.pictureId)
        PictureUrl.add(bean.pictureUrl)
        //单张图片上传或者多张图片上传成功
        if (picIndex < compressionImageList!!.size - 1) {
            // With three files, successes at indexes 0 and 1 move to 1 and 2; at index 2 the check
            // 2 < 2 fails and the grid is rebuilt.
            picIndex++
            uploadPic(compressionImageList!![picIndex])
        } else {
            // The grid is rebuilt from server URLs rather than local paths, so its order matches
            // PictureIds for later deletes.
            selImageList!!.clear()
            for (s: String in PictureUrl) {
                val item = ImageItem()
                item.path = checkImgUrl(s)
                selImageList?.add(item)
            }
            runOnUiThread { adapter.setImages(selImageList) }
        }
    }

    override fun requestTagSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestSetting(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestSettingError(message: String?) {
    }

    override fun setError(message: String?, function: String) {
    }

    /**
     * 获取时间
     */
    override fun requestInviteTimeSuccess(bean: MutableList<DataBaseBean>) {
        // Reached from requestTime; the server's dictionary entries are handed to the dialog, and
        // the fixed choices write the phrases publishInvite later checks.
        TimeDialog.Builder(this).setData_2(bean)
                .setOnAllTimeListener(
                        object : TimeDialog.OnAllTimeListener {
                            override fun onClick(dialog: Dialog) {
                                time_camera_text.text = "不限时间"
                                dialog.dismiss()
                            }
                        }
                )
                .setOnWeekendTimeListener(
                        object : TimeDialog.OnWeekendTimeListener {
                            override fun onClick(dialog: Dialog) {
                                time_camera_text.text = "平常周末"
                                dialog.dismiss()
                            }
                        }
                )
                .setOnDateListener(
                        object : TimeDialog.OnDateListener {
                            @RequiresApi(Build.VERSION_CODES.N)
                            override fun onClick(dialog: Dialog) {
                                // The date picker requires API level N because it uses android.icu
                                // SimpleDateFormat.
                                dateTimePicker()
                                dialog.dismiss()
                            }
                        }
                )
                .setOnCancelListener(
                        object : TimeDialog.OnCancelListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        }
                ).create().show()

    }


    override fun requestBalanceSuccess(bean: TaoTaoBean) {
    }

    /**
     * Quota decides the cost: remaining free posts publish with an empty currency, VIP users with
     * no free posts pay in coin, and everyone else gets the VIP tip dialog.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        if (bean.invitationFrequency > 0) {
            this.publishInvite("")
        } else if (mMyUserBean?.isVIP!!) {
            this.publishInvite("TaoTaoCoin")
        } else {
            showMoneyTipDialog("充值VIP", " 抱歉，此功能仅对VIP开放")
        }
    }

    /**
     * Offers a push to recent users when data is present. Without data the screen closes at once;
     * otherwise it closes from the dialog.
     */
    override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
        val recommendBeans: List<RecommendBean>? = bean.data
        if (recommendBeans!=null) {
            pushDialog = PushDialog.Builder(this)
                    .setData_2(recommendBeans)
                    .setOnCancelListener(object : PushDialog.OnCancelListener {
                        override  fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                            finish()
                        }
                    }).setOnSubmitListener(object : PushDialog.OnSubmitListener {
                        override  fun onClick(dialog: Dialog) {
                                 // Joins the user ids stored under "ACTIVITY_PUSH" with commas,
                                 // the same way as the image ids; the dialog stays open until
                                 // latelyPushSuccess closes it.
                                 val dataBase: TtRequestBody = TtRequestBody()
                                var strings: MutableSet<String>? = SharePrefHelper.getStringSet("ACTIVITY_PUSH")
                                 dataBase.userIds = ""
                                for (string in strings!!) {
                                    if (dataBase.userIds.equals("")) {
                                        dataBase.userIds = string
                                    } else {
                                        dataBase.userIds = dataBase.userIds + "," + string
                                    }
                                }
                                 // The type value marks the push as an invitation notice.
                                 dataBase.setType("Invitation")
                                 presenter.latelyPush(dataBase, SharePrefHelper.getString("tt_token", ""))
                        }
                    }).create()
            pushDialog.show()
        } else {
            finish()
        }
    }

    /**
     * Only a successful push dismisses the dialog and closes the screen; a failure shows the
     * message and leaves the dialog open to retry or cancel.
     */
    override fun latelyPushSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val dataBean: DataBean? = bean.data
            toast(dataBean?.message.toString())
            pushDialog.dismiss()
            finish()
        } else {
            toast(bean.message)
        }
    }

    /**
     *  日期选择
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun dateTimePicker() {
        // Takes today's year, month and day from a yyyy-MM-dd string so the picker cannot go back
        // before today.
        val picker = DatePicker(this)
        val df = SimpleDateFormat("yyyy-MM-dd")
        val date: CharSequence = df.format(Date(System.currentTimeMillis()))
        // toInt drops leading zeros, so a month part of "07" becomes 7.
        val nowYear = date.split("-")[0].toInt()
        val nowMonth = date.split("-")[1].toInt()
        val nowDay = date.split("-")[2].toInt()
        picker.setCanceledOnTouchOutside(true)
        picker.setTitleText("时间")
        picker.setUseWeight(true)
        picker.setTopPadding(ConvertUtils.toPx(this, 20f))
        picker.setRangeStart(nowYear, nowMonth, nowDay)//今天之后
        picker.setRangeEnd(2111, 1, 11)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String?, month: String?, day: String?) {
                // The picked date is written as year-month-day, which contains neither fixed time
                // phrase, so isSpecificTime becomes true.
                time_camera_text.text = "$year-$month-$day"
            }
        })
        picker.show()
    }

    /**
     * Asks the presenter for the time options under this dictionary code; the reply opens the
     * dialog in requestInviteTimeSuccess.
     */
    private  fun requestTime() {
        val dataBase: TtRequestBody = TtRequestBody()
        dataBase.DictCode = "InvitationFoodTimeCode"
        presenter?.requestTime(dataBase, SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * Success moves on to the recent-user lookup instead of closing, and the screen closes later
     * in latelyUserSuccess or latelyPushSuccess. A message containing "余额不足" leads to the recharge
     * dialog.
     */
    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val dataBean: DataBean? = bean.data
            toast(dataBean?.message.toString())
            presenter.latelyUser(SharePrefHelper.getString("tt_token", ""))
        } else if (bean.message.contains("余额不足")) {
            //跳转到充值界面
            showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
        } else {
            toast(bean.message)
        }
    }

    /**
     * The submit text alone chooses the destination: "桃桃币" opens recharge, and "VIP" opens
     * membership for result 7980. The two checks are separate, so text containing both words would
     * open both.
     */
    private fun showMoneyTipDialog(submitText: String, title: String) {
        MoneyTipDialog.Builder(this)
                .setSubmitTitle(submitText)
                .setTvTitle(title)
                .setOnCancelListener(
                        object : MoneyTipDialog.OnCancelListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        }).setOnSubmitListener(
                        object : MoneyTipDialog.OnSubmitListener {
                            override fun onClick(dialog: Dialog) {
                                if (submitText.contains("桃桃币")) {
                                    startActivity<RechargeActivity>()
                                }
                                if (submitText.contains("VIP")) {
                                    startActivityForResult<CenterMemberActivity>(7980)
                                }
                                dialog.dismiss()
                            }
                        }
                ).create().show()

    }


    /**
     * Edits skip the push step and close as soon as the update succeeds.
     */
    override fun cameraUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val dataBean: DataBean? = bean.data
            toast(dataBean?.message.toString())
            finish()
        } else {
            toast(bean.message)
        }
    }

    /**
     * These contract callbacks for other invitation kinds and dictionaries have empty bodies on
     * this screen.
     */
    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun singUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun requestCostSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestTravelModeSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestTravelCostSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestDepartureTimeSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestEstimatedTimeSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestExportObjectSuccess(beanArray: List<ExportObjectBean>) {
    }

    override fun requestExportObjectError(message: String?) {
    }

    override fun movieUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun barUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun activityPublishError(message: String?) {
    }
    /**
     * This is where the reply to the order query sent for code 7980 arrives; the body is empty.
     */
    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }
}
