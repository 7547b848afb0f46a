/*
 * Fetches the user's task list, posts task-status updates and loads advertising information,
 * reporting each result back to the view this presenter was built with. Each request runs inside
 * globalScopeAsync and calls mvpPost with this class as its first argument and a fixed endpoint.
 * On success the decoded data goes to a matching view callback; on failure the response message
 * and the method's name go to setError. unSubscribe clears the disposable container and cancels
 * OkGo requests tagged with this class.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_me.me.model.bean.AdvertBean
import com.taotao.risunjan.module_me.me.model.bean.TaskBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

/**
 * mView is set once at construction, and every success and error callback below reports to it.
 */
class TaskPresenter(private var mView: TaskContract.View) : TaskContract.Presenter {

    /**
     * 创建事件订阅管理者(相当于一个容器; 等待订阅者和被订阅者处理完结束的消息)
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    private var scheduler: SchedulerProvider = SchedulerProvider.getInstance()!!


    /**
     * 获得用户全部任务详情
     */
    override fun getAllTask() {
        globalScopeAsync {
            // No extra parameters are sent here. The first argument is the same class object that
            // unSubscribe passes to cancelTag.
            mvpPost<List<TaskBean>>(
                TaskPresenter::class.java,
                "https://server.example:8092/api/TaoTaoTask/UserTaskDetails",
                null,
                null,
                null,
                { result ->
                    setBaseDataList(result, TaskBean::class.java)
                    // setBaseDataList runs before data is read. If data is still null, neither
                    // requestTaskSuccess nor setError is called, so the view gets no callback at
                    // all.
                    result?.data?.let { taskBeanList ->
                        mView.requestTaskSuccess(taskBeanList)
                    }
                },
                { result ->
                    mView.setError(result?.message, "getAllTask")
                },
            )
        }
    }

    /**
     * 完成任务并上传任务状态,更新任务状态
     */
    override fun updateUserTaskStatus(body: RequestBody, token: String) {
        globalScopeAsync {
            // Only this request sends a body: setBeanToMap turns it into a map, passed as the
            // fourth argument where the other two requests pass null.
            mvpPost<DataBean>(
                TaskPresenter::class.java,
                "https://server.example:8092/api/TaoTaoTask/UpdateUserTaskStatus",
                null,
                setBeanToMap(body),
                null,
                { result ->
                    setBaseData(result, DataBean::class.java)
                    // As in getAllTask, null data means the view hears nothing back.
                    result?.data?.let { taskBeanList ->
                        mView.updateUserTaskStatusSuccess(taskBeanList)
                    }
                },
                { result ->
                    mView.setError(result?.message, "updateUserTaskStatus")
                },
            )
        }
    }

    /**
     * 获取所有的广告信息
     */
    override fun advertisingInformation(token: String) {
        globalScopeAsync {
            mvpPost<AdvertBean>(
                TaskPresenter::class.java,
                "https://server.example:8092/api/TaoTaoTask/AdvertisingInformation",
                null,
                null,
                null,
                { result ->
                    setBaseData(result, AdvertBean::class.java)
                    result?.data?.let { taskBeanList ->
                        mView.advertisingInformationSuccess(taskBeanList)
                    }
                },
                { result ->
                    mView.setError(result?.message, "advertisingInformation")
                },
            )
        }
    }

    override fun subscribe() {

    }

    override fun unSubscribe() {
        // clear() rather than dispose() keeps the container usable if the presenter subscribes
        // again later.
        compositeDisposable.clear()
        // The tag is the class object, which is the same for every TaskPresenter instance.
        OkGo.getInstance().cancelTag(TaskPresenter::class.java)
    }
}
