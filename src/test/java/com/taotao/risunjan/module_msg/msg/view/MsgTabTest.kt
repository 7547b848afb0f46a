/*
 * Robolectric tests for the main screen's messages tab. Accounts, follows and counts are held by
 * StandInClient, and conversations are built through NIMClient. A @Before step resets both,
 * creates three accounts and logs in as the first. Each test first sets up follows or messages,
 * then opens the main activity and selects the tab with openMsgTab(), and reads list rows through
 * texts() and row(). Follows are made with each account's own bearer token, and contact counts are
 * read back as the logged-in user.
 */
package com.taotao.risunjan.module_msg.msg.view

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.rs.pd.taotao.ui.main.view.MainActivity
import com.taotao.risunjan.library.service.MessageService
import com.taotao.risunjan.module_msg.R
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.ycbjie.library.network.mvpLoginAccount
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/**
 * The messages tab and its refresh signal, reached from the main screen's fourth
 * tab, against the stand-in server and the IM stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MsgTabTest {

    private val me = "13800000101"
    private val her = "13800000102"
    private val him = "13800000103"
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // StandInClient and NIMClient are reset before the accounts are created, so no account,
        // follow or message from an earlier test remains.
        StandInClient.reset()
        NIMClient.resetStandIn()
        StandInClient.createAccount(me, "password", "secret1", "nickName", "小桃", "sex", "女")
        StandInClient.createAccount(her, "password", "secret1", "nickName", "阿花", "sex", "女")
        StandInClient.createAccount(him, "password", "secret1", "nickName", "阿明", "sex", "男")
        mvpLoginAccount(this, me, "secret1", {}, {})
        settle()
        SharePrefHelper.put("is_login", true)
    }

    private fun userId(phone: String) = StandInClient.account(phone).get("userId").asString

    /**
     * Gets a password-grant token for any of the three accounts, which all use secret1. Bearer is
     * prefixed so the result can be passed straight to postAs.
     */
    private fun token(phone: String) = "Bearer " + StandInClient.post("token", "grant_type", "password",
        "username", phone, "password", "secret1").get("access_token").asString

    /**
     * Makes from follow to. Two calls in opposite directions make the pair friends, as the friends
     * tab test relies on.
     */
    private fun follow(from: String, to: String) =
        StandInClient.postAs(token(from), "api/TaoTaoUser/Follow", "UserId", userId(to))

    /**
     * Contact counts as the logged-in account sees them; the tests read the follow and friends
     * fields from it.
     */
    private fun counts() = StandInClient.postAs(token(me), "api/TaoTaoUser/ContactsNumber").getAsJsonObject("data")

    /** Opens the app and taps the messages tab. */
    private fun openMsgTab(): MsgCenterFragment {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        ((activity.mainTabLayout.getChildAt(0) as ViewGroup).getChildAt(3)).performClick()
        settle()
        // first throws if no MsgCenterFragment was added, which fails the test at this point.
        return activity.supportFragmentManager.fragments.first { it is MsgCenterFragment } as MsgCenterFragment
    }

    /** Taps the "好友" page of the messages tab, then one of its three contact tabs. */
    private fun openContacts(msg: MsgCenterFragment, tab: Int): CommunicationListFragment {
        val contacts = msg.communicationListFragment!!
        // Tab 1 of the messages page shows the contacts. As these tests use it, tab is 0 for
        // friends, 1 for follows and 2 for fans.
        msg.view!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        settle()
        contacts.view!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
        settle()
        return contacts
    }

    /**
     * findViewByPosition finds only rows that have been laid out, and the !! fails the test when
     * the position has no view.
     */
    private fun row(list: RecyclerView, position: Int): View = list.layoutManager!!.findViewByPosition(position)!!

    /** The texts of that view in the list's rows (the load-more footer has none). */
    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /**
     * Walks the view tree depth-first for a TextView whose text equals the given string; it is
     * used to find the empty-list message.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun theMessagesTabShowsTheNoticeCategoriesAndTheConversations() {
        // Her follow gives the third notice category its follow text and a count of 1, and the
        // sent message gives one conversation row.
        follow(her, me)
        NIMClient.getService(MsgService::class.java).sendMessage(
            MessageBuilder.createCustomMessage("yx_friend", SessionTypeEnum.P2P, "你好", null), false)

        val msg = openMsgTab()
        val recent = msg.recentContactsFragment!!
        val notices = recent.view!!.findViewById<RecyclerView>(R.id.rv_notice)

        assertEquals(listOf("官方消息", "点赞评论", "邀约与关注", "消费消息"), texts(notices, R.id.tv_title))
        val interaction = row(notices, 2)
        assertEquals("阿花关注了你", interaction.findViewById<TextView>(R.id.tv_friendlyMessage).text.toString())
        assertEquals("1", interaction.findViewById<TextView>(R.id.msg_count).text.toString())
        assertEquals(listOf("yx_friend"), texts(recent.view!!.findViewById(R.id.rv_contacts), R.id.tv_contact))
    }

    @Test
    fun aConversationThatOnlyTheOtherSideWroteIsListedFirst() {
        NIMClient.getService(MsgService::class.java).sendMessage(
            MessageBuilder.createCustomMessage("yx_friend", SessionTypeEnum.P2P, "你好", null), false)
        // A received message must put its conversation ahead of one that only this account wrote
        // to, even though it arrived later.
        NIMClient.receiveMessage(MessageBuilder.createCustomMessage("yx_her", SessionTypeEnum.P2P, "在吗", null))

        val recent = openMsgTab().recentContactsFragment!!
        assertEquals(listOf("yx_her", "yx_friend"), texts(recent.view!!.findViewById(R.id.rv_contacts), R.id.tv_contact))
    }

    @Test
    fun aNoticeCategoryOpensItsNotices() {
        val msg = openMsgTab()
        // Row 2 is the third category. Its click must start NoticeDetailActivity with the category
        // title as the type extra.
        row(msg.recentContactsFragment!!.view!!.findViewById(R.id.rv_notice), 2).performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.taotao.risunjan.module_msg.msg.view.NoticeDetailActivity", started.component!!.className)
        assertEquals("邀约与关注", started.getStringExtra("type"))
    }

    @Test
    fun aConversationOpensTheChatAndWhatIsSentIsRecorded() {
        NIMClient.getService(MsgService::class.java).sendMessage(
            MessageBuilder.createCustomMessage("yx_friend", SessionTypeEnum.P2P, "你好", null), false)
        val msg = openMsgTab()
        row(msg.recentContactsFragment!!.view!!.findViewById(R.id.rv_contacts), 0).performClick()

        val intent = shadowOf(app).nextStartedActivity
        val chat = Robolectric.buildActivity(P2PMessageActivity::class.java, intent).setup().get()
        // The chat layout is reached by position: the root's child 2 is the input and child 3
        // sends the text.
        val root = (chat.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as LinearLayout
        (root.getChildAt(2) as EditText).setText("周末见")
        root.getChildAt(3).performClick()

        // The check uses the last message NIMClient recorded, which must belong to the
        // conversation that was tapped.
        val sent = NIMClient.getSentMessages().last()
        assertEquals("yx_friend", sent.sessionId)
        assertEquals("周末见", sent.content)
    }

    @Test
    fun theFriendsTabListsMutualFollows() {
        // Only the follows between me and her go both ways, so she is the only friend; the one-way
        // follow from him leaves him out.
        follow(her, me)
        follow(me, her)
        follow(him, me)

        val contacts = openContacts(openMsgTab(), 0)
        val list = contacts.friendFragment!!.view!!.findViewById<RecyclerView>(R.id.rv_friend_list)

        assertEquals(listOf("阿花"), texts(list, R.id.tv_name))
    }

    @Test
    fun unfollowingFromTheFollowTabRemovesTheRow() {
        follow(me, her)
        val contacts = openContacts(openMsgTab(), 1)
        val list = contacts.followFragment!!.view!!.findViewById<RecyclerView>(R.id.rv_follow_list)
        assertEquals(listOf("阿花"), texts(list, R.id.tv_name))

        // Confirming the unfollow must remove the row, show the empty-list text, and bring the
        // server's follow count to 0.
        row(list, 0).findViewById<TextView>(R.id.tv_remove).performClick()
        (ShadowDialog.getLatestDialog() as RxDialogSureCancel).sureView.performClick()
        settle()

        assertEquals(emptyList<String>(), texts(list, R.id.tv_name))
        assertTrue(shows(list, "暂无数据，点击刷新"))
        assertEquals(0, counts().get("follow").asInt)
    }

    @Test
    fun cancellingTheUnfollowKeepsTheFollow() {
        follow(me, her)
        follow(me, him)
        val contacts = openContacts(openMsgTab(), 1)
        val list = contacts.followFragment!!.view!!.findViewById<RecyclerView>(R.id.rv_follow_list)
        val names = texts(list, R.id.tv_name)

        // the first row's unfollow is confirmed, and the second's cancelled before the first is answered
        row(list, 0).findViewById<TextView>(R.id.tv_remove).performClick()
        (ShadowDialog.getLatestDialog() as RxDialogSureCancel).sureView.performClick()
        row(list, 1).findViewById<TextView>(R.id.tv_remove).performClick()
        (ShadowDialog.getLatestDialog() as RxDialogSureCancel).cancelView.performClick()
        settle()

        // Only the confirmed first name is dropped, the cancelled one stays, and the server counts
        // one remaining follow.
        assertEquals(names.drop(1), texts(list, R.id.tv_name))
        assertEquals(1, counts().get("follow").asInt)
    }

    @Test
    fun followingAFanBackMakesAFriend() {
        follow(her, me)
        follow(him, me)
        val contacts = openContacts(openMsgTab(), 2)
        val list = contacts.fansFragment!!.view!!.findViewById<RecyclerView>(R.id.rv_fans_list)
        val remove = row(list, 0).findViewById<TextView>(R.id.tv_remove)
        assertEquals("关注", remove.text.toString())

        // both fans are followed back before the first answer comes
        remove.performClick()
        row(list, 1).findViewById<TextView>(R.id.tv_remove).performClick()
        settle()

        // Both fans, once followed back, leave the fans list, and the server counts two friends.
        assertEquals(emptyList<String>(), texts(list, R.id.tv_name))
        assertEquals(2, counts().get("friends").asInt)
    }

    @Test
    fun theContactTabsShowTheCountsAndTheReminderIsTaken() {
        follow(her, me)
        follow(him, me)
        follow(me, him)

        val contacts = openContacts(openMsgTab(), 2)
        val tabs = contacts.view!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)

        // The fans tab reads 2 (her and him), and the friends tab reads 1 (him, whom this account
        // follows back).
        assertEquals("2", tabs.getTabAt(2)!!.customView!!.findViewById<TextView>(R.id.tab_num).text.toString())
        assertEquals("1", tabs.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tab_num).text.toString())
        // FollowRemind is called after the tabs have opened, and its message says there is no new
        // follow.
        val remind = StandInClient.postAs(token(me), "api/TaoTaoUser/FollowRemind").getAsJsonObject("data")
        assertEquals("暂无新的关注", remind.get("message").asString)
    }

    @Test
    fun theMessageSignalTurnsBackToTheConversations() {
        val msg = openMsgTab()
        val pager = msg.view!!.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_content)
        // The pager is moved off the conversations page. Creating MessageService must bring it
        // back to page 0 while the fragment stays added.
        pager.currentItem = 1

        Robolectric.buildService(MessageService::class.java).create()
        settle()

        assertEquals(0, pager.currentItem)
        assertTrue(msg.isAdded)
    }
}
