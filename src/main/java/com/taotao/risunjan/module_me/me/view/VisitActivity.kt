/*
 * Hosts two tabs, visitors and viewed, each backed by its own fragment in a ViewPager linked to a
 * TabLayout. initView sets up the title bar and both fragments, then setTabLayout fills the
 * parallel title and fragment lists, builds the pager adapter and styles the first tab as
 * selected. The listener added in initListener keeps styling in step with selection. A selected
 * tab shows its indicator and takes a text style and color chosen by the stored user_sex. An
 * unselected tab hides the indicator and uses a third style.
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
import com.ycbjie.library.base.adapter.BasePagerAdapter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_visit.*

class VisitActivity : BaseActivity(), View.OnClickListener {

    private lateinit var adapter: BasePagerAdapter
    var accessViewFragment: VisitAccessFragment? = null
    var viewViewFragment: VisitViewFragment? = null
    // Parallel to mFragments: index i holds the title for fragment i.
    private lateinit var mTitles: ArrayList<String>
    private lateinit var mFragments: ArrayList<Fragment>
    private lateinit var mTabs: Array<String>

    override fun getContentView(): Int {
        return R.layout.activity_visit
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(visit_title).init()
        visit_title.setCenterTitleColor(Color.BLACK)
        visit_title.setCenterTitle("来访")
        visit_title.setNavigationIcon(R.drawable.grey_back)

        mFragments = arrayListOf()

        this.accessViewFragment = VisitAccessFragment().getInstance("来访者")

        this.viewViewFragment = VisitViewFragment().getInstance("我看过")

        mTabs = arrayOf("来访者", "我看过")

        mTitles = ArrayList()

        setTabLayout();
    }

    @SuppressLint("ResourceAsColor")
    private fun setTabLayout() {
        for (name in mTabs) {
            mTitles.add(name)
            // Puts the visitors fragment at index 0 and the other at index 1. This relies on mTabs
            // listing the visitors tab first, since add(1, x) on an empty list throws
            // IndexOutOfBoundsException.
            when(name) {
                "来访者" -> {accessViewFragment?.let { mFragments.add(0, it) }}
                else -> viewViewFragment?.let { mFragments.add(1, it) }
            }
        }

        adapter = BasePagerAdapter(supportFragmentManager, mFragments, mTitles)
        visit_viewpager.adapter = adapter
        adapter.notifyDataSetChanged()
        visit_tablayout.tabMode = TabLayout.MODE_FIXED
        // setupWithViewPager rebuilds the tabs from the adapter titles, so custom views must be
        // attached after this call.
        visit_tablayout.setupWithViewPager(visit_viewpager)
        // 第一个标签使用自定义布局并选中
        visit_tablayout.getTabAt(0)?.setCustomView(R.layout.item_visit_tab)?.select()
        // At this point only tab 0 has a custom view; the other tab gets one lazily in the
        // listener.
        var textView: TextView = visit_tablayout.getTabAt(0)?.customView!!.findViewById(R.id.visit_text)
        var tabView: View = visit_tablayout.getTabAt(0)?.customView!!.findViewById(R.id.tab_view)
        textView.text = mTabs[0]
        // A missing user_sex defaults to 男 and picks the first style and color; any other value
        // picks the second.
        if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
            textView.setTextAppearance(this, R.style.TabLayoutTextSizeBoy)
            tabView.setBackgroundColor(Color.parseColor("#FF4BC0E9"))
        }else {
            textView.setTextAppearance(this, R.style.TabLayoutTextSize)
            tabView.setBackgroundColor(Color.parseColor("#FFE395D5"))
        }
        tabView.visibility = View.VISIBLE
    }

    override fun initListener() {
        visit_title.setNavigationOnClickListener { finish() }
        visit_viewpager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(visit_tablayout))
        visit_tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SuppressLint("ResourceAsColor")
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs other than the first have no custom view until their first selection
                // change, so one is created on demand.
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.item_visit_tab)
                }
                var textView: TextView = tab.customView!!.findViewById(R.id.visit_text)
                var tabView: View = tab.customView!!.findViewById(R.id.tab_view)
                if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
                    textView.setTextAppearance(this@VisitActivity.baseContext, R.style.TabLayoutTextSizeBoy)
                    tabView.setBackgroundColor(Color.parseColor("#FF4BC0E9"))
                }else {
                    textView.setTextAppearance(this@VisitActivity.baseContext, R.style.TabLayoutTextSize)
                    tabView.setBackgroundColor(Color.parseColor("#FFE395D5"))
                }
                // Tab position indexes mTabs, matching the order the titles were added in
                // setTabLayout.
                textView.text = mTabs[tab.position]
                tabView.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.item_visit_tab)
                }
                var textView: TextView = tab.customView!!.findViewById(R.id.visit_text)
                var tabView: View = tab.customView!!.findViewById(R.id.tab_view)
                textView.text = mTabs[tab.position]
                // Hides the indicator and applies the unselected style, which does not depend on
                // user_sex.
                tabView.visibility = View.GONE
                textView.setTextAppearance(this@VisitActivity.baseContext, R.style.TabLayoutTextSize_two)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }

}
