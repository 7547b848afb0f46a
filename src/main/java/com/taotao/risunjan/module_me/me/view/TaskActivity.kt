/*
 * Shows the user's task list and drives each task to completion. initView builds the list and
 * starts the first load through TaskPresenter, which answers through the TaskContract.View
 * callbacks that fill or empty the adapter. Tapping a task reaches finishAction, which stores the
 * chosen TaskBean in taskBean and then either asks the presenter to mark it done at once or opens
 * another screen with a request code. onActivityResult checks that screen's outcome and reports
 * completion for the stored taskBean. A successful update reloads the whole list.
 */
package com.taotao.risunjan.module_me.me.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.aliyun.svideo.base.utils.FastClickUtil
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam
import com.aliyun.svideo.recorder.bean.RenderingMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.aliyun.svideosdk.mixrecorder.MixAudioSourceType
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.AdvertBean
import com.taotao.risunjan.module_me.me.model.bean.TaskBean
import com.taotao.risunjan.module_me.me.presenter.MeViewModel
import com.taotao.risunjan.module_me.me.presenter.TaskContract
import com.taotao.risunjan.module_me.me.presenter.TaskPresenter
import com.taotao.risunjan.module_me.me.view.adapter.TaskAdapter
import com.taotao.risunjan.module_me.me.view.adapter.TaskAdapter.MListener
import com.taotao.risunjan.module_me.setting.SafeSettingActivity
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.extend.toast
import com.ycbjie.library.network.base.BaseLifeCycleActivity
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar

import kotlinx.android.synthetic.main.activity_task.*

import org.jetbrains.anko.startActivityForResult

/**
 * Registered under this ARouter path so it can be opened by path string instead of by class.
 */
@Route(path = "/me/TaskActivity")
class TaskActivity : BaseLifeCycleActivity<MeViewModel>(), TaskContract.View, MListener {


    /**
     * Created in initView and unsubscribed in onDestroy, so every presenter call must happen
     * between those two points.
     */
    private lateinit var presenter: TaskPresenter

    private lateinit var taskAdapter: TaskAdapter

    /**
     * The task the user last started; onActivityResult reads its id, so each branch that opens
     * another screen must set it first, or the default empty TaskBean's id is sent.
     */
    private var taskBean: TaskBean = TaskBean()

    /**
     * Read once in initView; the video branch checks isRealPerson on this snapshot, while the
     * settings-related branches re-read the stored object.
     */
    private var userBean: PersonalInformationBean? = null

    private var Position = 0

    override fun initView() {
        // Pads the title bar under the status bar for the immersive layout.
        ImmersionBar.with(this).titleBar(task_title).init()
        ARouterUtils.injectActivity(this)
        presenter = TaskPresenter(this)
        // Expects a PersonalInformationBean to be already stored under "user_data" when this
        // screen opens.
        userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        task_title.setCenterTitleColor(Color.WHITE)

        // With nothing stored the default "男" applies, so the title gets boy_color; any other
        // stored value gives girl_color.
        SharePrefHelper.getString("user_sex", "男")?.let { sex ->
            when {
                sex.equals("男", false) -> task_title.setBackgroundResource(R.drawable.boy_color)
                else -> task_title.setBackgroundResource(R.drawable.girl_color)
            }
        }

        task_title.centerTitle = "任务"
        task_title.setNavigationIcon(R.drawable.fragment_my_back)
        task_recycler.layoutManager = LinearLayoutManager(this)
        taskAdapter = TaskAdapter()
        taskAdapter.setMListener(this)
        task_recycler.adapter = taskAdapter
        task_swipe.setColorSchemeColors(Color.rgb(233, 30, 99))
        task_swipe.setOnRefreshListener { refreshMethod() }
        // Shows the spinner before the first load; requestTaskSuccess and setError are what hide
        // it again.
        task_swipe?.run { task_swipe.isRefreshing = true }
        requestTask()
    }

    override fun initListener() {
        task_title.setNavigationOnClickListener { finish() }
    }

    override fun initData() {

    }


    private fun refreshMethod() {
        requestTask()
    }

