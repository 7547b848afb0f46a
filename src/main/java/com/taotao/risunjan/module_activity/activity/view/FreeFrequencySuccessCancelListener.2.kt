package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog

import com.tamsiree.rxui.view.dialog.TipDialog

/**
 * Cancel handler for the TipDialog; it only dismisses the dialog.
 */
class FreeFrequencySuccessCancelListener : TipDialog.OnCancelListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
