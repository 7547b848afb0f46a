/*
 * Shows the activity screen: it applies an immersive status bar when the device supports it, makes
 * the custom title bar the action bar with a centered title and back navigation, and then places
 * ActivityFragment in the fragment container.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_activity.R
import com.ycbjie.library.extend.addFragment
import com.ycbjie.library.widget.RisunTitleBar

@SuppressLint("Registered")
@Route(path = "/activity/ActivityActivity")
class ActivityActivity : AppCompatActivity() {
    val TAG:String="ActivityActivity"
    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity)
        // Immersive status bar only where the status bar font color can be changed
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            ImmersionBar.with(this)
                .titleBar(R.id.title_bar)
                .init()
        }else{LogUtils.e(TAG,"当前设备不支持状态栏字体变色")}
        // The cast throws a ClassCastException if the layout's title_bar view is not a
        // RisunTitleBar.
        val gitChineseTitleBar=findViewById<View>(R.id.title_bar) as RisunTitleBar
        setSupportActionBar(gitChineseTitleBar as Toolbar)
        // This hides the default title so only the centered one shows, and the !! is safe only
        // because of the call just before it.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        gitChineseTitleBar.setCenterTitle("活动")
        gitChineseTitleBar.setCenterTitleColor(R.color.black)
        gitChineseTitleBar.setNavigationIcon(R.drawable.ic_back_gray)
        // The back arrow uses the same path as the system back key.
        gitChineseTitleBar.setNavigationOnClickListener { onBackPressed() }

        addFragment(this,ActivityFragment(),R.id.fragment_container)
    }
}
