/*
 * Sends a TtRequestBody as a POST to the recommend LatelyPush endpoint. The reply is processed by
 * setBaseData as a DataBean and then forwarded to ActivityPublishPresenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

suspend fun ActivityPublishPresenter.latelyPush(body: TtRequestBody) {
    mvpPost(
        ActivityPublishPresenter::class.java,
        "https://api.example:8092/api/TaoTaoRecommend/LatelyPush",
        null,
        setBeanToMap(body),
        null,
        { response: BaseResponse<DataBean>? ->
            setBaseData(response, DataBean::class.java)
            // This check is stricter than in the invitation calls. A reply with null data is
            // dropped without a callback, so the view gets neither latelyPushSuccess nor setError.
            if (response != null && response.data != null) {
                this.mView.latelyPushSuccess(response)
            }
        },
        { response: BaseResponse<DataBean>? -> this.mView.setError(response?.message, "latelyPush") }
    )
}
