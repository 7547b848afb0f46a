/*
 * Handles the talk dialog's submit. With positive talk time it makes sure RECORD_AUDIO is granted
 * before calling mEvenTheWheatAction; otherwise it opens RechargeActivity.
 */
package com.taotao.risunjan.module_me.her.view

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

import com.tamsiree.rxui.view.dialog.TipDialog
import com.taotao.risunjan.wallet.wallet.view.RechargeActivity
import com.ycbjie.library.network.bean.TalkBean

import org.jetbrains.anko.internals.AnkoInternals

class TalkSubmitListener<T>(private val talk: TalkBean, private val observer: TalkObserver<T>) : TipDialog.OnSubmitListener {

    override fun onClick(dialog: Dialog) {
        // Zero or negative talk time goes to recharge instead of the call path.
        if (talk?.talkTime!! > 0) {
            if (ActivityCompat.checkSelfPermission(
                    observer.activity,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The action is not run on this branch; 123 is the request code the activity's
                // permission result callback receives.
                ActivityCompat.requestPermissions(
                    observer.activity, arrayOf(Manifest.permission.RECORD_AUDIO),
                    123
                )
            } else {
                observer.activity.mEvenTheWheatAction()
            }
        } else {
            AnkoInternals.internalStartActivity(observer.activity, RechargeActivity::class.java, emptyArray())
        }
        // Closes the dialog on every branch, including right after a permission request.
        dialog.dismiss()
    }

}
