/*
 * Presenter for the "me" screen that fetches wallet, profile, invitation and album data and hands
 * the results back to MyContract.View. Requests go out in two ways. Most run inside
 * globalScopeAsync as mvpPost calls whose s and f callbacks call the view. The rest subscribe to
 * RxJava observables from the two Helper singletons, with threads set by SchedulerProvider and the
 * subscriptions collected in compositeDisposable. Every success path forwards only non-null data,
 * every failure path calls mView.setError with a message and a tag string, and unSubscribe tears
 * down both kinds.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.wallet.network.Helper
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.PublishBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.bean.WeChatOrderBean
import com.ycbjie.library.network.getUserInfo
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.MultipartBody
import com.taotao.risunjan.module_me.me.model.helper.Helper as MeHelper

/**
 * Keeps the view for its whole life and calls it from request callbacks, so unSubscribe has to run
 * when the view goes away or late responses still reach it.
 */
class MyPresenter constructor(var mView: MyContract.View) :MyContract.Presenter{
    /**
     * Created lazily, so a presenter that never starts an Rx request allocates none. Once
     * unSubscribe has disposed it, RxJava disposes any disposable added later at once, so Rx
     * requests started after teardown never deliver.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Shared SchedulerProvider whose applySchedulers transformer is composed into each Rx chain
     * here to set the threads that subscription and delivery run on.
     */
    private var scheduler: SchedulerProvider? = SchedulerProvider.getInstance()


    /**
     * Nothing starts on attach; each request begins in its own method.
     */
    override fun subscribe() {

    }

    /**
     * Disposing stops Rx chains from reaching the view. cancelTag targets OkGo requests tagged
     * with this class, the same javaClass value passed to mvpPost and getUserInfo.
     */
    override fun unSubscribe() {
        compositeDisposable.dispose()
        OkGo.getInstance().cancelTag(javaClass)
    }

    /**
     * 查询支付宝订单
     */
    override fun aliPayQueryOrderTao(body: TtRequestBody) {
        // s first applies setBaseData with the expected bean class, then reads data. A response
        // whose data is null produces no view call at all, not even setError.
        globalScopeAsync {
            // The TtRequestBody bean is turned into a map by setBeanToMap before it is sent.
            mvpPost<DataBean>(
                javaClass,
                "https://api.example:8092/api/VipPay/AliPayQueryOrder",
                null, body.setBeanToMap(), null,
                s = {
                    it.setBaseData(DataBean::class.java)
                    it?.data?.let { data -> mView.aliPayQueryOrderTaoSuccess(data) }
                },
                f = {
                    mView.setError(it?.message,"aliPayQueryOrderTao")
                }
            )
        }
    }

    /**
     * 桃子宝微信充值支付
     */
    override fun weiXinPayCreate(body: TtRequestBody, token: String) {
        // The token is passed through to Helper. The error tag weiXinPayCreateOrder differs from
        // the method name, so code that matches setError tags must use that string.
        val disposable: Disposable = Helper.instance().weiXinPayCreate(body,token)
            .compose(scheduler?.applySchedulers())
            .subscribe({ data: WeChatOrderBean? ->
                data?.let { mView.weiXinPayCreateSuccess(data) }
            }) { e: Throwable ->
                mView.setError(e.message, "weiXinPayCreateOrder")
            }
        // Added so unSubscribe can dispose it; if unSubscribe has already run, the add disposes it
        // immediately.
        compositeDisposable.add(disposable)
    }

    /**
     * 查询默认封面例表
     */
    override fun defaultDynamic(body: TtRequestBody, token: String) {
        // Uses setBaseDataList for list payloads instead of setBaseData. An empty list still
        // reaches defaultDynamicSuccess, because only null is filtered out.
        globalScopeAsync {
            mvpPost<List<UploadPictureBean>>(
                javaClass,
                "https://api.example:8092/api/TaoTaoUser/DefaultDynamic",
                null, body.setBeanToMap(), null,
                s = {
                    it.setBaseDataList(UploadPictureBean::class.java)
                    it?.data?.let { data -> mView.defaultDynamicSuccess(data) }
                },
                f = {
                    mView.setError(it?.message,"defaultDynamic")
                }
            )
        }
    }

