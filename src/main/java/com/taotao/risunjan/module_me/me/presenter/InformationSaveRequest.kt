/*
 * Posts the personal-information update, flattened to a map by setBeanToMap when request runs, to
 * the update endpoint, with success and error handlers that report back to the same presenter.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.bean.UpdatePersonalInformationBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

class InformationSaveRequest(private val presenter: MyInformationPresenter, private val body: UpdatePersonalInformationBean){

    fun request(){
        mvpPost(MyInformationPresenter::class.java,url,null,setBeanToMap(body),null
            ,InformationSaveSuccessHandler(presenter),InformationSaveErrorHandler(presenter))
    }

    companion object{
        private const val url = "https://api.example:8092/api/TaoTaoUser/UpdateInformation"
    }
}
