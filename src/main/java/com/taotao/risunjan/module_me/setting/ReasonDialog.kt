/*
 * Provides a two-button confirmation dialog with a title and a message, built through its nested
 * Builder. The builder collects the title, the text and two callbacks. create() then builds the
 * dialog, which inflates its layout in initView, colors the submit button by the stored user_sex
 * value and wires each button to its callback. Each callback receives the dialog and has to
 * dismiss it itself.
 */
package com.taotao.risunjan.module_me.setting

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.taotao.risunjan.module_me.R
import com.ycbjie.library.utils.SharePrefHelper

class ReasonDialog : Dialog {


    /**
     * View references filled by initView. They stay nullable because findViewById can return null,
     * so every use goes through a safe call.
     */
    var tvTitle: TextView?=null
    var tvText:TextView?=null
    var submitBtn:TextView?=null
    var cancelBtn:TextView?=null
    

    constructor(context: Context):super(context){
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context,themeStyle){
        initView()
    }

    /**
     * Both constructors run this, so the views exist as soon as a dialog is constructed. Tapping
     * outside the dialog cancels it.
     */
    private fun initView() {
        setContentView(R.layout.activity_reason_dialog)
        setCanceledOnTouchOutside(true)
        tvTitle = findViewById(R.id.tip_title)
        tvText = findViewById(R.id.tip_text)
        submitBtn = findViewById(R.id.submit)
        cancelBtn = findViewById(R.id.cancel)
    }

    class Builder(val context: Context){
        var submitListener: OnSubmitListener?=null
        var cancelListener:OnCancelListener?=null

        var title:String?=null
        var text:String?=null

        fun setOnSubmitListener(listener:OnSubmitListener):Builder{
            submitListener = listener
            return this
        }

        fun setTitle_2(title:String):Builder{
            this.title = title
            return this
        }

        fun setText_2(text:String):Builder{
            this.text = text
            return this
        }

        fun setOnCancelListener(listener: OnCancelListener):Builder{
            cancelListener = listener
            return this
        }

        fun create():ReasonDialog{
            // Uses the dialog theme from resources instead of the default theme.
            val dialog = ReasonDialog(context,R.style.dialog)

            if(SharePrefHelper.getString("user_sex","男") == "男"){
                dialog.submitBtn?.setBackgroundResource(R.drawable.tip_dialog_bg_boy)
            }else{
                dialog.submitBtn?.setBackgroundResource(R.drawable.tip_dialog_bg_girl)
            }

            // TextUtils.isEmpty treats null as empty, so an unset title or text shows as blank
            // instead of the layout's default.
            if(!TextUtils.isEmpty(text)){
                dialog.tvText?.text = text
            }else{
                dialog.tvText?.text = ""
            }

            if(!TextUtils.isEmpty(title)){
                dialog.tvTitle?.text = title
            }else{
                dialog.tvTitle?.text = ""
            }
            // A button whose listener was not set gets no click handler and does nothing when
            // tapped. Nothing here dismisses the dialog, so the listener must do it.
            if(submitListener != null){
                dialog.submitBtn?.setOnClickListener {
                    submitListener!!.onClick(dialog)
                }
            }
            if(cancelListener != null){
                dialog.cancelBtn?.setOnClickListener {
                    cancelListener!!.onClick(dialog)
                }
            }
            return dialog
        }
    }

    public interface OnCancelListener{
        fun onClick(dialog: Dialog)
    }

    public interface OnSubmitListener{
        fun onClick(dialog:Dialog)
    }

}
