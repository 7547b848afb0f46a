/*
 * Posts the sing-invitation request from an InviteBean flattened into a form map. The response
 * goes through setBaseData and is then passed whole to the view, while failures go to setError.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

fun singInvitation(presenter: ActivityPresenter, bean: InviteBean) {
    mvpPost<DataBean>(ActivityPresenter::class.java, "https://app.example:8092/api/TaoTaoInvitation/SingInvitation", null, setBeanToMap(bean), null,
            {
                it.setBaseData(DataBean::class.java)
                it?.let {
                    presenter.mView.singInvitationSuccess(it)
                }
            },
            {
                // A null error response still calls setError, with a null message.
                presenter.mView.setError(it?.message,"singInvitation")
            }

    )
}
