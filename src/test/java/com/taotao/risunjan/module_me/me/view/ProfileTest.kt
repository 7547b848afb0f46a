/*
 * Robolectric tests that drive the Me module's profile screens through their router paths and
 * check both the views and the account record that StandInClient keeps. Each test logs a user in
 * with a chosen set of profile fields and opens a screen. It then clicks, calls settle(), and
 * compares the on-screen text with the profile read back from the server. The reward tests also
 * count the recorded requests whose path ends in InformationRewards, to tell whether a claim was
 * sent.
 */
package com.taotao.risunjan.module_me.me.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.taotao.risunjan.module_me.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.ycbjie.library.utils.SharePrefHelper
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/**
 * My profile page, editing basic information, one text field and the
 * profile-completion reward, opened by their ARouter paths as the Me tab does.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Every test in this class logs in with this one number, and asserts only on profile values it
     * passed to logInAs itself.
     */
    private val phone = "13800000021"

    /**
     * Calls StandInClient.account on every use, so an assert made after a save compares against
     * what the server holds at that moment.
     */
    private fun profile() = StandInClient.account(phone).getAsJsonObject("profile")

    private fun openEditor() =
        navigate("/me/EditMyPersonalInformationActivity", EditMyPersonalInformationActivity::class.java)

    @Test
    fun myProfilePageShowsMyProfile() {
        logInAs(phone, "nickName", "小桃", "sex", "女", "signature", "今天也要开心")

        val page = navigate("/me/MyPersonalInformationActivity", MyPersonalInformationActivity::class.java)

        assertEquals("小桃", page.findViewById<TextView>(R.id.tv_my_name).text.toString())
        assertEquals("小桃", page.findViewById<TextView>(R.id.my_title_name).text.toString())
    }

    @Test
    fun aPickedHeightIsSavedToMyProfile() {
        logInAs(phone, "nickName", "小桃", "birthday", "1995-06-01")
        val editor = openEditor()

        editor.findViewById<View>(R.id.height_lay).performClick()
        settle()
        // The height click opens a picker dialog, and the value is chosen from whichever dialog
        // was shown last.
        pickInLatestDialog("170")

        // The screen shows the pick with a cm suffix while the profile keeps the bare number. The
        // two asserts after it check that saving the height left the birthday and the nickname as
        // they were.
        assertEquals("170cm", editor.findViewById<TextView>(R.id.edit_height).text.toString())
        assertEquals("170", profile().get("height").asString)
        assertEquals("1995-06-01", editor.findViewById<TextView>(R.id.edit_birthday).text.toString())
        assertEquals("小桃", profile().get("nickName").asString)
    }

    @Test
    fun aNewNickNameIsSavedAndAnEmptyOneRefused() {
        logInAs(phone, "nickName", "小桃", "birthday", "1995-06-01")
        val editor = openEditor()
        editor.findViewById<View>(R.id.nickname_lay).performClick()
        val nick = follow(editor, EditNickNameActivity::class.java)

        // An empty nickname must be refused with a toast and leave the stored nickname unchanged.
        // The same screen is then reused for a valid name, which is saved and closes the screen.
        nick.findViewById<EditText>(R.id.ed_nick).setText("")
        nick.findViewById<View>(R.id.tv_save).performClick()
        settle()
        assertEquals("昵称不可为空", ShadowToast.getTextOfLatestToast())
        assertEquals("小桃", profile().get("nickName").asString)

        nick.findViewById<EditText>(R.id.ed_nick).setText("桃桃")
        nick.findViewById<View>(R.id.tv_save).performClick()
        settle()
        assertEquals("桃桃", profile().get("nickName").asString)
        assertTrue(nick.isFinishing)
    }

    @Test
    fun theHalfRewardIsClaimedOnceAt80Percent() {
        // Thirteen fields are filled, enough for the test's 80 percent case, and the badge starts
        // at two unclaimed rewards.
        logInAs(phone, "nickName", "小桃", "faceId", "1", "sex", "女", "job", "设计师", "signature", "你好",
            "weight", "48", "height", "165", "address", "杭州", "weChatNumber", "tao", "goodat", "画画",
            "inCome", "5k", "learn", "吉他", "birthday", "1995-06-01")
        val editor = openEditor()
        assertEquals("2项奖励", editor.findViewById<TextView>(R.id.tv_gift_num).text.toString())

        editor.findViewById<View>(R.id.iv_half).performClick()
        settle()

        assertEquals("1项奖励", editor.findViewById<TextView>(R.id.tv_gift_num).text.toString())
        // The half reward is tapped a second time. Afterwards the log shows two claim requests,
        // the server reports isHalf, and the badge stays at one reward.
        editor.findViewById<View>(R.id.iv_half).performClick()
        settle()
        // The filter keeps only paths that end in InformationRewards, so InformationRewardsStatus
        // lookups are not counted as claims.
        val claims = StandInClient.call("standin/requests", "path", "InformationRewards").asJsonArray
            .filter { it.asJsonObject.get("path").asString.endsWith("InformationRewards") }
        assertEquals(2, claims.size)
        // The status is fetched with the saved login token, so it reflects this user's claims.
        val status = StandInClient.postAs(SharePrefHelper.getString("tt_token"), "api/TaoTaoUser/InformationRewardsStatus")
        assertTrue(status.getAsJsonObject("data").get("isHalf").asBoolean)
        assertEquals("1项奖励", editor.findViewById<TextView>(R.id.tv_gift_num).text.toString())
    }

    @Test
    fun belowEightyPercentNoRewardIsAskedFor() {
        logInAs(phone, "nickName", "小桃")
        val editor = openEditor()

        // With only a nickname the profile is below the threshold, so tapping the half reward must
        // send no claim and leave the badge at two.
        editor.findViewById<View>(R.id.iv_half).performClick()
        settle()

        val claims = StandInClient.call("standin/requests", "path", "InformationRewards").asJsonArray
        assertFalse(claims.any { it.asJsonObject.get("path").asString.endsWith("InformationRewards") })
        assertEquals("2项奖励", editor.findViewById<TextView>(R.id.tv_gift_num).text.toString())
    }
}
