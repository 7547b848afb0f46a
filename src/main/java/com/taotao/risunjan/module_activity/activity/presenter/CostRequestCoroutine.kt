/*
 * Posts the given TtRequestBody, converted to a map by setBeanToMap, to the PostSeachDict endpoint
 * for cost data. This object is handed to CostRequestSuccess and CostRequestError, which reach the
 * view through its presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

/**请求活动花费数据**/
internal class CostRequestCoroutine(val presenter: ActivityPublishPresenter, private val body: TtRequestBody) {
    fun request() {
        mvpPost(ActivityPublishPresenter::class.java,
            "https://api.example:8092/api/TaoTaoSystem/PostSeachDict",
            null,
            setBeanToMap(body),
            null,
            CostRequestSuccess(this),
            CostRequestError(this)
        )
    }
}
