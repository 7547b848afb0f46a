/*
 * Presenter for the invitation screens that turns each view request into an asynchronous network
 * call and reports the outcome to mView. Every call is launched through globalScopeAsync. Some
 * methods build the POST inline with mvpPost: the body becomes a map, success goes to a typed view
 * callback, and failure goes to setError with a tag. Others hand the body to request objects or
 * helper functions. No method shown here uses its token argument.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

/**
 * @desc   :邀约问题
 */
class InvitePresenter(androidView: InviteContract.View) : InviteContract.Presenter {

    /**
     * The view that every callback reports to; it is an internal var, so code in the same module
     * can replace it.
     */
    internal var mView = androidView

    private var page: Int = 0//分页页数

    /**
     * Nullable scheduler provider, filled once in init from the SchedulerProvider singleton.
     */
    private var scheduler: BaseSchedulerProvider? = null

    /**
     * Built lazily, so the container is created only when something first touches it, for example
     * unSubscribe.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun subscribe() {

    }

    override fun unSubscribe() {
        // Once disposed, a CompositeDisposable disposes anything added to it later, so the
        // presenter should not be reused after the view unsubscribes.
        compositeDisposable.dispose()
    }

    init {
        scheduler = SchedulerProvider.getInstance()
    }

    override fun privateLetter(body: TtRequestBody, token: String) {
        //私信
        globalScopeAsync { privateLetter(this, body) }
    }

    override fun requestBalance() {
        // requestBalance(this) passes one argument while this override takes none, so it calls a
        // different function and does not recurse.
        globalScopeAsync { requestBalance(this) }
    }

    //取消电影邀约
    override fun movieInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync {
            // Posts the body to the movie-delete endpoint after setBeanToMap flattens it into a
            // map.
            mvpPost<DataBean>(
                    InvitePresenter::class.java, "https://invite.example:8092/api/TaoTaoInvitation/DeleteMovieInvitation", null,
                    setBeanToMap(body), null,
                    {
                        // The response goes through setBaseData with DataBean as the target class
                        // before the view sees it.
                        it.setBaseData(DataBean::class.java)
                        // A null response skips the success callback and does not call setError
                        // either, so the view gets no reply at all.
                        if (it != null) {
                            mView.movieInviteDeleteSuccess(it)
                        }
                    },
                    {
                        // The tag "movieInviteDeleteDetail" tells the view which request failed; a
                        // null exception gives a null message.
                        mView.setError(it?.message, "movieInviteDeleteDetail")
                    }
            )
        }
    }

    //电影广告详情
    override fun movieInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync {
            mvpPost<DetailBean>(
                    InvitePresenter::class.java, "https://invite.example:8092/api/TaoTaoInvitation/MovieDetails", null,
                    setBeanToMap(body), null,
                    {
                        it.setBaseData(DetailBean::class.java)
                        if (it != null) {
                            mView.movieInviteSuccess(it)
                        }
                    },
                    {
                        // The tag here is "movieInvitation", not the method name, so a view that
                        // matches on tags must check for this string.
                        mView.setError(it?.message, "movieInvitation")
                    }
            )
        }
    }

    override fun motionInviteDeleteDetail(body: RequestBody, token: String) {
        // A new request object is built for each call and sent at once; it receives this and the
        // body but not the token.
        globalScopeAsync { MotionInviteDeleteRequest(this, body).send() }
    }

    override fun motionInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync { MotionInviteDetailRequest(this, body).send() }
    }

    override fun singInviteDeleteDetail(body: RequestBody, token: String) {
        // The one-argument call cannot match this two-argument override, so it resolves to another
        // singInviteDeleteDetail function and does not recurse; the same holds for the other
        // one-argument calls below.
        globalScopeAsync { singInviteDeleteDetail(body) }
    }

    override fun singInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync { singInviteDetail(body) }
    }

    override fun requestUserInformation(body: TtRequestBody, token: String) {
        globalScopeAsync { requestUserInformation(body) }
    }

    override fun aliPayQueryOrderTao(body: TtRequestBody) {
        globalScopeAsync{
            // Only the data payload reaches the view, and the method takes no token.
            mvpPost<DataBean>(InvitePresenter::class.java,
                    "https://invite-api.example:8092/api/VipPay/AliPayQueryOrder", null,
                    setBeanToMap(body), null,
                    { it.setBaseData(DataBean::class.java)
                        // If the response or its data field is null, neither the success callback
                        // nor setError runs.
                        it?.data?.let { mView.aliPayQueryOrderTaoSuccess(it) } },
                    {mView.setError(it?.message,"aliPayQueryOrderTao")})
        }
    }

    override fun freeFrequency() {
        // No body is involved; the request is built only from this.
        globalScopeAsync { InviteFreeFrequencyRequest(this).send() }
    }

    override fun barInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DataBean>(InvitePresenter::class.java,
                    "https://invite-api.example:8092/api/TaoTaoInvitation/DeleteBarInvitation", null,
                    setBeanToMap(body), null,
                    { it.setBaseData(DataBean::class.java)
                        // it?.let gives the same null guard as the if checks in the movie methods.
                        it?.let { mView.barInviteDeleteSuccess(it) } }, {
                mView.setError(it?.message,"barInviteDeleteDetail")
            })
        }
    }

    override fun barInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync { barInviteDetail(body) }
    }

    override fun businessInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync { businessInviteDeleteDetail(body) }
    }

    override fun businessInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync { businessInviteDetail(body) }
    }

    override fun cameraInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync { cameraInviteDeleteDetail(body) }
    }

    override fun cameraInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync { cameraInviteDetail(body) }
    }

    override fun foodInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync { FoodInviteDeleteDetailRequest(this, body).send() }
    }

    override fun foodInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync { FoodInviteDetailRequest(this, body).send() }
    }

    override fun friendInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync { FriendInviteDeleteDetailRequest(this, body).send() }
    }

    override fun friendInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync { FriendInviteDetailRequest(this, body).send() }
    }

    override fun gameInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync { GameInviteDeleteDetailRequest(this, body).send() }
    }

    override fun gameInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync { GameInviteDetailRequest(this, body).send() }
    }

    override fun marriedInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync { MarriedInviteDeleteRequest(this, body).send() }
    }

    override fun marriedInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync { MarriedInviteDetailRequest(this, body).send() }
    }

    //取消组局
    override fun otherInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(
                    InvitePresenter::class.java, "https://invite.example:8092/api/TaoTaoInvitation/DeleteOtherInvitation", null,
                    setBeanToMap(body), null,
                    {
                        it.setBaseData(DataBean::class.java)
                        if (it != null) {
                            // Follows the movie-delete pattern: setBaseData to DataBean, a null
                            // check, then the matching view callback.
                            mView.otherInviteDeleteSuccess(it)
                        }
                    },
                    {
                        mView.setError(it?.message, "otherInviteDeleteDetail")
                    }
            )
        }
    }

    //组局广告详情
    override fun otherInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync {
            mvpPost<DetailBean>(
                    InvitePresenter::class.java, "https://invite.example:8092/api/TaoTaoInvitation/OtherDetails", null,
                    setBeanToMap(body), null,
                    {
                        it.setBaseData(DetailBean::class.java)
                        if (it != null) {
                            mView.otherInviteSuccess(it)
                        }
                    },
                    {
                        // As with the movie detail, the error tag "otherInvitation" differs from
                        // the method name.
                        mView.setError(it?.message, "otherInvitation")
                    }
            )
        }
    }

    override fun postRestApiQueryList(body: RequestBody, token: String) {
        // The second argument is a RequestBody, not the String token, so this call goes to a
        // different postRestApiQueryList and does not re-enter this override.
        globalScopeAsync { postRestApiQueryList(this, body) }
    }

    override fun postSeachDict(body: TtRequestBody, token: String) {
        globalScopeAsync { postSeachDict(this, body) }
    }

    override fun travelInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync { travelInviteDeleteDetail(body) }
    }

    override fun travelInviteDetail(body: RequestBody, token: String) {
        // Like the other one-argument calls, this resolves to a separate travelInviteDetail
        // function, and the token is not passed on.
        globalScopeAsync { travelInviteDetail(body) }
    }
}
