/*
 * Mutable holder of a user's own profile, location, sign-in ids and chat account fields, with no
 * logic. Unlike the other beans here it is not Serializable, and its strings start as null, so
 * readers must handle null.
 */
package com.ycbjie.library.network.bean

class PerBeanNew {
    var isVIP = false
    var age = 0
    var userId: String? = null
    var nickName: String? = null
    var birthday: Long = 0
    var constellation //星座
            : String? = null
    var dynamicNumber: Int = 0
    var faceId: String? = null
    var faceUrl: String? = null
    var fans: Int = 0
    var job //职业
            : String? = null
    /**
     * Latitude and longitude start at 0.0 until assigned, and 0.0 is itself a valid coordinate.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var photoNumber: Int = 0
    var openOAuthAppleId: String? = null
    var openOAuthWechatId: String? = null
    var sex //性别
            : String? = null
    var wyyIMAppKey: String? = null
    var yunXinAccId: String? = null
    var yunXinToken: String? = null
    var isExperience = false
    var isGoddess = false
    var isState = false
    var isRealPerson = false
    var photoTime = 0
    var videoPrice: String? = null
    var videoTitle: String? = null
    var videoUrl: String? = null
    var perfectProgress = 0
    var isPerfect = false
    var isRealName = false
}
