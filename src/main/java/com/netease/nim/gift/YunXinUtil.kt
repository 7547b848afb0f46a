/*
 * Keeps the NIM instant-messaging login alive and sends gift messages through it. After init
 * registers it for activity lifecycle callbacks, each resume posts a polling runnable that repeats
 * every 10 seconds on a shared Handler, and each pause cancels it, so polling runs only while an
 * activity is in the foreground. Each check reads the client status and, if a network and the
 * toast helper's activity are available, logs in again with stored credentials when the status is
 * not the logged-in value. sendGift turns a successful server response into a custom P2P message,
 * reports the result through its callback, and re-checks the login after a send failure.
 */
package com.netease.nim.gift

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.netease.nim.avchatkit.common.util.NetworkUtil
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.viewholder.TTAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.bean.SendGiftBean
import com.ycbjie.library.dialog.GiftGifDialog
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.bean.YunXinBean
import com.ycbjie.library.network.toLog
import com.ycbjie.library.utils.SPHelper
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RechargeTipDialog

object YunXinUtil : Application.ActivityLifecycleCallbacks {

    private val tAG = javaClass.simpleName

    private var rechargeTipDialog: RechargeTipDialog? = null

    /**
     * Logs out of both the SDK auth service and the UI kit before logging in with the account and
     * password from SPHelper, so each attempt starts fresh; block gets true only from onSuccess,
     * and false for a failure code or an exception.
     */
    private fun loginYunXin(block: (Boolean) -> Unit) {
        val account = SPHelper.getYunXinLoginAccount()
        val pwd = SPHelper.getYunXinLoginPwd()
        NIMClient.getService(AuthService::class.java).logout()
        NimUIKit.logout()
        NimUIKit.login(LoginInfo(account, pwd), object : RequestCallback<LoginInfo> {
            override fun onSuccess(loginInfo: LoginInfo?) {
                ELog.i(tAG, "YunXinLogin_onSuccess")
                block(true)
            }

            override fun onFailed(code: Int) {
                ELog.i(tAG, "YunXinLogin_onFailed：$code")
                block(false)
            }

            override fun onException(exception: Throwable) {
                ELog.i(tAG, "YunXinLogin_onException:${exception.toLog()}")
                block(false)
            }
        })
    }

    /**
     * Handler() takes the looper of the thread that first touches this object, and every poll and
     * retry below is posted to it.
     */
    private val yunXinCheckLoginHandler = Handler()

    // Re-checks the login state every 10 seconds while scheduled
    private val yunXinCheckLoginRun = object : Runnable {
        override fun run() {
            // The result is ignored here; the poll matters only for its side effect of logging in
            // again when needed.
            checkLogin(false) {

            }
            // Removing before posting keeps at most one pending copy of this runnable, so
            // rescheduling never stacks polls.
            yunXinCheckLoginHandler.removeCallbacks(this)
            yunXinCheckLoginHandler.postDelayed(this, 10 * 1000)
        }
    }

    /**
     * Always cancels a pending poll; with needCycle it posts the runnable with no delay, and the
     * runnable then repeats itself every 10 seconds.
     */
    private fun checkLogin(needCycle: Boolean) {
        yunXinCheckLoginHandler.removeCallbacks(yunXinCheckLoginRun)
        if (needCycle) yunXinCheckLoginHandler.post(yunXinCheckLoginRun)
    }

    /**
     * With needCycle, a missing activity, status or network, or a thrown exception, leads to a
     * retry every 10 seconds, and block is called only once a check gets through; without
     * needCycle those cases give block(false). The retries are separate lambdas, so cancelling
     * yunXinCheckLoginRun does not remove them.
     */
    private fun checkLogin(needCycle: Boolean, block: (Boolean) -> Unit) {
        try {
            val mStatus = getYunXinStatus()
            ELog.i(tAG, "yunXinCheckLoginRun：${Gson().toJson(mStatus)}")
            // This activity serves only as the context for the network check; when it is null the
            // check fails as if there were no network.
            val mActivity = CustomToast.mActivity
            // status value 6 means already logged in
            if (mActivity != null && mStatus != null && NetworkUtil.isNetAvailable(mActivity))
                // Passing on the login result means a failed re-login reports false.
                if (mStatus.value != 6) loginYunXin {
                    block(it)
                } else block(true)
            else if (needCycle) yunXinCheckLoginHandler.postDelayed({ checkLogin(needCycle, block) }, 10 * 1000)
            else block(false)
        } catch (e: Throwable) {
            ELog.getThrowable(tAG, e)
            if (needCycle) yunXinCheckLoginHandler.postDelayed({ checkLogin(needCycle, block) }, 10 * 1000)
            else block(false)
        }
    }

