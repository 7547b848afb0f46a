package com.taotao.risunjan.module_dynamic

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.rs.pd.taotao.ui.main.view.MainActivity
import com.taotao.risunjan.module_dynamic.dynamic.view.DynamicFragment
import com.ycbjie.library.network.mvpLoginAccount
import com.ycbjie.library.utils.SharePrefHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/** What the posts tests share: accounts, posts made by others through the server, the posts tab. */
object DynamicTestSupport {

    const val ME = "13900000001"
    const val HER = "13900000002"
    const val HIM = "13900000003"

    /** Fresh server with me (男), her (女) and him (男); logged in as me. */
    fun logIn() {
        StandInClient.reset()
        StandInClient.createAccount(ME, "password", "secret1", "nickName", "小明", "sex", "男")
        StandInClient.createAccount(HER, "password", "secret2", "nickName", "小红", "sex", "女")
        StandInClient.createAccount(HIM, "password", "secret3", "nickName", "小刚", "sex", "男")
        mvpLoginAccount(this, ME, "secret1", {}, {})
        settle()
        SharePrefHelper.put("is_login", true)
    }

    fun userId(phone: String): String = StandInClient.account(phone).get("userId").asString

    /** Calls an app path as that user (password login through /token). */
    fun callAs(phone: String, path: String, vararg nameValues: String): JsonObject {
        val pwd = mapOf(ME to "secret1", HER to "secret2", HIM to "secret3")[phone]!!
        val token = StandInClient.post("token", "grant_type", "password", "username", phone, "password", pwd)
            .get("access_token").asString
        return StandInClient.postAs("Bearer $token", path, *nameValues)
    }

    /** That user's posts, newest first, as the server answers them. */
    fun postsOf(phone: String) = callAs(phone, "api/Postcontent/DynamicSquare", "UserId", userId(phone))
        .getAsJsonArray("data").map { it.asJsonObject }

    fun publishAs(phone: String, text: String): String {
        callAs(phone, "api/Postcontent/ReleaseNews", "newsContent", text)
        return postsOf(phone)[0].get("postID").asString
    }

    /** The main screen opened on the posts tab, as the user taps it. */
    fun openFeed(): Pair<MainActivity, DynamicFragment> {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        settle()
        main.tab(2).performClick()
        settle()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<DynamicFragment>().first()
        return main to fragment
    }

    private fun MainActivity.tab(i: Int): View =
        (findViewById<ViewGroup>(com.rs.pd.taotao.R.id.mainTabLayout)!!.getChildAt(0) as ViewGroup).getChildAt(i)

    /** Row i of a list, laid out. */
    fun row(list: RecyclerView, i: Int): View {
        list.measure(0, 0)
        list.layout(0, 0, 480, 4000)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun started(intent: Intent?): Intent = intent ?: error("no activity was started")
}
