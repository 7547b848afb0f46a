package com.taotao.risunjan.module_login.login.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rs.pd.taotao.ui.main.view.MainActivity
import com.google.gson.JsonArray
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/** The steps the login tests share: the app's start, the screens the code starts, what it shows. */
object LoginSteps {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The launcher's start while logged out: the main screen sends the user to the login screen. */
    fun start(): NewLoginActivity {
        val app = app
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        settle()
        return open(NewLoginActivity::class.java)
    }

    /** Opens the screen of that class with the intent the app last sent for it. */
    fun <T : Activity> open(cls: Class<T>): T {
        val activity = Robolectric.buildActivity(cls, started(cls)).setup().get()
        settle()
        return activity
    }

    /** The next intent the app started for that class; fails when there is none. */
    fun started(cls: Class<*>): Intent {
        val shadow = shadowOf(app)
        while (true) {
            val intent = shadow.nextStartedActivity ?: throw AssertionError("${cls.simpleName} was not started")
            if (intent.component?.className == cls.name) return intent
        }
    }

    /** Whether the app started that class since the last look, without consuming other intents' order. */
    fun wasStarted(cls: Class<*>): Boolean = try {
        started(cls); true
    } catch (e: AssertionError) {
        false
    }

    fun click(view: View) {
        view.performClick()
        settle()
    }

    /** The text of the latest toast ("" when none was shown). */
    fun toast(): String {
        val toast = ShadowToast.getLatestToast() ?: return ""
        val text = ShadowToast.getTextOfLatestToast()
        if (!text.isNullOrEmpty()) return text
        return firstText(toast.view) ?: ""
    }

    private fun firstText(v: View?): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { firstText(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** The app's requests to the stand-in server whose path contains the text. */
    fun requests(path: String): JsonArray = StandInClient.call("standin/requests", "path", path).asJsonArray
}
