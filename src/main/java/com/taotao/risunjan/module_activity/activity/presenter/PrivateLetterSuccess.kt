/*
 * Parses the private-letter reply into a DataBean and, only when that parse yields data, hands the
 * whole response rather than the bean to the view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.bean.DataBean

class PrivateLetterSuccess(private val presenter: InvitePresenter):
    ((BaseResponse<DataBean>?) -> Unit) {
    override fun invoke(baseData: BaseResponse<DataBean>?) {
        baseData?.setBaseData(DataBean::class.java)
        if (baseData?.data != null){
            presenter.mView.privateLetterSuccess(baseData)
        }


    }
}
