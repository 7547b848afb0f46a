/*
 * Sets up a routed screen with a custom title bar as its action bar, then fills fragment_container
 * with an ActivityUserFragment built from two intent extras, both of which the caller must supply.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_activity.R
import com.ycbjie.library.extend.addFragment
import com.ycbjie.library.widget.RisunTitleBar

@SuppressLint("Registered")
@Route(path = "/activity/ActivityUserActivity")
class ActivityUserActivity : AppCompatActivity() {

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity)

        // 仅在设备支持状态栏字体变色时设置沉浸式标题栏
        var supportStatusBarDarkFont = ImmersionBar.isSupportStatusBarDarkFont()
        // The immersive bar is bound to the title bar only when dark status-bar text is supported;
        // otherwise only an error is logged.
        if (supportStatusBarDarkFont) {
            ImmersionBar.with(this).titleBar(R.id.title_bar).init()
        } else {
            LogUtils.e("当前设备不支持状态栏字体变色")
        }
        val titleBar = findViewById<View>(R.id.title_bar) as RisunTitleBar
        setSupportActionBar(titleBar)
        // Hides the action bar's own title so the centered title set below is the only one shown.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        titleBar.setCenterTitle("活动")
        titleBar.setCenterTitleColor(R.color.black)
        titleBar.setNavigationIcon(R.drawable.ic_back_gray)
        titleBar.setNavigationOnClickListener { onBackPressed() }
        var activityFragment = ActivityUserFragment()
        // Both extras are asserted with !!, so starting this screen without witch_title or
        // other_user_id throws a NullPointerException here.
        val witch :String= intent.getStringExtra("witch_title")!!
        val otherUserId = intent.getStringExtra("other_user_id")!!
        // getInstance is called on a throwaway instance, and the fragment it returns, carrying
        // both values, is what goes into fragment_container.
        addFragment(this@ActivityUserActivity, activityFragment.getInstance(witch,otherUserId), R.id.fragment_container)
    }
}
