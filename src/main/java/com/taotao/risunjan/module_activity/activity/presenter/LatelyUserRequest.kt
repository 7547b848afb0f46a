/*
 * Posts to the LatelyUser recommend endpoint without a body, sending the outcome to a success
 * handler and an error handler that each receive the presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.mvpPost

class LatelyUserRequest(val presenter: MarriedPresenter){

    fun send(){
        mvpPost(MarriedPresenter::class.java,
                "https://api.example:8092/api/Recommend/LatelyUser",
                null,
                null,
                null,
                LatelyUserPostSuccess(presenter),
                LatelyUserPostError(presenter)
        )
    }
}
