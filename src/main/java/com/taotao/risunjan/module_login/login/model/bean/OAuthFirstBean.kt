/*
 * Serializable holder; fields default to an empty string and a fresh AccessInfo, so nothing is
 * null until set.
 */
package com.taotao.risunjan.module_login.login.model.bean

import java.io.Serializable

/**
 * 第三方登录：账号尚未绑定时的返回，带回第三方授权 id 和 openid，绑定手机号时再提交
 */
class OAuthFirstBean : Serializable {
    var openOAuthId: String = ""
    var accessInfo: AccessInfo = AccessInfo()

    class AccessInfo : Serializable {
        var openid: String = ""
    }
}
