/*
 * Failure callback for the sexual orientation request; it posts the response, unparsed, to
 * sexualityData, the field the success path also uses.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

/***
 *@ 用户性取向
 */
class SexualityFailure(private val request : SexualityRequest) : (BaseResponse<DataBean>?) -> Unit{
    override fun invoke(response: BaseResponse<DataBean>?) {
        request.model.sexualityData.postValue(response)
    }
}
