/*
 * Builds a bottom sheet–style dialog with four tappable text options, each of which forwards the
 * click to a caller-supplied listener. Callers chain the Builder setters and then call create(),
 * which makes the dialog, fixes its window at the bottom at full width, and wires whichever
 * listeners were set at that moment to the views with ids boy, girl, all and cancel_btn.
 */
package com.taotao.risunjan.module_activity.activity.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.taotao.risunjan.module_activity.R

class ObjectDialog : Dialog {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    /**
     * Both constructors run this, so the layout is already in place by the time create() looks up
     * child views.
     */
    private fun initView() {
        // 这个是你得到dialog的布局文件
        setContentView(R.layout.activity_object_dialog)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Listeners are only read inside create(), so setting one after create() has no effect on a
     * dialog that already exists.
     */
    class Builder(val context: Context) {
        // 男生
        var boyCheckListener: OnBoyCheckListener? = null
        // 女生
        var girlCheckListener: OnGirlCheckListener? = null
        // 不限
        var allListener: OnAllListener? = null

        // 取消
        var cancelListener: OnCancelListener? = null

        fun setOnBoyCheckListener(boyCheckListener: OnBoyCheckListener): Builder {
            this.boyCheckListener = boyCheckListener
            return this
        }

        fun setOnGirlCheckListener(girlCheckListener: OnGirlCheckListener): Builder {
            this.girlCheckListener = girlCheckListener
            return this
        }

        fun setOnAllListener(allListener: OnAllListener): Builder {
            this.allListener = allListener
            return this
        }

        fun setOnCancelListener(cancelListener: OnCancelListener): Builder {
            this.cancelListener = cancelListener
            return this
        }

        /**
         * Views are found with a safe call, so if the layout lacks one of the four ids, that
         * listener is skipped without error.
         */
        fun create(): ObjectDialog {
            val dialog = ObjectDialog(context, R.style.dialog_bottom_full)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(R.style.share_animation) // 添加动画
            dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            //这里如果有的设置监听则设置监听，没有监听则不设置
            if (boyCheckListener != null) {
                // The click does not dismiss the dialog itself; the listener receives the dialog
                // so it can dismiss it or keep it open.
                dialog.findViewById<TextView>(R.id.boy)?.setOnClickListener{
                    boyCheckListener!!.onClick(dialog)
                }
            }
            //这里如果有的设置监听则设置监听，没有监听则不设置
            if (girlCheckListener != null) {
                dialog.findViewById<TextView>(R.id.girl)?.setOnClickListener{
                    girlCheckListener!!.onClick(dialog)
                }
            }
            //这里如果有的设置监听则设置监听，没有监听则不设置
            if (allListener != null) {
                dialog.findViewById<TextView>(R.id.all)?.setOnClickListener{
                    allListener!!.onClick(dialog)
                }
            }
            //这里如果有的设置监听则设置监听，没有监听则不设置
            if (cancelListener != null) {
                dialog.findViewById<TextView>(R.id.cancel_btn)?.setOnClickListener{
                    cancelListener!!.onClick(dialog)
                }
            }
            return dialog
        }
    }

    /**
     * Each of the four interfaces has the same single onClick(Dialog) method.
     */
    interface OnBoyCheckListener {
        fun onClick(dialog: Dialog)
    }
    interface OnGirlCheckListener {
        fun onClick(dialog: Dialog)
    }
    interface OnAllListener {
        fun onClick(dialog: Dialog)
    }
    interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }

}
