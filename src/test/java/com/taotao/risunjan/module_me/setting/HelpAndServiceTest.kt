/*
 * Robolectric tests that go from the settings screen into the blacklist, the help pages, feedback
 * and the customer-service chat, each starting from a logged-in account. Actions go through
 * click(), which performs the click and then calls settle(). Results are read from views, the
 * latest toast, the next started activity and the requests recorded by StandInClient. Server state
 * is set up directly with StandInClient calls that use the token saved under tt_token.
 */
package com.taotao.risunjan.module_me.setting

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.view.MblackListActivity
import com.taotao.risunjan.module_me.me.view.clickGridItem
import com.taotao.risunjan.module_me.me.view.follow
import com.taotao.risunjan.module_me.me.view.latestToast
import com.taotao.risunjan.module_me.me.view.logInAs
import com.taotao.risunjan.module_me.me.view.open
import com.taotao.risunjan.module_me.me.view.openMeTab
import com.taotao.risunjan.module_me.me.view.rowOf
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/**
 * The blacklist, help and feedback and customer service, from the settings screen.
 */
@RunWith(RobolectricTestRunner::class)
class HelpAndServiceTest {

    private val phone = "13800000061"

    /**
     * Pairs each click with settle(), so the lookups that follow run after the work the click
     * queued.
     */
    private fun click(v: View) {
        v.performClick()
        settle()
    }

    private fun toast() = latestToast()

    @Test
    fun aBlockedUserIsRemovedFromTheListAndOnTheServer() {
        logInAs(phone, "nickName", "小桃")
        // A second account is created and blocked by posting with the current user's token and
        // Type 0. This gives the blacklist screen exactly one row when it opens.
        val other = StandInClient.createAccount("13800000062", "nickName", "阿北").get("userId").asString
        StandInClient.postAs(SharePrefHelper.getString("tt_token"), "api/TaoTaoUser/PostSetBlackAppUser",
            "UserID", other, "Type", "0")
        val settings = open(NewSettingActivity::class.java)
        click(settings.findViewById(R.id.setting_black_list))
        val black = follow(settings, MblackListActivity::class.java)
        val list = black.findViewById<RecyclerView>(R.id.rvList)
        assertEquals(1, list.adapter!!.itemCount)

        click(rowOf(list, 0).findViewById(R.id.tv_remove))
        // Removal needs the sure button of the confirmation dialog. Three checks follow: the
        // toast, an empty adapter, and a newly opened blacklist that is also empty. Together they
        // show that both the local list and the server changed.
        click((ShadowDialog.getLatestDialog() as RxDialogSureCancel).sureView)

        assertEquals("移出黑名单成功", toast())
        assertEquals(0, (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size)
        val again = open(MblackListActivity::class.java)
        assertEquals(0, (again.findViewById<RecyclerView>(R.id.rvList).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size)
    }

    @Test
    fun theAgreementOpensFromHelpAndFeedbackIsSent() {
        logInAs(phone, "nickName", "小桃")
        val settings = open(NewSettingActivity::class.java)
        click(settings.findViewById(R.id.setting_help))
        val help = follow(settings, HelpSettingActivity::class.java)

        click(help.findViewById(R.id.service_layout))
        val web = follow(help, WebViewActivity::class.java)
        assertEquals("用户使用协议", web.findViewById<RisunTitleBar>(R.id.webViewTitle).centerTitle?.toString())
        // The web screen is checked by its centre title and by the last URL handed to its WebView.
        assertEquals("https://www.app.example:8092/agreement/user.html",
            shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        click(help.findViewById(R.id.feed_back_layout))
        val feedback = follow(help, FeedBackActivity::class.java)
        // Submitting with an empty field must only toast. After text is entered, the second submit
        // toasts success, closes the screen and records the text as opinion.
        click(feedback.findViewById<TextView>(R.id.tv_submit))
        assertEquals("意见反馈内容不能为空!", toast())
        feedback.findViewById<EditText>(R.id.ed_feed_back).setText("希望增加夜间模式")
        click(feedback.findViewById<TextView>(R.id.tv_submit))

        assertEquals("意见反馈成功", toast())
        assertTrue(feedback.isFinishing)
        val sent = StandInClient.call("standin/requests", "path", "UserFeedBack").asJsonArray
        // single() fails if more than one UserFeedBack request was recorded, so the earlier empty
        // submit must not have reached the server.
        assertEquals("希望增加夜间模式", sent.single().asJsonObject.getAsJsonObject("params").get("opinion").asString)
    }

    @Test
    fun customerServiceOpensAChatWithTheServiceAccount() {
        logInAs(phone, "nickName", "小桃", "sex", "男")
        // The service account is read by its number, so that its yunXinAccId can be compared with
        // the account extra of the chat intent.
        val service = StandInClient.account("10000000001")
        val f = openMeTab()
        clickGridItem(f, "设置")
        val settings = follow(f.requireActivity(), NewSettingActivity::class.java)

        click(settings.findViewById(R.id.contact_taotao))

        // The chat screen is not built here; the test inspects the intent that the settings screen
        // started.
        val chat = shadowOf(settings).nextStartedActivity
        assertEquals(P2PMessageActivity::class.java.name, chat.component!!.className)
        assertEquals(service.getAsJsonObject("profile").get("yunXinAccId").asString,
            chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT))
        // After the click, the service account's display name is expected in preferences under
        // kMessageChatUserName.
        assertEquals("客服一号", SharePrefHelper.getString("kMessageChatUserName"))
    }

    @Test
    fun customerServiceWithNoCachedProfileKeepsTheSettingsOpen() {
        logInAs(phone, "nickName", "小桃", "sex", "男")
        val f = openMeTab()
        clickGridItem(f, "设置")
        val settings = follow(f.requireActivity(), NewSettingActivity::class.java)
        // The cached user_data preference is cleared after settings has opened, so the contact
        // click runs with no cached profile. The test only requires that settings stays open.
        SharePrefHelper.put("user_data", null)

        click(settings.findViewById(R.id.contact_taotao))

        assertFalse(settings.isFinishing)
    }
}
