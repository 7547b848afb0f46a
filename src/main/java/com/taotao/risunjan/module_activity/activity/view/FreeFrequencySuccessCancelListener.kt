/*
 * Handles the cancel button of a TipDialog by dismissing that dialog and doing nothing else.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog

import com.tamsiree.rxui.view.dialog.TipDialog

//免费频率 成功 Dialog 取消按钮监听
class FreeFrequencySuccessCancelListener : TipDialog.OnCancelListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
