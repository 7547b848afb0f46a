/*
 * Deletes a travel invitation: setBeanToMap flattens the RequestBody, mvpPost sends it expecting a
 * DataBean, and the InvitePresenter's view is told the result.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal fun InvitePresenter.travelInviteDeleteDetail(body: RequestBody){
    mvpPost<DataBean>(
            InvitePresenter::class.java,"https://api.example:8092/api/TaoTaoInvitation/DeleteTravelInvitation", null,
            setBeanToMap(body),
            null,
            {
                it.setBaseData(DataBean::class.java)
                // A null response is silently dropped, with no success or error callback; failures
                // reach setError tagged travelInviteDeleteDetail.
                it?.let {
                    mView.travelInviteDeleteSuccess(it)
                }
            },{ mView.setError(it?.message,"travelInviteDeleteDetail") })
}
