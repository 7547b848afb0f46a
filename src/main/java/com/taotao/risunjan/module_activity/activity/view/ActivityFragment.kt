/*
 * Shows the invitation screen: a horizontal strip of invitation types above a paged vertical list
 * of invitations. Both are filled by replies from ActivityPresenter, which arrive through the
 * ActivityContract.View callbacks. The chosen type and the id of the last loaded row go through
 * the SharePrefHelper keys "invite_type" and "activity_last_id", and the request builders read
 * them back. Paging state is held in pageInfo and the search flag: requestInviteList pages through
 * the plain list, requestSearchData pages through searchBody, and invitationListSuccess advances
 * the page. Publishing runs from the category dialog to fromflag, then to the freeFrequency check,
 * and ends at an edit screen or the VIP dialog.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.tamsiree.rxui.view.MoneyTipDialog
import com.tamsiree.rxui.view.dialog.TipDialog
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.ActivityBean
import com.taotao.risunjan.module_activity.activity.model.bean.ActivityTypeBean
import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.taotao.risunjan.module_activity.activity.presenter.ActivityContract
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPresenter
import com.taotao.risunjan.module_activity.activity.view.adapter.InviteListAdapter
import com.taotao.risunjan.module_activity.activity.view.adapter.InviteTabAdapter
import com.taotao.risunjan.module_activity.activity.view.dialog.ActivityDialog
import com.taotao.risunjan.module_activity.activity.view.dialog.SearchInviteDialog
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import com.taotao.risunjan.wallet.wallet.view.RechargeActivity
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

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_activity.view.*
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.startActivityForResult

/**
 * Registered under this ARouter path, so other modules can open it by this path string.
 */
@Route(path = "/activity/ActivityFragment")
class ActivityFragment() : BaseLazyFragment(),ActivityContract.View,View.OnClickListener,InviteListAdapter.OnItemListener,Parcelable{

    private val TAG = "ActivityFragment"
    /**
     * Declared var so the Parcel constructor can overwrite it with the stored value, like the
     * other parcelled fields.
     */
    private var REQUEST_UPLOAD: Int = 2001
    private var REQUEST_COMMENT: Int = 2002

    /**
     * Set to one word ("Travel", "Food", "Sing" and so on) by the publish dialog button that was
     * tapped, just before presenter.freeFrequency() is called. freeFrequencySuccess reads it to
     * choose the edit screen, so an empty value opens none.
     */
    private var fromflag: String = ""
    /**
     * PULL_BLACK and PULL_BLACK_CANCEL hold the type codes "0" and "1". pullType starts as the
     * first of them. All three go through the parcel.
     */
    private var PULL_BLACK: String = "0"
    private var PULL_BLACK_CANCEL: String = "1"
    private var pullType: String = PULL_BLACK

    /**
     * mReason and mDescription only go through the parcel. initWithReportParams takes its reason
     * and description as arguments instead of reading these.
     */
    private var mReason: String = ""
    private var mDescription: String = ""

    /**
     * Replaced by both setRequestListBody and initWithReportParams, and each builds a fresh
     * instance. Reading it before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var body: TtRequestBody
    /**
     * One instance is kept for the life of the fragment. SearchInviteDialog receives this same
     * reference, and the finish handler writes the filters into it, so a filter that is not
     * overwritten carries over into the next search. setRequestSearchBody changes only the paging
     * fields.
     */
    var searchBody: TtRequestBody = TtRequestBody()
    private var typeBeanList: ArrayList<ActivityTypeBean> = ArrayList()
    /**
     * Assigned only in requestCitySuccess; reading it earlier throws because it is lateinit.
     */
    private lateinit var cityCodeArray: List<CityCodeBean>

    private val typeName = ""
    //这里是筛选筛选的参数
    private var sex = ""
    /**
     * cityCode and postTypeID are parcelled together with sex.
     */
    private var cityCode = ""
    private var postTypeID = ""


    private lateinit var blackparams: MParameter
    /**
     * Shared by the plain list and the search. It is reset before a fresh first page, and
     * invitationListSuccess calls nextPage only after a full page of 10 rows.
     */
    private var pageInfo: BaseLazyFragment.PageInfo = BaseLazyFragment.PageInfo()

