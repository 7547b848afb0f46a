/*
 * Requests the gift list by POST and publishes the response through getGiftFoundationData, which
 * UI code can observe.
 */
package com.ycbjie.library.widget.gift

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.base.AllViewModel
import com.ycbjie.library.network.base.BaseRepository
import com.ycbjie.library.network.setBaseDataList

class GiftViewModel (context: Application) : AllViewModel<BaseRepository>(context) {

    val getGiftFoundationData = MutableLiveData<BaseResponse<MutableList<GiftInfoBean>>>()

    fun getGiftFoundation() {
        globalScopeAsync {
            okGoPost<MutableList<GiftInfoBean>>(
                "https://api.example:8092/api/AppGift/GetGiftFoundation",
                null,
                null,
                null,
                {
                    it.setBaseDataList(GiftInfoBean::class.java)
                    // postValue may be called from any thread, unlike setValue, and observers
                    // still receive it on the main thread.
                    getGiftFoundationData.postValue(it)
                },
                {
                    // Failures post to the same LiveData, so observers must check the response to
                    // tell the two outcomes apart.
                    getGiftFoundationData.postValue(it)
                }
            )
        }
    }
}
