/*
 * Two error callbacks for the dictionary search: one takes the presenter and the other reaches it
 * through a PostSeachDictRequest. Both pass the reply's message, or null for a null reply, to the
 * view under the postSeachDict tag.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean

class PostSeachDictError(private val presenter: InvitePresenter):
    ((BaseResponse<List<DataBaseBean>>?) -> Unit) {
    override fun invoke(baseData: BaseResponse<List<DataBaseBean>>?) {
        presenter.mView.setError(baseData?.message, "postSeachDict")
    }
}

class PostSeachDictRequestError(val request:PostSeachDictRequest):Function1<BaseResponse<MutableList<DataBaseBean>>?, Unit>{
    override fun invoke(response: BaseResponse<MutableList<DataBaseBean>>?) {
        request.presenter.mView.setError(response?.message,"postSeachDict")
    }
}
