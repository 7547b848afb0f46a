/*
 * Records a short voice clip while a hold-to-talk button is pressed and uploads it through the
 * view model. The button callbacks start the recorder and, on release, end it with the isCancel
 * flag that the drag callbacks keep current, so a finger dragged into the cancel state discards
 * the clip. The recorder reports back through the callback overrides here: a start shows the
 * running timer, a success hands the file to uploadOneSelfVoice, and reaching the limit opens a
 * confirm dialog. initViewModel observes the upload result, shows a toast and closes the screen on
 * success.
 */
package com.taotao.risunjan.module_me.me.view.adapter

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper
import com.netease.nim.uikit.impl.NimUIKitImpl
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.presenter.MeViewModel
import com.ycbjie.library.base.mvp.Code
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.base.BaseLifeCycleActivity
import com.ycbjie.library.widget.RecordAudioButton

import java.io.File

class MyRecordActivity : BaseLifeCycleActivity<MeViewModel>(), IAudioRecordCallback {

    private val tAG = javaClass.simpleName

    override fun getLayoutId(): Int {
        return R.layout.activity_my_record
    }

    /**
     * Set by the drag callbacks and cleared on each new press; read on release to decide whether
     * completeRecord keeps or discards the clip.
     */
    private var isCancel = false
    private var audioMessageHelper: AudioRecorder? = null

    override fun initView() {
        super.initView()
        // The recorder is created before the button is wired, so the first press already has a
        // recorder to start.
        initAudioRecord()
        initAudioRecordButton()
    }

    private fun initAudioRecordButton() {
        findViewById<RecordAudioButton>(R.id.btnVoice)
            .setOnVoiceButtonCallBack(object : RecordAudioButton.OnVoiceButtonCallBack {
                // Drag callbacks only flip the flag and the tip; the recording itself keeps
                // running until the finger is lifted.
                override fun onWillCancelRecord() {
                    isCancel = true
                    cancelAudioRecord(isCancel)
                }

                override fun onContinueRecord() {
                    isCancel = false
                    cancelAudioRecord(isCancel)
                }

                override fun onStartRecord() {
                    ELog.i(tAG, "onStartRecord")
                    isCancel = false
                    onStartAudioRecord()
                }

                override fun onStopRecord() {
                    ELog.i(tAG, "onStopRecord")
                    onEndAudioRecord(isCancel)
                }

            })
    }

    /**
     * 结束语音录制
     *
     * @param cancel 是否需要删除
     */
    private fun onEndAudioRecord(cancel: Boolean) {
        stopAudioRecordAnim()
        // Passing true asks the recorder to discard the clip, following the flag built up during
        // the drag.
        audioMessageHelper?.completeRecord(cancel)
    }


    private fun stopAudioRecordAnim() {
        findViewById<FrameLayout>(R.id.layoutPlayAudio).visibility = View.GONE
        findViewById<Chronometer>(R.id.timer).stop()
        // Stopping alone would freeze the elapsed time on screen; resetting base clears it for the
        // next recording.
        findViewById<Chronometer>(R.id.timer).base = SystemClock.elapsedRealtime()
    }

    /**
     * 语音状态下手指移动容差设置
     */
    private val MAX_TOUCH_TOLERANCE = 40

    private fun isCancelled(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        //手指移动出控件或高出控件去除录音
        return event.rawX < location[0] || event.rawX > location[0] + view.width || event.rawY < location[1] - MAX_TOUCH_TOLERANCE
    }

    private fun cancelAudioRecord(cancel: Boolean) {
        updateTimerTip(cancel)
    }

    private fun onStartAudioRecord() {
        audioMessageHelper?.startRecord()
    }

    private fun initAudioRecord() {
        // Takes the record type from the UI kit options and registers this activity as the
        // callback, so every recorder event lands in the overrides below.
        audioMessageHelper = AudioRecorder(
            this, NimUIKitImpl.getOptions().audioRecordType,
            15, this
        )
    }

    override fun initListener() {
        super.initListener()

    }

    override fun initViewModel() {
        super.initViewModel()

        // A fixed success or failure text is used when the response carries no message; only a
        // SUCCESS code closes the activity, so after a failed upload the user stays here and can
        // record again.
        viewModel.uploadOneSelfVoiceData.observe(this, Observer {
            if (it.code == Code.SUCCESS) {
                CustomToast.showToast(it.data?.message ?: "上传成功")
                finish()
            } else CustomToast.showToast(it.data?.message ?: "上传失败")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        audioMessageHelper?.destroyAudioRecorder()
    }

    override fun onRecordReady() {

    }

    override fun onRecordSuccess(file: File, duration: Long, type: RecordType?) {
        ELog.i(tAG, "file：${file.path}")
        // The upload result comes back through uploadOneSelfVoiceData, observed in initViewModel.
        viewModel.uploadOneSelfVoice(file)

    }

    override fun onRecordFail() {
        CustomToast.showToast(R.string.recording_error)
    }

    override fun onRecordReachedMaxTime(maxTime: Int) {
        // The timer is stopped before the dialog shows; OK ends the recording with maxTime, and
        // cancel does nothing more.
        stopAudioRecordAnim()
        EasyAlertDialogHelper.createOkCancelDiolag(this, "",
            getString(R.string.recording_max_time), false, object :
                EasyAlertDialogHelper.OnDialogActionListener {
                override fun doCancelAction() {

                }

                override fun doOkAction() {
                    audioMessageHelper!!.handleEndRecord(true, maxTime)
                }
            }).show()
    }

    override fun onRecordCancel() {

    }

    override fun onRecordStart(file: File?, type: RecordType?) {
        // Runs on the recorder's start report rather than the button press, so the timer appears
        // only once recording has begun.
        playAudioRecordAnim()
    }

    private fun playAudioRecordAnim() {
        findViewById<FrameLayout>(R.id.layoutPlayAudio).visibility = View.VISIBLE
        findViewById<Chronometer>(R.id.timer).base = SystemClock.elapsedRealtime()
        findViewById<Chronometer>(R.id.timer).start()
    }

    /**
     * 更新AudioTimer
     */
    private fun updateTimerTip(cancel: Boolean) {
        // The cancel state shows the cancel tip on a red background; the normal state restores the
        // other text, and resource 0 removes the background.
        if (cancel) {
            findViewById<TextView>(R.id.timer_tip).setText(com.netease.nim.R.string.recording_cancel_tip)
            findViewById<LinearLayout>(R.id.timer_tip_container)
                .setBackgroundResource(com.netease.nim.R.drawable.nim_cancel_record_red_bg);
        } else {
            findViewById<TextView>(R.id.timer_tip).setText(com.netease.nim.R.string.recording_cancel)
            findViewById<LinearLayout>(R.id.timer_tip_container)
                .setBackgroundResource(0);
        }
    }
}
