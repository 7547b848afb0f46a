/*
 * Serializable gift-sending payloads: the outer class holds the string fields of one send request,
 * and the nested class carries a GiftInfoBean plus receiver and channel ids.
 */
package com.ycbjie.library.bean

import com.ycbjie.library.widget.gift.GiftInfoBean

import java.io.Serializable

class SendGiftBean :Serializable{

    var ObjectId = ""
    var ObjUserId = ""
    var GiftFoundId = ""
    var GiftChannel = ""
    var GiftCount = ""

    /**
     * Nested rather than inner, so it holds no reference to an outer SendGiftBean and serializes
     * on its own.
     */
    class YunXinSendGiftBean:Serializable {
        //礼物信息
        var giftInfoBean: GiftInfoBean? = null
        //接受者id
        var receiverId = ""
        //接受者的云信id
        var receiverYunXinId = ""
        //来源
        var giftChannel = ""
        //频道id
        var channelId = ""
        //送礼数量
        var giftNum = ""
    }

}
