/*
 * Runs setBaseData on the rewards-status response, then passes its ProgressBean data to the
 * presenter's view; a null response or null data means the view gets no callback.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseData

class InformationRewardsStatusSuccessHandler (private val presenter: MyInformationPresenter): (BaseResponse<ProgressBean>?) -> Unit{
    override fun invoke(response: BaseResponse<ProgressBean>?) {
        setBaseData(response,ProgressBean::class.java)
        response?.data?.let {
            presenter.mView.informationRewardsStatusSuccess(it)
        }
    }
}
