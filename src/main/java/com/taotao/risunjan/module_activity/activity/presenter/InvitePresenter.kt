package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

/**
 * Each method posts the request body, converted to a map by setBeanToMap, to one invitation
 * endpoint and passes the outcome to mView. The second argument to setError is a tag naming the
 * request, so the view can tell which call failed.
 */
class InvitePresenter {

    //活动广告详情
    fun motionInviteDetail(body: RequestBody) {
      mvpPost<BaseResponse<DetailBean>>(
          InvitePresenter::class.java, "https://invite.example:8092/api/TaoTaoInvitation/MotionDetails", null,
          body.setBeanToMap(), null,
          success = {
              it.setBaseData(DetailBean::class.java)
              if (it != null) {
                  mView.movieInviteSuccess(it)
              }
          },
          error = {
              mView.setError(it?.message, "movieInvitation")
          }
      )
    }


    //电影广告详情
    fun movieInviteDetail(body: RequestBody) {
        mvpPost<BaseResponse<DetailBean>>(
                InvitePresenter::class.java, "https://invite.example:8092/api/TaoTaoInvitation/MovieDetails", null,
                body.setBeanToMap(), null,
                success = {
                    it.setBaseData(DetailBean::class.java)
                    if (it != null) {
                        // The view is updated only when the response is non-null. A null response
                        // reaches neither the success nor the error callback.
                        mView.movieInviteSuccess(it)
                    }
                },
                error = {
                    mView.setError(it?.message, "movieInvitation")
                }
        )
    }


    //取消电影邀约
    fun movieInviteDeleteDetail(body: RequestBody) {
        // Cancellations use DataBean rather than DetailBean. That same class is given both as the
        // response type and to setBaseData.
        mvpPost<BaseResponse<DataBean>>(
                InvitePresenter::class.java,"https://invite.example:8092/api/TaoTaoInvitation/DeleteMovieInvitation",null,
                body.setBeanToMap(),null,
                success = {
                    it.setBaseData(DataBean::class.java)
                    if (it != null) {
                        mView.movieInviteDeleteSuccess(it)
                    }
                },
                error = {
                    mView.setError(it?.message,"movieInviteDeleteDetail")
                }
        )
    }



    //组局广告详情
    fun otherInviteDetail(body: RequestBody) {
        mvpPost<BaseResponse<DetailBean>>(
                InvitePresenter::class.java, "https://invite.example:8092/api/TaoTaoInvitation/OtherDetails", null,
                body.setBeanToMap(), null,
                success = {
                    it.setBaseData(DetailBean::class.java)
                    if (it != null) {
                        mView.otherInviteSuccess(it)
                    }
                },
                error = {
                    mView.setError(it?.message, "otherInvitation")
                }
        )
    }


    //取消组局
    fun otherInviteDeleteDetail(body: RequestBody) {
        mvpPost<BaseResponse<DataBean>>(
                InvitePresenter::class.java,"https://invite.example:8092/api/TaoTaoInvitation/DeleteOtherInvitation",null,
                body.setBeanToMap(), null,
                success = {
                    it.setBaseData(DataBean::class.java)
                    if (it != null) {
                        // After a successful cancel, the view gets the raw response and decides
                        // what to refresh.
                        mView.otherInviteDeleteSuccess(it)
                    }
                },
                error = {
                    mView.setError(it?.message, "otherInviteDeleteDetail")
                }
        )
    }


}
