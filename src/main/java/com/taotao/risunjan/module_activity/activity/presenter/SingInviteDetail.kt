/*
 * Fetches sing invitation details by posting the mapped RequestBody through mvpPost with
 * DetailBean as the expected result, then hands the bean to the InvitePresenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal fun InvitePresenter.singInviteDetail(body: RequestBody){
    mvpPost<DetailBean>(
            InvitePresenter::class.java,"https://api.example:8092/api/TaoTaoInvitation/SingDetails", null,
            setBeanToMap(body),
            null,
            {
                it.setBaseData(DetailBean::class.java)
                // Only a non-null DetailBean reaches singInviteSuccess; request failures go to
                // setError under the tag singInvitation rather than the function's own name.
                it?.let {
                    mView.singInviteSuccess(it)
                }
            },{ mView.setError(it?.message,"singInvitation") })
}
