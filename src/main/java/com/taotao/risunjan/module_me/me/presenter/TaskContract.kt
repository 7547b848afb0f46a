/*
 * Declares the MVP contract for the task screen. The presenter loads all tasks, fetches
 * advertising information with a token and updates a user's task status from a request body. The
 * view receives a task list, a DataBean, an AdvertBean, or an error message tagged with a function
 * name.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_me.me.model.bean.AdvertBean
import com.taotao.risunjan.module_me.me.model.bean.TaskBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.bean.DataBean

interface TaskContract {

    interface Presenter : BasePresenter {
        fun getAllTask()
        fun advertisingInformation(token: String)
        fun updateUserTaskStatus(body: RequestBody, token: String)
    }

    interface View : BaseView {
        fun requestTaskSuccess(beanArray: List<TaskBean>)
        fun updateUserTaskStatusSuccess(bean: DataBean)
        fun advertisingInformationSuccess(bean: AdvertBean)
        fun setError(message: String?, function: String)
    }
}
