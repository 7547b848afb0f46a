/*
 * Builds a full-width dialog anchored to the bottom of the screen with three text views, general,
 * point and cancel. Each view forwards a tap to its own callback along with the dialog. The
 * Builder stores up to three callbacks. Its create() styles the window and attaches a click
 * handler to a view only if that view's callback is non-null at that moment. Each handler reads
 * the builder field again when tapped, so it runs whichever callback the builder holds at click
 * time.
 */
package com.taotao.risunjan.module_activity.activity.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView

import com.taotao.risunjan.module_activity.R

/**
 * 选择地址 dialog
 */
class AddressDialog : Dialog {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    /**
     * Tapping outside cancels the dialog without calling any of the three callbacks.
     */
    private fun initView() {
        setContentView(R.layout.activity_address_dialog)
        setCanceledOnTouchOutside(true)
    }

    class Builder constructor(val context: Context) {
        private var generalListener: AddressDialog.OnGeneralListener? = null
        private var pointListener: AddressDialog.OnPointListener? = null
        private var cancelListener: AddressDialog.OnCancelListener? = null

        fun getGeneralListener(): AddressDialog.OnGeneralListener? {
            return generalListener
        }

        fun setGeneralListener(generalListener: OnGeneralListener?) {
            this.generalListener = generalListener
        }

        fun getPointListener(): AddressDialog.OnPointListener? {
            return pointListener
        }

        fun setPointListener(pointListener: OnPointListener?) {
            this.pointListener = pointListener
        }

        fun getCancelListener(): OnCancelListener? {
            return cancelListener
        }

        fun setCancelListener(cancelListener: OnCancelListener?) {
            this.cancelListener = cancelListener
        }

        fun setOnGeneralListener(generalListener: OnGeneralListener): Builder {
            this.generalListener = generalListener
            return this

        }

        fun setOnPointListener(pointListener: OnPointListener): Builder {
            this.pointListener = pointListener
            return this

        }

        fun setOnCancelListener(cancelListener: OnCancelListener): Builder {
            this.cancelListener = cancelListener
            return this

        }

        /**
         * The null checks run once. A callback first set after create() is never attached, and its
         * view has no click handler. Clearing an attached callback with a setter after create()
         * makes its handler throw on tap, because the lambda reads the field with !!.
         */
        fun create(): AddressDialog {
            val dialog = AddressDialog(context, R.style.dialog_bottom_full)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.share_animation)
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
            )
            if (generalListener != null) {
                // If the layout lacks this id, findViewById yields null and the safe call skips
                // wiring.
                val textView = dialog.findViewById<AppCompatTextView>(R.id.general)
                textView?.setOnClickListener {
                    generalListener!!.onClick(dialog)
                }
            }

            if (pointListener != null) {
                val textView = dialog.findViewById<AppCompatTextView>(R.id.point)
                textView?.setOnClickListener { pointListener!!.onClick(dialog) }
            }

            if (cancelListener != null) {
                val textView = dialog.findViewById<AppCompatTextView>(R.id.cancel_btn)
                textView?.setOnClickListener { cancelListener!!.onClick(dialog) }
            }
            // The dialog is returned without being shown; the caller calls show().
            return dialog
        }

    }

    /**
     * Each callback receives the dialog, so dismissing it is left to the implementation. The
     * cancel view does not close the dialog by itself.
     */
    interface OnGeneralListener {
        fun onClick(dialog: Dialog)
    }

    interface OnPointListener {
        fun onClick(dialog: Dialog)
    }

    interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }
}
