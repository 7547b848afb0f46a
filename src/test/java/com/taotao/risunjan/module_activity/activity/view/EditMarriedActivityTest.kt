/*
 * These tests cover the marriage invitation editor, using EditbSteps helpers. @Before logs in and
 * sets START_FROM_UPDATE to false, so the editor opens for a new invitation. The first test fills
 * the message and the ID card through their sub-screens with pickIn, publishes, and checks the
 * record through myInvitations and detail. The second test publishes one invitation directly, then
 * expects a VIP prompt instead of a second record.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.widget.EditText
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.ME
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.callAs
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.detail
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.latestDialog
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.logIn
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.myInvitations
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.open
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.pickIn
import com.tamsiree.rxui.view.MoneyTipDialog
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_edit_married.*
import kotlinx.android.synthetic.main.activity_edit_married_word.*
import kotlinx.android.synthetic.main.title_publish.*
import kotlinx.android.synthetic.main.view_right_finish.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle

/** Publishing a marriage invitation and the free-quota rule it rests on. */
@RunWith(RobolectricTestRunner::class)
class EditMarriedActivityTest {

    @Before
    fun setUp() {
        logIn()
        SharePrefHelper.put("START_FROM_UPDATE", false)
    }

    @Test
    fun aMarriageInvitationIsPublished() {
        val editor = open(EditMarriedActivity::class.java)
        editor.word_lay.performClick()
        // pickIn fills the sub-screen opened by the tap just before it. The text typed there must
        // appear back on the editor.
        pickIn(editor, EditMarriedWordActivity::class.java) { it.ed_sign.setText("愿得一人心"); it.tv_finish.performClick() }
        editor.id_card_lay.performClick()
        pickIn(editor, EditMarriedIdCardActivity::class.java) { it.findViewById<EditText>(R.id.id_card_text).setText("510101199001011234"); it.tv_finish.performClick() }
        assertEquals("愿得一人心", editor.word_text.text.toString())

        editor.tv_publish.performClick()
        settle()

        assertTrue(ShadowToast.showedToast("发布成功"))
        val mine = myInvitations()
        // The record is stored with the type string Dsb_Invitation_All_Married, and the detail is
        // fetched under "Married".
        assertEquals("Dsb_Invitation_All_Married", mine.single().get("invitationType").asString)
        val d = detail("Married", mine[0].get("id").asString)
        assertEquals("愿得一人心", d.get("sentMessage").asString)
        assertEquals("510101199001011234", d.get("idCard").asString)
    }

    @Test
    fun pastTheFreeQuotaANonVipIsAskedToBecomeVip() {
        // One invitation is published directly as ME, which uses up the free quota before the
        // editor opens.
        callAs(ME, "api/TaoTaoInvitation/OtherInvitation", "otherTime", "不限时间", "currency", "")
        val editor = open(EditMarriedActivity::class.java)

        editor.tv_publish.performClick()
        settle()

        assertTrue(latestDialog() is MoneyTipDialog)
        // The count stays at the one invitation from above, so the editor published nothing.
        assertEquals(1, myInvitations().size)
    }
}
