package com.ycbjie.library.network.bean

import java.io.Serializable

/**
 * The /token reply: isLogin "0" means the login was accepted and access_token is the bearer token;
 * otherwise message says why not.
 */
class LoginBean : Serializable {
    var access_token: String? = null
    var token_type: String? = null
    var expires_in: Int = 0
    var userName: String? = null
    var isLogin: String? = null
    var message: String? = null
}
