package com.taotao.risunjan.module_activity.activity.view

import android.widget.TextView
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.latestDialog
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.logIn
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.myInvitations
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.open
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.pickIn
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_edit_other.*
import kotlinx.android.synthetic.main.activity_edit_other_theme.*
import kotlinx.android.synthetic.main.title_publish.*
import kotlinx.android.synthetic.main.view_right_finish.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle

/** Publishing an "other" invitation; the point address needs a location. */
@RunWith(RobolectricTestRunner::class)
class EditOtherActivityTest {

    private lateinit var editor: EditOtherActivity

    @Before
    fun setUp() {
        logIn()
        // With false, the editor opens as a new invitation rather than loading a stored one to
        // update.
        SharePrefHelper.put("START_FROM_UPDATE", false)
    }

    @Test
    fun anOtherInvitationIsPublished() {
        editor = open(EditOtherActivity::class.java)
        editor.other_lay.performClick()
        pickIn(editor, EditOtherThemeActivity::class.java) {
            settle()
            // Child 1 of the theme layout is the tag that the last assertion expects to see as 桌游
            // in other_text once the picker's result comes back.
            it.theme_layout.getChildAt(1).performClick()
            it.tv_finish.performClick()
        }
        editor.edit_other.setText("狼人杀")
        // the time choice closes on 取消 before any row is tapped
        editor.time_other_lay.performClick()
        settle()
        latestDialog().findViewById<TextView>(R.id.cancel).performClick()
        // Publishing still succeeds after this cancel, so no time has to be chosen before
        // publishing here.
        assertFalse(latestDialog().isShowing)

        editor.tv_publish.performClick()
        settle()

        assertTrue(ShadowToast.showedToast("发布成功"))
        // single() fails on zero or several invitations, so exactly one invitation must have been
        // published.
        val mine = myInvitations().single()
        assertEquals("Dsb_Invitation_All_Other", mine.get("invitationType").asString)
        assertEquals("狼人杀", mine.get("remark").asString)
        assertEquals("桌游", editor.other_text.text.toString())
    }

    @Test
    fun thePointAddressAsksForGpsWithoutALocation() {
        // An empty longitude stands for having no location, so the point choice shows a toast
        // asking to turn on GPS.
        SharePrefHelper.put("location_longitude", "")
        editor = open(EditOtherActivity::class.java)
        editor.address_other_lay.performClick()

        latestDialog().findViewById<TextView>(R.id.point).performClick()

        assertEquals("请打开GPS", ShadowToast.getTextOfLatestToast())
    }
}
