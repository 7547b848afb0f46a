/*
 * Shows a titled screen with two tabs over a ViewPager, one page per album fragment. initView
 * builds parallel title and fragment lists, wires the pager adapter and hand-styles the first tab
 * as selected. initListener then keeps tab styling in step with selection: the selected tab gets a
 * visible coloured indicator and one text style, and unselected tabs get the indicator hidden and
 * a second style.
 */
package com.taotao.risunjan.module_me.her.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.base.adapter.BasePagerAdapter
import com.ycbjie.library.base.common.BaseActivity
import kotlinx.android.synthetic.main.activity_her_album.*

@Suppress("DEPRECATION")
class HerAlbumActivity : BaseActivity() {

    private lateinit var mFragments: ArrayList<Fragment>
    private lateinit var mTitles: ArrayList<String>
    private lateinit var mTabs: Array<String>
    private lateinit var adapter: BasePagerAdapter
    // Both fragments are created in initView and reach the pager through mFragments.
    var myAlbumFragment: HerAlbumFragment? = null
    var moneyAlbumFragment: MoneyAlbumFragment? = null

    override fun getContentView(): Int {
        return R.layout.activity_her_album
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(album_title).init()
        album_title.setNavigationIcon(R.drawable.grey_back)
        album_title.centerTitle = "个人相册"
        mFragments = ArrayList()
        myAlbumFragment = HerAlbumFragment().getInstance("普通相册")
        moneyAlbumFragment = MoneyAlbumFragment().getInstance("红包相册")
        // Positions in mTabs are the tab positions used later by tab.position, so index 0 is the
        // normal album and 1 the red-packet album.
        mTabs = arrayOf("普通相册", "红包相册")
        mTitles = ArrayList()
        setTabLayout()
    }

    @SuppressLint("ResourceAsColor")
    private fun setTabLayout() {
        // Insertion at index 1 needs the index-0 fragment already present, so the normal album
        // must come first in mTabs. mTitles and mFragments then stay parallel, two entries each.
        for (s in mTabs) {
            mTitles.add(s)
            when (s) {
                "普通相册" -> if (myAlbumFragment != null) mFragments.add(0, myAlbumFragment!!)
                "红包相册" -> if (moneyAlbumFragment != null) mFragments.add(1, moneyAlbumFragment!!)
            }
        }
        adapter = BasePagerAdapter(supportFragmentManager, mFragments, mTitles)
        vp_list.adapter = adapter
        adapter.notifyDataSetChanged()
        tab_layout.tabMode = TabLayout.MODE_FIXED //固定TabLayout位置
        tab_layout.setupWithViewPager(vp_list)//给Tabs设置ViewPager

        //给TabLayout设置选中状态
        tab_layout.getTabAt(0)?.setCustomView(R.layout.item_visit_tab)?.select()
        // Tab 0 is styled directly here so it looks selected from the start, before any tab change
        // reaches the listener.
        val visitText = tab_layout.getTabAt(0)?.customView!!.findViewById<View>(R.id.visit_text) as TextView
        visitText.setTextAppearance(this, R.style.TabLayoutTextSize)
        val view: View = tab_layout.getTabAt(0)?.customView!!.findViewById(R.id.tab_view)
        visitText.text = mTabs[0]
        view.setBackgroundColor(resources.getColor(R.color.girl))
        view.visibility = View.VISIBLE
    }

    override fun initListener() {
        album_title.setNavigationOnClickListener { finish() }
        // Page swipes move the tab selection, which in turn fires the styling listener below.
        vp_list.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SuppressLint("ResourceAsColor")
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs other than 0 have no custom view until first selected or unselected, so one
                // is inflated on demand.
                var customView: View? = tab.customView
                if (customView == null) {
                    tab.setCustomView(R.layout.item_visit_tab)
                    customView = tab.customView
                }
                val visitText = customView!!.findViewById<View>(R.id.visit_text) as TextView
                val view: View = customView.findViewById(R.id.tab_view)
                // For example, selecting position 1 shows the text 红包相册 and reveals tab_view in
                // the girl colour.
                visitText.text = mTabs[tab.position]
                view.setBackgroundColor(resources.getColor(R.color.girl))
                view.visibility = View.VISIBLE
                visitText.setTextAppearance(baseContext, R.style.TabLayoutTextSize)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                var customView: View? = tab.customView
                if (customView == null) {
                    tab.setCustomView(R.layout.item_visit_tab)
                    customView = tab.customView
                }
                val visitText = customView!!.findViewById<View>(R.id.visit_text) as TextView
                val view = customView!!.findViewById(R.id.tab_view) as View
                visitText.text = mTabs[tab.position]
                // GONE rather than INVISIBLE also frees the indicator's space; the alternate text
                // appearance marks the tab as inactive.
                view.visibility = View.GONE
                visitText.setTextAppearance(baseContext, R.style.TabLayoutTextSize_two)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initData() {

    }


}