    /**
     * 获取默认邀请函
     */
    override fun defaultInvitation(body: TtRequestBody, token: String) {
        // Same list flow as defaultDynamic, with DefaultInviteBean elements and the
        // defaultInvitationSuccess callback.
        globalScopeAsync {
            mvpPost<List<DefaultInviteBean>>(
                javaClass,
                "https://api.example:8092/api/TaoTaoUser/DefaultInvitation",
                null, body.setBeanToMap(), null,
                s = {
                    it.setBaseDataList(DefaultInviteBean::class.java)
                    it?.data?.let { data -> mView.defaultInvitationSuccess(data) }
                },
                f = {
                    mView.setError(it?.message,"defaultInvitation")
                }
            )
        }
    }

    /**
     * 获取默认相册
     */
    override fun defaultAlbum(body: RequestBody, token: String) {
        // Takes the library RequestBody rather than TtRequestBody, yet converts it with the same
        // setBeanToMap before posting.
        globalScopeAsync {
            mvpPost<List<UploadPictureBean>>(
                javaClass,
                "https://api.example:8092/api/TaoTaoUser/DefaultAlbum",
                null, body.setBeanToMap(), null,
                s = {
                    it.setBaseDataList(UploadPictureBean::class.java)
                    it?.data?.let { data -> mView.defaultAlbumSuccess(data) }
                },
                f = {
                    mView.setError(it?.message,"defaultAlbum")
                }
            )
        }
    }

    /**
     * 查询桃子宝余额
     */
    override fun postUserBalance() {
        // No body is sent here; the body map is null.
        globalScopeAsync {
            // Parsed as a single TaoTaoBean. The view learns of a failure only through setError
            // with the tag requestLikeType, which several other methods here also use.
            mvpPost<TaoTaoBean>(
                javaClass,
                "https://api.example:8092/api/TaoTaoWallet/PostUserBalance",
                null, null, null,
                s = {
                    it.setBaseData(TaoTaoBean::class.java)
                    it?.data?.let { data -> mView.postUserBalanceSuccess(data) }
                },
                f = {
                    mView.setError(it?.message,"requestLikeType")
                }
            )
        }
    }

    /**
     * 查询用户信息
     */
    override fun getUserData(Token: String) {
        // Delegates to getUserInfo instead of mvpPost, and its callbacks receive a response
        // object, so data and the failure message are both read from body(). A missing body on
        // success means no view call, while on failure setError still runs, with a null message.
        getUserInfo(javaClass,
            successBlock = {
                it?.body()?.data?.let { data -> mView.getUserDataSuccess(data) }
            },
            failBlock = {
                mView.setError(it?.body()?.message,"getUserData")
            }
        )
    }

    /**
     * 查询个人资料进度
     */
    override fun informationRewardsStatus(Token: String) {
        globalScopeAsync {
            // Sends no body map, like postUserBalance, and parses the result as a single
            // ProgressBean.
            mvpPost<ProgressBean>(
                javaClass,
                "https://api.example:8092/api/TaoTaoUser/InformationRewardsStatus",
                null, null, null,
                s = {
                    it.setBaseData(ProgressBean::class.java)
                    it?.data?.let { data -> mView.informationRewardsStatusSuccess(data) }
                },
                f = {
                    mView.setError(it?.message,"requestLikeType")
                }
            )
        }
    }

