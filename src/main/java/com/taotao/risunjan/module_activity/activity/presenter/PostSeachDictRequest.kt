/*
 * Posts a TtRequestBody to the PostSeachDict endpoint after flattening it to a map. This request
 * is passed to both handlers so they can reach the presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

class PostSeachDictRequest(val presenter: MarriedPresenter, val body: TtRequestBody){

    fun send(){
        mvpPost(MarriedPresenter::class.java,
                "https://api.example:8092/api/System/PostSeachDict",
                null,
                setBeanToMap(body),
                null,
                PostSeachDictRequestSuccess(this),
                PostSeachDictRequestError(this)
        )
    }
}
