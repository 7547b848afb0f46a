/*
 * Posts a TtRequestBody, flattened to a map by setBeanToMap when request runs, to a fixed search
 * endpoint; the reply goes to success and error handlers that call back into the same presenter.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

class RequestFeelingRequest(private val presenter: MyInformationPresenter, private val body: TtRequestBody){

    fun request(){
        mvpPost(MyInformationPresenter::class.java,url,null,setBeanToMap(body),null
            ,RequestFeelingSuccessHandler(presenter),RequestFeelingErrorHandler(presenter))
    }

    companion object{
        private const val url = "https://api.example:8092/api/TaoTaoSystem/PostSeachDict"
    }
}
