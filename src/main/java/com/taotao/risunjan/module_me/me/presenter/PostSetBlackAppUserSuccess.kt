/*
 * Success callback for the blacklist operation: it fills the response data as a String, then posts
 * the response to the view model.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseData

/***
 *@ 操作黑名单
*/
class PostSetBlackAppUserSuccess(private val request : PostSetBlackAppUserRequest) : (BaseResponse<String>?) -> Unit{
    override fun invoke(response: BaseResponse<String>?) {
        response.setBaseData(String::class.java)
        request.model.postSetBlackAppUserData.postValue(response)

    }
}
