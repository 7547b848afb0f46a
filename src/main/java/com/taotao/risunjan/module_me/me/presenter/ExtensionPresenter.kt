/*
 * Sends the extension screen's wallet, dictionary, invitation and promotion requests and passes
 * their results to a view. Each presenter method starts a globalScopeAsync block that calls
 * mvpPost with a fixed endpoint. On success, the reply goes through setBaseData or
 * setBaseDataList, and the non-null payload goes to the matching view callback. On failure,
 * setError receives the error message and the method name as a tag, so the view can tell the
 * requests apart. The view is fixed at construction and shared by every request.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.module_me.me.model.bean.ExtensionBean
import com.taotao.risunjan.module_me.me.model.bean.VisitParamBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

class ExtensionPresenter: ExtensionContract.Presenter {
    private val compositeDisposable by lazy { CompositeDisposable() }
    private var mView: ExtensionContract.View
    private var scheduler: SchedulerProvider

    constructor(mView: ExtensionContract.View) {
        this.mView = mView;
        // The !! makes construction throw a NullPointerException if getInstance returns null.
        this.scheduler = SchedulerProvider.getInstance()!!

    }

    override fun subscribe() {

    }

    override fun unSubscribe() {
    }


    override fun postUserBalance() {
        globalScopeAsync {
            // No body map is sent here; the balance comes back as one TaoTaoBean.
            mvpPost<TaoTaoBean>(this@ExtensionPresenter::class.java,
                "https://shop.example:8092/api/TaoTaoWallet/PostUserBalance",
                null, null, null,

                s = { it-> setBaseData<TaoTaoBean>(it,  TaoTaoBean::class.java)
                    it?.let {
                        // The view is called only when both the callback argument and its data are
                        // non-null; otherwise neither the success nor the error callback reaches
                        // the view. The value checked is the callback's own argument, not the
                        // return value of setBaseData.
                        it.data?.let {
                            mView.postUserBalanceSuccess(it)
                        }
                    }
                },
                f = { mView.setError(it?.message,"postUserBalance") }
            )
        }
    }

    override fun postSeachDict(body: TtRequestBody, token:String) {
        globalScopeAsync {
            // The request body is turned into a map by setBeanToMap and sent as the fourth
            // argument; the reply is read as a list of DataBaseBean.
            mvpPost<List<DataBaseBean>>(this@ExtensionPresenter::class.java,
                "https://shop.example:8092/api/TaoTaoSystem/PostSeachDict",
                null, setBeanToMap(body), null,

                s = { it-> setBaseDataList(it,  DataBaseBean::class.java)
                    it?.let {
                        it.data?.let {
                            mView.postSeachDictSuccess(it)
                        }
                    }
                },
                f = { mView.setError(it?.message,"postSeachDict") }
            )
        }
    }






    override fun postInvitationCode( token:String) {
        globalScopeAsync {
            mvpPost<String>(this@ExtensionPresenter::class.java,
                "https://shop.example:8092/api/TaoTaoUser/PostInvitationCode",
                null, null, null,

                s = { it-> setBaseData<String>(it,  String::class.java)
                    it?.let {
                        // Unlike the list requests, the string argument itself goes to the view
                        // with no data unwrapping. A null reply is dropped silently.
                        mView.postInvitationCodeSuccess(it)
                    }
                },
                f = { mView.setError(it?.message,"postInvitationCode") }
            )
        }
    }


    override fun postInvitationUrl( token:String) {
        globalScopeAsync {
            mvpPost<String>(this@ExtensionPresenter::class.java,
                "https://shop.example:8092/api/TaoTaoUser/PostInvitationUrl",
                null, null, null,

                s = { it-> setBaseData<String>(it,  String::class.java)
                    it?.let {
                        mView.postInvitationUrlSuccess(it)
                    }
                },
                f = { mView.setError(it?.message,"postInvitationUrl") }
            )
        }
    }


    override fun promotionList(token:String,body: VisitParamBean) {
        globalScopeAsync {
            // The VisitParamBean is sent as a map, and the reply is read as a list of
            // ExtensionBean.
            mvpPost<List<ExtensionBean>>(this@ExtensionPresenter::class.java,
                "https://shop.example:8092/api/TaoTaoUser/PromotionList",
                null, setBeanToMap(body), null,

                s = { it-> setBaseDataList(it,  ExtensionBean::class.java)
                    it?.let {
                        it.data?.let {
                            mView.promotionListSuccess(it)
                        }
                    }
                },
                f = { mView.setError(it?.message,"promotionList") }
            )
        }
    }

}
