package com.rs.pd.taotao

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
 * The app shell's jobs that need no backend: opening a push (3), the forced-offline popup (4), the
 * IM login kept alive (7) and the full-screen picture (9).
 */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun openingAPushNotificationOpensItsScreen() {
        val extras = Bundle()
        extras.putString("cn.jpush.android.ALERT", "新消息")
        app.sendBroadcast(Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.packageName).putExtras(extras))
        settle()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(TestActivity::class.java.name, started.component!!.className)
        assertEquals("新消息", started.getStringExtra("cn.jpush.android.ALERT"))
    }

    @Test
    fun beingForcedOfflineClearsTheSessionAndAsksToLogInAgain() {
        SharePrefHelper.put("is_login", true)
        SharePrefHelper.put("tt_token", "Bearer old")
        Robolectric.buildActivity(MainActivity::class.java).setup()

        Robolectric.buildService(LogoutService::class.java).create()
        settle()

        assertFalse(SharePrefHelper.getBoolean("is_login", true))
        assertEquals("", SharePrefHelper.getString("tt_token"))
        assertEquals("need_fresh", SharePrefHelper.getString("need_fresh1"))
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        assertTrue(popup.findViewById<TextView>(R.id.tv_content).text.contains("登录过期"))
    }

    @Test
    fun theImLoginIsRetriedWhileAScreenIsInFront() {
        NIMClient.resetStandIn()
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

        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(XMImageActivity::class.java, intent).setup().get()

        assertEquals("相册", activity.findViewById<RisunTitleBar>(R.id.imageTitle).centerTitle)
    }
}
