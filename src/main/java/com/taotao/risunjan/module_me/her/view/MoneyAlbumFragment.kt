/*
 * Shows another user's paid album as a three-column grid with pull-to-refresh and load-more, and
 * opens a tapped photo in LookTaPhotoActivity. getAlbumDetails builds a request from pageInfo and
 * the stored HER_USER_ID, then passes it to MyAlbumPresenter. The presenter answers through
 * albumDetailsSuccess or setError, which dismiss the loading dialog, stop the refresh spinner and
 * replace or append rows. pageInfo is the shared paging state: refresh resets it, and a successful
 * full page advances it. When a photo screen returns, onActivityResult writes the changed
 * visibility and type back into the remembered row.
 */
package com.taotao.risunjan.module_me.her.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.tamsiree.rxui.view.dialog.RxDialogLoading
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.her.adapter.HerAlbumAdapter
import com.taotao.risunjan.module_me.me.model.bean.AlbumDetailBean
import com.taotao.risunjan.module_me.me.presenter.MyAlbumContract
import com.taotao.risunjan.module_me.me.presenter.MyAlbumPresenter
import com.ycbjie.library.base.config.AppConfig
import com.ycbjie.library.base.mvp.BaseLazyFragment
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PhotoBean
import com.ycbjie.library.network.bean.PageInfo
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.SharePrefHelper

import org.jetbrains.anko.internals.AnkoInternals

class MoneyAlbumFragment : BaseLazyFragment(), View.OnClickListener, MyAlbumContract.View {
    private var imageArray: List<ImageItem>? = null
    private var photoArray: ArrayList<PhotoBean>? = null
    private var photoURL = ArrayList<String>()

    private var M_UPLOAD_PHOTO = 0x0fa1

    /**
     * 相册照片数量
     */
    private var PHOTO_NUMBER = 9

    /** 图片删除操作的【请求值】 */
    private var M_DELETE = 0x1771

    private var photoIdArray = ArrayList<String>()

    private lateinit var mLoading: RxDialogLoading

    private var position: Int = 0

    /**
     * Creates a fresh fragment with an empty arguments Bundle; param is not put into it.
     */
    fun getInstance(param: String): MoneyAlbumFragment {
        val fragment = MoneyAlbumFragment()
        val bundle = Bundle()
        fragment.arguments = bundle
        return fragment

    }

    override fun getContentView(): Int {
        return R.layout.fragment_money_album2
    }

    /**
     * Set by initView, which already requests the first page, so the next onResume does not
     * request it a second time.
     */
    private var skipResumeRefresh = false

    override fun onResume() {
        super.onResume()
        if (skipResumeRefresh) {
            skipResumeRefresh = false
        } else {
            refresh()
        }
    }

    override fun initData() {
    }

    /**
     * mLoading and presenter are assigned first because getAlbumDetails, called below, shows the
     * lateinit dialog and sends through the presenter.
     */
    override fun initView(view: View?) {
        mLoading = RxDialogLoading(context!!)
        presenter = MyAlbumPresenter(this)
        skipResumeRefresh = true

        requireView().findViewById<RecyclerView>(R.id.money_album_list).layoutManager = GridLayoutManager(context, 3)

        requireView().findViewById<RecyclerView>(R.id.money_album_list).setHasFixedSize(true)
        getAlbumDetails()
        initAdapter()
        initRefreshLayout()
        initLoadMore()
        initWithImagePicker()
        photoArray = ArrayList()

    }

