/*
 * Shows a full-width dialog pinned to the bottom of the screen with three buttons, each passing
 * its click to a listener supplied by the caller. Builder collects the listeners through chained
 * setters, and create() then builds the dialog, places and animates its window, and attaches a
 * click handler only for each button whose listener was set. Each listener receives the dialog, so
 * it can dismiss it or read from it.
 */
package com.taotao.risunjan.library.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.taotao.risunjan.library.R

class ShareDialog : Dialog {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }


    /**
     * Both constructors call this, so the layout's buttons can be found as soon as the dialog is
     * constructed, which create() relies on.
     */
    private fun initView() {
        setContentView(R.layout.share_dialog)
        setCanceledOnTouchOutside(true)
    }

    class Builder(val context: Context) {

        var weChatListener: OnWeChatListener? = null
        var friendListener: OnFriendListener? = null
        var cancelListener: OnCancelListener? = null

        fun setOnWeChatListener(weChatListener:OnWeChatListener):Builder{
            this.weChatListener = weChatListener
            return this
        }

        fun setOnFriendListener(friendListener:OnFriendListener):Builder{
            this.friendListener = friendListener
            return this
        }

        fun setOnCancelListener(cancelListener:OnCancelListener):Builder{
            this.cancelListener = cancelListener
            return this
        }

        /**
         * Call after the setters: a listener still null here leaves its button with no click
         * handler at all.
         */
        fun create(): ShareDialog {
            val dialog = ShareDialog(context, R.style.dialog_bottom_full)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.share_animation)
            // Full width with height fitted to content; this is applied after the gravity and
            // animation settings on the same window.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            if (this.weChatListener != null){
                dialog.findViewById<TextView?>(R.id.wechat_btn)?.setOnClickListener {
                    // The field is read when the button is clicked, not when create() runs, so a
                    // later setter call on this Builder changes which listener runs.
                    weChatListener!!.onClick(dialog)
                }
            }

            if (this.friendListener != null){
                dialog.findViewById<TextView?>(R.id.friend_btn)?.setOnClickListener {
                    friendListener!!.onClick(dialog)
                }
            }

            if (this.cancelListener != null){
                dialog.findViewById<TextView?>(R.id.cancel_btn)?.setOnClickListener {
                    cancelListener!!.onClick(dialog)
                }
            }

            return dialog
        }

    }


    interface OnWeChatListener{
        fun onClick(dialog: Dialog)
    }

    interface OnFriendListener{
        fun onClick(dialog: Dialog)

    }

    interface OnCancelListener{
        fun onClick(dialog: Dialog)
    }


}
