/*
 * Loads travel invitation details: the RequestBody is mapped by setBeanToMap, posted via mvpPost
 * as a TravelDetailBean request, and the parsed bean is passed to mView.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.TravelDetailBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal fun InvitePresenter.travelInviteDetail(body: RequestBody){
    mvpPost<TravelDetailBean>(
            InvitePresenter::class.java,"https://api.example:8092/api/TaoTaoInvitation/TravelDetails", null,
            setBeanToMap(body),
            null,
            {
                it.setBaseData(TravelDetailBean::class.java)
                // travelInviteSuccess fires only for a non-null bean; network failures are
                // reported to setError with the tag travelInvitation, which differs from this
                // function's name.
                it?.let {
                    mView.travelInviteSuccess(it)
                }
            },{ mView.setError(it?.message,"travelInvitation") })
}
