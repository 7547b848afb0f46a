/*
 * Runs the screen where a friend-making invitation is filled in, either published as new or saved
 * as changes to an existing one. Tapping the form rows opens option dialogs or child screens, and
 * their answers are written into text views. The publish handler later reads all of those text
 * views back into an InviteBean. Picked images are compressed, then uploaded one at a time; each
 * upload's id and URL go into PictureIds and PictureUrl, and the grid is rebuilt from the URLs.
 * When `flag` is false, publishing first asks the presenter for free chances, then may push the
 * invitation to recent users before closing. When `flag` is true, publishing sends an update and
 * closes the screen.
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
import com.ycbjie.library.network.CustomToast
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
import java.io.IOException
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_edit_friend.*
import kotlinx.android.synthetic.main.title_publish.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Serves as the view for ActivityPublishPresenter, so server answers arrive through the override
 * callbacks below. It is also the image grid's click listener.
 */
class EditFriendActivity : BaseActivity(),View.OnClickListener, ActivityPublishContract.View, ImagePickerAdapter.OnRecyclerViewItemClickListener {


    /**
     * Read from preferences in initView. It is consulted only in freeFrequencySuccess, to decide
     * between coin publishing and the VIP prompt.
     */
    private var mMyUserBean: PersonalInformationBean? = null

    /**
     * Position value that onItemClick compares against to recognise a tap on the grid's add tile
     * rather than on a picture.
     */
    private val IMAGE_ITEM_ADD = -1
    private lateinit var adapter: ImagePickerAdapter
    /**
     * The same list object is handed to the adapter in initWidget. Its size is subtracted from
     * maxImgCount to limit how many more pictures can be picked.
     */
    private var selImageList: ArrayList<ImageItem>? = null
    /**
     * Matched together with ImagePicker.RESULT_CODE_ITEMS in onActivityResult; both picker
     * launches in onItemClick use it.
     */
    val REQUEST_CODE_SELECT = 100
    /**
     * Matched together with ImagePicker.RESULT_CODE_BACK in onActivityResult, where the returned
     * list replaces `images`.
     */
    val REQUEST_CODE_PREVIEW = 101
    /**
     * Working copy of the grid's items taken during a delete. It is reassigned each time a delete
     * happens.
     */
    private var removeImage = ArrayList<ImageItem>()
    /**
     * Starts empty. In edit mode it is replaced by the invitation loaded from preferences, and its
     * id is what uploadInvite sends so the server changes that record.
     */
    private var uploadBean = DetailBean()
    /**
     * Server ids of the uploaded pictures, in grid order. PictureIds and PictureUrl must stay
     * index-aligned, because a delete removes the same position from both.
     */
    var PictureIds = ArrayList<String>()

    override fun getContentView(): Int {

        return R.layout.activity_edit_friend
    }

    override fun initData() {

    }
    override fun onResume() {
        super.onResume()

    }
    /**
     * Created in initView. Every request on this screen goes through it, so it must exist before
     * any click or result is handled.
     */
    private lateinit var presenter: ActivityPublishPresenter
    /**
     * Assigned only in latelyUserSuccess when there are users to push to. latelyPushSuccess
     * dismisses it, and that can only run after this dialog's submit button was pressed.
     */
    lateinit var pushDialog: PushDialog
    /**
     * Configures the picker and builds the grid before the edit branch, because that branch fills
     * the adapter. The START_FROM_UPDATE preference chooses between a blank form and one prefilled
     * from the stored invitation.
     */
    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = ActivityPublishPresenter(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        mMyUserBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        title_bar.setCenterTitle("条件")
        title_bar.setNavigationIcon(R.drawable.grey_back)

        initImagePicker()
        initWidget()

        if (SharePrefHelper.getBoolean("START_FROM_UPDATE", false)) {
            // The title_publish view is inflated and added to the title bar in both branches. That
            // is what puts tv_publish into the window for the click binding.
            val publishView = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(publishView)
            tv_publish.text = "修改"
            uploadBean = SharePrefHelper.getObject("UPDATE_INVITE") as DetailBean
            // Switches the publish button from the free-chance check to uploadInvite.
            flag = true

            object_friend_text.text = uploadBean.objectSex
            cost_friend_text.text = uploadBean.cost
            friend_notice_btn.isSelected
            friend_edit.text = Editable.Factory.getInstance().newEditable(uploadBean.remark)

            // Each existing picture adds a grid item (its URL passed through checkImgUrl) plus its
            // raw URL and id. This keeps all three lists aligned by position.
            uploadBean.pictureUrls.forEach {
                val imageItem = ImageItem()
                imageItem.path = checkImgUrl(it.pictureUrl)
                uploadImage.add(imageItem)
                PictureUrl.add(it.pictureUrl)
                PictureIds.add(it.pictureId)
            }
            // Copying the existing pictures into selImageList lets the picker limit count them.
            // For example, with 4 pictures already loaded, the next pick allows 9 - 4 = 5.
            selImageList?.addAll(uploadImage)
            adapter.setImages(uploadImage)

        } else {
            val publishView = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(publishView)
        }
    }

