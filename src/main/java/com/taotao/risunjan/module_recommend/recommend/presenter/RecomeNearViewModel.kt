/*
 * Sends recommendation and dictionary requests to a fixed HTTPS server and publishes each outcome
 * through LiveData. Each method wraps okGoPost in globalScopeAsync, converts the body with
 * setBeanToMap, and posts the BaseResponse from both the success and failure callbacks. Observers
 * read the BaseResponse itself to tell success from failure.
 */
package com.taotao.risunjan.module_recommend.recommend.presenter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ycbjie.library.network.bean.RecommendBeanB
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.base.AllViewModel
import com.ycbjie.library.network.base.BaseRepository
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

class RecomeNearViewModel(context: Application) : AllViewModel<BaseRepository>(context){

    /**
     * Shared by recommendList, sameCityList and noviceList, so observers cannot tell which request
     * produced a value, and the last one posted wins.
     */
    val recommendListData = MutableLiveData<BaseResponse<List<RecommendBeanB>>>()
    val postSeachDictData = MutableLiveData<BaseResponse<List<DataBaseBean>>>()

    fun recommendList(body: TtRequestBody) {
        globalScopeAsync {

            okGoPost<List<RecommendBeanB>>(
                "https://api.example:8092/api/TaoTaoRecommend/RecommendList", null,
                setBeanToMap(body), null,
                {
                    // Passing RecommendBeanB::class.java gives setBaseDataList the element type at
                    // runtime, which the erased List<RecommendBeanB> type argument does not carry.
                    setBaseDataList(it, RecommendBeanB::class.java)
                    // postValue, unlike setValue, may be called off the main thread; LiveData
                    // delivers the value on the main thread.
                    recommendListData.postValue(it)
                },
                {
                    // Failures land in the same LiveData as successes.
                    recommendListData.postValue(it)
                }
            )
        }
    }

    fun sameCityList(body: TtRequestBody) {
        globalScopeAsync {

            okGoPost<List<RecommendBeanB>>(
                "https://api.example:8092/api/TaoTaoRecommend/SameCityList", null,
                setBeanToMap(body), null,
                {
                    setBaseDataList(it, RecommendBeanB::class.java)
                    recommendListData.postValue(it)
                },
                {
                    recommendListData.postValue(it)
                }
            )
        }
    }

    fun noviceList(body: TtRequestBody) {
        globalScopeAsync {

            okGoPost<List<RecommendBeanB>>(
                "https://api.example:8092/api/TaoTaoRecommend/NoviceList", null,
                setBeanToMap(body), null,
                {
                    setBaseDataList(it, RecommendBeanB::class.java)
                    recommendListData.postValue(it)
                },
                {
                    recommendListData.postValue(it)
                }
            )
        }
    }

    /**
     * Publishes into its own postSeachDictData, so dictionary results never mix with list results.
     */
    fun postSeachDict(body: TtRequestBody) {
        globalScopeAsync {

            okGoPost<List<DataBaseBean>>(
                "https://api.example:8092/api/TaoTaoSystem/PostSeachDict", null,
                setBeanToMap(body), null,
                {
                    setBaseDataList(it, DataBaseBean::class.java)
                    postSeachDictData.postValue(it)
                },
                {
                    postSeachDictData.postValue(it)
                }
            )
        }
    }
}
