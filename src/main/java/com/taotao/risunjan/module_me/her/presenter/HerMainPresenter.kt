/*
 * Presenter for another user's profile screen: it sends the screen's network requests and routes
 * each result back to the view. Requests go out in two ways. Some go through RxJava calls from
 * TTHelper, and their subscriptions are collected in a shared CompositeDisposable. Others are
 * mvpPost calls launched inside globalScopeAsync, each passed HerMainPresenter::class.java as its
 * first argument. On success each request calls the matching view callback, and on failure it
 * calls setError with a string naming the request. unSubscribe should be called when the view goes
 * away so pending work stops reporting to it.
 */
package com.taotao.risunjan.module_me.her.presenter

import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.library.network.TTHelper
import com.taotao.risunjan.library.requestbody.RequestBody
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.MParameter
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

/**
 * Implements the contract's presenter side, with mView as the only receiver of results.
 */
class HerMainPresenter(mView: HerMainContact.View) : HerMainContact.Persenter {

    /**
     * Every callback lambda below reads this field when it fires, not when the request starts, so
     * reassigning it redirects any request still in flight.
     */
    var mView: HerMainContact.View = mView


    /**
     * applySchedulers is applied only to the TTHelper chains; the mvpPost requests do not use this
     * provider.
     */
    private var scheduler: BaseSchedulerProvider? = SchedulerProvider.getInstance()
    /**
     * Created on first use, so unSubscribe before any request creates it only to dispose it. Once
     * disposed, RxJava disposes any later added subscription at once, so Rx requests made after
     * unSubscribe never deliver.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun subscribe() {

    }

    override fun unSubscribe() {
        // Stops the Rx chains first, then cancels OkGo requests tagged with the class object.
        // Because that tag is the class rather than this instance, it also cancels requests
        // carrying it that another HerMainPresenter instance started.
        compositeDisposable.dispose()
        OkGo.getInstance().cancelTag(HerMainPresenter::class.java)
    }

    /**
     * 语音/视频通话时候计费
     */
    override fun talkTime(body: TtRequestBody, token: String) {
        // Rx pattern shared by several methods: run on the provider's schedulers, pass the emitted
        // item straight to the view, and report the throwable's message with the tag "talkTime".
        val subscription = TTHelper.instance().talkTime(body,token)
            .compose(scheduler?.applySchedulers())
            .subscribe({ mView.talkTimeSuccess(it) }, { mView.setError(it.message, "talkTime") }
            )

        compositeDisposable.add(subscription)
    }

    /**
     * 解锁私密视频
     */
    override fun unlockVideo(body: TtRequestBody, token: String) {
        // Same Rx pattern; errors are tagged "UnlockVideo", with a capital U unlike the other
        // tags.
        val subscription = TTHelper.instance().unlockVideo(body,token)
                .compose(scheduler?.applySchedulers())
                .subscribe({ mView.unlockVideoSuccess(it) }, { mView.setError(it.message, "UnlockVideo") }
                )

        compositeDisposable.add(subscription)

    }

    /**
     * 私聊
     */
    override fun privateLetter(body: TtRequestBody, token: String) {
        // Same Rx pattern; the subscription is kept so unSubscribe can dispose it.
        val subscription = TTHelper.instance().privateLetter(body,token)
                .compose(scheduler?.applySchedulers())
                .subscribe({ mView.privateLetterSuccess(it) }, { mView.setError(it.message, "privateLetter") }
                )

        compositeDisposable.add(subscription)


    }

    /**
     * 计费频率
     */
    override fun freeFrequency() {
        // Takes no body or token; the request is built entirely by TTHelper.
        val subscription = TTHelper.instance().freeFrequency()
            .compose(scheduler?.applySchedulers())
            .subscribe({ mView.freeFrequencySuccess(it) }, { mView.setError(it.message, "freeFrequency") }
            )

        compositeDisposable.add(subscription)

    }

    /**
     * 解锁微信
     */
    override fun weChatInformation(body: TtRequestBody, token: String) {
        // Same Rx pattern, tagged "weChatInformation" on error.
        val subscription = TTHelper.instance().weChatInformation(body,token)
            .compose(scheduler?.applySchedulers())
            .subscribe({ mView.weChatInformationSuccess(it) }, { mView.setError(it.message, "weChatInformation") }
            )

        compositeDisposable.add(subscription)

    }

    /**
     * 靓照私聊
     */
    override fun sexuality(body: TtRequestBody, token: String) {
        // Same Rx pattern, tagged "sexuality" on error.
        val subscription = TTHelper.instance().sexuality(body,token)
            .compose(scheduler?.applySchedulers())
            .subscribe({ mView.sexualitySuccess(it) }, { mView.setError(it.message, "sexuality") }
            )

        compositeDisposable.add(subscription)
    }

    /**
     * 获取默认动态
     */
    override fun defaultDynamic(body: TtRequestBody, token: String) {
        // The body object is turned into a parameter map by setBeanToMap and posted; the request
        // is tied to the class tag used in unSubscribe.
        globalScopeAsync {
            mvpPost<List<UploadPictureBean>>(HerMainPresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/DefaultDynamic", null,
                setBeanToMap(body), null, {
                    // setBaseDataList runs before data is read. The view is notified only when the
                    // response and its data are non-null, so a null response or null data produces
                    // neither a success nor an error callback.
                    setBaseDataList(it, UploadPictureBean::class.java)
                    it?.data?.let { data -> mView.defaultDynamicSuccess(data) }
                },
                {
                    mView.setError(it?.message, "defaultDynamic")
                })
        }

    }

