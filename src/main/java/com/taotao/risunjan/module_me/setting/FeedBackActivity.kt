/*
 * Collects a written complaint or feedback, plus optional pictures, and sends it to the server
 * through MyInformationPresenter, whose results come back through the MyInformationContract.View
 * callbacks. Tapping submit checks that the text is not empty. With no pictures, the text is sent
 * at once. With pictures, they are first compressed with Luban on the io scheduler, then uploaded
 * one at a time: each uploadImageViewSuccess stores the returned id and starts the next upload,
 * and the last one triggers the feedback request. images is the master list of chosen pictures,
 * while selImageList, compressionImageList, picIndex and PictureIds track the adapter contents and
 * upload progress.
 */
package com.taotao.risunjan.module_me.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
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
import com.taotao.risunjan.module_me.setting.model.FeedBackBean
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.taotao.risunjan.module_me.widget.ImagePickerAdapter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.luban.Luban
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.bean.ConstellationBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.SelectDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_feed_back.*

/**
 * 意见反馈
 */
class FeedBackActivity : BaseActivity<SettingPresenter>() , View.OnClickListener, MyInformationContract.View, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    private var imageArray: List<ImageItem>? = null

    // Created in initView and used for every network call here, even though the activity's type
    // parameter is SettingPresenter.
    private lateinit var presenter: MyInformationPresenter

    // onItemClick treats position -1 as a tap on the add cell and opens the camera/album dialog.
    val IMAGE_ITEM_ADD = -1
    // Used for both camera and album launches, and onActivityResult only accepts picked items that
    // arrive with this code.
    val REQUEST_CODE_SELECT = 100

    // The same list instance is handed to the adapter and refilled from images after every change,
    // so the grid mirrors images index for index.
    private var selImageList: ArrayList<ImageItem>? = null //当前选择的所有图片
    // Each picker launch sets its selectLimit to maxImgCount minus the current count, e.g. 1 - 0 =
    // 1 with nothing chosen.
    private val maxImgCount = 1//允许选择图片最大数
    private lateinit var adapter: ImagePickerAdapter
    // Index into compressionImageList of the file currently uploading; it is reset to 0 before
    // each upload round.
    private var picIndex = 0
    private var HEAD_PORTRAIT_CODE = 3004
    private var photo = UploadPictureBean()
    // Holds the compressed files for the current round and is rebuilt on every compression result.
    private var compressionImageList: ArrayList<File>? = null


    override fun getContentView(): Int {
        return R.layout.activity_feed_back
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(title_setting).init()


        presenter = MyInformationPresenter(this@FeedBackActivity)
        title_setting.setCenterTitle("投诉举报")
        title_setting.setNavigationIcon(R.drawable.grey_back)
        // tv_submit lives in this inflated view, so initListener's findViewById only finds it
        // after it has been added to the title bar here.
        val layoutPublishSubmit = LayoutInflater.from(this).inflate(R.layout.view_right_submit, null)
        title_setting.addRightView(layoutPublishSubmit)
        initImagePicker()
        initWidget()
    }
    private fun initWidget() {
        selImageList = ArrayList()
        adapter = ImagePickerAdapter(this, selImageList, maxImgCount)
        adapter.setOnItemClickListener(this)
        // Three columns per row of thumbnails.
        val manager = GridLayoutManager(this, 3)
        publish_image.setLayoutManager(manager)
        publish_image.setHasFixedSize(true)
        publish_image.setAdapter(adapter)
    }

    /** 得到根路径 */
    private fun getPath(): String {
        // Luban writes the compressed files into this folder, and mkdirs creates it if it does not
        // exist.
        val path = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        File(path).mkdirs()
        return path
    }
    // Collects the server id of each uploaded picture in upload order, and its size is compared
    // with images.size to detect that the round finished.
    var PictureIds = arrayListOf<String>()
    private fun initImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader() //设置图片加载器
        imagePicker.isShowCamera = true
        imagePicker.isCrop = false
        imagePicker.isSaveRectangle = true //保存矩形截图
        // This limit of 9 is overwritten before each picker launch by the remaining-slot count
        // computed in onItemClick.
        imagePicker.selectLimit = 9
        imagePicker.outPutX = 1000
        imagePicker.outPutY = 1000 //保存文件的高度。单位像素
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
        title_setting.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_submit ->{
                // Only an empty string is rejected, because the check counts raw characters and
                // text of just spaces passes.
                if (ed_feed_back.text.toString().length == 0) {
                    val toast = Toast.makeText(this, "意见反馈内容不能为空!", Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    startPublish()
                }


            }
        }
    }

    private fun startPublish() {
        // Without pictures the feedback goes out immediately. Otherwise it waits for the
        // compress-then-upload chain to finish.
        if (images.isEmpty()){
            var userDetailsDto = FeedBackBean()
            userDetailsDto.opinion = ed_feed_back.text.toString()
            // The token is read from shared preferences under "tt_token", with an empty string if
            // it is absent.
            presenter.userFeedBack(userDetailsDto, SharePrefHelper.getString("tt_token", ""))
        }else if (images.isNotEmpty()){
            LogUtils.e(Gson().toJson(images))
            val files = ArrayList<File>()
            for (item in images) {
                val file = File(item.path)
                files.add(file)
            }
            compressImage(files)
        }


    }
    private fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog {
        val dialog =  SelectDialog(
            this, com.taotao.risunjan.module_login.R.style.transparentFrameWindowStyle, listener, names)
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!isFinishing) {
            dialog.show()
        }
        return dialog
    }

    @SuppressLint("CheckResult")
    private fun compressImage(files: ArrayList<File>) {
        // Compression runs on the io scheduler and results come back on the main thread. Any error
        // is logged, shown to the user and swallowed by the empty fallback, so subscribe never runs
        // and nothing is uploaded or submitted.
        Flowable.just(files)
            .observeOn(Schedulers.io())
            .map(Function<List<File>, List<File>> { list ->
                return@Function Luban.with(this).setTargetDir(getPath()).load(list).get()
            }).observeOn(AndroidSchedulers.mainThread())
            .doOnError(Consumer<Throwable> { throwable ->
                LogUtils.e(throwable?.message)
                CustomToast.showToast("图片压缩失败")
            })
            .onErrorResumeNext(Flowable.empty<List<File>>())
            .subscribe(Consumer<List<File>> {
                compressionImageList = ArrayList()
                for (f in it) {
                    compressionImageList!!.add(f)
                    LogUtils.e("压缩后图片路径" + 1 + compressionImageList?.size)
                    LogUtils.e("压缩后图片路径" + f.absolutePath)
                }
                LogUtils.e("压缩后图片路径" + 2 + compressionImageList?.size)
                // Uploading starts only if Luban returned exactly one file per chosen image, and a
                // mismatch ends the flow silently.
                if (compressionImageList != null && compressionImageList!!.size == images.size) {
                    picIndex = 0
                    PictureIds.clear()
                    // Only the first upload is started here, and each later one is started from
                    // uploadImageViewSuccess.
                    uploadPic(compressionImageList!![picIndex] )
                }
            })
    }

    private fun uploadPic(file: File) {
        LogUtils.e("压缩后图片上传------->" + file.name)
        // When offline, a toast is shown and nothing calls uploadPic again, so the round stops
        // with PictureIds partly filled.
        if (NetworkUtils.isConnected()) {
            presenter.uploadImageView(file)
        } else {
            CustomToast.showToast(getString(R.string.net_not_connect))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results append new items to images, while a back result from the preview screen
        // replaces images with the preview's list.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                val items = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                for (item in items) {
                    images.add(item)
                }
                LogUtils.e("选中的图片有---------->" + Gson().toJson(images))
                if (images != null) {
                    // selImageList is rebuilt from images so the adapter shows exactly the current
                    // selection.
                    selImageList?.clear()
                    selImageList?.addAll(images)
                    adapter.setImages(selImageList)
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                if (images != null) {
                    selImageList?.clear()
                    selImageList?.addAll(images)
                    adapter.setImages(selImageList)//原始预览，删除图片
                }
            }
        }
    }

    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
        // For example, with two files: the first success has picIndex 0 < 1, so picIndex becomes 1
        // and the second file uploads. The second success has 1 < 1 false and PictureIds.size 2 ==
        // 2, so the feedback is sent.
        PictureIds.add(bean.pictureId)
        if (picIndex < compressionImageList!!.size - 1) {
            picIndex++
            uploadPic(compressionImageList!![picIndex])
        } else if (PictureIds.size == images.size) {
            var userDetailsDto = FeedBackBean()
            userDetailsDto.opinion = ed_feed_back.text.toString()
            // Only the id from this last success response is placed on the FeedBackBean.
            userDetailsDto.pictureId = bean.pictureId
            presenter.userFeedBack(userDetailsDto, SharePrefHelper.getString("tt_token", ""))


        }
    }

    override fun userFeedBackSuccess(bean: JsonObject) {
        // Success is detected by a substring search of the response JSON text, and any other reply
        // leaves the screen open with no message.
        var st = bean.toString()
        if (st.contains("意见反馈成功")){
            val toast = Toast.makeText(this, "意见反馈成功", Toast.LENGTH_SHORT)
            toast.show()
            finish()
        }
    }


    // The count of this list is what startPublish, compressImage and uploadImageViewSuccess
    // compare against.
    var images = arrayListOf<ImageItem>()
    override fun onItemClick(view: View?, viewName: ImagePickerAdapter.ViewName?, position: Int) {
        when (view?.id) {
            R.id.delete_img -> {
                // The same position is removed from the adapter's list and from images, which only
                // stays correct while both lists share the same order.
                removeImage =   adapter.images  as ArrayList<ImageItem>
                removeImage.removeAt(position)
                images?.removeAt(position)
                selImageList?.clear()
                selImageList?.addAll(removeImage)
                adapter.setImages(selImageList) //原始预览，删除图片
            }
            else -> {
                if (position == IMAGE_ITEM_ADD) {
                    val names = arrayListOf<String>()
                    names?.add("拍照")
                    names?.add("相册")
                    showDialog(object : SelectDialog.SelectDialogListener {
                        override fun onItemClick(view: AdapterView<*>?, v: View?, which: Int, id: Long) {
                            // Choice 0 opens the picker straight into the camera in single mode,
                            // and choice 1 opens the album in multi-select mode.
                            when (which) {
                                0 -> {
                                    // 拍照
                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                    ImagePicker.getInstance().isMultiMode = false
                                    val intent = Intent(this@FeedBackActivity, ImageGridActivity::class.java)
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true)
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                                1 -> {
                                    // 相册
                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                    ImagePicker.getInstance().isMultiMode = true
                                    val intent = Intent(this@FeedBackActivity, ImageGridActivity::class.java)
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                            }
                        }
                    }, names)
                }
            }
        }
    }

    // Scratch copy of the adapter's list used only while deleting a picture.
    private var removeImage= arrayListOf<ImageItem>()

    // The remaining contract callbacks do nothing on this screen.
    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {

    }


    // Errors reported by the presenter are ignored here, and only uploadImageViewSuccess advances
    // the upload chain.
    override fun setError(message: String?,function:String) {
    }
    override fun getInformaitionSuccess(bean: PersonalInformationBean) {

    }

    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {


    }

    override fun getConstellationSuccess(bean: ConstellationBean) {

    }
    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {
    }

    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {


    }

    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {


    }

    override fun informationRewardsStatusSuccess(bean: ProgressBean) {

    }
}
