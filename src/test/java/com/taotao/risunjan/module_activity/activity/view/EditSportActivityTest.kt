/*
 * Publishes a sport invitation whose item comes from EditSportThemeActivity. pickIn builds that
 * picker from the intent the editor started. The picker settles while its tags load, and its
 * result goes back to the editor. The editor shows the chosen name right away, and the server
 * stores it as the theme of the Motion detail.
 */
package com.taotao.risunjan.module_activity.activity.view

import com.taotao.risunjan.module_activity.activity.view.EditbSteps.detail
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.logIn
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.myInvitations
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.open
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.pickIn
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_edit_sport.*
import kotlinx.android.synthetic.main.activity_edit_sport_theme.*
import kotlinx.android.synthetic.main.title_publish.*
import kotlinx.android.synthetic.main.view_right_finish.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle

/** Publishing a sport invitation, its item picked from the server's tags. */
@RunWith(RobolectricTestRunner::class)
class EditSportActivityTest {

    @Test
    fun aSportInvitationIsPublished() {
        logIn()
        SharePrefHelper.put("START_FROM_UPDATE", false)
        val editor = open(EditSportActivity::class.java)
        editor.sport_lay.performClick()
        pickIn(editor, EditSportThemeActivity::class.java) {
            settle()
            // Child 1 of the loaded tags is 网球, which the editor's sport_text and the stored theme
            // must both show.
            it.theme_layout.getChildAt(1).performClick()
            it.tv_finish.performClick()
        }
        assertEquals("网球", editor.sport_text.text.toString())
        editor.edit_sport.setText("双打缺一")

        editor.tv_publish.performClick()
        settle()

        assertTrue(ShadowToast.showedToast("发布成功"))
        val mine = myInvitations().single()
        assertEquals("Dsb_Invitation_All_GYM", mine.get("invitationType").asString)
        // The sport detail is read through MotionDetails, while the list reports the type as
        // Dsb_Invitation_All_GYM.
        assertEquals("网球", detail("Motion", mine.get("id").asString).get("theme").asString)
    }
}
