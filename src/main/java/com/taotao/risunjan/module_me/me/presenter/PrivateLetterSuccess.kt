/*
 * Success callback for the private letter request: it fills the response data as a DataBean, then
 * posts the response to privateLetterData.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

/***
 *@ 私信
 */
class PrivateLetterSuccess(private val request : PrivateLetterRequest) : (BaseResponse<DataBean>?) -> Unit{
    override fun invoke(response: BaseResponse<DataBean>?) {
        response.setBaseData(DataBean::class.java)
        request.model.privateLetterData.postValue(response)

    }
}