    /**
     * Parallel lists filled by mReportreasonsSuccess: entry i of resasonArray is the display name,
     * and entry i of resasonValueArray is its value.
     */
    private var resasonArray = ArrayList<String>()
    private var resasonValueArray = ArrayList<String>()
    /**
     * initWithReportParams reads its postID, so this must be assigned before that method runs.
     */
    private lateinit var mActivityBean: ActivityBean
    private lateinit var myAdapter: InviteTabAdapter
    private lateinit var adapter: InviteListAdapter
    /**
     * Created during construction with this fragment as its view, so it already exists when
     * initView sends the first requests.
     */
    private var presenter: ActivityPresenter = ActivityPresenter(this)
    /**
     * Stays null if loading it in initView fails. Later reads use ?. for that case.
     */
    private var userBean: PersonalInformationBean? = null
    /**
     * Saved in skipToTAHomeAction just before the user-information request, and used by
     * requestUserInformationSuccess to open that user's page. writeToParcel also reads it, so it
     * must be set before the fragment is parcelled.
     */
    private lateinit var herIndex: String

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        REQUEST_UPLOAD = parcel.readInt()
        REQUEST_COMMENT = parcel.readInt()
        fromflag = parcel.readString()
        PULL_BLACK = parcel.readString()
        PULL_BLACK_CANCEL = parcel.readString()
        herIndex = parcel.readString()
        pullType = parcel.readString()
        mReason = parcel.readString()
        mDescription = parcel.readString()
        sex = parcel.readString()
        cityCode = parcel.readString()
        postTypeID = parcel.readString()
        // Decodes the byte that writeToParcel wrote: 1 becomes true and 0 becomes false.
        search = parcel.readByte() != 0.toByte()
    }


    /**
     * 获取布局的id
     */
    override fun getContentView(): Int {
        return R.layout.fragment_activity
    }

    /**
     * 初始化布局view
     */
    override fun initView(view: View) {
        // Everything below calls requireView(), so initView must run after the fragment's view has
        // been created.
        initTitleBar()
        try {
            // If the stored object is null or of another type, the cast throws. The exception is
            // logged and userBean stays null.
            userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }

        // Any value other than "男", including a null userBean, falls through to the second set of
        // drawables.
        if ("男" == userBean?.sex) {
            requireView().tv_more.setBackgroundResource(R.drawable.re_search_boy)
            requireView().invite_publish.setBackgroundResource(R.drawable.publish_invite_boy)
        }else{
            requireView().tv_more.setBackgroundResource(R.drawable.re_search_girl)
            requireView().invite_publish.setBackgroundResource(R.drawable.publish_invite_girl)
        }

        requireView().activity_title.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        requireView().invite_rv_list.layoutManager = LinearLayoutManager(context)

        //邀请分类列表
        requestData()
        // getTopDataSuccess fills myAdapter, and initAdapter creates it here, right after the type
        // request is sent.
        initAdapter()

        //邀请列表
        SharePrefHelper.put("invite_type", "Dsb_Invitation_All")
        pageInfo.reset()
        // The list request is sent before initListAdapter creates adapter. This order relies on
        // the reply being handled only after initListAdapter has run, because
        // invitationListSuccess and setError both read adapter.
        requestInviteList()
        initListAdapter()
        initRefreshLayout()
        initLoadMore()

        // The spinner stays on until invitationListSuccess or setError turns it off.
        if (requireView().swipeLayout != null) {
            requireView().swipeLayout.isRefreshing = true
        }
    }


    @SuppressLint("ResourceAsColor")
    private fun initTitleBar() {
        ImmersionBar.with(this).titleBar(requireView().title_bar).init()
        val titleBar = requireView().title_bar
        // Only the title text and an inflated right-hand view are set here. No listener is
        // attached to the right view in this method.
        titleBar.setCenterTitle("邀约")
        val rightView = LayoutInflater.from(activity).inflate(R.layout.title_right_more, null)
        requireView().title_bar.addRightView(rightView)
    }

    /**
     * 在启动时获取相关信息，比如网络请求，或者注册什么的
     */
    override fun onStart() {
        // The type strip is requested again on every start, in addition to the request in
        // initView. getTopDataSuccess clears the strip before adding, so repeated replies replace
        // the tabs instead of duplicating them.
        super.onStart()
        //网络请求拿数据
        requestData()
        //清除需要刷新的标记
        if (SharePrefHelper.getString("need_fresh2") == "need_fresh" && SharePrefHelper.getBoolean("is_login", false)) {
            SharePrefHelper.put("need_fresh2", "")
        }
    }

    /**
     * Logs out of the NIM services, wipes the stored preferences, reseeds the startup flags, and
     * sets all five need_fresh markers. It then opens the login route with MainActivity as the
     * return target.
     */
    private fun reLogin() {
        NIMClient.getService(AuthService::class.java).logout()
        NimUIKit.logout()
        // clear() has to run before the puts below. In the reverse order the freshly written flags
        // would be wiped again.
        SharePrefHelper.clear()
        SharePrefHelper.put("first_splash", false)
        SharePrefHelper.put("TheFirstTime", true)
        SharePrefHelper.put("is_login", false)
        SharePrefHelper.put("need_fresh1", "need_fresh")
        SharePrefHelper.put("need_fresh2", "need_fresh")
        SharePrefHelper.put("need_fresh3", "need_fresh")
        SharePrefHelper.put("need_fresh4", "need_fresh")
        SharePrefHelper.put("need_fresh5", "need_fresh")

        val bundle = Bundle()
        bundle.putString("from_witch_one", "/main/MainActivity")
        bundle.putString("need_fresh", "need_fresh")
        ARouterUtils.navigation("/login/LoginActivity", bundle)
    }

    /**
     * A tab tap stores the tab's itemcode as the new "invite_type", goes back to the first page
     * and builds a new list adapter. Rows from the previous tab are therefore dropped, not merged
     * with the new ones.
     */
    private fun initAdapter() {
        myAdapter = InviteTabAdapter()
        requireView().activity_title.adapter = myAdapter
        myAdapter.setOnItemClickListener(OnItemClickListener { baseAdapter, _, position ->
            val baseBean = baseAdapter.getItem(position) as DataBaseBean
            SharePrefHelper.put("invite_type", baseBean.itemcode)
            pageInfo.reset()
            requestInviteList()
            initListAdapter()
            initRefreshLayout()
            // initLoadMore has to follow initListAdapter, because it attaches the load-more
            // listener to the adapter instance that was just created.
            initLoadMore()

            if (requireView().swipeLayout != null) {
                requireView().swipeLayout.isRefreshing = true
            }
        })
    }

    /**
     * Every call replaces adapter and the RecyclerView's adapter, so any listeners tied to the old
     * instance must be set again. A row tap stores the whole item under "INVITE_BEAN" and then
     * chooses the detail screen by invitationType. Every type other than married and travel goes
     * to InviteDetailActivity.
     */
    private fun initListAdapter() {
        adapter = InviteListAdapter()
        adapter.setOnItemListener(this)
        requireView().invite_rv_list.adapter = adapter
        adapter.setOnItemClickListener(OnItemClickListener { baseAdapter, _, position ->
            val item = baseAdapter.getItem(position) as InviteListBean
            // Stored before the detail screen is started.
            SharePrefHelper.put("INVITE_BEAN",item)
            if (item.invitationType == "Dsb_Invitation_All_Married") {
                startActivity<InviteDetailMarriedActivity>("FROM" to false)
            } else if (item.invitationType == "Dsb_Invitation_All_Travel") {
                startActivity<InviteTravelDetailActivity>("FROM" to false)
            } else {
                startActivity<InviteDetailActivity>("FROM" to false)
            }
        })
    }


    /**
     * 这里是请求邀约的类型数据
     */
    private fun requestData() {
        // Uses a local body, so this request leaves the body field used for list requests
        // untouched.
        val body = TtRequestBody()
        body.DictCode = "InvitationTypeTopCode"
        presenter.getTopData(body,  SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * 这里是请求邀约列表的数据
     */
    private fun requestInviteList() {
        search = false
        // setRequestListBody assigns a new body, so nothing from a previous list or report request
        // is carried over.
        setRequestListBody(pageInfo.page)
        presenter.invitationList(body, SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * Page 1 sends no lastId. Later pages send the id that invitationListSuccess stored from the
     * last row, so page 2 carries the id of the tenth row of page 1.
     */
    private fun setRequestListBody(page: Int) {
        body = TtRequestBody()
        body?.PageIndex = page
        body.invitationType = SharePrefHelper.getString("invite_type", "Dsb_Invitation_All")
        // Has to stay in step with the 10 checked in invitationListSuccess. With a smaller
        // PageSize, every page would look short and paging would end after the first page.
        body?.PageSize = 10
        if (page != 1) {
            body.lastId = SharePrefHelper.getString("activity_last_id", "")
        }
    }

    private fun initRefreshLayout() {
        requireView().swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        requireView().swipeLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun initLoadMore() {
        // Auto load-more asks for the next page when the list reaches its end. With
        // enableLoadMoreEndClick false, tapping the end footer does not trigger another request.
        adapter.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        adapter.loadMoreModule?.isAutoLoadMore = true
        adapter.loadMoreModule?.enableLoadMoreEndClick = false
    }

    override fun initListener() {
        // Both buttons are routed to onClick, which branches on the view id.
        requireView().invite_publish.setOnClickListener(this)
        requireView().tv_more.setOnClickListener(this)
    }

    /**
     * 瀑布流刷新
     */
    private fun refresh() {
        // Load-more is switched off while refreshing, so scrolling cannot fire a second request
        // for a stale page. invitationListSuccess and setError switch it back on.
        adapter.loadMoreModule?.isEnableLoadMore = false
        pageInfo.reset()
        // A refresh always goes through requestInviteList, so it leaves search mode and shows the
        // plain list again.
        requestInviteList()
    }

    /**
     * 瀑布流加载更多
     */
    private fun loadMore() {
        // While search is set, load-more keeps paging through searchBody. requestInviteList clears
        // it, so refresh() and tab changes go back to the plain list.
        if (search) {
            requestSearchInviteList()
        } else {
            requestInviteList()
        }
    }

    /**
     * 弹框的网络请求
     */
    private fun requestDialogData() {
        // Asks for the publish categories. postSeachDictSuccess then opens the publish dialog with
        // them.
        val body = TtRequestBody()
        body.DictCode = "InvitationTypeCode"
        presenter.postSeachDict(body, SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * Stores the city list and passes it to initFilterDropDownView together with typeBeanList.
     */
    override fun requestCitySuccess(bean: List<CityCodeBean>) {//获取城市
        cityCodeArray = bean
        initFilterDropDownView(typeBeanList, cityCodeArray)//调用上面配置筛选菜单方法
    }

    /**
     * The reply's bean is not read. The navigation uses herIndex, the id saved in
     * skipToTAHomeAction before the request was sent.
     */
    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        val bundle = Bundle()
        bundle.putString("other_user_id", herIndex)
        ARouterUtils.navigation("/her/HerMainActivity", bundle)
    }

    /**
     * 配置筛选菜单
     */
    private fun initFilterDropDownView(typeList: List<ActivityTypeBean>, cityList: List<CityCodeBean>) {
        resources.getStringArray(R.array.activity_filter_title_list)
    }

    /**
     * Both lists are cleared first, so a repeated reply replaces the reasons instead of appending
     * a second copy. The two lists stay the same length and in the same order.
     */
    override fun mReportreasonsSuccess(bean: MutableList<DataBaseBean>) {//获取举报原因数据
        resasonArray.clear()
        resasonValueArray.clear()
        bean.forEach {
            resasonArray.add(it.itemname)
            resasonValueArray.add(it.itemvalue)
        }
    }

    /**
     * Reuses the body field, so it replaces any list body built earlier. setRequestListBody builds
     * a new body before every list request, so list paging is not affected.
     */
    private fun initWithReportParams(reason: String, description: String) {
        body = TtRequestBody()
        body.objectID = mActivityBean.postID
        body.reason = reason
        body.description = description
    }

    /**
     * Builds a new MParameter on every call. Nothing from a previous call is kept.
     */
    private fun initWithIsblackParams(userId: String, type: String) {
        blackparams = MParameter()
        blackparams.userID = userId
        blackparams.type = type
    }

    override fun mPullBlackSuccess(bean: BaseResponse<String>) {
    }

    /**
     * Turns off the spinner and turns load-more back on, so the user can retry. Only a load-more
     * that was in progress is marked failed, which switches its footer to the failure state. The
     * name of the failing call is logged.
     */
    override fun setError(message: String?, function: String) {
        LogUtils.e("报错请求为--------》$function")
        if (requireView().swipeLayout != null) {
            requireView().swipeLayout.isRefreshing = false
        }
        adapter.loadMoreModule?.isEnableLoadMore = true
        if (adapter.loadMoreModule?.isLoading == true) {
            adapter.loadMoreModule?.loadMoreFail()
        }
        if (message!=null && "HTTP 401 Unauthorized"==message) {
        }else if (message!=null && message.contains("已拒绝为此请求授权")) {
        }
    }

    /**
     * Builds the publish dialog from the category list. Each button stores its own word in
     * fromflag, asks for the free count and closes the dialog. The buttons differ only in that
     * word, and freeFrequencySuccess uses it to pick the screen. context!! throws if the reply is
     * handled after the fragment has detached.
     */
    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
        ActivityDialog.Builder(context!!)
                .setData_2(bean)
                .setOnTravelListener(object : ActivityDialog.OnTravelListener {
                    override fun onClick(dialog: Dialog) {
                        fromflag = "Travel"
                        presenter.freeFrequency()
                        dialog.dismiss()
                    }
                })
                .setOnFoodListener(object : ActivityDialog.OnFoodListener {
                    override fun onClick(dialog: Dialog) {
                        fromflag = "Food"
                        presenter.freeFrequency()
                        dialog.dismiss()
                    }
                })
                .setOnMoviesListener(object : ActivityDialog.OnMoviesListener {
                    override fun onClick(dialog: Dialog) {
                        fromflag = "Movies"
                        presenter.freeFrequency()
                        dialog.dismiss()
                    }
                })
                .setOnKTVListener(object : ActivityDialog.OnKTVListener {
                    override fun onClick(dialog: Dialog) {
                        // The KTV button stores "Sing", which freeFrequencySuccess maps to
                        // EditSingActivity.
                        fromflag = "Sing"
                        presenter.freeFrequency()
                        dialog.dismiss()
                    }
                })
                .setOnGameListener(object : ActivityDialog.OnGameListener {
                    override fun onClick(dialog: Dialog) {
                        fromflag = "Game"
                        presenter.freeFrequency()
                        dialog.dismiss()
                    }
                })
                .setOnGYMListener(object : ActivityDialog.OnGYMListener {
                    override fun onClick(dialog: Dialog) {
                        // The GYM button stores "Sport", which maps to EditSportActivity.
                        fromflag = "Sport"
                        presenter.freeFrequency()
                        dialog.dismiss()
                    }
                })
                .setOnBarListener(object : ActivityDialog.OnBarListener {
                    override fun onClick(dialog: Dialog) {
                        fromflag = "Bar"
                        presenter.freeFrequency()
                        dialog.dismiss()
                    }
                })
                .setOnBusinessListener(object : ActivityDialog.OnBusinessListener {
                    override fun onClick(dialog: Dialog) {
                        fromflag = "Business"
                        presenter.freeFrequency()
                        dialog.dismiss()
                    }
                })
                .setOnCameraListener(object : ActivityDialog.OnCameraListener {
                    override fun onClick(dialog: Dialog) {
                        fromflag = "Camera"
                        presenter.freeFrequency()
                        dialog.dismiss()
                    }
                })
                .setOnFriendListener(object : ActivityDialog.OnFriendListener {
                    override fun onClick(dialog: Dialog) {
                        fromflag = "Friend"
                        presenter.freeFrequency()
                        dialog.dismiss()
                    }
                })
                .setOnMarriedListener(object : ActivityDialog.OnMarriedListener {
                    override fun onClick(dialog: Dialog) {
                        fromflag = "Married"
                        presenter.freeFrequency()
                        dialog.dismiss()
                    }
                })
                .setOnOtherListener(object : ActivityDialog.OnOtherListener {
                    override fun onClick(dialog: Dialog) {
                        fromflag = "Other"
                        presenter.freeFrequency()
                        dialog.dismiss()
                    }
                })
                .create().show()
    }

    override fun getTopDataSuccess(bean: MutableList<DataBaseBean>) { //获取顶部邀约类型数据
        // Clearing before adding makes each reply replace the tabs, which matters because the type
        // request is sent from both initView and onStart.
        myAdapter.data.clear()
        myAdapter.addData(bean)
    }

    override fun invitationListSuccess(body: List<InviteListBean>) {
        //刷新
        if (requireView().swipeLayout != null) {
            requireView().swipeLayout.isRefreshing = false
        }
        // Turns load-more back on after refresh or requestSearchData switched it off.
        adapter.loadMoreModule?.isEnableLoadMore = true

        // On the first page the old rows are cleared and notifyDataSetChanged is called, so they
        // disappear even when the new first page is empty and only the empty view is shown.
        if (pageInfo.isFirstPage) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            if (body.isEmpty()) {
                adapter.setEmptyView(getEmptyDataView())
            } else {
                adapter.addData(body)
                // Records the id of the last row, which becomes lastId in the page 2 request.
                SharePrefHelper.put("activity_last_id", body[body.size - 1].id)
            }
        } else {
            adapter.addData(body)
            // Only a non-empty page records a last id, taken from its final item; with 10 items
            // that is body[9].id. A non-empty first page records it in the branch above.
            if (body.size - 1 >= 0) {
                SharePrefHelper.put("activity_last_id", body[body.size - 1].id)
            }
        }
        // A page shorter than 10 rows, for example 7, means there is no more data: the footer
        // shows the end and the page does not advance. A page of exactly 10 advances the page.
        // With 20 rows in total, a third request returns 0 rows before the end is reached.
        if (body.size < "10".toInt()) {
            adapter.loadMoreModule?.loadMoreEnd()
        } else {
            adapter.loadMoreModule?.loadMoreComplete()
            pageInfo.nextPage()
        }
    }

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

    override fun myInvitationListSuccess(bean: BaseResponse<MutableList<InviteListBean>>) {
    }

    override fun initData() {
    }

    override fun onLazyLoad() {
    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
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

    /**
     * A positive count shows how many free invitations remain and, on confirm, opens the edit
     * screen that matches fromflag. A count of zero for a user who is not VIP shows the VIP dialog
     * instead. A negative count, or zero for a VIP user, shows nothing.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {//是否可以发邀约
        if (bean.invitationFrequency > 0) {
            TipDialog.Builder(context!!)
                    .setSex_2(SharePrefHelper.getString("user_sex", "男"))
                    .setTvTitle("您还有" + bean.invitationFrequency + "次免费邀约次数")
                    .setOnCancelListener(object : TipDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    })
                    .setOnSubmitListener(object : TipDialog.OnSubmitListener {
                        override fun onClick(dialog: Dialog) {
                            // Each check is a separate if. fromflag holds one word at a time, and
                            // none of the twelve words contains another, so at most one edit
                            // screen opens. Every branch sets START_FROM_UPDATE to false before
                            // starting its screen.
                            if (fromflag.contains("Travel")) {
                                SharePrefHelper.put("START_FROM_UPDATE", false)
                                startActivity<EditTravelActivity>()
                            }
                            if (fromflag.contains("Food")) {
                                SharePrefHelper.put("START_FROM_UPDATE", false)
                                startActivity<EditFoodActivity>()
                            }
                            if (fromflag.contains("Movies")) {
                                SharePrefHelper.put("START_FROM_UPDATE", false)
                                startActivity<EditMoviesActivity>()
                            }
                            if (fromflag.contains("Sing")) {
                                SharePrefHelper.put("START_FROM_UPDATE", false)
                                startActivity<EditSingActivity>()
                            }
                            if (fromflag.contains("Game")) {
                                SharePrefHelper.put("START_FROM_UPDATE", false)
                                startActivity<EditGameActivity>()
                            }
                            if (fromflag.contains("Sport")) {
                                SharePrefHelper.put("START_FROM_UPDATE", false)
                                startActivity<EditSportActivity>()
                            }
                            if (fromflag.contains("Bar")) {
                                SharePrefHelper.put("START_FROM_UPDATE", false)
                                startActivity<EditBarActivity>()
                            }
                            if (fromflag.contains("Business")) {
                                SharePrefHelper.put("START_FROM_UPDATE", false)
                                startActivity<EditBusinessActivity>()
                            }
                            if (fromflag.contains("Camera")) {
                                SharePrefHelper.put("START_FROM_UPDATE", false)
                                startActivity<EditCameraActivity>()
                            }
                            if (fromflag.contains("Friend")) {
                                SharePrefHelper.put("START_FROM_UPDATE", false)
                                startActivity<EditFriendActivity>()
                            }
                            if (fromflag.contains("Married")) {
                                SharePrefHelper.put("START_FROM_UPDATE", false)
                                startActivity<EditMarriedActivity>()
                            }
                            if (fromflag.contains("Other")) {
                                SharePrefHelper.put("START_FROM_UPDATE", false)
                                startActivity<EditOtherActivity>()
                            }
                            dialog.dismiss()
                        }
                    }).create().show()
        }

        if (bean.invitationFrequency == 0 && !userBean?.isVIP!!) {
            // "充值VIP" contains "VIP", so the dialog's submit button opens CenterMemberActivity for
            // a result.
            showMoneyTipDialog("充值VIP", "今日免费机会已用完，升级VIP获取更多机会")
        }
    }


    /**
     * 7980 is both the request code passed in showMoneyTipDialog and the result code expected
     * back. Only when both match is the stored alipay_trade_no sent for an order query.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7980 && resultCode == 7980) {
            //刷新VIP
            val body = TtRequestBody()
            body.outTradeNo = SharePrefHelper.getString("alipay_trade_no", "")
            presenter.aliPayQueryOrderTao(body)
        }
    }

    /**
     * The action depends on substrings of submitText: text containing "桃桃币" opens
     * RechargeActivity, and text containing "VIP" opens CenterMemberActivity with request code
     * 7980. Text that contains neither only closes the dialog.
     */
    private fun showMoneyTipDialog(submitText: String, title: String) {
        MoneyTipDialog.Builder(context!!)
                .setSubmitTitle(submitText)
                .setTvTitle(title)
                .setOnCancelListener(object : MoneyTipDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
                .setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener {
                    override fun onClick(dialog: Dialog) {
                        if (submitText.contains("桃桃币")) {
                            startActivity<RechargeActivity>()
                        }
                        if (submitText.contains("VIP")) {
                            startActivityForResult<CenterMemberActivity>(7980)
                        }
                        dialog.dismiss()

                    }
                }).create().show()
    }

    private fun getEmptyDataView(): View {
        // A new view is inflated for each empty first page, without attaching it to the
        // RecyclerView. Tapping it runs refresh.
        return layoutInflater.inflate(R.layout.view_custom_empty_data, requireView().invite_rv_list, false).apply {
            setOnClickListener {
                //刷新
                refresh()
            }
        }
    }

    /**
     * True only between requestSearchData and the next requestInviteList. loadMore reads it to
     * decide which request to page, and it also goes through the parcel.
     */
    var search: Boolean = false
    /**
     * 搜索邀约列表
     */
    fun requestSearchData() {
        if (requireView().swipeLayout != null) {
            requireView().swipeLayout.isRefreshing = true
        }
        adapter.loadMoreModule?.isEnableLoadMore = false
        resetData()
        search = true
        requestSearchInviteList()
    }

    private fun requestSearchInviteList() {
        // Unlike requestInviteList, this checks connectivity first. When offline it stops the
        // spinner and shows a toast without sending, and load-more stays off until a later reply
        // turns it on.
        if (NetworkUtils.isConnected()) {
            setRequestSearchBody(pageInfo.page)
            presenter.invitationList(searchBody, SharePrefHelper.getString("tt_token", ""))
        } else {
            if (requireView().swipeLayout != null) {
                requireView().swipeLayout.isRefreshing = false
            }
            Toast.makeText(requireActivity(), getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Writes only the paging fields, so the filters set by the dialog remain. lastId comes from
     * the same activity_last_id key that the plain list uses, and invitationListSuccess updates it
     * for both.
     */
    private fun setRequestSearchBody(page: Int) {
        searchBody.PageIndex = page
        searchBody?.PageSize = 10
        if (page != 1) {
            searchBody.lastId = SharePrefHelper.getString("activity_last_id", "")
        }
    }

    /**
     * Resets only the page. The filters in searchBody are left as they are.
     */
    private fun resetData() {
        pageInfo.reset()
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.invite_publish->{
                requestDialogData()
            }
            R.id.tv_more->{
                // The dialog receives searchBody itself, and only the finish button writes into
                // it.
                SearchInviteDialog.Builder(context!!,searchBody)
                        .setOnCloseListener(object : SearchInviteDialog.OnCloseListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        })
                        .setOnReSetListener(object : SearchInviteDialog.OnReSetListener {
                            // Resetting only changes which options look selected. searchBody keeps
                            // its values until finish is tapped.
                            override fun onClick(dialog: Dialog) {
                                dialog.findViewById<TextView>(R.id.all).isSelected = true
                                dialog.findViewById<TextView>(R.id.boy).isSelected = false
                                dialog.findViewById<TextView>(R.id.girl).isSelected = false
                                dialog.findViewById<TextView>(R.id.near_me).isSelected = false
                                dialog.findViewById<TextView>(R.id.new_invite).isSelected = false
                                dialog.findViewById<TextView>(R.id.new_publish).isSelected = false
                            }
                        })
                        .setOnAllListener(object : SearchInviteDialog.OnAllListener {
                            // All, boy and girl behave as one exclusive choice: each handler
                            // selects its own option and clears the other two.
                            override fun onClick(dialog: Dialog) {
                                dialog.findViewById<TextView>(R.id.all).isSelected = true
                                dialog.findViewById<TextView>(R.id.boy).isSelected = false
                                dialog.findViewById<TextView>(R.id.girl).isSelected = false
                            }
                        })
                        .setOnBoyListener(object : SearchInviteDialog.OnBoyListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.findViewById<TextView>(R.id.all).isSelected = false
                                dialog.findViewById<TextView>(R.id.boy).isSelected = true
                                dialog.findViewById<TextView>(R.id.girl).isSelected = false
                            }
                        })
                        .setOnGirlListener(object : SearchInviteDialog.OnGirlListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.findViewById<TextView>(R.id.all).isSelected = false
                                dialog.findViewById<TextView>(R.id.boy).isSelected = false
                                dialog.findViewById<TextView>(R.id.girl).isSelected = true
                            }
                        })
                        .setOnNearListener(object : SearchInviteDialog.OnNearListener {
                            // Near me, new invite and new publish form a separate exclusive group
                            // for the sort order.
                            override fun onClick(dialog: Dialog) {
                                dialog.findViewById<TextView>(R.id.near_me).isSelected = true
                                dialog.findViewById<TextView>(R.id.new_invite).isSelected = false
                                dialog.findViewById<TextView>(R.id.new_publish).isSelected = false
                            }
                        })
                        .setOnCityListener(CityListener(this))
                        .setOnInviteListener(object : SearchInviteDialog.OnInviteListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.findViewById<TextView>(R.id.near_me).isSelected = false
                                dialog.findViewById<TextView>(R.id.new_invite).isSelected = true
                                dialog.findViewById<TextView>(R.id.new_publish).isSelected = false
                            }
                        })
                        .setOnFinishListener(object : SearchInviteDialog.OnFinishListener {
                            // Reads the selected options into searchBody. If none of the three sex
                            // options is selected, sex keeps its previous value; selecting boy,
                            // for example, gives "男". City text that is empty or contains "全部"
                            // clears cityName. If no sort option is selected, the previous
                            // sortType is kept.
                            override fun onClick(dialog: Dialog) {
                                val isAllSelect = dialog.findViewById<TextView>(R.id.all).isSelected
                                if (isAllSelect) {
                                    searchBody.sex = ""
                                }
                                val isBoySelect = dialog.findViewById<TextView>(R.id.boy).isSelected
                                if (isBoySelect) {
                                    searchBody.sex = "男"
                                }
                                val isGirlSelect = dialog.findViewById<TextView>(R.id.girl).isSelected

                                if (isGirlSelect) {
                                    searchBody.sex = "女"
                                }
                                if (!dialog.findViewById<TextView>(R.id.city_text).text.contains("全部")) {
                                    if (dialog.findViewById<TextView>(R.id.city_text).text.isEmpty()) {
                                        searchBody.cityName = ""
                                    } else {
                                        searchBody.cityName = dialog.findViewById<TextView>(R.id.city_text).text.toString()
                                    }
                                } else {
                                    searchBody.cityName = ""
                                }
                                val isNearSelect = dialog.findViewById<TextView>(R.id.near_me).isSelected
                                if (isNearSelect) {
                                    searchBody.sortType = "Distance"
                                }
                                val isNewSelect = dialog.findViewById<TextView>(R.id.new_invite).isSelected
                                if (isNewSelect) {
                                    searchBody.sortType = "Recent"
                                }
                                val isNewestSelect = dialog.findViewById<TextView>(R.id.new_publish).isSelected
                                if (isNewestSelect) {
                                    searchBody.sortType = "Latest"
                                }
                                // The search is limited to the tab that is currently selected.
                                searchBody.invitationType = SharePrefHelper.getString("invite_type", "Dsb_Invitation_All")
                                requestSearchData()
                                dialog.dismiss()
                            }
                        })
                        .setOnPublishListener(object : SearchInviteDialog.OnPublishListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.findViewById<TextView>(R.id.near_me).isSelected = false
                                dialog.findViewById<TextView>(R.id.new_invite).isSelected = false
                                dialog.findViewById<TextView>(R.id.new_publish).isSelected = true
                            }
                        })
                        .create().show()
            }
        }
    }

    /**
     * Tapping your own avatar opens MainActivity with etCurrentItem 4. Any other user's avatar
     * first requests that user's information. herIndex is saved before the request, so
     * requestUserInformationSuccess knows whose page to open.
     */
    override fun skipToTAHomeAction(item: InviteListBean, position: Int) {
        //点击跳转逻辑
        if (item.userId.equals(userBean?.userId)) {
            val bundle = Bundle()
            bundle.putInt("etCurrentItem", 4)
            ARouterUtils.navigation("/main/MainActivity", bundle)
        } else {
            val body = TtRequestBody()
            body.userId = item.userId
            presenter.let {
                herIndex = item.userId
                it.requestUserInformation(body, SharePrefHelper.getString("tt_token", ""))
            }
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * search is written as a single byte, 1 or 0. herIndex must be initialised before this runs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(REQUEST_UPLOAD)
        parcel.writeInt(REQUEST_COMMENT)
        parcel.writeString(fromflag)
        parcel.writeString(PULL_BLACK)
        parcel.writeString(PULL_BLACK_CANCEL)
        parcel.writeString(herIndex)
        parcel.writeString(pullType)
        parcel.writeString(mReason)
        parcel.writeString(mDescription)
        parcel.writeString(sex)
        parcel.writeString(cityCode)
        parcel.writeString(postTypeID)
        parcel.writeByte(if (search) 1 else 0)
    }

    /**
     * Named CREATOR, so the class exposes the static CREATOR field that Parcelable requires, and
     * Android rebuilds instances through it.
     */
    companion object CREATOR : Parcelable.Creator<ActivityFragment> {
        override fun createFromParcel(parcel: Parcel): ActivityFragment {
            return ActivityFragment(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ActivityFragment?> {
            return arrayOfNulls(size)
        }
    }

}
