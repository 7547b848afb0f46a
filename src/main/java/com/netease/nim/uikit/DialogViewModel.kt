/*
 * Fetches a gift list and sends a gift through two HTTP POST calls, and publishes each response
 * through its own LiveData. Each request runs inside globalScopeAsync and turns the request body
 * into a map with setBeanToMap. Success and failure responses both go to the same LiveData, so an
 * observer must inspect the BaseResponse to tell them apart. Callers obtain a LiveData from its
 * getter, observe it, and then trigger the matching request.
 */
package com.netease.nim.uikit

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.base.AllViewModel
import com.ycbjie.library.network.base.BaseRepository
import com.ycbjie.library.network.bean.GiftInformationBean
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

class DialogViewModel(context: Application) : AllViewModel<BaseRepository>(context) {
    /**
     * Receives both successful and failed gift-list responses from getGiftFoundation.
     */
    private val getGiftFoundationData = MutableLiveData<BaseResponse<List<GiftInformationBean>>>()

    fun getGetGiftFoundationData(): MutableLiveData<BaseResponse<List<GiftInformationBean>>> {
        return getGiftFoundationData
    }

    fun getGiftFoundation(body: TtRequestBody) {
        globalScopeAsync {
            okGoPost<List<GiftInformationBean>>(
                "https://api.example:8092/api/TaoTaoGift/GetGiftFoundation",
                null,
                body.setBeanToMap(),
                null,
                {
                    // setBaseDataList gets the element class and runs before postValue, so
                    // observers only receive the response after it has been processed.
                    it.setBaseDataList(GiftInformationBean::class.java)
                    // postValue can be called from any thread, and the value is delivered to
                    // observers on the main thread.
                    getGiftFoundationData.postValue(it)
                },
                {
                    // The failure callback posts to the same LiveData, so one observer handles
                    // both outcomes.
                    getGiftFoundationData.postValue(it)
                }
            )
        }
    }

    private val sendGiftData = MutableLiveData<BaseResponse<String>>()

    fun getSendGiftData(): MutableLiveData<BaseResponse<String>> {
        return sendGiftData
    }

    fun sendGift(body: TtRequestBody) {
        globalScopeAsync {
            okGoPost<String>(
                "https://api.example:8092/api/TaoTaoGift/SendGift",
                null,
                body.setBeanToMap(),
                null,
                {
                    // The response is processed with the String class before it is published.
                    it.setBaseData(String::class.java)
                    sendGiftData.postValue(it)
                },
                {
                    sendGiftData.postValue(it)
                }
            )
        }
    }
}
