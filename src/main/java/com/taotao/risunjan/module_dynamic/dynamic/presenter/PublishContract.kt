/*
 * Declares the MVP contract for the publish screen. The Presenter uploads a single picture file or
 * a batch of multipart parts, loads recent visitors and visits, publishes a post and fetches
 * settings. Uploads, publishing and settings each have their own error callback on the View, and
 * the remaining requests report failures through setError.
 */
package com.taotao.risunjan.module_dynamic.dynamic.presenter

import com.taotao.risunjan.module_dynamic.dynamic.model.bean.PublishDynamicBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.RecommendBean

import java.io.File

import okhttp3.MultipartBody

interface PublishContract {
    interface View : BaseView {
        fun uploadSuccess(bean: UploadPictureBean)
        fun uploadError(message: String?)
        /**
         * Carries no payload; it is a separate end signal apart from uploadSuccess and
         * uploadError.
         */
        fun uploadComplete()
        fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>)
        fun latelyPushSuccess(bean: BaseResponse<DataBean>)
        fun publishDynamicSuccess(bean: String)
        fun publishDynamicError(message: String?)
        fun requestSetting(beanArray: List<DataBaseBean>)
        fun requestSettingError(message: String?)
        fun setError(message: String?, function: String)
    }

    interface Presenter : BasePresenter {
        fun uploadPicture(file: File)
        /**
         * Takes ready-built multipart parts, while uploadPicture takes a raw File.
         */
        fun uploadPictures(files: MutableList<MultipartBody.Part>)
        fun latelyUser(token: String)
        fun latelyPush(body: TtRequestBody, token: String)
        fun publishDynamic(body: PublishDynamicBean, token: String)
        fun requestSetting(body: TtRequestBody, token: String)
    }
}