    /**
     * Public entry for reloading; pull-to-refresh, a tap on the empty view and a successful status
     * update all end up here.
     */
    fun requestTask() {
        // When offline, a toast is shown, the spinner is hidden and no request is made.
        if (NetworkUtils.isConnected()) {
            presenter.getAllTask()
        } else {
            task_swipe?.isRefreshing = false
            toast(R.string.net_not_connect)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_task

    override fun onDestroy() {
        // Unsubscribed before super so no presenter callback reaches a destroyed activity.
        presenter.unSubscribe()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A branch runs only when resultCode is not RESULT_OK and equals the request code, so the
        // launched screens must finish with their own code as the result, e.g. 4000 for request
        // 4000.
        when {
            resultCode != Activity.RESULT_OK -> when {
                //广告
                resultCode == 1551 && requestCode == 1551 -> when {
                    // Requires the advert screen to return an Intent; a missing
                    // "advert_task_finish" extra defaults to false and shows the failure toast.
                    data!!.getBooleanExtra("advert_task_finish", false) -> {
                        val body = RequestBody()
                        body.taskId = taskBean.id
                        val token = SharePrefHelper.getString("tt_token", "")
                        presenter.updateUserTaskStatus(body, token)
                    }
                    else -> toast("任务失败,请重试")
                }
                //微信
                resultCode == 6000 && requestCode == 6000 -> {
                    val body = RequestBody()
                    body.taskId = taskBean.id
                    val token = SharePrefHelper.getString("tt_token", "")
                    presenter.updateUserTaskStatus(body, token)
                }
                //推广
                resultCode == 4000 && requestCode == 4000 -> when {
                    SharePrefHelper.getBoolean("SHARE_SUCCESS") -> {
                        // The flag is reset before reporting, so a later return without a new
                        // share fails instead of counting twice.
                        SharePrefHelper.put("SHARE_SUCCESS", false)
                        val body = RequestBody()
                        body.taskId = taskBean.id
                        val token = SharePrefHelper.getString("tt_token", "")
                        presenter.updateUserTaskStatus(body, token)
                    }
                    else -> toast("任务失败,请重试")
                }
                //设置页面
                resultCode == 5000 && requestCode == 5000 -> {
                    // Reads the stored user again rather than userBean, so a WeChat id saved while
                    // the settings screen was open counts.
                    val openOAuthWechatId = (SharePrefHelper.getObject("user_data") as PersonalInformationBean).openOAuthWechatId
                    when {
                        !openOAuthWechatId.isNullOrEmpty() -> {
                            val body = RequestBody()
                            body.taskId = taskBean.id
                            val token = SharePrefHelper.getString("tt_token", "")
                            presenter.updateUserTaskStatus(body, token)
                        }
                        else -> toast("任务失败,请重试")
                    }
                }
            }
        }
    }


    override fun requestTaskSuccess(beanArray: List<TaskBean>) {
        task_swipe?.run { task_swipe.isRefreshing = false }
        // Clears old rows first so a refresh replaces the list instead of appending to it; an
        // empty response leaves only the empty view.
        taskAdapter.data?.clear()
        when {
            beanArray.isEmpty() -> taskAdapter.setEmptyView(getEmptyDataView())
            else -> taskAdapter.addData(beanArray)
        }
    }

    private fun getEmptyDataView(): View {
        // Inflated against the recycler with attachToRoot false, so it gets the recycler's layout
        // params without being added to it here.
        val view = layoutInflater.inflate(R.layout.view_custom_empty_data, task_recycler, false)
        view.setOnClickListener { refreshMethod() }
        return view
    }


    /**
     * function names the failed request and is only logged; a null message hides the spinner
     * without a toast.
     */
    override fun setError(message: String?, function: String) {
        LogUtils.e("报错请求为--------》$function")
        task_swipe?.isRefreshing = false
        message?.let { toast(it) }
    }

    override fun updateUserTaskStatusSuccess(bean: DataBean) {
        // Reloads so the finished task shows its new state, then shows the server's message.
        refreshMethod()
        toast(bean.message.toString())
    }

    override fun advertisingInformationSuccess(bean: AdvertBean) {
        // Only the first ad is used; a null or empty taskAd list ends with the failure toast and
        // no screen is opened.
        val ad = bean.taskAd?.firstOrNull()
        if (ad == null) {
            toast("任务失败,请重试")
            return
        }
        val advertUrl = ad.adUrl
        // Built with string templates, so a null adUrl or adType reaches the advert screen as the
        // text "null".
        val advertType = "${ad.adType}"
        val advertSecond = bean.seconds.toString()
        // Request code 1551 matches the advert branch in onActivityResult, which expects the same
        // code as the result.
        startActivityForResult<AdvertTaskActivity>(1551,
            "ADVERT_URL" to "$advertUrl",
            "ADVERT_TYPE" to advertType,
            "ADVERT_SECOND" to advertSecond)
    }


    /**
     * Routes a tapped task by its taskCode. Each code is checked in its own if, and every branch
     * acts only when isComplete is exactly false, so completed tasks do nothing.
     */
    override fun finishAction(item: TaskBean, position: Int) {
        if (item.taskCode == "001") {
            if (item.isComplete == false) {
                taskBean = item
                val token = SharePrefHelper.getString("tt_token", "")
                presenter.advertisingInformation(token)
            }
        }

        if (item.taskCode == "002") {
            if (item.isComplete == false) {
                taskBean = item
                // A non-empty "VIDEO_TASK" value is enough to report the task at once; an empty or
                // missing value falls through to the real-person check.
                val videoTask = SharePrefHelper.getString("VIDEO_TASK", "")
                when {
                    !videoTask.isNullOrEmpty() -> {
                        val body = RequestBody()
                        body.taskId = taskBean.id
                        val token = SharePrefHelper.getString("tt_token", "")
                        presenter.updateUserTaskStatus(body, token)
                    }
                    else -> when {
                        // A user already marked as a real person is reported directly; otherwise
                        // the recorder is opened.
                        userBean?.isRealPerson!! -> {
                            val body = RequestBody()
                            taskBean = item
                            body.taskId = item.id
                            val token = SharePrefHelper.getString("tt_token", "")
                            presenter.updateUserTaskStatus(body, token)
                        }
                        else -> {
                                //是不是真人   不是是就需要去拍视频
                            Position = position
                                //拍摄视频
                            if (FastClickUtil.isFastClick()) return
                            // Clears the flag before recording starts, so the task is not treated
                            // as done until some non-empty value is saved again.
                            SharePrefHelper.put("VIDEO_TASK", "")
                            //设置视频拍摄参数
                            val input: AlivcRecordInputParam = AlivcRecordInputParam.Builder()
                                .setResolutionMode(3)
                                .setRatioMode(2)
                                .setMaxDuration(15000)  //拍摄视频长度
                                .setMinDuration(8000)
                                .setVideoQuality(VideoQuality.SSD)
                                .setGop(30)
                                .setVideoCodec(VideoCodecs.H264_SOFT_FFMPEG)
                                .setIsUseFlip(true)
                                .setVideoRenderingMode(RenderingMode.Race)
                                .setMixAudioSourceType(MixAudioSourceType.Original)
                                .build()
                            // Records a clip between 8000 and 15000 ms with the settings above;
                            // this class does not handle a result for it.
                            AlivcSvideoRecordActivity.startRecord(this, input)

                        }
                    }
                }
            }
        }
        if (item.taskCode == "003") {
            if (item.isComplete == false) {
                taskBean = item
                // Reads the stored user fresh; an existing WeChat id completes the task at once,
                // otherwise the settings screen opens with code 5000.
                val openOAuthWechatId = (SharePrefHelper.getObject("user_data") as PersonalInformationBean).openOAuthWechatId
                when {
                    !openOAuthWechatId.isNullOrEmpty() -> {
                        val body = RequestBody()
                        body.taskId = item.id
                        val token = SharePrefHelper.getString("tt_token", "")
                        presenter.updateUserTaskStatus(body, token)
                    }
                    else -> {
                        taskBean = item
                        startActivityForResult<SafeSettingActivity>(5000)
                    }
                }

            }
        }
        if (item.taskCode == "004") {
            if (item.isComplete == false) {
                taskBean = item
                // The promotion screen must set "SHARE_SUCCESS" in SharePrefHelper for the 4000
                // branch to report completion.
                startActivityForResult<ExtensionActivity>(4000)
            }
        }
        if (item.taskCode == "005") {
            if (item.isComplete == false) {
                // Task "005" reports straight away and leaves taskBean unchanged, since no result
                // comes back for it.
                val body = RequestBody()
                body.taskId = item.id
                val token = SharePrefHelper.getString("tt_token", "")
                presenter.updateUserTaskStatus(body, token)
            }
        }
        if (item.taskCode == "006") {
            if (item.isComplete == false) {
                taskBean = item
                // Request code 6000 matches the WeChat branch in onActivityResult, which reports
                // completion for this stored task.
                startActivityForResult<WeChatTaskActivity>(6000)
            }
        }
    }
}
