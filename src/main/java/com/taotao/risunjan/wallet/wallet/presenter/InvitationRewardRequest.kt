/*
 * Posts to PostInvitationReward with null in the slot where the other requests pass the body map,
 * expecting a RewardBean list; success and error go to InvitationReward handlers.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.taotao.risunjan.wallet.wallet.model.RewardBean
import com.ycbjie.library.network.mvpPost

fun invitationRewardRequest(
    presenter: WalletPresenter
) {
    mvpPost<List<RewardBean>>(WalletPresenter::class.java,
        "https://api.wallet.example:8092/api/Wallet/PostInvitationReward",
        null,
        null,
        null,
        InvitationRewardSuccess(presenter),
        InvitationRewardError(presenter)
    )

}
