package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpGet
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

/**
 * @desc   :邀约问题
 */
class InvitePresenter(androidView: InviteContract.View) : InviteContract.Presenter {

    /**
     * Internal rather than private so InvitePresenterBarInviteDetailSuccess and
     * InvitePresenterBarInviteDetailError can reach the view.
     */
    internal var mView = androidView

    private var page: Int = 0//分页页数

    private var scheduler: BaseSchedulerProvider? = null

    /**
     * Created lazily on first access. Disposing a CompositeDisposable is final: anything added
     * after unSubscribe is disposed at once, so a presenter cannot be reused after that.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun subscribe() {

    }

    override fun unSubscribe() {
        // If nothing has touched the disposable yet, this first creates it and then disposes it.
        compositeDisposable.dispose()
    }

    init {
        // The scheduler comes from a shared singleton, so every presenter instance holds the same
        // provider.
        scheduler = SchedulerProvider.getInstance()
    }

    override fun privateLetter(body: TtRequestBody, token: String) {
        //私信
        globalScopeAsync {
            // Neither body nor token is used here. The call only switches the view to the chat
            // screen from inside the async scope.
            mView.goToChatWithTao()
        }
    }

    override fun requestBalance() {
        globalScopeAsync { }
    }

    override fun movieInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            // The same shape recurs in every request below. The success block runs with the
            // possibly-null response as receiver. setBaseData is applied first so the payload has
            // the bean type the view expects, and the view is called only when the response is
            // non-null. The trailing lambda is the error handler and passes a possibly-null
            // message with a tag naming the request, so setError can tell the callers apart.
            mvpPost<DataBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/DeleteSillyGirlInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DataBean::class.java)
                        this?.let { mView.movieInviteDeleteSuccess(it) } }){
                        // "movieInviteDelete" is the tag the view matches on, so renaming it
                        // changes how the view routes this error.
                        mView.setError(it?.message,"movieInviteDelete")
                    }
        }
    }

    override fun movieInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DetailBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/SearchSillyGirlInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DetailBean::class.java)
                        this?.let { mView.movieInviteSuccess(it) } }){
                mView.setError(it?.message,"movieInvite")
            }
        }
    }

    override fun motionInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DataBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/DeleteMotionInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DataBean::class.java)
                        this?.let { mView.motionInviteDeleteSuccess(it) } }){
                mView.setError(it?.message,"motionInviteDelete")
            }
        }
    }

    override fun motionInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DetailBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/SearchMotionInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DetailBean::class.java)
                        this?.let { mView.motionInviteSuccess(it) } }){
                mView.setError(it?.message,"motionInvite")
            }
        }
    }

    override fun singInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DataBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/DeleteKTVInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DataBean::class.java)
                        this?.let { mView.singInviteDeleteSuccess(it) } }){
                mView.setError(it?.message,"singInviteDelete")
            }
        }
    }

    override fun singInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DetailBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/SearchKTVInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DetailBean::class.java)
                        this?.let { mView.singInviteSuccess(it) } }){
                mView.setError(it?.message,"singInvite")
            }
        }
    }

    override fun requestUserInformation(body: TtRequestBody, token: String) {
        globalScopeAsync{
            // Unlike the invite calls, this passes only response.data to the view. closeHeader
            // runs on every successful response, even when data is null, so the header is closed
            // before the data check.
            mvpPost<DataBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/UserFriend/LoadUserInfoMation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DataBean::class.java)
                        mView.closeHeader()
                        this?.data?.let { mView.requestUserInformationSuccess(it) } }){
                // On failure closeHeader is not called here, only setError.
                mView.setError(it?.message,"requestUserInformation")
            }
        }
    }

    override fun aliPayQueryOrderTao(body: TtRequestBody) {
        globalScopeAsync{
            // Success and error are passed as named arguments rather than a trailing lambda. Only
            // the data payload reaches the view, and the method takes no token.
            mvpPost<DataBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/VipPay/AliPayQueryOrder",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DataBean::class.java)
                        this?.data?.let { mView.aliPayQueryOrderTaoSuccess(it) } },
                    error = {mView.setError(it?.message,"aliPayQueryOrderTao")})
        }
    }

    override fun freeFrequency() {
        globalScopeAsync { }
    }

    override fun barInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DataBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/DeleteBarInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DataBean::class.java)
                        this?.let { mView.barInviteDeleteSuccess(it) } }){
                mView.setError(it?.message,"barInviteDeleteDetail")
            }
        }
    }

    override fun barInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            // Uses named Function1 classes instead of lambdas. They reach the view through the
            // presenter's internal mView.
            mvpPost<DetailBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/SearchBarInvitation",
                    body = body.setBeanToMap(),
                    success = InvitePresenterBarInviteDetailSuccess(presenter = this@InvitePresenter),
                    error = InvitePresenterBarInviteDetailError(presenter = this@InvitePresenter))
        }
    }

    override fun businessInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync{mvpPost<DataBean>(InvitePresenter::class.java,
                url = "https://invite-api.example:8092/api/TaoTaoInvitation/DeleteWorkInvitation",
                body = body.setBeanToMap(),
                success = { setBaseData(DataBean::class.java)
                    this?.let { mView.businessInviteDeleteSuccess(it) } }){
            mView.setError(it?.message,"businessInviteDelete")
        }
        }

    }

    override fun businessInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DetailBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/SearchWorkInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DetailBean::class.java)
                        this?.let { mView.businessInviteSuccess(it) } }){
                mView.setError(it?.message,"businessInvite")
            }
        }
    }

    override fun cameraInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DataBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/DeleteCameraInvitation",
                    body = body.setBeanToMap(),
                    success = {this.setBaseData(DataBean::class.java);
                        this?.let { mView.barInviteDeleteSuccess(it) } }){
                mView.setError(it?.message,"cameraInviteDelete")
            }
        }
    }

    override fun cameraInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            // This posts to the same endpoint as barInviteDetail, but the result goes to
            // cameraInviteSuccess and failures carry the "cameraInvite" tag.
            mvpPost<DetailBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/SearchBarInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DetailBean::class.java)
                        this?.let { mView.cameraInviteSuccess(it) } }){
                mView.setError(it?.message,"cameraInvite")
            }
        }
    }

    override fun foodInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DataBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/DeleteFoodInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DataBean::class.java)
                        this?.let { mView.foodInviteDeleteSuccess(it) } }){
                mView.setError(it?.message,"foodInviteDelete")
            }
        }
    }

    override fun foodInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DetailBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/SearchFoodInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DetailBean::class.java)
                        this?.let { mView.foodInviteSuccess(it) } }){
                mView.setError(it?.message,"foodInvite")
            }
        }
    }

    override fun friendInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DataBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/DeleteFriendInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DataBean::class.java)
                        this?.let { mView.friendInviteDeleteSuccess(it) } }){
                mView.setError(it?.message,"friendInviteDelete")
            }
        }
    }

    override fun friendInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DetailBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/SearchFriendInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DetailBean::class.java)
                        this?.let { mView.friendInviteSuccess(it) } }){
                mView.setError(it?.message,"friendInvite")
            }
        }
    }

    override fun gameInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DataBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/DeleteGameInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DataBean::class.java)
                        this?.let { mView.gameInviteDeleteSuccess(it) } }){
                mView.setError(it?.message,"gameInviteDelete")
            }
        }
    }

    override fun gameInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DetailBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/SearchGameInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DetailBean::class.java)
                        this?.let { mView.gameInviteSuccess(it) } }){
                mView.setError(it?.message,"gameInvite")
            }
        }
    }

    override fun marriedInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DataBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/DeleteMarriageInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DataBean::class.java)
                        this?.let { mView.marriedInviteDeleteSuccess(it) } }){
                mView.setError(it?.message,"marriedInviteDelete")
            }
        }
    }

    override fun marriedInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DetailBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/SearchMarriageInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DetailBean::class.java)
                        this?.let { mView.marriedInviteSuccess(it) } }){
                mView.setError(it?.message,"marriedInvite")
            }
        }
    }

    override fun otherInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DataBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/DeleteOtherInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DataBean::class.java)
                        this?.let { mView.otherInviteDeleteSuccess(it) } }){
                mView.setError(it?.message,"otherInviteDelete")
            }
        }
    }

    override fun otherInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DetailBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/SearchOtherInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DetailBean::class.java)
                        this?.let { mView.otherInviteSuccess(it) } }){
                mView.setError(it?.message,"otherInvite")
            }
        }
    }

    override fun postRestApiQueryList(body: RequestBody, token: String) {
        // Sent as a GET while still passing the body map. closeHeader runs on both success and
        // error, so the pull-to-refresh header is always dismissed. On success the data is
        // delivered before the header closes.
        globalScopeAsync { mvpGet<DetailBean>(InvitePresenter::class.java,
                url = "https://invite-api.example:8092/api/restapi/PostRestApiQueryList",
                body = body.setBeanToMap(),
                success = {  this.setBaseData(DetailBean::class.java);
                    this?.data?.let {mView.postRestApiQueryListSuccess(it) };
                mView.closeHeader()},
                error = { it?.message?.let { message -> mView.setError(message, "postRestApiQueryList") }; mView.closeHeader()}
        )
     }
    }

    override fun postSeachDict(body: TtRequestBody, token: String) {
        // Only a success block is supplied. The view receives response.data and only when it is
        // non-null.
        globalScopeAsync{mvpPost<DetailBean>(InvitePresenter::class.java,
                url = "https://invite-api.example:8092/api/TckLeisha/SeachDict",
                body = body.setBeanToMap(),
                success = {  this.setBaseData(DetailBean::class.java);
                    this?.data?.let {mView.postSeachDictSuccess(it) }}
        ) }
    }

    override fun travelInviteDeleteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DataBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/DeleteTourismInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DataBean::class.java)
                        this?.let { mView.travelInviteDeleteSuccess(it) } }){ mView.setError(it?.message,"travelInviteDelete") }
        }
    }

    override fun travelInviteDetail(body: RequestBody, token: String) {
        globalScopeAsync{
            mvpPost<DetailBean>(InvitePresenter::class.java,
                    url = "https://invite-api.example:8092/api/TaoTaoInvitation/SearchTourismInvitation",
                    body = body.setBeanToMap(),
                    success = { setBaseData(DetailBean::class.java)
                        this?.let { mView.travelInviteSuccess(it) } }){
                mView.setError(it?.message,"travelInvite")
            }
        }
    }
}
