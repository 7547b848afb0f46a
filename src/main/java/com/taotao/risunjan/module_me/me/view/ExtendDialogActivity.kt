/*
 * Builds a dialog that shows the activity_extend_dialog layout and closes when the user touches
 * outside it; Builder.create makes one with the R.style.dialog theme.
 */
package com.taotao.risunjan.module_me.me.view

import android.app.Dialog
import android.content.Context

import com.taotao.risunjan.module_me.R

class ExtendDialogActivity: Dialog {

    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Both constructors end in initView, so the layout and outside-touch cancel are set whichever
     * theme is used.
     */
    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    private fun initView() {
        setContentView(R.layout.activity_extend_dialog)
        setCanceledOnTouchOutside(true)
    }


    class Builder(val context: Context) {

        var title: String? = null

        var content: String? = null

        /**
         * 创建弹窗
         */
        fun create(): ExtendDialogActivity {
            // 1、使用Dialog、设置style
            val dialog = ExtendDialogActivity(
                context,
                R.style.dialog
            )
            // The dialog is returned without being shown, so the caller must call show().
            return dialog
        }

    }

}
