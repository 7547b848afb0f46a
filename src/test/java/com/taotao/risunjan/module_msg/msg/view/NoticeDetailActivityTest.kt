package com.taotao.risunjan.module_msg.msg.view

import android.content.Intent
import com.taotao.risunjan.module_activity.activity.view.InviteDetailActivity
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.HER
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.ME
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.follow
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.logIn
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.post
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.row
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.userId
import com.taotao.risunjan.module_activity.activity.view.InviteTravelDetailActivity
import kotlinx.android.synthetic.main.activity_notice_detail.*
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/** The notices of the invitations category, each opening what it refers to (job 61). */
@RunWith(RobolectricTestRunner::class)
class NoticeDetailActivityTest {

    @Before
    fun setUp() = logIn()

    private fun notice(context: String, objectId: String) = StandInClient.call("standin/notice", "phone", ME,
        "type", "邀约消息", "friendlyMessage", "{0}邀请了你", "context", context, "fromUserId", userId(HER), "objectId", objectId)

    /** The category opened with the intent the messages tab sends for it. */
    private fun openCategory(): NoticeDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, NoticeDetailActivity::class.java).putExtra("type", "邀约消息")
        val activity = Robolectric.buildActivity(NoticeDetailActivity::class.java, intent).setup().get()
        settle()
        return activity
    }

    @Test
    fun anInvitationNoticeOpensThatInvitationsDetail() {
        notice("{\"UserName\":\"小红\",\"type\":\"Dsb_Invitation_All_Food\"}", post(HER, "Food", "remark", "吃火锅"))
        notice("{\"UserName\":\"小红\",\"type\":\"Dsb_Invitation_All_Travel\"}", post(HER, "Travel", "TripMode", "自驾"))
        val notices = openCategory()

        row(notices.detail_list, 1).performClick()
        val food = follow(notices, InviteDetailActivity::class.java)
        assertEquals("吃火锅", food.findViewById<android.widget.TextView>(com.taotao.risunjan.module_activity.R.id.two).text.toString())

        row(notices.detail_list, 0).performClick()
        val travel = follow(notices, InviteTravelDetailActivity::class.java)
        assertEquals("出发方式：自驾", travel.findViewById<android.widget.TextView>(com.taotao.risunjan.module_activity.R.id.three).text.toString())
    }
}
