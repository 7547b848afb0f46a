/*
 * Presenter for the dynamic-post screen. Each request method converts its body to a parameter map
 * with setBeanToMap, posts it inside globalScopeAsync through mvpPost or postSearchDict, and
 * reports back to the held view. On success the response goes through setBaseData or
 * setBaseDataList, and a non-null result reaches the matching view success callback. On failure
 * the view's setError gets the message plus the method's name as a label. Every request is tagged
 * with DynamicPresenter's class object, which unSubscribe hands to OkGo's cancelTag, so
 * unSubscribe must be called when the view goes away.
 */
package com.taotao.risunjan.module_dynamic.dynamic.presenter

import android.annotation.SuppressLint
import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.CommentBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.MParameter
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.postSearchDict
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

class DynamicPresenter(mView: DynamicContract.View): DynamicContract.Presenter{

    /**
     * Created lazily on first access, so if nothing touched it earlier, the call in unSubscribe
     * both creates and disposes it.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private var scheduler: BaseSchedulerProvider
    /**
     * Every callback lambda reads this property when the response arrives, not when the request
     * starts, so a view assigned in between receives the result.
     */
    internal var mView: DynamicContract.View

    init {
        this.mView = mView
        // The !! makes construction throw a NullPointerException when SchedulerProvider returns no
        // instance, so that provider must be ready before this presenter is built.
        this.scheduler = SchedulerProvider.getInstance()!!
    }


    /**
     * Nothing starts here; requests run only when one of the methods below is called.
     */
    override fun subscribe() {

    }

    override fun unSubscribe() {
        // A disposed CompositeDisposable cannot be reused: anything added after this is disposed
        // at once, so this presenter should not be subscribed again.
        compositeDisposable.dispose()
        // Cancels pending OkGo requests whose tag is this class object. Because the tag is the
        // class and not this instance, requests started by any other DynamicPresenter are
        // cancelled as well.
        OkGo.getInstance().cancelTag(DynamicPresenter::class.java)
    }

    /**
     * 初始化成功，调取服务端,确定支付是否成功
     */
    override fun aliPayQueryOrderTao(body: TtRequestBody) {
        globalScopeAsync {
            // The type argument DataBean is the shape the response is parsed into, and setBaseData
            // is given the same class so both agree.
            mvpPost<DataBean>(DynamicPresenter::class.java,"https://api.example:8092/api/VipPay/AliPayQueryOrder",
                null,setBeanToMap(body),null, {
                    setBaseData(it,DataBean::class.java)
                    // The view is told only when data is non-null; a null data field produces
                    // neither a success nor an error callback, so the view hears nothing.
                    it?.data?.let {
                            it1 ->mView.aliPayQueryOrderTaoSuccess(it1)
                    }
                 }, {
                    // The second argument names the failing request, so one setError in the view
                    // can tell the methods apart.
                    mView.setError(it?.message,"aliPayQueryOrderTao")
                })
        }
    }

    /**
     * 主要是获取他人信息信息
     */
    override fun requestUserInformation(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<OtherUserBean>(DynamicPresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/OthersInformation", null,
                setBeanToMap(body), null, {
                    setBaseData(it,OtherUserBean::class.java)
                    // As above, a response without data is dropped silently instead of reaching
                    // setError.
                    it?.data?.let { it1 -> mView.requestUserInformationSuccess(it1) }
                }, {
                    mView.setError(it?.message,"requestUserInformation")
                })
        }
    }

    /** 动态数据 */
    @SuppressLint("CheckResult")
    override fun getDynamicData(body: TtRequestBody,token: String){
        globalScopeAsync {
            mvpPost<List<DynamicBean>>(DynamicPresenter::class.java,"https://api.example:8092/api/Postcontent/DynamicSquare",
                null,setBeanToMap(body),null, {
                    // The list variant is used because the expected payload is a List of
                    // DynamicBean rather than a single object.
                    setBaseDataList(it,DynamicBean::class.java)
                    it?.let { it1 -> mView.setDynamicListSuccess(it1) }
                }, {
                    mView.setError(it?.message,"getDynamicData")
                })
        }
    }

    /** 评论数据 */
    override fun commentData(body: TtRequestBody, token: String){
        globalScopeAsync {
            mvpPost<List<CommentBean>>(DynamicPresenter::class.java,"https://api.example:8092/api/Postcontent/getComments",
                null,setBeanToMap(body),null, {
                    setBaseDataList(it,CommentBean::class.java)
                    it?.data?.let { it1 -> mView.setCommentListSuccess(it1) }
                }, {
                    mView.setError(it?.message,"commentData")
                })
        }
    }


    /**发表评论*/
    override fun publishComment(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<String>(DynamicPresenter::class.java,"https://api.example:8092/api/Postcontent/DynamicComment",
                null,setBeanToMap(body),null, {
                    setBaseData(it,String::class.java)
                    // publishCommentSuccess receives the String payload from the data field, not
                    // the whole response.
                    it?.data?.let { it1 -> mView.publishCommentSuccess(it1) }
                }, {
                    mView.setError(it?.message,"publishComment")
                })
        }
    }

    /**拉黑接口*/
    override fun pullBlack(body: MParameter){
        globalScopeAsync {
            mvpPost<String>(DynamicPresenter::class.java,"https://api.example:8092/api/TaoTaoUser/PostSetBlackAppUser",
                null,setBeanToMap(body),null, {
                    setBaseData(it,String::class.java)
                    it?.let {
                        // Here the shadowed it is the whole response object, passed on as long as
                        // the response is non-null.
                        mView.pullBlackSuccess(it)
                    }
                }, {
                    mView.setError(it?.message,"pullBlack")
                })
        }
    }


    /**点赞接口*/
    override fun likes(body: TtRequestBody, token: String){
        globalScopeAsync {
            mvpPost<String>(DynamicPresenter::class.java,"https://api.example:8092/api/Postcontent/DynamicLike",
                null,setBeanToMap(body),null, {
                    setBaseData(it,String::class.java)
                    it?.let { it1 -> mView.likesSuccess(it1) }
                }, {
                    mView.setError(it?.message,"likes")
                })
        }
    }

    /**删除动态*/
    override fun deleteDynamic(body: TtRequestBody,token: String){
        globalScopeAsync {
            mvpPost<String>(DynamicPresenter::class.java,"https://api.example:8092/api/Postcontent/DynamicDelete",
                null,setBeanToMap(body),null, {
                    setBaseData(it,String::class.java)
                    it?.let { it1 -> mView.deleteDynamicSuccess(it1) }
                }, {
                    mView.setError(it?.message,"deleteDynamic")
                })
        }
    }



    /**删除评论 */
    override fun deleteComment(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<String>(DynamicPresenter::class.java,"https://api.example:8092/api/Postcontent/DynamicCommentDelete",
                null,setBeanToMap(body),null, {
                    setBaseData(it,String::class.java)
                    it?.let { it1 -> mView.deleteCommentSuccess(it1)}
                }, {
                    mView.setError(it?.message,"deleteComment")
                })
        }
    }

    /**数据字典 */
    override fun dataDictionary(body: TtRequestBody, token: String) {
        globalScopeAsync {
            // Unlike the other methods, postSearchDict hands both callbacks the raw response, so
            // the payload is read from response.body().data and the error message from the body
            // rather than from an exception.
            postSearchDict(DynamicPresenter::class.java, setBeanToMap(body),
                { response ->
                    response?.body()?.data?.let {
                        mView.getReasonSuccess(it)
                    }
                }, { response ->
                    mView.setError(response?.body()?.message,"dataDictionary")
                })
        }
    }




}
