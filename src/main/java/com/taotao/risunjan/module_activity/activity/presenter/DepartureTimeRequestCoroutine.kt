/*
 * Posts the given TtRequestBody, converted to a map by setBeanToMap, to the PostSeachDict endpoint
 * for departure time data. This object is passed to the success and error callbacks so that they
 * can reach the presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

/**请求出发时间数据**/
internal class DepartureTimeRequestCoroutine(val presenter: ActivityPublishPresenter, private val body: TtRequestBody) {
    fun request() {
        mvpPost(ActivityPublishPresenter::class.java,
            "https://api.example:8092/api/TaoTaoSystem/PostSeachDict",
            null,
            setBeanToMap(body),
            null,
            DepartureTimeRequestSuccess(this),
            DepartureTimeRequestError(this)
        )
    }
}
