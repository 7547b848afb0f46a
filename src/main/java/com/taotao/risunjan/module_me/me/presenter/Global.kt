/*
 * Holds request address constants; RequestHeightList and RequestWeightList hold the same address,
 * so only what is sent with each call tells the two requests apart.
 */
package com.taotao.risunjan.module_me.me.presenter

/**
 * 资料页请求的地址：身高、体重两张字典表与资料奖励状态。
 */
object Global {
    const val GetInformationRewards = "https://api.example:8092/api/TaoTaoUser/InformationRewardsStatus"
    const val RequestHeightList = "https://api.example:8092/api/AppSystem/PostSeachDict"
    const val RequestWeightList = "https://api.example:8092/api/AppSystem/PostSeachDict"
}
