/*
 * Posts body, converted by setBeanToMap, to the GoldRedeemMember endpoint expecting a single
 * DataBean rather than a list; GoldRedeemMemberSuccess and GoldRedeemMemberError wrap this
 * presenter as the two callbacks.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

fun goldRedeemMemberRequest(
    presenter: WalletPresenter,
    body: TtRequestBody
) {
    mvpPost<DataBean>(WalletPresenter::class.java,
        "https://api.wallet.example:8092/api/Wallet/GoldRedeemMember",
        null,
        body.setBeanToMap(),
        null,
        GoldRedeemMemberSuccess(presenter),
        GoldRedeemMemberError(presenter)
    )

}
