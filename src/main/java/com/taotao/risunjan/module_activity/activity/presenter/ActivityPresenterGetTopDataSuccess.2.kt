package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseData

/**
 * Success callback for the top-data request; the data is parsed as Any, not a bean.
 */
class ActivityPresenterGetTopDataSuccess(private val presenter: ActivityPresenter) : Function1<BaseResponse<Any>?, Unit> {
    override fun invoke(baseResponse: BaseResponse<Any>?) {
        // 按实体类型解析数据部分
        setBaseData(baseResponse, Any::class.java)
    }
}
