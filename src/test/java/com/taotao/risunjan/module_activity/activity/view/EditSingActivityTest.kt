/*
 * Publishes a KTV invitation by choosing a row in the time dialog and a row in the cost dialog,
 * then typing a remark. It asserts on three sources: the toast, the dialog on top after
 * publishing, and what the server stored. The stored values come from two calls: the list call,
 * which holds type, time and remark, and the Sing detail call, which holds cost and the two
 * switches. tapRow lays out each dialog's RecyclerView before tapping so that the view holder for
 * the row exists.
 */
package com.taotao.risunjan.module_activity.activity.view

import com.taotao.risunjan.module_activity.activity.view.EditbSteps.detail
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.latestDialog
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.logIn
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.myInvitations
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.open
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.tapRow
import com.taotao.risunjan.module_activity.activity.view.dialog.CostDialog
import com.taotao.risunjan.module_activity.activity.view.dialog.TimeDialog
import com.taotao.risunjan.module_activity.widget.PushDialog
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_edit_sing.*
import kotlinx.android.synthetic.main.title_publish.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle

/** Publishing a KTV invitation. */
@RunWith(RobolectricTestRunner::class)
class EditSingActivityTest {

    @Test
    fun aKtvInvitationIsPublished() {
        logIn()
        SharePrefHelper.put("START_FROM_UPDATE", false)
        val editor = open(EditSingActivity::class.java)
        editor.time_sing_lay.performClick()
        settle()
        // Time row 1 is the choice the list later reports as invitationTime 平常周末.
        tapRow((latestDialog() as TimeDialog).list!!, 1)
        editor.cost_sing_lay.performClick()
        settle()
        // Cost row 0 is the choice the detail later reports as AA制.
        tapRow((latestDialog() as CostDialog).list!!, 0)
        editor.edit_sing.setText("麦霸来")

        editor.tv_publish.performClick()
        settle()

        // 发布成功 is the success toast, which confirms that the server accepted the publish.
        assertTrue(ShadowToast.showedToast("发布成功"))
        // The push dialog is offered and the editor stays open under it.
        assertTrue(latestDialog() is PushDialog)
        assertFalse(editor.isFinishing)
        val mine = myInvitations().single()
        assertEquals("Dsb_Invitation_All_KTV", mine.get("invitationType").asString)
        assertEquals("平常周末", mine.get("invitationTime").asString)
        assertEquals("麦霸来", mine.get("remark").asString)
        // The detail path for a KTV invitation is SingDetails, which is not the name used in
        // invitationType.
        val d = detail("Sing", mine.get("id").asString)
        assertEquals("AA制", d.get("cost").asString)
        // Neither switch was touched, so both are stored off.
        assertFalse(d.get("isMePickUp").asBoolean)
        assertFalse(d.get("isBestfriend").asBoolean)
    }
}
