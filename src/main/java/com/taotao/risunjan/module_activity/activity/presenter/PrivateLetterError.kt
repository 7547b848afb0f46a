/*
 * Passes a failed private-letter reply's message, or null for a null reply, to the view under the
 * privateLetter tag.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

class PrivateLetterError(private val presenter: InvitePresenter):
    ((BaseResponse<DataBean>?) -> Unit) {
    override fun invoke(baseData: BaseResponse<DataBean>?) {
        presenter.mView.setError(baseData?.message,"privateLetter")
    }
}
