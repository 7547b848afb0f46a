/*
 * Posts the given TtRequestBody, converted to a map by setBeanToMap, to the PostSeachDict endpoint
 * for setting data. SettingRequestSuccess and SettingRequestError receive this object to reach the
 * presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

/**请求设置数据的纤程**/
internal class SettingRequestCoroutine(val presenter: ActivityPublishPresenter, private val body: TtRequestBody) {
    fun request() {
        mvpPost(ActivityPublishPresenter::class.java,
            "https://api.example:8092/api/TaoTaoSystem/PostSeachDict",
            null,
            setBeanToMap(body),
            null,
            SettingRequestSuccess(this),
            SettingRequestError(this)
        )
    }
}
