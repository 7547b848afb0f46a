/*
 * Posts a WeChat-information request through the view model's okGoPost and publishes the outcome
 * on model.weChatInformationData; create one instance per request and call invoke.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

class WeChatInformationRequest(private val model: MeViewModel, private val body: TtRequestBody) {

    fun invoke(){
        // Success and failure both post to weChatInformationData; setBaseData runs with DataBean
        // only on success.
        model.okGoPost<DataBean>("https://app-server.example:8092/api/TaoTaoUser/WeChatInformation",null,
            setBeanToMap(body),null,
            s = {
                    setBaseData(it,DataBean::class.java)
                    model.weChatInformationData.postValue(it)
            },f = {
                model.weChatInformationData.postValue(it)
            })
    }
}
