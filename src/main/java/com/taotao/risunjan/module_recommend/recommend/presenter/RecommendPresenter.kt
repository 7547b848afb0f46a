/*
 * Connects the recommend screen's view to a set of network request helpers. Each request method
 * converts its TtRequestBody to a map with setBeanToMap, starts one request and passes the
 * response data to the view callback for that request. Failures all go to the view's setError,
 * along with a string naming the call. Every request receives RecommendPresenter::class.java as
 * its first argument, and unSubscribe cancels OkGo requests tagged with that same class object.
 */
package com.taotao.risunjan.module_recommend.recommend.presenter

import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.getNoviceList
import com.ycbjie.library.network.getRecommendList
import com.ycbjie.library.network.getSameCityList
import com.ycbjie.library.network.postSearchDict
import com.ycbjie.library.network.postSearchUser
import com.ycbjie.library.network.postSetLocation
import com.ycbjie.library.network.setBeanToMap

class RecommendPresenter(androidView: RecommendContract.View) : RecommendContract.Presenter {

    private var mView: RecommendContract.View = androidView
    private var page: Int = 0
    private var scheduler: BaseSchedulerProvider = SchedulerProvider.getInstance()!!

    /**
     * OkGo cancels by tag, so this targets requests whose tag equals this class object, which is
     * the value passed as the first argument to every request helper below.
     */
    override fun unSubscribe() {
        OkGo.getInstance().cancelTag(RecommendPresenter::class.java)
    }

    override fun subscribe() {

    }

    override fun cityCodeData() {

    }

    override fun postSeachDict(body: TtRequestBody, token: String) {
        // The success lambda reaches the view only when both the response and its body's data are
        // non-null; otherwise neither the success callback nor setError is called.
        postSearchDict(RecommendPresenter::class.java, setBeanToMap(body), {
            it?.let {
                if (it.body()?.data != null) {
                    mView.postSeachDictSuccess(it.body()!!.data as MutableList<DataBaseBean>)
                }
            }
        }, {
            // The second argument tells setError which request failed, and the message is null
            // when the response or its body is absent.
            mView.setError(it?.body()?.message, "postSeachDict")
        })
    }

    override fun setLocation(body: TtRequestBody) {
        postSetLocation(RecommendPresenter::class.java, setBeanToMap(body), {
            it?.let {
                if (it.body()?.data != null) {
                    mView.setLocationSuccess(it.body()!!.data!!)
                }
            }
        }, {
            mView.setError(it?.body()?.message, "setLocation")
        })
    }

    /**
     * Uses the same getRecommendList helper as recommendList below; the two differ only in which
     * view callback receives the data and in the error tag.
     */
    override fun getRecommendNearData(body: TtRequestBody) {
        getRecommendList(RecommendPresenter::class.java, setBeanToMap(body), {
            it?.let {
                if (it.body()?.data != null) {
                    mView.setRecommendNearListSuccess(it.body()!!.data!!)
                }
            }
        }, {
            mView.setError(it?.body()?.message, "getRecommendNearData")
        })
    }

    override fun searchUser(body: TtRequestBody) {
        postSearchUser(RecommendPresenter::class.java, setBeanToMap(body), {
            it?.let {
                if (it.body()?.data != null) {
                    mView.searchUserSuccess(it.body()!!.data!!)
                }
            }
        }, {
            mView.setError(it?.body()?.message, "searchUser")
        })
    }

    override fun recommendList(body: TtRequestBody, token: String) {
        getRecommendList(RecommendPresenter::class.java, setBeanToMap(body), {
            it?.let {
                if (it.body()?.data != null) {
                    mView.recommendListSuccess(it.body()!!.data!!)
                }
            }
        }, {
            mView.setError(it?.body()?.message, "recommendList")
        })
    }

    /**
     * Has the same success and error handling as the other requests, but reports through
     * sameCityListSuccess and tags errors with "sameCityList".
     */
    override fun sameCityList(body: TtRequestBody, token: String) {
        getSameCityList(RecommendPresenter::class.java, setBeanToMap(body), {
            it?.let {
                if (it.body()?.data != null) {
                    mView.sameCityListSuccess(it.body()!!.data!!)
                }
            }
        }, {
            mView.setError(it?.body()?.message, "sameCityList")
        })
    }

    override fun noviceList(body: TtRequestBody, token: String) {
        getNoviceList(RecommendPresenter::class.java, setBeanToMap(body), {
            it?.let {
                if (it.body()?.data != null) {
                    mView.noviceListSuccess(it.body()!!.data!!)
                }
            }
        }, {
            mView.setError(it?.body()?.message, "noviceList")
        })
    }
}
