/*
 * Robolectric tests for the settings screens: cache clearing, notification and privacy switches,
 * WeChat binding, password change, account deletion and logout. Most tests reach a screen through
 * openSettings() and follow(), and act through click(), which calls settle() after each click.
 * Results are checked in views, toasts, preferences such as is_login and tt_token, and the
 * requests and accounts held by StandInClient. Persistence is shown by opening a new instance of a
 * screen with open() and reading its state again. Login effects are checked with loginStarted(),
 * which consumes started-activity intents, and with logsIn(), which runs a login call against the
 * server.
 */
package com.taotao.risunjan.module_me.setting

import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.view.clickGridItem
import com.taotao.risunjan.module_me.me.view.follow
import com.taotao.risunjan.module_me.me.view.latestToast
import com.taotao.risunjan.module_me.me.view.logInAs
import com.taotao.risunjan.module_me.me.view.open
import com.taotao.risunjan.module_me.me.view.openMeTab
import com.taotao.risunjan.module_me.me.view.rowOf
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.ycbjie.library.network.mvpLoginAccount
import com.ycbjie.library.utils.SharePrefHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.host.LaunchApp.settle
import standin.server.StandInClient
import com.rs.pd.taotao.wxapi.WXEntryActivity
import com.rs.pd.taotao.wxapi.WeChatSteps.answer
import com.rs.pd.taotao.wxapi.WeChatSteps.installWeChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.io.File
import java.time.Duration

/**
 * The settings screens, reached from the Me tab's grid entry "设置".
 */
@RunWith(RobolectricTestRunner::class)
class SettingTest {

    private val phone = "13800000051"

    /**
     * Follows the user's path: the Me tab, its settings grid item, then the settings activity
     * started from the fragment's activity.
     */
    private fun openSettings(): NewSettingActivity {
        val f = openMeTab()
        clickGridItem(f, "设置")
        return follow(f.requireActivity(), NewSettingActivity::class.java)
    }

    private fun click(v: View) {
        v.performClick()
        settle()
    }

    private fun toast() = latestToast()

    /** Whether the login screen is among the screens started since the last look. */
    private fun loginStarted(): Boolean {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The sequence ends when nextStartedActivity returns null, and any stops at the first
        // match. The queue is therefore consumed up to the login intent, or entirely when there is
        // none. Matching is by class-name suffix only.
        return generateSequence { app.nextStartedActivity }.any { it.component?.className?.endsWith(".NewLoginActivity") == true }
    }

    @Test
    fun theCacheIsMeasuredAndCleared() {
        logInAs(phone, "nickName", "小桃")
        // A 2048-byte file is written to the cache directory, so the measured size shown before
        // the clear is in KB.
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "img.bin").apply { writeBytes(ByteArray(2048)) }
        val settings = openSettings()
        val size = settings.findViewById<TextView>(R.id.tv_setting_cache)
        assertTrue(size.text.endsWith("KB"))

        click(settings.findViewById(R.id.setting_cache))

