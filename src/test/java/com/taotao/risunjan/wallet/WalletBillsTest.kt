/*
 * Checks the wallet's history screens after a gold withdrawal and after a paid coin recharge. Each
 * test starts from a reset server with one account, logged in and with its profile cached under
 * user_data, and money is added by direct credit calls. A recharge goes through RechargeActivity
 * and PaymentActivity with Alipay, which leaves the order unpaid. The test then marks the order
 * paid on the server and runs WalletPresenter's order query to apply it. History screens are
 * opened afterwards, and their rows are flattened to text for counting.
 */
package com.taotao.risunjan.wallet

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taotao.risunjan.wallet.wallet.presenter.WalletPresenter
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
 * The wallet's bills and histories against the stand-in server. Orders stay unpaid: only this test's
 * call to standin/order/paid pays one, and the app's own order query then applies it.
 */
@RunWith(RobolectricTestRunner::class)
class WalletBillsTest {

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
        // Credits the balance on the server directly, without any app screen, in TaoTaoCoin unless
        // another currency is given.
        StandInClient.call("standin/balance/credit", "phone", phone, "amount", "$amount", "currency", currency)
    }

    private fun account() = StandInClient.account(phone)

    private fun RecyclerView.rows(): List<String> {
        // The list is laid out at 1080 by 1920 px so that its rows exist as children before they
        // are read.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { texts(getChildAt(it)) }
    }

    /**
     * Flattens a row into one string: a TextView gives its text, a group gives its children's
     * texts joined by spaces, depth first, and any other view adds an empty string.
     */
    private fun texts(v: View): String = when (v) {
        is android.widget.TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) }
        else -> ""
    }

    /**
     * Returns the server's log of requests to path; each entry has params and status.
     */
    private fun requests(path: String) = StandInClient.call("standin/requests", "path", path).asJsonArray

    /** Recharge 60 coins with Alipay up to the stand-in's unpaid answer; returns the screen and the trade number. */
    private fun rechargeWithAlipay(): Pair<RechargeActivity, String> {
        val recharge = open(RechargeActivity::class.java)
        val grid = recharge.findViewById<RecyclerView>(R.id.list)
        // rows() is called here only for its layout, so that the holder at position 0 exists.
        grid.rows()
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val pay = shadowOf(recharge).nextStartedActivityForResult
        // The first grid option passes 60 as PAY_VALUE.
        assertEquals("60", pay.intent.getStringExtra("PAY_VALUE"))
        val payment = open(PaymentActivity::class.java, pay.intent)
        payment.findViewById<View>(R.id.allipay_lay).performClick()
        payment.findViewById<View>(R.id.pay_btn).performClick()
        settle()
        // The 300 ms wait sits between two settle calls, so results that arrive during the wait
        // are handled by the second settle before the trade number is read.
        Thread.sleep(300)
        settle()
        // The trade number is read from preferences and is empty if none was stored.
        return recharge to SharePrefHelper.getString("alipay_trade_no", "")
    }

    private fun cashOut(account: String): CashOutActivity {
        val screen = open(CashOutActivity::class.java)
        screen.findViewById<android.widget.EditText>(R.id.ed_allipay).setText(account)
        screen.findViewById<View>(R.id.cash_btn).performClick()
        settle()
        return screen
    }

    @Test
    fun cashOutHistoryAndGoldBillListTheWithdrawal() {
        credit(20, "GoldCoin")
        cashOut("pay@example.com")
        val history = open(CashOutDetailActivity::class.java).findViewById<RecyclerView>(R.id.list).rows()
        // Exactly one row is a gold withdrawal, and exactly one gold bill row shows -20 for the 20
        // coins credited.
        assertEquals(1, history.count { it.contains("金币提现") })
        val gold = open(MoneyDetailActivity::class.java).findViewById<RecyclerView>(R.id.list).rows()
        assertEquals(1, gold.count { it.contains("-20") })
    }

    @Test
    fun coinBillAndRechargeHistoryListAPaidRecharge() {
        val (recharge, tradeNo) = rechargeWithAlipay()
        // Marking the order paid does not change the wallet by itself; the presenter's order query
        // that follows is what applies it.
        StandInClient.call("standin/order/paid", "tradeNo", tradeNo)
        WalletPresenter(recharge).aliPayQueryOrder(TtRequestBody().apply { outTradeNo = tradeNo })
        settle()
        val coins = open(TaoDetailActivity::class.java).findViewById<RecyclerView>(R.id.list).rows()
        assertEquals(1, coins.count { it.contains("充值桃桃币") })
        val history = open(RechargeDetailActivity::class.java).findViewById<RecyclerView>(R.id.recycle_list).rows()
        // The 60-coin option appears in the recharge history as 充值6元.
        assertEquals(1, history.count { it.contains("充值6元") })
    }
}
