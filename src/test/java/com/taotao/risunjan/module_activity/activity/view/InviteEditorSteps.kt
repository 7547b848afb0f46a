package com.taotao.risunjan.module_activity.activity.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.ycbjie.library.network.bean.DataBaseBean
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

/** What the publishing tests share: me logged in, an editor opened as the type dialog opens it, dialogs, the server's invitations. */
object InviteEditorSteps {

    const val ME = "13700000001"

    /** Fresh server, me (男) logged in with my profile cached, as after the app's start. */
    fun logIn(vararg fields: String) {
        StandInClient.reset()
        StandInClient.createAccount(ME, "password", "secret1", "nickName", "小明", "sex", "男", *fields)
        mvpLoginAccount(this, ME, "secret1", {}, {})
        settle()
        SharePrefHelper.put("is_login", true)
        getUserInfo(this, {}, {})
        settle()
    }

    /** An editor opened as ActivityFragment's type dialog opens it: START_FROM_UPDATE false, a plain intent. */
    fun <T : Activity> open(type: Class<T>): T {
        SharePrefHelper.put("START_FROM_UPDATE", false)
        val screen = Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get()
        settle()
        return screen
    }

    fun click(view: View) {
        view.performClick()
        settle()
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun top(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The text of the latest toast, a plain one or one with its own view ("" when none). */
    fun toast(): String {
        val shown = ShadowToast.getLatestToast() ?: return ""
        val text = ShadowToast.getTextOfLatestToast()
        if (!text.isNullOrEmpty()) return text
        return views(shown.view ?: return "").filterIsInstance<TextView>().firstOrNull()?.text?.toString() ?: ""
    }

    /** The texts of the dialog on top. */
    fun dialogTexts(): List<String> = views(top()).filterIsInstance<TextView>().map { it.text.toString() }

    /** Taps the view showing `text` in the dialog on top. */
    fun press(text: String) = click(views(top()).filterIsInstance<TextView>().first { it.text.toString() == text })

    /** Taps the row `name` of the list in the dialog on top (a time, cost or sex choice). */
    fun pick(name: String) {
        val list = views(top()).filterIsInstance<RecyclerView>().first()
        val position = (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as DataBaseBean).itemname == name }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        click(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** The picker screen the editor started, created; `fill` then hands its result back to the editor. */
    fun <T : Activity> answer(from: Activity, type: Class<T>, fill: (T) -> Unit) {
        val request = shadowOf(from).nextStartedActivityForResult ?: throw AssertionError("nothing started")
        val picker = Robolectric.buildActivity(type, request.intent).setup().get()
        settle()
        fill(picker)
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun callAs(path: String, vararg nameValues: String): JsonObject {
        val token = StandInClient.post("token", "grant_type", "password", "username", ME, "password", "secret1")
            .get("access_token").asString
        return StandInClient.postAs("Bearer $token", path, *nameValues)
    }

    /** My invitations as the server lists them, newest first. */
    fun mine(): List<JsonObject> =
        callAs("api/TaoTaoInvitation/MyInvitationList").getAsJsonArray("data").map { it.asJsonObject }

    /** One invitation's detail, `type` as in the path (Food, Bar, ...). */
    fun detail(type: String, id: String): JsonObject =
        callAs("api/TaoTaoInvitation/${type}Details", "id", id).getAsJsonObject("data")
}
