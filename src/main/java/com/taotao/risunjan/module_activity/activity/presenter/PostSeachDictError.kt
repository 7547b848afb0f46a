package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean

class PostSeachDictError(private val presenter: InvitePresenter):
    ((BaseResponse<List<DataBaseBean>>?) -> Unit) {
    override fun invoke(baseData: BaseResponse<List<DataBaseBean>>?) {
        // Reports failure under the "postSeachDict" tag. The message is null when baseData is
        // null.
        presenter.mView.setError(baseData?.message, "postSeachDict")
    }
}
