/*
 * These tests cover the invitations tab. @Before posts a food invitation as HER and a movie
 * invitation as HIM. typeAt finds a type's index in the tab strip's adapter by item name.
 * rightIcon reads which resource the right compound drawable of a dialog TextView came from. The
 * tests tap types and filter options, then compare row texts collected with texts().
 */
package com.taotao.risunjan.module_activity.activity.view

import android.widget.TextView
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.HER
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.HIM
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.clickInDialog
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.logIn

import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.post
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.row
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.texts
import com.taotao.risunjan.module_activity.activity.view.adapter.InviteListAdapter
import com.taotao.risunjan.module_activity.activity.view.adapter.InviteTabAdapter
import kotlinx.android.synthetic.main.fragment_activity.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.host.LaunchApp.settle

/** The invitations tab: the list by type, filtered by sex and sorted. */
@RunWith(RobolectricTestRunner::class)
class ActivityFragmentTest {

    @Before
    fun setUp() {
        logIn()
        post(HER, "Food", "foodTime", "2026-12-18 19:00", "remark", "吃火锅")
        post(HIM, "Movie", "moviesName", "流浪地球", "moviesTime", "2026-12-20 20:00")
    }

    private fun typeAt(tab: ActivityFragment, name: String) =
        (tab.activity_title.adapter as InviteTabAdapter).data.indexOfFirst { it.itemname == name }

    private fun rightIcon(id: Int) =
        shadowOf(ShadowDialog.getLatestDialog().findViewById<TextView>(id).compoundDrawables[2]).createdFromResId

    @Test
    fun theListShowsEveryTypeThenTheTypeTapped() {
        val (_, tab) = openTab()
        // With no type chosen, both invitations show, movie first, under the first tab labelled
        // 全部.
        assertEquals(listOf("观影·流浪地球", "美食邀约"), texts(tab.invite_rv_list, R.id.title))
        assertEquals("全部", texts(tab.activity_title, R.id.text)[0])

        row(tab.activity_title, typeAt(tab, "美食")).performClick()
        settle()
        assertEquals(listOf("美食邀约"), texts(tab.invite_rv_list, R.id.title))
        assertEquals(listOf("吃火锅"), texts(tab.invite_rv_list, R.id.remark))

        // No 婚恋 invitation was posted, so the list is empty and the refresh indicator must have
        // stopped.
        row(tab.activity_title, typeAt(tab, "婚恋")).performClick()
        settle()
        assertTrue((tab.invite_rv_list.adapter as InviteListAdapter).data.isEmpty())
        assertFalse(tab.swipeLayout.isRefreshing)
    }

    @Test
    fun theFilterKeepsOneSexAndSortsBySoonestTime() {
        val (_, tab) = openTab()
        tab.tv_more.performClick()
        clickInDialog(R.id.girl)
        clickInDialog(R.id.finish)
        // After choosing girl and finishing, only HER's invitation remains.
        assertEquals(listOf("小红"), texts(tab.invite_rv_list, R.id.nickname))

        tab.tv_more.performClick()
        // reopened on 女, each sex tag keeps its own icon
        assertEquals(R.drawable.sex_girl_white, rightIcon(R.id.girl))
        assertEquals(R.drawable.sex_boy_small, rightIcon(R.id.boy))
        clickInDialog(R.id.all)
        clickInDialog(R.id.new_invite)
        clickInDialog(R.id.finish)
        // Sorting by soonest time puts food first, because its time in setUp is earlier than the
        // movie's.
        assertEquals(listOf("美食邀约", "观影·流浪地球"), texts(tab.invite_rv_list, R.id.title))
    }
}
