/*
 * Posts a TtRequestBody to the dictionary search endpoint and passes the returned list of
 * ExportObjectBean to the view's requestExportObjectSuccess. Failures go to activityPublishError
 * with the server message, which is null when no response came back.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.ExportObjectBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

internal class ObtainExportObject(
      private val presenter: ActivityPublishPresenter,
      private val body: TtRequestBody
) {

    operator fun invoke() {
        mvpPost(
                ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoSystem/PostSeachDict",
                null,
                setBeanToMap(body),
                null,
                { response: BaseResponse<List<ExportObjectBean>>? ->
                    setBaseDataList(response, ExportObjectBean::class.java)
                    // Only the data list reaches the view, and only when both the response and its
                    // data are non-null. An empty list is still delivered.
                    response?.data?.let { presenter.mView.requestExportObjectSuccess(it) }
                },
                { response: BaseResponse<List<ExportObjectBean>>? -> presenter.mView.activityPublishError(response?.message) }
        )
    }

}
