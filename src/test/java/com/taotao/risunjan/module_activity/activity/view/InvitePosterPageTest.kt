/*
 * Follows the path from the invitations tab to an invitation's detail, then taps the poster's
 * avatar. It checks which activity the application was asked to start, and with which user id. The
 * target is compared by its class name as a string, not by a class reference.
 */
package com.taotao.risunjan.module_activity.activity.view

import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.HER
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.follow
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.logIn

import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.post
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.row
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.userId
import kotlinx.android.synthetic.main.activity_invite_detail.*
import kotlinx.android.synthetic.main.fragment_activity.*
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.LaunchApp.settle

/** The poster's home page from an invitation's detail; waits for module_me/her's /her/HerMainActivity. */
@RunWith(RobolectricTestRunner::class)
class InvitePosterPageTest {

    @Before
    fun setUp() = logIn()

    @Test
    fun thePostersAvatarOpensHerPage() {
        post(HER, "Food")
        val (main, tab) = openTab()
        // Her food invitation is the only one posted, so it is row 0.
        row(tab.invite_rv_list, 0).performClick()
        val detail = follow(main, InviteDetailActivity::class.java)
        detail.head_image.performClick()
        settle()
        val her = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The page is started through the application context, so the application's next started
        // intent is the one read here.
        assertEquals("com.taotao.risunjan.module_me.her.view.HerMainActivity", her.component!!.className)
        // Unlike the chat account, other_user_id carries her userId unchanged, dashes included.
        assertEquals(userId(HER), her.extras!!.getString("other_user_id"))
    }
}
