/*
 * Starts the main screen from the app's own launch intent and taps the second entry of the tab
 * strip inside mainTabLayout. Returns the screen together with the invitations fragment that the
 * tap shows.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.view.ViewGroup
import com.rs.pd.taotao.ui.main.view.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.host.LaunchApp.settle

/** The main screen with its invitations tab tapped. */
fun openTab(): Pair<MainActivity, ActivityFragment> {
    val app = RuntimeEnvironment.getApplication()
    val main = Robolectric.buildActivity(MainActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
    settle()
    (main.findViewById<ViewGroup>(com.rs.pd.taotao.R.id.mainTabLayout).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
    settle()
    // first() throws, failing the test, if that tap attached no ActivityFragment.
    return main to main.supportFragmentManager.fragments.filterIsInstance<ActivityFragment>().first()
}
