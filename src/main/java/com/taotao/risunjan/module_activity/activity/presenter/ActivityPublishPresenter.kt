/*
 * Presenter for a screen that publishes and edits invitations of several kinds, fetches the label
 * lists the form needs, queries an Alipay order and uploads a picture. Each public method hands
 * its work to globalScopeAsync, either as an inline lambda or as the suspend lambda returned by a
 * private *Job function. The request goes through mvpPost, or mvpOkGoPostFile for the picture,
 * always with ActivityPublishPresenter::class.java as the first argument. Request bodies are first
 * turned into a field map by setBeanToMap. On success the response passes through setBaseData or
 * setBaseDataList and is forwarded to a view method only when it is non-null. On failure the
 * view's setError receives the server message and a string naming the request, except for the
 * picture upload.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpOkGoPostFile
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import okhttp3.MultipartBody

/**
 * The view is passed in once and kept for the presenter's whole life. No callback checks whether
 * the screen is still active, so a reply that arrives after the screen closes still calls mView
 * unless unSubscribe has cancelled the request first.
 */
class ActivityPublishPresenter(mView: ActivityPublishContract.View) : ActivityPublishContract.Presenter {

    private val compositeDisposable by lazy { CompositeDisposable() }
    private var scheduler: BaseSchedulerProvider
    internal var mView: ActivityPublishContract.View

    init {
        // The scheduler comes from the shared SchedulerProvider singleton and is cast to the
        // BaseSchedulerProvider type that the field declares.
        this.scheduler = SchedulerProvider.getInstance() as BaseSchedulerProvider
        this.mView = mView
    }


    override fun subscribe() {

    }

    /**
     * Call this when the view is torn down. It stops pending replies from reaching a view that is
     * no longer in use.
     */
    override fun unSubscribe() {
        compositeDisposable.dispose()
        // OkGo cancels by tag. Every request in this class passes this same class object as its
        // first argument, so this one call covers every endpoint here, the file upload included.
        OkGo.getInstance().cancelTag(ActivityPublishPresenter::class.java)
    }

