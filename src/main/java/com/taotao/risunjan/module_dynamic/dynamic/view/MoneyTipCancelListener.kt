/*
 * Cancel handler for the money tip dialog; it only dismisses that dialog.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import android.app.Dialog
import com.tamsiree.rxui.view.MoneyTipDialog

class MoneyTipCancelListener : MoneyTipDialog.OnCancelListener {

    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
