package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

class WeChatInformationRequest(private val model: MeViewModel, private val body: TtRequestBody) {

    fun invoke(){
        // The body is flattened by setBeanToMap. Success, handled as DataBean, and error both post
        // to model.weChatInformationData.
        model.okGoPost("https://app-server.example:8092/api/TaoTaoUser/WeChatInformation",null,
            setBeanToMap(body),null,
            success = {
                    setBaseData(it,DataBean::class.java)
                    model.weChatInformationData.postValue(it)
            },error = {
                model.weChatInformationData.postValue(it)
            })
    }
}
