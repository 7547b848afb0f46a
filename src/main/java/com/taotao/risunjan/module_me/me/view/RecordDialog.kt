/*
 * Builds a full-width bottom dialog from record_dialog with three clickable text buttons. Builder
 * collects up to three listeners and create() wires each one that was set to its button, passing
 * the dialog in. The dialog never dismisses itself on a button click, so each listener must
 * dismiss it if needed.
 */
package com.taotao.risunjan.module_me.me.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.taotao.risunjan.module_me.R

class RecordDialog : Dialog{

    /**
     * These stay null if record_dialog lacks the matching id, and create() then wires nothing to
     * that button.
     */
    var rerecord: TextView? = null
    var voice: TextView? = null
    var cancel: TextView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    /**
     * Both constructors call this, so the three views are resolved before Builder.create attaches
     * listeners.
     */
    private fun initView() {
        this.setContentView(R.layout.record_dialog)
        // Tapping outside the dialog cancels it without going through any listener.
        this.setCanceledOnTouchOutside(true)
        cancel = findViewById<View>(R.id.cancel_btn) as TextView?
        voice = findViewById<View>(R.id.record_voice) as TextView?
        rerecord = findViewById<View>(R.id.rerecord) as TextView?
    }

    class Builder {
        val context: Context
        var cancelListener : OnCancelListener? = null

        var recordCheckListener : OnRecordCheckListener? = null
        var voiceCheckListener : OnVoiceCheckListener? = null

        constructor(context: Context){
            this.context = context
        }

        fun setOnRecordCheckListener(recordCheckListener: OnRecordCheckListener) : Builder {
            this.recordCheckListener = recordCheckListener
            return this
        }

        fun setOnVoiceCheckListener(voiceCheckListener: OnVoiceCheckListener) : Builder {
            this.voiceCheckListener = voiceCheckListener
            return this
        }

        fun setOnCancelListener(cancelListener: OnCancelListener) : Builder {
            this.cancelListener = cancelListener
            return this
        }

        /**
         * The window is placed at the bottom, given the share_animation style and stretched to
         * full width with content height.
         */
        fun create(): RecordDialog {
            val dialog = RecordDialog(context, R.style.dialog_bottom_full)
            dialog.apply {
                window!!.setGravity(Gravity.BOTTOM)
                window!!.setWindowAnimations(R.style.share_animation)
                window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // A button whose listener was never set has no click handler, so tapping it does
            // nothing.
            if(recordCheckListener!=null) dialog.rerecord?.setOnClickListener {
                recordCheckListener!!.onClick(dialog)
            }
            if(voiceCheckListener!=null) dialog.voice?.setOnClickListener {
                voiceCheckListener!!.onClick(dialog)
            }
            if(cancelListener!=null) dialog.cancel?.setOnClickListener {
                cancelListener!!.onClick(dialog)
            }
            return dialog
        }
    }



    interface OnRecordCheckListener {
        fun onClick(dialog: Dialog)
    }
    interface OnVoiceCheckListener {
        fun onClick(dialog: Dialog)
    }
    /**
     * As a fun interface this one can be passed as a lambda, while the other two need object
     * expressions.
     */
    fun interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }
}
