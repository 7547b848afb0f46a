/*
 * Handles the follow button. When no informationBean is loaded it does nothing; otherwise isLike
 * decides which path runs.
 */
package com.taotao.risunjan.module_me.her.view

import android.view.View
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.ycbjie.library.network.TtRequestBody

internal class HerFollowClickListener(val host: HerMainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (host.informationBean != null) {
            val isLike = host.informationBean?.isLike
            // isLike must be non-null here or the !! throws. When it is true, a confirmation
            // dialog is shown first. When it is false, followUser is sent at once, using the same
            // request shape as the confirm path.
            if (isLike!!) {
                val cancel = RxDialogSureCancel(host)
                cancel.contentView.text = "确定要取消关注TA吗？"
                cancel.sureView.setOnClickListener(HerFollowConfirmListener(this, cancel))
                cancel.cancelView.setOnClickListener(HerFollowCancelListener(cancel))
                cancel.show()
            } else {
                host.viewModel.followUser(TtRequestBody().also { it.userId = host.informationBean?.userId })
            }
        }
    }
}
