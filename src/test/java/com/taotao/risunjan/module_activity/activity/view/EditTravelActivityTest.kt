package com.taotao.risunjan.module_activity.activity.view

import android.view.ViewGroup
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.logIn
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.myInvitations
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.open
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.pickIn
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.pick
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_edit_travel.*
import kotlinx.android.synthetic.main.title_publish.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/** Publishing a travel invitation. */
@RunWith(RobolectricTestRunner::class)
class EditTravelActivityTest {

    @Test
    fun aTravelInvitationIsPublished() {
        logIn()
        SharePrefHelper.put("START_FROM_UPDATE", false)
        val editor = open(EditTravelActivity::class.java)
        editor.girl_notice_btn.performClick()
        editor.destination_lay.performClick()
        pickIn(editor, EditAddressActivity::class.java) {
            settle()
            it.findViewById<ViewGroup>(R.id.hot_layout).getChildAt(1).performClick()
        }
        editor.estimated_time_lay.performClick()
        settle()
        pick("两三天")
        editor.edit_travel.setText("一起去大理")

        editor.tv_publish.performClick()
        settle()

        assertTrue(ShadowToast.showedToast("发布成功"))
        val mine = myInvitations().single()
        assertEquals("Dsb_Invitation_All_Travel", mine.get("invitationType").asString)
        assertEquals("一起去大理", mine.get("remark").asString)
        assertEquals("大理", mine.get("invitationLocation").asString)
        val sent = StandInClient.call("standin/requests", "path", "TravelInvitation").asJsonArray.single().asJsonObject
        assertEquals("true", sent.getAsJsonObject("params").get("isDissSexMessage").asString)
        assertEquals("两三天", sent.getAsJsonObject("params").get("travelEndTime").asString)
    }
}
