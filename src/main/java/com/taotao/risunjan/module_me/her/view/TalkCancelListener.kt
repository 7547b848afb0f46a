/*
 * Dismisses the TipDialog when its cancel callback fires, leaving the call flow untouched.
 */
package com.taotao.risunjan.module_me.her.view

import android.app.Dialog

import com.tamsiree.rxui.view.dialog.TipDialog

class TalkCancelListener : TipDialog.OnCancelListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
