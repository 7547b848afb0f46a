package com.taotao.risunjan.module_me.her.view

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.avchatkit.AVChatKit
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nimlib.sdk.NIMClient
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.view.VideoActivity
import com.taotao.risunjan.module_me.me.view.follow
import com.taotao.risunjan.module_me.me.view.logInAs
import com.taotao.risunjan.module_me.me.view.rowOf
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import com.taotao.risunjan.wallet.wallet.view.RechargeActivity
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.dialog.GiftDialog
import com.ycbjie.library.network.getUserInfo
import com.ycbjie.library.widget.RechargeTipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/** Another user's home page, opened by its route as the recommend list opens it. */
@RunWith(RobolectricTestRunner::class)
class HerMainActivityTest {

    /**
     * Fixed phone numbers; logInAs resets the server in every test, so each test can reuse them.
     */
    private val me = "13800000041"
    private val her = "13800000042"

    /** Logs in a man and creates the woman whose page he opens; returns her userId. */
    private fun setUp(vararg herFields: String): String {
        logInAs(me, "nickName", "阿强", "sex", "男")
        // herFields are appended to her base fields as name/value pairs, e.g.
        // setUp("weChatNumber", "xiaomei88") gives her a WeChat id.
        return StandInClient.createAccount(her, "nickName", "小美", "sex", "女", *herFields).get("userId").asString
    }

    private fun openHer(userId: String): HerMainActivity {
        ARouterUtils.navigation("/her/HerMainActivity", Bundle().apply { putString("other_user_id", userId) })
        // The route's intent is taken from the application shadow and the page is built from it by
        // hand, so it carries other_user_id exactly as routed.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(HerMainActivity::class.java, started).setup().get()
        settle()
        return page
    }

    private fun vip() {
        // Makes the account VIP on the server, then fetches the user info again, as logInAs does
        // after login, before the next page opens.
        StandInClient.call("standin/account/update", "phone", me, "vipDays", "30")
        getUserInfo(Any(), {}, {})
        settle()
    }

    private fun click(page: HerMainActivity, id: Int) {
        page.findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Reads a view of the dialog shown last; callers must have opened one, because getLatestDialog
     * returns null when no dialog has been shown.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    /** Presses the confirm button of the TipDialog / MoneyTipDialog on top. */
    private fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(com.tamsiree.rxui.R.id.submit).performClick()
        settle()
    }

    /**
     * My coin balance as the server holds it, used to work out each price, e.g. credit 15, greet,
     * 5 left means a greeting costs 10.
     */
    private fun balance() = StandInClient.account(me).get("balance").asInt

    private fun text(page: HerMainActivity, id: Int) = page.findViewById<TextView>(id).text.toString()

    @Test
    fun thePageShowsTaProfile() {
        val page = openHer(setUp("address", "上海", "job", "设计师", "height", "165", "signature", "你好呀"))

        assertEquals("小美", text(page, R.id.her_name))
        // No birthday was given, so the age part reads 0岁 between the address and the job.
        assertEquals("上海 | 0岁 | 设计师", text(page, R.id.tv_her_one))
        assertEquals("165cm", text(page, R.id.tv_her_second))
        assertEquals("你好呀", text(page, R.id.tv_her_sign))
    }

    @Test
    fun followAndUnfollowAfterConfirming() {
        val page = openHer(setUp())
        click(page, R.id.follow)
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast())
        // Following updates the cached informationBean as well as showing the toast.
        assertTrue(page.informationBean!!.isLike)

