/*
 * Opens InviteDetailMarriedActivity directly with the extras that an invitation notice carries,
 * not from the list. Each test posts through the server helpers, passes the returned id into the
 * intent, and checks the screen, the delete flow, or the refusal for an unknown id. The private
 * open builds and settles the activity before any view is read.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.HER
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.ME
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.clickInDialog
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.invitationsOf
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.logIn
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.post
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.host.LaunchApp.settle

/** A marriage invitation's detail, opened with the intent an invitation notice sends. */
@RunWith(RobolectricTestRunner::class)
class InviteDetailMarriedTest {

    @Before
    fun setUp() = logIn()

    /**
     * The extras copy a notice's intent: FROM set to true, the invitation id, and the married type
     * string.
     */
    private fun open(id: String): InviteDetailMarriedActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), InviteDetailMarriedActivity::class.java)
            .putExtra("FROM", true).putExtra("ID", id).putExtra("TYPE", "Dsb_Invitation_All_Married")
        val activity = Robolectric.buildActivity(InviteDetailMarriedActivity::class.java, intent).setup().get()
        settle()
        return activity
    }

    /**
     * Reads a TextView of the detail screen as plain text for comparisons.
     */
    private fun text(detail: InviteDetailMarriedActivity, id: Int) = detail.findViewById<TextView>(id).text.toString()

    @Test
    fun theDetailShowsWhatThePosterWrote() {
        // post returns the new invitation's id, which goes straight into the intent.
        val detail = open(post(HER, "Married", "wantMarriedTime", "一年内"))
        assertEquals("小红", text(detail, R.id.nickname))
        assertEquals("一年内", text(detail, R.id.married_time_text))
    }

    @Test
    fun iDeleteMyOwnInvitationOpenedFromTheNotice() {
        val detail = open(post(ME, "Married", "wantMarriedTime", "一年内"))
        detail.findViewById<View>(R.id.more).performClick()
        clickInDialog(R.id.delete_tv)
        assertTrue(detail.isFinishing)
        assertTrue(invitationsOf(ME).isEmpty())
    }

    @Test
    fun anInvitationNoLongerThereIsRefused() {
        // No invitation was posted with id "0", so loading is refused with the 邀约不存在 (invitation
        // does not exist) toast.
        open("0")
        assertEquals("邀约不存在", toast())
    }
}
