/*
 * These tests check MainActivity's start and the renewal of an expired token, against accounts
 * created through StandInClient. @Before resets the server, creates one account, logs in with
 * mvpLoginAccount and sets is_login, so tests begin logged in. launch builds MainActivity from the
 * app's launcher intent and settles. The token tests expire the account's tokens on the server,
 * call MainPresenter.getUserData directly, then compare the token and the cached profile in
 * SharePrefHelper.
 */
package com.rs.pd.taotao.ui.main.view

import com.rs.pd.taotao.ui.main.presenter.MainPresenter
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.mvpLoginAccount
import com.ycbjie.library.utils.SPHelper
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/**
 * The app's start and the silent re-login after a 401, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val phone = "13800000001"

    @Before
    fun logIn() {
        StandInClient.reset()
        StandInClient.createAccount(phone, "password", "secret1", "nickName", "小桃")
        mvpLoginAccount(this, phone, "secret1", {}, {})
        settle()
        // is_login is set only after the login call has settled.
        SharePrefHelper.put("is_login", true)
    }

    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent from the manifest is used, as a real start would. The !! fails if
        // none is declared.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        return activity
    }

    @Test
    fun startShowsTheTabsAndCachesTheProfile() {
        val activity = launch()

        assertEquals(5, activity.mainTabLayout.tabCount)
        assertEquals("推荐", activity.mainTabLayout.getTitleView(0).text)
        assertEquals("我的", activity.mainTabLayout.getTitleView(4).text)
        // The cached profile must carry the nickname the account was created with.
        assertEquals("小桃", (SharePrefHelper.getObject("user_data") as PersonalInformationBean).nickName)
        assertTrue(SPHelper.getString("vipExperienceDes").isNotEmpty())
    }

    @Test
    fun loggedOutTheStartOnlyOpensTheLoginScreen() {
        // Resetting again removes the @Before account and its request log, so the zero-request
        // check counts only what launch sent.
        StandInClient.reset()
        SharePrefHelper.put("is_login", false)
        val activity = launch()

        assertTrue(activity.isFinishing)
        assertEquals("com.taotao.risunjan.module_login.login.view.NewLoginActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0, StandInClient.call("standin/requests").asJsonArray.size())
    }

    @Test
    fun aStaleTokenIsRenewedAndTheCallRetried() {
        val activity = launch()
        // The token is read before expiry so that a renewed one can be told apart.
        val oldToken = SharePrefHelper.getString("tt_token")
        StandInClient.expireTokens(phone)
        // The nickname is changed on the server, so the cached profile shows whether the retried
        // call got through.
        StandInClient.call("standin/account/update", "phone", phone, "nickName", "桃子")

        MainPresenter(activity).getUserData("")
        settle()

        assertNotEquals(oldToken, SharePrefHelper.getString("tt_token"))
        assertEquals("桃子", (SharePrefHelper.getObject("user_data") as PersonalInformationBean).nickName)
    }

    @Test
    fun aFailedReLoginLeavesTheCachedProfile() {
        val activity = launch()
        StandInClient.expireTokens(phone)
        // The password change is what sets this apart from the test above: the new nickname must
        // not reach the cache.
        StandInClient.call("standin/account/update", "phone", phone, "password", "changed", "nickName", "桃子")

        MainPresenter(activity).getUserData("")
        settle()

        assertEquals("小桃", (SharePrefHelper.getObject("user_data") as PersonalInformationBean).nickName)
    }
}
