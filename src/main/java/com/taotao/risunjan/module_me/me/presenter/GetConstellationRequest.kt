/*
 * Builds the birthday parameter and issues a GET for the constellation, wiring success and error
 * handlers that both report back to the same presenter.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.lzy.okgo.model.HttpParams
import com.ycbjie.library.network.mvpGet

class GetConstellationRequest (private val presenter: MyInformationPresenter, private val birthday:String){
    fun request(){
        val httpParams = HttpParams()
        httpParams.put("birthday",birthday)
        mvpGet(MyInformationPresenter::class.java,"https://api.example:8092/api/TaoTaoUser/GetConstellation",null,httpParams,null
        ,ConstellationSuccessHandler(presenter),ConstellationErrorHandler(presenter))
    }
}