        // After the clear, the label reads 0KB and the file itself has been deleted.
        assertEquals("0KB", size.text.toString())
        assertEquals("清理缓存成功", toast())
        assertFalse(cached.exists())
    }

    @Test
    fun notificationSwitchesAreKeptByTheServer() {
        logInAs(phone, "nickName", "小桃")
        val settings = openSettings()
        click(settings.findViewById(R.id.setting_msg))
        val msg = follow(settings, MessageSettingActivity::class.java)
        // The defaults are shake selected and the do-not-disturb time row hidden.
        assertTrue(msg.findViewById<View>(R.id.tv_shake).isSelected)
        assertEquals(View.GONE, msg.findViewById<View>(R.id.disturb_layout).visibility)

        // Both switches are flipped. A new MessageSettingActivity must then show shake off,
        // do-not-disturb on and the time window, so these values come back from the server.
        click(msg.findViewById(R.id.tv_shake))
        click(msg.findViewById(R.id.tv_not_disturb))
        assertEquals("设置成功", toast())

        val again = open(MessageSettingActivity::class.java)
        assertFalse(again.findViewById<View>(R.id.tv_shake).isSelected)
        assertTrue(again.findViewById<View>(R.id.tv_not_disturb).isSelected)
        assertEquals("22:00至10:00", again.findViewById<TextView>(R.id.tv_disturb_time).text.toString())
    }

    @Test
    fun privacySwitchesAreKeptByTheServer() {
        logInAs(phone, "nickName", "小桃")
        val settings = openSettings()
        click(settings.findViewById(R.id.setting_secret))
        val secret = follow(settings, SecretSettingActivity::class.java)
        assertTrue(secret.findViewById<View>(R.id.btn_open).isSelected)

        // btn_open is turned off. A new screen must then show btn_open unselected and btn_grade
        // selected.
        click(secret.findViewById(R.id.btn_open))
        assertEquals("OK", toast())

        val again = open(SecretSettingActivity::class.java)
        assertFalse(again.findViewById<View>(R.id.btn_open).isSelected)
        assertTrue(again.findViewById<View>(R.id.btn_grade).isSelected)
    }

    @Test
    fun weChatIsUnboundAndBindingNeedsTheWeChatApp() {
        // The account starts bound through openOAuthWechatId, so the first click on the bind row
        // unbinds and empties that field on the server. The second click tries to bind, and with
        // no WeChat app installed it only toasts.
        logInAs(phone, "nickName", "小桃", "openOAuthWechatId", "wechat-wx1")
        val settings = openSettings()
        click(settings.findViewById(R.id.setting_safe))
        val safe = follow(settings, SafeSettingActivity::class.java)
        val state = safe.findViewById<TextView>(R.id.tv_bind_wechat)
        assertEquals("已绑定", state.text.toString())

        click(safe.findViewById(R.id.bind_wechat_layout))
        assertEquals("解绑成功", toast())
        assertEquals("未绑定", state.text.toString())
        assertEquals("", StandInClient.account(phone).getAsJsonObject("profile").get("openOAuthWechatId").asString)

        click(safe.findViewById(R.id.bind_wechat_layout))
        assertEquals("您的设备未安装微信客户端", toast())
    }

    @Test
    fun weChatIsBoundWithTheCodeWeChatAnswers() {
        logInAs(phone, "nickName", "小桃")
        // WeChat is marked installed before any screen opens; the previous test shows that without
        // it the bind click stops at a toast.
        installWeChat()
        val settings = openSettings()
        click(settings.findViewById(R.id.setting_safe))
        // The safe-settings screen is built from the started intent, so the test holds its
        // controller and can pause and resume it around the WeChat answer.
        val screen = Robolectric.buildActivity(SafeSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        settle()
        click(screen.get().findViewById(R.id.bind_wechat_layout))
        screen.pause()

        // The auth response is delivered through WXEntryActivity while the screen is paused. The
        // bound id is expected to be "wechat-wx" followed by the hex hashCode of this code, so a
        // different code would give a different id.
        answer(WXEntryActivity::class.java, SendAuth.Resp().apply { code = "wx-code-99" })
        screen.resume()
        settle()

        assertEquals("已绑定", screen.get().findViewById<TextView>(R.id.tv_bind_wechat).text.toString())
        assertEquals("wechat-wx" + Integer.toHexString("wx-code-99".hashCode()),
            StandInClient.account(phone).getAsJsonObject("profile").get("openOAuthWechatId").asString)

        click(screen.get().findViewById(R.id.bind_wechat_layout))
        assertEquals("解绑成功", toast())
    }

    private fun openChangePassword(): ChangePwdActivity {
        val settings = openSettings()
        click(settings.findViewById(R.id.setting_safe))
        val safe = follow(settings, SafeSettingActivity::class.java)
        click(safe.findViewById(R.id.password_layout))
        return follow(safe, ChangePwdActivity::class.java)
    }

    /**
     * Fills the code, new password and confirmation fields, then taps change. Callers pass valid,
     * empty and invalid values.
     */
    private fun ChangePwdActivity.submit(code: String, pwd: String, confirm: String) {
        findViewById<EditText>(R.id.ed_verify_code).setText(code)
        findViewById<EditText>(R.id.ed_new_pwd).setText(pwd)
        findViewById<EditText>(R.id.ed_confirm_pwd).setText(confirm)
        click(findViewById(R.id.tv_change_pwd))
    }

    /**
     * ok is set only by the success callback, and settle() runs before returning so that a
     * callback queued by the login can run first.
     */
    private fun logsIn(pwd: String): Boolean {
        var ok = false
        mvpLoginAccount(Any(), phone, pwd, { ok = true }, {})
        settle()
        return ok
    }

    @Test
    fun aNewPasswordLogsOutAndThenLogsIn() {
        logInAs(phone, "nickName", "小桃")
        val change = openChangePassword()
        assertEquals(phone, change.findViewById<TextView>(R.id.tv_tao_account).text.toString())
        // A code is requested before the fields are filled; the submit below passes
        // StandInClient.smsCode(phone) as the code.
        click(change.findViewById(R.id.tv_send_vc))
        // the eye icon of each field shows what was typed
        for (id in listOf(R.id.ed_new_pwd, R.id.ed_confirm_pwd)) {
            val field = change.findViewById<EditText>(id)
            field.setText("abc12345")
            // x is one pixel inside the left edge of the right-hand compound drawable, so the
            // ACTION_UP lands on the eye icon. That must switch the field to
            // HideReturnsTransformationMethod.
            val x = field.width - field.paddingRight - field.compoundDrawables[2].intrinsicWidth + 1f
            field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0f, 0))
            assertTrue(field.transformationMethod is HideReturnsTransformationMethod)
        }

        change.submit(StandInClient.smsCode(phone), "abc12345", "abc12345")

        assertEquals("密码修改成功", toast())
        // is_login is read with a default of true, so the assert also fails if the key is missing.
        // After a change the login screen must start, and only the new password may log in.
        assertFalse(SharePrefHelper.getBoolean("is_login", true))
        assertTrue(loginStarted())
        assertFalse(logsIn("secret1"))
        assertTrue(logsIn("abc12345"))
    }

    @Test
    fun aPasswordChangeIsCheckedBeforeAndByTheServer() {
        logInAs(phone, "nickName", "小桃")
        val change = openChangePassword()
        // An empty password and a seven-letter one are both rejected on the device, and the
        // request log shows no SetUserPassword call for either.
        change.submit("123456", "", "")
        assertEquals("新密码不可为空", toast())
        change.submit("123456", "abcdefg", "abcdefg")
        assertEquals("密码必须是6-16位的数字、字母的组合", toast())
        assertEquals(0, StandInClient.call("standin/requests", "path", "SetUserPassword").asJsonArray.size())

        click(change.findViewById(R.id.tv_send_vc))
        // Chooses a code that differs from the one sent, whatever that is. The server then answers
        // with the wrong-code toast, the session stays, and the old password still works.
        val wrong = if (StandInClient.smsCode(phone) == "000000") "111111" else "000000"
        change.submit(wrong, "abc12345", "abc12345")

        assertEquals("验证码错误", toast())
        assertTrue(SharePrefHelper.getBoolean("is_login", false))
        assertTrue(logsIn("secret1"))
    }

    @Test
    fun deletingTheAccountSendsTheReasonAndLogsOut() {
        logInAs(phone, "nickName", "小桃")
        val settings = openSettings()
        click(settings.findViewById(R.id.setting_safe))
        val safe = follow(settings, SafeSettingActivity::class.java)
        click(safe.findViewById(R.id.logout_layout))
        val reasons = follow(safe, ReasonActivity::class.java)
        val list = reasons.findViewById<RecyclerView>(R.id.recycler_list)
        // Four reasons are listed. Row 1 opens a ReasonDialog whose submit leads to
        // ApplyLogoutActivity, and the PostApplyLogout request must carry that reason.
        assertEquals(4, list.adapter!!.itemCount)

        click(rowOf(list, 1))
        val dialog = ShadowDialog.getLatestDialog() as ReasonDialog
        assertEquals("注销须知", dialog.tvTitle!!.text.toString())
        click(dialog.submitBtn!!)

        val apply = follow(reasons, ApplyLogoutActivity::class.java)
        assertEquals("注销申请已提交", apply.findViewById<TextView>(R.id.tv_title).text.toString())
        click(apply.findViewById(R.id.success_btn))
        // the countdown that would have logged out by itself runs past its end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        settle()

        // The apply request carries the chosen reason and is followed by one PostUserLogOut. The
        // server then reports no live tokens, and the device is logged out with the login screen
        // started.
        val sent = StandInClient.call("standin/requests", "path", "PostApplyLogout").asJsonArray
        assertEquals("找到了另一半", sent[0].asJsonObject.getAsJsonObject("params").get("logoutReason").asString)
        assertEquals(1, StandInClient.call("standin/requests", "path", "PostUserLogOut").asJsonArray.size())
        assertEquals(0, StandInClient.account(phone).get("liveTokens").asInt)
        assertFalse(SharePrefHelper.getBoolean("is_login", true))
        assertTrue(loginStarted())
    }

    @Test
    fun aSecondDeletionRequestIsRefused() {
        logInAs(phone, "nickName", "小桃")
        val reasons = open(ReasonActivity::class.java)
        val list = reasons.findViewById<RecyclerView>(R.id.recycler_list)
        // The same reason is submitted twice. The second submit must be refused with a toast, and
        // is_login, read with a false default, must still be true.
        repeat(2) {
            click(rowOf(list, 0))
            click((ShadowDialog.getLatestDialog() as ReasonDialog).submitBtn!!)
        }
        assertEquals("已提交过注销申请", toast())
        assertTrue(SharePrefHelper.getBoolean("is_login", false))
    }

    @Test
    fun loggingOutEndsTheSessionAndClearsThePreferences() {
        logInAs(phone, "nickName", "小桃")
        val settings = openSettings()
        // Logout goes through a confirmation dialog. After sure, the server holds no live tokens,
        // tt_token is empty, need_fresh3 holds need_fresh and the login screen starts.
        click(settings.findViewById(R.id.un_login))
        val confirm = ShadowDialog.getLatestDialog() as RxDialogSureCancel
        assertEquals("确定退出登录吗？", confirm.contentView.text.toString())
        click(confirm.sureView)

        assertEquals(0, StandInClient.account(phone).get("liveTokens").asInt)
        assertFalse(SharePrefHelper.getBoolean("is_login", true))
        assertEquals("", SharePrefHelper.getString("tt_token", ""))
        assertEquals("need_fresh", SharePrefHelper.getString("need_fresh3", ""))
        assertTrue(loginStarted())
    }
}
