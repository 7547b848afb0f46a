/*
 * Runs setBaseData on the rewards response, then hands the whole response, not just its data, to
 * the view; only a null response skips the callback.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

class InformationRewardsSuccessHandler (private val presenter: MyInformationPresenter): (BaseResponse<DataBean>?) -> Unit{
    override fun invoke(response: BaseResponse<DataBean>?) {
        setBaseData(response,DataBean::class.java)
        response?.let {
            presenter.mView.informationRewardsSuccess(it)
        }
    }
}
