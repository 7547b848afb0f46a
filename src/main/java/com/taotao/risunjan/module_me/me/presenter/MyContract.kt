/*
 * Defines the request-and-callback contract between the "me" screen and its presenter. Presenter
 * lists the requests the screen can start, and View lists the callbacks that receive their parsed
 * results. Most requests pair with a ...Success method, such as getUserData with
 * getUserDataSuccess. The names do not always match: uploadHeadPortrait pairs with
 * requestHeadPortraitSuccess, and invitationQRCode with invitationQRCodeImage. Failures are
 * reported through the one setError method, so callers pass only the token and body that each
 * request's signature asks for.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.PhotoAuthorityBean
import com.ycbjie.library.network.bean.PhotoBean
import com.ycbjie.library.network.bean.PublishBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.bean.WeChatOrderBean
import okhttp3.MultipartBody

interface MyContract {

    interface View : BaseView {

        fun getUserDataSuccess(bean: PersonalInformationBean)

        fun defaultDynamicSuccess(bean: List<UploadPictureBean>)

        fun defaultAlbumSuccess(bean: List<UploadPictureBean>)

        fun defaultInvitationSuccess(bean: List<DefaultInviteBean>)

        fun requestMyPhotoAlbumSuccess(bean: List<PhotoBean>)

        /**
         * This overloads the list version. Kotlin picks between them by argument type, so a
         * PhotoAuthorityBean result and a List<PhotoBean> result share one name.
         */
        fun requestMyPhotoAlbumSuccess(bean: PhotoAuthorityBean)

        fun settingMyAlbumAuthoritySuccess(bean: PublishBean)

        fun requestInvitationCodeSuccess(bean: PublishBean)

        fun requestPrivacyTypeCodeSuccess(beanArray: List<DataBaseBean>)

        fun requestServiceSuccess(beanArray: List<DataBaseBean>)

        fun mAddPhotoArraySuccess(bean: PublishBean)

        fun invitationQRCodeImage(bean: PublishBean)

        fun requestReplacementSuccess(bean: PublishBean)

        fun postUserRealPersonSuccess(bean: PublishBean)

        /**
         * Receives the whole BaseResponse wrapper with a String payload, not an unwrapped bean.
         */
        fun requestHeadPortraitSuccess(bean: BaseResponse<String>)

        fun uploadImageViewSuccess(bean: UploadPictureBean)

        fun postUserBalanceSuccess(bean: TaoTaoBean)

        fun weiXinPayCreateSuccess(bean: WeChatOrderBean)

        fun aliPayQueryOrderTaoSuccess(bean: DataBean)

        fun informationRewardsStatusSuccess(bean: ProgressBean)

        /**
         * The function string names the request that failed, so a single handler can react
         * differently to each request.
         */
        fun setError(message: String?, function: String)

    }

    interface Presenter : BasePresenter {
        fun getUserData(token: String)

        fun defaultDynamic(body: TtRequestBody, token: String)

        /**
         * Takes the library RequestBody type, unlike the TtRequestBody used by the other requests
         * that take a body.
         */
        fun defaultAlbum(body: RequestBody, token: String)

        fun defaultInvitation(body: TtRequestBody, token: String)

        fun requestInvitationCode()

        fun requestPrivacyTypeCode(body: TtRequestBody, token: String)

        fun requestService(body: TtRequestBody, token: String)

        fun uploadHeadPortrait(avatarId: String)

        /**
         * Takes a multipart part that is already built, so the caller must prepare the file's form
         * data before calling.
         */
        fun uploadImageView(file: MultipartBody.Part)

        fun mAddPhotoArray(body: TtRequestBody)

        fun invitationQRCode()

        fun requestReplacement()

        fun postUserRealPerson(body: TtRequestBody)

        fun postUserBalance()

        fun weiXinPayCreate(body: TtRequestBody, token: String)

        fun aliPayQueryOrderTao(body: TtRequestBody)

        fun informationRewardsStatus(token: String)

    }

}
