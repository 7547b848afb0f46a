/*
 * Declares the MVP contract between a presenter that sends sex-code, like-type, avatar,
 * image-upload, further-information, user-data and registration-ID update requests, and a View
 * that receives each parsed result through its own typed success callback. Requests that fail
 * reach the View only through the shared setError.
 */
package com.taotao.risunjan.module_login.login.presenter

import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AppUserRegisterBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.UploadPictureBean
import java.io.File

interface FillInforContract {
    interface View : BaseView {
        fun requestSexCodeSuccess(beanArray: MutableList<DataBaseBean>)
        fun requestHeadPortraitSuccess(bean: BaseResponse<String>)
        fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>)
        fun uploadImageViewSuccess(bean: UploadPictureBean)
        fun furtherInformationSuccess(bean: BaseResponse<DataBean>)
        fun getUserDataSuccess(bean: PersonalInformationBean)
        fun JGRegisterIDUpdateSuccess(bean: BaseResponse<String>)
        /**
         * Shared failure path: message is null when the response carried none, and function is a
         * label of the request that failed, so one implementation can tell the requests apart.
         */
        fun setError(message: String?, function: String)
    }

    interface Presenter : BasePresenter {
        fun uploadHeadPortrait(avatarId: String)
        fun requestSexCode(body: TtRequestBody, AuthToken: String)
        fun uploadImageView(file: File)
        fun furtherInformation(body: AppUserRegisterBody, tourist: String)
        fun requestLikeType(body: TtRequestBody, AuthToken: String)
        fun getUserData(userId: String)
        fun JGRegisterIDUpdate(body: TtRequestBody)
    }
}
