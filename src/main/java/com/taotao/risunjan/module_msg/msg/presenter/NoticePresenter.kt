/*
 * Presenter for the notice and contacts screens, turning each view request into one network call
 * whose result goes back to the NoticeContract.View it was built with. Every call passes this
 * class object first, then a success callback that hands the parsed result to a matching view
 * method, and an error callback that calls setError with the message and a label naming the call.
 * All calls except getUserData run inside globalScopeAsync. unSubscribe disposes the lazy
 * CompositeDisposable and cancels OkGo requests tagged with this class.
 */
package com.taotao.risunjan.module_msg.msg.presenter

import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.NoticeListBean
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.getNotice
import com.ycbjie.library.network.getUserInfo
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationBean
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationNumBean
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeDetailBean
import io.reactivex.disposables.CompositeDisposable

class NoticePresenter(androidView: NoticeContract.View) : NoticeContract.Presenter {
    /**
     * Built on first access, so the dispose call in unSubscribe is what creates it if nothing else
     * has touched it; no method here adds to it.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Receives every success and error callback; assigned once in init from the constructor
     * argument.
     */
    internal var mView: NoticeContract.View
    private var page = 0
    /**
     * Set in init to the shared SchedulerProvider instance.
     */
    private var scheduler: BaseSchedulerProvider? = null

    init {
        this.mView = androidView
        this.scheduler = SchedulerProvider.getInstance()
    }


    /**
     * Starts no work: each request begins only when its own method is called.
     */
    override fun subscribe() {

    }


    override fun postGetSystemPushTwo(token: String) {
        globalScopeAsync {
            // The success callback re-parses the response as a NoticeListBean list, then passes
            // the whole response, not only its data, when it is non-null.
            getNotice(NoticePresenter::class.java,{
                it.setBaseDataList(NoticeListBean::class.java)
                it?.run {
                    mView.postGetSystemPushTwoSuccess(this)
                }
                         },{
                mView.setError(it?.message, "postGetSystemPushTwo")
            })
        }


    }

    override fun postGetSystemPushOneTwo(body: TtRequestBody, token: String) {
        globalScopeAsync {
            // Arguments are the endpoint, an unset slot, the request bean flattened to a map by
            // setBeanToMap, another unset slot, then the success and error callbacks.
            mvpPost<NoticeDetailBean>(NoticePresenter::class.java,
                "https://api.example:8092/api/TaoTaoNotice/PostGetSystemPushOneTwo", null, body.setBeanToMap(), null, {
                it.setBaseData(NoticeDetailBean::class.java)
                // Only a non-null data payload reaches the view; when data is null neither the
                // success method nor setError is called.
                it?.data?.run {
                    mView.postGetSystemPushOneTwoSuccess(this)
                }
            },{
                mView.setError(it?.message, "postGetSystemPushOneTwo")
            })
        }


    }

