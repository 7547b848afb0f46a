/*
 * These Robolectric tests drive app behaviour outside the main tabs: ads, opening a push, forced
 * logout, the IM login, the full-screen picture and the debug login. Tests arrange state through
 * StandInClient, SharePrefHelper or NIMClient. They then trigger a presenter, an activity, a
 * service, a broadcast or a router call. Most of them call settle() before asserting. The push and
 * picture tests read the next intent the application started from its shadow rather than launching
 * that screen themselves.
 */
package com.rs.pd.taotao

import standin.server.StandInClient
import com.ycbjie.library.network.bean.DataBaseBean
import com.rs.pd.taotao.ui.main.presenter.AdViewPresenter
import com.rs.pd.taotao.ui.main.contract.AdViewContract
import com.rs.pd.taotao.login.TestLogin
import android.widget.EditText
import android.widget.Button
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.netease.nimlib.sdk.NIMClient
import com.rs.pd.taotao.service.LogoutService
import com.rs.pd.taotao.test.TestActivity
import com.rs.pd.taotao.ui.main.view.MainActivity
import com.taotao.risunjan.library.ui.XMImageActivity
import com.ycbjie.library.ARouterConstant_TT
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar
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

/**
 * The app shell outside the tabs: the ad configuration, opening a push, the
 * forced-offline popup, the IM login kept alive, the full-screen picture and the debug
 * login screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppShellTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theAdConfigurationIsReadFromTheServer() {
        StandInClient.reset()
        // This adds one dictionary entry under the AdViewAndroid code, with item code
        // AdViewAndroid_Home.
        StandInClient.call("standin/dict", "DictCode", "AdViewAndroid", "itemcode", "AdViewAndroid_Home", "itemname", "首页广告")
        var ads: List<DataBaseBean>? = null
        // setError is left empty, so a failed request leaves ads null and the !! below throws.
        AdViewPresenter(object : AdViewContract.View {
            override fun postAdViewAndroidSuccess(bean: List<DataBaseBean>) {
                ads = bean
            }

            override fun setError(message: String?, function: String) {}
        }).postAdViewAndroid()
        settle()

        // AdViewAndroid_Task is not added by this test, so the server must already hold it after
        // reset, and it is expected before the entry added above.
        assertEquals(listOf("AdViewAndroid_Task", "AdViewAndroid_Home"), ads!!.map { it.itemcode })
    }

    @Test
    fun theDebugLoginScreenOnlyChecksTheNameAndSendsNothing() {
        StandInClient.reset()
        val screen = Robolectric.buildActivity(TestLogin::class.java).setup().get()
        screen.findViewById<EditText>(R.id.testLoginAccountEt).setText("小桃")
        screen.findViewById<EditText>(R.id.testLoginPwdEt).setText("taotao15")
        screen.findViewById<Button>(R.id.testLoginBtn).performClick()
        settle()

        // The request log counts from the reset above. Zero means the click made no server call.
        assertEquals(0, StandInClient.call("standin/requests").asJsonArray.size())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun openingAPushNotificationOpensItsScreen() {
        val extras = Bundle()
        extras.putString("cn.jpush.android.ALERT", "新消息")
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.packageName).putExtras(extras))
        settle()

        val started = shadowOf(app).nextStartedActivity
        // The receiver is expected to open TestActivity and pass the alert text through unchanged.
        assertEquals(TestActivity::class.java.name, started.component!!.className)
        assertEquals("新消息", started.getStringExtra("cn.jpush.android.ALERT"))
    }

    @Test
    fun beingForcedOfflineClearsTheSessionAndAsksToLogInAgain() {
        // The session is seeded as logged in with a token, so the clearing can be seen.
        SharePrefHelper.put("is_login", true)
        SharePrefHelper.put("tt_token", "Bearer old")
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // Only create() runs, with no start command, so the logout work must begin in the
        // service's creation.
        Robolectric.buildService(LogoutService::class.java).create()
        settle()

        // The default passed is true, so this fails unless is_login was stored as false; removing
        // the key would not pass.
        assertFalse(SharePrefHelper.getBoolean("is_login", true))
        assertEquals("", SharePrefHelper.getString("tt_token"))
        // Besides clearing the session, logout also stores need_fresh under need_fresh1.
        assertEquals("need_fresh", SharePrefHelper.getString("need_fresh1"))
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        assertTrue(popup.findViewById<TextView>(R.id.tv_content).text.contains("登录过期"))
    }

    @Test
    fun theImLoginIsRetriedWhileAScreenIsInFront() {
        NIMClient.resetStandIn()
        // The credentials are stored before MainActivity starts, and the last login attempt
        // recorded must use this account.
        SharePrefHelper.put("yunXinLoginAccount", "yx_1001")
        SharePrefHelper.put("yunXinLoginPassword", "yx-token")

        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()

        assertEquals("yx_1001", NIMClient.getLoginAttempts().last().account)
    }

    @Test
    fun aPictureOpensFullScreenUnderItsTitle() {
        val bundle = Bundle()
        bundle.putString("M_IMAGE_URL", "pic/none")
        bundle.putString("witch_title", "相册")
        ARouterUtils.navigation(ARouterConstant_TT.ACTIVITY_XM_IMAGE_VIEW, bundle)

        // The router starts the activity through the application, so its intent is taken from the
        // shadow and passed to buildActivity to deliver the extras.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(XMImageActivity::class.java, intent).setup().get()

        // The witch_title extra becomes the title bar's centre title.
        assertEquals("相册", activity.findViewById<RisunTitleBar>(R.id.imageTitle).centerTitle)
    }
}