    override fun aliPayQueryOrderTao(body: TtRequestBody) {
        //支付宝订单查询
        globalScopeAsync{
            // The order query goes to a different host than every invitation and label endpoint in
            // this class, and its body is flattened into a field map like the others.
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                "https://service.example:8092/api/VipPay/AliPayQueryOrder",
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    // Unlike the invitation calls, only response.data is forwarded. When data is
                    // null the view gets neither a success nor an error callback, so an empty
                    // success body leaves the screen waiting.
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
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/CameraInvitation",
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    // The whole BaseResponse, not just its data, goes to the view after
                    // setBaseData has processed it. A null response is dropped without any
                    // callback.
                    response?.let { it1 -> mView.cameraInvitationSuccess(it1) }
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
                "https://api.example:8092/api/TaoTaoInvitation/SingInvitation",
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    response?.let { it1 -> mView.singInvitationSuccess(it1) }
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
                "https://api.example:8092/api/TaoTaoInvitation/GameInvitation",
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    response?.let { it1 -> mView.gameInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"gameInvitation")
                })
        }
    }

    override fun foodInvitation(body: InviteBean, token:String) {


        // Calling foodInvitationJob here only builds the suspend lambda with this presenter and
        // body. The request is sent when globalScopeAsync runs that lambda.
        globalScopeAsync(foodInvitationJob(this,body))
        //发布美食邀约
    }

    override fun movieInvitation(body: InviteBean, token:String) {
        //发布电影邀约
        globalScopeAsync{
            // Movie and married invitations use the /api/Invitation path, while camera, sing, game
            // and friend invitations use /api/TaoTaoInvitation.
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/Invitation/MovieInvitation",
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    response?.let { it1 -> mView.movieInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"movieInvitation")
                })
        }
    }

    override fun travelInvitation(body: InviteBean, token:String) {

        // Works like foodInvitation: the job function returns the suspend lambda and
        // globalScopeAsync runs it.
        globalScopeAsync(travelInvitationJob(this,body))
    }

    override fun cameraUpdateInvitation(body: InviteBean, token:String) {
        //发布摄影邀约修改
        globalScopeAsync{
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/UpdateCameraInvitation",
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    // The edit reports through cameraInvitationSuccess and the error tag
                    // "cameraInvitation", exactly like a new camera invitation. The view cannot
                    // tell a create from an edit by the callback alone and must track which call
                    // it made.
                    response?.let { it1 -> mView.cameraInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"cameraInvitation")
                })
        }
    }

    override fun singUpdateInvitation(body: InviteBean, token:String) {
        //发布唱歌邀约修改
        globalScopeAsync{
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/UpdateSingInvitation",
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    // Shares singInvitationSuccess and the "singInvitation" tag with the create
                    // path, so create and edit replies look the same to the view.
                    response?.let { it1 -> mView.singInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"singInvitation")
                })
        }
    }

    override fun gameUpdateInvitation(body: InviteBean, token:String) {
        //发布游戏邀约修改
        globalScopeAsync{
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/UpdateGameInvitation",
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    // Shares gameInvitationSuccess and the "gameInvitation" tag with the create
                    // path, so a reply does not show which of the two was sent.
                    response?.let { it1 -> mView.gameInvitationSuccess(it1) }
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
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/Invitation/UpdateMovieInvitation",
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    // Shares movieInvitationSuccess and the "movieInvitation" tag with the create
                    // path, so create and edit replies look the same to the view.
                    response?.let { it1 -> mView.movieInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"movieInvitation")
                })
        }
    }

    override fun travelUpdateInvitation(body: InviteBean, token:String) {
        // Delegates the same way travelInvitation does, through a job function that returns the
        // suspend lambda globalScopeAsync runs.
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
        // The upload goes through mvpOkGoPostFile instead of mvpPost. Success is handled by an
        // UploadImageSuccessHandler built with this presenter. Failure goes to mUploadImageError
        // rather than the shared setError, so upload errors carry no request-name tag.
        globalScopeAsync(mUploadImageJob(this,file))
    }

    override fun mUploadImageArray(files: MutableList<MultipartBody.Part>) {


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
            mvpPost<DataBean>(
                ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/FriendInvitation",
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    // As with the other inline invitation calls, the full response reaches
                    // friendInvitationSuccess only after setBaseData and only when it is non-null.
                    response?.let { it1 -> mView.friendInvitationSuccess(it1) }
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
                "https://api.example:8092/api/Invitation/MarriedInvitation",
                null,
                setBeanToMap(body),
                null,
                { response ->
                    setBaseData(response, DataBean::class.java)
                    // Creating a married invitation uses marriedInvitationSuccess, while editing
                    // one, in marriedUpdateInvitationJob, has its own success method and error
                    // tag.
                    response?.let { it1 -> mView.marriedInvitationSuccess(it1) }
                },
                { response ->
                    mView.setError(response?.message,"marriedInvitation")
                })
        }
    }

    override fun latelyPush(body: TtRequestBody, token:String) {
        // Unlike the invitation methods, this takes a TtRequestBody rather than an InviteBean. The
        // job function receives this presenter together with the body.
        globalScopeAsync(latelyPushJob(this,body))
    }

    override fun freeFrequency() {
        // Takes no request body, so the job function is built from the presenter alone.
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
        // The label and time lookups below each pair a job function with a callback. requestTime,
        // requestTravelCost and requestTravelMode share one dictionary endpoint and differ only in
        // body and callback.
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
        // Like freeFrequency, this takes no body, so the job is built from the presenter alone.
        globalScopeAsync(requestBalanceJob(this))

    }

    /**
     * 上传图片
     */
    private fun mUploadImageJob(presenter: ActivityPublishPresenter, file: File): suspend () -> Unit = {
        mvpOkGoPostFile(ActivityPublishPresenter::class.java, "https://api.example:8092/api/OSS/UploadPicture",
            null, file, UploadImageSuccessHandler(presenter), { response: BaseResponse<UploadPictureBean>? ->
                mView.mUploadImageError(response?.message)
            })
    }

    /**
     *修改结婚邀请
     */
    private fun marriedUpdateInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = {
        mvpPost<DataBean>(ActivityPublishPresenter::class.java, "https://api.example:8092/api/Invitation/UpdateMarriedInvitation",
            null, setBeanToMap(body), null,{
                // The lambda's it is the possibly null BaseResponse. setBaseData receives it
                // before any null check, and the view is called only afterward for a non-null
                // response.
                setBaseData(it,DataBean::class.java)
            if (it != null) {
                mView.marriedUpdateInvitationSuccess(it)
            }
            },{
                // Unlike the camera, sing, game and movie edits, the married edit reports failure
                // under its own tag, "marriedUpdateInvitation", distinct from the create path.
                mView.setError(it?.message,"marriedUpdateInvitation")
            }
        )
    }

    /**
     *发布运动邀请
     */
    private fun motionInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = {
        mvpPost<DataBean>(ActivityPublishPresenter::class.java, "https://api.example:8092/api/Invitation/MotionInvitation",
            null, setBeanToMap(body), null,{
                setBaseData(it,DataBean::class.java)
            if (it != null) {
                // A non-null response goes to motionInvitationSuccess only after setBaseData has
                // processed it.
                mView.motionInvitationSuccess(it)
            }
            },{
                // Failures are tagged "motionInvitation", which the edit variant below does not
                // reuse.
                mView.setError(it?.message,"motionInvitation")
            }
        )
    }

    /**
     * 修改运动邀请
     */
    private fun motionUpdateInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = {
        mvpPost<DataBean>(ActivityPublishPresenter::class.java, "https://api.example:8092/api/Invitation/UpdateMotionInvitation",
            null, setBeanToMap(body), null,{
                setBaseData(it,DataBean::class.java)
            if (it != null) {
                // The motion edit, like the married edit, has its own success method, so the view
                // can tell it apart from a new motion invitation.
                mView.motionUpdateInvitationSuccess(it)
            }
            },{
                // The distinct tag "motionUpdateInvitation" lets the view tell a failed edit from
                // a failed create.
                mView.setError(it?.message,"motionUpdateInvitation")
            }
        )
    }

    /**
     * Success callback wired to requestTimeJob through a function reference. setBaseDataList
     * processes the list response first, and the list reaches requestInviteTimeSuccess only when
     * data is non-null. A null list produces no view callback.
     */
    private fun requestInviteTimeCallback(response: BaseResponse<MutableList<DataBaseBean>>?) {
        setBaseDataList(response, DataBaseBean::class.java)
        response?.data?.let {
            mView.requestInviteTimeSuccess(it)
        }
    }

    /**
     * Time, travel cost and travel mode labels are all fetched from the same PostSeachDict
     * endpoint. The request body decides which dictionary comes back, and the callback reference
     * decides which view method receives it, so passing the wrong body delivers the wrong list to
     * the right view method.
     */
    private fun requestTimeJob(presenter: ActivityPublishPresenter, body: TtRequestBody): suspend () -> Unit = {
        mvpPost(
            ActivityPublishPresenter::class.java,
            "https://api.example:8092/api/TaoTaoSystem/PostSeachDict", null, setBeanToMap(body),
            null, ::requestInviteTimeCallback,
           {
                // All three dictionary requests report failure under the same "postSeachDict" tag,
                // so the view cannot tell which list failed from the tag.
                mView.setError(it?.message, "postSeachDict")
            }
        )
    }

    /**
     * Same endpoint as requestTimeJob. The result is routed to requestTravelCostCallback instead.
     */
    private fun requestTravelCostJob(presenter: ActivityPublishPresenter, body: TtRequestBody): suspend () -> Unit = {
        mvpPost(
            ActivityPublishPresenter::class.java,
            "https://api.example:8092/api/TaoTaoSystem/PostSeachDict", null, setBeanToMap(body),
            null, ::requestTravelCostCallback,
            {
                mView.setError(it?.message, "postSeachDict")
            }
        )
    }

    /**
     * Same endpoint again, routed to requestTravelModeCallback.
     */
    private fun requestTravelModeJob(presenter: ActivityPublishPresenter, body: TtRequestBody): suspend () -> Unit = {
        mvpPost(
            ActivityPublishPresenter::class.java,
            "https://api.example:8092/api/TaoTaoSystem/PostSeachDict", null, setBeanToMap(body),
            null, ::requestTravelModeCallback,
            {
                mView.setError(it?.message, "postSeachDict")
            }
        )
    }

    /**
     * Works like requestInviteTimeCallback but forwards the list to requestTravelCostSuccess. A
     * null response or null data produces no call.
     */
    private fun requestTravelCostCallback(response: BaseResponse<MutableList<DataBaseBean>>?) {
        setBaseDataList(response, DataBaseBean::class.java)
        response?.data?.let {
            mView.requestTravelCostSuccess(it)
        }
    }

    /**
     * Works like the travel cost callback but forwards to requestTravelModeSuccess, again only for
     * non-null data.
     */
    private fun requestTravelModeCallback(response: BaseResponse<MutableList<DataBaseBean>>?) {
        setBaseDataList(response, DataBaseBean::class.java)
        response?.data?.let {
            mView.requestTravelModeSuccess(it)
        }
    }

}
