/*
 * Confirmation dialog with a tip text, a submit button and a cancel button, assembled through its
 * nested Builder. Both constructors inflate the layout and look up the three text views, so the
 * fields are filled before create uses them. Builder collects optional texts and listeners, and
 * create applies them, falling back to an empty tip and a fixed submit label. A button does
 * nothing unless a listener was given for it. Each listener receives the dialog, so it can dismiss
 * it.
 */
package com.tamsiree.rxui.view

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.tamsiree.rxui.R

class MoneyTipDialog : Dialog {
    var tvTitle: TextView? = null
    var submitBtn: TextView? = null
    var cancelBtn: TextView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    /**
     * findViewById runs after setContentView; a missing id makes the TextView cast throw.
     */
    private fun initView() {
        setContentView(R.layout.activity_money_tip_dialog)
        setCanceledOnTouchOutside(true)
        tvTitle = findViewById<View>(R.id.tip_text) as TextView
        submitBtn = findViewById<View>(R.id.submit) as TextView
        cancelBtn = findViewById<View>(R.id.cancel) as TextView
    }

    interface OnSubmitListener {
        fun onClick(dialog: Dialog)
    }

    interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }


    class Builder(val context: Context) {
        var title: String? = null
        var submitText: String? = null
        var submitListener: OnSubmitListener? = null
        var cancelListener: OnCancelListener? = null

        fun setOnSubmitListener(submitListener: OnSubmitListener): Builder {
            this.submitListener = submitListener
            return this
        }

        fun setTvTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setSubmitTitle(title: String): Builder {
            this.submitText = title
            return this
        }


        fun setOnCancelListener(cancelListener: OnCancelListener): Builder {
            this.cancelListener = cancelListener
            return this
        }

        fun create(): MoneyTipDialog {
            val dialog = MoneyTipDialog(context, R.style.dialog)
            // Set after the constructor has run, so the back key cannot cancel the dialog and
            // closing is left to the listeners.
            dialog.setCancelable(false)
            if (!TextUtils.isEmpty(title)) {
                dialog.tvTitle?.text = title
            } else {
                dialog.tvTitle?.text = ""
            }
            if (!TextUtils.isEmpty(submitText)) {
                dialog.submitBtn?.text = submitText
            } else {
                dialog.submitBtn?.text = "会员免费"
            }
            // Listeners must be set before create; a null one leaves that button without a click
            // handler.
            if (submitListener != null) dialog.submitBtn?.setOnClickListener { submitListener!!.onClick(dialog) }
            if (cancelListener != null) dialog.cancelBtn?.setOnClickListener { cancelListener!!.onClick(dialog) }
            return dialog
        }
    }
}
