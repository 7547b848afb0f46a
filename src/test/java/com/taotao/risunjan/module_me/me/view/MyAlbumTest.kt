/*
 * Has a woman turn her one public photo into a paid one from its full-screen view, then checks the
 * server's Pay album. No price is chosen in the test; the server's Pay record must carry 10.
 */
package com.taotao.risunjan.module_me.me.view

import android.view.View
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.utils.SharePrefHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/** My album: a public photo put into the red-packet album from its own screen, at the server's price. */
@RunWith(RobolectricTestRunner::class)
class MyAlbumTest {

    @Test
    fun aPublicPhotoBecomesPaidAtTheServersPrice() {
        val me = logInAs("13800000061", "nickName", "小桃", "sex", "女")
        StandInClient.call("standin/her/photo", "userId", me, "type", "Public")
        val album = open(MyAlbumActivity::class.java)
        rowOf(album.myAlbumFragment!!.requireView().findViewById(R.id.my_album_list), 0).performClick()
        // The photo screen is started for result, so it is built from
        // nextStartedActivityForResult's intent.
        val photo = Robolectric.buildActivity(RxImageViewScaleActivity::class.java,
            shadowOf(album).nextStartedActivityForResult.intent).setup().get()
        settle()

        photo.findViewById<View>(R.id.moneyCheckBox).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.tamsiree.rxui.R.id.submit).performClick()
        settle()

        // latestToast is used because this toast may show its own view, where getTextOfLatestToast
        // would be empty.
        assertEquals("设置成功", latestToast())
        val paid = StandInClient.postAs(SharePrefHelper.getString("tt_token"), "api/TaoTaoUser/AlbumDetails",
            "userId", me, "type", "Pay").getAsJsonArray("data").single().asJsonObject
        assertEquals(10, paid.get("amount").asInt)
    }
}
