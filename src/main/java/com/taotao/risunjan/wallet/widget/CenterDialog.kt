/*
 * A one-line message dialog with a confirm button. Builder stores the text and listener, and
 * create builds the dialog and wires them in.
 */
package com.taotao.risunjan.wallet.widget

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.taotao.risunjan.wallet.R

/**
 * 会员特权说明弹窗：一行说明和一个确定按钮，通过Builder配置
 */
class CenterDialog(context: Context) : Dialog(context) {

    var tvTitle: TextView? = null
    var confirmBtn: TextView? = null

    /**
     * The views are looked up right after setContentView, because findViewById returns null before
     * the layout is set.
     */
    init {
        setContentView(R.layout.dialog_center)
        setCanceledOnTouchOutside(true)
        tvTitle = findViewById(R.id.center_title)
        confirmBtn = findViewById(R.id.center_confirm)
    }

    class Builder(val context: Context) {
        var confirmListener: OnConfirmListener? = null
        var title: String? = null

        fun setTitle_2(title: String): Builder {
            this.title = title
            return this
        }

        fun setOnConfirmListener(listener: OnConfirmListener): Builder {
            confirmListener = listener
            return this
        }

        fun create(): CenterDialog {
            val dialog = CenterDialog(context)
            // A title that was never set shows as empty text.
            dialog.tvTitle?.text = title ?: ""
            dialog.confirmBtn?.setOnClickListener {
                // With no listener the button only dismisses; with one, the listener decides
                // whether the dialog closes.
                confirmListener?.onClick(dialog) ?: dialog.dismiss()
            }
            return dialog
        }
    }

    interface OnConfirmListener {
        fun onClick(dialog: Dialog)
    }
}
