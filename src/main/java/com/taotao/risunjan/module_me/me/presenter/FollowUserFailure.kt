/*
 * Failure callback for FollowUserRequest: it posts the response as is, null included, to
 * model.followUserData, the field FollowUserSuccess also posts to.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

class FollowUserFailure(val request: FollowUserRequest) :
    (BaseResponse<DataBean>?) -> Unit {

    override operator fun invoke(t: BaseResponse<DataBean>?) {
        request.model.followUserData.postValue(t)
    }

}
