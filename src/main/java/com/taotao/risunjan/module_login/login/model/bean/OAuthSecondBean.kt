/*
 * Serializable credentials holder; both fields start as empty strings.
 */
package com.taotao.risunjan.module_login.login.model.bean

import java.io.Serializable

/**
 * 第三方登录：已绑定账号时的返回，用其中的账号密码登录
 */
class OAuthSecondBean : Serializable {
    var username: String = ""
    var password: String = ""
}
