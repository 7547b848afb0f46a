/*
 * Callback for a gift send. It passes the gift result, the response and its own YunXinBean to
 * YunXinUtil.sendGift. When that completes, it asks the host presenter to reload the post's data.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import com.netease.nim.gift.YunXinUtil
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.SendGiftBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.YunXinBean
import com.ycbjie.library.utils.SharePrefHelper

internal class SendGiftCallback(private val yunXinBean: YunXinBean, private val host: DynamicDetailActivity) : Function2<SendGiftBean.YunXinSendGiftBean?, BaseResponse<Any>?, Unit> {

    override fun invoke(yunXinBean: SendGiftBean.YunXinSendGiftBean?, response: BaseResponse<Any>?) {
        // The parameter hides the property of the same name, so this.yunXinBean means the one
        // given to the constructor.
        YunXinUtil.sendGift(yunXinBean, response, this.yunXinBean) { _, _, _, _, _ ->
            val body = TtRequestBody()
            body.postId = host.dynamicBean.postID
            // The reload requests the first page, with 10 items per page.
            body.pageIndex = 1
            body.pageSize = 10
            val presenter = host.presenter
            val string = SharePrefHelper.getString("tt_token", "")
            presenter.getDynamicData(body, string)
        }
    }

}
