/*
 * Supplies a RecordDialog cancel listener that just dismisses the dialog.
 */
package com.taotao.risunjan.module_me.me.view

import android.app.Dialog

class DismissOnCancelListener : RecordDialog.OnCancelListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
