/*
 * Cancel handler for the share dialog; it only dismisses that dialog.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import android.app.Dialog
import com.taotao.risunjan.library.view.ShareDialog

class ShareCancelListener : ShareDialog.OnCancelListener {

    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
