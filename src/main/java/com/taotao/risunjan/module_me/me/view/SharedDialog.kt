/*
 * Shows a full-width share sheet at the bottom of the screen with WeChat, friend and cancel
 * buttons. Builder collects optional click callbacks, and create() builds the dialog with them.
 * The constructor inflates the layout through initView, so the buttons already exist when create()
 * looks them up. Each callback receives the dialog, and nothing here dismisses it, so the callback
 * must close it.
 */
package com.taotao.risunjan.module_me.me.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.taotao.risunjan.module_me.R

class SharedDialog : Dialog {
    /*自定义function*/
    interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }

    interface OnWeChatListener {
        fun onClick(dialog: Dialog)
    }

    interface OnFriendListener {
        fun onClick(dialog: Dialog)
    }

    /*构造方法*/
    constructor(context: Context) : super(context) {
        // Both constructors call initView, so the content view is set before Builder.create()
        // calls findViewById on it.
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    /**
     * Every setter returns the same Builder, so calls can be chained before create().
     */
    class Builder(val context: Context){
        var cancelListener: OnCancelListener? = null
        var weChatListener: OnWeChatListener? = null
        var friendListener: OnFriendListener? = null

        fun setOnWeChatListener(weChatListener: OnWeChatListener): Builder{
            this.weChatListener = weChatListener
            return this
        }

        fun setOnFriendListener(friendListener: OnFriendListener): Builder{
            this.friendListener = friendListener
            return this
        }
        fun setOnCancelListener(cancelListener: OnCancelListener): Builder{
            this.cancelListener = cancelListener
            return this
        }

        @SuppressLint("InflateParams")
        fun create(): SharedDialog {
            val dialog = SharedDialog(context, R.style.dialog_bottom_full )
            // Bottom gravity with a MATCH_PARENT width and WRAP_CONTENT height makes the sheet
            // span the screen edge to edge, only as tall as its buttons.
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.share_animation)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A button whose listener was never set gets no click handler at all, so tapping it
            // does nothing and does not close the dialog.
            if (weChatListener != null) {
                dialog.findViewById<TextView>(R.id.wechat_btn)
                    ?.setOnClickListener {
                        // The listener gets the dialog so it can dismiss it after handling the
                        // share.
                        weChatListener!!.onClick(dialog)
                    }
            }
            if (friendListener != null) {
                dialog.findViewById<TextView>(R.id.friend_btn)
                    ?.setOnClickListener {
                        friendListener!!.onClick(dialog)
                    }
            }
            if (cancelListener != null) {
                dialog.findViewById<TextView>(R.id.cancel_btn)
                    ?.setOnClickListener {
                        cancelListener!!.onClick(dialog)
                    }
            }
            return dialog
        }
    }

    /*初始化方法，如果是自定义dialog则传入布局，如果是系统的则不用*/
    private fun initView() {
        setContentView(R.layout.activity_shared_dialog)
        // Tapping outside the sheet cancels it, which is the only built-in way to close it besides
        // the back key.
        setCanceledOnTouchOutside(true)
    }

}
