/*
 * Handles the SearchInviteDialog close button by dismissing the dialog without reading or saving
 * any filter state.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog

import com.taotao.risunjan.module_activity.activity.view.dialog.SearchInviteDialog

class SearchInviteCloseListener : SearchInviteDialog.OnCloseListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
