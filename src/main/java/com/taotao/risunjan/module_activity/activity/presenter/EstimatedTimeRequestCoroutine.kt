/*
 * Posts the given TtRequestBody, converted to a map by setBeanToMap, to the PostSeachDict endpoint
 * for estimated time data. This object is passed to both callbacks so that they can reach the
 * presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

/**请求预计时间数据**/
internal class EstimatedTimeRequestCoroutine(val presenter: ActivityPublishPresenter, private val body: TtRequestBody) {
    fun request() {
        mvpPost(ActivityPublishPresenter::class.java,
            "https://api.example:8092/api/TaoTaoSystem/PostSeachDict",
            null,
            setBeanToMap(body),
            null,
            EstimatedTimeRequestSuccess(this),
            EstimatedTimeRequestError(this)
        )
    }
}
