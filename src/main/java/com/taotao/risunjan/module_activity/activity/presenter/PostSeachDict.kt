/*
 * Queries the data dictionary for two presenters: the ActivityPresenter version goes through
 * postSearchDict and unwraps the raw response itself, while the InvitePresenter version uses
 * mvpPost with named success and error callback classes.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.postSearchDict
import com.ycbjie.library.network.setBeanToMap

/**
 * 数据字典内容查询
 */
fun postSeachDict(presenter: ActivityPresenter, body: TtRequestBody) {
    postSearchDict(ActivityPresenter::class.java,setBeanToMap(body),
            {
                it?.let {
                    // The view is called only when the response, its body and its data are all
                    // non-null; otherwise the result is dropped with no call to the view.
                    it.body()?.data?.let {
                        presenter.mView.postSeachDictSuccess(it)
                    }
                }
            },
            {
                presenter.mView.setError(it?.body()?.message,"postSeachDict")
            }
    )
}

fun postSeachDict(presenter: InvitePresenter, body: TtRequestBody) {
    mvpPost<List<DataBaseBean>>(
        InvitePresenter::class.java,
        "https://api.example:8092/api/TaoTaoSystem/PostSeachDict", null,
        setBeanToMap(body), null,
        PostSeachDictSuccess(presenter),
        PostSeachDictError(presenter)
    )
}
