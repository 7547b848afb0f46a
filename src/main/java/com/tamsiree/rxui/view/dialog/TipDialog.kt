/*
 * Builds a two-button tip dialog with a title, a tip text, and confirm and cancel buttons. Each
 * constructor inflates the layout and looks up the four text views at once, so they are ready
 * before anything touches them. The nested Builder collects texts, a sex value and two listeners.
 * Its create method makes the dialog with the dialog style, fills the views and wires the clicks.
 * Callers chain the setters, call create, and then show the returned dialog themselves.
 */
package com.tamsiree.rxui.view.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.tamsiree.rxui.R

/**
 * 弹窗dialog
 *
 */
class TipDialog : Dialog {
    /**
     * initView fills all four fields during construction; create reaches them through safe calls,
     * so a view the layout lacks is silently skipped.
     */
    var tvTitle: TextView? = null
    var tvTip: TextView? = null
    var submitBtn: TextView? = null
    var cancelBtn: TextView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    /**
     * 初始化界面控件
     */
    private fun initView() {
        setContentView(R.layout.activity_tip_dialog)
        // Tapping outside the window cancels the dialog even when no cancel listener is set.
        setCanceledOnTouchOutside(true)
        tvTitle = findViewById(R.id.tip_text) as TextView?
        tvTip = findViewById(R.id.tip_title) as TextView?
        submitBtn = findViewById(R.id.submit) as TextView?
        cancelBtn = findViewById(R.id.cancel) as TextView?
    }

    /**
     * 创建dialog 实例
     */
    class Builder(val context: Context) {
        var title: String? = null
        var tipTitle: String? = null
        var submitTitle: String? = null
        /**
         * Default value. create compares sex with exactly this string, and any other value picks
         * the girl background.
         */
        var sex = "男"
        var submitListener: OnSubmitListener? = null
        var cancelListener: OnCancelListener? = null


        /**
         * 设置确定监听
         *
         * @param submitListener
         * @return Builder
         */
        fun setOnSubmitListener(submitListener: OnSubmitListener): Builder {
            this.submitListener = submitListener
            return this
        }


        /**
         * 设置标题
         *
         * @param title
         * @return Builder
         */
        fun setTvTitle(title: String): Builder {
            this.title = title
            return this
        }


        /**
         * 设置提示内容
         *
         * @param title
         * @return Builder
         */
        fun setTvTipTitle(title: String): Builder {
            this.tipTitle = title
            return this
        }


        /**
         * 设置确认按钮文字
         *
         * @param title
         * @return Builder
         */
        fun setSubTitle(title: String): Builder {
            this.submitTitle = title
            return this
        }


        /**
         * 设置取消监听
         *
         * @param cancelListener
         * @return Builder
         */
        fun setOnCancelListener(cancelListener: OnCancelListener): Builder {
            this.cancelListener = cancelListener
            return this
        }


        /**
         * 设置性别
         *
         * @param sex
         * @return Builder
         */
        fun setSex_2(sex: String): Builder {
            this.sex = sex
            return this
        }



        /**
         * 创建TipDialog
         *
         * @return TipDialog
         */
        fun create(): TipDialog {
            val dialog = TipDialog(context, R.style.dialog)
            if (sex == "男") {
                dialog.submitBtn?.setBackgroundResource(R.drawable.tip_dialog_bg_boy)
            } else {
                dialog.submitBtn?.setBackgroundResource(R.drawable.tip_dialog_bg_girl)
            }

            //设置提示内容
            if (!TextUtils.isEmpty(tipTitle)) {
                dialog.tvTip?.text = tipTitle
            } else {
                dialog.tvTip?.text = ""
            }
            //设置标题内容
            if (!TextUtils.isEmpty(title)) {
                dialog.tvTitle?.text = title
            } else {
                dialog.tvTitle?.text = ""
            }
            //设置确认按钮提示内容
            if (!TextUtils.isEmpty(submitTitle)) {
                dialog.submitBtn?.text = submitTitle
            } else {
                // Fallback label when no submit title was set or it is empty.
                dialog.submitBtn?.text = "确认"
            }

            // Listeners are wired only when set, and neither handler dismisses the dialog, so the
            // listener must dismiss the dialog it receives. With no cancel listener, the cancel
            // button does nothing.
            if (submitListener != null) {
                dialog.submitBtn?.setOnClickListener { submitListener!!.onClick(dialog) }
            }
            if (cancelListener != null) {
                dialog.cancelBtn?.setOnClickListener { cancelListener!!.onClick(dialog) }
            }

            return dialog
        }
    }

    /**
     * 确定按钮事件回调
     */
    interface OnSubmitListener {
        fun onClick(dialog: Dialog)
    }
    /**
     * 取消按钮事件回调
     */
    interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }

}
