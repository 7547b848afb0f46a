/*
 * Drives a man from a woman's home page into her album and on to one photo, checking both ways a
 * photo can be locked. openHerPhoto resets the server through logInAs, creates her account and one
 * photo of the given type, opens her page by route, taps the album and the first row of the paid
 * list, and returns the photo screen. Each test reads that screen's views, then the server's
 * accounts or album records, to confirm the outcome.
 */
package com.taotao.risunjan.module_me.her.view

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.view.follow
import com.taotao.risunjan.module_me.me.view.logInAs
import com.taotao.risunjan.module_me.me.view.rowOf
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.checkImgUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.host.LaunchApp.settle
import standin.server.StandInClient
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * TA's album from the home page: a paid photo is unlocked with TaoTao coins, and a
 * burn-after-reading photo burns when its countdown ends.
 */
@RunWith(RobolectricTestRunner::class)
class HerAlbumTest {

    /**
     * Her userId, set inside openHerPhoto; the burn test reads it afterwards, so it is only valid
     * once openHerPhoto has run.
     */
    private lateinit var her: String

    /** A man opens, from her page's album, the one photo of that type that she has. */
    private fun openHerPhoto(type: String, amount: String): LookTaPhotoActivity {
        logInAs("13800000051", "nickName", "阿强", "sex", "男")
        her = StandInClient.createAccount("13800000052", "nickName", "小美", "sex", "女").get("userId").asString
        // Adds her one photo of the given type and price on a server that logInAs has just reset,
        // so row 0 of the paid list below is that photo.
        StandInClient.call("standin/her/photo", "userId", her, "type", type, "amount", amount)
        ARouterUtils.navigation("/her/HerMainActivity", Bundle().apply { putString("other_user_id", her) })
        // The route's started intent is read back from the application shadow and the page is
        // built from it, so the page receives other_user_id as the route delivers it.
        val page = Robolectric.buildActivity(HerMainActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        settle()
        page.findViewById<View>(R.id.her_album_layout).performClick()
        val album = follow(page, HerAlbumActivity::class.java)

        val paid = album.moneyAlbumFragment!!.requireView().findViewById<RecyclerView>(R.id.money_album_list)
        rowOf(paid, 0).performClick()
        return follow(album, LookTaPhotoActivity::class.java)
    }

    @Test
    fun aPaidPhotoIsUnlockedWithCoinsOnceTheBalanceCovers() {
        val photo = openHerPhoto("Pay", "5")
        // a man is offered the 桃桃币 unlock only
        assertEquals(View.VISIBLE, photo.findViewById<View>(R.id.taotaogiveredpacket).visibility)
        assertEquals(View.GONE, photo.findViewById<View>(R.id.moneygiveredpacket).visibility)
        // The price label is built from the amount given to the server: 5 becomes 5桃桃币/次.
        assertEquals("5桃桃币/次", photo.findViewById<TextView>(R.id.amountTextView).text.toString())
        photo.findViewById<View>(R.id.taotaogiveredpacket).performClick()
        settle()
        // With a zero balance the first unlock tap is refused with the insufficient-balance tip
        // rather than charged.
        assertEquals("余额不足！请前往充值",
            ShadowDialog.getLatestDialog().findViewById<TextView>(com.tamsiree.rxui.R.id.tip_text).text.toString())

        // Crediting exactly the price, 5, means a successful unlock must leave the balance at 0,
        // not below.
        StandInClient.call("standin/balance/credit", "phone", "13800000051", "amount", "5")
        photo.findViewById<View>(R.id.taotaogiveredpacket).performClick()
        settle()
        assertEquals(0, StandInClient.account("13800000051").get("balance").asInt)
        // The coins move to her, so her goldCoin ends at the 5 he paid.
        assertEquals(5, StandInClient.account("13800000052").get("goldCoin").asInt)
        // the address the unlocked photo loads from answers
        val address = URL(checkImgUrl(photo.intent.getStringExtra("PHOTO_URL")))
        // The PHOTO_URL extra of the photo screen is passed through checkImgUrl, and the resulting
        // address must answer with HTTP 200.
        assertEquals(200, (address.openConnection() as HttpURLConnection).responseCode)
    }

    @Test
    fun aBurnAfterReadingPhotoBurnsWhenTheHeldCountdownEnds() {
        val photo = openHerPhoto("Temporary", "0")
        // a Temporary photo offers only 长按查看, no unlock
        assertEquals(View.VISIBLE, photo.findViewById<View>(R.id.burn_before).visibility)
        assertEquals(View.GONE, photo.findViewById<View>(R.id.redpacket).visibility)
        photo.findViewById<View>(R.id.burn_before).performLongClick()
        // The main looper is advanced by 7 seconds of virtual time, so the countdown started by
        // the long press runs out without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        settle()
        assertEquals(View.VISIBLE, photo.findViewById<View>(R.id.been_burned).visibility)
        // Reads her album back as the logged-in man, with the token saved at login, to confirm the
        // server now marks the entry as not visible to him.
        val seen = StandInClient.postAs(SharePrefHelper.getString("tt_token"), "api/TaoTaoUser/AlbumDetails",
            "userId", her, "type", "Pay").getAsJsonArray("data")[0].asJsonObject
        assertFalse(seen.get("isAllowVisible").asBoolean)
    }
}
