/*
 * Dismisses the share dialog passed to its cancel callback, and does nothing more.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog

import com.taotao.risunjan.library.view.ShareDialog

class ShareCancelListener : ShareDialog.OnCancelListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
