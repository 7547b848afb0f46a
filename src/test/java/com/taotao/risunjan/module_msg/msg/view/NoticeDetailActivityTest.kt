/*
 * Checks that each notice in the invitations-and-follows category opens the screen it refers to.
 * Each test first builds the notices through server calls made as HER: an invitation post followed
 * by a push to ME, and a follow of ME. It then opens NoticeDetailActivity with the category intent
 * and settles so the list is loaded. Rows are clicked one at a time. Invitation rows are resolved
 * with follow into their detail screens, while the follow row is checked through the next intent
 * the notices screen started.
 */
package com.taotao.risunjan.module_msg.msg.view

import android.content.Intent
import com.taotao.risunjan.module_activity.activity.view.InviteDetailActivity
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.HER
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.ME
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.callAs
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.follow
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.logIn
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.post
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.row
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.userId
import com.taotao.risunjan.module_activity.activity.view.InviteTravelDetailActivity
import com.taotao.risunjan.module_me.her.view.HerMainActivity
import kotlinx.android.synthetic.main.activity_notice_detail.*
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.LaunchApp.settle

/** The notices of the invitations category, each opening what it refers to, as an invitation's push and a follow leave them. */
@RunWith(RobolectricTestRunner::class)
class NoticeDetailActivityTest {

    @Before
    fun setUp() = logIn()

    /** She publishes an invitation and pushes it to me. */
    private fun pushed(type: String, vararg fields: String) {
        post(HER, type, *fields)
        // The push comes right after each post, so every invitation gets its own notice, and
        // userIds holds my id alone.
        callAs(HER, "api/TaoTaoRecommend/LatelyPush", "userIds", userId(ME), "Type", "Invitation")
    }

    /** The category opened with the intent the messages tab sends for it. */
    private fun openCategory(): NoticeDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, NoticeDetailActivity::class.java).putExtra("type", "邀约与关注")
        val activity = Robolectric.buildActivity(NoticeDetailActivity::class.java, intent).setup().get()
        // settle lets the list request answer before the caller reads rows; without it detail_list
        // may still hold no rows.
        settle()
        return activity
    }

    @Test
    fun anInvitationNoticeOpensThatInvitationsDetailAndAFollowHerHome() {
        // The list puts the newest notice first. The follow, made last, is row 0, the travel
        // invitation is row 1 and the food invitation is row 2, which is why the clicks below go
        // 2, 1, 0.
        pushed("Food", "remark", "吃火锅")
        pushed("Travel", "TripMode", "自驾")
        callAs(HER, "api/TaoTaoUser/Follow", "UserId", userId(ME))
        val notices = openCategory()

        row(notices.detail_list, 2).performClick()
        val food = follow(notices, InviteDetailActivity::class.java)
        // The remark 吃火锅 posted with the food invitation is expected back in the detail screen's
        // field two.
        assertEquals("吃火锅", food.findViewById<android.widget.TextView>(com.taotao.risunjan.module_activity.R.id.two).text.toString())

        row(notices.detail_list, 1).performClick()
        val travel = follow(notices, InviteTravelDetailActivity::class.java)
        // The travel screen shows the TripMode value after a label, so the posted 自驾 reads
        // 出发方式：自驾.
        assertEquals("出发方式：自驾", travel.findViewById<android.widget.TextView>(com.taotao.risunjan.module_activity.R.id.three).text.toString())

        row(notices.detail_list, 0).performClick()
        // The follow row starts HerMainActivity itself, so its intent is taken from the shadow of
        // the notices screen rather than through follow, and it must carry her user id as
        // other_user_id.
        val home = shadowOf(notices).nextStartedActivity
        assertEquals(HerMainActivity::class.java.name, home.component!!.className)
        assertEquals(userId(HER), home.getStringExtra("other_user_id"))
    }
}
