/*
 * A fragment that shows one user's invitations as a paged list, with pull-to-refresh and automatic
 * load-more. The list request goes out through ActivityPresenter and returns in
 * myInvitationListSuccess or setError. Both callbacks clear listRequesting, stop the refresh state
 * and turn load-more back on. The page counter is reset on refresh and advanced after each
 * successful response. Publishing runs as a chain of calls: the publish button asks for the
 * invitation-type dictionary, the type dialog stores a key in fromflag and asks for the
 * free-invitation count, and the count dialog's submit opens the matching editor. Item taps store
 * the tapped bean in SharePrefHelper before opening a detail screen.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.tamsiree.rxui.view.dialog.TipDialog
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.ActivityBean
import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.taotao.risunjan.module_activity.activity.presenter.ActivityContract
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPresenter
import com.taotao.risunjan.module_activity.activity.view.adapter.ActivityUserAdapter
import com.taotao.risunjan.module_activity.activity.view.dialog.ActivityDialog
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.mvp.BaseLazyFragment
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.MParameter
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar
import com.ycbjie.library.widget.TryCrashLinearLayout

import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.toast

/**
 * Acts as the presenter's view and as the adapter's item listener, so network results and per-item
 * actions both come back into this instance.
 */
class ActivityUserFragment :  BaseLazyFragment(),
    ActivityContract.View,ActivityUserAdapter.OnItemListener{

    private var REQUEST_UPLOAD = 2010
    private var REQUEST_COMMENT = 2011
    private var PULL_BLACK = "0"
    private var pullType = PULL_BLACK

    private lateinit var mAdapter: ActivityUserAdapter
    /**
     * Shared request body. setRequestBody replaces it just before each list request, so it always
     * holds the page that was asked for last.
     */
    private lateinit var body:TtRequestBody
    private lateinit var blackparams:MParameter
    /**
     * Written in skipToTAHomeAction just before requestUserInformation and read in
     * requestUserInformationSuccess. Because it is lateinit, that success callback must only
     * follow such a request.
     */
    private lateinit var herIndex:String
    private lateinit var mActivityBean: ActivityBean
    private lateinit var userBean:PersonalInformationBean
    /**
     * Type key chosen in the type dialog and matched later in freeFrequencySuccess. It stays empty
     * until a type is picked.
     */
    private var fromflag = ""
    /**
     * True only for the 个人 title. It is passed to every detail screen as the "order_activity"
     * extra.
     */
    var order : Boolean = false

    private lateinit var presenter: ActivityPresenter
    /**
     * Its page feeds pageIndex. refresh resets it, and each non-null list response advances it.
     */
    private var pageInfo = PageInfo()
    /**
     * Filled together with resasonValueArray, so the name at index i pairs with the value at the
     * same index.
     */
    private var resasonArray: ArrayList<String> = arrayListOf()
    private var resasonValueArray: ArrayList<String> = arrayListOf()

    private var title = ""
    private var userId: String? = null
    /**
     * True while a list request is in flight. setError uses it to tell a failed list request apart
     * from other failures.
     */
    private var listRequesting = false

    override fun getContentView(): Int = R.layout.fragment_activity_user


    /**
     * This is an instance method that returns a new fragment. It sets title and userId as fields
     * and also keeps them in the fragment's arguments.
     */
    fun getInstance(title: String,userId:String): ActivityUserFragment {
        val details = ActivityUserFragment()
        details.title = title
        details.userId = userId
        // The values also go into arguments because Android rebuilds a fragment with its no-arg
        // constructor after recreation. Fields set directly would then be lost, but initView can
        // read them back from the arguments.
        details.arguments = Bundle().apply {
            putString("title", title)
            putString("userId", userId)
        }
        return details
    }

    override fun initView(view: View) {
        // Argument values win. A missing key keeps whatever the field already holds.
        arguments?.let {
            title = it.getString("title") ?: title
            userId = it.getString("userId") ?: userId
        }
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<View>(R.id.title_bar))
            .init()
        // The presenter is created before requestData at the end of this method, because every
        // request and callback goes through it.
        presenter = ActivityPresenter(this)
        val rvList:RecyclerView = requireView().findViewById(R.id.rv_list)
        rvList.layoutManager = TryCrashLinearLayout(activity)
        // The cast needs a PersonalInformationBean stored under "user_data"; a missing or
        // different object throws here.
        userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean

        // Only the 个人 title shows the publish button and sets order. Any other title hides the
        // button and sets order to false.
        if (title == "个人"){
            requireView().findViewById<TextView>(R.id.publish_invite).visibility = View.VISIBLE
            // A sex of "男" picks the boy drawable. Any other value, including an empty one, picks
            // the girl drawable.
            if (userBean.sex == "男"){
                requireView().findViewById<TextView>(R.id.publish_invite).setBackgroundResource(R.drawable.publish_invite_boy)
            }else{
                requireView().findViewById<TextView>(R.id.publish_invite).setBackgroundResource(R.drawable.publish_invite_girl)
            }
            order = true
        }else{
            order = false
            requireView().findViewById<TextView>(R.id.publish_invite).visibility =View.GONE
        }

        initTitleBar()
        // initAdapter must run before initLoadMore and requestData, since both use the lateinit
        // mAdapter.
        initAdapter()
        initRefreshLayout()
        initLoadMore()
        requestData()


    }

    @SuppressLint("ResourceAsColor")
    private fun initTitleBar() {

        // The title gets a fixed suffix, so "个人" is shown as "个人邀约".
        requireView().findViewById<RisunTitleBar>(R.id.title_bar).setCenterTitle("$title" + "邀约")
        requireView().findViewById<RisunTitleBar>(R.id.title_bar)
            .setNavigationIcon(R.drawable.grey_back)
    }

    private fun initAdapter() {
        mAdapter = ActivityUserAdapter()

        mAdapter.apply {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        }
        val rvList: RecyclerView =  requireView().findViewById(R.id.rv_list)
        rvList.adapter = mAdapter
    }

    /**
     * The refresh spinner is stopped in myInvitationListSuccess or, for a failed list request, in setError.
     */
    private fun initRefreshLayout() {
        // The refresh spinner is colored rgb(233, 30, 99).
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeColors(Color.rgb(233, 30, 99))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
            }
        })
    }

    private fun initLoadMore() {
        // The safe calls turn these lines into no-ops if the adapter has no load-more module.
        mAdapter.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }
        })
        // Auto load-more calls loadMore when the list is scrolled to its end. The end footer is
        // not clickable.
        mAdapter.loadMoreModule?.isAutoLoadMore = true
        mAdapter.loadMoreModule?.enableLoadMoreEndClick = false
    }

    override fun initListener() {
        requireView().findViewById<RisunTitleBar>(R.id.title_bar)
            .setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.finish()
                }
            })
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                // The tapped bean is handed over through SharePrefHelper under "INVITE_BEAN"; the
                // intent carries only FROM and order_activity.
                var bean = adapter.getItem(position) as InviteListBean
                SharePrefHelper.put("INVITE_BEAN",bean)
                // invitationType picks the screen: the married and travel types have their own
                // detail activities, and every other value opens InviteDetailActivity.
                if (bean.invitationType == "Dsb_Invitation_All_Married"){
                    startActivity<InviteDetailMarriedActivity>("FROM" to false,"order_activity" to order)
                }else if (bean.invitationType == "Dsb_Invitation_All_Travel"){
                    startActivity<InviteTravelDetailActivity>("FROM" to false,"order_activity" to order)
                }else{
                    startActivity<InviteDetailActivity>("FROM" to false,"order_activity" to order)
                }
            }
        })
        // Per-item actions from the adapter arrive in the skipToTAHomeAction override at the end
        // of this class.
        mAdapter.setOnItemListener(this)
        requireView().findViewById<TextView>(R.id.publish_invite).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                requestDialogData()

            }

        })

    }

    private fun requestDialogData() {
        // A local body is used so the shared list-page body stays untouched. The dictionary result
        // arrives in postSeachDictSuccess.
        val body = TtRequestBody()
        body.DictCode = "InvitationTypeCode"
        presenter.postSeachDict(body,SharePrefHelper.getString("tt_token",""))
    }


    override fun onLazyLoad() {
    }

    override fun initData() {

        // Reads the stored user again, with the same cast rule as in initView.
        userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 返回结果成功后重新刷新列表
        if (resultCode == Activity.RESULT_OK){
            refresh()
            if (requestCode == REQUEST_COMMENT){

            }
        }
    }

    /**
     * 刷新
     */
    private fun refresh() {
        // Load-more stays off while the first page reloads. It is turned back on in
        // myInvitationListSuccess or setError, so with no network it stays off until a
        // later request ends.
        mAdapter.loadMoreModule?.isEnableLoadMore = false
        pageInfo.reset()
        requestData()
    }

    /**
     * 加载更多
     */
    private fun  loadMore() {
        // No page change is made here: the page was already advanced by the last successful
        // response. After a failure it was not advanced, so a retry asks for the same page again.
        requestData()
    }

    private fun requestData() {
        // With no connection only a toast is shown. No request is sent, and listRequesting is left
        // as it was.
        if (NetworkUtils.isConnected()){
            setRequestBody(pageInfo.page)
            // The flag is set before the call so that setError can recognize a failure of this
            // request.
            listRequesting = true
            presenter?.myInvitationList(body,SharePrefHelper.getString("tt_token",""))
        }else{
            toast(getString(R.string.net_not_connect))
        }
    }


    /**
     * The returned bean is not read. Navigation uses herIndex, the id saved when the request was
     * made.
     */
    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        var mBundle = Bundle()
        mBundle.putString("other_user_id", herIndex)

        ARouterUtils.navigation("/her/HerMainActivity", mBundle)
    }
    /**
     * 空数据的占位符
     */
    private val emptyDataView: View
        get() {
            // Each read inflates a new view, using the list only for layout params and leaving it
            // unattached. Tapping the placeholder reloads from the first page.
            val notDataView = layoutInflater.inflate(
                R.layout.view_custom_empty_data,requireView().findViewById<RecyclerView>(R.id.rv_list), false
            )
            notDataView.setOnClickListener { refresh() }
            return notDataView
        }

    /**
     * 加载错误的占位符
     */
    private val errorView: View
        get() {
            // Built the same way as emptyDataView, but used only when a list request fails with no
            // rows shown.
            val errorView = layoutInflater.inflate(
                R.layout.view_custom_data_error,requireView().findViewById<RecyclerView>(R.id.rv_list), false
            )
            errorView.setOnClickListener { refresh() }
            return errorView
        }

    override fun mReportreasonsSuccess(bean: MutableList<DataBaseBean>) {
        // Both lists are cleared first, so each response replaces the previous reasons instead of
        // adding to them.
        resasonArray.clear()
        resasonValueArray.clear()
        for (dataBean in bean){
            resasonArray.add(dataBean.itemname)
            resasonValueArray.add(dataBean.itemvalue)
        }
    }

    private fun setRequestBody(page: Int) {
        body = TtRequestBody()

        body.userId = userId
        body.pageIndex = page
        // pageSize 12 fixes how many rows a full page can hold.
        body?.pageSize = 12
    }


    private fun initWithReportParams(reason: String, description: String) {
        body = TtRequestBody()
        body.objectID = mActivityBean.postID
        body?.reason = reason
        body?.description = description
    }

    /**
     * A frozen account (isState) is checked first, both for the user's own item and for others.
     * Another user's home opens only when their sex differs from the current user's.
     */
    fun skipToTAHomeAction(item: ActivityBean, position: Int) {
        if (item.userId == userBean.userId){
            if (item.isState){
                accountFrozenPopupView()
            }else{
                toast("到自己主页")
            }
        }else{
            if (item.isState){
                accountFrozenPopupView()
            }else{
                if (item.userSex != userBean.sex){
                    var mBundle = Bundle()
                    mBundle.putString("other_user_id", item.userId)

                    ARouterUtils.navigation("/her/HerMainActivity", mBundle)
                }else{
                    toast(getString(R.string.toast_no_show_same_home))
                }
            }
        }
    }

    override fun myInvitationListSuccess(bean: BaseResponse<MutableList<InviteListBean>>) {
        // The flag is cleared even when data is null, so a later setError is not taken as a list
        // failure.
        listRequesting = false
        bean.data?.let {
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout) != null) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
            }
            mAdapter.loadMoreModule?.isEnableLoadMore = true
            // On the first page the old rows are cleared before the new ones are added. An empty
            // first page shows the empty placeholder instead.
            if (pageInfo.isFirstPage) {
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()

                if (it.isEmpty()) {
                    mAdapter.setEmptyView(emptyDataView)
                } else {
                    mAdapter.addData(it)
                }
                mAdapter.notifyDataSetChanged()
            } else {
                mAdapter.addData(it)
            }
            if (it != null){

                // A short page ends loading and a full page keeps it going. For example, 5 rows
                // calls loadMoreEnd, while 12 rows calls loadMoreComplete and allows another page.
                if (it.size < Integer.parseInt("10")){
                    mAdapter.loadMoreModule?.loadMoreEnd()
                }else{
                    mAdapter.loadMoreModule?.loadMoreComplete()
                }
                // The page is advanced even for an empty page, so the next loadMore asks for the
                // page after it.
                pageInfo.nextPage()
                return
            }
        }

        // Reached only when the response has null data. The empty placeholder is shown without
        // touching the adapter rows.
        mAdapter.setEmptyView(emptyDataView)
    }

    /**
     * These callbacks are required by ActivityContract.View, and this fragment leaves them empty.
     */
    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun getTopDataSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun requestCitySuccess(bean: List<CityCodeBean>) {

    }

    override fun invitationListSuccess(bean: List<InviteListBean>) {

    }

    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
        // context!! needs the fragment to be attached when the dictionary result arrives. Each
        // type button stores its key in fromflag, asks the presenter for the free-invitation count
        // and closes the dialog.
        ActivityDialog.Builder(context!!).setData_2(bean).setOnTravelListener(object : ActivityDialog.OnTravelListener{
            override fun onClick(dialog: Dialog) {
                fromflag = "Travel"
                presenter.freeFrequency()
                dialog.dismiss()
            }

        }).setOnFoodListener(object : ActivityDialog.OnFoodListener{
            override fun onClick(dialog: Dialog) {
                fromflag = "Food"
                presenter.freeFrequency()
                dialog.dismiss()
            }

        }).setOnMoviesListener(object :ActivityDialog.OnMoviesListener{
            override fun onClick(dialog: Dialog) {
                fromflag = "Movies"
                presenter.freeFrequency()
                dialog.dismiss()
            }

        }).setOnKTVListener(object : ActivityDialog.OnKTVListener{
            override fun onClick(dialog: Dialog) {
                fromflag = "Sing"
                presenter.freeFrequency()
                dialog.dismiss()
            }

        }).setOnGameListener(object : ActivityDialog.OnGameListener{
            override fun onClick(dialog: Dialog) {
                fromflag = "Game"
                presenter.freeFrequency()
                dialog.dismiss()
            }

        }).setOnGYMListener(object :ActivityDialog.OnGYMListener{
            override fun onClick(dialog: Dialog) {
                fromflag = "Sport"
                presenter.freeFrequency()
                dialog.dismiss()
            }

        }).setOnBarListener(object : ActivityDialog.OnBarListener{
            override fun onClick(dialog: Dialog) {
                fromflag = "Bar"
                presenter.freeFrequency()
                dialog.dismiss()
            }

        }).setOnBusinessListener(object :ActivityDialog.OnBusinessListener{
            override fun onClick(dialog: Dialog) {
                fromflag = "Business"
                presenter.freeFrequency()
                dialog.dismiss()
            }

        }).setOnCameraListener(object :ActivityDialog.OnCameraListener{
            override fun onClick(dialog: Dialog) {
                fromflag = "Camera"
                presenter.freeFrequency()
                dialog.dismiss()
            }

        }).setOnFriendListener(object :ActivityDialog.OnFriendListener{
            override fun onClick(dialog: Dialog) {
                fromflag = "Friend"
                presenter.freeFrequency()
                dialog.dismiss()
            }

        }).setOnMarriedListener(object :ActivityDialog.OnMarriedListener{
            override fun onClick(dialog: Dialog) {
                fromflag = "Married"
                presenter.freeFrequency()
                dialog.dismiss()
            }

        }).setOnOtherListener(object :ActivityDialog.OnOtherListener{
            override fun onClick(dialog: Dialog) {
                fromflag = "Other"
                presenter.freeFrequency()
                dialog.dismiss()
            }

        }).create().show()
    }

    override fun freeFrequencySuccess(bean: FrequencyBean) {
        // The dialog is colored by the stored "user_sex", which defaults to "男", and its title
        // shows the remaining free count from the response.
        TipDialog.Builder(context!!).setSex_2( SharePrefHelper.getString("user_sex","男"))
            .setTvTitle("您还有"+bean.invitationFrequency+"次免费邀约次数")
            .setOnCancelListener(object :TipDialog.OnCancelListener{
                override fun onClick(dialog: Dialog) {
                    dialog.dismiss()
                }

            }).setOnSubmitListener(object : TipDialog.OnSubmitListener {
                override fun onClick(dialog: Dialog) {
                    // Each key is checked by substring on its own. None of the twelve keys
                    // contains another, so one stored key opens exactly one editor, and an empty
                    // fromflag opens none. Every editor is opened with START_FROM_UPDATE set to
                    // false first.
                    if (fromflag.contains("Travel")){
                        SharePrefHelper.put("START_FROM_UPDATE",false)
                       startActivity<EditTravelActivity>()
                    }
                    if (fromflag.contains("Food")){
                        SharePrefHelper.put("START_FROM_UPDATE",false)
                        startActivity<EditFoodActivity>()
                    }
                    if (fromflag.contains("Movies")){
                        SharePrefHelper.put("START_FROM_UPDATE",false)
                        startActivity<EditMoviesActivity>()
                    }
                    if (fromflag.contains("Sing")){
                        SharePrefHelper.put("START_FROM_UPDATE",false)
                        startActivity<EditSingActivity>()
                    }
                    if (fromflag.contains("Game")){
                        SharePrefHelper.put("START_FROM_UPDATE",false)
                        startActivity<EditGameActivity>()
                    }
                    if (fromflag.contains("Sport")){
                        SharePrefHelper.put("START_FROM_UPDATE",false)
                        startActivity<EditSportActivity>()
                    }
                    if (fromflag.contains("Bar")){
                        SharePrefHelper.put("START_FROM_UPDATE",false)
                        startActivity<EditBarActivity>()
                    }
                    if (fromflag.contains("Business")){
                        SharePrefHelper.put("START_FROM_UPDATE",false)
                        startActivity<EditBusinessActivity>()
                    }
                    if (fromflag.contains("Camera")){
                        SharePrefHelper.put("START_FROM_UPDATE",false)
                        startActivity<EditCameraActivity>()
                    }
                    if (fromflag.contains("Friend")){
                        SharePrefHelper.put("START_FROM_UPDATE",false)
                        startActivity<EditFriendActivity>()
                    }
                    if (fromflag.contains("Married")){
                        SharePrefHelper.put("START_FROM_UPDATE",false)
                        startActivity<EditMarriedActivity>()
                    }
                    if (fromflag.contains("Other")){
                        SharePrefHelper.put("START_FROM_UPDATE",false)
                        startActivity<EditOtherActivity>()
                    }
                    dialog.dismiss()
                }
            }).create().show()
    }

    private fun initWithIsblackParams(userID: String, type: String) {

        blackparams = MParameter()
        blackparams?.userID = userID
        blackparams?.type = type
    }
    override fun setError(message: String?, function: String) {
        // Every error is logged with the name of the failing function.
        LogUtils.e("报错请求为--------》$function")
        // Authorization failures are matched by message text. A failed list request ends the
        // refresh and load-more states; other errors are only logged.
        if (listRequesting) {
            listRequesting = false
            // view is read with safe calls because this callback can arrive after the fragment's
            // view is gone.
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
            mAdapter.loadMoreModule?.isEnableLoadMore = true
            mAdapter.loadMoreModule?.loadMoreFail()
            // If rows are already shown, they stay and the load-more footer shows a failure. The
            // error placeholder appears only when the list is empty.
            if (mAdapter.data.isEmpty() && view != null) {
                mAdapter.setEmptyView(errorView)
            }
        }
        if (message == "HTTP 401 Unauthorized" || message?.contains("已拒绝为此请求授权") == true){

        }
    }

    override fun mPullBlackSuccess(bean: BaseResponse<String>) {
    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {

    }

    private fun accountFrozenPopupView() {
    }

    override fun skipToTAHomeAction(item: InviteListBean, position: Int) {
        // Tapping the user's own item opens the main screen with etCurrentItem 4. Any other user
        // is fetched first, and requestUserInformationSuccess then opens that user's home.
        if (item.userId == userBean?.userId){
            ARouterUtils.navigation("/main/MainActivity",Bundle().apply {
                putInt("etCurrentItem",4)
            })
        }else{
           // A local body is used so the shared list-page body stays untouched.
           var body =TtRequestBody()
            body.userId = item.userId
            herIndex = item.userId
            presenter?.requestUserInformation(body,SharePrefHelper.getString("tt_token",""))
        }
    }
}
