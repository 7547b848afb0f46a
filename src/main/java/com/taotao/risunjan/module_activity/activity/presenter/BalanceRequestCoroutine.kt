/*
 * Sends a balance request to the PostUserBalance endpoint with no body map. A successful reply
 * goes to RequestBalanceCallback built from the presenter, and a failure goes to
 * BalanceRequestError built from this object.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.mvpPost

/**获取余额返回数据的纤程**/
internal class BalanceRequestCoroutine(val presenter: ActivityPublishPresenter) {
    fun request() {
        mvpPost(ActivityPublishPresenter::class.java,
            "https://api.example:8092/api/TaoTaoWallet/PostUserBalance",
            null,
            null,
            null,
            RequestBalanceCallback(presenter),
            BalanceRequestError(this)
        )
    }
}
