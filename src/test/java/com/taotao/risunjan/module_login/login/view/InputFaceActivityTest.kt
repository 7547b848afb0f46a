/*
 * Tests the avatar step of completing a profile. Before each test the account is created with an
 * incomplete profile and logged in. avatarScreen() opens InputFaceActivity with the four answers
 * that step 1 passes on. pickPicture() answers the picture picker, which tapping the avatar
 * opened, with a small PNG that the screen then uploads. The success test checks the server's
 * profile, the IM login, the push id and the move to MainActivity; the other test covers a missing
 * avatar and a refusal from the server.
 */
package com.taotao.risunjan.module_login.login.view

import com.ycbjie.library.utils.SharePrefHelper
import com.taotao.risunjan.module_login.login.view.LoginSteps.wasStarted
import com.rs.pd.taotao.ui.main.view.MainActivity
import cn.jpush.android.api.JPushInterface
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.luck.picture.lib.PictureSelectorActivity
import com.netease.nimlib.sdk.NIMClient
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.taotao.risunjan.module_login.login.view.LoginSteps.click
import com.taotao.risunjan.module_login.login.view.LoginSteps.open
import com.taotao.risunjan.module_login.login.view.LoginSteps.requests
import com.taotao.risunjan.module_login.login.view.LoginSteps.toast
import com.ycbjie.library.network.mvpLoginAccount
import kotlinx.android.synthetic.main.activity_input_face.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.host.LaunchApp.settle
import standin.server.StandInClient
import java.io.File

/** Completing the profile, step 2: the avatar is uploaded and the profile created. */
@RunWith(RobolectricTestRunner::class)
class InputFaceActivityTest {

    private val phone = "13600000018"

    @Before
    fun loggedInWithoutProfile() {
        StandInClient.reset()
        // The "perfect" field set to "false" makes this a user whose profile still needs
        // completing.
        StandInClient.createAccount(phone, "password", "taotao18", "perfect", "false")
        // Logs in through the network call directly, with callbacks that do nothing, so the tests
        // start at step 2 without going through the login screens.
        mvpLoginAccount(this, phone, "taotao18", {}, {})
        settle()
    }

    /** The screen as step 1 opens it, with the answers of step 1. */
    private fun avatarScreen(): InputFaceActivity {
        val app = RuntimeEnvironment.getApplication()
        // These extras use the same keys that step 1 puts on the intent it starts, as
        // InputInformationActivityTest checks.
        val intent = Intent(app, InputFaceActivity::class.java)
            .putExtra("user_input_name", "小桃")
            .putExtra("user_input_birthday", "1998-05-20")
            .putExtra("user_input_sex", "女")
            .putExtra("user_input_job", "金融")
        val screen = Robolectric.buildActivity(InputFaceActivity::class.java, intent).setup().get()
        settle()
        return screen
    }

    /** Picks a picture from the device, named in Chinese as many are, for the picker the screen opened. */
    private fun pickPicture() {
        val picker = open(PictureSelectorActivity::class.java)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "头像.png")
        // An 8×8 ARGB bitmap compressed to PNG at quality 100, which is enough to be a valid image
        // file.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker starts its own activity for a result; answering that request with the file's
        // Uri hands the picture to the picker and from there to the screen.
        val request = shadowOf(picker).nextStartedActivityForResult
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
    }

    @Test
    fun theAvatarIsUploadedAndTheProfileCreated() {
        val screen = avatarScreen()
        click(screen.iv_upload_face)
        pickPicture()
        assertEquals("图片上传成功", toast())

        click(screen.btn_finish)
        // Finishing asks for confirmation first, since the sex can't be changed once it is chosen.
        val confirm = ShadowDialog.getLatestDialog() as RxDialogSureCancel
        assertEquals("性别选中后将无法修改", confirm.contentView.text.toString())
        click(confirm.sureView)

        val profile = StandInClient.account(phone).getAsJsonObject("profile")
        assertTrue(profile.get("isPerfect").asBoolean)
        assertEquals("小桃", profile.get("nickName").asString)
        assertEquals("女", profile.get("sex").asString)
        assertEquals("金融", profile.get("job").asString)
        // faceUrl is checked only by its prefix, because the uploaded file's name after it can
        // vary.
        assertTrue(profile.get("faceUrl").asString.startsWith("https://image.example:8092/pic/"))
        // Logged in again as the completed profile; the IM sign-in follows and the push id is registered.
        assertEquals(profile.get("yunXinAccId").asString, NIMClient.getLoginAttempts().last().account)
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), StandInClient.account(phone).get("registerId").asString)
        assertTrue(SharePrefHelper.getBoolean("is_login"))
        assertTrue(wasStarted(MainActivity::class.java))
    }

    @Test
    fun noAvatarNoProfileAndARefusedProfileShowsWhy() {
        val screen = avatarScreen()
        // Without an avatar, the screen refuses with a toast before it sends any request.
        click(screen.btn_finish)
        assertEquals("请选择用户头像!!", toast())

        click(screen.iv_upload_face)
        pickPicture()
        // Marks the profile as already complete on the server, so the next completion request is
        // refused.
        StandInClient.call("standin/account/update", "phone", phone, "perfect", "true")
        click(screen.btn_finish)
        click((ShadowDialog.getLatestDialog() as RxDialogSureCancel).sureView)
        assertEquals("资料已完善，性别不可修改", toast())
        // Exactly one PerfectInformation request was sent: the refused one. The click without an
        // avatar sent none.
        assertEquals(1, requests("PerfectInformation").size())
    }
}
