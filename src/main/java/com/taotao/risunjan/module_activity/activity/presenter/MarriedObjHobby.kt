/*
 * Sends a dictionary search for the married-object hobby list and hands the reply to the
 * presenter's view. postMarriedObjHobby gets its success and error callbacks from two factory
 * functions, and each factory captures the given presenter. On success the list is converted and
 * passed to MarriedObjHobbySuccess; on failure the message goes to setError.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

/**
 * setBaseDataList runs before the null check, so a null response or null data is converted first
 * and then never reaches the view.
 */
fun marriedObjHobbySuccessHandler(
    presenter: MarriedPresenter
): (BaseResponse<List<DataBaseBean>>?) -> Unit = {
    it.setBaseDataList(DataBaseBean::class.java)
    it?.data?.let {
        presenter.mView.MarriedObjHobbySuccess(it)
    }
}

fun marriedObjHobbyErrorHandler(
    presenter: MarriedPresenter
): (BaseResponse<List<DataBaseBean>>?) -> Unit = {
    presenter.mView.setError(it?.message, "postSeachDict")
}

fun MarriedPresenter.postMarriedObjHobby(body: TtRequestBody) {
    mvpPost<List<DataBaseBean>>(
        MarriedPresenter::class.java,
        "https://service.example:8092/api/AppSystem/PostSeachDict", null, setBeanToMap(body), null,
        marriedObjHobbySuccessHandler(this), marriedObjHobbyErrorHandler(this)
    )
}
