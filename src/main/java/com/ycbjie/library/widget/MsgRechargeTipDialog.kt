/*
 * Shows a dialog that cannot be cancelled by back or outside taps, with a rounded avatar, a close
 * icon and a recharge button that opens the member-center route for a result. The avatar URL is
 * read only in initView, so setHeadImg must be called before the dialog's view is set up. The
 * stored title is never read here.
 */
package com.ycbjie.library.widget

import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.ycbjie.library.R
import com.ycbjie.library.model.LibViewModel
import com.ycbjie.library.network.base.BaseLifeCycleDialogFragment
import com.ycbjie.library.utils.aRouterStartActionForResultJava
import com.ycbjie.library.utils.loadImageWithRound

/**
 * 充值提醒弹窗，点击充值跳转到会员中心页。
 */
class MsgRechargeTipDialog : BaseLifeCycleDialogFragment<LibViewModel>() {

    private var url: String? = null
    private var title: String? = null

    override fun getLayoutId(): Int {
        return R.layout.msg_recharge_tip_dialog
    }

    override fun initView() {
        super.initView()
        dialog?.run{
            this.setCanceledOnTouchOutside(false)
            this.setCancelable(false)
            val avatar = this.findViewById<ImRoundImageViewOnlyShow>(R.id.iv_head_dialog)
            // The URL may still be null here if setHeadImg was not called, and the default avatar
            // resource is passed along with it.
            avatar.loadImageWithRound(url,R.drawable.avatar_default,10)
            this.findViewById<ImageView>(R.id.iv_close_icon).setOnClickListener {
                this@MsgRechargeTipDialog.dialog?.dismiss()
            }
            this.findViewById<TextView>(R.id.tv_recharge).setOnClickListener {
                aRouterStartActionForResultJava(
                    ActivityUtils.getTopActivity(),
                    "/wallet/CenterMemberActivity",
                    7980
                ){}
            }

        }
    }

    fun setHeadImg(url: String) {
        this.url = url
    }

    fun setTipTitle(title: String) {
        this.title = title
    }

}
