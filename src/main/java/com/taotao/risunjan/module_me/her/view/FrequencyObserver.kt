/*
 * Handles the server's remaining free-use counts for four gated actions on the viewed profile.
 * Each emission copies the counts into the activity, then checks activity.fromflag by substring.
 * For each matching action, a positive count opens a TipDialog whose submit listener spends one
 * use, and a zero count sends the paid request directly for VIP users or otherwise shows the VIP
 * upsell dialog. The checks are independent, so a fromflag containing several keywords can trigger
 * several dialogs or requests.
 */
package com.taotao.risunjan.module_me.her.view

import androidx.lifecycle.Observer

import com.tamsiree.rxui.view.dialog.TipDialog
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.FrequencyBean

class FrequencyObserver(val activity: HerMainActivity) : Observer<BaseResponse<FrequencyBean>> {

    /**
     * chatFrequency  私聊
     * contactFrequency  聯系方式
     * videoFrequency 视频
     * sexualityFrequency 对性的看法
     */
    override fun onChanged(response: BaseResponse<FrequencyBean>?) {
        // A null response or null data does nothing; otherwise each count is unwrapped with !!, so
        // any null field throws NullPointerException before any dialog appears.
        response?.data?.let { data ->
            activity.chatFrequency = data.chatFrequency!!
            activity.callTime = data.callTime!!
            activity.contactFrequency = data.contactFrequency!!
            activity.videoFrequency = data.videoFrequency!!
            activity.sexualityFrequency = data.sexualityFrequency!!
            // Only the positive case opens a dialog; its submit listener checks the count again
            // when tapped.
            if (activity.fromflag.contains("sex")) { //查看对方对性的看法
                if (activity.sexualityFrequency > 0) {
                    TipDialog.Builder(activity)
                        .setTvTitle(
                            "您还有" + activity.sexualityFrequency + "次免费查看他人对性的看法次数"
                        )
                        .setOnCancelListener(SexCancelListener())//公共取消
                        .setOnSubmitListener(SexSubmitListener(this))//个性实现
                        .create().show()
                }
            }
            // isVIP!! throws if mMyUserBean or its flag is null. For VIP users the zero-count path
            // refreshes the balance and then requests sexuality directly.
            if (activity.fromflag.contains("sex") && activity.sexualityFrequency == 0) {
                if (activity.mMyUserBean?.isVIP!!) {
                    activity.viewModel.postUserBalance()
                    val tt = TtRequestBody().apply {
                        userId = activity.informationBean?.userId;currency = "TaoTaoCoin"
                    }
                    activity.viewModel.sexuality(tt)
                } else {
                    activity.showMoneyTipDialog("充值VIP", "抱歉，此功能仅对VIP开放")
                }
            }

            if (activity.fromflag.contains("wechat") && activity.contactFrequency > 0) { //查看对方微信
                TipDialog.Builder(activity)
                    .setTvTitle("您还有" + activity.contactFrequency + "次免费查看他人微信次数")
                    .setOnCancelListener(WechatCancelListener())//公共取消
                    .setOnSubmitListener(WechatSubmitListener(this))//个性实现
                    .create().show()
            }

            // WeChat contact follows the same pattern: a zero count plus VIP calls
            // weChatInformation at once, without the balance refresh used for the sex branch.
            if (activity.fromflag.contains("wechat") && activity.contactFrequency == 0) {
                if (activity.mMyUserBean?.isVIP!!) {
                    val tt = TtRequestBody().apply { userId = activity.informationBean?.userId;currency = "TaoTaoCoin" }
                    activity.viewModel.weChatInformation(tt)
                } else {
                    activity.showMoneyTipDialog("充值VIP", "抱歉，此功能仅对VIP开放")
                }
            }


            if (activity.fromflag.contains("hello") && activity.chatFrequency > 0) {
                TipDialog.Builder(activity)
                    .setTvTitle("您还有" + activity.chatFrequency + "次免费私信次数")
                    .setOnCancelListener(ChatCancelListener())//公共取消
                    .setOnSubmitListener(ChatSubmitListener(this))//个性实现
                    .create().show()

            }

            // With zero free messages, VIP users send privateLetter directly; others see the
            // upsell with a message-specific text.
            if (activity.fromflag.contains("hello") && activity.chatFrequency == 0) {
                if (activity.mMyUserBean?.isVIP!!) {
                    val tt = TtRequestBody().apply { userId = activity.informationBean?.userId;currency = "TaoTaoCoin" }
                    activity.viewModel.privateLetter(tt)
                } else {
                    activity.showMoneyTipDialog("充值VIP", "今日免费机会已用完，升级VIP更多次数打招呼")
                }
            }


            if (activity.fromflag.contains("video") && activity.videoFrequency > 0) { //查看视频
                TipDialog.Builder(activity)
                    .setTvTitle("您还有" + activity.videoFrequency + "次免费查看视频次数")
                    .setOnCancelListener(VideoCancelListener())//公共取消
                    .setOnSubmitListener(VideoSubmitListener(this))//个性实现
                    .create().show()
            }

            // For video, the zero-count VIP path only calls postUserBalance, and no unlock request
            // is sent here. A negative count matches neither video branch, as for the other
            // actions.
            if (activity.fromflag.contains("video") && activity?.videoFrequency == 0) {//视频
                if (activity.mMyUserBean?.isVIP!!) {
                    activity.viewModel.postUserBalance()
                } else {
                    activity.showMoneyTipDialog("充值VIP", "今日免费机会已用完，升级VIP获取更多查看视频次数")
                }
            }



        }
    }


}
