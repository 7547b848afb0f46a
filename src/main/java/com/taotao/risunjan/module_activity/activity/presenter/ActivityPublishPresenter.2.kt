package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

/**
 * Each request posts through mvpPost and hands the result to mView, either through a success
 * method or through setError.
 */
class ActivityPublishPresenter : ActivityPublishContract.Presenter() {
    //自定义请求
    override fun requestTag(body: TtRequestBody) {
        // Tag, time, travel cost and travel mode all post to the same dictionary endpoint. The
        // body decides which list comes back, and the callback decides which view method receives
        // it.
        mvpPost(
            ActivityPublishPresenter::class.java, "https://api.example:8092/api/TaoTaoSystem/PostSeachDict", null,
            setBeanToMap(body), null, ::requestTagCallback,  {
                // The error may be null, hence the safe call. The second argument tags which
                // request failed.
                mView.setError(it?.message, "postSeachDict")
            }
        )
    }

    /**
     * When the response or its data is null, neither the success method nor setError is called.
     * The other list callbacks behave the same way.
     */
    private fun requestTagCallback(response: BaseResponse<List<DataBaseBean>>?) {
        setBaseDataList(response, DataBaseBean::class.java)
        response?.data?.let {
            mView.requestTagSuccess(it)
        }
    }

    private fun requestInviteTimeCallback(response: BaseResponse<List<DataBaseBean>>?) {
        setBaseDataList(response, DataBaseBean::class.java)
        response?.data?.let {
            mView.requestInviteTimeSuccess(it)
        }
    }

    override fun requestTime(body: TtRequestBody) {
        mvpPost(
            ActivityPublishPresenter::class.java,
            "https://api.example:8092/api/TaoTaoSystem/PostSeachDict", null, setBeanToMap(body),
            null, ::requestInviteTimeCallback,
           {
                mView.setError(it?.message, "postSeachDict")
            }
        )
    }

    override fun requestTravelCost(body: TtRequestBody) {
        mvpPost(
            ActivityPublishPresenter::class.java,
            "https://api.example:8092/api/TaoTaoSystem/PostSeachDict", null, setBeanToMap(body),
            null, ::requestTravelCostCallback,
            {
                mView.setError(it?.message, "postSeachDict")
            }
        )
    }

    override fun requestTravelMode(body: TtRequestBody) {
        mvpPost(
            ActivityPublishPresenter::class.java,
            "https://api.example:8092/api/TaoTaoSystem/PostSeachDict", null, setBeanToMap(body),
            null, ::requestTravelModeCallback,
            {
                mView.setError(it?.message, "requestHotAddress")
            }
        )
    }


    private fun requestTravelCostCallback(response: BaseResponse<List<DataBaseBean>>?) {
        setBaseDataList(response, DataBaseBean::class.java)
        response?.data?.let {
            mView.requestTravelCostSuccess(it)
        }
    }

    private fun requestTravelModeCallback(response: BaseResponse<List<DataBaseBean>>?) {
        setBaseDataList(response, DataBaseBean::class.java)
        response?.data?.let {
            mView.requestTravelModeSuccess(it)
        }
    }

    override fun singInvitation(bean: InviteBean) {
        mvpPost(
            ActivityPublishPresenter::class.java,
            "https://api.example:8092/api/TaoTaoInvitation/SingInvitation", null, setBeanToMap(bean),
            null, ::singInvitationCallback,
            {
                mView.setError(it?.message, "singInvitation")
            }
        )
    }

    /**
     * Unlike the list callbacks, this one forwards the whole response, so the view gets it even
     * when data is null.
     */
    private fun singInvitationCallback(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
        response?.let { mView.singInvitationSuccess(it) }
    }


    override fun singUpdateInvitation(bean: InviteBean) {
        mvpPost(
            ActivityPublishPresenter::class.java,
            singUpdateInvitation, null, setBeanToMap(bean),
            null, ::singUpdateInvitationCallback,
            {
                mView.setError(it?.message, "singUpdateInvitation")
            }
        )
    }

    private fun singUpdateInvitationCallback(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
        response?.let { mView.singUpdateInvitationSuccess(it) }
    }


}