    /**
     * 获取搜索配置
     */
    override fun requestService(body: TtRequestBody, token: String) {
        globalScopeAsync {
            // Posts to the same dictionary endpoint as requestPrivacyTypeCode. The two differ only
            // in the body they are given and the view callback that receives the list.
            mvpPost<List<DataBaseBean>>(
                javaClass,
                "https://api.example:8092/api/TaoTaoSystem/PostSeachDict",
                null, body.setBeanToMap(), null,
                s = {
                    it.setBaseDataList(DataBaseBean::class.java)
                    it?.data?.let { data -> mView.requestServiceSuccess(data) }
                },
                f = {
                    mView.setError(it?.message,"requestLikeType")
                }
            )
        }
    }

    /**
     * 获取邀请码
     */
    override fun requestInvitationCode() {
        // Reads from MeHelper, the module's own Helper alias, not the wallet Helper. It takes no
        // arguments and delivers the result through requestInvitationCodeSuccess.
        val disposable: Disposable = MeHelper.instance().obtainInvitationCode()
            .compose(scheduler?.applySchedulers())
            .subscribe({ data: PublishBean? ->
                data?.let{ mView.requestInvitationCodeSuccess(data) }
            }) { e: Throwable ->
                mView.setError(e.message, "requestInvitationCode")
            }
        compositeDisposable.add(disposable)
    }

    /**
     * 用户添加相册
     */
    override fun mAddPhotoArray(body: TtRequestBody) {
        // The TtRequestBody goes to addPhotoArray as it is, without the setBeanToMap conversion
        // that the async posts apply.
        val disposable: Disposable = MeHelper.instance().addPhotoArray(body)
            .compose(scheduler?.applySchedulers())
            .subscribe({ data: PublishBean? ->
                data?.let{ mView.mAddPhotoArraySuccess(data) }
            }) { e: Throwable ->
                mView.setError(e.message, "mAddPhotoArray")
            }
        compositeDisposable.add(disposable)
    }

    /**
     * 获取用户隐私字典
     */
    override fun requestPrivacyTypeCode(body: TtRequestBody, token: String) {
        // Same request as requestService except for the body and the requestPrivacyTypeCodeSuccess
        // callback.
        globalScopeAsync {
            mvpPost<List<DataBaseBean>>(
                javaClass,
                "https://api.example:8092/api/TaoTaoSystem/PostSeachDict",
                null, body.setBeanToMap(), null,
                s = {
                    it.setBaseDataList(DataBaseBean::class.java)
                    it?.data?.let { data -> mView.requestPrivacyTypeCodeSuccess(data) }
                },
                f = {
                    mView.setError(it?.message,"requestLikeType")
                }
            )
        }
    }





    /**
     * 更新临时邀请码
     */
    override fun requestReplacement() {
        // Same Rx pattern as requestInvitationCode, going through postRefreshBurn, with success
        // delivered to requestReplacementSuccess.
        val disposable: Disposable = MeHelper.instance().postRefreshBurn()
            .compose(scheduler?.applySchedulers())
            .subscribe({ data: PublishBean? ->
                data?.let{ mView.requestReplacementSuccess(data) }
            }) { e: Throwable ->
                mView.setError(e.message, "requestReplacement")
            }
        compositeDisposable.add(disposable)
    }

    /*
     * 获取邀请二维码
     */
    override fun invitationQRCode() {
        // The QR-code result comes back as a PublishBean passed to invitationQRCodeImage, and a
        // failure is tagged invitationQRCode.
        val disposable: Disposable = MeHelper.instance().obtainInvicode()
            .compose(scheduler?.applySchedulers())
            .subscribe({ data: PublishBean? ->
                data?.let{ mView.invitationQRCodeImage(data) }
            }) { e: Throwable ->
                mView.setError(e.message, "invitationQRCode")
            }
        compositeDisposable.add(disposable)
    }

    override fun postUserRealPerson(body: TtRequestBody) {

    }

    override fun uploadHeadPortrait(avatarId: String) {

    }

    override fun uploadImageView(file: MultipartBody.Part) {

    }
}
