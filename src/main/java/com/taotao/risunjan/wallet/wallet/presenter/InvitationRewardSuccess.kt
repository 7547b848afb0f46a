/*
 * Success callback for invitationRewardRequest: setBaseDataList runs with RewardBean as element
 * class before data is read, and the list then goes to mView.invitationRewardSuccess; null
 * response or data is silently dropped.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.taotao.risunjan.wallet.wallet.model.RewardBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList

class InvitationRewardSuccess(private val presenter: WalletPresenter) :
    Function1<BaseResponse<List<RewardBean>>?, Unit> {

    override fun invoke(response: BaseResponse<List<RewardBean>>?) {
        response.setBaseDataList(RewardBean::class.java)
        response?.data?.let { presenter.mView.invitationRewardSuccess(it) }
    }
}
