/*
 * Posts to the rewards-status endpoint with no body map and routes the reply to success and error
 * handlers that call back into the same presenter.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.mvpPost

class InformationRewardsStatusRequest(private val presenter: MyInformationPresenter){

    fun request(){
        mvpPost(MyInformationPresenter::class.java,url,null,null,null
            ,InformationRewardsStatusSuccessHandler(presenter),InformationRewardsStatusErrorHandler(presenter))


    }

    companion object{
        private const val url = "https://api.example:8092/api/TaoTaoUser/InformationRewardsStatus"
    }

}
