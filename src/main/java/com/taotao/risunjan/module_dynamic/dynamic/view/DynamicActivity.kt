/*
 * Routed activity at /dynamic/DynamicActivity that hosts DynamicFragment under a custom title bar.
 * onCreate inflates the layout, installs the bar as the action bar and hands it to ImmersionBar.
 * It then sets a centred title and a back icon before adding the fragment into fragment_container.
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

@Route(path = "/dynamic/DynamicActivity")
class DynamicActivity : AppCompatActivity() {
    val TAG: String = "DynamicActivity"

    @SuppressLint("NewApi", "ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic)
        val bar = findViewById<View>(R.id.title_bar) as RisunTitleBar
        setSupportActionBar(bar)
        // Hides the action bar's default title so that only the centred title set below is shown.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        ImmersionBar.with(this)
            .titleBar(bar)
            .init()
        bar.setCenterTitle("动态")
        // Passes a colour resource id rather than a resolved colour, which is what the
        // ResourceAsColor suppression above covers.
        bar.setCenterTitleColor(R.color.black)
        bar.setNavigationIcon(R.drawable.ic_back_gray)
        bar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
        // The fragment is added last, once the title bar has been fully set up.
        addFragment(this, DynamicFragment(), R.id.fragment_container)
    }

}
