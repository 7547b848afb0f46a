/*
 * Fetches address dictionaries, scenic points of interest, the city list and location search
 * results over HTTP, and hands each result to the view. Every request runs inside globalScopeAsync
 * and passes mvpPost or mvpGet two lambdas, one for success and one for failure. A success lambda
 * first fills the response's typed data from its raw JSON, then calls a view callback only when
 * that data is non-null. Failures go to the view with the server message: setError gets a tag
 * naming the request, while the city and location requests use their own error callbacks. mView is
 * the only state the requests share.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.google.gson.Gson
import com.lzy.okgo.model.HttpParams
import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.module_activity.activity.model.bean.LocationBean
import com.taotao.risunjan.module_activity.activity.model.bean.PoisBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.NewPoiBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpGet
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

class MAddressPresenter(androidView: MAddressContract.View) : MAddressContract.Presenter {
    /**
     * Created lazily on first access, so if unSubscribe is the first caller it creates the
     * container only to dispose it.
     */
    private val compositeDisposable by lazy { CompositeDisposable()}
    private var mView = androidView
    /**
     * The !! makes construction throw if getInstance returns null.
     */
    private var scheduler: BaseSchedulerProvider = SchedulerProvider.getInstance()!!

    override fun subscribe() {

    }

    override fun unSubscribe() {
        // Once disposed, an RxJava CompositeDisposable also disposes anything added to it later.
        compositeDisposable.dispose()
    }

    override fun requestHotAddress(body: TtRequestBody, token: String) {
        // The request and its callbacks run from this asynchronous block, not from the caller's
        // thread.
        globalScopeAsync {
            mvpPost(MAddressPresenter::class.java, "https://service.example:8092/api/TaoTaoSystem/PostSeachDict", null,
                setBeanToMap(body), null,
                { response: BaseResponse<List<DataBaseBean>>? ->
                    response.setBaseDataList(DataBaseBean::class.java)
                    // If parsing leaves data null, the view gets neither a success nor an error
                    // callback and the request ends silently.
                    response?.data?.let {
                        mView.requestHotAddressSuccess(it)
                    }
                },
                { response: BaseResponse<List<DataBaseBean>>? ->
                    mView.setError(response?.message,"requestHotAddress")
                })
        }
    }

    /**
     * This and the next three methods match requestHotAddress except for the view callback, so
     * which list comes back depends only on the body the caller builds.
     */
    override fun requestNorthAddress(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(MAddressPresenter::class.java, "https://service.example:8092/api/TaoTaoSystem/PostSeachDict", null,
                setBeanToMap(body), null,
                { response: BaseResponse<List<DataBaseBean>>? ->
                    response.setBaseDataList(DataBaseBean::class.java)
                    response?.data?.let {
                        mView.requestNorthAddressSuccess(it)
                    }
                },
                { response: BaseResponse<List<DataBaseBean>>? ->
                    mView.setError(response?.message,"requestNorthAddress")
                })
        }
    }

    override fun requestSouthAddress(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(MAddressPresenter::class.java, "https://service.example:8092/api/TaoTaoSystem/PostSeachDict", null,
                setBeanToMap(body), null,
                { response: BaseResponse<List<DataBaseBean>>? ->
                    response.setBaseDataList(DataBaseBean::class.java)
                    response?.data?.let {
                        mView.requestSouthAddressSuccess(it)
                    }
                },
                { response: BaseResponse<List<DataBaseBean>>? ->
                    mView.setError(response?.message,"requestSouthAddress")
                })
        }
    }

    override fun requestEastAddress(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(MAddressPresenter::class.java, "https://service.example:8092/api/TaoTaoSystem/PostSeachDict", null,
                setBeanToMap(body), null,
                { response: BaseResponse<List<DataBaseBean>>? ->
                    response.setBaseDataList(DataBaseBean::class.java)
                    response?.data?.let {
                        mView.requestEastAddressSuccess(it)
                    }
                },
                { response: BaseResponse<List<DataBaseBean>>? ->
                    mView.setError(response?.message,"requestEastAddress")
                })
        }
    }

    override fun requestWestAddress(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(MAddressPresenter::class.java, "https://service.example:8092/api/TaoTaoSystem/PostSeachDict", null,
                setBeanToMap(body), null,
                { response: BaseResponse<List<DataBaseBean>>? ->
                    response.setBaseDataList(DataBaseBean::class.java)
                    response?.data?.let {
                        mView.requestWestAddressSuccess(it)
                    }
                },
                { response: BaseResponse<List<DataBaseBean>>? ->
                    mView.setError(response?.message,"requestWestAddress")
                })
        }
    }

    /**
     * Unlike the dictionary requests, the success lambda builds the result itself from raw JSON
     * rather than using the declared PoisBean type.
     */
    override fun postRestScenicApiQueryList(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(MAddressPresenter::class.java, "https://service.example:8092/api/RestApi/PostRestScenicApiQueryList", null,
                setBeanToMap(body), null,
                { response: BaseResponse<List<PoisBean>>? ->
                    val list = ArrayList<NewPoiBean>()
                    // When jsonData is null this block is skipped and the view still receives an
                    // empty list below.
                    response?.jsonData?.let {jsonData->
                        val listResponse = BaseResponse<List<Any>>().apply {
                            this.jsonData = jsonData
                        }
                        listResponse.setBaseDataList(Any::class.java)
                        // Each generic item is serialized again with Gson and parsed on its own
                        // into a NewPoiBean.
                        listResponse.data?.forEach { item ->
                            val baseResponse = BaseResponse<NewPoiBean>().apply {
                                this.jsonData = Gson().toJson(item)
                            }
                            baseResponse.setBaseData(NewPoiBean::class.java)
                            // take the first photo url out of the serialized photo list
                            Gson().toJson(baseResponse.data?.photos).split("\"url\":\"").let {
                                // For example, photos serialized as [{"url":"a.jpg"}] split on
                                // "url":" into two parts, and the second part split on a quote
                                // gives a.jpg. With null photos Gson yields null, there is one
                                // part, and photoUrl is left unchanged.
                                if (it.size>1){
                                    it[1].split("\"").let {
                                        if (it.isNotEmpty()){
                                            baseResponse.data?.photoUrl = it[0]
                                        }
                                    }
                                }
                            }
                            // Items whose data is null after parsing are left out of the list.
                            baseResponse.data?.let {
                                list.add(it)
                            }
                        }
                    }
                    // Called on every success, even when the list is empty.
                    mView.postRestScenicApiQueryListSuccess(list)

                },
                { response: BaseResponse<List<PoisBean>>? ->
                    mView.setError(response?.message,"postRestScenicApiQueryList")
                })
        }
    }

    /**
     * Sends no body, and failure goes to requestCityError with just the message and no tag.
     */
    override fun requestActivityCity() {
        globalScopeAsync {
            mvpPost(MAddressPresenter::class.java, "https://service.example:8092/api/TaoTaoSystem/PostSeachRegionAllDict", null,
                null, null,
                { response: BaseResponse<List<CityCodeBean>>? ->
                    response.setBaseDataList(CityCodeBean::class.java)
                    response?.data?.let {
                        mView.requestCitySuccess(it)
                    }
                },
                { response: BaseResponse<List<CityCodeBean>>? ->
                    mView.requestCityError(response?.message)
                })
        }

    }

    /**
     * Uses GET, so the three arguments travel as query parameters rather than a mapped body.
     */
    override fun requestLocationInformation(location: String, city: String, keyword: String) {
        globalScopeAsync {
            mvpGet(MAddressPresenter::class.java, "https://service.example:8092/api/Map/GetQueryLocationInfo", null,
                HttpParams().also {
                    // Each put stores the value under the given parameter name as passed,
                    // including empty strings.
                    it.put("location",location)
                    it.put("city",city)
                    it.put("keyword",keyword)

                },
                null,
                { response: BaseResponse<List<LocationBean>>? ->
                    response.setBaseDataList(LocationBean::class.java)
                    // As with the dictionary requests, a null data list means no callback reaches
                    // the view at all.
                    response?.data?.let {
                        mView.requestLocationSuccess(it)
                    }
                },
                { response: BaseResponse<List<LocationBean>>? ->
                    mView.requestLocationError(response?.message)
                })
        }
    }

}
