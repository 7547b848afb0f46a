/*
 * Success callback for FollowUserRequest: it applies setBaseData with DataBean to the response,
 * then posts it.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

class FollowUserSuccess(val request: FollowUserRequest) :
    (BaseResponse<DataBean>?) -> Unit {

    override operator fun invoke(t: BaseResponse<DataBean>?) {
        // This must precede postValue so followUserData observers get the response after this
        // step; t may be null.
        t.setBaseData(DataBean::class.java)
        request.model.followUserData.postValue(t)
    }

}
