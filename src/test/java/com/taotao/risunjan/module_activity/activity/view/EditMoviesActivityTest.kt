/*
 * These tests cover the film invitation editor. newEditor sets START_FROM_UPDATE to false so the
 * screen opens blank. publishFilm fills the form: the theme through its sub-screen, time row 0,
 * cost row 1, the send toggle and a remark, then publishes. Tests check the toast, the record from
 * myInvitations and its detail, and the push dialog left after publishing. They also cover the
 * update path, where a stored DetailBean and START_FROM_UPDATE set to true make the editor load an
 * existing invitation.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.widget.LinearLayout
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.HER
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.ME
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.callAs
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.detail
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.latestDialog
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.logIn
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.myInvitations
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.open
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.pickIn
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.tapRow
import com.taotao.risunjan.module_activity.activity.view.EditbSteps.userId
import com.taotao.risunjan.module_activity.activity.view.dialog.CostDialog
import com.taotao.risunjan.module_activity.activity.view.dialog.TimeDialog
import com.taotao.risunjan.module_activity.widget.PushDialog
import com.google.gson.Gson
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_edit_movies.*
import kotlinx.android.synthetic.main.activity_edit_movies_theme.*
import kotlinx.android.synthetic.main.title_publish.*
import kotlinx.android.synthetic.main.view_right_finish.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/**
 * Publishing a film invitation, pushing it to recently active users, editing it
 * again from its detail.
 */
@RunWith(RobolectricTestRunner::class)
class EditMoviesActivityTest {

    private fun newEditor(): EditMoviesActivity {
        SharePrefHelper.put("START_FROM_UPDATE", false)
        return open(EditMoviesActivity::class.java)
    }

    private fun publishFilm(): EditMoviesActivity {
        val editor = newEditor()
        editor.movies_lay.performClick()
        pickIn(editor, EditMoviesThemeActivity::class.java) { it.ed_theme.setText("星际穿越"); it.tv_finish.performClick() }
        editor.time_movies_lay.performClick()
        settle()
        // Row 0 of the time dialog is what the list later shows as 不限时间.
        tapRow((latestDialog() as TimeDialog).list!!, 0)
        editor.cost_movies_lay.performClick()
        settle()
        // Row 1 of the cost dialog is what the detail later shows as 我买单.
        tapRow((latestDialog() as CostDialog).list!!, 1)
        // This is the only toggle tapped; the detail expects isMePickUp true and isBestfriend
        // false.
        editor.movies_send_lay.performClick()
        editor.movies_edit.setText("看完去吃宵夜")
        editor.tv_publish.performClick()
        settle()
        return editor
    }

    @Test
    fun aFilmInvitationIsPublished() {
        logIn()
        publishFilm()

        assertTrue(ShadowToast.showedToast("发布成功"))
        val mine = myInvitations().single()
        assertEquals("观影·星际穿越", mine.get("title").asString)
        assertEquals("看完去吃宵夜", mine.get("remark").asString)
        val d = detail("Movie", mine.get("id").asString)
        // The time is read from the list record, while the cost comes from the detail.
        assertEquals("不限时间", mine.get("invitationTime").asString)
        assertEquals("我买单", d.get("cost").asString)
        // Only pick-up was switched on; bring-a-friend stays off as it opened.
        assertTrue(d.get("isMePickUp").asBoolean)
        assertFalse(d.get("isBestfriend").asBoolean)
    }

    @Test
    fun theNewInvitationIsPushedToRecentlyActiveUsers() {
        logIn()
        publishFilm()
        // Publishing leaves the push dialog as the latest dialog, so publishFilm's editor is not
        // needed here.
        val push = latestDialog() as PushDialog

        push.findViewById<LinearLayout>(R.id.push_btn).performClick()
        settle()

        // One user is pushed to, and only one LatelyPush request is logged, naming HER's id in its
        // userIds parameter.
        assertEquals("已推送给1位用户", ShadowToast.getTextOfLatestToast())
        val sent = StandInClient.call("standin/requests", "path", "LatelyPush").asJsonArray.single().asJsonObject
        assertEquals(userId(HER), sent.getAsJsonObject("params").get("userIds").asString)
    }

    @Test
    fun anInvitationIsEditedFromItsDetail() {
        logIn()
        // The invitation is created on the server as ME, so the editor only loads it.
        callAs(ME, "api/TaoTaoInvitation/MovieInvitation", "moviesName", "星际穿越", "moviesTime", "平常周末", "currency", "")
        val id = myInvitations().single().get("id").asString
        val stored = Gson().fromJson(detail("Movie", id), DetailBean::class.java)
        SharePrefHelper.put("START_FROM_UPDATE", true)
        // Both preferences are set before open(), so the editor starts in update mode with this
        // stored detail.
        SharePrefHelper.put("UPDATE_INVITE", stored)
        val editor = open(EditMoviesActivity::class.java)
        assertEquals("星际穿越", editor.movies_text.text.toString())

        editor.movies_edit.setText("改到周六")
        editor.tv_publish.performClick()
        settle()

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // An update offers the push as a new invitation does, and the screen waits for the dialog.
        assertTrue(latestDialog() is PushDialog)
        assertFalse(editor.isFinishing)
        // After the update there is still a single record, now with the new remark, so no second
        // invitation was created.
        assertEquals("改到周六", myInvitations().single().get("remark").asString)
    }
}
