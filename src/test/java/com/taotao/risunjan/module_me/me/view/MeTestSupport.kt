package com.taotao.risunjan.module_me.me.view

import android.app.Activity
import android.content.Intent
import com.rs.pd.taotao.ui.main.view.MainActivity
import com.ycbjie.library.network.getUserInfo
import com.ycbjie.library.network.mvpLoginAccount
import com.ycbjie.library.utils.SharePrefHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/** A fresh server, one account logged in through /token with its profile cached, as login leaves it; returns its userId. */
fun logInAs(phone: String, vararg fields: String): String {
    StandInClient.reset()
    val account = StandInClient.createAccount(phone, "password", "secret1", *fields)
    mvpLoginAccount(Any(), phone, "secret1", {}, {})
    settle()
    getUserInfo(Any(), {}, {})
    settle()
    SharePrefHelper.put("is_login", true)
    return account.get("userId").asString
}

/** The screen an ARouter path opens (as another screen navigates to it), created and resumed. */
fun <T : Activity> navigate(path: String, type: Class<T>): T {
    com.ycbjie.library.arounter.ARouterUtils.navigation(path)
    val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ?: throw AssertionError("nothing started for $path")
    if (started.component?.className != type.name) throw AssertionError("started ${started.component?.className}")
    val activity = Robolectric.buildActivity(type, started).setup().get()
    settle()
    return activity
}

/** A screen opened with the plain intent the app sends for it. */
fun <T : Activity> open(type: Class<T>): T {
    val activity = Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get()
    settle()
    return activity
}

/** The activity the last startActivity asked for, created and resumed, with its requests answered. */
fun <T : Activity> follow(from: Activity, type: Class<T>): T {
    val started: Intent = shadowOf(from).nextStartedActivity
        ?: throw AssertionError("nothing started from ${from.javaClass.simpleName}")
    if (started.component?.className != type.name) throw AssertionError("started ${started.component?.className}")
    val activity = Robolectric.buildActivity(type, started).setup().get()
    settle()
    return activity
}

/** In the picker dialog on top, turns the wheel to `item` and presses its confirm button. */
fun pickInLatestDialog(item: String, confirm: String = "确定") {
    val root = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
    val views = ArrayList<android.view.View>()
    fun walk(v: android.view.View) {
        views.add(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    val wheel = views.filterIsInstance<android.widget.NumberPicker>().first()
    wheel.value = wheel.displayedValues.indexOf(item) + wheel.minValue
    views.filterIsInstance<android.widget.TextView>().first { it.text.toString() == confirm }.performClick()
    settle()
}

/** Lays the list out on a phone-sized screen so its rows exist, and returns the row at `position`. */
fun rowOf(list: androidx.recyclerview.widget.RecyclerView, position: Int): android.view.View {
    list.measure(
        android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The launcher's main screen on the Me tab (the fifth), with its requests answered. */
fun openMeTab(): MyFragment {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("etCurrentItem", 4)
    val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    settle()
    return main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
}

/** Taps the Me tab's grid entry with that label. */
fun clickGridItem(f: MyFragment, label: String) {
    val grid = f.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(
        com.taotao.risunjan.module_me.R.id.rv_my_service)
    val adapter = grid.adapter as com.taotao.risunjan.module_me.me.view.adapter.MyAdapter
    rowOf(grid, adapter.data.indexOfFirst { it.context == label }).performClick()
    settle()
}

/** The text of the latest toast, also of one that shows its own view (ToastUtils); "" when none. */
fun latestToast(): String {
    val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return ""
    val text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
    if (!text.isNullOrEmpty()) return text
    fun firstText(v: android.view.View?): String? = when (v) {
        is android.widget.TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { firstText(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
    return firstText(toast.view) ?: ""
}
