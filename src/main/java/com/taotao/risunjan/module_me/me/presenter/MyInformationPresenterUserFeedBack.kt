/*
 * Posts a user's feedback to the feedback endpoint inside globalScopeAsync, with the bean
 * converted by setBeanToMap.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.google.gson.JsonObject
import com.taotao.risunjan.module_me.setting.model.FeedBackBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

/**
 * 用户反馈
 * */
internal fun MyInformationPresenter.userFeedBack(body: FeedBackBean) {
    globalScopeAsync {
        mvpPost<JsonObject>(
            MyInformationPresenter::class.java,
            "https://api.example:8092/api/TaoTaoUser/UserFeedBack",
            null,
            setBeanToMap(body),
            null,
            {
                // setBaseData runs with the JsonObject class before data is read. If the response
                // or its data is null, the view gets no callback.
                it.setBaseData(JsonObject::class.java)
                it?.data?.let { data -> mView.userFeedBackSuccess(data) }
            },
            {
                // Failures reach the view tagged "defaultDynamic".
                mView.setError(it?.message, "defaultDynamic")
            }
        )
    }
}