    /**
     * Must be called with the application for the resume and pause callbacks below to drive the
     * polling.
     */
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)

    }

    /**
     * When one activity pauses and the next resumes, the poll restarts at once, because
     * checkLogin(true) posts the runnable with no delay.
     */
    override fun onActivityResumed(activity: Activity) {
        checkLogin(true)
    }

    override fun onActivityPaused(activity: Activity) {
        checkLogin(false)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ELog.i(tAG, "onActivityResumed:${activity.javaClass.simpleName}")
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    fun getYunXinStatus(): StatusCode {
        return NIMClient.getStatus()
    }

    /**
     * Called after the server has answered the gift request. block receives, in order, success,
     * the SDK failure code, the SDK exception, the server response and the built message; the code
     * and exception are set only on a send failure, and the message is null when nothing was sent.
     */
    fun sendGift(
        yunXinSendGiftBean: SendGiftBean.YunXinSendGiftBean?,
        baseResponse: BaseResponse<Any>?,
        yunXinBean: YunXinBean,
        block: (Boolean, Int?, Throwable?, BaseResponse<Any>?, IMMessage?) -> Unit
    ) {
        // Both a true success flag and a gift bean are needed; a null response falls to the else
        // branch.
        if (baseResponse?.success == true && yunXinSendGiftBean != null) {
            val giftInfoBean = yunXinSendGiftBean.giftInfoBean
            // When giftInfoBean is null, its fields reach the attachment as nulls and the send
            // still goes ahead.
            val attachment = TTAttachment.obtain(
                giftInfoBean?.giftTime,
                giftInfoBean?.giftPrice,
                yunXinSendGiftBean.giftNum,
                giftInfoBean?.giftDynamicImg,
                giftInfoBean?.giftFoundId,
                giftInfoBean?.giftStateImg,
                "GIFT"
            )
            val message: IMMessage = MessageBuilder.createCustomMessage(
                yunXinSendGiftBean.receiverYunXinId,
                SessionTypeEnum.P2P,
                "礼物",
                attachment
            )
            // Receiver details come from yunXinBean and receiverId, and sender details come from
            // the stored user_data profile.
            val remote = HashMap<String, Any?>()
            val myUserData = SharePrefHelper.getObject("user_data") as PersonalInformationBean
            val otherUserData = yunXinSendGiftBean

            remote["kMessageChatUserID"] = yunXinSendGiftBean.receiverId
            remote["kMessageChatUserSex"] = yunXinBean.userSex
            remote["kMessageChatUserName"] = yunXinBean.userName
            remote["kMessageChatUserFaceUrl"] = yunXinBean.userFaceUrl
            remote["kMessageChatFromUserID"] = myUserData.userId
            remote["kMessageChatFromUserName"] = myUserData.nickName
            remote["kMessageChatFromUserSex"] = myUserData.sex
            remote["kMessageChatFromUserFaceUrl"] = myUserData.faceUrl
            ELog.i(tAG,"myUserData：${Gson().toJson(myUserData)}")
            ELog.i(tAG,"otherUserData：${Gson().toJson(otherUserData)}")
            // The map is attached as the message's remote extension and sent with it.
            message.remoteExtension = remote
            NIMClient.getService(MsgService::class.java).sendMessage(message, false)
                .setCallback(object : RequestCallback<Void?> {
                    override fun onSuccess(param: Void?) {
                        // The animation dialog appears only if the top activity is an
                        // AppCompatActivity; the toast and the callback run either way, and the
                        // toast prefers the server's jsonData text.
                        val mActivity = ActivityUtils.getTopActivity()
                        if (mActivity != null && mActivity is AppCompatActivity) {
                            val mGiftAnimationDialog = GiftGifDialog()
                            mGiftAnimationDialog.setGiftInfoBean(giftInfoBean)
                            mGiftAnimationDialog.show(mActivity.supportFragmentManager)
                        }
                        CustomToast.showToast(baseResponse?.jsonData?:"礼物赠送成功")
                        block(true, null, null, baseResponse, message)
                    }

                    // The login is checked again and the failure is then reported through block.
                    override fun onFailed(code: Int) {
                        checkLogin(false) {
                            block(false, code, null, baseResponse, message)
                        }
                    }

                    override fun onException(exception: Throwable) {
                        checkLogin(false) {
                            block(false, null, exception, baseResponse, message)
                        }
                    }

                })
        } else {
           // The server code is compared as a string. On this path no failure toast is shown, and
           // the dialog appears only when the top activity is a FragmentActivity and user_data
           // holds a PersonalInformationBean.
           if (baseResponse?.code == "110"){
               // code 110: balance too low, offer recharge
               val dialog = RechargeTipDialog()
               if (ActivityUtils.getTopActivity() is FragmentActivity
                   && SharePrefHelper.getObject("user_data") is PersonalInformationBean) {
                   dialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
                   // The head image is set after show, from the stored profile's faceUrl.
                   dialog.setHeadImg((SharePrefHelper.getObject("user_data") as PersonalInformationBean).faceUrl)
               }
           } else {
               CustomToast.showToast(when {
                   // Elvis binds tighter than ==, so a null message becomes "" and, like an empty
                   // one, gives the default failure text; for example, message = null evaluates ""
                   // == "", which is true.
                   baseResponse?.message?:"" == "" -> "礼物赠送失败"
                   else -> baseResponse?.message
               })
           }
            // Every non-success path ends here with no code, exception or message, whatever was
            // shown to the user.
            block(false, null, null, baseResponse, null)
        }
    }
}
