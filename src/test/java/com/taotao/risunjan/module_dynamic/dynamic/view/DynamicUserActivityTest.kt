/*
 * Checks one user's post list, reached through the ARouter path with that user's id and a title as
 * extras. open() routes, pulls the intent the application started, builds DynamicUserActivity from
 * it and settles. Settling loads the first page of posts before the list is returned. One test
 * checks that only that user's posts show, newest first; the other deletes one of ME's own posts
 * through its confirm dialog.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.HER
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.HIM
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.ME
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.logIn
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.openFeed
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.postsOf
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.publishAs
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.row
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.started
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.userId
import com.taotao.risunjan.module_dynamic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.host.LaunchApp.settle

/** One user's posts through /dynamic/DynamicUserActivity and deleting my own post. */
@RunWith(RobolectricTestRunner::class)
class DynamicUserActivityTest {

    @Before
    fun setUp() {
        logIn()
        openFeed()
    }

    private fun open(phone: String, title: String): RecyclerView {
        ARouter.getInstance().build("/dynamic/DynamicUserActivity")
            .withString("other_user_id", userId(phone)).withString("witch_title", title).navigation()
        // The route's navigation starts the activity from the application, so the intent is taken
        // from the application's shadow rather than from an activity's.
        val intent = started(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        val activity = Robolectric.buildActivity(DynamicUserActivity::class.java, intent).setup().get()
        settle()
        return activity.findViewById<RecyclerView>(R.id.rv_list)!!
    }

    @Test
    fun onlyThatUsersPostsShow() {
        publishAs(HER, "她的")
        publishAs(HIM, "他的")
        publishAs(HER, "她的第二条")

        // HER's two posts show and HIM's does not; her later post is at row 0.
        val list = open(HER, "TA的")

        assertEquals(2, (list.adapter as BaseQuickAdapter<*, *>).data.size)
        assertEquals("她的第二条", row(list, 0).findViewById<TextView>(R.id.tv_content)!!.text.toString())
        // A row that belongs to another user hides its delete button.
        assertEquals(View.GONE, row(list, 0).findViewById<View>(R.id.tv_delete)!!.visibility)
    }

    @Test
    fun myPostIsDeletedAfterConfirming() {
        publishAs(ME, "留着")
        publishAs(ME, "删掉")
        val list = open(ME, "个人")

        // Row 0 is the newer post, "删掉", so that is the one deleted and "留着" stays.
        row(list, 0).findViewById<View>(R.id.tv_delete)!!.performClick()
        val confirm = ShadowDialog.getLatestDialog() as PointDialog
        assertEquals("确认删除吗？", confirm.tvTitle!!.text.toString())
        confirm.submitBtn!!.performClick()
        settle()

        assertEquals(1, (list.adapter as BaseQuickAdapter<*, *>).data.size)
        assertEquals("留着", row(list, 0).findViewById<TextView>(R.id.tv_content)!!.text.toString())
        assertEquals(listOf("留着"), postsOf(ME).map { it.get("postNewsContent").asString })
        // The confirm dialog is still the latest one and is no longer showing, so confirming
        // dismissed it and opened no other dialog.
        assertTrue(ShadowDialog.getLatestDialog() == confirm && !confirm.isShowing)
    }
}
