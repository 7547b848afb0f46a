/*
 * Presenter for the married screen that starts each request through globalScopeAsync. Most
 * overrides pass a block object built from this presenter and, where there is one, the request
 * body; the block objects then reach the view through their presenter's mView. The three education
 * and blood-type lookups instead build an inline mvpPost call. That call's success lambda
 * normalises the list with setBaseDataList and gives non-null data to mView, and its error lambda
 * calls mView.setError with a tag. balanceSuccess, balanceError and the nested house handler
 * follow the same success and error shape.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.setBaseData

import com.ycbjie.library.network.bean.TaoTaoBean

import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class MarriedPresenter(androidView: MarriedContract.View) : MarriedContract.Presenter {

    private var page = 0

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    var mView: MarriedContract.View = androidView

    /**
     * Declared nullable but assigned in init, so it is non-null once construction finishes.
     */
    private var scheduler: BaseSchedulerProvider? = null

    /**
     * Success handler for the house request: it normalises the response list via setBaseDataList,
     * then calls the view only when data is present. A null response or null data produces no view
     * call and no error.
     */
    class MarriedPresenterMarriedObjHouseSuccessAndError(private val block: MarriedObjHouseBlock):(BaseResponse<List<DataBaseBean>?>?) -> Unit{
        override fun invoke(data: BaseResponse<List<DataBaseBean>?>?) {
            setBaseDataList(data, DataBaseBean::class.java)
            if (data?.data != null) {
                // The !! asserts the value that was null-checked one line above.
                block.presenter.mView.MarriedObjHouseSuccess(data.data!!)
            }
        }
    }


    init {
        scheduler = SchedulerProvider.getInstance()
    }

    override fun subscribe() {

    }

    /**
     * 不在订阅管理
     */
    override fun unSubscribe() {
        // The disposable is created lazily, so this call creates it first if nothing has used it
        // yet.
        compositeDisposable.dispose()
    }


    override fun aliPayQueryOrderTao(body:TtRequestBody) {
        // The token argument given to this and the other overrides is not passed on; the block
        // receives only this presenter and the body.
        globalScopeAsync(aliPayQueryOrderTaoBlock(this,body))
    }



    override fun latelyUser(token:String) {
        globalScopeAsync(latelyUserBlock(this))
    }


    override fun latelyPush(body:TtRequestBody,token:String) {
        globalScopeAsync(latelyPushBlock(this,body))
    }


    override fun requestBalance() {
        globalScopeAsync(requestBalanceBlock(this))
    }


    override fun freeFrequency() {
        globalScopeAsync(freeFrequencyBlock(this))
    }




    override fun marriedUpdateInvitation(body:InviteBean,token:String) {
        globalScopeAsync(marriedUpdateInvitationBlock(this,body))
    }


    override fun marriedInvitation(body:InviteBean,token:String) {
        globalScopeAsync(marriedInvitationBlock(this,body))
    }


    override fun mUploadImage(file:File) {
        globalScopeAsync(mUploadImageBlock(this,file))
    }


    override fun postSeachDict(body:TtRequestBody,token:String) {
        globalScopeAsync(postSeachDictBlock(this,body))
    }


    override fun RequestHerIncome(body:TtRequestBody,token:String) {
        globalScopeAsync(RequestHerIncomeBlock(this,body))
    }


    override fun RequestIncome(body:TtRequestBody,token:String) {
        globalScopeAsync(RequestIncomeBlock(this,body))
    }


    override fun RequestHeight(body:TtRequestBody,token:String) {
        globalScopeAsync(RequestHeightBlock(this,body))
    }


    override fun RequestWeight(body:TtRequestBody,token:String) {
        globalScopeAsync(RequestWeightBlock(this,body))
    }


    override fun WantMarriedTime(body:TtRequestBody,token:String) {
        globalScopeAsync(WantMarriedTimeBlock(this,body))
    }



    override fun MarriedHerEducational(body:TtRequestBody,token:String) {
        // Calls mvpPost with this class, the endpoint, a map built from the body, two null
        // arguments, and the success and error lambdas. This is the same endpoint as
        // MarriedEducational and MarriedABO.
        globalScopeAsync {
            mvpPost(
                MarriedPresenter::class.java,
                "https://api.example:8092/api/System/PostSeachDict",
                null,
                setBeanToMap(body),
                null,
                { response: BaseResponse<List<DataBaseBean>>? ->
                    setBaseDataList(response, DataBaseBean::class.java)
                    // An empty list still reaches the view; only null data is dropped.
                    val list = response?.data
                    if (list != null) {
                        mView.MarriedHerEducationalSuccess(list)
                    }
                },
                { response: BaseResponse<List<DataBaseBean>>? ->
                    mView.setError(response?.message, "postSeachDict")
                }
            )
        }
    }



    /**
     * Request and error handling match MarriedHerEducational; only the view success callback
     * differs, and errors carry the same "postSeachDict" tag.
     */
    override fun MarriedEducational(body:TtRequestBody,token:String) {
        globalScopeAsync {
            mvpPost(
                MarriedPresenter::class.java,
                "https://api.example:8092/api/System/PostSeachDict",
                null,
                setBeanToMap(body),
                null,
                { response: BaseResponse<List<DataBaseBean>>? ->
                    setBaseDataList(response, DataBaseBean::class.java)
                    val list = response?.data
                    if (list != null) {
                        mView.MarriedEducationalSuccess(list)
                    }
                },
                { response: BaseResponse<List<DataBaseBean>>? ->
                    mView.setError(response?.message, "postSeachDict")
                }
            )
        }
    }




    /**
     * Blood-type lookup with the same endpoint and handling as the education lookups, reporting
     * through MarriedABOSuccess.
     */
    override fun MarriedABO(body:TtRequestBody,token:String) {
        globalScopeAsync {
            mvpPost(
                MarriedPresenter::class.java,
                "https://api.example:8092/api/System/PostSeachDict",
                null,
                setBeanToMap(body),
                null,
                { response: BaseResponse<List<DataBaseBean>>? ->
                    setBaseDataList(response, DataBaseBean::class.java)
                    val list = response?.data
                    if (list != null) {
                        mView.MarriedABOSuccess(list)
                    }
                },
                { response: BaseResponse<List<DataBaseBean>>? ->
                    mView.setError(response?.message, "postSeachDict")
                }
            )
        }
    }


    override fun MarriedObjHobby(body:TtRequestBody,token:String) {
        globalScopeAsync(MarriedObjHobbyBlock(this,body))
    }



    override fun MarriedObjHouse(body:TtRequestBody,token:String) {
        globalScopeAsync(MarriedObjHouseBlock(this,body))
    }

    /**
     * 余额: requestMarriedBalance reports here.
     */
    fun balanceSuccess(response: BaseResponse<TaoTaoBean>?) {
        // Runs setBaseData on the response before its data is read, matching the list handlers.
        setBaseData(response, TaoTaoBean::class.java)
        // let calls the view only for non-null data, so a null response is silently ignored here.
        response?.data?.let { mView.requestBalanceSuccess(it) }
    }

    /**
     * Failures are reported under the "requestBalance" tag with the response message, which is
     * null when the response itself is null.
     */
    fun balanceError(response: BaseResponse<TaoTaoBean>?) {
        mView.setError(response?.message, "requestBalance")
    }
}
