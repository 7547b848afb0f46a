/*
 * Endpoint addresses for the wallet requests, kept as compile-time constants so callers can use
 * them directly. The constants are spread over two hosts, and several of them share one path.
 */
package com.taotao.risunjan.wallet.wallet.presenter

/**
 * 钱包接口地址
 */
object ApiAddress {
    const val aliPayQueryOrder = "https://api.example:8092/api/Pay/AliPayQueryOrder"
    const val balanceData = "https://api.example:8092/api/Wallet/PostUserBalance"
    /**
     * dataDictionary, geTaoPrice and getPriceNew hold the same address, so a request through any
     * of them reaches one endpoint.
     */
    const val dataDictionary = "https://api.example:8092/api/System/PostSeachDict"
    const val geTaoPrice = "https://api.example:8092/api/System/PostSeachDict"
    const val getPriceNew = "https://api.example:8092/api/System/PostSeachDict"
    /**
     * From here through rechargeVipPrice the constants use the second host.
     */
    const val getPriceOld = "https://api.wallet.example:8092/api/System/PostSeachDict"
    const val getVipDec = "https://api.wallet.example:8092/api/System/PostSeachDict"
    const val goldRedeemMember = "https://api.wallet.example:8092/api/Wallet/GoldRedeemMember"
    const val invitationReward = "https://api.wallet.example:8092/api/Wallet/PostInvitationReward"
    const val rechargeVipPrice = "https://api.wallet.example:8092/api/System/RechargeVipPrice"
    const val redeemMember = "https://api.example:8092/api/TaoTaoWallet/RedeemMember"
    const val wallteBill = "https://api.example:8092/api/TaoTaoWallet/WalletBill"
    const val weiXinPayCreateOrder = "https://api.example:8092/api/VipPay/WeiXinPayCreateOrder"
}
