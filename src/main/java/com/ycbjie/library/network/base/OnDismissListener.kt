package com.ycbjie.library.network.base

/**
 * <pre>
 * desc   : 弹窗的关闭事件回调
 * </pre>
 */
interface OnDismissListener {
    /**
     * This takes no arguments, so the implementer needs its own reference to the closed dialog.
     */
    fun onDismiss()
}
