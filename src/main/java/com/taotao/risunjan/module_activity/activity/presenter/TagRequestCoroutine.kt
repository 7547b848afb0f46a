/*
 * Makes one POST through mvpPost: the body becomes a map via setBeanToMap, success goes to
 * TagRequestSuccess, which receives this object rather than the presenter, and failure goes to the
 * view's setError.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

/**
 * 获取分类标签: the tag list comes back through TagRequestSuccess.
 */
internal class TagRequestCoroutine(val presenter: ActivityPublishPresenter, private val body: TtRequestBody) {
    fun request() {
        // On failure, setError gets the response's message and the tag "postSeachDict"; the
        // message is null when the response itself is null.
        mvpPost(
            ActivityPublishPresenter::class.java,
            "https://api.example:8092/api/TaoTaoSystem/PostSeachDict",
            null,
            setBeanToMap(body),
            null,
            TagRequestSuccess(this),
            { response: BaseResponse<MutableList<DataBaseBean>>? -> presenter.mView.setError(response?.message, "postSeachDict") }
        )
    }
}
