/*
 * Cancel handler for the sexuality-view dialog that only dismisses it.
 */
package com.taotao.risunjan.module_me.her.view

import android.app.Dialog

import com.tamsiree.rxui.view.dialog.TipDialog

class SexCancelListener: TipDialog.OnCancelListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
