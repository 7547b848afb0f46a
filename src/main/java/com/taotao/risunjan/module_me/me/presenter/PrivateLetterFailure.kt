/*
 * Failure callback for the private letter request; it posts the response, unparsed, to the same
 * field as the success path.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

/***
 *@ 私信
 */
class PrivateLetterFailure(private val request : PrivateLetterRequest) : (BaseResponse<DataBean>?) -> Unit{
    override fun invoke(response: BaseResponse<DataBean>?) {
        request.model.privateLetterData.postValue(response)
    }
}
