/*
 * Builds a full-width sheet anchored to the bottom of the screen, offering edit, delete and cancel
 * actions, each forwarded to a listener the caller supplies. The dialog inflates its layout in
 * init, so create can look up the three TextViews right after construction. The Builder collects
 * listeners through chained setters. create then applies window gravity, animation and size, and
 * binds a click handler only for each listener that is set at that moment.
 */
package com.taotao.risunjan.module_activity.activity.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.taotao.risunjan.module_activity.R

class DetailDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeStyle: Int) : super(context, themeStyle)

    /**
     * Runs from the init block during either constructor, so the views exist before any Builder
     * wiring; tapping outside the dialog cancels it.
     */
    private fun initView() {
        setContentView(R.layout.activity_detail_dialog)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Declared as fun interfaces so Kotlin callers can pass a lambda; each receives the dialog and
     * must dismiss it itself, since no handler here does.
     */
    fun interface OnEditCheckListener {
        fun onClick(dialog: Dialog)
    }
    fun interface OnDeleteCheckListener {
        fun onClick(dialog: Dialog)
    }
    fun interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }
    class Builder(val context: Context) {
        var editCheckListener: OnEditCheckListener? = null
        var deleteCheckListener: OnDeleteCheckListener? = null
        var cancelListener: OnCancelListener? = null

        fun setOnEditCheckListener(editCheckListener: OnEditCheckListener) : Builder {
            this.editCheckListener = editCheckListener
            return this
        }
        fun setOnDeleteCheckListener(deleteCheckListener: OnDeleteCheckListener) : Builder {
            this.deleteCheckListener = deleteCheckListener
            return this
        }
        fun setOnCancelListener(cancelListener: OnCancelListener) : Builder {
            this.cancelListener = cancelListener
            return this
        }

        fun create() : DetailDialog{
            val dialog = DetailDialog(context , R.style.dialog_bottom_full)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(R.style.share_animation)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The field is checked here and again inside the click handler, so clearing it on the
            // builder after create makes that tap throw NullPointerException.
            if (editCheckListener != null) {
                dialog.findViewById<TextView>(R.id.edit_tv)?.setOnClickListener {
                    editCheckListener?.onClick(dialog) ?: throw NullPointerException()
                }
            }
            if (deleteCheckListener != null) {
                dialog.findViewById<TextView>(R.id.delete_tv)?.setOnClickListener {
                    deleteCheckListener?.onClick(dialog) ?: throw NullPointerException()
                }
            }
            if (cancelListener != null) {
                dialog.findViewById<TextView>(R.id.cancel_btn)?.setOnClickListener {
                    cancelListener?.onClick(dialog) ?: throw NullPointerException()
                }
            }
            return dialog
        }
    }
    init {
        initView()
    }
}
