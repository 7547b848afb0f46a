/*
 * Builds and sends a movie invitation form: values come from dialogs, child screens and a photo
 * grid, and chosen photos are compressed and then uploaded one by one. The START_FROM_UPDATE
 * preference picks the mode: in edit mode a saved DetailBean fills the form and sets flag, so the
 * publish button goes straight to uploadInvite. A new post first asks the presenter for the
 * free-use count, then runs through freeFrequencySuccess, publishInvite, movieInvitationSuccess
 * and latelyUserSuccess before the screen closes. Photo state is kept in parallel lists that must
 * stay index-aligned: PictureIds and PictureUrl hold server results, and selImageList and the
 * adapter hold what is shown.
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
import java.util.Date

import kotlinx.android.synthetic.main.activity_edit_movies.*
import kotlinx.android.synthetic.main.title_publish.*

import org.jetbrains.anko.internals.AnkoInternals

/**
 *类描述：电影邀请
 */
class EditMoviesActivity : BaseActivity(), View.OnClickListener,
        ActivityPublishContract.View, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Created in initView and used for every server request on this screen; the
     * ActivityPublishContract.View overrides below are its callbacks.
     */
    private lateinit var presenter: ActivityPublishPresenter
    /**
     * Detail text for the chosen place, sent as bournDesc by both uploadInvite and publishInvite.
     * It is loaded from the saved invitation or from the POINT_DETAIL_ADDRESS extra; a
     * general-address result leaves it unchanged.
     */
    var address: String = ""
    /**
     * In edit mode this holds the invitation being changed, and only its id is sent back by
     * uploadInvite. For a new post it stays a fresh DetailBean.
     */
    private var uploadBean = DetailBean()
    /**
     * The synthetic imports reach views by id in this layout and in title_publish, so any ids used
     * below must exist there.
     */
    override fun getContentView(): Int {
        return R.layout.activity_edit_movies
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = ActivityPublishPresenter(this)

        // Keeps the keyboard hidden when the screen opens, even though movies_edit is an editable
        // field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // The cached profile is read here so that freeFrequencySuccess can check isVIP when no
        // free posts remain. The non-null cast requires a PersonalInformationBean to be stored
        // under user_data.
        mMyUserBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean

        title_bar.setCenterTitle("电影")
        title_bar.setNavigationIcon(R.drawable.grey_back)

        //设置默认
        if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
            // Both toggles get the same background, chosen by the stored user_sex; 男 is used when
            // nothing is saved.
            movies_send.setBackgroundResource(R.drawable.invite_state_boy)
            movies_other.setBackgroundResource(R.drawable.invite_state_boy)
        } else {
            movies_send.setBackgroundResource(R.drawable.invite_state_girl)
            movies_other.setBackgroundResource(R.drawable.invite_state_girl)
        }

        //初始化图片选择
        initImagePicker()
        // Creates selImageList and the adapter. The edit-mode block below calls adapter.setImages,
        // so this call must come before it.
        initWidget()

        // Both branches add the same title_publish view to the title bar. tv_publish comes from
        // that layout's synthetics, so its text is changed only after the view is added, and only
        // in edit mode (to 修改).
        if (SharePrefHelper.getBoolean("START_FROM_UPDATE", false)) {
            val rightLayout = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(rightLayout)
            tv_publish.text = "修改"
        } else {
            val rightLayout = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(rightLayout)
        }

        //如果是修改数据
        if (SharePrefHelper.getBoolean("START_FROM_UPDATE", false)) {
            // The invitation to change is read back from preferences. flag stays true for the rest
            // of this screen's life, so every tap on tv_publish sends an edit.
            uploadBean = SharePrefHelper.getObject("UPDATE_INVITE") as DetailBean
            flag = true

            // A null bournDesc becomes an empty string, because toString on a null value would
            // store the text null in address.
            address = if (uploadBean.bournDesc != null) {
                uploadBean.bournDesc.toString()
            } else {
                ""
            }

            movies_text.text = uploadBean.moviesName
            address_movies_text.text = uploadBean.invitationLocation
            time_movies_text.text = uploadBean.invitationTime
            sex_movies_text.text = uploadBean.objectSex
            cost_movies_text.text = uploadBean.cost

            // These lines can only switch a toggle on, never off. A false flag therefore keeps the
            // state the layout gives the toggle. uploadInvite later reads isEnabled back into the
            // same two flags.
            if (uploadBean.isMePickUp) {
                movies_send.isEnabled = true
            }

            if (uploadBean.isBestfriend) {
                movies_other.isEnabled = true
            }

            // Rebuilds the photo state from the saved pictures. uploadImage, PictureUrl and
            // PictureIds get one entry per picture in the same order, so a delete at position N
            // removes matching entries from all of them. For example, two saved pictures give each
            // list two entries.
            for (bean in uploadBean.pictureUrls) {
                val item = ImageItem()
                item.path = checkImgUrl(bean.pictureUrl)
                uploadImage.add(item)

                PictureUrl.add(bean.pictureUrl)
                PictureIds.add(bean.pictureId)
            }
            // selImageList mirrors the shown images. Its size is what the picker subtracts from
            // maxImgCount to find the free slots.
            selImageList?.addAll(uploadImage)
            adapter.setImages(uploadImage)

            // Wraps the saved remark in an Editable, because assigning an EditText's text needs
            // one.
            movies_edit.text = Editable.Factory.getInstance().newEditable(uploadBean.remark)
        }
    }

    /**
     * 布局控件初始化
     */
    private fun initWidget() {
        // The adapter receives selImageList and maxImgCount, and the grid shows three images per
        // row.
        selImageList = ArrayList()
        adapter = ImagePickerAdapter(this, selImageList, maxImgCount)
        adapter.setOnItemClickListener(this)

        publish_image.layoutManager = GridLayoutManager(this, 3)
        publish_image.setHasFixedSize(true)
        publish_image.adapter = adapter
    }

    /**
     * 图片选择框配置
     */
    private fun initImagePicker() {
        // These settings go on the ImagePicker.getInstance() object. onItemClick adjusts
        // selectLimit and isMultiMode on that same object before each pick, so the limit set here
        // is only a starting value.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true                  //显示拍照按钮
        imagePicker.isCrop = false                        //允许裁剪（单选才有效）
        imagePicker.isSaveRectangle = true                //是否按矩形区域保存
        imagePicker.selectLimit = maxImgCount              //选中数量限制
        imagePicker.outPutX = 1000                        //保存文件的宽度。单位像素
        imagePicker.outPutY = 1000                        //保存文件的高度。单位像素
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 获取保存图片的目录
     */
    private fun getPath(): String {
        // Target directory for the compressed copies that Luban writes. mkdirs runs on every call
        // and its result is ignored, so a directory that already exists causes no problem.
        val path = Environment.getExternalStorageDirectory().toString() +
                "/Taotao/image/"
        File(path).mkdirs()
        return path
    }

    override fun initData() {

    }

    /**
     * Every form row shares this activity as its click listener; onClick tells them apart by view
     * id.
     */
    override fun initListener() {
        tv_publish.setOnClickListener(this)

        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        movies_send_lay.setOnClickListener(this)
        movies_other_lay.setOnClickListener(this)
        movies_lay.setOnClickListener(this)
        address_movies_lay.setOnClickListener(this)
        time_movies_lay.setOnClickListener(this)
        sex_movies_lay.setOnClickListener(this)
        cost_movies_lay.setOnClickListener(this)
    }

    /**
     * Three kinds of result arrive here. Picked photos come with RESULT_CODE_ITEMS and
     * REQUEST_CODE_SELECT. Previewed photos come with RESULT_CODE_BACK and REQUEST_CODE_PREVIEW.
     * Child screens opened from onClick answer with the same number as both request and result
     * code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // images is cleared first so that it holds only this pick; compressImage later
                // compares the compressed count against images.size.
                this.images.clear()
                val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                images.forEach { i ->
                    this.images.add(i)
                }
                val imgFiles = arrayListOf<File>()
                this.images.forEach { i ->
                    imgFiles.add(File(i.path))
                }
                compressImage(imgFiles)
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                // For the preview result, images is replaced by the returned list instead of being
                // cleared and refilled.
                this.images = images
                val imgFiles = arrayListOf<File>()
                this.images.forEach { i ->
                    imgFiles.add(File(i.path))
                }
                compressImage(imgFiles)
            }
        } else {
            // Each child screen is matched on request and result code together. 1549, 1339 and
            // 1449 are the codes passed to internalStartActivityForResult in onClick.
            if (resultCode == 1549 && requestCode == 1549) {
                movies_text.text = ""
                movies_text.text = data?.getStringExtra("MOVIES_NAME").toString()
            } else if (resultCode == 1339 && requestCode == 1339) {
                address_movies_text.text = data?.getStringExtra("GENERAL_ADDRESS")
            } else if (resultCode == 1449 && requestCode == 1449) {
                address_movies_text.text = data?.getStringExtra("POINT_ADDRESS")
                // The point-address screen returns two values: a short address shown in
                // address_movies_text and a detail string kept in address.
                address = data?.getStringExtra("POINT_DETAIL_ADDRESS").toString()
            } else if (requestCode == 7980 && resultCode == 7980) {
                // 7980 is the code used when showMoneyTipDialog opens CenterMemberActivity. On
                // return, the stored alipay_trade_no is sent to aliPayQueryOrderTao, whose
                // callback on this screen has an empty body.
                val bean = TtRequestBody()
                bean.outTradeNo = SharePrefHelper.getString("alipay_trade_no", "")
                presenter.aliPayQueryOrderTao(bean)
            }
        }
    }

    /**
     * Compresses off the main thread and handles the result on it. If any error occurs, the stream
     * logs it and completes empty, so no upload starts. Uploading starts only when the compressed
     * count equals images.size: three picked files must give three compressed files. Then picIndex
     * is reset to 0 and file 0 goes to uploadPic, and mUploadImageSuccess chains the rest.
     */
    @SuppressLint("CheckResult")
    private fun compressImage(files: ArrayList<File>) {
        // Flowable.just emits on the calling thread, so it is the observeOn(Schedulers.io()) below
        // that moves the Luban work off the main thread.
        Flowable.just(files)
                .observeOn(Schedulers.io())
                .map(object : Function<List<File>, List<File>> {
                    @Throws(IOException::class)
                    override fun apply(list: List<File>): List<File> {
                        return Luban.with(this@EditMoviesActivity)
                                .setTargetDir(getPath())
                                .load(list).get()
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(object : Consumer<Throwable> {
                    @SuppressLint("CheckResult")
                    override fun accept(t: Throwable?) {
                        LogUtils.e(t?.message)
                    }
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(object : Consumer<List<File>> {
                    override fun accept(list: List<File>) {
                        // compressionImageList is replaced rather than appended to, so only this
                        // batch is walked by picIndex. The pictures uploaded earlier remain in
                        // PictureIds and PictureUrl.
                        compressionImageList = ArrayList()
                        for (file in list) {
                            compressionImageList?.add(file) //添加图片路径进集合
                        }
                        if (compressionImageList != null && compressionImageList?.size == images.size) {
                            picIndex = 0
                            val uploadFile = compressionImageList!![picIndex]
                            uploadPic(uploadFile)
                        }
                    }
                })
    }

    /**
     * Uploads a single file. When offline it only shows a toast, and the chain then stops, because
     * the next file is sent only from mUploadImageSuccess.
     */
    private fun uploadPic(file: File) {
        LogUtils.e("压缩后图片上传------->" + file.name)
        if (NetworkUtils.isConnected()) {
            presenter.mUploadImage(file)
        } else {
            toast(getString(R.string.net_not_connect))
        }
    }

    /**
     * 拍照的弹出框
     */
    fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog? {
        // The dialog is returned even when it is not shown because the activity is finishing.
        val dialog = SelectDialog(this,
                R.style.transparentFrameWindowStyle,
                listener, names)
        if (!this.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    /**
     * Position value that onItemClick treats as a tap on the add-image tile.
     */
    val IMAGE_ITEM_ADD = -1
    /**
     * Holds the adapter's image list while a delete is being applied.
     */
    private var removeImage = ArrayList<ImageItem>()
    /**
     * Images rebuilt from the saved invitation in edit mode; they seed both selImageList and the
     * adapter.
     */
    private val uploadImage = ArrayList<ImageItem>()
    /**
     * The delete button removes index position from the adapter's list, PictureIds and PictureUrl
     * together, which works only while the three stay aligned. Any other click at IMAGE_ITEM_ADD
     * opens a chooser with 拍照 and 相册.
     */
    override fun onItemClick(view: View?, viewName: ImagePickerAdapter.ViewName?, position: Int) {
        when (view?.id) {
            R.id.delete_img -> {
                removeImage = adapter.getImages() as ArrayList<ImageItem>
                removeImage.removeAt(position)
                PictureIds.removeAt(position)
                PictureUrl.removeAt(position)

                if (removeImage != null) {
                    // selImageList is refilled from the shortened list, so the next pick gets one
                    // more free slot.
                    selImageList?.clear()
                    selImageList?.addAll(removeImage)
                    adapter.setImages(removeImage)
                }
            }
            else -> {
                //添加图片
                if (position == IMAGE_ITEM_ADD) {
                    val names: MutableList<String> = ArrayList()
                    names.add("拍照")
                    names.add("相册")

                    showDialog(object : SelectDialog.SelectDialogListener {
                        override fun onItemClick(parent: AdapterView<*>?,
                                view: View?, position: Int, id: Long) {
                            // This position is the chosen row of the chooser dialog and shadows
                            // the grid position of the outer method.
                            when (position) {
                                // Camera row: selectLimit becomes the number of free slots (with
                                // maxImgCount 9 and 4 images shown, 5 remain), single mode is set,
                                // and EXTRAS_TAKE_PICKERS asks the grid screen to open the camera
                                // directly.
                                0 -> {
                                    //单选
                                    ImagePicker.getInstance().selectLimit = maxImgCount -
                                            selImageList!!.size
                                    ImagePicker.getInstance().isMultiMode = false
                                    val intent = Intent(this@EditMoviesActivity,
                                            ImageGridActivity::class.java)
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS,
                                            true) // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                                // Album row: the same free-slot limit applies, but multi-select is
                                // turned on so several images can come back in one result.
                                1 -> {
                                    //多选
                                    ImagePicker.getInstance().selectLimit = maxImgCount -
                                            selImageList!!.size
                                    ImagePicker.getInstance().isMultiMode = true
                                    val intent = Intent(
                                            this@EditMoviesActivity,
                                            ImageGridActivity::class.java)
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                                else -> {
                                }
                            }
                        }
                    }, names)
                }
            }
        }
    }

    //添加图片标志
    val REQUEST_CODE_SELECT = 100

    //预览图片标志
    val REQUEST_CODE_PREVIEW = 101

    /**
     * Server ids and URLs of uploaded pictures, kept in display order. They grow in
     * mUploadImageSuccess and shrink on delete; PictureIds is joined into imgIdArray when the form
     * is sent.
     */
    var PictureIds = ArrayList<String>()
    var PictureUrl = ArrayList<String>()

    /**
     * Set in initWidget; setImages on it is how the grid is refreshed after load, delete or
     * upload.
     */
    private lateinit var adapter: ImagePickerAdapter

    /**
     * True only in edit mode; onClick uses it to send tv_publish taps to uploadInvite.
     */
    private var flag = false

    //当前需要上传的图片index
    private var picIndex = 0

    //当前最大可选图片数
    private var maxImgCount = 9

    /**
     * Compressed files of the latest pick. It is null until compressImage delivers, and
     * mUploadImageSuccess reads it with a non-null assertion.
     */
    private var compressionImageList: ArrayList<File>? = null

    /**
     * The latest pick from ImagePicker, as paths of the uncompressed files.
     */
    var images = ArrayList<ImageItem>()

    /**
     * Images the grid shows. It is created in initWidget and rebuilt from PictureUrl once an
     * upload chain ends.
     */
    private var selImageList: ArrayList<ImageItem>? = null
    private var mMyUserBean: PersonalInformationBean? = null

    /**
     * A tap on tv_publish sends an edit directly, or for a new post calls presenter.freeFrequency,
     * whose answer is handled in freeFrequencySuccess.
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
            // Each toggle keeps its choice in isEnabled, flipped on every tap of its surrounding
            // row; both send methods read it back.
            R.id.movies_other_lay -> {
                movies_other.isEnabled = !movies_other.isEnabled
            }
            R.id.movies_send_lay -> {
                movies_send.isEnabled = !movies_send.isEnabled
            }
            R.id.movies_lay -> {
                // Opens the title picker with 1549; onActivityResult reads MOVIES_NAME from the
                // result.
                AnkoInternals.internalStartActivityForResult(this, EditMoviesThemeActivity::class.java, 1549, arrayOf())
            }
            R.id.address_movies_lay -> {
                // The general option opens a screen with 1339. The point option first needs a
                // stored longitude; it writes ADDRESS_SPECIFIC_CODE to preferences and then opens
                // with 1449.
                val addressDialog = AddressDialog.Builder(this)
                        .setOnGeneralListener(object : AddressDialog.OnGeneralListener {
                            override fun onClick(dialog: Dialog) {
                                AnkoInternals.internalStartActivityForResult(this@EditMoviesActivity, EditGeneralAddressActivity::class.java, 1339, arrayOf())
                                dialog.dismiss()
                            }
                        }).setOnPointListener(object : AddressDialog.OnPointListener {
                            override fun onClick(dialog: Dialog) {
                                // An empty location_longitude only shows the 请打开GPS toast, and the
                                // dialog is dismissed in both cases.
                                if (TextUtils.isEmpty(SharePrefHelper.getString("location_longitude"))) {
                                    toast("请打开GPS")
                                } else {
                                    SharePrefHelper.put("ADDRESS_SPECIFIC_CODE", "080601")
                                    AnkoInternals.internalStartActivityForResult(this@EditMoviesActivity, SpecificAddressActivity::class.java, 1449, arrayOf())
                                }
                                dialog.dismiss()
                            }
                        }).setOnCancelListener(object : AddressDialog.OnCancelListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }

                        }).create()
                addressDialog.show()
            }
            R.id.time_movies_lay -> {
                // Only starts the fetch for time options; the dialog opens in
                // requestInviteTimeSuccess once they arrive.
                requestTime()
            }
            R.id.sex_movies_lay -> {
                // Sets the label to 不限, 男 or 女; that text is sent unchanged as objectSex.
                val objectDialog = ObjectDialog.Builder(this)
                        .setOnAllListener(object : ObjectDialog.OnAllListener {
                            override fun onClick(dialog: Dialog) {
                                sex_movies_text.text = "不限"
                                dialog.dismiss()
                            }

                        }).setOnBoyCheckListener(object : ObjectDialog.OnBoyCheckListener {
                            override fun onClick(dialog: Dialog) {
                                sex_movies_text.text = "男"
                                dialog.dismiss()
                            }

                        }).setOnGirlCheckListener(object : ObjectDialog.OnGirlCheckListener {
                            override fun onClick(dialog: Dialog) {
                                sex_movies_text.text = "女"
                                dialog.dismiss()
                            }

                        }).setOnCancelListener(object : ObjectDialog.OnCancelListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }

                        }).create()
                objectDialog.show()
            }
            R.id.cost_movies_lay -> {
                // Only starts the fetch for cost options; the choice is made in the dialog that
                // requestCostSuccess opens.
                requestCost()
            }
        }
    }

    /**
     * Builds the edit request from what the views show now. Unlike publishInvite, it carries id
     * from uploadBean and sets no currency, and its result goes to movieUpdateInvitationSuccess.
     */
    private fun uploadInvite() {
        val uploadShow = InviteBean()
        uploadShow.id = uploadBean.id
        uploadShow.bournDesc = address
        uploadShow.moviesName = movies_text.text.toString()
        uploadShow.bourn = address_movies_text.text.toString()
        uploadShow.moviesCost = cost_movies_text.text.toString()
        uploadShow.moviesTime = time_movies_text.text.toString()
        uploadShow.objectSex = sex_movies_text.text.toString()
        if (movies_send.isEnabled) {
            uploadShow.isMePickUp = true
        } else {
            uploadShow.isMePickUp = false
        }
        if (movies_other.isEnabled) {
            uploadShow.isBestFriend = true
        } else {
            uploadShow.isBestFriend = false
        }
        uploadShow.remark = movies_edit.text.toString()
        // imgIdArray starts empty and collects the ids joined by commas: ids a, b and c give
        // a,b,c, and no pictures leave it empty.
        uploadShow.imgIdArray = ""
        for (item in PictureIds) {
            if (TextUtils.isEmpty(uploadShow.imgIdArray)) {
                uploadShow.imgIdArray = item
            } else {
                uploadShow.imgIdArray = uploadShow.imgIdArray + "," + item
            }
        }
        // isSpecificTime is false when the time label contains 不限时间 or 平常周末. It is true for a
        // picked date or any other text, including an empty label.
        var boo = true
        if (time_movies_text.text.toString().contains("不限时间")) {
            boo = false
        }
        if (time_movies_text.text.toString().contains("平常周末")) {
            boo = false
        }
        uploadShow.isSpecificTime = boo

        val token = SharePrefHelper.getString("tt_token", "")
        presenter.movieUpdateInvitation(uploadShow, token)
    }

    private fun requestCost() {
        // Each request sends a dictionary code that selects its option list; the cost result
        // arrives in requestCostSuccess.
        val bean = TtRequestBody()
        bean.DictCode = "InvitationFoodCostCode"

        val token = SharePrefHelper.getString("tt_token", "")
        presenter.requestCost(bean, token)
    }

    private fun requestTime() {
        // Same request pattern with the time code; the result arrives in requestInviteTimeSuccess.
        val bean = TtRequestBody()
        bean.DictCode = "InvitationFoodTimeCode"

        val token = SharePrefHelper.getString("tt_token", "")
        presenter.requestTime(bean, token)
    }

    /**
     * The two fixed options write their labels directly. The date option opens dateTimePicker,
     * which is limited to API 24 because it uses android.icu SimpleDateFormat.
     */
    override fun requestInviteTimeSuccess(bean: MutableList<DataBaseBean>) {
        val timeDialog = TimeDialog.Builder(this)
                .setData_2(bean)
                .setOnAllTimeListener(object : TimeDialog.OnAllTimeListener {
                    override fun onClick(dialog: Dialog) {
                        time_movies_text.text = "不限时间"
                        dialog.dismiss()
                    }
                })
                .setOnWeekendTimeListener(object : TimeDialog.OnWeekendTimeListener {
                    override fun onClick(dialog: Dialog) {
                        time_movies_text.text = "平常周末"
                        dialog.dismiss()
                    }
                })
                .setOnDateListener(object : TimeDialog.OnDateListener {
                    @RequiresApi(Build.VERSION_CODES.N)
                    override fun onClick(dialog: Dialog) {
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
        timeDialog.show()
    }

    /**
     * Decides how a new post is paid for. With invitationFrequency above 0 it posts with an empty
     * currency. With 0 left, a VIP posts with TaoTaoCoin and a non-VIP gets the VIP prompt; if
     * isVIP is null, nothing happens.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        if (bean.invitationFrequency > 0) {
            publishInvite("")
        } else {
            if (mMyUserBean?.isVIP != null) {
                if (mMyUserBean?.isVIP!!) {
                    publishInvite("TaoTaoCoin")
                } else {
                    showMoneyTipDialog("充值VIP", " 抱歉，此功能仅对VIP开放")
                }
            }
        }
    }

    /**
     * Runs after a successful new post. Null data closes the screen at once. Otherwise the push
     * dialog lists recent users: cancel closes the screen, and submit sends latelyPush while the
     * dialog stays open until latelyPushSuccess.
     */
    override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
        if (bean.data != null) {
            pushDialog = PushDialog.Builder(this).setData_2(bean.data!!)
                    .setOnCancelListener(object : PushDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                            finish()
                        }
                    }).setOnSubmitListener(object : PushDialog.OnSubmitListener {
                        override fun onClick(dialog: Dialog) {
                            val bean = TtRequestBody()
                            // The selected user ids are read from the ACTIVITY_PUSH preference set
                            // and joined by commas: a set with x and y gives x,y.
                            val set = SharePrefHelper.getStringSet("ACTIVITY_PUSH")
                            bean.userIds = ""
                            set.forEach { i ->
                                if (bean.userIds.equals("")) {
                                    bean.userIds = i
                                } else {
                                    bean.userIds = bean.userIds + "," + i
                                }
                            }
                            //发送接口
                            bean.type = "Invitation"

                            val token = SharePrefHelper.getString("tt_token", "")
                            presenter.latelyPush(bean, token)
                        }
                    }).create()
            pushDialog.show()
        } else {
            finish()
        }
    }

    /**
     * Only a successful push dismisses the dialog and closes the screen; a failure shows the
     * message and leaves the dialog open.
     */
    override fun latelyPushSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success!!) {
            toast(bean.data?.message.toString())
            pushDialog.dismiss()
            finish()
        } else {
            toast(bean.message)
        }
    }

    /**
     * Assigned in latelyUserSuccess. As a lateinit, reading it before that assignment throws.
     */
    lateinit var pushDialog: PushDialog

    /**
     * Today's date is formatted as yyyy-MM-dd and split on the dashes into year, month and day
     * integers, so the earliest pickable day is today. The picked parts are shown as
     * year-month-day.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun dateTimePicker() {
        val picker = DatePicker(this)
        val date = Date(System.currentTimeMillis())
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val dateTime = simpleDateFormat.format(date).toString()
        //年
        val year: Int = dateTime.split("-").get(0).toInt()
        //月
        val month: Int = dateTime.split("-").get(1).toInt()
        //日
        val day: Int = dateTime.split("-").get(2).toInt()
        picker.setCanceledOnTouchOutside(true)
        picker.setTitleText("时间")
        picker.setUseWeight(true)
        picker.setTopPadding(ConvertUtils.toPx(this, 20f))
        picker.setRangeStart(year, month, day);//起始日期
        picker.setRangeEnd(2111, 1, 11);//结束日期

        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(s1: String?, s2: String?, s3: String?) {
                time_movies_text.text = "$s1-$s2-$s3"
            }
        })
        picker.show()
    }

    /**
     * Records the returned id and URL, then uploads the next file while picIndex is below the last
     * index. With 3 files, the successes at picIndex 0 and 1 send files 1 and 2, and the third
     * success rebuilds the grid from every PictureUrl entry, older pictures included.
     */
    override fun mUploadImageSuccess(bean: UploadPictureBean) {
        PictureIds.add(bean.pictureId)
        PictureUrl.add(bean.pictureUrl)

        if (picIndex < compressionImageList!!.size - 1) {
            picIndex++
            val uploadFile = compressionImageList!![picIndex]
            uploadPic(uploadFile)
        } else {
            selImageList?.clear()
            for (str in PictureUrl) {
                val item = ImageItem()
                item.path = checkImgUrl(str)
                selImageList?.add(item)
            }

            // setImages goes through runOnUiThread. ImagesRun reads selImageList at the moment it
            // runs.
            runOnUiThread(ImagesRun())
        }
    }

    /**
     * Builds a new invitation from the same fields as uploadInvite but with no id. currency comes
     * from freeFrequencySuccess: empty for a free post, TaoTaoCoin for a paid one.
     */
    private fun publishInvite(str: String) {
        val uploadShow = InviteBean()
        uploadShow.bournDesc = address
        uploadShow.moviesName = movies_text.text.toString()
        uploadShow.bourn = address_movies_text.text.toString()
        uploadShow.moviesTime = time_movies_text.text.toString()
        uploadShow.currency = str
        uploadShow.moviesCost = cost_movies_text.text.toString()
        uploadShow.objectSex = sex_movies_text.text.toString()
        if (movies_send.isEnabled) {
            uploadShow.isMePickUp = true
        } else {
            uploadShow.isMePickUp = false
        }
        if (movies_other.isEnabled) {
            uploadShow.isBestFriend = true
        } else {
            uploadShow.isBestFriend = false
        }
        uploadShow.remark = movies_edit.text.toString()
        uploadShow.imgIdArray = ""
        for (item in PictureIds) {
            if (TextUtils.isEmpty(uploadShow.imgIdArray)) {
                uploadShow.imgIdArray = item
            } else {
                uploadShow.imgIdArray = uploadShow.imgIdArray + "," + item
            }
        }
        var boo = true
        if (time_movies_text.text.toString().contains("不限时间")) {
            boo = false
        }
        if (time_movies_text.text.toString().contains("平常周末")) {
            boo = false
        }
        uploadShow.isSpecificTime = boo

        val token = SharePrefHelper.getString("tt_token", "")
        presenter.movieInvitation(uploadShow, token)
    }


    /**
     * A failed upload stops the chain. The grid is rebuilt from PictureUrl, so it shows only the
     * pictures that reached the server.
     */
    override fun mUploadImageError(msg: String?) {
        selImageList?.clear()
        for (str in PictureUrl) {
            val item = ImageItem()
            item.path = checkImgUrl(str)
            selImageList?.add(item)
        }
        runOnUiThread(ImagesRun())
    }

    /**
     * A successful post goes on to presenter.latelyUser for the push step. A failure whose message
     * contains 余额不足 opens the recharge prompt; any other failure just shows its message.
     */
    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success!!) {
            toast(bean.data?.message.toString())
            val token = SharePrefHelper.getString("tt_token", "")
            presenter.latelyUser(token)
        } else {
            if (bean.message.contains("余额不足")) {
                showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
            } else {
                toast(bean.message)
            }
        }
    }

    /**
     * 通用充值提示
     */
    private fun showMoneyTipDialog(submitText: String, title: String) {
        val tipDialog = MoneyTipDialog.Builder(this).setSubmitTitle(submitText).setTvTitle(title)
                .setOnCancelListener(object : MoneyTipDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener {
                    override fun onClick(dialog: Dialog) {
                        if (submitText.contains("桃桃币")) {
                            AnkoInternals.internalStartActivity(this@EditMoviesActivity, RechargeActivity::class.java, arrayOf())
                        }
                        if (submitText.contains("VIP")) {
                            AnkoInternals.internalStartActivityForResult(this@EditMoviesActivity, CenterMemberActivity::class.java, 7980, arrayOf())
                        }
                        dialog.dismiss()
                    }
                }).create()
        tipDialog.show()
    }

    /**
     * Edit result. Success closes the screen directly, without the push step that follows a new
     * post.
     */
    override fun movieUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success!!) {
            toast(bean.data?.message.toString())
            finish()
        } else {
            toast(bean.message)
        }
    }

    /**
     * Writes the chosen itemvalue into cost_movies_text, which both send methods read as
     * moviesCost.
     */
    override fun requestCostSuccess(bean: MutableList<DataBaseBean>) {
        val costDialog = CostDialog.Builder(this)
                .setData_2(bean)
                .setOnMyCostListener(object : CostDialog.OnMyCostListener {
                    override fun onClick(dialog: Dialog, bean: DataBaseBean) {
                        cost_movies_text.text = bean.itemvalue
                        dialog.dismiss()
                    }

                })
                .setOnCancelListener(object : CostDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }

                }).create()
        costDialog.show()
    }

    /**
     * Declared inner so that it can reach adapter and selImageList when it runs.
     */
    private inner class ImagesRun : Runnable {
        override fun run() {
            adapter.setImages(selImageList)
        }
    }


    /**
     * The contract's remaining callbacks have empty bodies on this screen, so errors reported
     * through setError or activityPublishError show no message.
     */
    override fun setError(msg: String?, functionName: String) {

    }

    override fun activityPublishError(message: String?) {

    }

    override fun requestEstimatedTimeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestDepartureTimeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestTravelModeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestTravelCostSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun gameUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun motionUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun travelUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun barUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun businessUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun singUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun cameraUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun friendUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun otherUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    /**
     * Empty body, so the order query made after CenterMemberActivity returns changes nothing here,
     * and mMyUserBean is not reloaded.
     */
    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {

    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun foodUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun requestSetting(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestTagSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestExportObjectSuccess(beanArray: List<ExportObjectBean>) {

    }

    override fun requestExportObjectError(message: String?) {

    }

    override fun requestSettingError(msg: String?) {
    }

    override fun requestBalanceSuccess(bean: TaoTaoBean) {
    }


    /**
     * Empty body; the next upload is started only from mUploadImageSuccess.
     */
    override fun mUploadImageComplete() {
    }

}