        // The second tap asks first; the confirmation is an RxDialogSureCancel, whose sure view is
        // pressed directly rather than through confirm().
        click(page, R.id.follow)
        (ShadowDialog.getLatestDialog() as com.tamsiree.rxui.view.dialog.RxDialogSureCancel).sureView.performClick()
        settle()
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun helloNeedsCoinsThenSendsTheAccostGiftAndOpensChat() {
        val page = openHer(setUp())
        click(page, R.id.her_hello)
        // With no coins, the greeting opens a RechargeTipDialog fragment instead of sending.
        assertTrue(page.supportFragmentManager.fragments.any { it is RechargeTipDialog })

        StandInClient.call("standin/balance/credit", "phone", me, "amount", "15")
        click(page, R.id.her_hello)
        // 15 credited and 5 left: the accost gift costs 10, and the chat opens once it is paid.
        assertEquals(5, balance())
        assertEquals(P2PMessageActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFreeChatUnlocksMessagingAndOpensTheChat() {
        val page = openHer(setUp())
        click(page, R.id.her_msg)
        // With the default config one free message is left, so the tip counts 1 and confirming
        // opens the chat without charging coins.
        assertEquals("您还有1次免费私信次数", dialogText(com.tamsiree.rxui.R.id.tip_text))
        confirm()
        assertEquals(P2PMessageActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun withNoFreeChatLeftOnlyVipMayPay() {
        val herId = setUp()
        // Both free-chat counts, ordinary and VIP, are zeroed before her page opens; confirming
        // then leads to the VIP membership screen, not to the chat.
        StandInClient.call("standin/config", "freeChats", "0", "freeChatsVip", "0")
        val page = openHer(herId)
        click(page, R.id.her_msg)
        assertEquals("今日免费机会已用完，升级VIP更多次数打招呼", dialogText(com.tamsiree.rxui.R.id.tip_text))
        confirm()
        assertEquals(CenterMemberActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCallWithNoMinutesGoesToRechargeAndOtherwiseIsRefusedByTheImService() {
        val page = openHer(setUp())
        click(page, R.id.her_call)
        // With a zero balance the tip offers 0 minutes, and confirming goes to recharge.
        assertEquals("您可通话0分钟", dialogText(com.tamsiree.rxui.R.id.tip_text))
        confirm()
        assertEquals(RechargeActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // 30 coins are then shown as 3 minutes. Audio permission is granted so that the second
        // confirm reaches the call; AVChatKit.calls() lists her yunXinAccId as the only callee,
        // and the toast reports the service unavailable.
        StandInClient.call("standin/balance/credit", "phone", me, "amount", "30")
        shadowOf(page.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        click(page, R.id.her_call)
        assertEquals("您可通话3分钟", dialogText(com.tamsiree.rxui.R.id.tip_text))
        confirm()
        assertEquals("通话服务不可用", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(page.informationBean!!.yunXinAccId), AVChatKit.calls())
    }

    @Test
    fun theWechatIdShowsAfterAFreeView() {
        val page = openHer(setUp("weChatNumber", "xiaomei88"))
        click(page, R.id.iv_her_wechat)
        // One free contact view is left by default; confirming reveals her_wechat with the id
        // given at setUp.
        assertEquals("您还有1次免费查看他人微信次数", dialogText(com.tamsiree.rxui.R.id.tip_text))
        confirm()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.her_wechat).visibility)
        assertEquals("xiaomei88", text(page, R.id.her_wechat))
    }

    @Test
    fun withNoFreeViewAVipPaysFromTheBalanceOnlyOnceItCovers() {
        val herId = setUp("weChatNumber", "xiaomei88")
        // Only the VIP free-view count is zeroed and the user is made VIP, so viewing has to be
        // paid; with no coins the id stays hidden.
        StandInClient.call("standin/config", "freeContactsVip", "0")
        vip()
        val page = openHer(herId)
        click(page, R.id.iv_her_wechat)
        assertEquals(View.GONE, page.findViewById<View>(R.id.her_wechat).visibility)

        // 12 credited and 2 left: viewing the WeChat id costs 10.
        StandInClient.call("standin/balance/credit", "phone", me, "amount", "12")
        click(page, R.id.iv_her_wechat)
        assertEquals("xiaomei88", text(page, R.id.her_wechat))
        assertEquals(2, balance())
    }

    @Test
    fun theViewsOnSexShowAfterUnlocking() {
        val page = openHer(setUp("sexuality", "浪漫,温柔"))
        // The sexuality field makes the lock button visible; after confirming, the button hides
        // and the layout with her views shows.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv_her_sex_view).visibility)
        click(page, R.id.iv_her_sex_view)
        confirm()
        assertEquals(View.GONE, page.findViewById<View>(R.id.iv_her_sex_view).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.her_sex_layout).visibility)
    }

    @Test
    fun theCertificationVideoOpensAfterUnlocking() {
        val page = openHer(setUp("videoUrl", "https://video.example/v1.mp4", "videoTitle", "认证"))
        click(page, R.id.iv_video)
        assertEquals("您还有1次免费查看视频次数", dialogText(com.tamsiree.rxui.R.id.tip_text))
        confirm()
        val started = shadowOf(page).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, started.component!!.className)
        // The video address given at setUp is passed on unchanged as the VIDEO_URL extra.
        assertEquals("https://video.example/v1.mp4", started.getStringExtra("VIDEO_URL"))
    }

    @Test
    fun theVoiceIntroIsPaidFromTheBalance() {
        // Every MediaPlayer source reports 12000 ms, shown as 12“; it is set before openHer
        // because the length is asserted right after the page opens.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(12000, 0) }
        val page = openHer(setUp("voiceUrl", "https://voice.example/v1.mp3"))
        assertEquals("12“", text(page, R.id.tv_record))
        click(page, R.id.tv_record)
        assertEquals("余额不足！请前往充值", dialogText(com.tamsiree.rxui.R.id.tip_text))

        StandInClient.call("standin/balance/credit", "phone", me, "amount", "5")
        // 5 credited and 0 left: the voice intro costs 5.
        click(page, R.id.tv_record)
        assertEquals(0, balance())
    }

    @Test
    fun askingForAVideoRemindsTa() {
        val herId = setUp()
        val page = openHer(herId)
        assertEquals("邀请ta进行视频认证", text(page, R.id.tv_her_certification_detail))
        click(page, R.id.tv_her_certification_detail)
        assertEquals("已提醒TA完善视频认证", ShadowToast.getTextOfLatestToast())
        // The server stores the reminder under my userId as her userId and the kind, joined by a
        // colon.
        assertEquals("$herId:Video", StandInClient.call("standin/her/state", "userId", StandInClient.account(me)
            .get("userId").asString).asJsonObject.getAsJsonArray("reminds")[0].asString)
    }

    @Test
    fun aGiftFromThePageIsPaidFromTheBalance() {
        val page = openHer(setUp())
        // 5 credited, then the first gift is sent with count 2: the balance ends at 3 and her
        // goldCoin at 2, so that gift costs 1 each and she receives what was paid.
        StandInClient.call("standin/balance/credit", "phone", me, "amount", "5")
        click(page, R.id.her_gift)
        val gifts = page.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().first().requireView()
        rowOf(gifts.findViewById<RecyclerView>(R.id.giftLayoutRecyclerView), 0).performClick()
        gifts.findViewById<EditText>(R.id.sendGiftDialogEtSendGift).setText("2")
        gifts.findViewById<View>(R.id.sendGiftDialogBtnSendGift).performClick()
        settle()
        assertEquals(3, balance())
        assertEquals(2, StandInClient.account(her).get("goldCoin").asInt)
    }

    @Test
    fun onlyVipSeesTaGuardList() {
        val herId = setUp()
        val page = openHer(herId)
        click(page, R.id.rl_guard_lay)
        // The expected tip starts with a space, matching the text exactly.
        assertEquals(" 抱歉，此功能仅对VIP开放", dialogText(com.tamsiree.rxui.R.id.tip_text))

        vip()
        val fan = StandInClient.createAccount("13800000043", "nickName", "大刚").get("userId").asString
        StandInClient.call("standin/me/gift", "from", fan, "to", herId, "giftName", "玫瑰", "price", "10", "count", "1")
        // The page is opened again after the VIP change and the fan's gift; its guard list then
        // holds that single fan.
        val again = openHer(herId)
        click(again, R.id.rl_guard_lay)
        val guard = follow(again, HerGuardActivity::class.java)
        assertEquals(1, guard.findViewById<RecyclerView>(R.id.rv_her_guard).adapter!!.itemCount)
    }

    @Test
    fun blockingRecordsTheBlockAndClosesThePage() {
        val herId = setUp()
        val page = openHer(herId)
        click(page, R.id.her_more)
        // The block button belongs to the dialog opened by her_more, so it is found through the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.add_black_btn).performClick()
        settle()
        // The block is checked in three places: the page finishes, her yunXinAccId is on the IM
        // blacklist, and the server lists her userId under my blocked.
        assertTrue(page.isFinishing)
        assertEquals("拉黑成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(NIMClient.getBlackList().contains(StandInClient.account(her).getAsJsonObject("profile").get("yunXinAccId").asString))
        val state = StandInClient.call("standin/her/state", "userId", StandInClient.account(me).get("userId").asString)
        assertEquals(herId, state.asJsonObject.getAsJsonArray("blocked")[0].asString)
    }

    @Test
    fun aReportNeedsAReasonAndIsRecorded() {
        val herId = setUp()
        val page = openHer(herId)
        click(page, R.id.her_more)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.report_btn).performClick()
        val report = follow(page, ReportActivity::class.java)
        // Submitting with no reason chosen leaves the report page open.
        report.findViewById<View>(R.id.tv_submit).performClick()
        settle()
        assertEquals(false, report.isFinishing)

        rowOf(report.findViewById(R.id.report_list), 0).performClick()
        report.findViewById<EditText>(R.id.ed_report_text).setText("总发广告")
        report.findViewById<View>(R.id.tv_submit).performClick()
        settle()
        assertEquals("提交举报成功", ShadowToast.getTextOfLatestToast())
        val state = StandInClient.call("standin/her/state", "userId", StandInClient.account(me).get("userId").asString)
        val sent = state.asJsonObject.getAsJsonArray("reports")[0].asJsonObject
        // Row 0 of the reason list is sent as Reason, and the typed text as Description.
        assertEquals("骚扰", sent.get("Reason").asString)
        assertEquals("总发广告", sent.get("Description").asString)
    }
}
