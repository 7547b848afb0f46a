/*
 * Presenter that turns view requests into background network calls and sends the results back to
 * the view. Each contract method starts its work through globalScopeAsync. Some methods build an
 * mvpPost inline: the request body is turned into a map, the success callback passes the response
 * through setBaseData and then to a View success method, and the failure callback passes the error
 * message with a tag naming the operation to mView.setError. The rest hand the work to helper
 * functions or helper objects.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpGet
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

class ActivityPresenter(androidView: ActivityContract.View) :
    ActivityContract.Presenter {
    internal var mView  : ActivityContract.View = androidView
    /**
     * The !! makes construction throw if SchedulerProvider.getInstance() returns null.
     */
    private var scheduler  : BaseSchedulerProvider = SchedulerProvider.getInstance()!!

    // 懒加载
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    override fun subscribe() {}
    /**
     * Disposing a CompositeDisposable is final: anything added to it afterwards is disposed right
     * away. Call this only when the view is done with the presenter.
     */
    public override fun unSubscribe() {
        compositeDisposable.dispose()
    }

    override fun aliPayQueryOrderTao(body: TtRequestBody) {
        globalScopeAsync {
            // The body is sent as a map from setBeanToMap. The success callback forwards only the
            // inner data field, so if the response or its data is null the view gets no success
            // call.
            mvpPost<DataBean>(ActivityPresenter::class.java,"https://api.example:8092/api/VipPay/AliPayQueryOrder",null,setBeanToMap(body),null,{
                setBaseData(it, DataBean::class.java)
                it?.data?.let {
                    mView.aliPayQueryOrderTaoSuccess(it)
                }
            }, {
                // The tag string lets one setError handler on the view tell which request failed.
                mView.setError(it?.message,"aliPayQueryOrderTao")
            })
        }

    }

    override fun requestUserInformation(body: TtRequestBody, token: String) {
        // The call goes to a two-argument requestUserInformation that takes the lambda's this and
        // the body. It does not recurse into this method, which takes three arguments.
        globalScopeAsync { requestUserInformation(this, body) }
    }

    override fun freeFrequency() {
        globalScopeAsync { freeFrequencyRequest() }
    }

    override fun invitationList(body: TtRequestBody, token: String) {
        // A helper object is built from this and the body, then invoked at once through its invoke
        // operator.
        globalScopeAsync { ActivityPresenterInvitationList(this, body)() }
    }

    override fun getTopData(body: TtRequestBody, token: String) {
        globalScopeAsync { ActivityPresenterGetTopData(this, body)() }
    }

    override fun myInvitationList(body: TtRequestBody, token: String) {
        globalScopeAsync { myInvitationList(this, body) }
    }

    override fun postSeachDict(body: TtRequestBody, token: String) {
        globalScopeAsync { postSeachDict(this, body) }
    }

    override fun foodInvitation(body: InviteBean, token: String) {
        globalScopeAsync { foodInvitationRequest(body) }
    }

    override fun movieInvitation(body: InviteBean, token: String) {
        globalScopeAsync { ActivityPresenterMovieInvitation(this, body)() }
    }

    override fun singInvitation(body: InviteBean, token: String) {
        globalScopeAsync { singInvitation(this, body) }
    }

    override fun travelInvitation(body: InviteBean, token: String) {
        // A TravelInvitationLambda object is passed as the block, instead of a lambda literal.
        globalScopeAsync(TravelInvitationLambda(this, body))
    }

    override fun gameInvitation(body: InviteBean, token: String) {
        globalScopeAsync { gameInvitationRequest(body) }
    }

    override fun motionInvitation(body: InviteBean, token: String) {
        globalScopeAsync { ActivityPresenterMotionInvitation(this, body)() }
    }

    override fun barInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(ActivityPresenter::class.java,"https://api.example:8092/api/TaoTaoInvitation/BarInvitation",null,setBeanToMap(body),null,{
                setBaseData(it, DataBean::class.java)
                // Unlike aliPayQueryOrderTao, this passes the whole DataBean to the view, not just
                // its data field.
                it?.let {
                    mView.barInvitationSuccess(it)
                }
            }, {
                mView.setError(it?.message,"barInvitation")
            })
        }

    }

    override fun businessInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            // This follows the same post and callback pattern as barInvitation, with its own
            // endpoint, success method and error tag.
            mvpPost<DataBean>(ActivityPresenter::class.java,"https://api.example:8092/api/TaoTaoInvitation/BusinessInvitation",null,setBeanToMap(body),null,{
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.businessInvitationSuccess(it)
                }
            }, {
                mView.setError(it?.message,"businessInvitation")
            })
        }

    }

    override fun cameraInvitation(body: InviteBean, token: String) {
        globalScopeAsync { cameraInvitationRequest(body) }
    }

    override fun otherInvitation(body: InviteBean, token: String) {
        globalScopeAsync { otherInvitation(this, body) }
    }

    override fun friendInvitation(body: InviteBean, token: String) {
        globalScopeAsync { friendInvitationRequest(body) }
    }

    override fun marriedInvitation(body: InviteBean, token: String) {
        // This uses the same helper object pattern as movieInvitation and motionInvitation.
        globalScopeAsync { ActivityPresenterMarriedInvitation(this, body)() }
    }
}
