/*
 * Drives the posts tab under Robolectric against the server that StandInClient reaches. Each test
 * logs in, publishes posts through the shared support helpers and opens the feed. It then checks
 * both the rows the adapter binds and the server's own record of the posts. Every click is
 * followed by settle(), so the network work and UI updates it starts finish before an assertion
 * reads them; asserting earlier would see the old state.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.HER
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.HIM
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.ME
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.logIn
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.openFeed
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.postsOf
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.publishAs
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.row
import com.taotao.risunjan.module_dynamic.R
import com.ycbjie.library.dialog.GiftDialog
import kotlinx.android.synthetic.main.fragment_dynamic.*
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/** The posts tab: the feed, liking a post, a gift on a post. */
@RunWith(RobolectricTestRunner::class)
class DynamicFragmentTest {

    @Before
    fun setUp() = logIn()

    /**
     * Reads a row's TextView by id; the !! fails the test with a null-pointer error when the row's
     * layout has no view with that id.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theTabShowsEveryonesPostsNewestFirst() {
        // HIM publishes second, so newest-first ordering puts his post at row 0 and hers at row 1.
        publishAs(HER, "第一条")
        publishAs(HIM, "第二条")

        val (_, feed) = openFeed()

        assertEquals(2, (feed.rv_list.adapter as BaseQuickAdapter<*, *>).data.size)
        assertEquals("第二条", text(row(feed.rv_list, 0), R.id.tv_content))
        // The name on row 0 must belong to the same post as its text, so the row binds author and
        // content from one item.
        assertEquals("小刚", text(row(feed.rv_list, 0), R.id.tv_name))
        assertEquals("第一条", text(row(feed.rv_list, 1), R.id.tv_content))
    }

    @Test
    fun aLikeCountsOnceOnTheRowLiked() {
        publishAs(HER, "点我")
        publishAs(HIM, "别点我")
        val (_, feed) = openFeed()

        // Row 1 is HER's post because HIM's later one sits at row 0; liking it must leave row 0's
        // count at 0.
        row(feed.rv_list, 1).findViewById<View>(R.id.thumb_layout)!!.performClick()
        settle()

        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast())
        assertEquals("1", text(row(feed.rv_list, 1), R.id.tv_thumb))
        assertEquals("别点我", text(row(feed.rv_list, 0), R.id.tv_content))
        assertEquals("0", text(row(feed.rv_list, 0), R.id.tv_thumb))

        // A second like on the same row is refused with a toast, and the server's like count stays
        // at 1, not 2.
        row(feed.rv_list, 1).findViewById<View>(R.id.thumb_layout)!!.performClick()
        settle()

        assertEquals("你已经点过赞了", ShadowToast.getTextOfLatestToast())
        assertEquals("1", postsOf(HER)[0].get("postLikeCnt").asString)
    }

    @Test
    fun aGiftIsPaidFromTheBalanceAndCountsOnThePost() {
        publishAs(HER, "求礼物")
        val (main, feed) = openFeed()
        // The gift button adds a GiftDialog fragment to the main activity; first() fails the test
        // when none was added.
        row(feed.rv_list, 0).findViewById<View>(R.id.gift_layout)!!.performClick()
        settle()
        val gifts = main.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().first().requireView()
        // Picks the first gift in the dialog's list and asks for 3 of it.
        row(gifts.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.giftLayoutRecyclerView)!!, 0).performClick()
        gifts.findViewById<EditText>(R.id.sendGiftDialogEtSendGift)!!.setText("3")

        // This first send is expected to fail for lack of balance, so the post's gift count is
        // still 0.
        gifts.findViewById<View>(R.id.sendGiftDialogBtnSendGift)!!.performClick()
        settle()
        assertEquals(0, postsOf(HER)[0].get("dynamicGiftCount").asInt)

        // Credits 5 to ME's balance on the server, then resends from the same dialog with the gift
        // and amount still chosen.
        StandInClient.call("standin/balance/credit", "phone", ME, "amount", "5")
        gifts.findViewById<View>(R.id.sendGiftDialogBtnSendGift)!!.performClick()
        settle()

        assertEquals(3, postsOf(HER)[0].get("dynamicGiftCount").asInt)
        // The asserted balance of 2 is the 5 credited less what the 3 gifts cost.
        assertEquals(2, StandInClient.account(ME).get("balance").asInt)
    }
}
