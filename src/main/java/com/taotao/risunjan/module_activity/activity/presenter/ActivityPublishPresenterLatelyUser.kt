/*
 * Asks the recommend LatelyUser endpoint for a list of RecommendBean with no request body, and
 * passes the reply to ActivityPublishPresenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.RecommendBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList

suspend fun ActivityPublishPresenter.latelyUser() {
    // setBaseDataList handles the list reply. The only check is that the reply is not null, so a
    // null or empty data list still reaches latelyUserSuccess.
    mvpPost(
        ActivityPublishPresenter::class.java,
        "https://api.example:8092/api/TaoTaoRecommend/LatelyUser",
        null,
        null,
        null,
        { response: BaseResponse<List<RecommendBean>>? -> setBaseDataList(response, RecommendBean::class.java); if (response != null) { this.mView.latelyUserSuccess(response) } },
        { response: BaseResponse<List<RecommendBean>>? -> this.mView.setError(response?.message, "latelyUser") }
    )
}
