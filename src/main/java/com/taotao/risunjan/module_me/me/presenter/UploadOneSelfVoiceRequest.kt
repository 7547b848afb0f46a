/*
 * Uploads a voice file through okGoPostFile and publishes the outcome on
 * model.uploadOneSelfVoiceData.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData
import java.io.File

class UploadOneSelfVoiceRequest(private val model: MeViewModel, private val body: File) {
    fun invoke() {
        // The File goes in as-is, with no setBeanToMap step; both callbacks post to the same
        // field, and setBaseData runs only on success.
        model.okGoPostFile<DataBean>(
            "https://app-server.example:8092/api/TaoTaoUser/UploadOneSelfVoice", null,
            body, s = {
                setBaseData(it, DataBean::class.java)
                model.uploadOneSelfVoiceData.postValue(it)
            }
            , f = {
                model.uploadOneSelfVoiceData.postValue(it)
            })
    }
}