    /**
     * The tapped row and its index are kept so onActivityResult can update that same row when
     * request 30001 returns.
     */
    private lateinit var photoBean: PhotoBean
    private var mIndex: Int = 0
    override fun initListener() {
        // The listener is attached only if mAdapter already exists when this runs, because of the
        // safe call.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (adapter.data.size >= position) {
                val item = adapter.getItem(position)
                val photoBean = item as PhotoBean
                mIndex = position
                this.photoBean = photoBean
                // Request code 30001 must match the check in onActivityResult. PHOTO_URL joins
                // AppConfig.appUrl directly with the relative pictureUrl, so "/a.jpg" is appended
                // with no separator added.
                startActivityForResult(AnkoInternals.createIntent(requireActivity(), LookTaPhotoActivity::class.java, arrayOf(
                        "HER_MAIN_VIEW" to "HER_ALBUM_VIEW",
                        "PICTURE_ID" to photoBean.pictureId,
                        "PICTURE_TYPE" to photoBean.pictureType,
                        "ALLOW_VISIBLE" to photoBean.isAllowVisible,
                        "AMOUNT" to photoBean.amount,
                        "M_INDEX" to mIndex,
                        "PHOTO_URL" to ("${AppConfig.appUrl}${photoBean.pictureUrl}"),
                        "M_ID" to photoBean.id)), 30001)
            } else {
                LogUtils.e("HerAIbumActivity", "下标越界异常")
            }

        }
    }

    override fun onClick(v: View?) {
    }


    /**
     * Auto load-more calls loadMore near the list end, and tapping the end footer does not trigger
     * another load.
     */
    private fun initLoadMore() {
        mAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
    }

    /**
     * Requests pageInfo.page as it stands; only a successful full page moves it forward.
     */
    private fun loadMore() {
        getAlbumDetails()
    }

    var mAdapter: HerAlbumAdapter? = null

    private fun initRefreshLayout() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_Layout).setColorSchemeColors(Color.rgb(233, 30, 99))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_Layout).setOnRefreshListener { refresh() }

    }

    /**
     * The empty view reloads from the first page when tapped.
     */
    private fun getEmptyDataView(): View {
        val callback = layoutInflater.inflate(R.layout.view_custom_empty_data, requireView().findViewById<RecyclerView>(R.id.money_album_list), false)
        callback.setOnClickListener { refresh() }
        return callback
    }

    /**
     * Shared paging cursor: reset by refresh, read by setRequestBody, advanced by
     * albumDetailsSuccess.
     */
    var pageInfo = PageInfo()
    private fun resetData() {
        pageInfo.reset()

    }

    /**
     * Load-more stays off until a successful response turns it back on, so scrolling cannot fetch
     * a later page while page one is reloading.
     */
    private fun refresh() {
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        resetData()
        getAlbumDetails()
    }

    private fun initAdapter() {
        mAdapter = HerAlbumAdapter()
        requireView().findViewById<RecyclerView>(R.id.money_album_list).adapter = mAdapter

    }

    /**
     * Configures the shared ImagePicker singleton, with the selection limit taken from
     * PHOTO_NUMBER (9).
     */
    private fun initWithImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true                  //显示拍照按钮
        imagePicker.isCrop = false                        //允许裁剪（单选才有效）
        imagePicker.isSaveRectangle = true              //是否按矩形区域保存
        imagePicker.selectLimit = PHOTO_NUMBER                //选中数量限制
        imagePicker.outPutX = 1000                        //保存文件的宽度。单位像素
        imagePicker.outPutY = 1000                        //保存文件的高度。单位像素
    }


    /**
     * Results other than RESULT_OK are ignored. The isInitialized check is needed because
     * photoBean is lateinit and is set only after a tap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            /**
             * 【注意】个人相册：更新一张照片的的访问权限和照片类型
             */
            if (requestCode == 30001 && data != null && this::photoBean.isInitialized) {
                photoBean.isAllowVisible = data.getBooleanExtra("ALLOW_VISIBLE", false)
                photoBean.pictureType = data.getStringExtra("PICTURE_TYPE")
                // Replaces the row at mIndex, and the payload 901 lets the adapter rebind it
                // partially instead of redrawing it fully.
                mAdapter?.data?.set(mIndex, photoBean)
                mAdapter?.notifyItemChanged(mIndex, 901)
            }
        }
    }

