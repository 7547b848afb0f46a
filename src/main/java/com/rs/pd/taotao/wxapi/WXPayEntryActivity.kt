/*
 * Takes WeChat's pay result, asks the server about the trade number stored in preferences, and
 * ends with a success or failure toast that also closes the screen. Which of two presenter queries
 * runs depends on "wechat_trade_from". Both successes share one path, and failures from the SDK or
 * the query all go through setError.
 */
package com.rs.pd.taotao.wxapi

import android.app.Activity
import android.os.Bundle
import com.rs.pd.taotao.R
import com.taotao.risunjan.wallet.wallet.presenter.WeChatContract
import com.taotao.risunjan.wallet.wallet.presenter.WeChatPresenter
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.extend.toast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.utils.SharePrefHelper

/**
 * 微信支付的回调页：支付完成后查询 wechat_trade_no 的订单（桃桃币或会员，按 wechat_trade_from），并提示结果
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler, WeChatContract.View {

    private val presenter = WeChatPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the SDK can't handle the intent the screen closes here; otherwise it stays open
        // until a result closes it.
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // A response that is not a pay response, or carries any error code, skips the query and
        // fails with the SDK's errStr.
        if (resp.type != ConstantsAPI.COMMAND_PAY_BY_WX || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            setError(resp.errStr, "onResp")
            return
        }
        val body = TtRequestBody()
        body.outTradeNo = SharePrefHelper.getString("wechat_trade_no", "")
        // Only exactly "taotao" picks the Tao query; any other value, the empty default included,
        // picks the other one.
        if (SharePrefHelper.getString("wechat_trade_from", "") == "taotao") {
            presenter.weiXinPayQueryOrderTao(body)
        } else {
            presenter.weiXinPayQueryOrder(body)
        }
    }

    override fun weiXinPayQueryOrderSuccess(bean: BaseResponse<DataBean>) {
        toast(getString(R.string.pay_success))
        finish()
    }

    override fun weiXinPayQueryOrderTaoSuccess(bean: BaseResponse<DataBean>) {
        weiXinPayQueryOrderSuccess(bean)
    }

    /**
     * Both arguments go unused, so every failure looks the same.
     */
    override fun setError(message: String?, function: String) {
        toast(getString(R.string.pay_failed))
        finish()
    }
}
