/*
 * A tip dialog with a title and submit and cancel buttons, built through the nested Builder.
 * Builder collects an optional title and two optional click listeners. create() then builds the
 * dialog with the tip_dialog style, whose constructor has already inflated dialog_tip and looked
 * up the three views. It colours the submit button from the stored user_sex preference, sets the
 * title and wires the listeners, each of which gets the dialog so it can dismiss it. No button
 * press dismisses the dialog here; apart from the listeners, a touch outside closes it.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView

import com.taotao.risunjan.module_dynamic.R
import com.ycbjie.library.utils.SharePrefHelper

class PointDialog : Dialog {

    /**
     * These are bound in initView and stay null only if dialog_tip has no view with the matching
     * id; create() reaches them through safe calls.
     */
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
     * Both constructors call this, so the views exist before Builder.create() reads them.
     */
    private fun initView() {
        setContentView(R.layout.dialog_tip)
        setCanceledOnTouchOutside(true)
        tvTitle = findViewById(R.id.tv_text)
        submitBtn = findViewById(R.id.submit)
        cancelBtn = findViewById(R.id.cancel)
    }


    class Builder(context: Context) {

        var submitListener: OnSubmitListener? = null
        var cancelListener: OnCancelListener? = null
        var title: String? = null
        val context: Context = context

        fun setOnSubmitListener(submitListener: OnSubmitListener): Builder {
            this.submitListener = submitListener
            return this
        }

        fun setTipTitle(title: String): Builder {
            this.title = title
            return this
        }


        fun setOnCancelListener(cancelListener: OnCancelListener): Builder {
            this.cancelListener = cancelListener
            return this
        }

        fun create(): PointDialog {
            val dialog = PointDialog(context, R.style.tip_dialog)
            // With no stored user_sex the default "男" applies, so the first colour is used; any
            // other stored value gives the second.
            if (SharePrefHelper.getString("user_sex", "男") == "男"){
                dialog.submitBtn?.setTextColor(Color.parseColor("#FF36B2FF"))
            }else{
                dialog.submitBtn?.setTextColor(Color.parseColor("#FFFF78BA"))
            }
            // TextUtils.isEmpty covers both null and "", so an unset title clears whatever text
            // the layout held.
            if (!TextUtils.isEmpty(title)) {
                dialog.tvTitle?.text = title
            } else {
                dialog.tvTitle?.text = ""
            }
            // Without a listener the button gets no click handler, so tapping it does nothing at
            // all.
            if (submitListener != null) {
                dialog.submitBtn?.setOnClickListener {
                    submitListener!!.onClick(dialog)
                }
            }
            if (cancelListener != null) {
                dialog.cancelBtn?.setOnClickListener {
                    cancelListener!!.onClick(dialog)
                }
            }
            return dialog
        }

    }


    interface OnSubmitListener {
        fun onClick(dialog: Dialog)
    }

    interface OnCancelListener {
        fun onClick(dialog: Dialog)

    }

}
