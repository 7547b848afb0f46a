package com.ycbjie.library.base.mvp

/**
 * The screens that name their presenter type: the network.base.BaseActivity lifecycle (initView,
 * initListener, initData) with the layout given by getContentView.
 */
abstract class BaseActivity<P> : com.ycbjie.library.network.base.BaseActivity() {

    abstract fun getContentView(): Int

    override fun getLayoutId(): Int = getContentView()
}
