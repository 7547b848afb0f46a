/*
 * Serializable holder of one recommended user's summary. Its three flags can be set directly or
 * through the setters below, which only copy the argument in.
 */
package com.ycbjie.library.network.bean

import java.io.Serializable

/**
 * 描述	：推荐实体类
 */
class RecommendBeanB : Serializable {

    //是否在线
    var isIsOnline: Boolean = false
    //是否是VIP
    var isIsVIP: Boolean = false
    var faceUrl: String? = null
    /**
     * Age is a nullable string here, unlike the Int age in the other beans.
     */
    var age: String? = null
    var cityName: String? = null
    var userPhotoCnt: Int = 0
    var distance: String? = null
    //是否高颜值
    var isIsGoddess: Boolean = false
    var nickName: String? = null
    var signature: String? = null
    var sex: String? = null
    var isRealPerson: Boolean = false
    var loginTime: String? = null
    var isState: Boolean = false
    var constellation: String? = null
    var userId: String? = null
    var job: String? = null //职业


    /**
     * Writes isIsVIP, so setVIP(true) leaves isIsVIP true.
     */
    fun setVIP(VIP: Boolean) {
        isIsVIP = VIP
    }

    fun setOnline(online: Boolean) {
        isIsOnline = online
    }

    fun setGoddess(goddess: Boolean) {
        isIsGoddess = goddess
    }
}
