/*
 * Success callback for the gift ranking query. It reparses the raw JSON as NewGuardListBean,
 * copies the user fields and ranking list into a new GuardListBean set on the original response,
 * then posts that response.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.google.gson.Gson
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.GuardListBean
import com.ycbjie.library.bean.NewGuardListBean
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList

/***
 *@ 用户礼物排行榜查询
*/
class GetUserGiftPersonalSuccess(private val request : GetUserGiftPersonalRequest) : (BaseResponse<GuardListBean>?) -> Unit{
    override fun invoke(response: BaseResponse<GuardListBean>?) {
        // Parse the raw json as NewGuardListBean, then copy its fields into a fresh GuardListBean
        val baseResponse = BaseResponse<NewGuardListBean>()
        // A null response or missing JSON gives an empty string to parse.
        baseResponse.jsonData = response?.jsonData?: ""
        baseResponse.setBaseData(NewGuardListBean::class.java)
        // Any data already on the response is replaced; when response is null the assignments are
        // skipped and null is posted.
        response?.data = GuardListBean()
        response?.data?.userName = (baseResponse.data as NewGuardListBean?)?.userName
        response?.data?.rankingMessage = (baseResponse.data as NewGuardListBean?)?.rankingMessage
        response?.data?.userFaceUrl = (baseResponse.data as NewGuardListBean?)?.userFaceUrl?:null

        (baseResponse.data as NewGuardListBean?)?.userGiftPersonal?.let {
            val baseResponse1 = BaseResponse<List<GuardListBean.GuardRankBean>>()
            // The list is written back to JSON and parsed again to turn its items into
            // GuardRankBean.
            baseResponse1.jsonData = Gson().toJson(it)
            baseResponse1.setBaseDataList(GuardListBean.GuardRankBean::class.java)

            response?.data?.userGiftPersonal = baseResponse1.data
        }

        request.model.getUserGiftPersonalData.postValue(response)

    }
}
