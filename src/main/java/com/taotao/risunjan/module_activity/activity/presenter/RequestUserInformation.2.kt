package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

/**
 * Success and error only signal the outcome; the response body is never handed to the view.
 */
internal fun InvitePresenter.requestUserInformation(body : TtRequestBody){
    mvpPost(path = "https://api.example:8092/api/TaoTaoUser/OthersInformation",
            t = ActivityPresenter::class.java,
            header = null,
            params = body.setBeanToMap(),
            tClass = null,
            success = {
                requestUserInformationSuccess()
            }, error = {
        requestUserInformationError()
    })
}
