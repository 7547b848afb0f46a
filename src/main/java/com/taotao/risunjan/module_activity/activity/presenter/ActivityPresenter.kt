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

/**
 * Presenter for the activity screens. Each request runs inside globalScopeAsync and reports back
 * to mView either through a matching success callback or through setError, tagged with a string
 * naming the request.
 */
class ActivityPresenter(androidView: ActivityContract.View) :
    ActivityContract.Presenter {
    /**
     * Fixed at construction, so every callback from a finished request goes to this one view.
     */
    private var mView  : ActivityContract.View = androidView
    private var scheduler  : BaseSchedulerProvider = SchedulerProvider.getInstance()

    // 懒加载
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    override fun subscribe() {}
    /**
     * Because the field is lazy, the first access here creates the CompositeDisposable and then
     * disposes it. Once disposed, RxJava disposes anything added to it immediately, so the
     * presenter is not reusable after this.
     */
    public override fun unSubscribe() {
        compositeDisposable.dispose()
    }

    /**
     * Only the `data` field of the response reaches the view. If the response or its `data` is
     * null, neither the success callback nor setError runs, so the view gets no callback at all.
     */
    override fun aliPayQueryOrderTao(body: TtRequestBody) {
        globalScopeAsync {
            // The request body is flattened into a parameter map by setBeanToMap; the null
            // arguments are passed through unchanged.
            mvpPost<DataBean>(javaClass,"https://api.example:8092/api/VipPay/AliPayQueryOrder",null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.data?.let {
                    mView.aliPayQueryOrderTaoSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"aliPayQueryOrderTao")
            })
        }

    }

    /**
     * Unlike aliPayQueryOrderTao, this forwards the whole DataBean rather than its `data` field.
     * Only a null response is skipped, and that case also produces no view callback.
     */
    override fun requestUserInformation(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.requestUserInformation,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.requestUserInformationSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"requestUserInformation")
            })
        }

    }

    /**
     * A GET with no body, unlike the POSTs elsewhere. As with aliPayQueryOrderTao, only a non-null
     * `data` reaches the view.
     */
    override fun freeFrequency() {
        globalScopeAsync {
            mvpGet<DataBean>(javaClass,URLConfig.FreeFrequency,
                onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.data?.let {
                    mView.freeFrequencySuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"FreeFrequency")
            })
        }

    }

    override fun invitationList(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.invitationList,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.invitationListSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"invitationList")
            })
        }

    }

    override fun getTopData(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.getTopData,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.getTopDataSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"getTopData")
            })
        }

    }

    override fun myInvitationList(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.myInvitationList,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.myInvitationListSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"myInvitationList")
            })
        }

    }

    override fun postSeachDict(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.postSeachDict,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.postSeachDictSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"postSeachDict")
            })
        }

    }

    /**
     * The invitation requests all take an InviteBean and follow the same shape. They differ only
     * in endpoint, success callback and error tag.
     */
    override fun foodInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.foodInvitation,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.foodInvitationSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"foodInvitation")
            })
        }

    }

    override fun movieInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.movieInvitation,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.movieInvitationSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"movieInvitation")
            })
        }

    }

    override fun singInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.singInvitation,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.singInvitationSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"singInvitation")
            })
        }

    }

    override fun travelInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.travelInvitation,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.singInvitationSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"travelInvitation")
            })
        }

    }

    override fun gameInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.gameInvitation,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.gameInvitationSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"gameInvitation")
            })
        }

    }

    override fun motionInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.motionInvitation,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.motionInvitationSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"motionInvitation")
            })
        }

    }

    override fun barInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,"https://api.example:8092/api/TaoTaoInvitation/BarInvitation",null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.barInvitationSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"barInvitation")
            })
        }

    }

    override fun businessInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,"https://api.example:8092/api/TaoTaoInvitation/BusinessInvitation",null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.businessInvitationSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"businessInvitation")
            })
        }

    }

    override fun cameraInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.cameraInvitation,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.cameraInvitationSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"cameraInvitation")
            })
        }

    }

    override fun otherInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.otherInvitation,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.otherInvitationSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"otherInvitation")
            })
        }

    }

    override fun friendInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(javaClass,URLConfig.friendInvitation,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.friendInvitationSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"friendInvitation")
            })
        }

    }

    override fun marriedInvitation(body: InviteBean, token: String) {
        globalScopeAsync {
            // The endpoint constant and the callback are spelled "marriedInvitiation", not like
            // the method name.
            mvpPost<DataBean>(javaClass,URLConfig.marriedInvitiation,null,setBeanToMap(body),null,onSuccess = {
                setBaseData(it, DataBean::class.java)
                it?.let {
                    mView.marriedInvitiationSuccess(it)
                }
            }, onError = {
                mView.setError(it?.message,"marriedInvitiation")
            })
        }

    }
}
