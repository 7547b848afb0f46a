/*
 * Serializable holder for a gift's state image, name and owned count.
 */
package com.taotao.risunjan.module_me.me.model.bean

import java.io.Serializable

class GiftBean :Serializable{
    var giftStateImg:String?=null
    var giftName:String?=null
    //自己拥有的礼物数量
    var giftCount:Int = 0
}
