/*
 * Contract between an address-picking view and its presenter. Presenter methods start requests:
 * five regional address lists, each taking a TtRequestBody and a token, plus the activity city
 * list, a location search and a scenic list query. The View methods are named to match and receive
 * the typed results. Failures go either to setError or to the city-specific and location-specific
 * error callbacks.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.LocationBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.bean.NewPoiBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBaseBean

interface MAddressContract {

    //定义视图的操作接口
    interface View : BaseView {

        /**
         * The function argument carries the name of the request that failed, so one handler can
         * serve every region request.
         */
        fun setError(message :String?,function : String)

        fun requestWestAddressSuccess(bean :List<DataBaseBean>)

        fun requestHotAddressSuccess(bean :List<DataBaseBean>)

        fun requestNorthAddressSuccess(bean :List<DataBaseBean>)

        fun requestEastAddressSuccess(bean :List<DataBaseBean>)

        fun requestSouthAddressSuccess(bean :List<DataBaseBean>)

        fun requestCitySuccess(bean: List<CityCodeBean>)

        fun requestCityError(message : String?)

        fun requestLocationSuccess(bean : List<LocationBean>)

        fun requestLocationError(message: String?)

        fun postRestScenicApiQueryListSuccess(bean : ArrayList<NewPoiBean>)


    }

    //定义方法接口
    interface Presenter : BasePresenter {

        fun requestWestAddress(body : TtRequestBody,
                               token : String)

        fun requestHotAddress(body : TtRequestBody,
                              token : String)

        fun requestNorthAddress(body : TtRequestBody,
                               token : String)

        fun requestEastAddress(body : TtRequestBody,
                               token : String)

        fun requestSouthAddress(body : TtRequestBody,
                               token : String)

        fun requestActivityCity()

        /**
         * Takes location, city and keyword as plain strings, with no request body or token, unlike
         * the region and scenic calls.
         */
        fun requestLocationInformation(location :String,city:String,keyword :String)

        fun postRestScenicApiQueryList(body : TtRequestBody,
                                       token : String)

    }
}