    /**
     * 获取默认相册
     */
    override fun defaultAlbum(body: RequestBody, token: String) {
        // Unlike the other methods, the body here is the library requestbody RequestBody type; it
        // is mapped the same way.
        globalScopeAsync {
            mvpPost<List<UploadPictureBean>>(HerMainPresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/DefaultAlbum", null,
                setBeanToMap(body), null, {
                    // A null data list silently ends the request with no view callback.
                    setBaseDataList(it, UploadPictureBean::class.java)
                    it?.data?.let { data -> mView.defaultAlbumSuccess(data) }
                },
                {
                  mView.setError(it?.message, "defaultAlbum")
                })
        }
    }

    /**
     * 请求他人信息
     */
    override fun requestUserInformation(body: TtRequestBody, token: String) {
        globalScopeAsync {
            // Expects a single OtherUserBean rather than a list, so setBaseData is used instead of
            // setBaseDataList.
            mvpPost<OtherUserBean>(HerMainPresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/OthersInformation", null,
                setBeanToMap(body), null, {
                    setBaseData(it, OtherUserBean::class.java)
                    it?.data?.let { data -> mView.requestUserInformationSuccess(data) }
                },
                {
                    mView.setError(it?.message, "requestUserInformation")
                })
        }

    }

    /**
     * 拉黑用户
     */
    override fun obtainSetBlackAppUser(body: MParameter) {
        // Takes an MParameter body and no token; the response is typed as String.
        globalScopeAsync {
            mvpPost<String>(HerMainPresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/PostSetBlackAppUser", null,
                setBeanToMap(body), null, {
                    setBaseData(it, String::class.java)
                    // Passes the whole response rather than its data, so the view is called
                    // whenever the response is non-null, even if data is null.
                    it?.let { data -> mView.requestSetBlackAppUserSuccess(data) }
                },
                {
                    mView.setError(it?.message, "obtainSetBlackAppUser")
                })
        }

    }

    /**
     * 数据提醒
     */
    override fun dataRemind(body: TtRequestBody, token: String) {
        // Same Rx pattern, tagged "dataRemind" on error.
        val subscription = TTHelper.instance().dataRemind(body,token)
                .compose(scheduler?.applySchedulers())
                .subscribe({ mView.dataRemindSuccess(it) }, { mView.setError(it.message, "dataRemind") }
                )


        compositeDisposable.add(subscription)
    }

    /**
     * 默认邀请
     */
    override fun defaultInvitation(body: TtRequestBody, token: String) {
        // Posts the mapped body and expects a list of DefaultInviteBean.
        globalScopeAsync {
            mvpPost<List<DefaultInviteBean>>(HerMainPresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/DefaultInvitation", null,
                setBeanToMap(body), null, {
                    // With null data the view gets no callback.
                    setBaseDataList(it, DefaultInviteBean::class.java)
                    it?.data?.let { data -> mView.defaultInvitationSuccess(data) }
                },
                {
                    mView.setError(it?.message, "defaultInvitation")
                })
        }
    }

    /**
     * 查询用户余额
     */
    override fun requestBalance() {
        // Posts with a null parameter map, so the request carries no body fields.
        globalScopeAsync {
            mvpPost<TaoTaoBean>(HerMainPresenter::class.java,
                "https://api.example:8092/api/TaoTaoWallet/PostUserBalance", null,
                null, null, {
                    setBaseData(it, TaoTaoBean::class.java)
                    it?.data?.let { data -> mView.requestBalanceSuccess(data) }
                },
                {
                    // The error tag here is "requestLikeType", and the view receives that string
                    // when this request fails.
                    mView.setError(it?.message, "requestLikeType")
                })
        }

    }

    /**
     * 关注接口
     */
    override fun followUser(body: TtRequestBody, token: String) {
        // Like the block-user call, this one hands the whole response object to the view rather
        // than its data field.
        globalScopeAsync {
            mvpPost<DataBean>(HerMainPresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/Follow", null,
                setBeanToMap(body), null, {
                    setBaseData(it, DataBean::class.java)
                    it?.let { data -> mView.followUserSuccess(data) }
                },
                {
                    mView.setError(it?.message, "followUser")
                })
        }
    }

    /**
     * Posts the mapped body to the payment order query endpoint and reports only non-null data to
     * the view.
     */
    override fun aliPayQueryOrderTao(body: TtRequestBody) {

        globalScopeAsync {
            mvpPost<DataBean>(HerMainPresenter::class.java,
                "https://api.example:8092/api/VipPay/AliPayQueryOrder", null,
                setBeanToMap(body), null, {
                    setBaseData(it, DataBean::class.java)
                    // A response with null data ends with no view callback at all.
                    it?.data?.let { data -> mView.aliPayQueryOrderTaoSuccess(data) }
                },
                {
                    mView.setError(it?.message, "aliPayQueryOrderTao")
                })
        }

    }
}
