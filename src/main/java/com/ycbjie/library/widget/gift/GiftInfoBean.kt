package com.ycbjie.library.widget.gift

import java.io.Serializable

/**
 * Serializable. Every field except isSelect is a String, numbers included.
 */
class GiftInfoBean : Serializable {
    var isSelect: Boolean = false //默认为不选中

    var giftPrice = "0" // 礼物单价
    var giftStateImg = "" // 礼物图片地址
    var giftDynamicImg = "" // 礼物gif地址
    var giftGrayImg = "" // 礼物灰色图片地址
    var giftFoundId = "" // 礼物唯一id
    var giftTime = "6" //礼物有效时间
    var giftCount = "0" // 礼物数量
}
