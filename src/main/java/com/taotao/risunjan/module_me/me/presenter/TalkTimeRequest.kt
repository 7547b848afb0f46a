/*
 * Posts a talk-time request through the view model's okGoPost and publishes the outcome on
 * model.talkTimeData; create one instance per request and call invoke.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.TalkBean
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

class TalkTimeRequest(private val model: MeViewModel, private val body: TtRequestBody) {

    fun invoke() {
        // Success and failure both post to talkTimeData; setBaseData runs with TalkBean only on
        // success.
        model.okGoPost<TalkBean>("https://app-server.example:8092/api/TaoTaoCall/TalkTime", null,
                setBeanToMap(body), null,
                s = {
                    setBaseData(it, TalkBean::class.java)
                    model.talkTimeData.postValue(it)
                }
                , f = {
            model.talkTimeData.postValue(it)
        })
    }
}
