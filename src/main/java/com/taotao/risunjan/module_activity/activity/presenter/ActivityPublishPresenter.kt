package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.mvpOkGoPostFile
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap
import java.io.File

/**
 * Presenter for the upload, publish and update requests of invitations. Each outcome is reported
 * back through mView.
 */
class ActivityPublishPresenter() {
    /**
     * 上传图片
     */
    fun mUploadImage(file: File) {
        // Uploads one file. The error path passes only the exception message, which may be null.
        mvpOkGoPostFile(ActivityPublishPresenter::class.java, "https://api.example:8092/api/OSS/UploadPicture",
            null, file,{
                mView.mUploadImageSuccess(
                    it?.let { it -> setBaseData(it,UploadPictureBean::class.java) }!!
                )
            },error ={
                mView.mUploadImageError(it?.message)
            })

    }

    /**
     *发布结婚邀请
     */
    fun marriedInvitation(body: InviteBean) {
        // The InviteBean is flattened into a map for the request body. All six invitation calls
        // follow this same pattern and differ only in endpoint and view callback.
        mvpPost(ActivityPublishPresenter::class.java, "https://api.example:8092/api/Invitation/MarriedInvitation",
            null, body.setBeanToMap(), null,{
                setBaseData(it,DataBean::class.java)
                // A null response reaches neither the success nor the error callback, so the view
                // gets no notice at all.
                if (it != null) {
                    mView.marriedInvitationSuccess(it)
                }
            },error = {
                mView.setError(it?.message,"marriedInvitation")
            }
            )
    }
    /**
     *修改结婚邀请
     */
    fun marriedUpdateInvitation(body: InviteBean) {
        mvpPost(ActivityPublishPresenter::class.java, "https://api.example:8092/api/Invitation/UpdateMarriedInvitation",
            null, body.setBeanToMap(), null,{
                setBaseData(it,DataBean::class.java)
            if (it != null) {
                mView.marriedUpdateInvitationSuccess(it)
            }
            },error = {
                mView.setError(it?.message,"marriedUpdateInvitation")
            }

        )
    }

    /**
     *发布电影邀请
     */
    fun movieInvitation(body: InviteBean) {
        mvpPost(ActivityPublishPresenter::class.java, "https://api.example:8092/api/Invitation/MovieInvitation",
            null, body.setBeanToMap(), null,{
                setBaseData(it,DataBean::class.java)
            if (it != null) {
                mView.movieInvitationSuccess(it)
            }
            },error = {
                mView.setError(it?.message,"movieInvitation")
            }

        )
    }
    /**
     *修改电影邀请
     */
    fun movieUpdateInvitation(body: InviteBean) {
        mvpPost(ActivityPublishPresenter::class.java, "https://api.example:8092/api/Invitation/UpdateMovieInvitation",
            null, body.setBeanToMap(), null,{
                setBaseData(it,DataBean::class.java)
            if (it != null) {
                mView.movieUpdateInvitationSuccess(it)
            }
            },error = {
                mView.setError(it?.message,"movieUpdateInvitation")
            }

        )
    }


    /**
     *发布运动邀请
     */
    fun motionInvitation(body: InviteBean) {
        mvpPost(ActivityPublishPresenter::class.java, "https://api.example:8092/api/Invitation/MotionInvitation",
            null, body.setBeanToMap(), null,{
                setBaseData(it,DataBean::class.java)
            if (it != null) {
                mView.motionInvitationSuccess(it)
            }
            },error = {
                mView.setError(it?.message,"motionInvitation")
            }

        )
    }

    /**
     * 修改运动邀请
     */
    fun motionUpdateInvitation(body: InviteBean) {
        mvpPost(ActivityPublishPresenter::class.java, "https://api.example:8092/api/Invitation/UpdateMotionInvitation",
            null, body.setBeanToMap(), null,{
                setBaseData(it,DataBean::class.java)
            if (it != null) {
                mView.motionUpdateInvitationSuccess(it)
            }
            },error = {
                mView.setError(it?.message,"motionUpdateInvitation")
            }

        )
    }
}
