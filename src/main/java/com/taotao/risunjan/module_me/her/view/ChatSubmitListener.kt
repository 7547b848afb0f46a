/*
 * Submit handler for the free private-message dialog: calls privateLetter for the viewed user,
 * paid in TaoTaoCoin, then always dismisses.
 */
package com.taotao.risunjan.module_me.her.view

import android.app.Dialog

import com.tamsiree.rxui.view.dialog.TipDialog
import com.ycbjie.library.network.TtRequestBody

class ChatSubmitListener(private val observer: FrequencyObserver):TipDialog.OnSubmitListener {
    override fun onClick(dialog: Dialog) {
        // Uses the count current at tap time; if it has fallen to zero, tapping only dismisses.
        if (observer.activity.chatFrequency > 0) {//私聊
            val tt = TtRequestBody().apply { userId = observer.activity.informationBean?.userId; currency = "TaoTaoCoin" }
            observer.activity.viewModel.privateLetter(tt)
        }
        dialog.dismiss()
    }
}
