package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.PoisBean
import com.ycbjie.library.base.mvp.BaseResponse

class PostRestApiQueryListError(private val presenter: InvitePresenter):
    ((BaseResponse<List<PoisBean>>?) -> Unit) {
    override fun invoke(baseData: BaseResponse<List<PoisBean>>?) {
        // The "postRestScenicApiQueryList" tag tells the view which request failed. The message is
        // null when baseData is null.
        presenter.mView.setError(baseData?.message, "postRestScenicApiQueryList")
    }
}
