/*
 * Routed screen that shows one user's posts. It makes its title bar the action bar, with immersive
 * styling, and adds a DynamicUserFragment built from two intent extras.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_dynamic.R
import com.ycbjie.library.extend.addFragment
import com.ycbjie.library.widget.RisunTitleBar

@Route(path = "/dynamic/DynamicUserActivity")
class DynamicUserActivity : AppCompatActivity() {
    @SuppressLint("NewApi", "ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic)
        // Giving ImmersionBar the title bar lets the bar be offset below the status bar.
        ImmersionBar.with(this)
            .titleBar(findViewById<RisunTitleBar>(R.id.title_bar))
            .init()
        val titleBar = findViewById<View>(R.id.title_bar) as RisunTitleBar
        setSupportActionBar(titleBar)
        // Turns off the default action bar title, because a centred title is set on the bar
        // instead.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        titleBar.setCenterTitle("个人动态")
        titleBar.setCenterTitleColor(R.color.black)
        titleBar.setNavigationIcon(R.drawable.grey_back)
        titleBar.setNavigationOnClickListener { onBackPressed() }
        val instance = DynamicUserFragment()
        // Both extras are required, because the !! on each throws if it is missing.
        val witchTitle = intent.getStringExtra("witch_title")!!
        val otherUserId = intent.getStringExtra("other_user_id")!!
        // The fragment that getInstance returns is the one added, not the instance it was called
        // on.
        val fragment = instance.getInstance(witchTitle, otherUserId)
        addFragment(this,fragment,R.id.fragment_container)
    }
}
