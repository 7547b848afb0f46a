/*
 * Hosts the personal page: on creation it shows activity_me and places a MyFragment in
 * fragment_container, and it can be opened through the router path /me/MeActivity. It also holds a
 * tab bar that initBottomBar fills with entries built from title and icon resource arrays.
 */
package com.taotao.risunjan.module_me.me.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.extend.addFragment
import com.ycbjie.library.model.entry.TabEntity

@Route(path = "/me/MeActivity")
class MeActivity : AppCompatActivity() {

    //底部tab
    var mCtlTable: CommonTabLayout? = null
        get() = field
        /**
         * Only this class can assign the tab layout.
         */
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_me)
        addFragment(MyFragment(), R.id.fragment_container)
    }

    private fun initBottomBar() {

        //tab数据
        val tabBeans = ArrayList<CustomTabEntity>()

        val arrayIcon = Utils.getApp().resources.obtainTypedArray(R.array.main_tab_un_select)
        val arraySelectIcon = Utils.getApp().resources.obtainTypedArray(R.array.main_tab_select)
        val arrayTitle = Utils.getApp().resources.getStringArray(R.array.main_title)
        val length = arrayTitle.size

        // The number of titles sets the tab count, and an icon array shorter than that falls back
        // to the default dynamic icons.
        for (i in 0 until length) {
            val icon = arrayIcon.getResourceId(i, R.mipmap.ic_tab_dynamic)
            val selectIcon =
                arraySelectIcon.getResourceId(i, R.mipmap.ic_tab_dynamic_select)
            tabBeans.add(TabEntity(arrayTitle[i], selectIcon, icon))
        }

        // Typed arrays are recycled once every id has been read.
        arrayIcon.recycle()
        arraySelectIcon.recycle()

        // mCtlTable must already be assigned, or the !! throws a NullPointerException.
        mCtlTable!!.setTabData(tabBeans)

    }
}
