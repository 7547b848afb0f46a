/*
 * Failure callback for the blacklist operation; it posts the unparsed response to the same field
 * the success callback uses.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse

/***
 *@ 操作黑名单
*/
class PostSetBlackAppUserFailure(private val request : PostSetBlackAppUserRequest) : (BaseResponse<String>?) -> Unit{
    override fun invoke(response: BaseResponse<String>?) {
        request.model.postSetBlackAppUserData.postValue(response)
    }
}
