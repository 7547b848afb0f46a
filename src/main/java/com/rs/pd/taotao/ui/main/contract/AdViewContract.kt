/*
 * Splits the ad-view screen into two roles: the presenter starts the request, and the view
 * receives either the parsed list or an error.
 */
package com.rs.pd.taotao.ui.main.contract

import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.bean.DataBaseBean

interface AdViewContract{
    //接口定义了view的行为；具體操作由view实现；觸發條件由presenter决定（网络回调成功，或失败错误处理等）；
    interface View : BaseView {
        fun postAdViewAndroidSuccess(bean : List<DataBaseBean>)
        /**
         * function names the request that failed, so one handler can serve several calls.
         */
        fun setError(message: String?,function:String)
    }

    //此接口由presenter实现，view通过BasePresenter来调用presenter；
    interface Presenter : BasePresenter{
        fun postAdViewAndroid()
    }
}
