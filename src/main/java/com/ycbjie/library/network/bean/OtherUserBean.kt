/*
 * Serializable holder of another user's profile, settings and media fields, with no logic of its
 * own; every field is mutable and starts as an empty string, false or zero rather than null.
 */
package com.ycbjie.library.network.bean

import java.io.Serializable

class OtherUserBean: Serializable {

    var userId = ""
    var informationStatus = false
    var videoStatus = false
    var sexualityStatus = false
    var letterStatus = false
    var isState = false
    var isAccost = false
    /**
     * The only price held as a number; videoPrice is a string.
     */
    var callPrice: Int = 0
    var videoPrice = ""
    var newsDisturb = false
    var nickName = ""
    var faceId = ""
    var faceUrl = ""
    var age = 0
    /**
     * Held as Int, while PerBeanNew keeps birthday as Long.
     */
    var birthday = 0
    var sex = ""
    var constellation = ""
    var height = ""
    var weight = ""
    var inCome = ""
    var address = ""
    var isLike = false
    var job = ""
    var signature = ""
    var dynamicNumber = 0
    var weChatNumber = ""
    var photoNumber = 0
    var relationshipStatus = ""
    var isRealPerson = false
    var isVIP = false
    var isGoddess = false
    var distance = ""
    var sexuality = ""
    var learn = ""
    var satisfying = ""
    var goodat = ""
    var yunXinAccId = ""
    var isUnlockUserVoice = false
    var videoTitle = ""
    var videoUrl = ""
    var videoId = ""
    var voiceUrl = ""
    var disturbTime = ""

}
