/*
 * Shows three tabs for friends, follows and fans, each backed by its own child fragment in a
 * ViewPager, with a count beside each tab title. initView builds the child fragments and calls
 * setTabLayout, which wires the adapter, links the TabLayout to the pager and styles the first
 * tab. NoticePresenter fetches the counts with the stored token on resume and on every tab change.
 * contactsNumberSuccess saves them in mNum and writes them into the tabs. A selected tab takes a
 * colour scheme chosen by the saved user sex, while an unselected tab falls back to a neutral
 * style with its indicator view hidden.
 */
package com.taotao.risunjan.module_msg.msg.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.taotao.risunjan.module_msg.R
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationBean
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationNumBean
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeBean
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeDetailBean
import com.taotao.risunjan.module_msg.msg.presenter.NoticeContract
import com.taotao.risunjan.module_msg.msg.presenter.NoticePresenter
import com.ycbjie.library.base.adapter.BasePagerAdapter
import com.ycbjie.library.base.mvp.BaseLazyFragment
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.NoticeListBean
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.fragment_communication_list.*

/**
 * describe: 消息 -- 高级消息界面  --  用于显示 好友列表，关注列表，粉丝列表
 */

class CommunicationListFragment : BaseLazyFragment(), NoticeContract.View {
    // Bundle key under which getInstance stores its argument.
    private val TYPE = "type"
    override fun getContentView(): Int
        = R.layout.fragment_communication_list
    private lateinit var mTitles: ArrayList<String>
    private lateinit var mFragments: ArrayList<Fragment>
    private lateinit var adapter: BasePagerAdapter// Viewpager适配器
    private lateinit var mTabs: Array<String>//Tab标题

    // Created with this fragment as its view while the fragment is constructed, so
    // contactsNumberSuccess and the other callbacks below receive its results.
    var presenter: NoticePresenter = NoticePresenter(this)

    // Assigned in initView; setTabLayout adds each one to mFragments only if it is non-null.
    var friendFragment: FriendFragment? = null//好友界面
    var followFragment: FollowFragment? = null//关注界面
    var fansFragment: FansFragment? = null//粉丝界面



    /**获取当前页面
     *
     * @param param String
     * @return CommunicationListFragment
     */
    fun getInstance(param: String): CommunicationListFragment {
        // Returns a new fragment rather than this one, so the receiver serves only as a factory;
        // param is saved under TYPE.
        val fragment = CommunicationListFragment()
        val bundle = Bundle()
        bundle.putString(TYPE, param)
        fragment.arguments = bundle
        return fragment
    }


    override fun onLazyLoad() {

    }

    override fun initView(view: View?) {
        // Only a layout manager is set on rv_list here; no adapter is attached to it in this
        // class.
        rv_list.layoutManager = LinearLayoutManager(context)
        mTitles = ArrayList()
        mFragments = ArrayList()
        // The order of these titles fixes the page order: mFragments, mNum and the tab positions
        // all use index 0 for friends, 1 for follows and 2 for fans.
        mTabs = arrayOf("好友", "关注", "粉丝")

        friendFragment = FriendFragment().getInstance("好友")//好友界面
        followFragment = FollowFragment().getInstance("关注")//关注界面
        fansFragment = FansFragment().getInstance("粉丝")//粉丝界面


        // Must run after the three child fragments are assigned, because setTabLayout reads them
        // to fill mFragments.
        setTabLayout()
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the counts each time the screen returns to the foreground, using the token
        // read from preferences.
        presenter.contactsNumber(SharePrefHelper.getString("tt_token", ""))

    }

