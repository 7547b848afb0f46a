/*
 * Error handler for the game-invitation delete request, reporting the response message, or null,
 * to the owner presenter's view under the gameInviteDeleteDetail tag.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

internal class GameInviteDeleteDetailError(
    private val owner: GameInviteDeleteDetailRequest,
) : ((BaseResponse<DataBean>?) -> Unit) {
    override fun invoke(response: BaseResponse<DataBean>?) {
        owner.presenter.mView.setError(response?.message, "gameInviteDeleteDetail")
    }
}
