/*
 * Exposes a set of HTTP POST calls as LiveData streams that screens can observe. Each public
 * method starts work through globalScopeAsync, sends one request with okGoPost, and posts the
 * outcome to the MutableLiveData paired with it. On success, the response first goes through
 * setBaseData or setBaseDataList with the expected bean class and is then posted. On failure, the
 * response is posted as it arrives. No state is shared between methods, so calls can be made in
 * any order.
 */
package com.ycbjie.library.network.base

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.PaymentBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.WeChatOrderBean
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

/**
 * Open and generic over the repository type, so subclasses inherit these endpoints and their
 * LiveData while supplying their own BaseRepository.
 */
open class AllViewModel<T : BaseRepository>(context: Application) : BaseViewModel<T>(context) {
    //    获取用户钱包信息
    val postUserBalanceData: MutableLiveData<BaseResponse<TaoTaoBean>> = MutableLiveData()
    //    获取其他用户信息
    val othersInformationData: MutableLiveData<BaseResponse<OtherUserBean>> = MutableLiveData()
    //    获取个人信息
    val personalInformationData: MutableLiveData<BaseResponse<PersonalInformationBean>> = MutableLiveData()
    /**
     * Each field receives both success and failure responses from its own method, so an observer
     * must inspect the BaseResponse to tell them apart.
     */
    val aliPayCreateOrderNewData: MutableLiveData<BaseResponse<AliPayBean>> = MutableLiveData()
    val weiXinPayCreateOrderData: MutableLiveData<BaseResponse<WeChatOrderBean.DataBean>> = MutableLiveData()
    /**
     * Kept apart from weiXinPayCreateOrderData because the two fields are fed by different
     * endpoints, one under Pay and one under VipPay.
     */
    val weiXinPayCreateOrderPayData: MutableLiveData<BaseResponse<WeChatOrderBean.DataBean>> = MutableLiveData()
    val postSearchDictData: MutableLiveData<BaseResponse<List<DataBaseBean>>> = MutableLiveData()
    val freeFrequencyData: MutableLiveData<BaseResponse<FrequencyBean>> = MutableLiveData()



    //    支付
    fun weiXinPayCreateOrderPay(body: PaymentBean) {
        // Every method only launches the request and returns. Results arrive later through the
        // field's observers, never as a return value.
        globalScopeAsync({
            // The body bean is flattened into a parameter map with setBeanToMap. The two null
            // arguments leave the other okGoPost inputs unset.
            okGoPost<WeChatOrderBean.DataBean>("https://service.example:8092/api/Pay/WeiXinPayCreateOrder", null, setBeanToMap(body), null, {
                setBaseData(it, WeChatOrderBean.DataBean::class.java)
                // postValue is used because the callback may run off the main thread. If two
                // results are posted before the main thread handles the first, observers receive
                // only the latest one.
                weiXinPayCreateOrderPayData.postValue(it)
            }, {
                // The failure branch skips setBaseData, so the data inside this response has not
                // gone through the conversion step.
                weiXinPayCreateOrderPayData.postValue(it)
            })
        })
    }

    //    获取免费次数
    fun freeFrequency() {
        globalScopeAsync({
            // No parameter map is sent, so the request carries no body fields from the caller.
            okGoPost<FrequencyBean>("https://service.example:8092/api/TaoTaoUser/FreeFrequency", null, null, null,
                    {
                        setBaseData(it, FrequencyBean::class.java)
                        freeFrequencyData.postValue(it)

                    }, {
                freeFrequencyData.postValue(it)

            })
        })
    }


    fun postSearchDict(body: TtRequestBody) {
        globalScopeAsync({

            okGoPost<List<DataBaseBean>>("https://service.example:8092/api/TaoTaoSystem/PostSeachDict", null, setBeanToMap(body), null, {
                // The list variant is used because this endpoint's data is a List of DataBaseBean
                // rather than a single object.
                setBaseDataList(it, DataBaseBean::class.java)
                postSearchDictData.postValue(it)
            }, {
                postSearchDictData.postValue(it)
            })
        })
    }

    //    获取其他用户信息
    fun othersInformation(body: TtRequestBody) {
        globalScopeAsync({
            okGoPost<OtherUserBean>("https://service.example:8092/api/TaoTaoUser/OthersInformation", null,
                    setBeanToMap(body), null,
                    {
                        setBaseData(it, OtherUserBean::class.java)
                        othersInformationData.postValue(it)

                    }, {
                othersInformationData.postValue(it)

            })
        })
    }

    //    获取个人信息
    fun personalInformation() {
        globalScopeAsync({
            okGoPost<PersonalInformationBean>("https://service.example:8092/api/TaoTaoUser/PersonalInformation", null, null, null,
                    {
                        setBaseData(it, PersonalInformationBean::class.java)
                        personalInformationData.postValue(it)

                    }, {
                personalInformationData.postValue(it)

            })
        })
    }

    //    微信支付订单创建
    fun weiXinPayCreateOrder(body: TtRequestBody) {
        globalScopeAsync({
            // This call uses the same bean type as weiXinPayCreateOrderPay but a different VipPay
            // path, and it writes to its own field.
            okGoPost<WeChatOrderBean.DataBean>("https://service.example:8092/api/VipPay/WeiXinPayCreateOrder", null, setBeanToMap(body), null, {
                setBaseData(it, WeChatOrderBean.DataBean::class.java)
                weiXinPayCreateOrderData.postValue(it)
            }, {
                weiXinPayCreateOrderData.postValue(it)
            })
        })
    }

    //    获取用户钱包信息
    fun postUserBalance() {
        globalScopeAsync({
            // Like personalInformation and freeFrequency, this method takes no arguments and sends
            // no parameter map.
            okGoPost<TaoTaoBean>("https://service.example:8092/api/TaoTaoWallet/PostUserBalance", null, null, null,
                    {
                        setBaseData(it, TaoTaoBean::class.java)
                        postUserBalanceData.postValue(it)

                    }, {
                postUserBalanceData.postValue(it)
            })
        })
    }

    //    支付宝订单创建
    fun aliPayCreateOrderNew(body: TtRequestBody) {
        globalScopeAsync({
            okGoPost<AliPayBean>("https://service.example:8092/api/VipPay/AliPayCreateOrderNew", null, setBeanToMap(body), null, {
                setBaseData(it, AliPayBean::class.java)
                aliPayCreateOrderNewData.postValue(it)
            }, {
                // As in the other methods, an error is delivered to the same field as a success.
                aliPayCreateOrderNewData.postValue(it)
            })
        })
    }
}
