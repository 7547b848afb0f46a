/*
 * Cancel handler for the free video-view dialog; it only dismisses the dialog.
 */
package com.taotao.risunjan.module_me.her.view

import android.app.Dialog

import com.tamsiree.rxui.view.dialog.TipDialog

class VideoCancelListener: TipDialog.OnCancelListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
