/*
 * Sends a horoscope dictionary query through mvpPost to the same search endpoint the other request
 * files use; the request body decides which entries come back. The success callback passes the
 * list to requestHoroscopeSuccess, and the failure callback passes the message to setError.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

/**
 * <pre>
 * @desc    : 星座
 * </pre>
 */
fun MyInformationPresenter.requestHoroscope(body: TtRequestBody) {
    mvpPost<MutableList<DataBaseBean>>(
        MyInformationPresenter::class.java,
        "https://api.example:8092/api/AppSystem/PostSeachDict",
        null,
        setBeanToMap(body),
        null,
        { response ->
            setBaseDataList(response, DataBaseBean::class.java)
            // A null response or null data is skipped without telling the view.
            response?.data?.let {
                mView.requestHoroscopeSuccess(it)
            }
        },
        { response ->
            mView.setError(response?.message, "requestLikeType")

        }
    )
}
