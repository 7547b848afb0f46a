package com.taotao.risunjan.module_activity.activity.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.ycbjie.library.network.getUserInfo
import com.ycbjie.library.network.mvpLoginAccount
import com.ycbjie.library.utils.SharePrefHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/** What the invitation tests share: three accounts, invitations posted through the server, the invitations tab. */
object InviteTestSupport {

    const val ME = "13700000001"
    const val HER = "13700000002"
    const val HIM = "13700000003"

    /** Fresh server with me (男 小明), her (女 小红) and him (男 小刚), nine free invitations a day; logged in as me, my profile cached. */
    fun logIn() {
        StandInClient.reset()
        StandInClient.call("standin/config", "freeInvitations", "9")
        StandInClient.createAccount(ME, "password", "secret1", "nickName", "小明", "sex", "男")
        StandInClient.createAccount(HER, "password", "secret1", "nickName", "小红", "sex", "女")
        StandInClient.createAccount(HIM, "password", "secret1", "nickName", "小刚", "sex", "男")
        mvpLoginAccount(this, ME, "secret1", {}, {})
        settle()
        getUserInfo(Any(), {}, {})
        settle()
        SharePrefHelper.put("is_login", true)
    }

    fun userId(phone: String): String = StandInClient.account(phone).get("userId").asString

    fun callAs(phone: String, path: String, vararg nameValues: String): JsonObject {
        val token = StandInClient.post("token", "grant_type", "password", "username", phone, "password", "secret1")
            .get("access_token").asString
        return StandInClient.postAs("Bearer $token", path, *nameValues)
    }

    /** That user's invitations as the server lists them, newest first. */
    fun invitationsOf(phone: String) = callAs(ME, "api/TaoTaoInvitation/MyInvitationList", "UserId", userId(phone))
        .getAsJsonArray("data").map { it.asJsonObject }

    /** Posts an invitation of that type (Food, Movie, Travel, Married...) as the user; returns its id. */
    fun post(phone: String, type: String, vararg fields: String): String {
        callAs(phone, "api/TaoTaoInvitation/${type}Invitation", "currency", "", *fields)
        return invitationsOf(phone)[0].get("id").asString
    }

    /** Row i of a list, laid out. */
    fun row(list: RecyclerView, i: Int): View {
        list.scrollToPosition(i)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The texts of that view in the list's rows. */
    fun texts(list: RecyclerView, id: Int): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /** The activity the last startActivity asked for, created and resumed, with its requests answered. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val started = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("nothing started")
        if (started.component?.className != type.name) throw AssertionError("started ${started.component?.className}")
        val activity = Robolectric.buildActivity(type, started).setup().get()
        settle()
        settle()
        return activity
    }

    /** Clicks the view with that id in the dialog on top. */
    fun clickInDialog(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        settle()
    }

    /** The text of the latest toast, plain or with a view of its own ("" when none). */
    fun toast(): String {
        val toast = ShadowToast.getLatestToast() ?: return ""
        return ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: firstText(toast.view) ?: ""
    }

    private fun firstText(v: View?): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { firstText(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    fun dialogText(id: Int): String = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()
}
