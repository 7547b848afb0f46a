/*
 * Dismisses the detail dialog passed to its cancel callback, and does nothing more.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog

import com.taotao.risunjan.module_activity.activity.view.dialog.DetailDialog

class DetailCancelListener : DetailDialog.OnCancelListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