    override fun contactsNumber(token: String) {
        globalScopeAsync {
            // Sends no parameter map, so the result depends only on the endpoint.
            mvpPost<CommunicationNumBean>(NoticePresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/ContactsNumber", null, null, null, {
                it.setBaseData(CommunicationNumBean::class.java)
                it?.data?.run {
                    mView.contactsNumberSuccess(this)
                }
            },{
                mView.setError(it?.message, "contactsNumber")
            })
        }


    }

    override fun getFansList(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<List<CommunicationBean>>(NoticePresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/FansList", null, body.setBeanToMap(), null, {
                // setBaseDataList is used for list payloads and setBaseData for single objects,
                // matching the generic type given to mvpPost.
                it.setBaseDataList(CommunicationBean::class.java)
                it?.data?.run {
                    mView.getFansListSuccess(this)
                }

            },{
                mView.setError(it?.message, "getFansList")
            })
        }

    }

    /**
     * Fans, friends and follow lists share the CommunicationBean list type and differ only in
     * endpoint and view callback.
     */
    override fun getFriendsList(body: TtRequestBody, token: String) {

        globalScopeAsync {
            mvpPost<List<CommunicationBean>>(NoticePresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/FriendsList", null, body.setBeanToMap(), null, {
                it.setBaseDataList(CommunicationBean::class.java)
                it?.data?.run {
                    mView.getFriendsListSuccess(this)
                }

            },{
                mView.setError(it?.message, "getFriendsList")
            })
        }
    }



    override fun getFollowList(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<List<CommunicationBean>>(NoticePresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/FollowList", null, body.setBeanToMap(), null, {
                it.setBaseDataList(CommunicationBean::class.java)
                it?.data?.run {
                    mView.getFollowListSuccess(this)
                }
            },{
                mView.setError(it?.message, "getFollowList")
            })
        }

    }

    override fun postUserLogOut() {
        globalScopeAsync {
            mvpPost<String>(NoticePresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/PostUserLogOut", null, null, null, {
                // The payload type is String, and the whole response is forwarded rather than its
                // data.
                it.setBaseData(String::class.java)
                it?.run {
                    mView.postUserLogOutSuccess(this)
                }
            },{
                mView.setError(it?.message, "postUserLogOut")
            })
        }

    }


    override fun unSubscribe() {
        // After this the disposable cannot take new subscriptions.
        compositeDisposable.dispose()
        // Cancels pending OkGo requests tagged with this class, the same class object every call
        // here passes as its first argument.
        OkGo.getInstance().cancelTag(NoticePresenter::class.java)
    }


    override fun getUserData(Token: String) {

        // Called directly, not inside globalScopeAsync; the callback gets a response whose body()
        // holds the parsed result, and the view sees data only when both body and data are
        // non-null.
        getUserInfo(NoticePresenter::class.java,{
            it?.run {
                body()?.data?.run {
                    mView.getUserDataSuccess(this)
                }
            }

        },{
            // The error text comes from the failed response's body, not from an exception message.
            mView.setError(it?.body()?.message, "getUserData")
        })

    }

    override fun requestUserInformation(body: TtRequestBody, token: String) {


        globalScopeAsync {
            mvpPost<OtherUserBean>(NoticePresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/OthersInformation", null, body.setBeanToMap(), null, { baseRes ->
                baseRes.setBaseData(OtherUserBean::class.java)
                // An other-user profile reaches the view only when data is present.
                baseRes?.data?.run {
                    mView.requestUserInformationSuccess(this)
                }
            },{
                mView.setError(it?.message, "requestUserInformation")
            })
        }

    }

    override fun followUser(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(NoticePresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/Follow", null, body.setBeanToMap(), null, { baseRes ->
                baseRes.setBaseData(DataBean::class.java)
                // The whole DataBean response is forwarded, so the view reads any status fields
                // itself.
                baseRes?.run {
                    mView.followUserSuccess(this)
                }
            },{
                mView.setError(it?.message, "followUser")
            })
        }
    }

    override fun followRemind(token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(NoticePresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/FollowRemind", null, null, null, { baseRes ->
                baseRes.setBaseData(DataBean::class.java)
                baseRes?.run {
                    // Like followUser, the whole response is forwarded rather than its data field.
                    mView.followRemindSuccess(this)
                }
            },{
                mView.setError(it?.message, "followRemind")
            })
        }
    }

    override fun aliPayCreate(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<AliPayBean>(NoticePresenter::class.java,
                "https://api.example:8092/api/VipPay/AliPayCreateOrderNew", null, body.setBeanToMap(), null, {
                it.setBaseData(AliPayBean::class.java)
                // Only a non-null AliPayBean payload reaches aliPayCreateSuccess.
                it?.data?.run {
                    mView.aliPayCreateSuccess(this)
                }
            },{
                // This label is the string the view receives to identify which request failed.
                mView.setError(it?.message, "weiXinPayCreateOrder")
            })
        }
    }

    override fun getDynamicData(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<List<DynamicBean>>(NoticePresenter::class.java,
                "https://api.example:8092/api/Postcontent/DynamicSquare", null, body.setBeanToMap(), null, { baseRes ->
                baseRes.setBaseDataList(DynamicBean::class.java)
                // The DynamicBean list, once re-parsed, goes to setDynamicListSuccess; an empty
                // list is still forwarded because only null is filtered.
                baseRes?.data?.run {
                    mView.setDynamicListSuccess(this)
                }
            },{
                mView.setError(it?.message, "getDynamicData")
            })
        }


    }


}
