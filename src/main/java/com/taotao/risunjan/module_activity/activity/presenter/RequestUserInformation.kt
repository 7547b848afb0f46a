/*
 * Fetches another user's profile in two forms: a function taking an ActivityPresenter, and an
 * extension on InvitePresenter that delegates to named callback classes.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

fun requestUserInformation(presenter: ActivityPresenter, body: TtRequestBody) {
    mvpPost<OtherUserBean>(ActivityPresenter::class.java, "https://app.example:8092/api/TaoTaoUser/OthersInformation", null, setBeanToMap(body), null,
            {
                it.setBaseData(OtherUserBean::class.java)
                it?.let {
                    // Only the data payload reaches the view, so a response whose data is null
                    // leads to neither a success nor an error call.
                    it.data?.let {bean->
                        presenter.mView.requestUserInformationSuccess(bean)
                    }
                }
            },
            {
                // The tag lets the view's shared setError tell which request failed.
                presenter.mView.setError(it?.message,"requestUserInformation")
            }

    )
}

internal fun InvitePresenter.requestUserInformation(body : TtRequestBody){
    mvpPost(
            ActivityPresenter::class.java,"https://api.example:8092/api/TaoTaoUser/OthersInformation", null,
            setBeanToMap(body),
            null,
            RequestUserInformationSuccess(this), RequestUserInformationError(this))
}
