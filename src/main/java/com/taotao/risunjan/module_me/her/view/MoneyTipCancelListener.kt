/*
 * Dismisses the MoneyTipDialog when its cancel callback fires, with no other effect.
 */
package com.taotao.risunjan.module_me.her.view

import android.app.Dialog

import com.tamsiree.rxui.view.MoneyTipDialog

class MoneyTipCancelListener : MoneyTipDialog.OnCancelListener {

    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }

}
