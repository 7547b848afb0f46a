/*
 * Shows the signed-in user's "Pay" album photos in a three-column grid with pull-to-refresh and
 * paged loading, and lets the user add photos to it. initView sets up the list and the shared
 * ImagePicker, then requests the first page. Each page request goes through getAlbumDetails and
 * the presenter, and the reply comes back in albumDetailsSuccess. Publishing runs in this order:
 * onClick resets the batch counters, the source dialog opens ImageGridActivity, onActivityResult
 * hands the picked files to Luban, and each compressed file is uploaded alone. Every success or
 * failure is then counted, and uploadBatchIfDone sends all ids in one album request, after which
 * the list refreshes. Tapping a photo opens RxImageViewScaleActivity, and its result removes or
 * updates that grid item.
 */
package com.taotao.risunjan.module_me.me.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.NetworkUtils
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.tamsiree.rxui.view.dialog.RxDialogLoading
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.AlbumDetailBean
import com.taotao.risunjan.module_me.me.presenter.MyAlbumContract
import com.taotao.risunjan.module_me.me.presenter.MyAlbumPresenter
import com.taotao.risunjan.module_me.me.view.adapter.MyAlbumAdapter
import com.ycbjie.library.base.mvp.BaseLazyFragment
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.luban.Luban
import com.ycbjie.library.luban.OnCompressListener
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PhotoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.SelectDialog

import java.io.File
import java.security.MessageDigest

import kotlinx.android.synthetic.main.fragment_money_album.view.*

import org.jetbrains.anko.internals.AnkoInternals

class MoneyAlbumFragment : BaseLazyFragment(), View.OnClickListener, MyAlbumContract.View {


  /**
   * The images picked in the current batch, set in onActivityResult; its size is the total that
   * uploadBatchIfDone waits for.
   */
  private lateinit var imageArray: List<ImageItem>
  private var photoArray: ArrayList<PhotoBean>? = null
  private var photoURL: ArrayList<String> = ArrayList()
  /**
   * Selection limit applied to the shared ImagePicker, both at setup and before each picker
   * launch.
   */
  private var PHOTO_NUMBER = 9
  /**
   * Request code for the photo viewer; onActivityResult checks it before applying a delete or
   * save.
   */
  private var M_DELETE = 6001
  private var M_UPLOAD_PHOTO = 4001
  /**
   * Ids of the images uploaded in the current batch; onClick clears this list before each new
   * batch.
   */
  private var photoIdArray: ArrayList<String> = ArrayList()
  private lateinit var body: AlbumDetailBean
  private lateinit var body1: TtRequestBody
  private lateinit var mLoading: RxDialogLoading
  var presenter: MyAlbumPresenter? = null
  var mAdapter: MyAlbumAdapter? = null
  var pageInfo = PageInfo()
  /**
   * Grid index and item of the last tapped photo, kept so a "Pay" save result can update that same
   * entry.
   */
  private var position: Int = 0
  private lateinit var photoBean: PhotoBean
  private var resumedOnce = false
  /**
   * Images in the current batch that failed to compress or upload; counted together with
   * photoIdArray to tell when the batch is done.
   */
  private var failedCount = 0


  /**
   * Returns a new fragment with an empty arguments bundle.
   */
  fun getInstance(param: String): MoneyAlbumFragment {
    val fragment = MoneyAlbumFragment()
    fragment.arguments = Bundle()
    return fragment
  }

  override fun onResume() {
    super.onResume()
    // initView already loads the first page, so the first resume is only recorded; each later
    // resume reloads from page one.
    if (resumedOnce) refresh() else resumedOnce = true
  }

  override fun getContentView(): Int {
    return R.layout.fragment_money_album
  }

  override fun initView(view: View?) {
    this.mLoading = RxDialogLoading(this.context!!)
    this.presenter = MyAlbumPresenter(this)

    // The stored "user_sex" value picks the publish button background; when no value is stored,
    // the default "男" gives the boy drawable.
    if (SharePrefHelper.getString("user_sex", "男") == "男") {
      requireView().publish_album.setBackgroundResource(R.drawable.publish_dynamic_boy)
    } else {
      requireView().publish_album.setBackgroundResource(R.drawable.publish_dynamic_girl)
    }

    requireView().money_album_list.layoutManager = GridLayoutManager(this.context, 3)
    requireView().money_album_list.setHasFixedSize(true)
    this.initAdapter()


    initRefreshLayout()
    initLoadMore()

    // Shows the refresh spinner before the first request; albumDetailsSuccess or setError turns it
    // off.
    if(requireView().swipe_Layout != null) requireView().swipe_Layout.isRefreshing = true

    this.getAlbumDetails()
    this.initWithImagePicker()
    photoArray = ArrayList()
  }

