/*
 * Declares the requests a presenter offers for a user's personal information and the callbacks a
 * view receives with their results. Most Presenter methods pair with a View method of the same
 * stem ending in Success, and setError is the shared failure path, so a new request needs a
 * Presenter entry and a matching View callback. The image, head portrait, reward and information
 * calls take no token; every other request does.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.google.gson.JsonObject
import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_me.me.model.bean.InformationRewardBean
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.taotao.risunjan.module_me.setting.model.FeedBackBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.ConstellationBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.UpdatePersonalInformationBean
import com.ycbjie.library.network.bean.UploadPictureBean
import java.io.File

interface MyInformationContract {

    interface Presenter:BasePresenter{

        fun uploadImageView(file:File)

        fun uploadHeadPortrait(avatarId:String)

        fun defaultDynamic(body:TtRequestBody,token:String)

        /**
         * Unlike its neighbours, this takes RequestBody rather than TtRequestBody, so callers must
         * build the other body type here.
         */
        fun defaultAlbum(body:RequestBody,token:String)

        fun defaultInvitation(body:TtRequestBody,token:String)

        fun informationSave(body:UpdatePersonalInformationBean,token:String)

        /**
         * The progress bean goes out with the language, and the reply arrives through
         * informationRewardsSuccess as a BaseResponse wrapping DataBean.
         */
        fun informationRewards(lang:String,progress:InformationRewardBean)

        fun informationRewardsStatus(lang: String)

        fun getConstellation(birthday:String,token: String)

        fun userFeedBack(bean:FeedBackBean,token:String)

        fun requestHoroscope(body:TtRequestBody,token: String)

        fun requestHeight(body:TtRequestBody,token: String)

        fun requestWeight(body:TtRequestBody,token: String)

        fun requestIncome(body:TtRequestBody,token: String)

        fun requestFeeling(body:TtRequestBody,token: String)

        fun requestLikeType(body:TtRequestBody,token: String)

        fun getInformaition(lang: String)

    }

    /**
     * Callbacks receive typed results, and the six option requests from requestHoroscope through
     * requestLikeType each deliver a MutableList of DataBaseBean.
     */
    interface View: BaseView{

        fun uploadImageViewSuccess(bean: UploadPictureBean)

        fun requestHeadPortraitSuccess(bean: BaseResponse<String>)

        fun defaultDynamicSuccess(bean: List<UploadPictureBean>)

        fun defaultAlbumSuccess(bean: List<UploadPictureBean>)

        fun defaultInvitationSuccess(bean: List<DefaultInviteBean>)

        fun getInformaitionSuccess(bean: PersonalInformationBean)

        fun informaitonSaveSuccess(bean: BaseResponse<DataBean>)

        fun informationRewardsSuccess(bean: BaseResponse<DataBean>)

        fun informationRewardsStatusSuccess(bean: ProgressBean)

        fun getConstellationSuccess(bean: ConstellationBean)

        fun userFeedBackSuccess(bean: JsonObject)

        fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>)

        fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>)

        fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>)

        fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>)

        fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>)

        fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>)

        /**
         * The message is nullable, so implementations must handle a failure that carries no text.
         */
        fun setError(message: String?, function: String)

    }


}
