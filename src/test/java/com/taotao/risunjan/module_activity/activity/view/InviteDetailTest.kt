/*
 * Opens invitations from the invitations tab, as the app does, and checks the detail screens and
 * their actions. open taps a row of the tab's list and follows the activity the main screen
 * started. Every test posts through the server first, then reads the list, because the rows come
 * from what the server returns. Chats and the poster's own page are started from the application
 * context, so those tests read the application's started intents. The VIP and share checks read
 * the detail activity's started intents instead.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.view.View
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.rs.pd.taotao.ui.main.view.MainActivity
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.HER
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.ME
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.callAs
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.clickInDialog
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.dialogText
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.follow
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.invitationsOf
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.logIn

import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.post
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.row
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.toast
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.userId
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import kotlinx.android.synthetic.main.activity_invite_detail.*
import kotlinx.android.synthetic.main.fragment_activity.*
import kotlinx.android.synthetic.main.title_more.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.host.LaunchApp.settle
import standin.server.StandInClient
import com.tamsiree.rxui.R as RxR
import com.taotao.risunjan.library.R as LibR

/**
 * An invitation opened from the list: each type's detail, responding to it, deleting
 * my own, sharing it and the poster's page.
 */
@RunWith(RobolectricTestRunner::class)
class InviteDetailTest {

    /**
     * Kept to read activities started through the application context, such as the chat and
     * MainActivity.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = logIn()

    /** Taps row i of the invitations tab and opens the detail screen it starts. */
    private fun <T : android.app.Activity> open(i: Int, type: Class<T>): T {
        // openTab returns the main screen and its invitations tab; the detail is started from
        // main, so follow reads main's started intent.
        val (main, tab) = openTab()
        row(tab.invite_rv_list, i).performClick()
        return follow(main, type)
    }

    /**
     * Posts one food invitation by her and opens it, relying on it being row 0 of the list.
     */
    private fun herFood(): InviteDetailActivity {
        post(HER, "Food", "bourn", "春熙路", "foodTime", "周六晚上", "foodCost", "AA", "remark", "吃火锅")
        return open(0, InviteDetailActivity::class.java)
    }

    @Test
    fun eachTypeOpensItsOwnDetailScreen() {
        post(HER, "Travel", "bourn", "九寨沟", "TripMode", "自驾")
        post(HER, "Married", "wantMarriedTime", "一年内")
        // Food is posted last and opens as row 0, Married as row 1 and Travel as row 2, so the tab
        // lists the newest invitations first.
        val food = herFood()
        assertEquals("美食邀约", food.invite_title.text.toString())
        assertEquals("小红", food.nickname.text.toString())
        assertEquals("吃火锅", food.two.text.toString())
        // The cost is shown with the 费用： prefix ahead of the stored value.
        assertEquals("费用：AA", food.three.text.toString())
        assertEquals("春熙路", food.address_big_text.text.toString())

        val married = open(1, InviteDetailMarriedActivity::class.java)
        assertEquals("一年内", married.findViewById<android.widget.TextView>(R.id.married_time_text).text.toString())
        val travel = open(2, InviteTravelDetailActivity::class.java)
        assertEquals("出发方式：自驾", travel.findViewById<android.widget.TextView>(R.id.three).text.toString())
    }

    @Test
    fun interestSpendsAFreeChatThenTheChatOpensStraightAway() {
        val detail = herFood()
        detail.interest_btn.performClick()
        settle()
        // The first interest tap asks for confirmation and reports one free private message left.
        assertEquals("您还有1次免费私信次数", dialogText(RxR.id.tip_text))
        clickInDialog(RxR.id.submit)
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(P2PMessageActivity::class.java.name, chat.component!!.className)
        // The chat account is her userId with the dashes removed.
        assertEquals(userId(HER).replace("-", ""), chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT))

        // The free chat is already spent on her, so this tap opens the chat without a dialog.
        detail.interest_btn.performClick()
        settle()
        assertEquals(P2PMessageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun withNoFreeChatLeftANonVipIsOfferedVip() {
        // Setting freeChats to 0 on the server leaves a non-VIP with no free message.
        StandInClient.call("standin/config", "freeChats", "0")
        val detail = herFood()
        detail.interest_btn.performClick()
        settle()
        // The expected text starts with a space, and the assertion compares it exactly.
        assertEquals(" 抱歉，此功能仅对VIP开放", dialogText(RxR.id.tip_text))
        clickInDialog(RxR.id.submit)
        assertEquals(CenterMemberActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // Only the membership screen opens; no chat is started through the application.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun iDeleteMyOwnInvitation() {
        post(ME, "Food", "remark", "我请客")
        val detail = open(0, InviteDetailActivity::class.java)
        // On my own invitation, the interest button is hidden.
        assertEquals(View.GONE, detail.interest_btn.visibility)
        detail.more.performClick()
        clickInDialog(R.id.delete_tv)
        assertEquals("删除成功", toast())
        assertTrue(detail.isFinishing)
        assertTrue(invitationsOf(ME).isEmpty())
    }

    @Test
    fun deletingAnInvitationAlreadyGoneIsRefused() {
        val id = post(ME, "Food", "remark", "我请客")
        val detail = open(0, InviteDetailActivity::class.java)
        // The invitation is deleted on the server after the detail has loaded, so the screen still
        // shows it.
        callAs(ME, "api/TaoTaoInvitation/DeleteFoodInvitation", "id", id)
        detail.more.performClick()
        clickInDialog(R.id.delete_tv)
        assertEquals("邀约不存在", toast())
        // A refused delete leaves the detail screen open.
        assertTrue(!detail.isFinishing)
    }

    @Test
    fun sharingFindsNoWeChatAndSendsNothing() {
        val detail = herFood()
        // The distance view is the one that opens the share dialog.
        detail.distance.performClick()
        val share = ShadowDialog.getLatestDialog()
        share.findViewById<View>(LibR.id.friend_btn).performClick()
        settle()
        assertTrue(share.isShowing)
        // The friend share leaves the dialog showing and starts no activity from the detail
        // screen.
        assertNull(shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun myOwnAvatarOpensMyTab() {
        // post with only a type creates my food invitation with no other fields.
        post(ME, "Food")
        val mine = open(0, InviteDetailActivity::class.java)
        mine.head_image.performClick()
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // MainActivity is started with etCurrentItem 4.
        assertEquals(4, main.extras!!.getInt("etCurrentItem"))
    }
}
