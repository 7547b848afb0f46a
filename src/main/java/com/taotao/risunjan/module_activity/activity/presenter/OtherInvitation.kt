/*
 * Sends the other-invitation request in two forms: a top-level function for ActivityPresenter and
 * an invokable class for ActivityPublishPresenter. Both flatten an InviteBean into a form map, run
 * setBaseData on the response before the view sees it, and report failures to setError under the
 * tag "otherInvitation".
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

fun otherInvitation(presenter: ActivityPresenter, bean: InviteBean) {
    mvpPost<DataBean>(ActivityPresenter::class.java, "https://app.example:8092/api/TaoTaoInvitation/OtherInvitation", null, setBeanToMap(bean), null,
            {
                // setBaseData runs on the possibly null response before the null check, so the
                // view only receives a response after this step.
                it.setBaseData(DataBean::class.java)
                it?.let {
                    presenter.mView.otherInvitationSuccess(it)
                }
            },
            {
                presenter.mView.setError(it?.message,"otherInvitation")
            }

    )
}

internal class OtherInvitation(
        private val presenter: ActivityPublishPresenter,
        private val body: InviteBean
) {

    /**
     * Each call on an instance fires a new request, sending the bean captured at construction
     * every time.
     */
    operator fun invoke() {
        mvpPost(
                ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/OtherInvitation",
                null,
                setBeanToMap(body),
                null,
                { response: BaseResponse<DataBean>? ->
                    setBaseData(response, DataBean::class.java)
                    response?.let { presenter.mView.otherInvitationSuccess(it) }
                },
                { response: BaseResponse<DataBean>? -> presenter.mView.setError(response?.message, "otherInvitation") }
        )
    }

}
