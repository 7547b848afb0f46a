/*
 * Lets the user write a post with up to nine pictures, publish it, and then offer to notify recent
 * contacts. Picked ImageItems are kept in images and copied into selImageList, which the grid
 * adapter shows. On publish, the picture files are compressed off the main thread and uploaded one
 * at a time through the presenter. Each returned id is added to PictureIds, and once every picture
 * has an id, a body joining the ids with the text is sent. A successful publish starts a
 * recent-user lookup, whose result decides whether a push dialog appears before the screen closes
 * with RESULT_OK.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import com.taotao.risunjan.module_dynamic.R
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.PublishDynamicBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.taotao.risunjan.module_dynamic.dynamic.presenter.PublishContract
import com.taotao.risunjan.module_dynamic.dynamic.presenter.PublishPresenter
import com.taotao.risunjan.module_me.widget.ImagePickerAdapter
import com.taotao.risunjan.module_dynamic.widget.PushDialog
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.extend.toast
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.luban.Luban
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.RecommendBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.SelectDialog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_dynamic_publish.*
import java.io.File
import okhttp3.MultipartBody

/**
 * 发布动态：图片压缩后逐张上传，全部上传完成后再发表动态
 */
@Route(path = "/dynamic/DynamicPublishActivity")
class DynamicPublishActivity : BaseActivity<PublishPresenter>(), ImagePickerAdapter.OnRecyclerViewItemClickListener, PublishContract.View {

    /**
     * Created in initView; every upload, publish and push request goes through this presenter, and
     * its callbacks come back to the View methods below.
     */
    private lateinit var presenter: PublishPresenter
    private var information: PersonalInformationBean? = null
    /**
     * Rebuilt by setRequestBody just before each publish request, so it holds only the current
     * text and ids.
     */
    private lateinit var body: PublishDynamicBean
    private var parts: java.util.ArrayList<MultipartBody.Part>? = null
    /**
     * Request code checked in onActivityResult; a RESULT_OK for it reloads the cached user
     * information.
     */
    private var DYNAMIC_PUBLISH_CODE = 3010
    /**
     * Progress dialog shown only while pictures are uploading; every upload or publish outcome
     * dismisses it.
     */
    private lateinit var pd: ProgressDialog
    private lateinit var adapter: ImagePickerAdapter
    /**
     * List the grid adapter displays; each time images changes it is cleared and refilled from it,
     * so the two stay in the same order.
     */
    private var selImageList: ArrayList<ImageItem> = ArrayList()
    /**
     * Position value that onItemClick treats as a tap on the add tile rather than on a picture.
     */
    val IMAGE_ITEM_ADD = -1
    val REQUEST_CODE_SELECT = 100
    val REQUEST_CODE_PREVIEW = 101
    private var removeImage: ArrayList<ImageItem> = ArrayList()
    private val maxImgCount = 9
    /**
     * images holds the picked items in display order, and the uploads follow that order;
     * PictureIds gets one server id per successful upload, in the same order.
     */
    var NewsContent: String = ""; var PictureIds: ArrayList<String> = ArrayList(); var images: ArrayList<ImageItem> = ArrayList()
    lateinit var pushDialog: PushDialog
    /**
     * Compressed files, in the same order as images; picIndex points into this list during
     * sequential upload.
     */
    private var compressionImageList: MutableList<File>? = null
    //当前上传第几张图片
    private var picIndex: Int = 0
    override fun getContentView(): Int {
        return R.layout.activity_dynamic_publish
    }
    @SuppressLint("InflateParams")
    override fun initView() {

        presenter = PublishPresenter(this)
        pd = ProgressDialog(this)
        // Loads the cached user profile; the cast assumes a profile was stored under this key.
        information = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        initImagePicker()
        initToolbar()
        initWidget()
    }

    private fun initWidget() {
        selImageList = ArrayList()
        adapter = ImagePickerAdapter(this, selImageList, maxImgCount)
        adapter.setOnItemClickListener(this)
        //这里使用RecyclerView的Grid布局，实现图片选择效果
        rv_img_add.layoutManager = GridLayoutManager(this, 3)
        rv_img_add.setHasFixedSize(true)
        rv_img_add.adapter = adapter
        // A missing "user_sex" value defaults to the male branch, so the button gets the boy
        // background.
        if (SharePrefHelper.getString("user_sex", "男") == "男") {
            btn_publish.setBackgroundResource(R.drawable.upload_bg_boy)
        } else {
            btn_publish.setBackgroundResource(R.drawable.upload_bg_girl)
        }
    }

