/*
 * Plain holder for one gift's images, its name and the count owned.
 */
package com.taotao.risunjan.module_me.me.model.bean

class GiftDetailBean {
    //礼物图片
    var giftDynamicImg:String?=null
    //灰色礼物图片
    var giftGrayImg:String?=null
    //自己拥有的礼物状态图片和拥有数量
    var giftStateImg:String?=null
    //自己拥有礼物的数量
    var giftCount = 0
    //赠予礼物名称
    var giftName:String?=null
}
