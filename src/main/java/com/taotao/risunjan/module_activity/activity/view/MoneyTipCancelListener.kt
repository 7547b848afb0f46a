/*
 * Closes the money tip dialog when its cancel action is clicked, and does nothing else.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog

import com.tamsiree.rxui.view.MoneyTipDialog

class MoneyTipCancelListener : MoneyTipDialog.OnCancelListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
