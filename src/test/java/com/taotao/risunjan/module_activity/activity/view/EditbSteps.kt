package com.taotao.risunjan.module_activity.activity.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.ycbjie.library.network.getUserInfo
import com.ycbjie.library.network.mvpLoginAccount
import com.ycbjie.library.utils.SharePrefHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/** What the publishing tests share: me (男) logged in, her (女) online, the editors opened as the app opens them. */
object EditbSteps {

    const val ME = "13700000001"
    const val HER = "13700000002"

    fun logIn(vararg myFields: String) {
        StandInClient.reset()
        StandInClient.createAccount(ME, "password", "secret1", "nickName", "小明", "sex", "男", *myFields)
        StandInClient.createAccount(HER, "password", "secret2", "nickName", "小红", "sex", "女")
        token(HER)
        mvpLoginAccount(this, ME, "secret1", {}, {})
        settle()
        SharePrefHelper.put("is_login", true)
        // the profile MainActivity caches on start
        getUserInfo(this, { SharePrefHelper.put("user_data", it!!.body()!!.data!!) }, {})
        settle()
    }

    fun userId(phone: String): String = StandInClient.account(phone).get("userId").asString

    private fun token(phone: String): String =
        StandInClient.post("token", "grant_type", "password", "username", phone, "password",
            if (phone == ME) "secret1" else "secret2").get("access_token").asString

    /** An app path called as that user. */
    fun callAs(phone: String, path: String, vararg nameValues: String): JsonObject =
        StandInClient.postAs("Bearer " + token(phone), path, *nameValues)

    /** My invitations as the server lists them, newest first. */
    fun myInvitations() = callAs(ME, "api/TaoTaoInvitation/MyInvitationList", "UserId", userId(ME))
        .getAsJsonArray("data").map { it.asJsonObject }

    fun detail(type: String, id: String): JsonObject =
        callAs(ME, "api/TaoTaoInvitation/${type}Details", "id", id).getAsJsonObject("data")

    /** The editor as ActivityFragment (new) or a detail screen (edit, with the detail stored) starts it. */
    fun <T : Activity> open(type: Class<T>): T {
        val activity = Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get()
        settle()
        return activity
    }

    /** Opens the screen the editor started for a result, lets [fill] finish it, hands its result back. */
    fun <T : Activity> pickIn(editor: Activity, type: Class<T>, fill: (T) -> Unit) {
        val started = shadowOf(editor).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(type, started.intent).setup().get()
        fill(picker)
        val result = shadowOf(picker)
        shadowOf(editor).receiveResult(started.intent, result.resultCode, result.resultIntent)
    }

    /** Taps row i of the list the latest dialog shows. */
    fun tapRow(list: RecyclerView, i: Int) {
        list.measure(0, 0)
        list.layout(0, 0, 480, 2000)
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        settle()
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()
}
