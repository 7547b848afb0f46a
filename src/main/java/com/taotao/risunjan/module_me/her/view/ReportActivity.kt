/*
 * Runs a report screen: reasons come from a dictionary request, tapped reasons are joined into
 * ed_report, an optional picture is picked, and the report is sent. SettingPresenter loads the
 * reason list and sends the report, while MyInformationPresenter uploads pictures. With no picture
 * the report goes out at once. Otherwise the files are compressed off the main thread and uploaded
 * one at a time, each upload callback starting the next, and the report is sent once the last
 * picture id arrives. images, selImageList, compressionImageList, PictureIds and picIndex carry
 * state between these steps and are compared by size to decide when to move on.
 */
package com.taotao.risunjan.module_me.her.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.taotao.risunjan.module_me.me.presenter.MyInformationContract
import com.taotao.risunjan.module_me.me.presenter.MyInformationPresenter
import com.taotao.risunjan.module_me.setting.model.MySettingBean
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.presenter.SettingContract
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.taotao.risunjan.module_me.widget.ImagePickerAdapter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.luban.Luban
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.ConstellationBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.SelectDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_report.*
import kotlinx.android.synthetic.main.view_right_submit.*

class ReportActivity : BaseActivity<SettingPresenter>(), View.OnClickListener, TextWatcher,
    SettingContract.View, MyInformationContract.View,
    ImagePickerAdapter.OnRecyclerViewItemClickListener {


    // Scratch list used when a picture is deleted; it holds the adapter's current images minus the
    // removed one before being copied into selImageList.
    private var removeImage: ArrayList<ImageItem> = ArrayList()
    // Pictures the user has picked, in pick order. Its size decides whether submit sends text
    // only, and it is the count that compressed files and uploaded ids must reach before anything
    // is uploaded or sent.
    var images = ArrayList<ImageItem>()
    // Comma-joined names of the selected reason cells, mirrored into ed_report on every tap and
    // reset to empty when the clear icon is tapped.
    private var reasons = ""

    private lateinit var mAdapter: ReportAdapter
    private lateinit var presenter: SettingPresenter
    private lateinit var mypresenter: MyInformationPresenter
    // Compressed copies of images, rebuilt on each submit and walked by picIndex during upload.
    private var compressionImageList: ArrayList<File>? = null
    private lateinit var adapter: ImagePickerAdapter
    val IMAGE_ITEM_ADD = -1
    // Copy of images handed to ImagePickerAdapter; it is cleared and refilled from images after
    // every pick or delete so the grid matches.
    private var selImageList: ArrayList<ImageItem>? = null
    // Also sets the picker's limit, which is computed as maxImgCount minus the pictures already
    // shown, e.g. 1 - 0 = 1 for the first pick.
    private val maxImgCount = 1                               //允许选择图片最大数
    val REQUEST_CODE_SELECT = 100
    // Ids returned by the upload callback, appended in upload order; cleared before each new
    // upload run.
    var PictureIds: ArrayList<String> = ArrayList()
    // Index into compressionImageList of the file whose upload is in flight.
    private var picIndex = 0


    override fun getContentView(): Int {
        return R.layout.activity_report
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(title_bar)
            .init()
        // Both presenters and both adapters are created before requestData, because the dictionary
        // callback writes into the lateinit mAdapter.
        presenter = SettingPresenter(this)
        mypresenter = MyInformationPresenter(this)
        title_bar.setCenterTitle("举报")
        title_bar.setCenterTitleColor(Color.BLACK)
        title_bar.setNavigationIcon(R.drawable.grey_back)
        val inflate: View = LayoutInflater.from(this)
            .inflate(R.layout.view_right_submit, null)
        title_bar.addRightView(inflate)
        // Reason cells are laid out three to a row.
        report_list.layoutManager = GridLayoutManager(this, 3)
        initAdapter()
        initRefreshLayout()
        initImagePicker()
        initWidget()
        requestData()//获取列表
    }

    private fun initAdapter() {
        mAdapter = ReportAdapter()
        report_list.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val data = adapter.getItem(i) as DataBaseBean
                view.isSelected = !view.isSelected
                // reasons is a comma-joined list in tap order, e.g. tapping "A" then "B" gives
                // "A,B". Tapping a selected reason again removes it from the list.
                if (!view.isSelected) {
                    // Removing by name drops every entry equal to the tapped name. On an empty
                    // string, split yields one empty entry, which survives the filter and joins
                    // back to an empty string.
                    reasons = reasons.split(",").filter { it != data.itemname }.joinToString(",")
                } else if (reasons == "") {
                    reasons = data.itemname
                } else {
                    reasons += "," + data.itemname
                }
                // Setting the text fires onTextChanged, so the clear icon is shown after every
                // tap.
                val toEditable: Editable? = Editable.Factory.getInstance().newEditable(reasons)
                ed_report.text = toEditable
            }
        })
    }

    fun requestData() {
        val requestBody = TtRequestBody()
        // Reasons are fetched as the dictionary entries under this code; the session token comes
        // from shared preferences, with an empty string if none is stored.
        requestBody.dictCode = "ReasonForReport"
        presenter.postSeachDict(
            requestBody,
            SharePrefHelper.getString(
                "tt_token", ""
            )
        )
    }

    private fun initWidget() {
        selImageList = ArrayList()
        adapter = ImagePickerAdapter(this, selImageList, maxImgCount)
        adapter.setOnItemClickListener(this)
        publish_image.layoutManager = GridLayoutManager(this, 3)
        publish_image.setHasFixedSize(true)
        publish_image.adapter = adapter
    }

    // Builds the folder under external storage where compressed pictures are written and creates
    // it if needed; the mkdirs result is not checked, so the path is returned either way.
    private fun getPath(): String {
        val path =
            Environment.getExternalStorageDirectory()
                .toString() + "/Taotao/image/"
        val file = File(path)
        file.mkdirs()
        return path
    }

    private fun initImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader() //设置图片加载器
        imagePicker.isShowCamera = true //显示拍照按钮
        imagePicker.isCrop = false //允许裁剪（单选才有效）
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        // This limit of 9 is overwritten before each picker launch by maxImgCount minus the
        // pictures already shown.
        imagePicker.selectLimit = 9    //选中数量限制
        imagePicker.outPutX = 1000 //保存文件的宽度。单位像素
        imagePicker.outPutY = 1000 //保存文件的高度。单位像素
    }

    //选择图片来源对话框
    private fun showDialog(
        listener: SelectDialog.SelectDialogListener,
        names: MutableList<String>
    ): SelectDialog {
        val dialog =
            SelectDialog(
                this,
                com.taotao.risunjan.module_login.R.style.transparentFrameWindowStyle,
                listener,
                names
            )
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!this.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    //压缩图片
    @SuppressLint("CheckResult")
    private fun compressImage(files: ArrayList<File>) {
        // Luban compression runs on an io thread, and the result is delivered back on the main
        // thread, where views and fields are touched.
        Flowable.just(files)
            .observeOn(Schedulers.io())
            .map(Function<List<File?>?, List<File>> { list ->
                Luban.with(this)
                    .setTargetDir(getPath())
                    .load(list)
                    .get()
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                LogUtils.e(throwable?.message)
                // After the toast, onErrorResumeNext swaps in an empty stream, so subscribe never
                // runs on failure: no upload starts and no report is sent.
                Toast.makeText(this, "图片压缩失败", Toast.LENGTH_SHORT).show()
            }
            .onErrorResumeNext(Flowable.empty<List<File>>())
            .subscribe { list ->
                compressionImageList =
                    ArrayList()
                for (file in list) {
                    compressionImageList?.add(file)
                    LogUtils.e("压缩后图片路径1" + compressionImageList?.size)
                    LogUtils.e("压缩后图片路径" + file.absolutePath)
                }
                LogUtils.e("压缩后图片路径2" + compressionImageList?.size)
                // Uploading starts only when every picked picture produced a compressed file. With
                // 2 picked and 2 compressed, it resets the id list and sends file 0. If the counts
                // differ, nothing further happens.
                if (compressionImageList?.size == images.size) {
                    PictureIds.clear()
                    picIndex = 0
                    uploadPic(
                        compressionImageList?.get(
                            picIndex
                        )!!
                    )
                }
            }
    }

    private fun uploadPic(file: File) {
        LogUtils.e("压缩后图片上传------->" + file.name)
        // When offline, only a toast is shown. No upload callback follows, so the sequential chain
        // stops at this file.
        if (NetworkUtils.isConnected()) {
            mypresenter.uploadImageView(file)
        } else {
            Toast.makeText(
                this,
                getString(R.string.net_not_connect), Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                val images_ =
                    data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>

                //把选中的图片放进列表中
                for (images in images_){
                    // The loop variable shadows the field, so this.images is needed to reach the
                    // list; after the loop, images again means the field.
                    images.let {  this.images.add(it) }
                }
                LogUtils.e("选中的图片有---------->${Gson().toJson(images)}")

                selImageList?.clear()
                selImageList?.addAll(images)
                adapter.setImages(selImageList)
            }
        } else if (resultCode == 1005) {
            //删除图片返回
            if (data != null && requestCode == 1003) {
                // This branch replaces images wholesale with the list sent back under
                // "extra_image_items" for request code 1003, then refreshes the grid from it.
                images =
                    data.getSerializableExtra("extra_image_items") as ArrayList<ImageItem>
                selImageList?.clear()
                //重新添加所有数据
                selImageList?.addAll(images)
                adapter.setImages(selImageList)
            }
        }
    }

    override fun initListener() {
        title_bar.setNavigationOnClickListener { finish()}
        tv_submit.setOnClickListener {
            startPublish()
        }
        //设置EditText的点击事件
        ed_report.setOnTouchListener(View.OnTouchListener { v, event ->
            val textInfo: Drawable? =
                ed_report.compoundDrawables[2] //2对应DrawableRight
            if (textInfo != null) {
                // Only the finger-up event is checked. Returning false lets the EditText still
                // handle the touch normally.
                if (event.action != MotionEvent.ACTION_UP) return@OnTouchListener false
                // The tap counts as hitting the right-hand icon when it lands within the icon's
                // width of the right padding. With width 600, padding 20 and an icon 40 wide, any
                // x above 540 qualifies.
                if (event.x > ed_report.width
                    - ed_report.paddingRight
                    - textInfo.intrinsicWidth
                ) {
                    //清除文本信息
                    ed_report.setText("")
                    // Hiding the icon must come after setText, because clearing the text fires
                    // onTextChanged, which shows the icon again.
                    reasons = ""
                    //将清除图标隐藏起来
                    setClearIconVisible(false)
                }
            }
            false
        })
        //对文本输入框进行监听
        ed_report.addTextChangedListener(this)
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    fun setClearIconVisible(visible: Boolean) {
        // The right-hand drawable set here is the same one the touch listener reads through
        // compoundDrawables[2] to find the clear area.
        if (visible) ed_report.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.close_icon,
            0
        ) else ed_report.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    // With this left empty, a failed request shows nothing here, and a failed upload does not
    // advance the upload chain.
    override fun setError(message: String?, function: String) {

    }

    override fun initData() {

    }

    /*
    * 获取数据字典 成功回调
    * */
    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
        // The grid's data is replaced: it is cleared first, and new entries are added only when
        // the list is non-empty.
        mAdapter.data.clear()
        if (!bean.isNullOrEmpty()) {
            mAdapter.addData(bean)
        }
    }

    override fun onClick(v: View?) {
    }

    private fun initRefreshLayout() {

    }
    private fun startPublish() {
        //判断是上传图片还是文字
        if (images.isEmpty()) {
            val uploadPictureBean = TtRequestBody()
            uploadPictureBean.objectID = intent.getStringExtra("REPORT_ID")
            uploadPictureBean.reason = ed_report.text.toString()
            uploadPictureBean.description = ed_report_text.text.toString()
            uploadPictureBean.pictureIds = ""
            presenter.obtainSetUserDanger(
                uploadPictureBean,
                SharePrefHelper.getString(
                    "tt_token", ""
                )
            )
        } else {
            if(!images.isNullOrEmpty()){
                LogUtils.e(Gson().toJson(images))
                val files = ArrayList<File>()
                for (image in images) {
                    // Each picked ImageItem's path becomes a File for Luban, keeping the order of
                    // images.
                    files.add(File(image.path))
                }
                compressImage(files)
            }
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any text change, including reason taps and the clear action, shows the clear icon.
        setClearIconVisible(true)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    // Of the contract callbacks in this class, only the dictionary, report and upload ones do any
    // work; the remaining overrides are empty.
    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    override fun getInformaitionSuccess(bean: PersonalInformationBean) {
    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {
    }
    /*
    * 提交举报 成功回调
    * */
    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {
        // A successful report shows a toast and closes the screen; otherwise the server's message
        // is shown and the screen stays open.
        if (bean.success) {
            Toast.makeText(this, "提交举报成功", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }
    /*
    * 上传图片 成功回调
    * */
    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
        LogUtils.e("上传图片成功${compressionImageList!!.size}---${picIndex}")
            PictureIds.add(bean.pictureId)
            // Walks the files one by one. With two files, the first success moves picIndex from 0
            // to 1 and uploads file 1, because 0 < 2 - 1. The second success fails that test and
            // falls through to sending.
            if (picIndex < compressionImageList?.size!! - 1) {
                picIndex++
                LogUtils.e("上传图片成功1" + picIndex)
                compressionImageList?.get(picIndex)?.let {
                    uploadPic(it)
                }
            } else {
                // The report is sent only if the number of ids collected equals the number of
                // picked images.
                if (PictureIds.size == images.size) {
                        val uploadPictureBean = TtRequestBody()
                        uploadPictureBean.objectID = intent.getStringExtra("REPORT_ID")
                        // Like the text-only path in startPublish, the image path sends whatever
                        // is in ed_report.
                        uploadPictureBean.reason = ed_report.text.toString()
                        uploadPictureBean.description = ed_report_text.text.toString()
                        // Only PictureIds[0], the id for the first compressed file, is put in
                        // pictureIds.
                        uploadPictureBean.pictureIds = PictureIds[0]
                        presenter.obtainSetUserDanger(
                            uploadPictureBean,
                            SharePrefHelper.getString(
                                "tt_token", ""
                            )
                        )
                }
            }
    }
    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {
    }

    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {
    }

    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {
    }

    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {
    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {
    }

    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {
    }

    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {
    }

    override fun userFeedBackSuccess(bean: JsonObject) {
    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {
    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun getConstellationSuccess(bean: ConstellationBean) {
    }

    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun informationRewardsStatusSuccess(bean: ProgressBean) {
    }

    override fun onItemClick(view: View?, viewName: ImagePickerAdapter.ViewName?, position: Int) {
        when (view?.id) {
            //删除图片
            R.id.delete_img -> {
                // The same position is removed from the adapter's list and from images, keeping
                // the two lists index-aligned so later deletes and the upload count match.
                removeImage = adapter.images as ArrayList<ImageItem>
                removeImage.removeAt(position)
                images.removeAt(position)

                selImageList?.clear()
                selImageList?.addAll(removeImage)
                adapter.setImages(selImageList)
            }
            else -> {
                // IMAGE_ITEM_ADD (-1) is the position reported for the add cell rather than a
                // picture.
                if (position == IMAGE_ITEM_ADD) {

                    val names = ArrayList<String>()

                    names.add("拍照")
                    names.add("相册")
                    showDialog(object : SelectDialog.SelectDialogListener {
                        override fun onItemClick(
                            parent: AdapterView<*>?,
                            v: View?,
                            which: Int,
                            id: Long
                        ) {
                            when (which) {
                                0 -> {
                                    // 拍照

                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                    // Camera mode uses single selection plus the "TAKE" extra to
                                    // open the camera directly, while the album option turns on
                                    // multi-select; both return through REQUEST_CODE_SELECT.
                                    ImagePicker.getInstance().isMultiMode = false
                                    val intent = Intent(this@ReportActivity, ImageGridActivity::class.java)
                                    //是否是直接打开相机
                                    intent.putExtra("TAKE", true)
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                                1 -> {
                                    // 相册

                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                    ImagePicker.getInstance().isMultiMode = true
                                    val intent = Intent(this@ReportActivity, ImageGridActivity::class.java)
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
