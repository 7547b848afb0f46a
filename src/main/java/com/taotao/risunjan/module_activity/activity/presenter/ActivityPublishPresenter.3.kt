package com.taotao.risunjan.module_activity.activity.presenter

import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import okhttp3.MultipartBody

/**
 * Presenter for publishing and editing invitations. Every request it starts is tagged with this
 * class object, so unSubscribe can cancel all of them together through OkGo.
 */
class ActivityPublishPresenter(mView: ActivityPublishContract.View) : ActivityPublishContract.Presenter {

    /**
     * Created on first use. unSubscribe disposes it, and in RxJava a disposed CompositeDisposable
     * disposes at once anything added to it afterwards.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    private var scheduler: BaseSchedulerProvider
    /**
     * Internal rather than private so callback classes in this module, such as
     * BarInvitationSuccess and BarInvitationError, can reach the view.
     */
    internal var mView: ActivityPublishContract.View

    init {
        // The cast throws ClassCastException here, at construction, if the shared provider is not
        // a BaseSchedulerProvider.
        this.scheduler = SchedulerProvider.getInstance() as BaseSchedulerProvider
        this.mView = mView
    }


    override fun subscribe() {

    }

    override fun unSubscribe() {
        compositeDisposable.dispose()
        // The tag is the class, not this instance. If two presenters of this type are alive,
        // tearing down one also cancels the other's pending requests.
        OkGo.getInstance().cancelTag(ActivityPublishPresenter::class.java)
    }

