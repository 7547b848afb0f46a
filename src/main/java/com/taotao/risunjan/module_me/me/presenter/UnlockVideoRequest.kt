/*
 * Posts an unlock-video request through the view model's okGoPost and publishes the outcome on
 * model.unlockVideoData; create one instance per request and call invoke.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

class UnlockVideoRequest(private val model: MeViewModel, private val body: TtRequestBody) {

    fun invoke() {
        // Success and failure both post to unlockVideoData; setBaseData runs with DataBean only on
        // success.
        model.okGoPost<DataBean>("https://app-server.example:8092/api/AliyunVideo/UnlockVideo", null,
                setBeanToMap(body), null,
                s = {
                    setBaseData(it, DataBean::class.java)
                    model.unlockVideoData.postValue(it)
                }
                , f = {
            model.unlockVideoData.postValue(it)
        })
    }
}