    /**
     * Lays out a three-column grid capped at maxImgCount tiles. maxImgCount is declared further
     * down but is set when the object is built, so it is already 9 when this runs.
     */
    private fun initWidget() {
        selImageList = ArrayList()
        adapter = ImagePickerAdapter(this, selImageList as ArrayList<ImageItem>, maxImgCount)
        adapter.setOnItemClickListener(this)
        publish_image.layoutManager =GridLayoutManager(this, 3)
        publish_image.setHasFixedSize(true)
        publish_image.adapter=adapter
    }
    /**
     * Returns the external-storage path ending in "/Taotao/image/". mkdirs creates it if it is
     * missing; its result is not checked. Luban writes its compressed copies here.
     */
    private fun getPath(): String {
        val path = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        val file = File(path)
        file.mkdirs()
        return path
    }
    /**
     * 图片选择
     */
    private fun initImagePicker() {
        // Settings go on the instance returned by getInstance. onItemClick later changes
        // selectLimit and isMultiMode on that same instance before each pick.
        val imagePicker = ImagePicker.getInstance()
        // 设置图片加载器
        imagePicker.imageLoader = GlideImageLoader()
        // 显示拍照按钮
        imagePicker.isShowCamera = true
        // 允许裁剪（单选才有效）
        imagePicker.isCrop = false
        // 是否按矩形区域保存
        imagePicker.isSaveRectangle = true
        // 选中数量限制
        imagePicker.selectLimit = maxImgCount
        // 裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.outPutX = 1000
        // 裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.outPutY = 1000
    }
    private val maxImgCount = 9//允许选择图片最大数
    /**
     * Holds only the latest picker result. compressImage compares the compressed count with its
     * size before starting uploads.
     */
    var images = arrayListOf<ImageItem>()
    /**
     * Filled only in edit mode, from the stored invitation's pictures.
     */
    private var uploadImage = ArrayList<ImageItem>()
    /**
     * Server URLs in grid order, index-aligned with PictureIds. After uploads finish or fail, the
     * grid is rebuilt from this list.
     */
    var PictureUrl = ArrayList<String>()
    /**
     * The ids and URLs collected so far are kept, and the grid is rebuilt from PictureUrl so its
     * tiles match PictureIds.
     */
    override fun mUploadImageError(message: String?) {
        selImageList?.clear()
        PictureUrl.forEach {
            val imgaItam = ImageItem()
            imgaItam.path = checkImgUrl(it)
            selImageList?.add(imgaItam)
        }
        // runOnUiThread posts the adapter refresh to the main thread, whichever thread delivers
        // the error.
        runOnUiThread {
            adapter.setImages(selImageList)
        }
    }