  private fun initWithImagePicker() {
    // ImagePicker is a singleton, so these settings apply to every picker that is opened later,
    // not only to this fragment's.
    var imagePicker = ImagePicker.getInstance()
    imagePicker.imageLoader = GlideImageLoader()
    imagePicker.isShowCamera = true
    imagePicker.isCrop = false
    imagePicker.isSaveRectangle = true
    imagePicker.selectLimit = PHOTO_NUMBER
    imagePicker.outPutX = 1000
    imagePicker.outPutY = 1000

  }

  private fun initLoadMore() {
    // Load-more reuses getAlbumDetails, which requests whatever page pageInfo currently points to.
    mAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
    mAdapter?.loadMoreModule?.isAutoLoadMore = true
    mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
  }

  private fun loadMore() {
    this.getAlbumDetails()
  }

  private fun initRefreshLayout() {
    requireView().swipe_Layout.setColorSchemeColors(Color.rgb(233, 30, 99))
    requireView().swipe_Layout.setOnRefreshListener { refresh() }
  }

  private fun getEmptyDataView(): View {

    val view = layoutInflater.inflate(R.layout.view_custom_empty_data, requireView().money_album_list, false)
    view.setOnClickListener { refresh() }
    return view
  }

  private fun resetData() {
    mAdapter?.loadMoreModule?.isEnableLoadMore = false
    pageInfo.reset()
  }

  /**
   * Turns off load-more, sets the page back to the first one and requests it, so
   * albumDetailsSuccess clears the grid before adding the new data.
   */
  private fun refresh() {
    mAdapter?.loadMoreModule?.isEnableLoadMore = false
    this.resetData()
    this.getAlbumDetails()
  }

  private fun initAdapter() {
    this.mAdapter = MyAlbumAdapter()
    requireView().money_album_list.adapter = this.mAdapter
  }

  private fun getPath(): String {
    // Target folder for compressed images; mkdirs creates it when missing, and the path is
    // returned whatever mkdirs reports.
    val path = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
    val file = File(path)
    file.mkdirs()
    return path
  }

  private fun mCompressImageMethod(files: ArrayList<File>) {
    Luban.with(this.context)
        .load(files)
        .ignoreBy(100)
        .setTargetDir(getPath())
        .setFocusAlpha(false)
        .filter { path ->
          !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"))
        }

        .setRenameListener { filePath ->
          val indexOf = filePath.lastIndexOf(".")
          // Output names come from the MD5 of the path without its extension, so "/x/a.png"
          // becomes the 32-character hex digest of "/x/a" plus ".jpg"; compressing the same source
          // again writes to the same name.
          val imageName = filePath.substring(0, indexOf)
          val md5 = MessageDigest.getInstance("MD5").digest(imageName.toByteArray())
              .joinToString("") { "%02x".format(it) }
          "$md5.jpg"
        }
        .setCompressListener(object : OnCompressListener {
          override fun onSuccess(file: File) {
            // Each compressed file is uploaded on its own; the id that comes back is collected in
            // uploadImageViewSuccess.
            kUploadImageMethod(file)
          }

          override fun onStart() {

          }

          override fun onError(e: Throwable?) {
            Toast.makeText(requireActivity(), "图片压缩失败,请重试", Toast.LENGTH_SHORT).show()
            // A compression failure counts toward the batch total, so the remaining uploads can
            // still be sent.
            failedCount++
            uploadBatchIfDone()

          }
        }).launch()
  }

