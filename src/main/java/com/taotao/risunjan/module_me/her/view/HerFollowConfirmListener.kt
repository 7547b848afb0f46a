/*
 * Confirms unfollowing. When the network is connected it sends followUser for the profile's
 * userId; otherwise it shows the net_not_connect toast. The dialog is cancelled in both branches,
 * so after a failed attempt the user has to tap the follow button again.
 */
package com.taotao.risunjan.module_me.her.view

import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.NetworkUtils
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.network.TtRequestBody

internal class HerFollowConfirmListener(private val outer: HerFollowClickListener, private val cancel: RxDialogSureCancel) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (NetworkUtils.isConnected()) {
            outer.host.viewModel.followUser(TtRequestBody().also { it.userId = outer.host.informationBean?.userId })
            cancel.cancel()
        } else {
            Toast.makeText(outer.host, outer.host.getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show()
            cancel.cancel()
        }
    }
}
