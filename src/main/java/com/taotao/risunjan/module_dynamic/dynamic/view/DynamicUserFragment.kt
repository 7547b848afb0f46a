/*
 * Shows one user's posts as a paged, refreshable list and handles the actions on each post: like,
 * open detail, delete, send a gift, or open the author's home page. Pages come from the presenter,
 * and setDynamicListSuccess either replaces the list (first page) or appends to it, driven by
 * pageInfo. Before each request, every per-item action records the targeted post and row in
 * mDynamicBean and mPosition. The matching presenter callback then writes the result back into
 * that row. initView must run before initListener, because initListener uses mAdapter.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_dynamic.R
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.CommentBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.taotao.risunjan.module_dynamic.dynamic.presenter.DynamicContract
import com.taotao.risunjan.module_dynamic.dynamic.presenter.DynamicPresenter
import com.taotao.risunjan.module_dynamic.dynamic.view.adapter.DynamicUserAdapter
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.mvp.BaseLazyFragment
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.dialog.GiftDialog
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.MParameter
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.YunXinBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar
import com.ycbjie.library.widget.TryCrashLinearLayout

import com.netease.nim.gift.YunXinUtil

import org.jetbrains.anko.support.v4.startActivityForResult
import org.jetbrains.anko.toast

/**
 * Acts as the presenter's view, receiving its callbacks, and as the adapter's item listener,
 * receiving taps on the buttons inside each row.
 */
