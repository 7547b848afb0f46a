/*
 * Handles a balance response as a Function1, so an instance can be passed wherever a response
 * lambda is expected. The TaoTaoBean data goes to requestBalanceSuccess only when both the
 * response and its data are non-null.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.setBaseData

internal class RequestBalanceCallback(
        private val presenter: ActivityPublishPresenter
) : Function1<BaseResponse<TaoTaoBean>?, Unit> {

    override fun invoke(response: BaseResponse<TaoTaoBean>?) {
        setBaseData(response, TaoTaoBean::class.java)
        response?.data?.let { presenter.mView.requestBalanceSuccess(it) }
    }

}
