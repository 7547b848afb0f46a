/*
 * Declares the paired presenter and view interfaces for the album screen. The presenter starts
 * album requests. The view gets each result through a matching Success callback, or through
 * setError, which carries a message and a function string.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.AlbumDetailBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PhotoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import java.io.File

/**
 * Has no members of its own; it only groups the Presenter and View interfaces that a screen
 * implements as a pair.
 */
interface MyAlbumContract {

    /**
     * All methods but uploadImageView take a body and a token; albumDetails alone takes an
     * AlbumDetailBean instead of a TtRequestBody.
     */
    interface Presenter : BasePresenter {

        /**
         * 1 查看相册
         */
        fun albumDetails(body: AlbumDetailBean, token: String)

        /**
         * 2 解锁付费照片
         */
        fun unlockPayPhoto(body: TtRequestBody, token: String)

        /**
         * 3 设置照片阅后即焚
         */
        fun setPhotoType(body: TtRequestBody, token: String)

        /**
         * 4 阅后即焚
         */
        fun burnAfterReading(body: TtRequestBody, token: String)

        /**
         * 5 上传我的相册
         */
        fun uploadAlbumPhotos(body: TtRequestBody, token: String)

        /**
         * 6 删除照片
         */
        fun deletePhotos(body: TtRequestBody, token: String)

        //上传图片
        fun uploadImageView(file: File)

    }

    /**
     * Most callbacks receive the BaseResponse wrapper, but requestMyPhotoAlbumSuccess and
     * uploadImageViewSuccess get a bare list or UploadPictureBean, and requestMyPhotoAlbumSuccess
     * has no matching Presenter method in this contract.
     */
    interface View : BaseView {
        /** 获取用户的相册成功 */
        fun requestMyPhotoAlbumSuccess(bean: List<PhotoBean>)

        /** 查看相册 */
        fun albumDetailsSuccess(bean: BaseResponse<List<PhotoBean>>)

        /** 解锁付费照片 */
        fun unlockPayPhotoSuccess(bean: BaseResponse<String>)

        /**  设置照片阅后即焚 */
        fun setPhotoTypeSuccess(bean: BaseResponse<String>)

        /** 阅后即焚 */
        fun burnAfterReadingSuccess(bean: BaseResponse<String>)

        /** 上传我的相册 */
        fun uploadAlbumPhotosSuccess(bean: BaseResponse<DataBean>)

        /** 删除照片 */
        fun deletePhotosSuccess(bean: BaseResponse<DataBean>)

        //上传图片
        fun uploadImageViewSuccess(bean: UploadPictureBean)

        /**
         * 错误
         */
        fun setError(message: String?, function: String)

    }
}
