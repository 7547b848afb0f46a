/*
 * Builds a guard screen with tabs over a ViewPager, showing one or two pages depending on the
 * cached user's VIP flag. initView loads the stored PersonalInformationBean and sets mTabs to
 * "我守护的" alone, or to "守护我的" then "我守护的" for VIP users. setTabLayout turns mTabs into titles and
 * fragments in that same order and links the pager to the tab strip. Tab styling, meaning text
 * appearance and indicator colour, follows the stored "user_sex" value, and the listener in
 * initListener reapplies it whenever the selection changes. Tab positions index mTabs directly, so
 * mTabs must stay in step with the fragment list.
 */
package com.taotao.risunjan.module_me.me.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.presenter.MeViewModel
import com.ycbjie.library.base.adapter.BasePagerAdapter
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.base.BaseLifeCycleActivity
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_guard_detail.*

class GuardDetailActivity : BaseLifeCycleActivity<MeViewModel>() {

    /**
     * 用户基本信息
     */
    var information: PersonalInformationBean? = null

    private lateinit var adapter: BasePagerAdapter
    var guardMeFragment: GuardMeFragment? = null
    var guardMyFragment: GuardMyFragment? = null
    // Single source for both the titles and the fragment order; assigned only inside the let in
    // initView.
    private lateinit var mTabs: Array<String>
    private lateinit var mTitles: ArrayList<String>
    private lateinit var mFragments: ArrayList<Fragment>

    override fun getLayoutId(): Int {
        return R.layout.activity_guard_detail
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(guard_title)
            .init()
        guard_title.setCenterTitleColor(Color.BLACK)
        guard_title.setCenterTitle(getString(R.string.guard))
        guard_title?.setNavigationIcon(R.drawable.grey_back)
        // Casting to the non-null type throws if nothing is cached under "user_data", so once this
        // line succeeds the let below runs and assigns mTabs.
        information = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        mFragments = ArrayList()
        // Both fragments are created every time, but setTabLayout adds only those named in mTabs.
        guardMyFragment = GuardMyFragment().getInstance("守护我的")
        guardMeFragment = GuardMeFragment().getInstance("我守护的")
        information?.let {
            // Non-VIP users get this single tab; the assignment below replaces it for VIP users.
            mTabs = arrayOf(
                "我守护的"
            )
            if (it.isVIP) {
                mTabs = arrayOf(
                    "守护我的",
                    "我守护的"
                )
            }
        }
        mTitles = ArrayList()
        setTabLayout()
    }
    private fun setTabLayout() {
        // Fragments are inserted at explicit indexes to match mTitles. With two tabs, "守护我的" goes
        // to 0 and then "我守护的" to 1. With one tab, "我守护的" goes to 0.
        for (str in mTabs) {
            mTitles.add(str)
            when (str) {
                "守护我的" -> guardMyFragment?.let { mFragments.add(0, it) }
                else -> guardMeFragment?.let {
                    if (mTabs.size > 1) {
                        mFragments.add(1, it)
                    }else{
                        mFragments.add(0, it)
                    }
                }
            }
        }
        // Receives the same list instances built above, so page i shows mFragments[i] under
        // mTitles[i].
        adapter = BasePagerAdapter(supportFragmentManager,mFragments,mTitles)
        guard_viewpager.adapter = adapter
        adapter.notifyDataSetChanged()
        //禁用scrollview的滑动
        guard_tab.tabMode = TabLayout.MODE_FIXED
        //关联ViewPager，用于联动变化
        guard_tab.setupWithViewPager(guard_viewpager)
        //必须在关联ViewPager之后添加
        guard_tab.getTabAt(0)?.setCustomView(R.layout.item_visit_tab)?.select()
        // The custom view was set on tab 0 just above, so the !! holds here; only this first tab
        // is styled as selected at startup.
        val tabView = guard_tab.getTabAt(0)?.customView!!.findViewById(R.id.visit_text) as TextView
        val view = guard_tab.getTabAt(0)?.customView!!.findViewById<View>(R.id.tab_view)
        tabView.text = mTabs[0]
        // Missing values default to "男"; the comparison is exact, and any other stored value gets
        // the second style.
        if (SharePrefHelper.getString("user_sex", "男").equals("男",false))  {
            tabView.setTextAppearance(this, R.style.TabLayoutTextSizeBoy)
            view.setBackgroundColor(Color.parseColor("#FF4BC0E9"))
        } else {
            tabView.setTextAppearance(this, R.style.TabLayoutTextSize)
            view.setBackgroundColor(Color.parseColor("#FFE395D5"))
        }
        view.visibility = View.VISIBLE
    }

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        guard_title.setNavigationOnClickListener {
            finish()
        }
        guard_viewpager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(guard_tab))
        //切换Tab时更新样式
        guard_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SuppressLint("ResourceAsColor")
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs after the first have no custom view until they are first selected or
                // unselected, so one is created on demand before the lookup.
                if (tab.customView == null)
                    tab.setCustomView(R.layout.item_visit_tab)
                val tabView = tab.customView!!.findViewById(R.id.visit_text) as TextView
                val view = tab.customView!!.findViewById<View>(R.id.tab_view)
                // 根据性别设置指示器样式
                if (SharePrefHelper.getString("user_sex", "男").equals("男",false))  {
                    tabView.setTextAppearance(baseContext, R.style.TabLayoutTextSizeBoy)
                    view.setBackgroundColor(Color.parseColor("#FF4BC0E9"))
                } else {
                    tabView.setTextAppearance(baseContext, R.style.TabLayoutTextSize)
                    view.setBackgroundColor(Color.parseColor("#FFE395D5"))
                }
                // Relies on tab positions matching the mTabs order built in initView.
                tabView.text = mTabs[tab.position]
                view.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null)
                    tab.setCustomView(R.layout.item_visit_tab)
                val tabView = tab.customView!!.findViewById(R.id.visit_text) as TextView
                val view = tab.customView!!.findViewById<View>(R.id.tab_view)
                tabView.text = mTabs[tab.position]
                view.visibility = View.GONE
                // Unselected tabs hide the indicator and use TabLayoutTextSize_two whatever the
                // stored sex.
                tabView.setTextAppearance(baseContext, R.style.TabLayoutTextSize_two)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

}
