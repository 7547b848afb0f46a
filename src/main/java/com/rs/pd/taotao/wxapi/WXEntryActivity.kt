/*
 * Passes the intent that started this screen to the WeChat SDK, which reports back through onReq
 * or onResp on this object, and then closes straight away. Only a successful SendAuth response has
 * an effect: its code is posted as an event on the default EventBus for whoever is registered.
 */
package com.rs.pd.taotao.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ycbjie.library.bean.WeChatBean
import org.greenrobot.eventbus.EventBus

/**
 * 微信登录、绑定的回调页：授权成功后把 code 以 WeChatBean(type 1) 发给登录页和安全设置页
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Errors, cancels and other response types post nothing, so listeners get no event at all.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val bean = WeChatBean()
            bean.type = 1
            bean.wechatCode = resp.code
            EventBus.getDefault().post(bean)
        }
    }
}