class DynamicUserFragment : BaseLazyFragment(),DynamicContract.View,
    DynamicUserAdapter.OnItemListener {

    /**
     * onActivityResult does not check the request code. A RESULT_OK from this detail screen or
     * from the publish screen (9875) refreshes the list either way.
     */
    private var REQUEST_DETAIL = 1002
    private var title = ""
    private var userId = ""
    /**
     * Set true only in initView's title branch. It is passed to the detail screen as "from".
     */
    private var from = false
    private lateinit var presenter: DynamicPresenter
    /**
     * Profile of the signed-in user, read from preferences in initView. It picks the publish
     * button background and tells the user's own posts apart from others' in skipToTAHomeAction.
     */
    private lateinit var userBean : PersonalInformationBean
    /**
     * reasonList and reasonValueList are parallel lists. Index i of each comes from the same
     * DataBaseBean in getReasonSuccess.
     */
    private val reasonList = ArrayList<String>()
    private val reasonValueList = ArrayList<String>()
    private var body : TtRequestBody? = null
    /**
     * The post and row the latest action targets. For example, liking row 3 stores that post and
     * 3, and likesSuccess then rewrites data[3].
     */
    private lateinit var mDynamicBean : DynamicBean
    private lateinit var mAdapter: DynamicUserAdapter
    private lateinit var reqDynamicbody: TtRequestBody
    private var mPosition: Int = 0
    /**
     * Tracks which page to request. refresh resets it, and each successful page advances it.
     */
    private val pageInfo = BaseLazyFragment.PageInfo()
    private var blackparams : MParameter? = null
    /**
     * Id of the other user. skipToTAHomeAction sets it, and requestUserInformationSuccess
     * navigates with it.
     */
    private lateinit var herIndex : String
    /**
     * Created on the first gift tap and reused afterwards.
     */
    private var giftDialog: GiftDialog? = null

    /**
     * Returns a new fragment. It stores title and userId both as fields and as arguments, so
     * initView can restore them from the arguments if the fragment is recreated.
     */
    fun getInstance(title: String,userId: String): DynamicUserFragment {
        val dynamicFragment = DynamicUserFragment()
        dynamicFragment.title = title
        dynamicFragment.userId = userId
        dynamicFragment.arguments = (dynamicFragment.arguments ?: Bundle()).apply {
            putString("title", title)
            putString("userId", userId)
        }
        return dynamicFragment
    }

    override fun getContentView(): Int {
        return R.layout.fragment_dynamic_user
    }

    override fun initView(view: View) {
        // Argument values win over the fields; the field value is kept only when a key is missing.
        arguments?.let {
            title = it.getString("title") ?: title
            userId = it.getString("userId") ?: userId
        }
        ImmersionBar.with(this).titleBar(requireView().findViewById<RisunTitleBar>(R.id.title_bar)).init()
        presenter = DynamicPresenter(this)
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = TryCrashLinearLayout(requireActivity())
        try {
            userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        }catch (e : Exception){
            LogUtils.e(e.message)
        }
        requireView().findViewById<RisunTitleBar>(R.id.title_bar).centerTitle = "${title}动态"
        requireView().findViewById<RisunTitleBar>(R.id.title_bar).setNavigationIcon(R.drawable.grey_back)
        // Only on this title does the publish button show, styled by the stored user's sex; every
        // other title hides it.
        if (title == "个人"){
            requireView().findViewById<TextView>(R.id.publish_dynamic) .visibility = View.VISIBLE
            if (userBean.sex == "男"){
                requireView().findViewById<TextView>(R.id.publish_dynamic) .setBackgroundResource(R.drawable.publish_dynamic_boy)
            }else{
                requireView().findViewById<TextView>(R.id.publish_dynamic) .setBackgroundResource(R.drawable.publish_dynamic_girl)
            }
            from = true
        }else{
            from = false
            requireView().findViewById<TextView>(R.id.publish_dynamic) .visibility = View.GONE
        }
        // The adapter must exist before the refresh, load-more and request steps, since each of
        // them touches mAdapter.
        initAdapter()
        initRefreshLayout()
        initLoadMore()
        requestData()

    }

    private fun initAdapter() {
        // initListener sets the same finish action on the navigation icon again.
        requireView().findViewById<RisunTitleBar>(R.id.title_bar).setNavigationOnClickListener { activity?.finish() }
        mAdapter = DynamicUserAdapter()
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = mAdapter
    }

    private fun initRefreshLayout() {
        requireView().findViewById<SwipeRefreshLayout> (R.id.swipeLayout).setColorSchemeColors(Color.rgb(233,30, 99))
        requireView().findViewById<SwipeRefreshLayout> (R.id.swipeLayout).setOnRefreshListener {refresh()}
    }

    private fun initLoadMore() {
        // With auto load on, scrolling near the end calls loadMore. Turning off end clicks means
        // tapping the "no more" footer does nothing.
        mAdapter.loadMoreModule?.setOnLoadMoreListener(OnLoadMoreListener { loadMore() })
        mAdapter.loadMoreModule?.isAutoLoadMore=true
        mAdapter.loadMoreModule?.enableLoadMoreEndClick=false
    }

    override fun initData() {}
    override fun initListener() {
        requireView().findViewById<RisunTitleBar>(R.id.title_bar).setNavigationOnClickListener { activity?.finish() }
        // Records the tapped post and row before opening the detail screen. A RESULT_OK from that
        // screen refreshes the whole list.
        mAdapter.setOnItemClickListener(OnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            mDynamicBean = adapter.getItem(position) as DynamicBean
            mPosition = position
            startActivityForResult<DynamicDetailActivity>(REQUEST_DETAIL,"from" to from,"dynamic_detail" to adapter.getItem(position))
        })
        requireView().findViewById<TextView>(R.id.publish_dynamic).setOnClickListener { startActivityForResult<DynamicPublishActivity>(9875) }
        mAdapter.setOnItemListener(this)
    }


    override fun onLazyLoad() {}

    /**
     * Builds a fresh body on each request. Page size 10 matches the threshold in
     * setDynamicListSuccess that decides whether more pages exist.
     */
    private fun setRequestBody(page: Int) {
        reqDynamicbody=TtRequestBody()
        reqDynamicbody.PageIndex = page
        reqDynamicbody.PageSize = Integer.parseInt("10")
        reqDynamicbody.userId = userId
        LogUtils.e("请求数据body C==||==========>" + Gson().toJson(reqDynamicbody).toString())
    }

    /**
     * Load-more is disabled while the first page is fetched, so a scroll cannot start an
     * overlapping page request. pageInfo.reset makes the reply count as the first page.
     */
    private fun refresh() {
        mAdapter.loadMoreModule?.isEnableLoadMore=false
        pageInfo.reset()
        requestData()
    }

    /**
     * Requests pageInfo.page, which nextPage already advanced after the last successful page.
     */
    private fun loadMore() {
        requestData()
    }

    private fun requestData() {
        if (NetworkUtils.isConnected()) {
            setRequestBody(pageInfo.page)
            presenter.getDynamicData(reqDynamicbody,SharePrefHelper.getString("tt_token", ""))
        } else {
            Toast.makeText(requireActivity(), getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show()
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout) != null) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing=false
            }
            mAdapter.loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * A successful reply with data stops the spinner and re-enables load-more. The first page
     * replaces the list and later pages append. A null data list shows the empty view instead.
     */
    override fun setDynamicListSuccess(bean: BaseResponse<List<DynamicBean>>) {
        if (bean.success){
            bean.data?.let { dataList->
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout) != null){
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing=false
                }
                mAdapter.loadMoreModule?.isEnableLoadMore=true
                // The first page clears old rows and shows the empty view when nothing came back.
                if (pageInfo.isFirstPage) {
                    mAdapter.data.clear()
                    if (!dataList.isEmpty() && dataList!=null) {
                        mAdapter.addData(dataList)
                    } else {
                        mAdapter.setEmptyView(emptyDataView)
                    }
                    mAdapter.notifyDataSetChanged()
                }else{
                    mAdapter.addData(dataList)
                }
                // A short page ends paging. For example, 7 posts calls loadMoreEnd and the footer
                // shows no more, while 10 posts calls loadMoreComplete and allows another load.
                // nextPage runs in both cases.
                if (dataList.size < Integer.parseInt("10")) {
                    mAdapter.loadMoreModule?.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule?.loadMoreComplete()
                }
                pageInfo.nextPage()
            }?: mAdapter.setEmptyView(emptyDataView)
        }
    }

    override fun setCommentListSuccess(bean: List<CommentBean>) {}


    /**
     * Writes mDynamicBean back into row mPosition. Payload 901 lets the adapter do a partial
     * rebind instead of a full one.
     */
    override fun pullBlackSuccess(bean: BaseResponse<String>) {
        CustomToast.showToast(bean.data?:"")
        mAdapter.data[mPosition] = mDynamicBean
        mAdapter.notifyItemChanged(mPosition,901)
    }

    override fun likesSuccess(bean: BaseResponse<String>) {
        LogUtils.e(bean)
        // a reply about an earlier like leaves the count unchanged
        if (!Gson().toJson(bean).contains("点过"))
        {
            // The count is kept as a string, so it is parsed, incremented and stored back: "5"
            // becomes "6".
            val postLikeCnt = mDynamicBean.postLikeCnt
            mDynamicBean.postLikeCnt = (Integer.parseInt(postLikeCnt)+1).toString()
            mDynamicBean.like = true
            mAdapter.data[mPosition] = mDynamicBean
            mAdapter.notifyItemChanged(mPosition,901)
        }
    }

    override fun deleteCommentSuccess(bean: BaseResponse<String>) {}
    /**
     * Removes the row recorded by deleteDynamicAction and shows the empty view once the last post
     * is gone.
     */
    override fun deleteDynamicSuccess(bean: BaseResponse<String>) {
        CustomToast.showToast(bean.data?:"")
        LogUtils.e(mAdapter.data.size)
        LogUtils.e(mPosition)
        mAdapter.data.removeAt(mPosition)
        mAdapter.notifyItemRemoved(mPosition)
        if (mAdapter.data.isEmpty()) mAdapter.setEmptyView(emptyDataView)
    }

    /**
     * Saves the reasons' string form to preferences, then rebuilds both lists in the same order as
     * bean.
     */
    override fun getReasonSuccess(bean: MutableList<DataBaseBean>) {
        SharePrefHelper.put("data_black_reason", bean.toString())
        reasonList.clear()
        reasonValueList.clear()
        for (data in bean) {
            reasonList.add(data.itemname)
            reasonValueList.add(data.itemvalue)
        }
    }

    /**
     * Navigates using herIndex, which skipToTAHomeAction set before making the request.
     */
    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        ARouterUtils.navigation("/her/HerMainActivity", Bundle().apply { putString("other_user_id",herIndex) })
    }

    override fun publishCommentSuccess(bean: String) {}

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK){
            refresh()
        }
    }


    /**
     * Uses view?. so it does nothing to the spinner when the view is gone. A pending load-more is
     * marked failed so the footer offers a retry, and load-more is re-enabled.
     */
    override fun setError(message: String?, function: String){
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
        if (mAdapter.loadMoreModule?.isLoading == true) {
            mAdapter.loadMoreModule?.loadMoreFail()
        }
        mAdapter.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * Inflates a new view on every read, with the list as parent for layout params but not
     * attached. Tapping it reloads from the first page.
     */
    private val emptyDataView: View
        get() {
            val errorView = layoutInflater.inflate(R.layout.view_custom_empty_data, requireView().findViewById<RecyclerView>(R.id.rv_list), false)
            errorView.setOnClickListener { refresh() }
            return errorView
        }

    /**
     * Same as emptyDataView, but shows msg in tv_content.
     */
    private fun getErrorView(msg: String?): View {
        val errorView = layoutInflater.inflate(R.layout.view_custom_data_error, requireView().findViewById<RecyclerView>(R.id.rv_list), false)
        val tv_content = errorView.findViewById<TextView>(R.id.tv_content)
        tv_content.text = msg
        errorView.setOnClickListener { refresh() }
        return errorView
    }

    /**
     * Records the post and row for likesSuccess. When offline, it only shows a toast and nothing
     * is recorded.
     */
    override fun mLikeViewAction(item: DynamicBean, position: Int) {
        if (NetworkUtils.isConnected()) {
            val body = TtRequestBody()
            body.postId = item.postID
            presenter.likes(body,SharePrefHelper.getString("tt_token", ""))
            mPosition = position
            mDynamicBean = item
        } else {
            Toast.makeText(requireActivity(), getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the same detail screen as a row tap, with the same result handling.
     */
    override fun mCommentViewAction(item: DynamicBean, position: Int) {
        mPosition = position
        mDynamicBean = item
        startActivityForResult<DynamicDetailActivity>(REQUEST_DETAIL,"from" to from,"dynamic_detail" to item)
    }

    override fun mReportViewAction(item: DynamicBean, position: Int, mView: View) {
    }

    /**
     * For the user's own post it goes to the main screen with etCurrentItem 4. For anyone else it
     * first asks the presenter for that user's information, and requestUserInformationSuccess then
     * opens their page.
     */
    override fun skipToTAHomeAction(item: DynamicBean, position: Int) {

        if (item.postUserId == userBean.userId){
            requireActivity().toast( "到自己主页")
            ARouterUtils.navigation("/main/MainActivity", Bundle().apply {
                putInt("etCurrentItem", 4)
            })
        }else{
            val body = TtRequestBody()
            body.userId = item.postUserId
            herIndex = item.postUserId
            presenter?.requestUserInformation(body,SharePrefHelper.getString("tt_token",""))
        }

    }

    /**
     * Records the target first. The submit handler reads mDynamicBean.postID when pressed, and the
     * row is removed only in deleteDynamicSuccess.
     */
    override fun deleteDynamicAction(item: DynamicBean, position: Int) {
        mDynamicBean = item
        mPosition = position
        PointDialog.Builder(context!!)
            .setTipTitle("确认删除吗？")
            .setOnCancelListener (object : PointDialog.OnCancelListener{
                override fun onClick(dialog: Dialog) {
                    dialog.dismiss()
                }
            })
            .setOnSubmitListener (object : PointDialog.OnSubmitListener{
                override fun onClick(dialog: Dialog) {
                    val body = TtRequestBody()
                    body.postId = mDynamicBean.postID
                    presenter.deleteDynamic(body,SharePrefHelper.getString("tt_token", ""))
                    dialog.dismiss()
                }
            }).create().show()

    }

    override fun mGiftViewAction(item: DynamicBean, position: Int) {
        // Does nothing when the fragment has no activity.
        activity?.supportFragmentManager?.let{fm ->
            val userBean = YunXinBean().apply {
                userId = item.postUserId
                userFaceUrl = item.faceUrl
                userName = item.nickName
                userSex = item.sex
            }
            // The dialog is created only on the first tap and then reused. The listener is set
            // again on every tap so it uses the YunXinBean of the post tapped now.
            giftDialog.let { it } ?:run{
                giftDialog = GiftDialog()
                giftDialog?.setData(item.postUserId,item.yunXinAccId,"2",item.postID)
                giftDialog
            }
            giftDialog?.setOnItemClickListener { sendBean, response ->
                YunXinUtil.sendGift(sendBean,response,userBean, block = {result, request, shopName, currencyCode, currencyPrice ->  })
            }
            giftDialog?.show(fm)
            // Pushes the tapped post's ids into the reused dialog; the setData call above runs
            // only when the dialog is first created.
            giftDialog?.setData(item.postUserId,item.yunXinAccId,"2",item.postID)
        }
    }
}