  private fun kUploadImageMethod(file: File) {
    // When the device is offline, the file is neither uploaded nor counted as failed.
    if (NetworkUtils.isConnected()) {

      presenter?.uploadImageView(file)

    } else {

      CustomToast.showToast(R.string.net_not_connect)

    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    //相册返回结果
    if (resultCode == 1004) {
      if (data != null) {
        // This branch matches result code 1004 from the picker, whatever the request code was.
        // imageArray is set before the connectivity check, so the batch size is always the number
        // of picked images.
        imageArray = data.getSerializableExtra("extra_result_items") as List<ImageItem>
        if (NetworkUtils.isConnected()) {
          val files: ArrayList<File> = ArrayList()
          for (image in imageArray) {
            files.add(File(image.path))
          }
          mCompressImageMethod(files)

        }
      }
    }

    if (resultCode == Activity.RESULT_OK && requestCode == M_DELETE) {
      if (data != null) {
        // M_POSITION defaults to 0 when the extra is absent.
        var int = data.getIntExtra("M_POSITION", 0)
        var delete = data.getStringExtra("M_DETELE")
        var m_type = data.getStringExtra("M_TYPE")

        if (delete == "删除") {

          this.mAdapter?.data?.removeAt(int)
          this.mAdapter?.notifyDataSetChanged()

        } else if (delete == "保存") {

          if (m_type == "Pay") {
            var amount = data.getIntExtra("M_AMOUNT", 0)
            // The list only requests type "Pay", so a photo saved as "Pay" is updated in place
            // with its new amount, using payload 901. A photo saved as any other type is removed,
            // as on delete.
            photoBean.pictureType = m_type
            photoBean.amount = amount
            mAdapter?.data?.set(position, photoBean)
            this.mAdapter?.notifyItemChanged(position, 901)
          } else {
            this.mAdapter?.data?.removeAt(int)
            this.mAdapter?.notifyDataSetChanged()
          }
        }

      }
    }
  }

  //show dialog
  private fun showDialog(listener: SelectDialog.SelectDialogListener, names: MutableList<String>): SelectDialog {

    val dialog = SelectDialog(this.activity, R.style.transparentFrameWindowStyle, listener, names)
    // The dialog is shown only while the activity is not finishing, but it is returned in either
    // case.
    if (!this.activity!!.isFinishing) {
      dialog.show()
    }
    return dialog
  }

  private fun initWithImageView() {
    val names: MutableList<String> = ArrayList()
    names.add("拍照")
    names.add("相册")

    showDialog(object : SelectDialog.SelectDialogListener {
      override fun onItemClick(parent: AdapterView<*>, view: View, i: Int, id: Long) {
        when (i) {
          // Item 0 ("拍照") opens the picker in single mode with the TAKE extra. Item 1 ("相册") opens
          // it in multi mode. Both reset the selection limit on the shared picker first.
          0 -> {
            var imagePicker = ImagePicker.getInstance()
            imagePicker.selectLimit = PHOTO_NUMBER
            var imagePicker2 = ImagePicker.getInstance()
            imagePicker2.isMultiMode = false
            val intent = Intent(this@MoneyAlbumFragment.activity,
                ImageGridActivity::class.java)
            intent.putExtra("TAKE", true)
            startActivityForResult(intent, M_UPLOAD_PHOTO)

          }
          1 -> {
            var imagePicker = ImagePicker.getInstance()
            imagePicker.selectLimit = PHOTO_NUMBER
            var imagePicker2 = ImagePicker.getInstance()
            imagePicker2.isMultiMode = true
            val intent = Intent(this@MoneyAlbumFragment.activity,
                ImageGridActivity::class.java)
            startActivityForResult(intent, M_UPLOAD_PHOTO)

          }
        }
      }

    }, names)
  }

  //请求数据
  private fun getAlbumDetails() {
    if (NetworkUtils.isConnected()) {

      // The loading dialog and the request are only started when the device is online. When
      // offline, only the spinner is stopped and a toast is shown.
      this.mLoading.textView.text = "正在请求我的相册"
      this.mLoading.show()
      this.setRequestBody(this.pageInfo.page)
      val myAlbumPresenter = this.presenter
      if (myAlbumPresenter != null) {
        myAlbumPresenter.albumDetails(body, SharePrefHelper.getString("tt_token", ""))
      }

    } else {
      if (requireView().swipe_Layout != null) requireView().swipe_Layout.isRefreshing = false
      Toast.makeText(requireActivity(), R.string.net_not_connect, Toast.LENGTH_SHORT).show()
    }
  }

  private fun setRequestBody(page: Int) {
    // A new body is built for every request, and albumDetailsSuccess reads its pageSize of 24 to
    // decide whether more pages exist.
    body = AlbumDetailBean()
    body.userId = SharePrefHelper.getString("user_id", "")
    body.type = "Pay"
    body.pageIndex = page
    body.pageSize = 24
  }

  override fun onLazyLoad() {

  }

  override fun initData() {
  }

  override fun initListener() {
    requireView().publish_album.setOnClickListener(this)

    this.mAdapter?.setOnItemClickListener { adapter, view, position ->
      var photoBean: PhotoBean = adapter.getItem(position) as PhotoBean
      val url = photoBean.pictureUrl
      // The tapped item and index are stored for onActivityResult. The extras give the viewer the
      // URL, the index, the id under two keys, the type and the amount.
      this.photoBean = photoBean
      this.position = position
      startActivityForResult(AnkoInternals.createIntent(requireActivity(), RxImageViewScaleActivity::class.java,
          arrayOf<Pair<String, Any?>>("ImageViewURL" to url, "M_POSITION" to position, "M_PICTURE_ID" to photoBean.id,
              "IMAGE_VIEW_SCALE" to "ALBUMACTIVITY", "PICTURE_TYPE" to photoBean.pictureType, "M_AMOUNT" to photoBean.amount, "M_ID" to photoBean.id)),
          M_DELETE)


    }

  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.publish_album -> {
        // The batch counters must start at zero, or uploadBatchIfDone would compare against counts
        // left over from the previous batch.
        this.photoIdArray.clear()
        this.failedCount = 0
        this.initWithImageView()
      }
    }
  }

