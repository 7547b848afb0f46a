/*
 * Shows another user's public album as a three-column grid with pull-to-refresh and paged
 * load-more, and opens a photo viewer for a tapped photo, then applies the changes it returns.
 * initView creates the loading dialog, presenter and grid, then wires the adapter, refresh and
 * load-more. Each request goes through getAlbumDetails, which builds a body from pageInfo and
 * passes it to the presenter. The presenter answers through albumDetailsSuccess or setError, and
 * both stop the spinners. mIndex and photoBean carry the tapped item from the click listener to
 * onActivityResult.
 */
package com.taotao.risunjan.module_me.her.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.lzy.imagepicker.ImagePicker
import com.tamsiree.rxui.view.dialog.RxDialogLoading
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.her.adapter.HerAlbumAdapter
import com.taotao.risunjan.module_me.me.model.bean.AlbumDetailBean
import com.taotao.risunjan.module_me.me.presenter.MyAlbumContract
import com.taotao.risunjan.module_me.me.presenter.MyAlbumPresenter
import com.ycbjie.library.base.mvp.BaseLazyFragment
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PhotoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.SharePrefHelper

import kotlinx.android.synthetic.main.fragment_her_album.*

import org.jetbrains.anko.internals.AnkoInternals

/**
 * description: 他人相册界面
 */
class HerAlbumFragment : BaseLazyFragment(), View.OnClickListener, MyAlbumContract.View {

    /**
     * Null until initAdapter runs, so every use goes through ?. and quietly does nothing before
     * then.
     */
    var mAdapter: HerAlbumAdapter? = null
    /**
     * Created in initView with this fragment as the view, so its results come back through the
     * MyAlbumContract.View callbacks below.
     */
    var presenter: MyAlbumPresenter? = null
    /**
     * Rebuilt by setRequestBody before each request; reading it before the first request would
     * throw.
     */
    private lateinit var body: AlbumDetailBean
    private lateinit var mLoading: RxDialogLoading
    private var M_DELETE: Int = 6001
    private var PHOTO_NUMBER = 9           //最多能选择的照片数量
    private var photoArray: ArrayList<PhotoBean>? = null
    /**
     * Holds the page to request next; refresh resets it, and albumDetailsSuccess advances it only
     * after a full page.
     */
    var pageInfo = BaseLazyFragment.PageInfo()
    /**
     * Adapter position of the last tapped photo, used when writing the viewer's result back.
     */
    private var mIndex = 0
    private var position = 0
    /**
     * The tapped item, kept so onActivityResult can change it.
     */
    private lateinit var photoBean: PhotoBean


    override fun getContentView(): Int {
        return R.layout.fragment_her_album
    }

    /**
     * Returns a new fragment with an empty argument bundle.
     */
    fun getInstance(param: String): HerAlbumFragment {
        val fragment: HerAlbumFragment =
                HerAlbumFragment()
        val bundle = Bundle()
        fragment.setArguments(bundle)
        return fragment
    }

    override fun initView(view: View?) {
        // context!! throws if the fragment is not attached.
        mLoading = RxDialogLoading(context!!)
        presenter = MyAlbumPresenter(this)
        my_album_list.layoutManager = GridLayoutManager(context, 3)
        // The first request is sent before initAdapter, while mAdapter is still null.
        getAlbumDetails()

        initAdapter()
        initRefreshLayout()
        initLoadMore()

        initWithImagePicker()
        photoArray = ArrayList()
    }

    /**
     * 选择图片配置
     */
    private fun initWithImagePicker() {
        // ImagePicker is a shared singleton, so these settings also apply to any later picker use
        // in the app.
        val imagePicker: ImagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()
        imagePicker.isShowCamera = true
        imagePicker.isSaveRectangle = true
        imagePicker.isCrop = false
        imagePicker.selectLimit = PHOTO_NUMBER
        imagePicker.outPutX = 1000
        imagePicker.outPutY = 1000
    }

    /**
     * 加载更多
     */
    private fun initLoadMore() {
        // With auto load-more on, reaching the end of the list requests pageInfo's current page.
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        //setAutoLoadMore    如果是true就自动加载更多，如果是false，你就要自己上拉加载了
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        //setEnableLoadMoreEndClick  数据已经全部加载，是否允许点击
        mAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
    }

