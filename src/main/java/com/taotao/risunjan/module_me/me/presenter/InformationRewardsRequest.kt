/*
 * Posts an InformationRewardBean, flattened to a map by setBeanToMap when request runs, to the
 * rewards endpoint; the success and error handlers created here both report back to the same
 * presenter.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.InformationRewardBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

class InformationRewardsRequest(private val presenter: MyInformationPresenter, private val progress: InformationRewardBean){

    fun request(){
        val map = setBeanToMap(progress)

        mvpPost(MyInformationPresenter::class.java,url,null,map,null
            ,InformationRewardsSuccessHandler(presenter),InformationRewardsErrorHandler(presenter))


    }

    companion object{
        private const val url = "https://api.example:8092/api/TaoTaoUser/InformationRewards"
    }

}
