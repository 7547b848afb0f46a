/*
 * Turns raw touch events into recording callbacks. Down starts recording. Moving across the
 * button's edge toggles between will-cancel and continue. Up or a system cancel stops.
 * isWillCancel remembers which side of the edge the finger is on, so each crossing is reported
 * once.
 */
package com.ycbjie.library.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatButton

/**
 * 按住录音的按钮：按下开始，手指滑出按钮范围为将要取消，滑回为继续，松开结束。
 * 是否丢弃录音由回调方根据最后一次滑动状态决定
 */
class RecordAudioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    interface OnVoiceButtonCallBack {
        /** 按下，开始录音 */
        fun onStartRecord()

        /** 松开，结束录音 */
        fun onStopRecord()

        /** 手指滑出按钮，松开将取消 */
        fun onWillCancelRecord()

        /** 手指滑回按钮，继续录音 */
        fun onContinueRecord()
    }

    private var callBack: OnVoiceButtonCallBack? = null

    /** 手指当前是否在按钮外 */
    private var isWillCancel = false

    fun setOnVoiceButtonCallBack(callBack: OnVoiceButtonCallBack): RecordAudioButton {
        this.callBack = callBack
        return this
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            // A disabled button gets plain button handling and sends no callbacks.
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                // Each press starts inside, clearing the state left by the last gesture.
                isWillCancel = false
                callBack?.onStartRecord()
            }
            MotionEvent.ACTION_MOVE -> {
                // Coordinates are relative to the button, so a point exactly on the right or
                // bottom edge still counts as inside.
                val outside = event.x < 0 || event.x > width || event.y < 0 || event.y > height
                // Callbacks fire only on a crossing, not on every move. For example, moving out,
                // further out, then back in gives one onWillCancelRecord and one onContinueRecord.
                if (outside != isWillCancel) {
                    isWillCancel = outside
                    if (outside) callBack?.onWillCancelRecord() else callBack?.onContinueRecord()
                }
            }
            MotionEvent.ACTION_UP -> {
                isPressed = false
                callBack?.onStopRecord()
                // Also runs any click listener and the accessibility click event.
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                // 手势被系统打断时按取消处理
                isPressed = false
                // Makes sure the will-cancel callback fires before the stop, so the receiver sees
                // an interrupted gesture the same as one released outside.
                if (!isWillCancel) {
                    isWillCancel = true
                    callBack?.onWillCancelRecord()
                }
                callBack?.onStopRecord()
            }
        }
        // Consuming every event, DOWN included, keeps the rest of the gesture coming to this view.
        return true
    }
}
