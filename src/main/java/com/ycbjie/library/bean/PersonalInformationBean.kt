/*
 * Serializable user profile record covering identity, personal details, membership flags, chat
 * account credentials, location and media links. Every field defaults to an empty string, zero or
 * false, never null.
 */
package com.ycbjie.library.bean

import java.io.Serializable

class PersonalInformationBean : Serializable {

    var dynamicNumber = 0
    var userId = ""
    var nickName = ""
    var faceId = ""
    var faceUrl = ""
    var sex = ""
    /**
     * Birthday is a Long defaulting to 0, and age is a separate Int, so nothing here derives one
     * from the other.
     */
    var birthday: Long = 0
    var age = 0
    var constellation = ""
    var job = ""
    var signature = ""
    var weight = ""
    var height = ""
    var sexuality = ""
    var address = ""
    var relationshipStatus = ""
    var weChatNumber = ""
    var goodat = ""
    var vipEndTime = ""
    var inCome = ""
    var isGoddess = false
    var isVIP = false
    var isRealName = false
    var isRealPerson = false
    var isState = false
    var isUnion = false
    var fans = 0
    var isPerfect = false
    var isExperience = false
    var perfectProgress = 0
    var yunXinAccId = ""
    var yunXinToken = ""
    var wyyIMAppKey = ""
    var satisfying = ""
    var photoNumber = 0
    var photoTime = 0
    var openOAuthWechatId = ""
    var openOAuthAppleId = ""
    var learn = ""
    /**
     * Latitude and longitude default to 0.0, which is also a valid coordinate, so zero alone does
     * not mean unset.
     */
    var latitude = 0.0
    var longitude = 0.0

    /**
     * 视频简介
     */
    var videoTitle = ""

    /**
     * 视频地址
     */
    var videoUrl = ""

    /**
     * 视频价格
     */
    var videoPrice = ""

    /**
     * 录音地址
     */
    var voiceUrl = ""

}
