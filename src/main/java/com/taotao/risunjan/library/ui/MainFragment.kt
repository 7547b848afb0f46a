/*
 * Lazy-loading fragment that only inflates R.layout.fragment_main; every other hook, including
 * onLazyLoad, has an empty body.
 */
package com.taotao.risunjan.library.ui

import android.view.View

import com.taotao.risunjan.library.R
import com.ycbjie.library.base.mvp.BaseLazyFragment

class MainFragment : BaseLazyFragment() {

    override fun getContentView(): Int {
        return R.layout.fragment_main
    }

    override fun initView(view: View) {

    }

    override fun initListener() {

    }

    override fun initData() {

    }

    override fun onLazyLoad() {

    }

}
