/*
 * Error callback for invitationRewardRequest, typed for a RewardBean list: forwards the response
 * message, or null without a response, to mView.setError tagged "invitationReward".
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.taotao.risunjan.wallet.wallet.model.RewardBean
import com.ycbjie.library.base.mvp.BaseResponse

class InvitationRewardError(private val presenter: WalletPresenter) :
    Function1<BaseResponse<List<RewardBean>>?, Unit> {

    override fun invoke(response: BaseResponse<List<RewardBean>>?) {
        presenter.mView.setError(response?.message, "invitationReward")
    }
}
