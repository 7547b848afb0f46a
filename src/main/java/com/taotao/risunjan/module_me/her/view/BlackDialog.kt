/*
 * Shows a full-width bottom sheet whose three buttons run caller-supplied callbacks. Both
 * constructors set the content layout, and Builder collects optional listeners, then in create()
 * styles the window and binds each listener that was set to its button. Each callback receives the
 * dialog, so the caller decides when to dismiss it.
 */
package com.taotao.risunjan.module_me.her.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.taotao.risunjan.module_me.R

class BlackDialog : Dialog {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView()
    }

    /**
     * Runs from both constructors, so the button views exist before Builder.create looks them up
     * with findViewById; a tap outside the dialog cancels it.
     */
    private fun initView() {
        setContentView(R.layout.activity_black_dialog)
        setCanceledOnTouchOutside(true)
    }

    class Builder(val context: Context) {

        /**
         * A listener left null means its button gets no click handler at all.
         */
        var blackListener: OnBlackListener? = null
        var reportListener: OnReportListener? = null
        var cancelListener: OnCancelListener? = null

        fun setOnBlackListener(blackListener: OnBlackListener): Builder {
            this.blackListener = blackListener
            return this
        }

        fun setOnReportListener(reportListener: OnReportListener): Builder {
            this.reportListener = reportListener
            return this
        }

        fun setOnCancelListener(cancelListener: OnCancelListener): Builder {
            this.cancelListener = cancelListener
            return this
        }

        fun create(): BlackDialog {
            val dialog = BlackDialog(context, R.style.dialog_bottom_full)
            // Bottom gravity, together with MATCH_PARENT width and WRAP_CONTENT height below,
            // turns the themed dialog into a full-width sheet hugging the screen bottom.
            dialog.window!!.setGravity(Gravity.BOTTOM) // 此处可以设置dialog显示的位置
            dialog.window!!.setWindowAnimations(R.style.share_animation) // 添加动画
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // The click lambda reads the builder's field at click time rather than copying it, and
            // hands over the dialog itself.
            if (blackListener != null) {
                (dialog.findViewById<View>(R.id.add_black_btn) as TextView?)?.setOnClickListener { blackListener?.onClick(dialog) ?: throw NullPointerException() }
            }
            if (cancelListener != null) {
                (dialog.findViewById<View>(R.id.cancel_btn) as TextView?)?.setOnClickListener { cancelListener?.onClick(dialog) ?: throw NullPointerException() }
            }
            if (reportListener != null) {
                (dialog.findViewById<View>(R.id.report_btn) as TextView?)?.setOnClickListener { reportListener?.onClick(dialog) ?: throw NullPointerException() }
            }

            return dialog
        }
    }

    /**
     * The three interfaces share one signature but stay separate types, so each setter accepts
     * only its own button's role.
     */
    interface OnBlackListener {
        fun onClick(dialog: Dialog)
    }

    interface OnReportListener {
        fun onClick(dialog: Dialog)
    }

    interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }
}
