/*
 * Shows the user's public album as a paged three-column photo grid and lets the user add photos to
 * it. A request builds an AlbumDetailBean for the current page and sends it through the presenter,
 * which answers in albumDetailsSuccess or setError. Those callbacks fill the adapter and move the
 * shared pageInfo forward. Adding photos goes from the image picker, through Luban compression, to
 * one uploadImageView call per file. Each returned pictureId is collected in photoIdArray, and
 * once every picked image has an id, the ids are sent in one uploadAlbumPhotos call. A successful
 * upload then reloads the album from the first page.
 */
package com.taotao.risunjan.module_me.me.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.listener.OnLoadMoreListener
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
import com.ycbjie.library.luban.CompressionPredicate
import com.ycbjie.library.luban.Luban
import com.ycbjie.library.luban.OnCompressListener
import com.ycbjie.library.luban.OnRenameListener
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PhotoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.SelectDialog

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Acts as the MVP view for MyAlbumPresenter, and as the click listener for the publish button.
 */
class MyAlbumFragment : BaseLazyFragment(), View.OnClickListener, MyAlbumContract.View {
    override fun burnAfterReadingSuccess(bean: BaseResponse<String>) {
    }
    override fun unlockPayPhotoSuccess(bean: BaseResponse<String>) {
    }
    override fun setPhotoTypeSuccess(bean: BaseResponse<String>) {
    }
    override fun deletePhotosSuccess(bean: BaseResponse<DataBean>) {
    }
    override fun requestMyPhotoAlbumSuccess(bean: List<PhotoBean>) {
    }
    /**
     * Posts to the UI thread before touching the dialog and refresh spinner; if the fragment has
     * no view by then, only the spinner reset is skipped.
     */
    override fun setError(message: String?, function: String) {
        activity?.runOnUiThread {
            mLoading.dismiss()
            val swipeLayout = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_Layout)
            if (swipeLayout != null) {
                swipeLayout.isRefreshing = false
            }
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Handles one page of album photos; on a failed response it only stops the dialog and spinner
     * and leaves the list as it was.
     */
    override fun albumDetailsSuccess(bean: BaseResponse<List<PhotoBean>>) {
        if (bean.success) {
            val dataBean = bean.data
            if (dataBean != null) {
                mLoading.dismiss()
                val swipeLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_Layout)
                if (swipeLayout != null) {
                    swipeLayout.isRefreshing = false
                }
                // Turns load-more back on, since refresh() switched it off before this request.
                mAdapter?.loadMoreModule?.isEnableLoadMore = true
                // A first page replaces the list, and any later page is appended to it.
                when {
                    pageInfo.isFirstPage -> {
                        mAdapter?.data?.clear()
                        // An empty first page swaps in the tappable empty view, which calls
                        // refresh().
                        if (dataBean.isEmpty() || dataBean == null) {
                            mAdapter?.setEmptyView(getEmptyDataView())
                        } else {
                            mAdapter?.addData(dataBean)
                        }
                    }
                    else -> {
                        mAdapter?.addData(dataBean)
                    }
                }
                //加载完数据设置为不加载状态，将加载更多隐藏起来
                if (dataBean.size < body.pageSize) {
                    //完成加载并且隐藏加载更多
                    mAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    // A full page means more may follow, so the page counter advances only here.
                    // With pageSize 24, a page of 24 items moves to the next page, while a page of
                    // 10 ends paging.
                    mAdapter?.loadMoreModule?.loadMoreComplete()
                    pageInfo.nextPage()
                }
            } else {
                // A successful response with null data also shows the empty view; the spinner is
                // not reset on this path.
                mLoading.dismiss()
                mAdapter?.setEmptyView(getEmptyDataView())
            }
        } else {
            mLoading.dismiss()
            val swipeLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_Layout)
            if (swipeLayout != null) {
                swipeLayout.isRefreshing = false
            }
        }
    }

    /**
     * Called once, after all picked images have been uploaded; success reloads the album from page
     * one so the new photos appear.
     */
    override fun uploadAlbumPhotosSuccess(bean: BaseResponse<DataBean>) {
        mLoading.dismiss()
        if (bean.success) {
            refresh()
        } else {
            val text = bean.message
            Toast.makeText(requireActivity(), text, Toast.LENGTH_SHORT).show()
        }
    }

    /** 网络请求 */
    var presenter : MyAlbumPresenter?=null
    /** 显示相册 */
    var mAdapter : MyAlbumAdapter?=null

    /** 加载对话框 */
    private lateinit var mLoading: RxDialogLoading

    /** bean类 */
    private lateinit var body: AlbumDetailBean//查看相册bean数据
    /**
     * Holds the comma-joined picture ids for the album upload; it is rebuilt for each batch in
     * uploadImageViewSuccess.
     */
    private lateinit var body1: TtRequestBody//上传图片body

    /**
     * Returns a new fragment with an empty argument bundle; param is not stored.
     */
    fun getInstance(param : String) : MyAlbumFragment {
        val myAlbumFragment = MyAlbumFragment()
        val bundle = Bundle()
        myAlbumFragment.arguments = bundle
        return myAlbumFragment
    }
    /** 我相册集合 */
    private var photoURL : ArrayList<String> = ArrayList()
    private lateinit var imageArray : List<ImageItem>//选择图片集合
    private lateinit var photoBean: PhotoBean //预览图片数据
    /**
     * Request code for the preview screen; onActivityResult matches it together with RESULT_OK.
     */
    private var M_DELETE = 6001 //预览图片请求标识
    /**
     * Upper limit of photos per pick, applied to the shared ImagePicker both at setup and on every
     * pick.
     */
    private var PHOTO_NUMBER = 9 //图片最大选择张数
    private var photoArray : ArrayList<PhotoBean>?=null
    /**
     * Request code passed when opening the picker; the picker result itself is recognised by
     * ImagePicker.RESULT_CODE_ITEMS.
     */
    private var M_UPLOAD_PHOTO = 4001 //上传图片标识
    /**
     * Adapter index of the last clicked photo, used when writing an edited item back.
     */
    private var position : Int = 0
    override fun initData() {

    }
    override fun onLazyLoad() {

    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.publish_album->{
                // Clears the ids from any earlier batch, so the count check in
                // uploadImageViewSuccess starts from zero.
                photoIdArray.clear()
                initWithImageView()
            }
        }
    }
    @RequiresApi(Build.VERSION_CODES.M)
    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
        // Uploads may finish in any order, so only the number of ids collected so far is compared
        // against the number of picked images.
        photoIdArray.add(bean.pictureId)
        if (imageArray.size == photoIdArray.size){
            requireActivity().runOnUiThread {
                mLoading.textView.text = "正在上传图片到相册"
                mLoading.show()
            }
            body1 = TtRequestBody()
            body1.photos = ""
            // Joins the ids with commas and no leading comma, so ids a, b and c give "a,b,c".
            for (string in photoIdArray){
                if(body1.photos.equals("")){
                    body1.photos = string
                }else{
                    body1.photos = body1.photos + "," + string
                }
            }
            // The token is read from preferences at call time and defaults to an empty string.
            if (presenter!=null) {
                val token: String = SharePrefHelper.getString("tt_token", "")
                presenter!!.uploadAlbumPhotos(body1, token)
            }
        }
    }
    /** 上传相册图片成功的集合 */
    private var photoIdArray : ArrayList<String> = ArrayList()
    /**
     * Clears the shown list and reloads from page one each time the fragment resumes, so changes
     * made elsewhere are picked up.
     */
    override fun onResume() {
        super.onResume()
        if(mAdapter!=null){
            if(mAdapter!!.data!=null){
                mAdapter!!.data.clear()
            }
        }
        refresh()
    }
    private fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>) : SelectDialog {
        val dialog = SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, names)
        // Shows the dialog only while the host activity is not finishing, but returns it in either
        // case.
        if(!activity!!.isFinishing){
            dialog.show()
        }
        return dialog
    }
    /**
     * 选择图片
     */
    private fun initWithImageView() {
        // The order of these two names sets the positions handled below: 0 for the first and 1 for
        // the second.
        val name1 = "拍照"
        val name2 = "相册"
        val strings = ArrayList<String>()
        strings.add(name1)
        strings.add(name2)
        showDialog(object : SelectDialog.SelectDialogListener {
            override fun onItemClick(arg0: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when (position) {
                    0 -> {
                        // Both branches set the limit and mode again because ImagePicker is a
                        // shared singleton whose state can change between picks.
                        ImagePicker.getInstance().selectLimit = PHOTO_NUMBER
                        ImagePicker.getInstance().isMultiMode = false
                        // Position 0 opens the grid in single mode with the TAKE extra set to
                        // true.
                        val intent = Intent(activity, ImageGridActivity::class.java)
                        intent.putExtra("TAKE",true)
                        startActivityForResult(intent, M_UPLOAD_PHOTO)
                    }
                    1 -> {
                        // Position 1 opens the grid in multi mode, allowing up to PHOTO_NUMBER
                        // images.
                        ImagePicker.getInstance().selectLimit = PHOTO_NUMBER
                        ImagePicker.getInstance().isMultiMode = true
                        startActivityForResult(
                            Intent(this@MyAlbumFragment.activity, ImageGridActivity::class.java),
                            M_UPLOAD_PHOTO
                        )
                    }
                }
            }
        }, strings)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_my_album
    }

    override fun initView(view: View?) {
        // The order below matters: the loading dialog and presenter must exist before
        // getAlbumDetails runs, and the adapter must exist before initLoadMore, which does nothing
        // on a null adapter.
        mLoading = RxDialogLoading(context!!)

        /** 网络请求 */
        presenter =
            MyAlbumPresenter(this)
        /**
         * 根据性别设置发布按钮背景
         */
        val sex = SharePrefHelper.getString("user_sex","男")
        // Any stored value other than the default picks the second button background.
        if (sex=="男"){
            requireView().findViewById<TextView>(R.id.publish_album).setBackgroundResource(R.drawable.publish_dynamic_boy)
        }else{
            requireView().findViewById<TextView>(R.id.publish_album).setBackgroundResource(R.drawable.publish_dynamic_girl)
        }
        // Shows three photos per row; setHasFixedSize tells the RecyclerView that adapter changes
        // do not change its own size.
        requireView().findViewById<RecyclerView>(R.id.my_album_list).layoutManager = GridLayoutManager(context,3)
        requireView().findViewById<RecyclerView>(R.id.my_album_list).setHasFixedSize(true)
        initAdapter()
        //创建RefreshLayout，设置下拉刷新
        initRefreshLayout()
        initLoadMore()
        //初始化数据并展示
        val swipeLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        if (swipeLayout!=null) {
            swipeLayout.isRefreshing = true
        }
        // Starts the first page request as soon as the view is set up.
        getAlbumDetails()

        //初始化Image picker
        initWithImagePicker()
        photoArray = ArrayList()
    }
    /**
     * Sets the shared picker once: Glide loading, a camera entry, no cropping, and 1000×1000 pixel
     * output.
     */
    private fun initWithImagePicker() {
        //初始化imagePicker
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true  //显示拍照按钮
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        imagePicker.isCrop = false        //不进行裁剪
        imagePicker.selectLimit = PHOTO_NUMBER
        imagePicker.outPutX = 1000//保存文件的宽度。单位像素
        imagePicker.outPutY = 1000//保存文件的高度。单位像素
    }
    /**
     * 加载更多
     */
    private fun initLoadMore() {
        // Load-more events are routed to loadMore().
        mAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }
        })
        //设置自动加载
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        // With auto load on, the next page is requested when the list end is reached, and tapping
        // the load-more end footer does nothing.
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
    }
    private fun loadMore() {
    }
    /**
     * 调整刷新布局
     */
    private fun initRefreshLayout(){
        // Pull-to-refresh runs the same reset-and-reload path as the empty view and onResume.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_Layout).setColorSchemeColors(Color.rgb(233,30,99))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_Layout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                refresh()
            }
        })
    }
    /**
     * 设置空布局
     */
    private fun getEmptyDataView(): View {
        // Inflated against the RecyclerView for layout params but not attached to it; the adapter
        // owns it through setEmptyView.
        val emptyData = layoutInflater.inflate(R.layout.view_custom_empty_data, requireView().findViewById<RecyclerView>(R.id.my_album_list), false)
        emptyData.setOnClickListener {
            refresh()
        }
        return emptyData
    }
    /**
     * Disables load-more first so a load-more event cannot start while page one is being fetched
     * again.
     */
    private fun refresh() {
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        resetData()
        getAlbumDetails()
    }

    private fun resetData() {
        pageInfo.reset()
    }
    /**
     * Shared paging state: reset by refresh, read when the request is built, and advanced only
     * after a full page.
     */
    var pageInfo : BaseLazyFragment.PageInfo = BaseLazyFragment.PageInfo()
    /**
     * 加载RecyclerView
     */
    private fun initAdapter() {
        // Creates the adapter and attaches it to the grid; initLoadMore and initListener rely on
        // it existing.
        mAdapter = MyAlbumAdapter()
        requireView().findViewById<RecyclerView>(R.id.my_album_list).adapter = mAdapter
    }
    /** 获取相册照片 */
    private fun getAlbumDetails() {
        // When offline, no request is sent; the spinner is stopped and a toast is shown, and the
        // list stays as it is.
        val connected = NetworkUtils.isConnected()
        if (connected){
            mLoading.textView.text = "正在请求我的相册"
            mLoading.show()
            // Builds a new request body for the current page before each call; albumDetailsSuccess
            // later reads its pageSize.
            setRequestBody(pageInfo.page) //页面数据
            if (presenter!=null)
                presenter!!.albumDetails(body,SharePrefHelper.getString("tt_token",""))
        }else{
            val swipeLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_Layout)
            if (swipeLayout!=null) {
                swipeLayout.isRefreshing = false
            }
            Toast.makeText(requireActivity(),R.string.net_not_connect,Toast.LENGTH_SHORT).show()
        }
    }
    private fun setRequestBody(pageIndex: Int) {
        body = AlbumDetailBean()
        body.userId = SharePrefHelper.getString("user_id", "")  //用户id
        body.type = "Public"                                   //相册类型
        body.pageIndex = pageIndex                              //翻页标识
        // This size is also the threshold in albumDetailsSuccess that decides whether another page
        // exists.
        body.pageSize = 24                                     //每页显示24个
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.publish_album).setOnClickListener(this)
        // Item clicks need mAdapter, so no listener is set if the adapter has not been created
        // yet.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PhotoBean
            val imageViewURL = item.pictureUrl
            photoBean = item
            // Keeps the clicked item and its index so a save result can update that same entry
            // later.
            this.position = position
            startActivityForResult(
                AnkoInternals.createIntent(
                    requireActivity(),
                    RxImageViewScaleActivity::class.java,
                    arrayOf(
                        "ImageViewURL" to imageViewURL,
                        "M_POSITION" to position,
                        "M_PICTURE_ID" to item.id,
                        "IMAGE_VIEW_SCALE" to "ALBUMACTIVITY",
                        "PICTURE_TYPE" to item.pictureType,
                        "M_AMOUNT" to item.amount,
                        "M_ID" to item.id
                    )
                ), M_DELETE
            )
        }
    }
    /**
     * Handles two flows: images picked in the picker, and the outcome of the preview screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker result is matched by its result code alone, so either picker mode reaches
        // this branch.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {

            //添加图片返回
            imageArray =
                data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as List<ImageItem>
            // When offline, the picked images are dropped without a message and must be picked
            // again.
            val networkConnected = NetworkUtils.isConnected()
            //读取图片信息进行压缩
            if (networkConnected) {
                // Turns each picked image path into a File so the whole list can go to
                // compression.
                val assetFiles: MutableList<File> = mutableListOf()
                for (imageItem in imageArray) {
                    assetFiles.add(File(imageItem.path))
                }
                val list : ArrayList<File> = ArrayList(assetFiles)
                mCompressImageMethod(list)
            }
        }
        // A missing M_POSITION falls back to 0.
        if (resultCode==Activity.RESULT_OK&&requestCode == M_DELETE && data!=null){
            // This index from the preview screen is used for removal, while a save writes back at
            // the stored position instead.
            val position1 = data.getIntExtra("M_POSITION",0)
            val string =  data.getStringExtra("M_DETELE")
            val type = data.getStringExtra("M_TYPE")
            // The first action string removes the row at that index.
            if (string == "删除"){
                mAdapter?.data?.removeAt(position1)
                mAdapter?.notifyDataSetChanged()
            }else if (string == "保存"){
                // Saving with type Pay also removes the row from the grid.
                if (type == "Pay"){
                    mAdapter?.data?.removeAt(position1)
                    mAdapter?.notifyDataSetChanged()
                }else{
                    // For any other type, the kept photoBean receives the new type and amount
                    // (default 0) and replaces the entry at the clicked index.
                    val amount = data.getIntExtra("M_AMOUNT",0)
                    photoBean.pictureType = type
                    photoBean.amount = amount
                    mAdapter?.data?.set(this.position,photoBean)
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * 图片压缩
     */
    private fun mCompressImageMethod(files: ArrayList<File>) {
        // Compresses each file into the directory from path, using threshold 100; each compressed
        // file is passed to kUploadImageMethod on its own.
        Luban.with(context)
            .load(files)
            .ignoreBy(100)
            .setTargetDir(path)
            .setFocusAlpha(false)
            .filter(object : CompressionPredicate {
                // A file passes the filter unless its path is empty or ends in .gif (checked
                // case-insensitively).
                override fun apply(path: String?): Boolean {
                    return !(TextUtils.isEmpty(path) || path!!.toLowerCase().endsWith(".gif"))
                }
            })
            .setRenameListener(object : OnRenameListener {
                // Output names follow yyyy_MM_dd_HH_mm_ss with a nano-time suffix, so each file
                // gets its own name.
                override fun rename(filePath: String?): String {
                    @SuppressLint("SimpleDateFormat") val dateFormat =
                        SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
                    val date = Date(System.currentTimeMillis())
                    return dateFormat.format(date) + "_" + System.nanoTime() + ".jpg"
                }
            })
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {// 压缩开始前调用
                }

                // Each compressed file starts its own upload, so N picked images lead to N
                // uploadImageView calls.
                override fun onSuccess(file: File) {// 压缩成功后调用，返回压缩后的图片文件
                    kUploadImageMethod(file)
                }

                // A compression error shows a toast and logs the message; no pictureId is added,
                // so the batch count for that pick is never reached.
                override fun onError(e: Throwable?) {// 当压缩过程出现问题时调用
                    Toast.makeText(requireActivity(), "图片压缩失败,请重试", Toast.LENGTH_SHORT)
                        .show()
                    LogUtils.e(e!!.message)
                }
            })
            .launch()
    }
    /** 上传图片到服务器 */
    private fun kUploadImageMethod(file: File) {
        // The network is checked again per file, since it may have dropped during compression.
        val connected = NetworkUtils.isConnected()
        if (connected){
            presenter?.uploadImageView(file)
        }else{
            Toast.makeText(requireActivity(),R.string.net_not_connect,Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Returns a folder under external storage, with a trailing slash.
     */
    private val path: String
        get() {
            val path =
                Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
            val file = File(path)
            // Creates the folder if it does not exist; this runs each time path is read.
            val b = file.mkdirs()
            return path
        }

}
