package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog

import com.tamsiree.rxui.view.MoneyTipDialog

/**
 * Cancel handler for MoneyTipDialog; it only dismisses the dialog.
 */
class MoneyTipCancelListener : MoneyTipDialog.OnCancelListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