    private fun initToolbar() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        title_bar.setCenterTitle("发布动态")
        title_bar.setNavigationIcon(R.drawable.grey_back)
    }

    override fun initListener() {
        title_bar.setNavigationOnClickListener { finish() }
        btn_publish.setOnClickListener {
            // Publishing starts only after the user confirms in this dialog; cancelling just
            // closes it.
            PointDialog.Builder(this@DynamicPublishActivity)
                    .setTipTitle("确认发布吗？").setOnSubmitListener(object : PointDialog.OnSubmitListener {
                        override fun onClick(dialog: Dialog) {
                            startPublish()
                            dialog.dismiss()
                        }
                    }).setOnCancelListener(object : PointDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    }).create().show()
        }
    }

    private fun startPublish() {
        // Reads the text at confirm time, so edits made up to that moment are included.
        NewsContent = ed_dynamic.text.toString()


        // Picks one of three paths: nothing to send shows a toast, text only publishes at once,
        // and any pictures go through compression and upload before publishing.
        if (TextUtils.isEmpty(NewsContent) && images.isEmpty()) {
            toast("内容和图片不能都为空")
        } else if (!TextUtils.isEmpty(NewsContent) && images.isEmpty()) {
            publishDynamic()
        } else if (images.isNotEmpty()) {//图片				(可选)
            LogUtils.e(Gson().toJson(images).toString())
            // Maps each picked item to a File by its path, keeping the order of images so upload
            // results line up with it.
            var list: ArrayList<File> = java.util.ArrayList()
            images?.let {
                for (i in images) {
                    val file = File(i.path)
                    list.add(file)
                }
            }
            compressImage(list)
        }

    }
    /**
     * 压缩图片
     */
    @SuppressLint("CheckResult")
    private fun compressImage(files: ArrayList<File>) {
        // Compression runs on the io scheduler into the getPath directory. On error the message is
        // logged and toasted and the stream resumes empty, so the subscriber never runs: no
        // progress dialog, no upload.
        Flowable.just(files).observeOn(Schedulers.io()).map {
            Luban.with(this@DynamicPublishActivity).setTargetDir(getPath()).load(it).get()
        }.observeOn(AndroidSchedulers.mainThread()).doOnError { t -> LogUtils.e(t?.message); toast(t?.message.toString()) }.onErrorResumeNext(
                Flowable.empty<List<File>>()).subscribe {
            // Starts a fresh list on every run, so files from an earlier attempt are not reused.
            compressionImageList = java.util.ArrayList()
            it.forEachIndexed { _, file ->
                compressionImageList?.add(file)
                LogUtils.e("压缩后图片路径1" + compressionImageList?.size)
                LogUtils.e("压缩后图片路径" + file.absolutePath)
            }
            LogUtils.e("压缩后图片路径2" + compressionImageList?.size)
            // Uploading starts only if compression returned one file per picked image. For
            // example, 3 picked and 3 returned starts with index 0; 3 picked and 2 returned stops
            // here silently.
            if (compressionImageList != null && compressionImageList?.size == images.size) {
                picIndex = 0
                showPublishDialog()
                uploadPic(compressionImageList!![0])
            }
        }
    }

    /**
     * 图片上传
     */
    private fun uploadPic(file: File) {
        LogUtils.e("压缩后图片上传------->" + file.name)
        if (NetworkUtils.isConnected()) {
            presenter.uploadPicture(file)
        } else {
            // Without a connection the chain stops here: the progress dialog closes and collected
            // ids are dropped, so the next attempt starts again from the first picture.
            CustomToast.showToast(getString(R.string.net_not_connect))
            pd.dismiss()
            PictureIds.clear()
        }
    }
    private fun showPublishDialog() {
        // The user cannot tap outside to dismiss the progress dialog while pictures upload.
        pd.setCanceledOnTouchOutside(false)
        pd.setOnCancelListener {
            LogUtils.e("EMClient.getInstance().onCancel")
        }
        pd.setMessage(getString(R.string.is_publish))
        pd.show()
    }



    /**
     * The dialog is shown only if the activity is still alive, but it is returned either way.
     */
    private fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog {
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names)
        if (!this@DynamicPublishActivity.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    override fun onItemClick(view: View?, viewName: ImagePickerAdapter.ViewName?, position: Int) {
        // Deletes a picture at the same index from the adapter's list and from images, then shows
        // the shortened list in the grid.
        if (view?.id == R.id.delete_img) {
            removeImage = adapter.images as ArrayList<ImageItem>
            //平行数组 一并移除
            removeImage.removeAt(position)
            images.removeAt(position)
            if (removeImage != null) {
                selImageList.clear()
                selImageList.addAll(removeImage)
                adapter.setImages(selImageList)
            }
        } else if (position == IMAGE_ITEM_ADD) {
            val names = ArrayList<String>()
            names.add("拍照")
            names.add("相册")
            showDialog(object : SelectDialog.SelectDialogListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    when (position) {
                        0 -> {
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().selectLimit = maxImgCount - selImageList.size
                            val intent1 = Intent(this@DynamicPublishActivity, ImageGridActivity::class.java)
                            ImagePicker.getInstance().isMultiMode = false
                            // Camera mode turns off multi-select and passes the TAKE extra to the
                            // grid screen.
                            intent1.putExtra("TAKE", true)
                            startActivityForResult(intent1, REQUEST_CODE_SELECT)
                        }
                        1 -> {
                            ImagePicker.getInstance().selectLimit = maxImgCount - selImageList.size
                            ImagePicker.getInstance().isMultiMode = true
                            val intent = Intent(this@DynamicPublishActivity, ImageGridActivity::class.java)
                            startActivityForResult(intent, REQUEST_CODE_SELECT)
                        }
                    }
                }
            }, names)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //REQUEST_CODE_SELECT   100
        //添加图片返回
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                val images = data?.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                val lists = images // 新增加的选中的集合
                for (item in lists) {
                    // New picks are appended, so repeated selections add to earlier ones.
                    this.images.add(item)//这个真实路径才是需要上传的
                }
                LogUtils.e("选中的图片有---------->" + Gson().toJson(this.images))
                if (this.images != null) {
                    selImageList.clear()
                    selImageList.addAll(this.images)
                    adapter.setImages(selImageList)
                }
            }
        }
        //预览图片返回
        else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                //返回已选择的图片数据
                val images: ArrayList<ImageItem> = data?.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                // Preview returns the full remaining list, so it replaces images instead of
                // appending.
                this.images = images
                if (this.images != null) {
                    selImageList.clear()
                    selImageList.addAll(this.images)
                    adapter.setImages(selImageList)
                }
            }
        }
        else if (resultCode == RESULT_OK && requestCode == DYNAMIC_PUBLISH_CODE) {
            information = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        }
    }

    /**
     * Stores the id, then either uploads the next file or publishes. With 3 files: indexes 0 and 1
     * each move picIndex forward; at index 2, 2 < 2 is false, and 3 ids == 3 images triggers
     * publishDynamic.
     */
    override fun uploadSuccess(bean: UploadPictureBean) {
        PictureIds.add(bean.pictureId)
        if (picIndex < compressionImageList!!.size - 1) {
            picIndex++
            uploadPic(compressionImageList!![picIndex])
        } else if (PictureIds.size == images.size) {
            publishDynamic()
        }
    }

    /**
     * Dropping the collected ids means any retry uploads every picture again.
     */
    override fun uploadError(message: String?) {
        pd.dismiss()
        PictureIds.clear()
    }

    private fun setRequestBody() {
        body = PublishDynamicBean()
        // Turns the list's toString form into a comma list: [a, b, c] becomes "a, b, c" once the
        // brackets are cut off, and "a,b,c" once all whitespace is removed. An empty list gives
        // "".
        val substring = PictureIds.toString().substring(1, PictureIds.toString().length - 1)
        body.pictureIds = substring.replace("\\s".toRegex(), "")
        body.newsContent = NewsContent
    }

    override fun uploadComplete() {
        LogUtils.d("上传了n张图片")
        publishDynamic()
    }

    private fun publishDynamic() {
        // Builds the body from the current NewsContent and PictureIds and sends it with the stored
        // token, which is "" if none was saved.
        if (NetworkUtils.isConnected()) {
            setRequestBody()
            val toke = SharePrefHelper.getString("tt_token", "")
            presenter.publishDynamic(body, toke)
        } else {
            toast(getString(R.string.net_not_connect))
        }
    }

    override fun publishDynamicSuccess(bean: String) {
        pd.dismiss()
        // Clearing images and ids after success keeps the same pictures from being sent twice; the
        // recent-user lookup follows.
        images.clear()//发布动态完成后 清理图片数据 防止重复上传
        toast(bean)
        PictureIds.clear()
        var token = SharePrefHelper.getString("tt_token", "")
        presenter.latelyUser(token)
    }


    override fun publishDynamicError(message: String?) {
        LogUtils.d(message)
        pd.dismiss()
        PictureIds.clear()
        // Only this exact 500 message is shown to the user; any other error is just logged.
        if (message == "HTTP 500 An internal exception has occurred in the call.") {
            toast("HTTP 500 An internal exception has occurred in the call.")
        }
    }
    private fun initImagePicker() {
        // Settings go on the shared picker instance; the add dialog later changes selectLimit and
        // multi-mode on that same instance before each launch.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true  //显示拍照按钮
        imagePicker.isCrop = false        //允许裁剪（单选才有效）
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        imagePicker.selectLimit = maxImgCount    //选中数量限制
        imagePicker.style = CropImageView.Style.RECTANGLE  //裁剪框的形状
        imagePicker.focusWidth = 800   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.focusHeight = 800  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.outPutX = 1000//保存文件的宽度。单位像素
        imagePicker.outPutY = 1000//保存文件的高度。单位像素
    }
    private fun getPath(): String {
        // Compression output folder under external storage. mkdirs is called each time and its
        // result is ignored, so an existing folder is fine.
        val path = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        val file = File(path)
        file.mkdirs()
        return path
    }

    override fun setError(message: String?, function: String) {
        // Only errors tagged "uploadImageView" are handled, by routing them to uploadError; others
        // are ignored here.
        if (function == "uploadImageView") uploadError(message)
    }

    override fun initData() {

    }

    override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
        val data = bean.data
        // With data, the push dialog lets the user notify recent users or cancel. With no data,
        // the screen closes right away with RESULT_OK.
        if (data != null) {
            pushDialog = PushDialog.Builder(this).setData_2(data).setOnCancelListener(object : PushDialog.OnCancelListener {
                override fun onClick(dialog: Dialog) {
                    dialog.dismiss()
                    setResult(RESULT_OK)
                    finish()
                }
            }).setOnSubmitListener(object : PushDialog.OnSubmitListener {
                override fun onClick(dialog: Dialog) {
                    var bd = TtRequestBody()
                    // Joins the stored set into a comma list, for example {a, b} gives "a,b". The
                    // order follows the set's iteration order.
                    val stringSet = SharePrefHelper.getStringSet("DYNAMIC_PUSH")
                    bd.userIds = ""
                    for (s in stringSet) {
                        if (bd.userIds == "") {
                            bd.userIds = s
                        } else {
                            bd.userIds = bd.userIds + "," + s
                        }
                    }
                    bd.type = "Dynamic"
                    val token = SharePrefHelper.getString("tt_token", "")
                    presenter.latelyPush(bd, token)
                }
            }).create()
            pushDialog.show()
        } else {
            //发送之后退出当前Activity
            setResult(RESULT_OK)
            finish()
        }
    }
    override fun latelyPushSuccess(bean: BaseResponse<DataBean>) {
        // Both branches dismiss the dialog and close with RESULT_OK; they differ only in which
        // message is toasted.
        if (bean.success) {
            toast(bean.data?.message.toString())
            pushDialog.dismiss()
            setResult(RESULT_OK)
            finish()
        } else {
            toast(bean.message)
            pushDialog.dismiss()
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun requestSetting(beanArray: List<DataBaseBean>) {

    }

    override fun requestSettingError(message: String?) {
    }

}
