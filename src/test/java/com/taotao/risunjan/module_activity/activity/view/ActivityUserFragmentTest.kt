/*
 * These tests open a user's invitation list through the "/activity/ActivityUserActivity" route.
 * openList passes a title and the target user's id as extras and takes the started intent from the
 * application shadow. It builds ActivityUserActivity with that intent and returns its fragment
 * container, where the checks look up views. One test lists HER's posts; the other opens ME's
 * list, which is empty.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.HER
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.ME
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.logIn
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.post
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.texts
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.userId
import com.taotao.risunjan.module_activity.activity.view.adapter.ActivityUserAdapter
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.widget.RisunTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.LaunchApp.settle

/** A user's own invitation list, or another user's, opened by its route as the Me tab and a home page do. */
@RunWith(RobolectricTestRunner::class)
class ActivityUserFragmentTest {

    @Before
    fun setUp() = logIn()

    private fun openList(title: String, phone: String): View {
        ARouterUtils.navigation("/activity/ActivityUserActivity",
            Bundle().apply { putString("witch_title", title); putString("other_user_id", userId(phone)) })
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(ActivityUserActivity::class.java, started).setup().get()
        settle()
        return activity.findViewById(R.id.fragment_container)
    }

    @Test
    fun herListShowsHerInvitations() {
        post(HER, "Food", "remark", "吃火锅")
        post(HER, "Movie", "moviesName", "流浪地球")
        val list = openList("TA的", HER)
        // The title bar shows the passed title followed by 邀约.
        assertEquals("TA的邀约", list.findViewById<RisunTitleBar>(R.id.title_bar).centerTitle.toString())
        // The movie invitation, posted second, is listed before the food one.
        assertEquals(listOf("观影·流浪地球", "美食邀约"), texts(list.findViewById(R.id.rv_list), R.id.title))
        // On another user's list the publish button is hidden; on ME's own list it is visible.
        assertEquals(View.GONE, list.findViewById<View>(R.id.publish_invite).visibility)
    }

    @Test
    fun myEmptyListOffersToPublish() {
        val list = openList("个人", ME)
        val adapter = list.findViewById<RecyclerView>(R.id.rv_list).adapter as ActivityUserAdapter
        // Both conditions must hold: no data, and an empty view set on the adapter.
        assertTrue(adapter.data.isEmpty() && adapter.hasEmptyView())
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.publish_invite).visibility)
    }
}
