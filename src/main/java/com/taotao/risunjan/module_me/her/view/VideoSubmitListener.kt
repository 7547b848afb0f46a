/*
 * Submit handler for the free video-view dialog: asks unlockVideo for the viewed user's video,
 * then dismisses.
 */
package com.taotao.risunjan.module_me.her.view

import android.app.Dialog

import com.tamsiree.rxui.view.dialog.TipDialog
import com.ycbjie.library.network.TtRequestBody

class VideoSubmitListener(private val observer: FrequencyObserver):TipDialog.OnSubmitListener {
    override fun onClick(dialog: Dialog) {
        if (observer.activity.videoFrequency > 0) {//视频
            // Unlike the other submit handlers, the body carries only videoId, with no userId or
            // currency.
            val tt = TtRequestBody().apply { videoId = observer.activity.informationBean?.videoId  }
            observer.activity.viewModel.unlockVideo(tt)
        }
        dialog.dismiss()
    }
}
