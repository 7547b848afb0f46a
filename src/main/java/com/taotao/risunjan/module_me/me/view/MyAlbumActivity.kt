/*
 * Shows a two-tab album screen where a ViewPager holds MyAlbumFragment and MoneyAlbumFragment and
 * a TabLayout above it labels them from mTabs. initView sets up the title bar, fragments and tab
 * titles, then calls setTabLayout to wire the adapter, pager and tabs and to style the first tab.
 * initListener keeps tabs and pages in step and restyles a tab's custom view whenever it gains or
 * loses selection. mTabs, mTitles and mFragments share indices, so tab position i shows mTabs[i]
 * over mFragments[i]. Each styling pass re-reads the user_sex preference to pick one of two colour
 * and text-style sets.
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
import com.taotao.risunjan.module_me.me.presenter.MyAlbumContract
import com.ycbjie.library.base.adapter.BasePagerAdapter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PhotoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar

import kotlinx.android.synthetic.main.activity_my_album.*

class MyAlbumActivity : BaseActivity(), MyAlbumContract.View {
    // Both are created in initView and only enter the pager through setTabLayout, which skips
    // either one if it is null.
    var myAlbumFragment: MyAlbumFragment? = null
    var moneyAlbumFragment: MoneyAlbumFragment? = null

    // These are lateinit and assigned in initView or setTabLayout, so reading them earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var mFragments: ArrayList<Fragment>
    private lateinit var mTitles: ArrayList<String>
    private lateinit var mTabs: Array<String>
    private lateinit var adapter: BasePagerAdapter


    override fun getContentView()=R.layout.activity_my_album

    override fun initView() {
        val albumTitle = findViewById<RisunTitleBar>(R.id.album_title)
        ImmersionBar.with(this).titleBar(albumTitle).init()
        albumTitle.setNavigationIcon(R.drawable.grey_back)
        albumTitle.setCenterTitle("个人相册")

        mFragments = ArrayList()
        myAlbumFragment = MyAlbumFragment().getInstance("普通相册")
        moneyAlbumFragment = MoneyAlbumFragment().getInstance("红包相册")
        // The order here sets the tab order, and setTabLayout's when matches these exact strings,
        // so changing a label here without changing its branch leaves that fragment out of
        // mFragments.
        mTabs = arrayOf("普通相册", "红包相册")
        mTitles = ArrayList()

        setTabLayout()
    }

    @SuppressLint("ResourceAsColor")
    private fun setTabLayout() {
        // With the two labels, mTitles becomes both labels in order and mFragments becomes
        // [myAlbumFragment, moneyAlbumFragment] at indices 0 and 1.
        mTabs.forEach {
            mTitles.add(it)
            when(it){
                "普通相册"->{
                    if(myAlbumFragment!=null) {
                        mFragments.add(0, myAlbumFragment!!)
                    }
                }
                "红包相册"->{
                    if(moneyAlbumFragment!=null) {
                        // add(1, …) needs one element already in the list, which the first label's
                        // branch supplies.
                        mFragments.add(1, moneyAlbumFragment!!)
                    }
                }
            }
        }

        adapter = BasePagerAdapter(supportFragmentManager, mFragments, mTitles)
        vp_list.adapter = adapter
        // setupWithViewPager on the next lines builds the tabs from this adapter's titles, so the
        // adapter must be attached first.
        adapter.notifyDataSetChanged()
        tab_layout.tabMode = TabLayout.MODE_FIXED
        tab_layout.setupWithViewPager(vp_list)
        // Only the first tab is given the item_visit_tab custom view here, and it is styled
        // directly with the same rule that onTabSelected applies later.
        tab_layout.getTabAt(0)?.setCustomView(R.layout.item_visit_tab)?.select()
        val mText = tab_layout.getTabAt(0)?.customView!!.findViewById<View>(R.id.visit_text) as TextView
        val underLine = tab_layout.getTabAt(0)?.customView!!.findViewById<View>(R.id.tab_view)

        mText.text = mTabs[0]
        // The default value equals the compared value, so a missing user_sex preference takes the
        // first branch.
        if (SharePrefHelper.getString("user_sex", "男") == "男") {
            mText.setTextAppearance(this, R.style.TabLayoutTextSizeBoy)
            underLine.setBackgroundColor(Color.parseColor("#FF4BC0E9"))
            tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#FF4BC0E9"))
        } else {
            mText.setTextAppearance(this, R.style.TabLayoutTextSize)
            underLine.setBackgroundColor(Color.parseColor("#FFE395D5"))
            tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#FFE395D5"))
        }

        underLine.visibility = View.VISIBLE
    }

    override fun initData() {
    }

    override fun initListener() {
        findViewById<RisunTitleBar>(R.id.album_title).setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // This moves the tab selection when the user swipes pages.
        vp_list.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SuppressLint("ResourceAsColor")
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs other than the first have no custom view yet, so item_visit_tab is inflated
                // the first time each one is selected.
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.item_visit_tab)
                }

                val mText = tab.customView!!.findViewById<View>(R.id.visit_text) as TextView
                val underLine = tab.customView!!.findViewById<View>(R.id.tab_view)
                // tab.position indexes mTabs directly, which relies on tabs being created in mTabs
                // order.
                mText.text = mTabs[tab.position]
                if (SharePrefHelper.getString("user_sex", "男") == "男") {
                    underLine.setBackgroundColor(Color.parseColor("#FF4BC0E9"))
                    mText.setTextAppearance(baseContext, R.style.TabLayoutTextSizeBoy)
                    // The indicator colour is set at setup and whenever a tab gets selected, and
                    // it follows the same user_sex rule as the underline.
                    tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#FF4BC0E9"))
                } else {
                    mText.setTextAppearance(baseContext, R.style.TabLayoutTextSize)
                    underLine.setBackgroundColor(Color.parseColor("#FFE395D5"))
                    tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#FFE395D5"))
                }
                underLine.visibility = View.VISIBLE
            }

            // An unselected tab hides its underline and switches to a third text style, and the
            // indicator colour is left unchanged.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.item_visit_tab)
                }
                val mText = tab.customView!!.findViewById<View>(R.id.visit_text) as TextView
                val underLine = tab.customView!!.findViewById<View>(R.id.tab_view)
                mText.text = mTabs[tab.position]
                underLine.visibility = View.GONE
                mText.setTextAppearance(baseContext, R.style.TabLayoutTextSize_two)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

    }

    override fun requestMyPhotoAlbumSuccess(bean: List<PhotoBean>) {

    }

    override fun albumDetailsSuccess(bean: BaseResponse<List<PhotoBean>>) {

    }


    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
    }

    override fun uploadAlbumPhotosSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun setError(message: String?, function: String) {
    }

    override fun deletePhotosSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun setPhotoTypeSuccess(bean: BaseResponse<String>) {
    }

    override fun unlockPayPhotoSuccess(bean: BaseResponse<String>) {
    }

    override fun burnAfterReadingSuccess(bean: BaseResponse<String>) {
    }
}
