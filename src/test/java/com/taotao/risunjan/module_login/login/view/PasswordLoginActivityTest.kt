/*
 * Tests phone and password login; before each test one account is created on a cleared server.
 * passwordScreen() ticks the agreement and opens the password screen from the login screen. The
 * logIn extension fills both fields and presses login. The success test checks the stored token
 * and profile, the IM login, the push id and the move to MainActivity; the other test checks the
 * refusals.
 */
package com.taotao.risunjan.module_login.login.view

import com.taotao.risunjan.module_login.login.view.LoginSteps.wasStarted
import org.robolectric.RuntimeEnvironment
import com.rs.pd.taotao.ui.main.view.MainActivity
import cn.jpush.android.api.JPushInterface
import android.widget.Button
import android.widget.EditText
import com.netease.nimlib.sdk.NIMClient
import com.taotao.risunjan.module_login.R
import com.taotao.risunjan.module_login.login.view.LoginSteps.click
import com.taotao.risunjan.module_login.login.view.LoginSteps.open
import com.taotao.risunjan.module_login.login.view.LoginSteps.requests
import com.taotao.risunjan.module_login.login.view.LoginSteps.start
import com.taotao.risunjan.module_login.login.view.LoginSteps.toast
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_new_login.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInClient

/** Phone + password login. */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginActivityTest {

    private val phone = "13800000015"

    @Before
    fun account() {
        StandInClient.reset()
        StandInClient.createAccount(phone, "password", "taotao15", "nickName", "小桃")
    }

    private fun passwordScreen(): PasswordLoginActivity {
        val login = start()
        click(login.agree_layout)
        click(login.password_login)
        return open(PasswordLoginActivity::class.java)
    }

    /**
     * Each call overwrites both fields, so no text is left over from an earlier call.
     */
    private fun PasswordLoginActivity.logIn(phone: String, password: String) {
        findViewById<EditText>(R.id.edit_phone)!!.setText(phone)
        findViewById<EditText>(R.id.edit_password)!!.setText(password)
        click(findViewById<Button>(R.id.btn_password_login)!!)
    }

    @Test
    fun phoneAndPasswordLogIn() {
        passwordScreen().logIn(phone, "taotao15")

        val profile = StandInClient.account(phone).getAsJsonObject("profile")
        // The stored token carries the Bearer prefix.
        assertTrue(SharePrefHelper.getString("tt_token").startsWith("Bearer "))
        assertEquals("小桃", (SharePrefHelper.getObject("user_data") as PersonalInformationBean).nickName)
        // The IM sign-in comes next, with the profile's IM account, then the push id is registered.
        assertEquals(profile.get("yunXinAccId").asString, NIMClient.getLoginAttempts().last().account)
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), StandInClient.account(phone).get("registerId").asString)
        assertTrue(SharePrefHelper.getBoolean("is_login"))
        assertTrue(wasStarted(MainActivity::class.java))
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAreRefused() {
        val screen = passwordScreen()
        // Counts the token requests made so far, to show that the two empty-field attempts below
        // add none.
        val tokenCalls = requests("/token").size()
        screen.logIn("", "taotao15")
        assertEquals("手机号码不可为空", toast())
        screen.logIn(phone, "")
        assertEquals("登录密码不可为空", toast())
        assertEquals(tokenCalls, requests("/token").size())

        screen.logIn(phone, "wrong")
        // A wrong password is refused by the server and no token is stored, so the preference
        // stays empty.
        assertEquals("账号或密码错误", toast())
        assertEquals("", SharePrefHelper.getString("tt_token"))
    }
}
