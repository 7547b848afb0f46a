package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.postSearchDict
import com.ycbjie.library.network.setBeanToMap

/**
 * 数据字典内容查询
 */
fun postSeachDict(presenter: ActivityPresenter, body: TtRequestBody) {
    postSearchDict(ActivityPresenter::class.java,setBeanToMap(body),
            {
                it?.let {
                    // The view is called only when the response and its body data are both
                    // non-null. Otherwise nothing happens.
                    it.body()?.data?.let {
                        presenter.mView.postSeachDictSuccess(it)
                    }
                }
            },
            {
                // The message is taken from the response body, not from the response itself.
                presenter.mView.setError(it?.body()?.message,"postSeachDict")
            }
    )
}
