/*
 * Non-cancelable prompt dialog. Its close icon dismisses it, and its two text buttons open the
 * member-recharge and task screens through aRouterStartAction with empty callbacks, without
 * dismissing the dialog.
 */
package com.ycbjie.library.dialog

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView

import com.ycbjie.library.R
import com.ycbjie.library.model.LibViewModel
import com.ycbjie.library.network.base.BaseLifeCycleDialogFragment
import com.ycbjie.library.utils.aRouterStartAction

public class WelcomeDialog : BaseLifeCycleDialogFragment<LibViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome_dialog
    }

    override fun initView() {
        super.initView()

        dialog?.also { dialog ->

            dialog.setCanceledOnTouchOutside(false)
            // Back presses and outside taps are ignored, so the iv_cancel icon is the only way the
            // user can close this dialog.
            dialog.setCancelable(false)


            // 关闭提示弹窗
            dialog.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
                this@WelcomeDialog.dialog?.dismiss()
            }

            // 充值会员
            dialog.findViewById<TextView>(R.id.recharge_member).setOnClickListener {
                aRouterStartAction("/wallet/CenterMemberActivity"){}
            }

            // 去做其他任务
            dialog.findViewById<TextView>(R.id.goto_task).setOnClickListener {
                aRouterStartAction("/me/TaskActivity"){}
            }

        }

    }

    interface OnCancelListener{
        public fun onClick (dialog: Dialog)
    }



}
