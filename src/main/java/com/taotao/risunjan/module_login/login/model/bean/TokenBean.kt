/*
 * Immutable token response holding the access token, its lifetime, its type and the user name.
 */
package com.taotao.risunjan.module_login.login.model.bean

data class TokenBean(

    val access_token: String,
    val expires_in: Int,
    val token_type: String,
    val userName: String
)