    /** 初始化tablayout 界面
     *
     */
    @SuppressLint("ResourceAsColor")
    private fun setTabLayout() {
        // viewpager--tablayout--基本的显示  -----通过 fragmentadapter 实现
        for (tab in mTabs) {
            mTitles.add(tab)
            // Each title is matched to its fragment, which is inserted at the same index as the
            // title, so mFragments and mTitles stay aligned for BasePagerAdapter.
            when (tab) {
                "好友" -> {
                    // 好友界面
                    if (friendFragment != null) {
                        mFragments.add(0, friendFragment!!)
                    }
                }
                "关注" -> {
                    // 关注界面
                    if (followFragment != null) {
                        mFragments.add(1, followFragment!!)
                    }
                }
                "粉丝" -> {
                    // 粉丝界面
                    if (fansFragment != null){
                        mFragments.add(2, fansFragment!!)
                    }
                }

                else -> {
                }
            }
        }

        //初始化viewpager碎片适配器
        adapter = BasePagerAdapter(childFragmentManager, mFragments, mTitles)
        vp_content_list.adapter = adapter
        adapter.notifyDataSetChanged()
        tab_layout.tabMode = TabLayout.MODE_FIXED


        //tablayout控件与viewpager关联上   --- 配置TabLayout.Tab 的布局
        tab_layout.setupWithViewPager(vp_content_list)


        // Only the first tab gets the custom layout here; the others get it the first time
        // onTabSelected or onTabUnselected fires for them.
        val tab1 = tab_layout.getTabAt(0)?.setCustomView(R.layout.tab)

        if (tab1!= null){
            tab1?.select()
        }

        // The !! relies on the custom view set just above. On first build mNum[0] is still "0", so
        // the first tab shows 0 until contactsNumberSuccess arrives.
        var title1 = tab_layout.getTabAt(0)?.customView!!.findViewById(R.id.tab_title) as TextView
        var view1 = tab_layout.getTabAt(0)?.customView!!.findViewById(R.id.tab_view) as View
        var num1 = tab_layout.getTabAt(0)?.customView!!.findViewById (R.id.tab_num) as TextView


        var tab1_num = mNum[0]


        setTabLayoutPositionNum(0,tab1_num)
        title1.setText(mTabs[0])

        /**
         * 根据用户性别，显示不同的颜色
         */
        if (SharePrefHelper.getString("user_sex","男").equals("男", ignoreCase = false)) {
            // The stored value must match exactly to pick this scheme; when user_sex was never
            // saved, the default value also lands here, and any other value takes the second
            // scheme.
            title1.setTextAppearance(context, R.style.TabLayoutTitleBoy)        //boy
            num1.setTextAppearance(context, R.style.TabLayoutNumBoy)
            view1.setBackgroundColor(Color.parseColor("#FF4BC0E9"))        //设置当前界面的跳转的view颜色
        } else {
            title1.setTextAppearance(context, R.style.TabLayoutTitle)    //girl
            num1.setTextAppearance(context, R.style.TabLayoutNum)
            view1.setBackgroundColor(Color.parseColor("#FFE395D5"))        //设置当前界面的跳转的view颜色
        }
    }



    /**
     * 设置tablayout--固定位置 显示 数值 position --表示第几页  num--表示页面需要哪些信息需要显示
     */
    fun setTabLayoutPositionNum(position: Int,num: String){

        (tab_layout.getTabAt(position)?.customView!!.findViewById (R.id.tab_num) as TextView)
            .text = num
    }



    /* 好友的数值，关注的数值，粉丝的数值 */
    private var mNum = arrayListOf("0","0","0")

    /**
     * 设置各个页面 tablayout 头部显示的条数
     */
    fun setAllTabLayoutNum(num:ArrayList<String>){

        // Writes num[0] to num[2] into the three tabs; num needs at least three entries, and every
        // tab must already have its custom view, because customView is forced with !!.
        for (position in 0 .. 2){
            (tab_layout.getTabAt(position)?.customView!!.findViewById (R.id.tab_num) as TextView)
                .text = num[position]
        }


    }


