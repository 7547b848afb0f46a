/*
 * Runs a fixed setup sequence each time the view is attached to a window, initView then initData
 * then initViewModel, and calls destroyView on detach; because attachment can repeat, these hooks
 * may run more than once.
 */
package com.ycbjie.library.network.base

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * <pre>
 * desc   : 封装LinearLayout，提供生命周期方法
 * </pre>
 */
abstract class BaseLinearLayout constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 初始化
        beforeInit()
        initView()
        initData()
        initViewModel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 资源释放
        destroyView()
    }

    private fun beforeInit() {
    }

    /**
     * 初始化布局
     */
    abstract fun initView()

    open fun initViewModel() {
    }

    open fun initData() {
    }

    open fun destroyView() {
    }
}
