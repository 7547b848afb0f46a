/*
 * Success callback for the sexual orientation request: it fills the response data as a DataBean,
 * then posts the response to sexualityData.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

/***
 *@ 用户性取向
 */
class SexualitySuccess(private val request : SexualityRequest) : (BaseResponse<DataBean>?) -> Unit{
    override fun invoke(response: BaseResponse<DataBean>?) {
        response.setBaseData(DataBean::class.java)
        request.model.sexualityData.postValue(response)

    }
}
