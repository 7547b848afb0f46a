/*
 * Failure callback for the gift ranking query: it forwards the response unchanged to the view
 * model.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.GuardListBean

/***
 *@ 用户礼物排行榜查询
*/
class GetUserGiftPersonalFailure(private val request : GetUserGiftPersonalRequest) : (BaseResponse<GuardListBean>?) -> Unit{
    override fun invoke(response: BaseResponse<GuardListBean>?) {
        // Both callbacks post to this field, so observers can tell failure from success only by
        // the response contents.
        request.model.getUserGiftPersonalData.postValue(response)
    }
}
