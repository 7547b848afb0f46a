/*
 * Tests phone and SMS code login on a cleared server. codeScreen() ticks the agreement, goes from
 * the login screen to the phone screen, enters the phone and opens the code screen that the next
 * button starts. The server's code for that phone is then read with smsCode(). The success test
 * checks the stored profile and login name, the IM login, the push id and the move to
 * MainActivity. The other test checks a malformed phone, a short code and a wrong code.
 */
package com.taotao.risunjan.module_login.login.view

import org.robolectric.RuntimeEnvironment
import com.rs.pd.taotao.ui.main.view.MainActivity
import cn.jpush.android.api.JPushInterface
import com.netease.nimlib.sdk.NIMClient
import com.taotao.risunjan.module_login.login.view.LoginSteps.click
import com.taotao.risunjan.module_login.login.view.LoginSteps.open
import com.taotao.risunjan.module_login.login.view.LoginSteps.requests
import com.taotao.risunjan.module_login.login.view.LoginSteps.start
import com.taotao.risunjan.module_login.login.view.LoginSteps.toast
import com.taotao.risunjan.module_login.login.view.LoginSteps.wasStarted
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.utils.SharePrefHelper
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
import standin.server.StandInClient

/** Phone + SMS code login: the phone screen, the code screen and the server's code. */
@RunWith(RobolectricTestRunner::class)
class VerifyCodeActivityTest {

    private val phone = "13900000014"

    @Before
    fun reset() {
        StandInClient.reset()
    }

    private fun codeScreen(phone: String): VerifyCodeActivity {
        val login = start()
        click(login.agree_layout)
        click(login.tv_user_login)
        val phoneScreen = open(LoginActivity::class.java)
        phoneScreen.edit_other_phone.setText(phone)
        click(phoneScreen.btn_phone_next)
        return open(VerifyCodeActivity::class.java)
    }

    @Test
    fun phoneAndSmsCodeLogIn() {
        // The account exists before login, so the code login ends at the main screen rather than
        // at profile completion.
        StandInClient.createAccount(phone, "nickName", "小桃")
        val screen = codeScreen(phone)
        // Read after the phone step, which is what asked the server to send the code.
        val code = StandInClient.smsCode(phone)
        assertTrue(toast().startsWith("验证码已发送"))

        screen.et_code.setText(code)
        // verify_six shows the code's sixth character: for a code 482913, substring(5) is "3".
        assertEquals(code.substring(5), screen.verify_six.text.toString())
        click(screen.btn_verify_next)

        val profile = StandInClient.account(phone).getAsJsonObject("profile")
        assertEquals("小桃", (SharePrefHelper.getObject("user_data") as PersonalInformationBean).nickName)
        assertEquals(phone, SharePrefHelper.getString("login_name"))
        // The IM sign-in comes next, with the profile's IM account, then the push id is registered.
        assertEquals(profile.get("yunXinAccId").asString, NIMClient.getLoginAttempts().last().account)
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), StandInClient.account(phone).get("registerId").asString)
        assertTrue(SharePrefHelper.getBoolean("is_login"))
        assertTrue(wasStarted(MainActivity::class.java))
    }

    @Test
    fun aMalformedPhoneAndAWrongOrShortCodeAreRefused() {
        val login = start()
        click(login.agree_layout)
        click(login.tv_user_login)
        val phoneScreen = open(LoginActivity::class.java)
        // Seven digits are refused as a phone number, and the code screen is not started.
        phoneScreen.edit_other_phone.setText("1234567")
        click(phoneScreen.btn_phone_next)
        assertEquals("请输入正确的手机号码", toast())
        assertFalse(wasStarted(VerifyCodeActivity::class.java))

        phoneScreen.edit_other_phone.setText(phone)
        click(phoneScreen.btn_phone_next)
        val screen = open(VerifyCodeActivity::class.java)
        // A two-digit code is refused on the screen, so no OtherLogin request is made.
        screen.et_code.setText("12")
        click(screen.btn_verify_next)
        assertEquals("请输入正确的验证码", toast())
        assertEquals(0, requests("OtherLogin").size())

        // Picks a six-digit code that is sure to differ from the server's: 111111 when the real
        // code is 000000, and 000000 otherwise.
        val wrong = if (StandInClient.smsCode(phone) == "000000") "111111" else "000000"
        screen.et_code.setText(wrong)
        click(screen.btn_verify_next)
        assertEquals("验证码错误", toast())
        // A wrong code stores no token.
        assertEquals("", SharePrefHelper.getString("tt_token"))
    }
}
