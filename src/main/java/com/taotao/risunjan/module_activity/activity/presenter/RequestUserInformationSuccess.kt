/*
 * Parses the user-information reply into an OtherUserBean and passes it to the view only when both
 * the reply and the parsed data are non-null.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.bean.OtherUserBean

class RequestUserInformationSuccess(private val presenter: InvitePresenter):
    ((BaseResponse<OtherUserBean>?) -> Unit) {
    override fun invoke(baseData: BaseResponse<OtherUserBean>?) {
        baseData?.setBaseData(OtherUserBean::class.java)
        baseData?.data?.let { presenter.mView.requestUserInformationSuccess(it) }
    }
}
