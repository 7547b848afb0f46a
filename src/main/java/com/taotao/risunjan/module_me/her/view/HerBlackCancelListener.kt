/*
 * Closes the block dialog without taking any other action.
 */
package com.taotao.risunjan.module_me.her.view

import android.app.Dialog

class HerBlackCancelListener : BlackDialog.OnCancelListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
