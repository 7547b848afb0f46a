/*
 * Starts the Moments share on a background thread and closes the share dialog.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog

import com.taotao.risunjan.library.view.ShareDialog

class FriendShareListener(val mActivty: InviteDetailActivity) : ShareDialog.OnFriendListener {
    override fun onClick(dialog: Dialog) {
        // The dialog is dismissed right after start, without waiting for the share thread.
        val share = Thread(FriendShareRunnable(this))
        share.start()
        dialog.dismiss()
    }
}