    /**
     * Routes every form row and the publish button to onClick. The back arrow simply finishes the
     * screen, without saving.
     */
    override fun initListener() {
        tv_publish.setOnClickListener(this)
        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@EditFriendActivity.finish()
            }
        })
        needs_lay.setOnClickListener(this)
        goal_lay.setOnClickListener(this)
        object_friend_lay.setOnClickListener(this)
        departure_friend_lay.setOnClickListener(this)
        estimated_time_lay.setOnClickListener(this)
        travel_mode_lay.setOnClickListener(this)
        cost_friend_lay.setOnClickListener(this)
        friend_notice_btn.setOnClickListener(this)
    }

    /**
     * Publishing branches on `flag`. An edit sends the update directly; a new invitation first
     * asks for free chances, and the answer continues in freeFrequencySuccess.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_publish -> {
                if (flag) {
                    uploadInvite()
                } else {
                    //免费机会
                    presenter.freeFrequency()
                }
            }
            R.id.needs_lay -> {
                //我的需求
                startActivityForResult<EditFriendNeedsActivity>(1549)
            }
            R.id.goal_lay -> {
                //我的目标
                startActivityForResult<EditFriendGoalActivity>(1459)
            }
            R.id.object_friend_lay -> {
                //对象
                ObjectDialog.Builder(this)
                        .setOnAllListener(object : ObjectDialog.OnAllListener {
                            override fun onClick(dialog: Dialog) {
                                object_friend_text.text = "不限"
                                dialog.dismiss()
                            }
                        })
                        .setOnBoyCheckListener(object : ObjectDialog.OnBoyCheckListener {
                            override fun onClick(dialog: Dialog) {
                                object_friend_text.text = "男"
                                dialog.dismiss()
                            }
                        })
                        .setOnGirlCheckListener(object : ObjectDialog.OnGirlCheckListener {
                            override fun onClick(dialog: Dialog) {
                                object_friend_text.text = "女"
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
            R.id.departure_friend_lay -> {
                //出发时间
                requestDepartureData()


            }
            R.id.estimated_time_lay -> {
                //预计时间
                requestEstimatedTime()

            }
            R.id.travel_mode_lay -> {
                // Travel mode and cost open the same screen with code 1889. Its single result
                // fills both way_friend_text and cost_friend_text.
                startActivityForResult<TravelAndCostActivity>(1889)
            }
            R.id.cost_friend_lay -> {
                startActivityForResult<TravelAndCostActivity>(1889)

            }
            R.id.friend_notice_btn -> {
                // The selected state is read back as isDissSexMessage when the invitation is sent.
                friend_notice_btn.isSelected = !(this.friend_notice_btn.isSelected)
            }
        }
    }

    /**
     * Builds the same fields as publishInvite, but it carries uploadBean.id and no currency, and
     * it calls friendUpdateInvitation. The answer arrives in friendUpdateInvitationSuccess.
     */
    private fun uploadInvite() {
        val params = InviteBean()
        params.id = uploadBean.id
        params.need = this.needs_text.text.toString()
        params.goal = this.goal_text.text.toString()
        params.objectSex = this.object_friend_text.text.toString()
        params.friStartTime = this.departure_friend_text.text.toString()
        params.friEndTime = this.estimated_time_text.text.toString()
        params.friMode = this.way_friend_text.text.toString()
        params.friCost = this.cost_friend_text.text.toString()
        params.isDissSexMessage = this.friend_notice_btn.isSelected
        params.remark = this.friend_edit.text.toString()
        params.imgIdArray = ""
        // Joins the ids with commas and no trailing separator. For example, ids a, b, c give
        // "a,b,c", and an empty list leaves "".
        PictureIds.forEach {
            if (TextUtils.isEmpty(params.imgIdArray)) {
                params.imgIdArray = it
            } else {
                params.imgIdArray = params.imgIdArray + "," + it
            }
        }
        // Sets isSpecificTime to true unless the text holds one of the four preset labels written
        // by the departure dialog. A date from dateTimePicker, or an empty field, contains none of
        // them, so both give true.
        if (!this.departure_friend_text.text.toString().contains("近期出发") &&
                !this.departure_friend_text.text.toString().contains("某个周末") &&
                !this.departure_friend_text.text.toString().contains("可商议") &&
                !this.departure_friend_text.text.toString().contains("说走就走")) {
            params.isSpecificTime = true
        } else {
            params.isSpecificTime = false
        }
        // Falls back to an empty token when none is stored.
        val tt_token = SharePrefHelper.getString("tt_token", "")
        presenter.friendUpdateInvitation(params, tt_token)
    }

    /**
     * Requests the departure-time dictionary by its code. The list is passed to
     * DepartureTimeDialog in requestDepartureTimeSuccess.
     */
    private fun requestDepartureData() {
        val params = TtRequestBody()
        params.DictCode = "InvitationTravelStartTimeCode"
        val tt_token = SharePrefHelper.getString("tt_token", "")
        presenter.requestDepartureTime(params, tt_token)

    }

    /**
     * Same pattern as requestDepartureData, but with the end-time dictionary code. The result is
     * handled in requestEstimatedTimeSuccess.
     */
    private fun requestEstimatedTime() {
        val params = TtRequestBody()
        params.DictCode = "InvitationTravelEndTimeCode"
        val tt_token = SharePrefHelper.getString("tt_token", "")
        presenter.requestEstimatedTime(params, tt_token)

    }
    /**
     * Picker results are recognised by resultCode alone and then also require the matching request
     * code. The form's child screens and the VIP screen instead need result and request codes to
     * be equal.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Clearing first means `images` holds only this batch. compressImage's size check
                // therefore compares against the new pictures, not against earlier ones.
                images.clear()
                val list = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                list.forEach {// 循环添加到images
                    images.add(it)
                }
                val files = arrayListOf<File>()
                images.forEach {
                    files.add(File(it.path))
                }
                compressImage(files)
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview's returned list replaces `images` outright. Whatever is in it is
                // then compressed and uploaded again as a new batch.
                images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                val files = arrayListOf<File>()
                images.forEach {
                    files.add(File(it.path))
                }
                compressImage(files)
            }
        } else if (resultCode == 1549 && requestCode == 1549) {
            this.needs_text.text = data?.getStringExtra("NEED")
        } else if (resultCode == 1459 && requestCode == 1459) {
            this.goal_text.text = data?.getStringExtra("GOAL");
        } else if (resultCode == 1889 && requestCode == 1889) {
            this.way_friend_text.text = data?.getStringExtra("TRAVEL_MODE")
            this.cost_friend_text.text = data?.getStringExtra("TRAVEL_COST")
        } else if (requestCode == 7980 && resultCode == 7980) {
            val params = TtRequestBody()
            params.outTradeNo = SharePrefHelper.getString("alipay_trade_no", "")
            // This is the return from CenterMemberActivity, launched with 7980 by the VIP prompt.
            // The stored trade number is queried, and the answer comes to
            // aliPayQueryOrderTaoSuccess.
            presenter.aliPayQueryOrderTao(params)
        }
    }

    @SuppressLint("CheckResult")
    private fun compressImage(files: ArrayList<File>) {

        // Luban compression runs on the io scheduler after observeOn, and results come back on the
        // main thread. Errors are logged, shown to the user and turned into an empty stream, so a
        // failed compression ends with no upload.
        Flowable
                .just(files)
                .observeOn(Schedulers.io())
                .map(object : Function<List<File>, List<File>> {
                    @Throws(IOException::class)
                    override fun apply(list: List<File>): List<File> {
                        return Luban.with(this@EditFriendActivity)
                                .setTargetDir(getPath())
                                .load(list)
                                .get()
                    }


                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        LogUtils.e(t?.message)
                        toast("图片压缩失败")
                    }
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(object : Consumer<List<File>> {
                    override fun accept(list: List<File>) {
                        // A fresh list per batch. Uploads index into this list, so a new batch
                        // restarts the chain from its own first file.
                        compressionImageList = arrayListOf()
                        list.forEach {
                            compressionImageList?.add(it)
                            LogUtils.e("压缩后图片路径1${compressionImageList?.size}")
                            LogUtils.e("压缩后图片路径${it.getAbsolutePath()}")

                        }
                        LogUtils.e("压缩后图片路径2${compressionImageList?.size}")

                        // Uploads start only when every picked image came back compressed. For 3
                        // picks and 3 files, file 0 is sent and mUploadImageSuccess sends the
                        // rest; for 3 picks and 2 files, nothing is uploaded.
                        if (compressionImageList?.size == images.size) {
                            picIndex = 0
                            uploadPic(compressionImageList!![picIndex])
                        }
                    }
                })


    }
    /**
     * Null until the first compression finishes. mUploadImageSuccess reads it with `!!`, so that
     * callback expects a batch to have been started here.
     */
    private var compressionImageList: ArrayList<File>? = null
    /**
     * Index into compressionImageList of the file currently being uploaded. It is reset to 0 per
     * batch and advanced only on success.
     */
    private var picIndex = 0
    /**
     * Hands one file to the presenter. With no network it only shows a toast, so the remaining
     * files of the batch are not sent unless a new pick starts over.
     */
    private fun uploadPic(file: File) {
        LogUtils.e("压缩后图片上传------->${file.name}")
        if (NetworkUtils.isConnected()) {
            presenter.mUploadImage(file);
        } else {
            toast(getString(R.string.net_not_connect))
        }

    }
    /**
     * Creates the dialog but shows it only while the activity is not finishing. The dialog is
     * returned in either case.
     */
    fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog? {
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names)
        if (!this@EditFriendActivity.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    /**
     * Handles two kinds of tap: the delete icon on a tile, and taps that land on the add tile.
     */
    override fun onItemClick(view: View?, viewName: ImagePickerAdapter.ViewName?, position: Int) {
        when (view?.id) {
            R.id.delete_img -> {
                // The same position is removed from the grid items, PictureIds and PictureUrl. For
                // example, deleting tile 1 of A, B, C drops B's id and URL and leaves A and C
                // aligned.
                removeImage = adapter.getImages() as ArrayList<ImageItem>
                removeImage.removeAt(position)
                PictureIds.removeAt(position)
                PictureUrl.removeAt(position)
                selImageList?.clear()
                selImageList?.addAll(removeImage)
                adapter.setImages(removeImage)
            }
            else -> {

                // The add tile offers camera or album. Both set selectLimit to 9 minus the current
                // count; for example, 6 pictures leave room for 3.
                if (position == IMAGE_ITEM_ADD) {//添加图片
                    val names = arrayListOf<String>()
                    names.add("拍照")
                    names.add("相册")
                    showDialog(object : SelectDialog.SelectDialogListener {
                        override fun onItemClick(adapterView: AdapterView<*>?, view: View?, which: Int, id: Long) {
                            when (which) {
                                0 -> {// 直接调起相机
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size//只能上传九张图片
                                    // Single mode plus the "TAKE" extra is used for the camera
                                    // entry; the album entry switches to multi mode.
                                    ImagePicker.getInstance().isMultiMode = false
                                    val intent = Intent(this@EditFriendActivity, ImageGridActivity::class.java)
                                    intent.putExtra("TAKE", true)
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                                1 -> {//打开多选

                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size//只能上传九张图片
                                    ImagePicker.getInstance().isMultiMode = true
                                    val intent = Intent(this@EditFriendActivity, ImageGridActivity::class.java)
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                            }
                        }
                    }, names)
                }
            }
        }
    }

    /**
     * Each success records the id and URL, then uploads the next file. For 3 files, successes at
     * index 0 and 1 move on, and the one at index 2 (size - 1) rebuilds the grid from every URL in
     * PictureUrl.
     */
    override fun mUploadImageSuccess(bean: UploadPictureBean) {
        PictureIds.add(bean.pictureId)
        PictureUrl.add(bean.pictureUrl)
        if (picIndex < compressionImageList!!.size - 1) {
            picIndex++;
            uploadPic(compressionImageList!![picIndex])
        } else {//完成上传
            selImageList?.clear()
            PictureUrl.forEach {
                val imgaItam = ImageItem()
                imgaItam.path = checkImgUrl(it)
                selImageList?.add(imgaItam)
            }

            runOnUiThread {
                adapter.setImages(selImageList)
            }


        }
    }
    override fun mUploadImageComplete() {
    }
    /**
     * `str` becomes the currency field: "" when a free chance remains, and "TaoTaoCoin" for a VIP
     * with no free chances. It has no id, so the server treats it as new; the answer comes to
     * friendInvitationSuccess.
     */
    private fun publishInvite(str: String) {
        val params = InviteBean()
        params.need = this.needs_text.text.toString()
        params.goal = this.goal_text.text.toString()
        params.currency = str
        params.objectSex = this.object_friend_text.text.toString()
        params.friStartTime = this.departure_friend_text.text.toString()
        params.friEndTime = this.estimated_time_text.text.toString()
        params.friMode = this.way_friend_text.text.toString()
        params.friCost = this.cost_friend_text.text.toString()
        params.isDissSexMessage = this.friend_notice_btn.isSelected
        params.remark = this.friend_edit.text.toString()
        params.imgIdArray = ""
        PictureIds.forEach {
            if (TextUtils.isEmpty(params.imgIdArray)) {
                params.imgIdArray = it
            } else {
                params.imgIdArray = params.imgIdArray + "," + it
            }
        }
        if (!this.departure_friend_text.text.toString().contains("近期出发") &&
                !this.departure_friend_text.text.toString().contains("某个周末") &&
                !this.departure_friend_text.text.toString().contains("可商议") &&
                !this.departure_friend_text.text.toString().contains("说走就走")) {
            params.isSpecificTime = true
        } else {
            params.isSpecificTime = false
        }
        val tt_token = SharePrefHelper.getString("tt_token", "")
        presenter.friendInvitation(params, tt_token)
    }


    /**
     * On success it asks for recent users, which leads into the push dialog. A failure message
     * containing "余额不足" opens the recharge prompt; any other failure is only toasted.
     */
    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            toast(bean.data?.message.toString())
            val tt_token = SharePrefHelper.getString("tt_token", "")
            presenter.latelyUser(tt_token)
        } else {
            if (bean.message.contains("余额不足")) {
                showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
            } else {
                toast(bean.message)
            }
        }
    }

    /**
     * 调用金额不足提示
     */
    private fun showMoneyTipDialog(submitText: String, title: String) {
        // The submit action is picked by substring. Text with "桃桃币" opens RechargeActivity, and
        // text with "VIP" opens CenterMemberActivity with 7980 so its return triggers the order
        // query. The two checks are independent.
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
     * An update ends the screen straight away, without the push step used for new invitations.
     */
    override fun friendUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            toast(bean.data?.message.toString())
            finish()
        } else {
            toast(bean.message.toString())
        }
    }

    /**
     * The server list is passed to the dialog. Each option still writes its own fixed label into
     * estimated_time_text, and cancel leaves the field unchanged.
     */
    override fun requestEstimatedTimeSuccess(bean: MutableList<DataBaseBean>) {
        EstimatedTimeDialog.Builder(this)
                .setData_2(bean)
                .setOnRecentListener(object : EstimatedTimeDialog.OnReturnDayListenerListener {
                    override fun onClick(dialog: Dialog) {
                        estimated_time_text.text = "当天往返"
                        dialog.dismiss()
                    }
                })
                .setOnOneDayListener(object : EstimatedTimeDialog.OnOneDayListener {
                    override fun onClick(dialog: Dialog) {
                        estimated_time_text.text = "一两天"
                        dialog.dismiss()
                    }
                })
                .setOnTwoDayListener(object : EstimatedTimeDialog.OnTwoDayListener {
                    override fun onClick(dialog: Dialog) {
                        estimated_time_text.text = "两三天"
                        dialog.dismiss()
                    }
                })
                .setOnThreeDayListener(object : EstimatedTimeDialog.OnThreeDayListener {
                    override fun onClick(dialog: Dialog) {
                        estimated_time_text.text = "三五天"
                        dialog.dismiss()
                    }
                })
                .setOnTenDayListener(object : EstimatedTimeDialog.OnTenDayListener {
                    override fun onClick(dialog: Dialog) {
                        estimated_time_text.text = "十天半个月"
                        dialog.dismiss()
                    }
                })
                .setOnGoBackListener(object : EstimatedTimeDialog.OnGoBackListener {
                    override fun onClick(dialog: Dialog) {
                        estimated_time_text.text = "还准备回来吗？"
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

    /**
     * 时间
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun dateTimePicker() {
        // Formats today as "yyyy-MM-dd", splits on "-" and parses the three parts. Leading zeros
        // drop, so a month of "03" becomes 3. Today becomes the earliest date the picker allows.
        val picker = DatePicker(this)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = Date(System.currentTimeMillis())
        val data = simpleDateFormat.format(date)
        val year = Integer.parseInt(data.split("-")[0])
        val month = Integer.parseInt(data.split("-")[1])
        val day = Integer.parseInt(data.split("-")[2])
        picker.setCanceledOnTouchOutside(true)
        picker.setTitleText("时间")
        picker.setUseWeight(true)
        picker.topPadding = ConvertUtils.toPx(this, 20f)
        picker.setRangeStart(year, month, day)
        // Fixed upper bound for the picker's range.
        picker.setRangeEnd(2111, 1, 11)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String?, month: String?, day: String?) {
                // The year-month-day text contains none of the preset labels, so publishing sends
                // it with isSpecificTime true.
                departure_friend_text.text = "$year-$month-$day"
            }
        })
        picker.show()

    }

    override fun requestExportObjectSuccess(beanArray: List<ExportObjectBean>) {

    }

    override fun requestExportObjectError(message: String?) {
    }

    override fun requestInviteTimeSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestTagSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun singUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun barUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun activityPublishError(message: String?) {
    }

    override fun requestSetting(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestSettingError(message: String?) {
    }

    override fun setError(message: String?, function: String) {
    }
    /**
     * False for a new invitation. initView sets it to true when opened for editing.
     */
    private var flag = false

    /**
     * More than zero free chances publishes with an empty currency. Otherwise a VIP publishes with
     * "TaoTaoCoin", and a non-VIP gets the VIP prompt.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        val free = bean.invitationFrequency;

        if (bean.invitationFrequency > 0) {
            publishInvite("")
        } else {
            // without user data nothing happens
            if (mMyUserBean?.isVIP != null) {
                if (mMyUserBean?.isVIP!!) {
                    publishInvite("TaoTaoCoin")
                } else {
                    showMoneyTipDialog("充值VIP", " 抱歉，此功能仅对VIP开放")
                }
            }

        }
    }

    override fun requestCostSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestTravelModeSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun requestTravelCostSuccess(bean: MutableList<DataBaseBean>) {
    }

    /**
     * Four options write preset labels, which uploadInvite and publishInvite treat as non-specific
     * times. The specific option opens dateTimePicker instead of writing a label.
     */
    override fun requestDepartureTimeSuccess(bean: MutableList<DataBaseBean>) {
        DepartureTimeDialog.Builder(this)
                .setData_2(bean)
                .setOnRecentListener(object : DepartureTimeDialog.OnRecentListener {
                    override fun onClick(dialog: Dialog) {
                        departure_friend_text.text = "近期出发"
                        dialog.dismiss()
                    }
                })
                .setOnWeekendListener(object : DepartureTimeDialog.OnWeekendListener {
                    override fun onClick(dialog: Dialog) {
                        departure_friend_text.text = "某个周末"
                        dialog.dismiss()
                    }
                })
                .setOnDiscussibleListener(object : DepartureTimeDialog.OnDiscussibleListener {
                    override fun onClick(dialog: Dialog) {
                        departure_friend_text.text = "可商议"
                        dialog.dismiss()
                    }
                })
                .setOnSpecificListener(object : DepartureTimeDialog.OnSpecificListener {
                    // dateTimePicker uses android.icu.text.SimpleDateFormat, which needs API level
                    // 24 (N). The annotation is repeated here for that reason.
                    @RequiresApi(Build.VERSION_CODES.N)
                    override fun onClick(dialog: Dialog) {
                        dateTimePicker()
                        dialog.dismiss()
                    }
                })
                .setOnGoListener(object : DepartureTimeDialog.OnGoListener {
                    override fun onClick(dialog: Dialog) {
                        departure_friend_text.text = "说走就走"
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


    override fun requestBalanceSuccess(bean: TaoTaoBean) {
    }

    /**
     * A null or empty list closes the screen at once. Otherwise the push dialog decides: cancel
     * closes the screen, and submit sends the push.
     */
    override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
        val datalist = bean.data
        if (!datalist.isNullOrEmpty()) {
            pushDialog = PushDialog.Builder(this).setData_2(datalist).setOnCancelListener(object : PushDialog.OnCancelListener {
                override fun onClick(dialog: Dialog) {
                    dialog.dismiss()
                    finish()
                }
            }).setOnSubmitListener(object : PushDialog.OnSubmitListener {
                override fun onClick(dialog: Dialog) {
                    val params = TtRequestBody()

                    // The user ids are read from the "ACTIVITY_PUSH" preference set and joined
                    // with commas. For example, ids x and y give "x,y".
                    val equest = SharePrefHelper.getStringSet("ACTIVITY_PUSH")
                    params.userIds = ""
                    equest.forEach {
                        if (params.userIds == "") {
                            params.userIds = it
                        } else {
                            params.userIds = params.userIds + "," + it
                        }

                    }
                    params.setType("Invitation")
                    val tt_token = SharePrefHelper.getString("tt_token", "")

                    presenter.latelyPush(params, tt_token)
                }
            }).create()
            pushDialog.show()
        } else {
            finish()
        }

    }

    /**
     * Only a successful push closes the dialog and the screen. On failure the message is shown and
     * the dialog stays open, so submit can be tried again.
     */
    override fun latelyPushSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            CustomToast.showToast(bean.data?.message.toString())
            pushDialog.dismiss()
            finish()
        } else {
            CustomToast.showToast(bean.message)
        }
    }

    /**
     * Receives the answer to the order query started in onActivityResult for code 7980.
     */
    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }
}
