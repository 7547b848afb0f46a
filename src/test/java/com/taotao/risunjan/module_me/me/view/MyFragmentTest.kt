/*
 * Seeds one account, then opens the launcher's main screen on the Me tab and checks the profile
 * header, coins, gift and grid rows, the real-person row, the 6-yuan VIP trial, tasks and the
 * union promotion. logInAs resets the server and caches the profile, openMeTab picks out the
 * MyFragment, and clickGridItem taps a grid entry by its label. Server-side effects are read back
 * through standin/requests, account records, or postAs with the saved token.
 */
package com.taotao.risunjan.module_me.me.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.view.adapter.ExtendAdapter
import com.taotao.risunjan.module_me.me.view.adapter.TaskAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/**
 * The Me tab, the real-person status on it and the one-day VIP trial from its
 * grid, tasks and promotion, from the main screen's fifth tab against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class MyFragmentTest {

    private val phone = "13800000011"

    private fun text(f: MyFragment, id: Int) = f.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun theMeTabShowsMyProfileCoinsGiftsAndGrid() {
        val me = logInAs(phone, "nickName", "小桃", "sex", "女", "job", "设计师", "height", "165",
            "weight", "48", "birthday", "1995-06-01", "address", "杭州")
        val fan = StandInClient.createAccount("13800000012", "nickName", "阿北").get("userId").asString
        StandInClient.call("standin/balance/credit", "phone", phone, "amount", "30")
        StandInClient.call("standin/me/gift", "from", fan, "to", me, "giftName", "玫瑰", "price", "10", "count", "2")

        val f = openMeTab()

        assertEquals("小桃", text(f, R.id.nick_name))
        // Birthday 1995-06-01 gives the sign 双子座; the age depends on today's date, so only the
        // text around it is checked.
        assertTrue(text(f, R.id.tv_one).startsWith("杭州 | 双子座 | "))
        assertTrue(text(f, R.id.tv_one).endsWith("岁 | 设计师"))
        assertEquals("165cm | 48kg", text(f, R.id.tv_second))
        // The 30 coins credited above show as 30.
        assertEquals("30", text(f, R.id.tv_tao_num))
        assertEquals(5, f.requireView().findViewById<RecyclerView>(R.id.rv_my_service).adapter!!.itemCount)
        // Two gifts of one kind from one fan appear as one row, and the empty-state labels for
        // gifts and guards are hidden.
        assertEquals(1, f.requireView().findViewById<RecyclerView>(R.id.rv_gift).adapter!!.itemCount)
        assertEquals(View.GONE, f.requireView().findViewById<View>(R.id.tv_my_not_gift).visibility)
        assertEquals(View.GONE, f.requireView().findViewById<View>(R.id.tv_my_not_guard).visibility)
    }

    @Test
    fun theRealPersonRowShowsTheCheckAndOpensNoScreenWithoutACamera() {
        logInAs(phone, "nickName", "小桃", "realName", "true")
        val f = openMeTab()

        assertEquals("已通过视频认证", text(f, R.id.tv_real_people))
        f.requireView().findViewById<View>(R.id.layout_real).performClick()
        // With realName true the row reports that the check passed, and tapping it starts no
        // activity here.
        assertNull(shadowOf(f.requireActivity()).nextStartedActivity)
    }

    @Test
    fun theTrialCreatesAnUnpaidOrderAndTheUserStaysWithoutVip() {
        logInAs(phone, "nickName", "小桃")
        val f = openMeTab()

        clickGridItem(f, "6元体验")

        // Exactly one order request reaches the server, for 0 months at 6; the toast then reports
        // a payment failure and the profile stays non-VIP.
        val order = StandInClient.call("standin/requests", "path", "VipPay/AliPayCreateOrderNew").asJsonArray
        assertEquals(1, order.size())
        val params = order[0].asJsonObject.getAsJsonObject("params")
        assertEquals("0", params.get("buyMonthNum").asString)
        assertEquals("6", params.get("totalAmount").asString)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"))
        assertFalse(StandInClient.account(phone).getAsJsonObject("profile").get("isVIP").asBoolean)
    }

    @Test
    fun aUsedTrialIsRefusedWithoutAnOrder() {
        // experienceUsed marks the trial as taken, so the tap shows the used-up toast and sends no
        // order request.
        logInAs(phone, "nickName", "小桃", "experienceUsed", "true")
        val f = openMeTab()

        clickGridItem(f, "6元体验")

        assertEquals(0, StandInClient.call("standin/requests", "path", "VipPay/AliPayCreateOrderNew").asJsonArray.size())
        assertEquals("6元体验次数已用完", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDirectTaskIsReportedAndShownDone() {
        logInAs(phone, "nickName", "小桃")
        val f = openMeTab()
        clickGridItem(f, "任务")
        val tasks = follow(f.requireActivity(), TaskActivity::class.java)
        val list = tasks.findViewById<RecyclerView>(R.id.task_recycler)
        val adapter = list.adapter as TaskAdapter
        // The server offers six tasks; task 005 is found by its code, not its position, and its
        // button is pressed rather than the row.
        assertEquals(6, adapter.data.size)

        rowOf(list, adapter.data.indexOfFirst { it.taskCode == "005" }).findViewById<TextView>(R.id.task_btn).performClick()
        settle()

        assertEquals("任务完成", ShadowToast.getTextOfLatestToast())
        // Completion is read back from the adapter's data for task 005.
        assertTrue(adapter.data.first { it.taskCode == "005" }.isComplete)
    }

    @Test
    fun aUnionMemberPromotesWithTheInvitationCode() {
        logInAs(phone, "nickName", "小桃", "union", "true")
        // The expected code is fetched from the server with the saved login token before the
        // screen shows it.
        val code = StandInClient.postAs(com.ycbjie.library.utils.SharePrefHelper.getString("tt_token"),
            "api/TaoTaoUser/PostInvitationCode").get("data").asString
        val f = openMeTab()
        clickGridItem(f, "赚钱")
        val extension = follow(f.requireActivity(), ExtensionActivity::class.java)
        assertEquals("我的邀请码：$code", extension.findViewById<TextView>(R.id.my_invite_code).text.toString())

        extension.findViewById<View>(R.id.copy_btn).performClick()

        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        val clip = extension.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!
        // Copying puts the same code on the system clipboard as its first item.
        assertEquals(code, clip.getItemAt(0).text.toString())

        // 推广明细 lists who signed up with the code
        StandInClient.createAccount("13800000079", "channel", code, "nickName", "小李")
        // The account created above with the code as its channel is listed as my promotion in the
        // details.
        extension.findViewById<View>(R.id.extend_detail).performClick()
        val detail = follow(extension, ExtendDetailActivity::class.java)
        assertEquals(listOf("小李"), (detail.findViewById<RecyclerView>(R.id.rvList).adapter as ExtendAdapter).data.map { it.nickName })
    }
}
