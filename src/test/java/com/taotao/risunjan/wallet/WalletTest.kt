/*
 * Checks the wallet's payment flows against the server driven by StandInClient: balances, Alipay
 * and WeChat recharges, VIP cards bought with money or coins, and gold withdrawal. Each test
 * resets the server, creates one male account, logs it in and caches its profile. Orders made
 * through payment screens stay unpaid until a standin/order/paid call. A later order query, from
 * WalletPresenter for Alipay or from WXPayEntryActivity for WeChat, then applies the payment.
 * Assertions read toasts, screen text, the account JSON and the server's request log.
 */
package com.taotao.risunjan.wallet

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rs.pd.taotao.wxapi.WXPayEntryActivity
import com.rs.pd.taotao.wxapi.WeChatSteps.answer
import com.rs.pd.taotao.wxapi.WeChatSteps.installWeChat
import com.rs.pd.taotao.wxapi.WeChatSteps.payRequest
import com.taotao.risunjan.wallet.wallet.presenter.WalletPresenter
import com.tencent.mm.opensdk.modelpay.PayResp
import com.taotao.risunjan.wallet.wallet.view.CashOutActivity
import com.taotao.risunjan.wallet.wallet.view.CashOutDetailActivity
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import com.taotao.risunjan.wallet.wallet.view.MoneyDetailActivity
import com.taotao.risunjan.wallet.wallet.view.MyAccountActivity
import com.taotao.risunjan.wallet.wallet.view.OtherCashOutActivity
import com.taotao.risunjan.wallet.wallet.view.PaymentActivity
import com.taotao.risunjan.wallet.wallet.view.RechargeActivity
import com.taotao.risunjan.wallet.wallet.view.RechargeDetailActivity
import com.taotao.risunjan.wallet.wallet.view.TaoDetailActivity
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.getUserInfo
import com.ycbjie.library.network.mvpLoginAccount
import com.ycbjie.library.utils.SharePrefHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/**
 * The wallet against the stand-in server. Orders stay unpaid: only this test's
 * call to standin/order/paid pays one, and the app's own order query then applies it.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private val phone = "13800000011"

    @Before
    fun logIn() {
        StandInClient.reset()
        StandInClient.createAccount(phone, "password", "secret1", "nickName", "小桃", "sex", "男")
        mvpLoginAccount(this, phone, "secret1", {}, {})
        settle()
        SharePrefHelper.put("is_login", true)
        // the profile MainActivity caches on start
        getUserInfo(this, { SharePrefHelper.put("user_data", it!!.body()!!.data!!) }, {})
        settle()
    }

    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent? = null): T {
        // setup() runs the lifecycle through resume, and settle then lets the screen's first
        // requests answer.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return activity
    }

    private fun credit(amount: Int, currency: String = "TaoTaoCoin") {
        // Credits the balance on the server directly, in TaoTaoCoin unless another currency is
        // given.
        StandInClient.call("standin/balance/credit", "phone", phone, "amount", "$amount", "currency", currency)
    }

    private fun account() = StandInClient.account(phone)

    private fun RecyclerView.rows(): List<String> {
        // Laying the list out at 1080 by 1920 px makes its rows exist as children before they are
        // read.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { texts(getChildAt(it)) }
    }

    /**
     * Flattens a view depth first into one string, joining child texts with spaces; views that are
     * not text add an empty string.
     */
    private fun texts(v: View): String = when (v) {
        is android.widget.TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) }
        else -> ""
    }

    /** Chooses a payment: the toggles open off, so one tap on its row turns its toggle on. */
    private fun android.app.Activity.choose(row: Int, toggle: Int) {
        findViewById<View>(row).performClick()
        // isEnabled serves as the selected state of these toggles, so the assert fails the test if
        // the tap did not turn the toggle on.
        assertTrue(findViewById<View>(toggle).isEnabled)
    }

    /**
     * True when every given toggle is still disabled, that is, nothing has been chosen yet.
     */
    private fun android.app.Activity.noneChosen(vararg toggles: Int) = toggles.none { findViewById<View>(it).isEnabled }

    private fun requests(path: String) = StandInClient.call("standin/requests", "path", path).asJsonArray

    /** Recharge 60 coins up to the payment's answer, paying the way `choose` picks (Alipay unless told); returns the screen. */
    private fun recharge(choose: PaymentActivity.() -> Unit = { choose(R.id.allipay_lay, R.id.allipay_select_btn) }): RechargeActivity {
        val recharge = open(RechargeActivity::class.java)
        val grid = recharge.findViewById<RecyclerView>(R.id.list)
        grid.rows()
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val pay = shadowOf(recharge).nextStartedActivityForResult
        assertEquals("60", pay.intent.getStringExtra("PAY_VALUE"))
        val payment = open(PaymentActivity::class.java, pay.intent)
        // Neither payment is chosen when the screen opens, so the single tap in choose turns one
        // on.
        assertTrue(payment.noneChosen(R.id.allipay_select_btn, R.id.wechat_select_btn))
        payment.choose()
        payment.findViewById<View>(R.id.pay_btn).performClick()
        settle()
        // The 300 ms wait between two settle calls lets results that arrive during it be handled
        // by the second settle.
        Thread.sleep(300)
        settle()
        return recharge
    }

    /** Recharge 60 coins with Alipay up to the stand-in's unpaid answer; returns the screen and the trade number. */
    private fun rechargeWithAlipay(): Pair<RechargeActivity, String> =
        recharge() to SharePrefHelper.getString("alipay_trade_no", "")

    @Test
    fun myAccountShowsCoinsAndGold() {
        credit(50)
        credit(20, "GoldCoin")
        val activity = open(MyAccountActivity::class.java)
        // 50 coins show in tv_tao_num and 20 gold in cash_out.
        assertEquals("50", activity.findViewById<android.widget.TextView>(R.id.tv_tao_num).text.toString())
        assertEquals("20", activity.findViewById<android.widget.TextView>(R.id.cash_out).text.toString())
    }

    @Test
    fun alipayRechargeStaysUnpaidUntilTheOrderIsPaid() {
        val (recharge, tradeNo) = rechargeWithAlipay()
        // The Alipay step answers with the user-cancelled failure toast, so the order stays
        // unpaid.
        assertEquals("支付失败,用户中途取消", ShadowToast.getTextOfLatestToast())
        assertTrue(tradeNo.isNotEmpty())

        val query = TtRequestBody().apply { outTradeNo = tradeNo }
        // Querying before the order is paid leaves the balance at 0.
        WalletPresenter(recharge).aliPayQueryOrder(query)
        settle()
        assertEquals(0, account().get("balance").asInt)

        StandInClient.call("standin/order/paid", "tradeNo", tradeNo)
        // The same query, made after standin/order/paid, credits the 60 coins.
        WalletPresenter(recharge).aliPayQueryOrder(query)
        settle()
        assertEquals(60, account().get("balance").asInt)
    }

    @Test
    fun exchangeIsRefusedWhenTheBalanceIsShort() {
        // 100 coins are too few for a one-month card, which costs 300 coins: in
        // exchangingCoinsOpensVip, 400 becomes 100.
        credit(100)
        val screen = open(OtherCashOutActivity::class.java)
        screen.findViewById<View>(R.id.one_month).performClick()
        screen.choose(R.id.taotao_layout, R.id.taotao_btn)
        screen.findViewById<View>(R.id.open_card_btn).performClick()
        settle()
        // the server's balance rule refuses the card that was asked for
        assertEquals("OneMonthVip", requests("RedeemMember").last().asJsonObject.getAsJsonObject("params").get("monthCode").asString)
        assertEquals(100, account().get("balance").asInt)
        assertFalse(account().getAsJsonObject("profile").get("isVIP").asBoolean)
    }

    @Test
    fun theCardPickedBeforeThePricesArriveIsTheOneRedeemed() {
        credit(1000)
        // The screen is built without settle, so the card prices have not arrived yet when
        // three_month is tapped.
        val screen = Robolectric.buildActivity(OtherCashOutActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.three_month).performClick()
        settle()
        screen.choose(R.id.taotao_layout, R.id.taotao_btn)
        screen.findViewById<View>(R.id.open_card_btn).performClick()
        settle()
        assertEquals("ThreeMonthVip", requests("RedeemMember").last().asJsonObject.getAsJsonObject("params").get("monthCode").asString)
        // 1000 coins going down to 200 means the three-month card took 800.
        assertEquals(200, account().get("balance").asInt)
    }

    private fun cashOut(account: String): CashOutActivity {
        val screen = open(CashOutActivity::class.java)
        screen.findViewById<android.widget.EditText>(R.id.ed_allipay).setText(account)
        screen.findViewById<View>(R.id.cash_btn).performClick()
        settle()
        return screen
    }

    @Test
    fun cashOutSendsTheGoldToAlipay() {
        credit(20, "GoldCoin")
        val screen = cashOut("pay@example.com")
        // All 20 gold go out in one request, the screen finishes and the gold balance drops to 0;
        // the second attempt, with 0 gold, is refused.
        assertEquals("提现申请已提交：20金币", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        assertEquals(0, account().get("goldCoin").asInt)
        cashOut("pay@example.com")
        assertEquals("可提现金币不足", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cashOutNeedsAnAlipayAccount() {
        credit(20, "GoldCoin")
        cashOut("")
        // An empty account number is refused before any gold is taken, so the gold balance stays
        // 20.
        assertEquals("请输入要提现的支付宝账号", ShadowToast.getTextOfLatestToast())
        assertEquals(20, account().get("goldCoin").asInt)
    }

    @Test
    fun vipWithAlipayIsOrderedForTheChosenCardAndStaysUnpaid() {
        val screen = open(CenterMemberActivity::class.java)
        assertTrue(screen.noneChosen(R.id.ali_pay_btn, R.id.we_chat_btn))
        screen.findViewById<View>(R.id.one_month).performClick()
        screen.choose(R.id.ali_pay_layout, R.id.ali_pay_btn)
        screen.findViewById<View>(R.id.open_card_btn).performClick()
        settle()
        Thread.sleep(300)
        settle()

        assertEquals("支付失败,用户中途取消", ShadowToast.getTextOfLatestToast())
        val order = requests("api/VipPay/AliPayCreateOrderNew").last().asJsonObject.getAsJsonObject("params")
        // one_month is sent as buyMonthNum 1, and while the order is unpaid the screen stays open
        // and no VIP is granted.
        assertEquals("1", order.get("buyMonthNum").asString)
        assertFalse(screen.isFinishing)
        assertFalse(account().getAsJsonObject("profile").get("isVIP").asBoolean)
    }

    @Test
    fun theOneDayTrialIsPricedAsTheExperience() {
        val screen = open(CenterMemberActivity::class.java)
        screen.findViewById<View>(R.id.vip_buy).performClick()
        settle()
        // vip_buy selects the one-day trial, shown as 6 yuan on tv_pay_number.
        assertEquals("支付金额：6元", screen.findViewById<android.widget.TextView>(R.id.tv_pay_number).text.toString())
    }

    @Test
    fun weChatPayNeedsTheWeChatApp() {
        val member = open(CenterMemberActivity::class.java)
        member.findViewById<View>(R.id.one_month).performClick()
        member.choose(R.id.we_chat_layout, R.id.we_chat_btn)
        member.findViewById<View>(R.id.open_card_btn).performClick()
        settle()
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast())
        // Without the WeChat app the order is still created once, but no WeChat trade number is
        // stored.
        assertEquals(1, requests("api/VipPay/WeiXinPayCreateOrder").size())
        assertEquals("", SharePrefHelper.getString("wechat_trade_no", ""))
    }

    /** WeChat answers that the order is paid; the app then asks the server for that order. */
    private fun weChatAnswersPaid(): WXPayEntryActivity = answer(WXPayEntryActivity::class.java, PayResp())

    @Test
    fun weChatRechargeIsCreditedOnlyOnceTheOrderIsPaid() {
        // installWeChat has to run before paying; otherwise the flow stops at the not-installed
        // toast, as in weChatPayNeedsTheWeChatApp.
        installWeChat()
        recharge { choose(R.id.wechat_lay, R.id.wechat_select_btn) }
        val tradeNo = SharePrefHelper.getString("wechat_trade_no", "")
        assertEquals("taotao", SharePrefHelper.getString("wechat_trade_from", ""))
        // taotao is stored as the trade source, and the prepay id handed to WeChat is wx followed
        // by the trade number.
        assertEquals("wx$tradeNo", payRequest()!!.prepayId)

        // Before the server has the order paid, WeChat's answer closes the entry screen with a
        // failure toast and credits nothing.
        assertTrue(weChatAnswersPaid().isFinishing)
        assertTrue(ShadowToast.showedToast("支付失败"))
        assertEquals(0, account().get("balance").asInt)

        StandInClient.call("standin/order/paid", "tradeNo", tradeNo)
        weChatAnswersPaid()
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertEquals(60, account().get("balance").asInt)
        // The entry screen's query sends the same trade number as outTradeNo.
        assertEquals(tradeNo, requests("api/Pay/WeiXinPayQueryOrder").last().asJsonObject.getAsJsonObject("params").get("outTradeNo").asString)
    }

    @Test
    fun theOneDayTrialPaidByWeChatOpensVip() {
        installWeChat()
        // The controller is kept so that the screen can be paused and resumed at the end of the
        // test.
        val screen = Robolectric.buildActivity(CenterMemberActivity::class.java).setup()
        settle()
        val member = screen.get()
        member.findViewById<View>(R.id.vip_buy).performClick()
        settle()
        member.choose(R.id.we_chat_layout, R.id.we_chat_btn)
        member.findViewById<View>(R.id.open_card_btn).performClick()
        settle()
        // The trial is ordered with buyMonthNum 0.
        assertEquals("0", requests("api/VipPay/WeiXinPayCreateOrder").last().asJsonObject.getAsJsonObject("params").get("buyMonthNum").asString)
        assertEquals("wx" + SharePrefHelper.getString("wechat_trade_no", ""), payRequest()!!.prepayId)

        weChatAnswersPaid()
        assertFalse(account().getAsJsonObject("profile").get("isVIP").asBoolean)

        StandInClient.call("standin/order/paid", "tradeNo", SharePrefHelper.getString("wechat_trade_no", ""))
        weChatAnswersPaid()
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertTrue(account().getAsJsonObject("profile").get("isVIP").asBoolean)
        // There is one WeiXinPayQueryOrder request per WeChat answer: one for the unpaid answer
        // and one for the paid one.
        assertEquals(2, requests("api/VipPay/WeiXinPayQueryOrder").size())

        // Then a month, paid; back on the screen, the new expiry date shows.
        member.findViewById<View>(R.id.one_month).performClick()
        member.findViewById<View>(R.id.open_card_btn).performClick()
        settle()
        StandInClient.call("standin/order/paid", "tradeNo", SharePrefHelper.getString("wechat_trade_no", ""))
        weChatAnswersPaid()
        // The end date is checked after pause and resume, and it must read the server's vipEndTime
        // followed by 到期.
        screen.pause().resume()
        settle()
        assertEquals(account().getAsJsonObject("profile").get("vipEndTime").asString + "到期",
            member.findViewById<android.widget.TextView>(R.id.vip_end_date).text.toString())
    }

    @Test
    fun exchangingCoinsOpensVip() {
        credit(400)
        val screen = open(OtherCashOutActivity::class.java)
        screen.findViewById<View>(R.id.one_month).performClick()
        screen.choose(R.id.taotao_layout, R.id.taotao_btn)
        screen.findViewById<View>(R.id.open_card_btn).performClick()
        settle()
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast())
        // 400 coins minus the 300-coin one-month card leaves 100.
        assertEquals(100, account().get("balance").asInt)
        assertTrue(account().getAsJsonObject("profile").get("isVIP").asBoolean)
    }

    @Test
    fun theWalletBillAndInvitationRewardsAreAnswered() {
        val screen = open(CenterMemberActivity::class.java)
        // Both presenter calls are made directly, wallteBill with the tt_token kept in
        // preferences, and each logged request must have status 200.
        WalletPresenter(screen).wallteBill(TtRequestBody().apply { pageIndex = 1; pageSize = 10 }, SharePrefHelper.getString("tt_token"))
        WalletPresenter(screen).invitationReward()
        settle()
        assertEquals(200, requests("WalletBill").last().asJsonObject.get("status").asInt)
        assertEquals(200, requests("PostInvitationReward").last().asJsonObject.get("status").asInt)
    }
}
