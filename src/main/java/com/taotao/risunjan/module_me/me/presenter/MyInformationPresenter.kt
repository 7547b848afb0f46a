/*
 * Backs a profile-editing screen: each contract method starts a network call and hands the result
 * to the view. Most calls run inside globalScopeAsync and go through mvpPost, tagged with this
 * presenter's class so that unSubscribe can cancel all of them at once through OkGo. On success,
 * the response is first passed to setBaseData or setBaseDataList, and any non-null data is then
 * forwarded to the matching view method. On failure, the response message goes to mView.setError
 * together with a label naming the call. Several methods instead hand their arguments to
 * same-named helpers or request objects.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_me.me.model.bean.InformationRewardBean
import com.taotao.risunjan.module_me.setting.model.FeedBackBean
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.UpdatePersonalInformationBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.getUserInfo
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * The view is held for the presenter's lifetime, and every callback reports back to it.
 */
class MyInformationPresenter(internal var mView: MyInformationContract.View) : MyInformationContract.Presenter {
    /**
     * Because the disposable is created lazily, the first access may be the dispose call in
     * unSubscribe.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    private var scheduler = SchedulerProvider.getInstance()

    override fun informationRewardsStatus(Token: String) {
        globalScopeAsync {
            // The first argument is the cancellation tag and the second is the endpoint. The
            // request body, where one is sent, is passed as a map built by setBeanToMap.
            mvpPost(
                    MyInformationPresenter::class.java,//用于取消当前请求
                    Global.GetInformationRewards,
                    null,
                    null,
                    null,
                    { response: BaseResponse<ProgressBean>? ->
                        setBaseData(response, ProgressBean::class.java)
                        // If the response or its data is null, the view gets neither a success
                        // call nor an error call, so nothing is shown for that request.
                        response?.data?.let {
                            mView.informationRewardsStatusSuccess(it)
                        }
                    },
                    { response: BaseResponse<ProgressBean>? ->
                        mView.setError(response?.message, "informationRewardsStatus")
                    }
            )
        }
    }

    /**
     * The body bean is flattened to a map before posting. The returned list goes through
     * setBaseDataList before it reaches requestHeightSuccess.
     */
    override fun requestHeight(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(
                    MyInformationPresenter::class.java,//用于取消当前请求
                    Global.RequestHeightList,
                    null,
                    setBeanToMap(body),
                    null,
                    { response: BaseResponse<MutableList<DataBaseBean>>? ->
                        setBaseDataList(response, DataBaseBean::class.java)
                        response?.data?.let { mView.requestHeightSuccess(it) }
                    },
                    { response: BaseResponse<MutableList<DataBaseBean>>? ->
                        mView.setError(response?.message, "requestHeight")
                    })
        }
    }

    /**
     * This follows the same flow as requestHeight; only the endpoint and the view callback are
     * different.
     */
    override fun requestWeight(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(
                    MyInformationPresenter::class.java,//用于取消当前请求
                    Global.RequestWeightList,
                    null,
                    setBeanToMap(body),
                    null,
                    { response: BaseResponse<MutableList<DataBaseBean>>? ->
                        setBaseDataList(response, DataBaseBean::class.java)
                        response?.data?.let { mView.requestWeightSuccess(it) }
                    },
                    { response: BaseResponse<MutableList<DataBaseBean>>? ->
                        mView.setError(response?.message, "requestWeight")
                    })
        }
    }

    /**
     * The response is a list of UploadPictureBean, and it is delivered unchanged to
     * defaultDynamicSuccess once setBaseDataList has run.
     */
    override fun defaultDynamic(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(
                    MyInformationPresenter::class.java,//用于取消当前请求
                    "https://api.example:8092/api/TaoTaoUser/DefaultDynamic",
                    null,
                    setBeanToMap(body),
                    null,
                    { response: BaseResponse<List<UploadPictureBean>>? ->
                        setBaseDataList(response, UploadPictureBean::class.java)
                        response?.data?.let { mView.defaultDynamicSuccess(it) }
                    },
                    { response: BaseResponse<List<UploadPictureBean>>? ->
                        mView.setError(response?.message, "defaultDynamic")
                    })
        }
    }

    /**
     * The flow matches the other list requests, but the element type here is DefaultInviteBean.
     */
    override fun defaultInvitation(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(
                    MyInformationPresenter::class.java,//用于取消当前请求
                    "https://api.example:8092/api/TaoTaoUser/DefaultInvitation",
                    null,
                    setBeanToMap(body),
                    null,
                    { response: BaseResponse<List<DefaultInviteBean>>? ->
                        setBaseDataList(response, DefaultInviteBean::class.java)
                        response?.data?.let { mView.defaultInvitationSuccess(it) }
                    },
                    { response: BaseResponse<List<DefaultInviteBean>>? ->
                        mView.setError(response?.message, "defaultInvitation")
                    })
        }
    }

    /**
     * This takes a RequestBody rather than a TtRequestBody, and both are passed through
     * setBeanToMap in the same way.
     */
    override fun defaultAlbum(body: RequestBody, token: String) {
        globalScopeAsync {
            mvpPost(
                    MyInformationPresenter::class.java,//用于取消当前请求
                    "https://api.example:8092/api/TaoTaoUser/DefaultAlbum",
                    null,
                    setBeanToMap(body),
                    null,
                    { response: BaseResponse<List<UploadPictureBean>>? ->
                        setBaseDataList(response, UploadPictureBean::class.java)
                        response?.data?.let { mView.defaultAlbumSuccess(it) }
                    },
                    { response: BaseResponse<List<UploadPictureBean>>? ->
                        mView.setError(response?.message, "defaultAlbum")
                    })
        }
    }

    override fun userFeedBack(body: FeedBackBean, token: String) {
        // The inner call takes one argument, so it resolves to a different userFeedBack and not to
        // this two-parameter override.
        globalScopeAsync { userFeedBack(body) }
    }

    override fun getConstellation(birthday: String, token: String) {
        // The birthday is wrapped in a request object whose request() performs the call inside the
        // async block.
        globalScopeAsync { GetConstellationRequest(this, birthday).request() }
    }

    override fun requestIncome(body: TtRequestBody, token: String) {
        // Like userFeedBack, this delegates to a one-argument requestIncome inside the async
        // block.
        globalScopeAsync { requestIncome(body) }
    }

    override fun requestFeeling(body: TtRequestBody, token: String) {
        globalScopeAsync { RequestFeelingRequest(this, body).request() }
    }

    override fun requestLikeType(body: TtRequestBody, token: String) {
        globalScopeAsync { requestLikeType(body) }
    }

    override fun requestHoroscope(body: TtRequestBody, token: String) {
        globalScopeAsync { requestHoroscope(body) }
    }

    override fun informationRewards(Token: String, progress: InformationRewardBean) {
        // The progress bean is handed to InformationRewardsRequest, and its request() runs
        // asynchronously.
        globalScopeAsync { InformationRewardsRequest(this, progress).request() }
    }

    override fun uploadHeadPortrait(avatarId: String) {
    }

    override fun uploadImageView(file: File) {
        // Here globalScopeAsync receives the value of uploadImageViewCoroutine(file) and not a
        // lambda. That value is therefore computed on this line, before globalScopeAsync is
        // entered.
        globalScopeAsync(uploadImageViewCoroutine(file))
    }

    override fun informationSave(body: UpdatePersonalInformationBean, token: String) {
        // The updated profile bean is sent through InformationSaveRequest inside the async block.
        globalScopeAsync { InformationSaveRequest(this, body).request() }
    }

    /**
     * This call is not wrapped in globalScopeAsync. Its callbacks read data and message from
     * response.body(), unlike the mvpPost callbacks.
     */
    override fun getInformaition(Token: String) {
        getUserInfo(
                MyInformationPresenter::class.java,//用于取消当前请求
                { response ->
                            response?.body()?.data?.let {
                                // If the body or its data is null, getInformaitionSuccess is
                                // skipped without any error report.
                                mView.getInformaitionSuccess(it)
                            }
                                },
                { response -> mView.setError(response?.body()?.message, "getUserData") })
    }

    override fun subscribe() {
    }

    override fun unSubscribe() {
        // This disposes the composite first and then cancels every in-flight OkGo request tagged
        // with this class, so their callbacks do not reach the view afterwards.
        compositeDisposable.dispose()
        //取消当前页面所有请求
        OkGo.getInstance().cancelTag(MyInformationPresenter::class.java)
    }
}
