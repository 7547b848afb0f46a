/*
 * Posts an unlock-voice request through the view model's okGoPost and publishes the outcome on
 * model.unLockUserVoiceData; create one instance per request and call invoke.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

class UnlockUserVoiceRequest(private val model: MeViewModel, private val body: TtRequestBody) {

    fun invoke() {
        // Both callbacks post to the same field; setBaseData runs with String only on success.
        model.okGoPost<String>("https://app-server.example:8092/api/TaoTaoUser/UnlockUserVoice", null,
                setBeanToMap(body), null,
                s = {
                    setBaseData(it, String::class.java)
                    model.unLockUserVoiceData.postValue(it)
                }
                , f = {
            model.unLockUserVoiceData.postValue(it)
        })
    }
}
