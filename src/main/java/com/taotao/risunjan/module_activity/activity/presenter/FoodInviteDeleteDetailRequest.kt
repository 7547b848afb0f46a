/*
 * Issues the food-invitation delete request: send() passes the endpoint, the body flattened into a
 * map by setBeanToMap, and success and error handlers built from the presenter to mvpPost.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

internal class FoodInviteDeleteDetailRequest(
    val presenter: InvitePresenter,
    private val body: RequestBody,
) {
    fun send() {
        mvpPost(
            InvitePresenter::class.java,
            "https://api.example:8092/api/TaoTaoInvitation/DeleteFoodInvitation",
            null,
            setBeanToMap(body),
            null,
            FoodInviteDeleteSuccess(presenter),
            FoodInviteDeleteError(presenter)
        )
    }
}
