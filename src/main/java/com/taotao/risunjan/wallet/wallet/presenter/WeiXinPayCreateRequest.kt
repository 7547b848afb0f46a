/*
 * Places a WeChat pay order for a WalletPresenter and returns the order data to its view. send
 * posts the mapped body to the VipPay create-order endpoint and passes success and error as
 * callbacks.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.WeChatOrderBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

/**
 * 微信支付 下单
 */
internal class WeiXinPayCreateRequest(private val presenter: WalletPresenter, private val body: TtRequestBody){
    fun send(){
        mvpPost(WalletPresenter::class.java,
                "https://api.example:8092/api/VipPay/WeiXinPayCreateOrder",
                null,
                setBeanToMap(body),
                null,
                ::success,
                ::error)

    }

    private fun success(response: BaseResponse<WeChatOrderBean.DataBean>?) {
        setBaseData(response, WeChatOrderBean.DataBean::class.java)
        // setBaseData runs even when the response is null. The view is called only when both the
        // response and its data are non-null, so an empty reply is dropped without notice.
        if (response != null) {
            val bean = response.data
            if (bean != null) {
                presenter.mView.weiXinPayCreateSuccess(bean)
            }
        }
    }

    private fun error(error: BaseResponse<WeChatOrderBean.DataBean>?) {
        presenter.mView.setError(error?.message, "weiXinPayCreateOrder")

    }

}
