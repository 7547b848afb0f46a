/*
 * Sends the blacklist operation. send() posts the MParameter body, converted by setBeanToMap, to
 * the PostSetBlackAppUser endpoint, with success and failure callbacks that report back through
 * model.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.bean.MParameter
import com.ycbjie.library.network.setBeanToMap

/***
 *@ 操作黑名单
*/
class PostSetBlackAppUserRequest(
    val model: MeViewModel,
    private val body: MParameter,
) {
    fun send() {
        model.okGoPost(
            "https://api.example:8092/api/AppUser/PostSetBlackAppUser",
            null,
            body.setBeanToMap(),
            null,
            PostSetBlackAppUserSuccess(this),
            PostSetBlackAppUserFailure(this)
        )

    }

}