    /**
     * Alipay order query. Its endpoint is written inline rather than taken from api, and failures
     * are tagged "aliPayQueryOrderTao".
     */
    override fun aliPayQueryOrderTao(body: TtRequestBody) {
        //支付宝订单查询
        globalScopeAsync{
            // setBaseData runs on the response before data is read. The view hears of success only
            // when data is non-null, so a reply whose data is null reaches neither the success
            // callback nor setError.
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                "https://service.example:8092/api/VipPay/AliPayQueryOrder",
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    // Only the unwrapped data goes to the view, never the whole response.
                    response?.data?.let { it1 -> mView.aliPayQueryOrderTaoSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"aliPayQueryOrderTao")
                })
        }
    }

    override fun cameraInvitation(body: InviteBean, token:String) {
        //发布摄影邀约
        globalScopeAsync{
            // Same shape as aliPayQueryOrderTao. The body is turned into a map by setBeanToMap,
            // and a failure reaches the view under the tag "cameraInvitation".
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                api.cameraInvitation,
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    response?.data?.let { it1 -> mView.cameraInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"cameraInvitation")
                })
        }
    }

    override fun singInvitation(body: InviteBean, token:String) {
        //发布唱歌邀约
        globalScopeAsync{
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                api.singInvitation,
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    response?.data?.let { it1 -> mView.singInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"singInvitation")
                })
        }
    }

    override fun gameInvitation(body: InviteBean, token:String) {
        //发布游戏邀约
        globalScopeAsync{
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                api.gameInvitation,
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    response?.data?.let { it1 -> mView.gameInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"gameInvitation")
                })
        }
    }

    override fun foodInvitation(body: InviteBean, token:String) {


        // This request is built by a separate job object that receives this presenter and the
        // body, instead of an inline mvpPost.
        globalScopeAsync(foodInvitationJob(this,body))
        //发布美食邀约
    }

    override fun movieInvitation(body: InviteBean, token:String) {
        //发布电影邀约
        globalScopeAsync{
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                api.movieInvitation,
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    response?.data?.let { it1 -> mView.movieInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"movieInvitation")
                })
        }
    }

    override fun travelInvitation(body: InviteBean, token:String) {

        globalScopeAsync(travelInvitationJob(this,body))
    }

    override fun cameraUpdateInvitation(body: InviteBean, token:String) {
        //发布摄影邀约修改
        globalScopeAsync{
            // The edit reuses the create call's success callback and error tag "cameraInvitation",
            // so the view cannot tell a failed edit from a failed create by the tag alone.
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                api.cameraUpdateInvitation,
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    response?.data?.let { it1 -> mView.cameraInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"cameraInvitation")
                })
        }
    }

    override fun singUpdateInvitation(body: InviteBean, token:String) {
        //发布唱歌邀约修改
        globalScopeAsync{
            // Shares singInvitation's success callback and the "singInvitation" tag, as
            // cameraUpdateInvitation does with its create call.
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                api.singUpdateInvitation,
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    response?.data?.let { it1 -> mView.singInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"singInvitation")
                })
        }
    }

    override fun gameUpdateInvitation(body: InviteBean, token:String) {
        //发布游戏邀约修改
        globalScopeAsync{
            // Shares gameInvitation's success callback and the "gameInvitation" tag.
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                api.gameUpdateInvitation,
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    response?.data?.let { it1 -> mView.gameInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"gameInvitation")
                })
        }
    }

    override fun foodUpdateInvitation(body: InviteBean, token:String) {
        //发布美食邀约修改
        globalScopeAsync(foodUpdateInvitationJob(this, body))
    }

    override fun movieUpdateInvitation(body: InviteBean, token:String) {
        //发布电影邀约修改
        globalScopeAsync{
            // Shares movieInvitation's success callback and the "movieInvitation" tag.
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                api.movieUpdateInvitation,
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    response?.data?.let { it1 -> mView.movieInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"movieInvitation")
                })
        }
    }

    override fun travelUpdateInvitation(body: InviteBean, token:String) {
        // Like the other job-based calls, the work is handed to a job object built from this
        // presenter and the body.
        globalScopeAsync(travelUpdateInvitationJob(this, body))
    }

    override fun motionUpdateInvitation(body: InviteBean, token:String) {
        //发布运动邀约修改
        globalScopeAsync(motionUpdateInvitationJob(this, body))
    }

    override fun barUpdateInvitation(body: InviteBean, token:String) {
        //发布酒吧邀约修改
        globalScopeAsync(barUpdateInvitationJob(this, body))
    }

    override fun businessUpdateInvitation(body: InviteBean, token:String) {
        //发布勾兑邀约修改
        globalScopeAsync(businessUpdateInvitationJob(this, body))
    }

    override fun otherUpdateInvitation(body: InviteBean, token:String) {
        //发布其他邀约修改
        globalScopeAsync(otherUpdateInvitationJob(this, body))
    }

    override fun friendUpdateInvitation(body: InviteBean, token:String) {
        //发布交友邀约修改
        globalScopeAsync(friendUpdateInvitationJob(this, body))
    }

    override fun marriedUpdateInvitation(body: InviteBean, token:String) {
        //发布婚恋邀约修改
        globalScopeAsync(marriedUpdateInvitationJob(this, body))
    }

    override fun mUploadImage(file: File) {
        globalScopeAsync(mUploadImageJob(this,file))
    }

    override fun mUploadImageArray(files: List<MultipartBody.Part>) {


    }

    override fun motionInvitation(body: InviteBean, token:String) {
        //发布体育邀约
        globalScopeAsync(motionInvitationJob(this, body))
    }

    override fun barInvitation(body: InviteBean, token:String) {
        //发布酒吧邀约
        globalScopeAsync(barInvitationJob(this, body))
    }

    override fun businessInvitation(body: InviteBean, token:String) {
        //发布勾兑邀约
        globalScopeAsync(businessInvitationJob(this, body))
    }

    override fun otherInvitation(body: InviteBean, token: String) {
        //发布其他标签邀约
        globalScopeAsync(otherInvitationJob(this, body))
    }

    override fun friendInvitation(body: InviteBean, token:String) {
        //发布交友邀约
        globalScopeAsync{
            // The friend and married create calls each have their own success callback and error
            // tag. No edit call in this class shares them inline.
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                api.friendInvitation,
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    response?.data?.let { it1 -> mView.friendInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"friendInvitation")
                })
        }
    }

    override fun marriedInvitation(body: InviteBean, token:String) {
        //发布婚恋邀约
        globalScopeAsync{
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                api.marriedInvitation,
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    response?.data?.let { it1 -> mView.marriedInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"marriedInvitation")
                })
        }
    }

    override fun latelyPush(body: TtRequestBody, token:String) {
        // Only the body goes to the job; the token argument is not passed on.
        globalScopeAsync(latelyPushJob(this,body))
    }

    override fun freeFrequency() {
        // No body here. The job receives only the presenter.
        globalScopeAsync(freeFrequencyJob(this))
    }

    override fun latelyUser(token:String) {
        //查询最近发布邀约的用户
        globalScopeAsync(latelyUserJob(this))
    }

    override fun obtainExportObject(body: TtRequestBody) {
        globalScopeAsync(obtainExportObjectJob(this,body))
    }

    override fun requestTag(body: TtRequestBody, token:String) {
        globalScopeAsync(requestTagJob(this,body))
        //获取分类标签
    }

    override fun requestCost(body: TtRequestBody, token:String) {
        globalScopeAsync(requestCostJob(this,body))
        //获取费用标签
    }
    override fun requestTime(body: TtRequestBody, token:String) {
        globalScopeAsync(requestTimeJob(this,body))
        //获取时间标签
    }

    override fun requestTravelCost(body: TtRequestBody, token: String) {
        //亲 获取亲部费用标签
        globalScopeAsync(requestTravelCostJob(this,body))
    }

    override fun requestTravelMode(body: TtRequestBody, token: String) {
        //获取旅游方式标签
        globalScopeAsync(requestTravelModeJob(this,body))
    }

    override fun requestEstimatedTime(body: TtRequestBody, token: String) {
        //亲部获取共计时间列表
        globalScopeAsync(requestEstimatedTimeJob(this,body))
    }

    override fun requestDepartureTime(body: TtRequestBody, token: String) {
        //亲部获取出发时间列表
        globalScopeAsync(requestDepartureTimeJob(this,body))
    }

    override fun requestSetting(body: TtRequestBody, token: String) {
        //获取邀约档次标签
        globalScopeAsync(requestSettingJob(this,body))
    }

    override fun requestBalance() {
        globalScopeAsync(requestBalanceJob(this))

    }

}
