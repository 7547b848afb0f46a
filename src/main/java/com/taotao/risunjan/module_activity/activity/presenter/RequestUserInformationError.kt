/*
 * Passes a failed user-information reply's message, or null for a null reply, to the view under
 * the requestUserInformation tag.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.OtherUserBean

class RequestUserInformationError(private val presenter: InvitePresenter):
    ((BaseResponse<OtherUserBean>?) -> Unit) {
    override fun invoke(baseData: BaseResponse<OtherUserBean>?) {
        presenter.mView.setError(baseData?.message,"requestUserInformation")
    }
}
