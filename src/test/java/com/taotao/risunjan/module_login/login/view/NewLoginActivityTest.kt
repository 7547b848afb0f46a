/*
 * Tests the login screen that the logged-out app opens; each test starts from a cleared server and
 * the launcher start. They check the agreement link and that every login button is refused until
 * the agreement is ticked. They also check that one-tap login sends nothing, WeChat login with and
 * without the WeChat app, and a WeChat code for a new user and for an account already bound to it.
 * WeChat's reply is simulated by handing a SendAuth.Resp to WXEntryActivity.
 */
package com.taotao.risunjan.module_login.login.view

import com.taotao.risunjan.module_login.R
import com.taotao.risunjan.module_login.login.view.LoginSteps.click
import com.taotao.risunjan.module_login.login.view.LoginSteps.open
import com.taotao.risunjan.module_login.login.view.LoginSteps.requests
import com.taotao.risunjan.module_login.login.view.LoginSteps.start
import com.taotao.risunjan.module_login.login.view.LoginSteps.toast
import com.taotao.risunjan.module_login.login.view.LoginSteps.wasStarted
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.android.synthetic.main.activity_new_login.*
import kotlinx.android.synthetic.main.activity_verify_code.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.webkit.WebView
import standin.server.StandInClient
import com.rs.pd.taotao.ui.main.view.MainActivity
import com.rs.pd.taotao.wxapi.WXEntryActivity
import com.rs.pd.taotao.wxapi.WeChatSteps.answer
import com.rs.pd.taotao.wxapi.WeChatSteps.installWeChat
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * The login screen the logged-out app opens: the agreement, one-tap SIM login and
 * WeChat login, and an SMS login after an abandoned WeChat one.
 */
@RunWith(RobolectricTestRunner::class)
class NewLoginActivityTest {

    @Before
    fun reset() {
        StandInClient.reset()
    }

    @Test
    fun theUserAgreementOpensFromTheServersLink() {
        val login = start()
        click(login.agree_layout)
        click(login.tv_agree_second)

        // Tapping the agreement link starts WebViewActivity, which loads the link given by the
        // server.
        val web = open(WebViewActivity::class.java)
        assertEquals("用户使用协议", web.findViewById<RisunTitleBar>(R.id.webViewTitle).centerTitle?.toString())
        assertEquals("https://www.app.example:8092/agreement/user.html",
            shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun everyLoginRefusesUntilTheAgreementIsTicked() {
        val login = start()
        // All four login buttons must refuse with the same toast while the agreement is unticked.
        for (button in listOf(login.phone_login, login.password_login, login.tv_user_login, login.tv_weChat_login)) {
            click(button)
            assertEquals("请先勾选同意《用户协议》和《隐私协议》", toast())
        }
        // None of the refused clicks started a login screen.
        assertFalse(wasStarted(PasswordLoginActivity::class.java))
        assertFalse(wasStarted(LoginActivity::class.java))

        click(login.agree_layout)
        // Ticking the agreement is stored in preferences under agree_state.
        assertTrue(SharePrefHelper.getBoolean("agree_state", false))
        click(login.password_login)
        assertTrue(wasStarted(PasswordLoginActivity::class.java))
    }

    @Test
    fun oneTapLoginIsNotAvailableAndTheOtherWaysStay() {
        val login = start()
        click(login.agree_layout)
        click(login.phone_login)

        // One-tap login makes no VerificationLogin request and leaves this screen open, so the
        // other ways to log in stay usable.
        assertEquals(0, requests("VerificationLogin").size())
        assertFalse(login.isFinishing)
        click(login.tv_user_login)
        assertTrue(wasStarted(LoginActivity::class.java))
    }

    @Test
    fun weChatLoginFindsNoWeChatApp() {
        val login = start()
        click(login.agree_layout)
        click(login.tv_weChat_login)

        assertEquals("您的设备未安装微信客户端", toast())
        // Without the WeChat app installed, no code is asked for and no TryOAuthNew call reaches
        // the server.
        assertEquals(0, requests("TryOAuthNew").size())
    }

    /**
     * Builds the WeChat authorization response that carries the given code.
     */
    private fun weChatCode(code: String) = SendAuth.Resp().apply { this.code = code }

    @Test
    fun aNewWeChatUserGoesOnToBindAPhone() {
        installWeChat()
        val login = start()
        click(login.agree_layout)
        click(login.tv_weChat_login)
        // Drains the started intents until one targets the WeChat package. generateSequence ends
        // at the first null, so any() is false if no such intent was started.
        assertTrue(generateSequence { shadowOf(login.application).nextStartedActivity }.any { it.component?.packageName == "com.tencent.mm" })

        answer(WXEntryActivity::class.java, weChatCode("wx-code-1"))

        // The code WeChat returned is sent to the server as the Code parameter of the latest
        // TryOAuthNew request.
        assertEquals("wx-code-1", requests("TryOAuthNew").last().asJsonObject.getAsJsonObject("params").get("Code").asString)
        // A WeChat user without an account is sent on to the phone screen to bind a phone, and the
        // wechat_login flag is set.
        assertTrue(wasStarted(LoginActivity::class.java))
        assertTrue(SharePrefHelper.getBoolean("wechat_login", false))

        // The user comes back and logs in by SMS instead: no binding to that WeChat user.
        StandInClient.createAccount("13900000016", "nickName", "小桃")
        // The phone screen's earlier intent was consumed by wasStarted above, so open() takes the
        // one this click starts.
        click(login.tv_user_login)
        open(LoginActivity::class.java).run { edit_other_phone.setText("13900000016"); click(btn_phone_next) }
        open(VerifyCodeActivity::class.java).run { et_code.setText(StandInClient.smsCode("13900000016")); click(btn_verify_next) }
        assertTrue(SharePrefHelper.getBoolean("is_login"))
        // After the SMS login the account's WeChat id is still empty, so the abandoned WeChat
        // login left no binding behind.
        assertEquals("", StandInClient.account("13900000016").getAsJsonObject("profile").get("openOAuthWechatId").asString)
    }

    @Test
    fun theWeChatCodeOfABoundAccountLogsIn() {
        // The account's WeChat id is built from the hex of the code's String hashCode. That is the
        // id this test expects the code to resolve to, so the code logs straight in.
        StandInClient.createAccount("13800000016", "openOAuthWechatId", "wechat-wx" + Integer.toHexString("wx-code-2".hashCode()))
        start()
        // No button is pressed: the response alone is expected to log in and start MainActivity.
        answer(WXEntryActivity::class.java, weChatCode("wx-code-2"))

        assertTrue(SharePrefHelper.getBoolean("is_login"))
        assertTrue(wasStarted(MainActivity::class.java))
    }
}
