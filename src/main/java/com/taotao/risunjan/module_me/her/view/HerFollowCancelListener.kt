/*
 * Closes the unfollow confirmation dialog it was built with and sends no request.
 */
package com.taotao.risunjan.module_me.her.view

import android.view.View
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel

internal class HerFollowCancelListener(private val cancel: RxDialogSureCancel) : View.OnClickListener {
    override fun onClick(v: View?) {
        cancel.cancel()
    }
}