  override fun uploadImageViewSuccess(bean: UploadPictureBean) {

    // Collects the server id of one uploaded image, then checks whether the whole batch has
    // finished.
    this.photoIdArray.add(bean.pictureId)
    this.uploadBatchIfDone()
  }

  private fun uploadBatchIfDone() {
    // Each finished upload adds one picture id, and the album request goes out only once the ids
    // and the failed images together match the number of picked images, so a batch is sent as a
    // single request.
    if (this.imageArray.size == this.photoIdArray.size + this.failedCount && this.photoIdArray.isNotEmpty()) {


      requireActivity().runOnUiThread {

        mLoading.textView.text = "正在上传图片到相册"
        mLoading.show()
      }
      body1 = TtRequestBody()
      body1.photos = ""
      for (i in photoIdArray) {

        // Builds a comma-separated list of ids with no leading comma.
        if (body1.photos == "") {

          body1.photos = i

        } else {

          body1.photos = body1.photos + "," + i

        }

      }
      presenter?.uploadAlbumPhotos(body1, SharePrefHelper.getString("tt_token", ""))
    }
  }

  /**
   * These contract callbacks take no action on this screen.
   */
  override fun unlockPayPhotoSuccess(bean: BaseResponse<String>) {
  }

  override fun setPhotoTypeSuccess(bean: BaseResponse<String>) {
  }

  override fun albumDetailsSuccess(bean: BaseResponse<List<PhotoBean>>) {
    if (bean.success) {
      val detailPhotoArray = bean.data
      if (detailPhotoArray != null) {
        this.mLoading.dismiss()
        if (requireView().swipe_Layout != null) requireView().swipe_Layout.isRefreshing = false
        this.mAdapter?.loadMoreModule?.isEnableLoadMore = true
        // The first page replaces the grid contents. An empty first page shows the clickable empty
        // view, which triggers a refresh.
        if (this.pageInfo.isFirstPage) {

          this.mAdapter?.data?.clear()

          if (detailPhotoArray.isEmpty()) {
            this.mAdapter?.setEmptyView(this.getEmptyDataView())
          } else {
            this.mAdapter?.addData(detailPhotoArray)
          }

        } else {

          this.mAdapter?.addData(detailPhotoArray)
        }

        // A page of fewer than 24 items (the page size) ends loading more; a full page moves
        // the page index forward for the next load.
        if (detailPhotoArray.size < body.pageSize) {
          // Passing false to loadMoreEnd keeps the end-of-list footer visible instead of hiding
          // it.
          this.mAdapter?.loadMoreModule?.loadMoreEnd(false)
        } else {
          this.mAdapter?.loadMoreModule?.loadMoreComplete()
          this.pageInfo.nextPage()
        }
      } else {
        // A success reply with no data shows the empty view but leaves the current items in place.
        this.mLoading.dismiss()
        if (requireView().swipe_Layout != null) requireView().swipe_Layout.isRefreshing = false
        this.mAdapter?.setEmptyView(this.getEmptyDataView())
      }
    } else {
      this.mLoading.dismiss()
      if (requireView().swipe_Layout != null) requireView().swipe_Layout.isRefreshing = false
      Toast.makeText(requireActivity(), bean.message, Toast.LENGTH_SHORT).show()
    }
  }

  override fun deletePhotosSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun burnAfterReadingSuccess(bean: BaseResponse<String>) {
  }

  override fun uploadAlbumPhotosSuccess(bean: BaseResponse<DataBean>) {

    this.mLoading.dismiss()
    if (bean.success) {

      // After a successful album upload, the list reloads from page one so the new photos appear.
      this.refresh()

    } else {
      Toast.makeText(requireActivity(), bean.message, Toast.LENGTH_SHORT).show()

    }

  }

  override fun requestMyPhotoAlbumSuccess(bean: List<PhotoBean>) {
  }

  override fun setError(message: String?, function: String) {
    // uploadImageView fails on the OkHttp thread, so the views are touched on the main thread.
    activity?.runOnUiThread {
      this.mLoading.dismiss()
      view?.swipe_Layout?.isRefreshing = false
      if (message != null) Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
      // Any failure hides the loading dialog and stops the spinner. Only image-upload failures
      // count toward the batch total.
      if (function == "uploadImageView") {
        failedCount++
        uploadBatchIfDone()
      }
    }
  }


}
