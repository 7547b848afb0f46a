/*
 * Forwards each gift bean and response to YunXinUtil.sendGift, together with the YunXinBean held
 * since construction. It passes the no-op HerSendGiftCallback, so the results are dropped.
 */
package com.taotao.risunjan.module_me.her.view

import com.netease.nim.gift.YunXinUtil
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.SendGiftBean
import com.ycbjie.library.network.bean.YunXinBean

internal class HerSendGiftHandler(private val yunXinBean: YunXinBean) : (SendGiftBean.YunXinSendGiftBean?, BaseResponse<Any>?) -> Unit {
    override fun invoke(bean: SendGiftBean.YunXinSendGiftBean?, response: BaseResponse<Any>?) {
        YunXinUtil.sendGift(bean, response, yunXinBean, HerSendGiftCallback)
    }
}