///////////////////////////////////////////////////////////////////////////
// 个人相册操作：显示TA的个人相册
///////////////////////////////////////////////////////////////////////////

    var presenter: MyAlbumPresenter? = null
    /**
     * Rebuilt by setRequestBody before every request, so it always carries the current page.
     */
    private lateinit var body: AlbumDetailBean
    private fun getAlbumDetails() {
        // When offline, no request is sent and the loading dialog is not shown, but a running
        // refresh spinner is stopped.
        if (NetworkUtils.isConnected()) {
            mLoading.textView.text = "正在请求TA的相册"
            mLoading.show()
            /**
             * 设置请求体信息
             */
            setRequestBody(pageInfo.page)
            // The token read from preferences falls back to an empty string when it is missing.
            presenter?.albumDetails(body, SharePrefHelper.getString("tt_token", ""))
        } else {
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_Layout) != null) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_Layout).isRefreshing = false
            }
            Toast.makeText(requireActivity(), R.string.net_not_connect, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 设置请求体信息
     */
    private fun setRequestBody(page: Int) {
        // Each request asks for 12 items of type "Pay" for the user stored under HER_USER_ID.
        body = AlbumDetailBean()
        body.userId = SharePrefHelper.getString("HER_USER_ID", "")
        body.type = "Pay"
        body.pageIndex = page
        body.pageSize = 12
    }

    override fun requestMyPhotoAlbumSuccess(bean: List<PhotoBean>) {


    }

    /**
     * Handles the response only through bean.success and bean.data; a failed response marks
     * load-more as failed and shows a toast.
     */
    override fun albumDetailsSuccess(bean: BaseResponse<List<PhotoBean>>) {
        if (bean.success) {
            val photoListArray = bean.data
            if (photoListArray != null) {
                mLoading.dismiss()
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_Layout) != null) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_Layout).isRefreshing = false
                }
                mAdapter?.loadMoreModule?.isEnableLoadMore = true
                // On the first page the old rows are cleared, and an empty result shows the
                // tappable empty view instead.
                if (pageInfo.isFirstPage) {
                    mAdapter?.data?.clear()
                    if (photoListArray.isEmpty()) {
                        mAdapter?.setEmptyView(getEmptyDataView())

                    } else {
                        mAdapter?.addData(photoListArray)

                    }


                } else {
                    mAdapter?.addData(photoListArray)
                }

                // A page shorter than 10 rows ends paging without advancing pageInfo. For example,
                // 12 rows call loadMoreComplete and nextPage, while 7 rows call loadMoreEnd.
                if (photoListArray.size < "10".toInt()) {
                    mAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    mAdapter?.loadMoreModule?.loadMoreComplete()
                    pageInfo.nextPage()
                }
            } else {

                // Null data keeps the current rows and sets the empty view, which shows once
                // the list is empty.
                mLoading.dismiss()
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_Layout).isRefreshing = false
                mAdapter?.setEmptyView(getEmptyDataView())
            }
        } else {
            mLoading.dismiss()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_Layout).isRefreshing = false
            mAdapter?.loadMoreModule?.loadMoreFail()
            Toast.makeText(requireActivity(), "请求失败", Toast.LENGTH_SHORT).show()
        }
    }


    override fun setPhotoTypeSuccess(bean: BaseResponse<String>) {
    }

    override fun deletePhotosSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun uploadAlbumPhotosSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
    }

    /**
     * Uses view? here, unlike the other handlers, so an error arriving with no view only dismisses
     * the dialog and marks load-more as failed.
     */
    override fun setError(message: String?, function: String) {
        mLoading.dismiss()
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_Layout)?.isRefreshing = false
        mAdapter?.loadMoreModule?.loadMoreFail()
    }

    override fun burnAfterReadingSuccess(bean: BaseResponse<String>) {
    }

    override fun unlockPayPhotoSuccess(bean: BaseResponse<String>) {
    }

    override fun onLazyLoad() {
    }
}
