package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

/**
 * Sends body, flattened by setBeanToMap, to PostSeachDict. The view hears back through
 * postSeachDictSuccess or setError.
 */
fun postSeachDict(presenter: InvitePresenter, body: TtRequestBody) {
    mvpPost<List<DataBaseBean>>(
        InvitePresenter::class.java,
        url =  "https://api.example:8092/api/TaoTaoSystem/PostSeachDict",
        requestBody = setBeanToMap(body),
        successFun =   PostSeachDictSuccess(presenter),
        errorFun = PostSeachDictError(presenter)
    )
}
