/*
 * Declares the MVP contract for photo settings, where the presenter deletes or sets a photo from a
 * request body and token. The view gets a success result or an error message tagged with a
 * function name; settingPhotoSuccess receives the whole BaseResponse, while deletePhotoSuccess
 * gets only its DataBean.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean

interface PhotoSettingContract {
    interface Presenter : BasePresenter {
        fun deletePhoto(body: TtRequestBody, token: String)
        fun settingPhoto(body: TtRequestBody, token: String)
    }

    interface View : BaseView {
        fun setError(message: String?, function: String)
        fun settingPhotoSuccess(bean: BaseResponse<DataBean>)
        fun deletePhotoSuccess(bean: DataBean)
    }
}
