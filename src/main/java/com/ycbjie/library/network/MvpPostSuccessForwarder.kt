/*
 * Forwards each call to outer.getCallback().success, looking up the callback again on every
 * invocation.
 */
package com.ycbjie.library.network

import com.ycbjie.library.base.mvp.BaseResponse

internal class MvpPostSuccessForwarder(
    private val outer: MvpPostOnSuccessAlso) : (BaseResponse<Any>?)->Unit {
    override fun invoke(response: BaseResponse<Any>?) {
        outer.getCallback().success(response)
    }
}