    private fun loadMore() {
        getAlbumDetails()
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefreshLayout() {
        swipe_Layout.setColorSchemeColors(Color.rgb(233, 30, 99))
        swipe_Layout.setOnRefreshListener {
            refresh()
        }
    }

    /**
     * 设置空布局
     */
    private fun getEmptyDataView(): View {
        // Passing false builds the empty view with the list's layout params without adding it to
        // the list.
        val customEmptyView = layoutInflater.inflate(
                R.layout.view_custom_empty_data,
                my_album_list, false)
        // Tapping the empty view reloads from the first page.
        customEmptyView.setOnClickListener { refresh() }
        return customEmptyView
    }

    private fun resetData() {
        pageInfo.reset()
    }

    private fun refresh() {
        // Load-more stays off while the first page reloads, and albumDetailsSuccess turns it back
        // on.
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        resetData()
        getAlbumDetails()
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mAdapter = HerAlbumAdapter()
        my_album_list.adapter = mAdapter
    }

    /**
     * 获取相册详情
     */
    private fun getAlbumDetails() {
        // Offline, no request is made: the spinners stop and load-more is marked failed so the
        // user can retry.
        if (NetworkUtils.isConnected()) {
            mLoading.textView.text = "正在请求TA的相册"
            mLoading.show()
            setRequestBody(pageInfo.page)
            // The token is read from shared preferences and is "" if none was saved.
            presenter?.albumDetails(body, SharePrefHelper.getString("tt_token", ""))
        } else {
            swipe_Layout?.let {
                swipe_Layout.isRefreshing = false
            }
            mAdapter?.loadMoreModule?.loadMoreFail()
            Toast.makeText(requireActivity(), R.string.net_not_connect, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 设置相册详情
     */
    private fun setRequestBody(page: Int) {
        body = AlbumDetailBean()
        // The album owner's ID comes from shared preferences, so it must be saved before this
        // fragment loads.
        body.userId = SharePrefHelper.getString("HER_USER_ID", "")  //相册所属用户ID
        body.type = "Public"  //类型，Public-公开
        body.pageIndex = page//分页页码
        // Asks for 12 photos per page.
        body.pageSize = 12 //分页大小
    }

    override fun initListener() {
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            if (adapter.data.size >= position) {
                val data = adapter.getItem(position) as PhotoBean
                mIndex = position
                photoBean = data
                // Request code 30001 is the one onActivityResult checks, and mIndex goes along as
                // M_INDEX.
                startActivityForResult(
                        AnkoInternals.createIntent(
                                requireActivity(),
                                LookTaPhotoActivity::class.java,
                                arrayOf(
                                        "HER_MAIN_VIEW" to "HER_ALBUM_VIEW",
                                        "PICTURE_ID" to data.pictureId,
                                        "PICTURE_TYPE" to data.pictureType,
                                        "ALLOW_VISIBLE" to data.isAllowVisible,
                                        "AMOUNT" to data.amount,
                                        "M_INDEX" to mIndex,
                                        "PHOTO_URL" to data.pictureUrl,
                                        "M_ID" to data.id
                                )
                        ),
                        30001
                )
            } else {
                LogUtils.e("HerAIbumActivity", "下标越界异常")
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    override fun burnAfterReadingSuccess(bean: BaseResponse<String>) {

    }

    override fun deletePhotosSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun uploadAlbumPhotosSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun uploadImageViewSuccess(bean: UploadPictureBean) {

    }

    override fun albumDetailsSuccess(bean: BaseResponse<List<PhotoBean>>) {
        // Only a successful response with non-null data fills the list; the other cases stop the
        // spinners.
        bean?.apply {
            if (bean.success) {
                val data = bean.data
                data?.apply {
                    mLoading.dismiss()
                    swipe_Layout?.let {
                        swipe_Layout.isRefreshing = false
                    }
                    mAdapter?.loadMoreModule?.isEnableLoadMore = true
                    // On the first page, old items are cleared, then the empty view is shown if no
                    // data came back.
                    if (pageInfo.isFirstPage()) {
                        mAdapter?.data?.clear()
                        mAdapter?.notifyDataSetChanged()
                        if (data.isEmpty()) {
                            mAdapter?.setEmptyView(getEmptyDataView())
                        } else {
                            mAdapter?.addData(data)
                        }
                    } else {
                        mAdapter?.addData(data)
                    }
                    // The next page is requested only if this page had 10 or more items. For
                    // example, 12 items call loadMoreComplete and move pageInfo to the next page,
                    // but 7 items call loadMoreEnd, which stops further loading.
                    if (data.size < 10.toString().toInt()) {
                        mAdapter?.loadMoreModule?.loadMoreEnd()
                    } else {
                        mAdapter?.loadMoreModule?.loadMoreComplete()
                        pageInfo.nextPage()
                    }
                } ?: apply {
                    mLoading.dismiss()
                    swipe_Layout?.isRefreshing = false
                    mAdapter?.loadMoreModule?.loadMoreEnd()
                    mAdapter?.setEmptyView(getEmptyDataView())
                }
            } else {
                mLoading.dismiss()
                swipe_Layout?.isRefreshing = false
                mAdapter?.loadMoreModule?.loadMoreFail()
            }

        }
    }

    override fun requestMyPhotoAlbumSuccess(bean: List<PhotoBean>) {

    }

    override fun unlockPayPhotoSuccess(bean: BaseResponse<String>) {

    }

    override fun onLazyLoad() {
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setPhotoTypeSuccess(bean: BaseResponse<String>) {

    }

    /**
     * All presenter errors are handled the same way, whatever the message or function.
     */
    override fun setError(message: String?, function: String) {
        mLoading.dismiss()
        swipe_Layout?.isRefreshing = false
        mAdapter?.loadMoreModule?.loadMoreFail()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are applied only when the viewer returns RESULT_OK.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    30001 -> {
                        //  返回数据
                        data?.apply {
                            // A missing ALLOW_VISIBLE extra counts as false.
                            photoBean.isAllowVisible = data.getBooleanExtra(
                                    "ALLOW_VISIBLE",
                                    false)
                            photoBean.pictureType = data.getStringExtra(
                                    "PICTURE_TYPE")
                            // The changed item is written back at the tapped position, and only
                            // that row is redrawn.
                            mAdapter?.data?.set(mIndex, photoBean)
                            // 901 is passed to the adapter as the change payload for this row.
                            mAdapter?.notifyItemChanged(mIndex, 901)
                        }
                    }
                }
            }
        }
    }
}
