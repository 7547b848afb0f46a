package com.ycbjie.library.network.base

/**
 * <pre>
 * desc   : View层基类
 * </pre>
 */
interface IBaseView {
    /**
     * 弹出消息
     */
    fun showToast(msg: Int)

    /**
     * Implementations must accept a null message.
     */
    fun showToast(msg: String?)

    /**
     * 刷新数据
     */
    fun refreshData() {}
}
