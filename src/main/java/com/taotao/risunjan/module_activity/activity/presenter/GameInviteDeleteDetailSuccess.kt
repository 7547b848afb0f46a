/*
 * Success handler for the game-invitation delete request: it runs setBaseData on the response,
 * then passes a non-null response to the owner presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

internal class GameInviteDeleteDetailSuccess(
    private val owner: GameInviteDeleteDetailRequest,
) : ((BaseResponse<DataBean>?) -> Unit) {
    override fun invoke(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
        response?.let { owner.presenter.mView.gameInviteDeleteSuccess(it) }
    }
}
