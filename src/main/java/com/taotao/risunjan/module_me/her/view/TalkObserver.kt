/*
 * Whenever a response carries TalkBean data, shows a TipDialog whose title includes the talk time
 * in minutes. TalkCancelListener closes the dialog and TalkSubmitListener acts on the choice.
 */
package com.taotao.risunjan.module_me.her.view

import androidx.lifecycle.Observer

import com.tamsiree.rxui.view.dialog.TipDialog
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.TalkBean

class TalkObserver<T>(val activity: HerMainActivity) : Observer<BaseResponse<TalkBean>> {

    override fun onChanged(response: BaseResponse<TalkBean>?) {
        val talk = response?.data
        // A null response or null data shows no dialog.
        if (talk != null) {
            TipDialog.Builder(activity)
                .setTvTitle("您可通话" + talk.talkTime + "分钟")
                .setOnCancelListener(TalkCancelListener())
                .setOnSubmitListener(TalkSubmitListener(talk, this))
                .create()
                .show()
        }
    }

}
