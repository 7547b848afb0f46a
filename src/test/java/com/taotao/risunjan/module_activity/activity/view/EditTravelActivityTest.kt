package com.taotao.risunjan.module_activity.activity.view

import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.TravelDetailBean
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.ME
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.callAs
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.detail
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.latestDialog
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.logIn
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.myInvitations
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.open
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.pickIn
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.pick
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_edit_travel.*
import kotlinx.android.synthetic.main.title_publish.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/** Publishing and editing a travel invitation. */
@RunWith(RobolectricTestRunner::class)
class EditTravelActivityTest {

    @Test
    fun aTravelInvitationIsPublished() {
        logIn()
        SharePrefHelper.put("START_FROM_UPDATE", false)
        val editor = open(EditTravelActivity::class.java)
        // This single tap turns the notice on, so the recorded request carries isDissSexMessage as
        // "true".
        editor.girl_notice_btn.performClick()
        editor.destination_lay.performClick()
        pickIn(editor, EditAddressActivity::class.java) {
            settle()
            // Hot destination 1 is 大理, which the server stores as invitationLocation.
            it.findViewById<ViewGroup>(R.id.hot_layout).getChildAt(1).performClick()
        }
        // the estimated time closes on 取消 before any row is tapped
        editor.estimated_time_lay.performClick()
        settle()
        latestDialog().findViewById<TextView>(R.id.cancel).performClick()
        assertFalse(latestDialog().isShowing)
        // The cancel above closed the dialog, so it must be opened again before pick can find its
        // list.
        editor.estimated_time_lay.performClick()
        settle()
        // pick finds the row by its item name, not by its position, and the value reaches the
        // request as travelEndTime.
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

    @Test
    fun anEditKeepsTheStoredTripMode() {
        logIn()
        // The trip is created straight through the API as me, with tripMode 高铁 and an empty
        // currency, so that the editor has a stored mode to keep.
        callAs(ME, "api/TaoTaoInvitation/TravelInvitation", "bourn", "大理", "tripMode", "高铁", "currency", "")
        val id = myInvitations().single().get("id").asString
        SharePrefHelper.put("START_FROM_UPDATE", true)
        // The editor reads this stored detail when it opens in update mode, so both values must be
        // set before open.
        SharePrefHelper.put("UPDATE_INVITE", Gson().fromJson(detail("Travel", id), TravelDetailBean::class.java))
        val editor = open(EditTravelActivity::class.java)

        // Publishing with no edits must still send the mode that came from the stored detail.
        editor.tv_publish.performClick()
        settle()

        val sent = StandInClient.call("standin/requests", "path", "UpdateTravelInvitation").asJsonArray.single().asJsonObject
        // The update request spells the key TripMode with a capital T, unlike the tripMode used to
        // create the trip.
        assertEquals("高铁", sent.getAsJsonObject("params").get("TripMode").asString)
    }
}
