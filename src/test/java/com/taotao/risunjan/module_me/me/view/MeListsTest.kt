package com.taotao.risunjan.module_me.me.view

import androidx.recyclerview.widget.RecyclerView
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.view.adapter.GiftDetailAdapter
import com.taotao.risunjan.module_me.me.view.adapter.GuardMeAdapter
import com.taotao.risunjan.module_me.me.view.adapter.VisitAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInClient

/**
 * Visitors, guard rankings and gifts received, opened with the intents the Me tab sends.
 */
@RunWith(RobolectricTestRunner::class)
class MeListsTest {

    /**
     * My phone; the other accounts take their own numbers, and logInAs resets the server in each
     * test.
     */
    private val phone = "13800000031"

    @Test
    fun myVisitorsAreListedNewestFirst() {
        val me = logInAs(phone, "nickName", "小桃")
        val a = StandInClient.createAccount("13800000032", "nickName", "阿北").get("userId").asString
        val b = StandInClient.createAccount("13800000033", "nickName", "小南").get("userId").asString
        StandInClient.call("standin/me/visit", "from", a, "to", me)
        StandInClient.call("standin/me/visit", "from", b, "to", me)
        // My own visit to someone else must not appear; of the two visits to me, the later one,
        // from b, is listed first.
        StandInClient.call("standin/me/visit", "from", me, "to", a)

        val visits = open(VisitActivity::class.java)

        // The list lives inside the activity's fragment, so it is reached through
        // accessViewFragment.
        val list = visits.accessViewFragment!!.requireView().findViewById<RecyclerView>(R.id.visit_list)
        val names = (list.adapter as VisitAdapter).data.map { it.nickName }
        assertEquals(listOf("小南", "阿北"), names)
    }

    @Test
    fun theGiftsIReceivedAreCounted() {
        val me = logInAs(phone, "nickName", "小桃")
        val fan = StandInClient.createAccount("13800000032", "nickName", "阿北").get("userId").asString
        StandInClient.call("standin/me/gift", "from", fan, "to", me, "giftName", "玫瑰", "price", "10", "count", "2")
        // Two sends of the same gift, 2 and then 1, merge into one row counted 3.
        StandInClient.call("standin/me/gift", "from", fan, "to", me, "giftName", "玫瑰", "price", "10", "count", "1")

        val gifts = open(GiftDetailActivity::class.java)

        val list = gifts.findViewById<RecyclerView>(R.id.gift_rv)
        val row = (list.adapter as GiftDetailAdapter).data.single()
        assertEquals("玫瑰", row.giftName)
        assertEquals(3, row.giftCount)
    }

    @Test
    fun theUsersIGuardAreRankedAndOnlyVipSeesWhoGuardsThem() {
        val me = logInAs(phone, "nickName", "小桃")
        val a = StandInClient.createAccount("13800000032", "nickName", "阿北").get("userId").asString
        val b = StandInClient.createAccount("13800000033", "nickName", "小南").get("userId").asString
        StandInClient.call("standin/me/gift", "from", me, "to", a, "giftName", "玫瑰", "price", "10", "count", "1")
        // The gift priced 100 to b ranks b ahead of a, whose gift is worth 10.
        StandInClient.call("standin/me/gift", "from", me, "to", b, "giftName", "跑车", "price", "100", "count", "1")

        val guard = open(GuardDetailActivity::class.java)

        val tabs = guard.findViewById<com.google.android.material.tabs.TabLayout>(R.id.guard_tab)
        // Without VIP only one tab is built, so the single GuardMeFragment holds the ranking.
        assertEquals(1, tabs.tabCount)
        val list = guard.supportFragmentManager.fragments.filterIsInstance<GuardMeFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.guard_me_list)
        assertEquals(listOf("小南", "阿北"), (list.adapter as GuardMeAdapter).data.map { it.nickName })
    }
}