    override fun initListener() {


        //tablayout 设置viewpager的切换监听
        vp_content_list.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))


        // Both selection and unselection refetch the counts, so a single tab change sends two
        // contactsNumber requests.
        tab_layout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            /**
             * 当 tablayout 选中的时候--获取点击的当前 是哪一个，并且让 num 获取到前面的 条数
             */
            @SuppressLint("ResourceAsColor")
            override fun onTabSelected(tab: TabLayout.Tab) {

                // Tabs other than the first have no custom view until they are first selected or
                // unselected, so the layout is inflated on demand here.
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tab)
                }
                var title = tab.customView!!.findViewById(R.id.tab_title) as TextView
                var num = tab.customView!!.findViewById (R.id.tab_num) as TextView
                // Shows the last stored count for this position until the fresh request below
                // returns.
                setTabLayoutPositionNum(tab.position,mNum[tab.position])

                var view = tab.customView!!.findViewById<View>(R.id.tab_view)
                title.setText(mTabs[tab.position])

                /**
                 * 根据用户性别，显示不同的颜色
                 */
                if (SharePrefHelper.getString("user_sex","男").equals("男", ignoreCase = false)) {
                    title.setTextAppearance(context, R.style.TabLayoutTitleBoy)        //boy
                    num.setTextAppearance(context, R.style.TabLayoutNumBoy)
                    view.setBackgroundColor(Color.parseColor("#FF4BC0E9"))        //设置当前界面的跳转的view颜色
                } else {
                    title.setTextAppearance(context, R.style.TabLayoutTitle)    //girl
                    num.setTextAppearance(context, R.style.TabLayoutNum)
                    view.setBackgroundColor(Color.parseColor("#FFE395D5"))        //设置当前界面的跳转的view颜色
                }
                // The indicator view is shown only on the selected tab; onTabUnselected hides it
                // with GONE, so it takes no space.
                view.visibility = View.VISIBLE


                /**
                 * 切换tablayout界面的时候----可以根据 获取最新的数值
                 */
                presenter.contactsNumber(SharePrefHelper.getString("tt_token", ""))

            }


            override fun onTabUnselected(tab: TabLayout.Tab) {

                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tab)
                }
                var title = tab.customView!!.findViewById(R.id.tab_title) as TextView
                var num = tab.customView!!.findViewById (R.id.tab_num) as TextView
                var view = tab.customView!!.findViewById<View>(R.id.tab_view)
                // Keeps the count and title on the leaving tab, because this may be the first time
                // its custom view was inflated.
                setTabLayoutPositionNum(tab.position,mNum[tab.position])
                title.setText(mTabs[tab.position])
                /**
                 * 离开页面的时候，是默认
                 */
                title.setTextAppearance(context, R.style.TabLayoutTitle_two)
                num.setTextAppearance(context, R.style.TabLayoutNum_two)
                view.visibility = View.GONE
                /**
                 * 切换tablayout界面的时候----可以根据 获取最新的数值
                 */
                presenter.contactsNumber(SharePrefHelper.getString("tt_token", ""))


            }


            // Tapping the tab that is already selected changes nothing and sends no request.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }


        })
    }

    override fun initData() {

        // The result goes to followRemindSuccess, which has an empty body on this screen.
        presenter.followRemind(SharePrefHelper.getString("tt_token",""))

    }


    // Like most callbacks below, this one has an empty body; contactsNumberSuccess is the only one
    // that changes the screen.
    override fun aliPayCreateSuccess(bean: AliPayBean) {

    }

    override fun followRemindSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun followUserSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun getFansListSuccess(body: List<CommunicationBean>) {

    }

    override fun getFollowListSuccess(body: List<CommunicationBean>) {

    }

    override fun getFriendsListSuccess(body: List<CommunicationBean>) {

    }

    override fun getUserDataSuccess(bean: PersonalInformationBean) {

    }

    override fun postGetSystemPushOneTwoSuccess(bean: NoticeDetailBean) {

    }

    override fun postGetSystemPushTwoSuccess(bean: BaseResponse<MutableList<NoticeListBean>>) {

    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {

    }

    override fun setDynamicListSuccess(bean: List<DynamicBean>) {

    }

    // Failures from any presenter call are ignored here, so the tab counts keep their previous
    // values.
    override fun setError(message: String?, function: String) {

    }

    override fun setNoticeListSuccess(bean: List<NoticeBean>) {

    }

    /**
     * 各个信息条数
     */
    override fun contactsNumberSuccess(bean: CommunicationNumBean) {
        // The stored counts are updated and shown at once on every tab that already has its
        // custom view; the others show mNum when they are first selected or unselected.
        mNum[0] = bean.friends.toString()
        mNum[1] = bean.follow.toString()
        mNum[2] = bean.fans.toString()
        for (position in 0..2) {
            // The safe calls skip tabs whose custom view is not inflated yet, whereas
            // setTabLayoutPositionNum and setAllTabLayoutNum force it with !!.
            tab_layout?.getTabAt(position)?.customView
                ?.findViewById<TextView>(R.id.tab_num)?.text = mNum[position]
        }

    }
}
