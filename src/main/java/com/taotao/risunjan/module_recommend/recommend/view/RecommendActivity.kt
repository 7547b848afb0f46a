/*
 * Hosts the screen at route "/recommend/RecommendActivity" and adds a RecommendFragment built from
 * three strings into the container. It does so only on first creation, so a recreated activity
 * keeps the restored fragment instead of stacking another.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.extend.addFragment

@Route(path = "/recommend/RecommendActivity")
class RecommendActivity  : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend)
        if (savedInstanceState == null) {
            addFragment(this,RecommendFragment().getInstance("推荐","同城","最新") as Fragment,R.id.fragment_container)
        }
    }
}
