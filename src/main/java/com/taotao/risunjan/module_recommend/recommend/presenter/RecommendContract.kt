/*
 * Declares the contract between presenter and view for recommendation features. The view triggers
 * requests on Presenter, and the presenter answers through the matching View callback, such as
 * recommendList with recommendListSuccess. Failures of any request go through setError.
 */
package com.taotao.risunjan.module_recommend.recommend.presenter

import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.RecommendBeanB

interface RecommendContract {
    interface Presenter : BasePresenter {
        //取推荐附近列表数据
        fun getRecommendNearData(body: TtRequestBody)

        //取城市代码表
        fun cityCodeData()

        fun setLocation(body: TtRequestBody)

        /**
         * The four list and dictionary requests take a token beside the body, while
         * getRecommendNearData, setLocation and searchUser take only the body.
         */
        fun recommendList(body: TtRequestBody,token: String)

        fun sameCityList(body: TtRequestBody,token: String)

        fun noviceList(body: TtRequestBody,token: String)

        fun postSeachDict(body: TtRequestBody,token: String)

        fun searchUser(body: TtRequestBody)
    }


    interface View : BaseView {
        //推荐附近列表的回调
        fun setRecommendNearListSuccess(bean: List<RecommendBeanB>)

        //城市代码表获取成功
        fun setCityDataSuccess(bean: List<CityCodeBean>)

        fun setLocationSuccess(bean: String)

        fun recommendListSuccess(body: List<RecommendBeanB>)

        fun sameCityListSuccess(body: List<RecommendBeanB>)

        fun noviceListSuccess(body: List<RecommendBeanB>)

        fun postSeachDictSuccess(bean: List<DataBaseBean>)

        fun searchUserSuccess(bean: List<RecommendBeanB>)

        /**
         * The function argument names the failing request, since this single error callback serves
         * every request.
         */
        fun setError(message: String?, function: String)
    }
}
