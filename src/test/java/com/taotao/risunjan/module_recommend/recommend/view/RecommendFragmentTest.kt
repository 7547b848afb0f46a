package com.taotao.risunjan.module_recommend.recommend.view

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.rs.pd.taotao.ui.main.view.MainActivity
import com.taotao.risunjan.module_recommend.R
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import com.ycbjie.library.dialog.WelcomeDialog
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.getUserInfo
import com.ycbjie.library.network.mvpLoginAccount
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.MsgRechargeTipDialog
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.fragment_recommend.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle
import standin.server.StandInClient
import java.time.Duration

/**
 * The recommend tab of the main screen and its welcome dialog against the stand-in server: I am a
 * woman; 阿强 (175cm) and 阿明 (165cm) are men, 小美 a woman, in that order of sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendFragmentTest {

    private val phone = "13800000001"

    @Before
    fun logIn() {
        // Reset comes first so that accounts and state from an earlier test are not carried over
        // into these lists.
        StandInClient.reset()
        StandInClient.createAccount(phone, "password", "secret1", "nickName", "小桃", "sex", "女")
        // Sign-up order matters: the newest tab lists the latest sign-up first, which gives 小美,
        // 阿明, 阿强.
        person("13800000002", "阿强", "男", "height", "175")
        person("13800000003", "阿明", "男", "height", "165")
        person("13800000004", "小美", "女")
        mvpLoginAccount(this, phone, "secret1", {}, {})
        settle()
        SharePrefHelper.put("is_login", true)
    }

    /** As the login screens do: my profile cached before the main screen opens. */
    private fun cacheProfile() {
        getUserInfo(this, {}, {})
        settle()
    }

    private fun person(phone: String, name: String, sex: String, vararg more: String) {
        // Every other account shares the password pw and the same birthday, so only nickName, sex
        // and the extra key-value pairs in more, such as height, tell them apart.
        StandInClient.createAccount(phone, "password", "pw", "nickName", name, "sex", sex, "birthday", "1998-05-01", *more)
    }

    /** The recommend tab as the main screen shows it after the start. */
    private fun launch(offline: Boolean = false): RecommendFragment {
        cacheProfile()
        val app = RuntimeEnvironment.getApplication()
        // The network is removed before MainActivity is built, so the fragment finds no active
        // network from its first request on.
        if (offline) shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        settle()
        // single() fails the test unless exactly one RecommendFragment is attached.
        return activity.supportFragmentManager.fragments.filterIsInstance<RecommendFragment>().single()
    }

    private fun list(tab: androidx.fragment.app.Fragment): RecyclerView {
        // Idling the main looper for 100 ms runs work that is already posted, such as adapter
        // updates, before the list is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // A RecyclerView creates row views only during layout, so the list is measured and laid
        // out by hand at 480 by 4000 px, tall enough for these four accounts; without this,
        // childCount stays 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return list
    }

    private fun names(tab: androidx.fragment.app.Fragment): List<String> {
        val list = list(tab)
        // mapNotNull drops children that have no tv_name view, so only person rows are named, top
        // to bottom in list order.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }
    }

    /**
     * taps are view ids of filter options clicked in the given order; name defaults to empty, so a
     * filter-only search clears the nickname field.
     */
    private fun search(fragment: RecommendFragment, vararg taps: Int, name: String = "") {
        fragment.search.performClick()
        val dialog = fragment.searchDialog
        dialog.findViewById<EditText>(R.id.ed_name).setText(name)
        taps.forEach { dialog.findViewById<View>(it).performClick() }
        // finish submits the dialog, and settle then lets the list requests answer.
        dialog.findViewById<View>(R.id.finish).performClick()
        settle()
    }

    /** Taps a tag row of the open search dialog, picks the tag at [index] on the screen it opens and saves. */
    private fun pickTag(fragment: RecommendFragment, row: Int, screen: Class<out android.app.Activity>, index: Int) {
        fragment.searchDialog.findViewById<View>(row).performClick()
        val main = shadowOf(fragment.requireActivity())
        // The shadow of the hosting activity records the start-for-result, which is checked to be
        // the expected tag screen.
        val started = main.nextStartedActivityForResult
        assertEquals(screen.name, started.intent.component!!.className)
        // The recorded intent is reused to build the tag screen, so that screen gets the same
        // extras the app sent.
        val tags = Robolectric.buildActivity(screen, started.intent).setup().get()
        settle()
        tags.findViewById<TagFlowLayout>(R.id.tag_flow_layout).getChildAt(index).performClick()
        tags.findViewById<View>(R.id.tv_save).performClick()
        // receiveResult hands the tag screen's result code and intent back to the main activity,
        // and this is how the picked tag reaches the search dialog's text views here.
        main.receiveResult(started.intent, shadowOf(tags).resultCode, shadowOf(tags).resultIntent)
    }

    @Test
    fun recommendTabListsOthersOnlineFirst() {
        // Requesting a token as 阿明 logs him in, and that puts him first on the recommend tab even
        // though he signed up after 阿强.
        StandInClient.post("token", "grant_type", "password", "username", "13800000003", "password", "pw")
        val fragment = launch()

        fragment.tab_layout.getTabAt(0)!!.select()
        settle()

        assertEquals(listOf("阿明", "阿强", "小美"), names(fragment.nearFragment!!))
    }

    @Test
    fun sameCityTabReportsMyLocationAndListsThoseNearby() {
        // 阿强 is placed about 0.01 degree from my location set below and 阿明 far away, while 小美 has
        // no location, so only 阿强 is expected on the same-city tab.
        StandInClient.call("standin/account/update", "phone", "13800000002", "latitude", "39.91", "longitude", "116.41")
        StandInClient.call("standin/account/update", "phone", "13800000003", "latitude", "31.23", "longitude", "121.47")
        val app = RuntimeEnvironment.getApplication()
        // The permission and a last known GPS fix must exist before launch for the fragment to
        // read 39.90, 116.40.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.90; longitude = 116.40 })
        val fragment = launch()

        fragment.tab_layout.getTabAt(1)!!.select()
        settle()

        assertEquals(listOf("阿强"), names(fragment.userFragment!!))
        // The latitude stored on the server shows that my location was sent, within 1e-6.
        assertEquals(39.90, StandInClient.account(phone).getAsJsonObject("profile").get("latitude").asDouble, 1e-6)
    }

    @Test
    @Config(shadows = [SentRoutes::class], instrumentedPackages = ["com.alibaba.android.arouter.facade"])
    fun newestTabListsNewcomersFirstAndOpensOnlyTheOtherSex() {
        StandInClient.call("standin/account/update", "phone", "13800000003", "frozen", "true")
        val fragment = launch()
        val newest = fragment.newFragment!!
        assertEquals(listOf("小美", "阿明", "阿强"), names(newest))

        // Row 0 is 小美, a woman like me, refused by toast. Row 1 is the frozen 阿明. Row 2, 阿强, is
        // the only one routed, to /her/HerMainActivity with his userId as other_user_id.
        list(newest).getChildAt(0).performClick()
        assertEquals("不能查看同性的主页", ShadowToast.getTextOfLatestToast())
        list(newest).getChildAt(1).performClick()
        assertEquals("该用户已被冻结", ShadowToast.getTextOfLatestToast())
        list(newest).getChildAt(2).performClick()
        val sent = SentRoutes.sent.last()
        assertEquals("/her/HerMainActivity", sent.path)
        assertEquals(StandInClient.account("13800000002").get("userId").asString, sent.extras.getString("other_user_id"))
    }

    @Test
    fun aVipSearchesByNicknameAndTheTabReadsItsFiltersBack() {
        // vipDays 30 makes me a VIP, which is what allows the nickname search below.
        StandInClient.call("standin/account/update", "phone", phone, "vipDays", "30")
        val fragment = launch()
        fragment.tab_layout.getTabAt(0)!!.select()
        settle()

        search(fragment, name = "阿强")

        assertEquals(listOf("阿强"), names(fragment.nearFragment!!))
        // The near tab's filters are saved as a TtRequestBody under RECOMMEND_NEAR_SEARCH, while
        // the newest tab keeps its full list.
        assertEquals("阿强", (SharePrefHelper.getObject("RECOMMEND_NEAR_SEARCH") as TtRequestBody).NickName)
        assertEquals(listOf("小美", "阿明", "阿强"), names(fragment.newFragment!!))

        // A nickname that matches no one empties the list rather than keeping the previous result.
        search(fragment, name = "无此人")
        assertEquals(emptyList<String>(), names(fragment.nearFragment!!))
    }

    @Test
    fun withoutVipTheFiltersWorkButANicknameOpensTheRechargeTip() {
        val fragment = launch()

        // height_180 keeps 阿强 (175cm) and drops 阿明 (165cm) and 小美, who has no height; with no tab
        // selected, the default newest tab is the one filtered.
        search(fragment, R.id.height_180)
        assertEquals(listOf("阿强"), names(fragment.newFragment!!))

        // Without VIP, a nickname search leaves the dialog open, adds MsgRechargeTipDialog and
        // keeps the earlier height result.
        search(fragment, name = "阿明")
        assertTrue(fragment.searchDialog.isShowing)
        assertTrue(fragment.requireActivity().supportFragmentManager.fragments.any { it is MsgRechargeTipDialog })
        assertEquals(listOf("阿强"), names(fragment.newFragment!!))
    }

    @Test
    fun aGoodAtTagPickedOnItsScreenFiltersTheList() {
        // Only 阿明 gets the 跳舞 skill, and 跳舞 sits at index 1 of the GoodAt tags.
        StandInClient.call("standin/account/update", "phone", "13800000003", "goodat", "跳舞")
        val fragment = launch()
        fragment.search.performClick()
        pickTag(fragment, R.id.good_lay, GoodAtActivity::class.java, 1)
        assertEquals("跳舞", fragment.searchDialog.findViewById<TextView>(R.id.good_text).text.toString())
        fragment.searchDialog.findViewById<View>(R.id.finish).performClick()
        settle()

        assertEquals(listOf("阿明"), names(fragment.newFragment!!))
    }

    @Test
    fun learnAndSatisfyingOfferTheirDictionariesAndTheMenSPartsToAWoman() {
        val fragment = launch()
        fragment.search.performClick()

        // Index 0 of each tag screen is 做饭 for learn and 手臂 for satisfying; the latter is also
        // copied into searchBody.
        pickTag(fragment, R.id.learn_lay, LearnActivity::class.java, 0)
        pickTag(fragment, R.id.satisfying_lay, SatisfyingActivity::class.java, 0)

        assertEquals("做饭", fragment.searchDialog.findViewById<TextView>(R.id.learn_text).text.toString())
        assertEquals("手臂", fragment.searchDialog.findViewById<TextView>(R.id.satisfying_text).text.toString())
        assertEquals("手臂", fragment.searchBody.satisfying)
    }

    @Test
    fun offlineTheListsAskForTheNetworkInsteadOfLoading() {
        // Offline, the fragment toasts the net_not_connect string, loads no rows and leaves the
        // online count blank.
        val fragment = launch(offline = true)

        assertEquals(fragment.getString(R.string.net_not_connect), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), names(fragment.newFragment!!))
        assertEquals("", fragment.online_num.text.toString())
    }

    /** The welcome dialog comes up over the newest tab on the first start only. */
    @Test
    fun theWelcomeDialogShowsOnceAndLeadsToTheVipCenter() {
        val fragment = launch()
        // single() requires exactly one WelcomeDialog on the first launch.
        val welcome = fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<WelcomeDialog>().single()
        welcome.dialog!!.findViewById<View>(com.ycbjie.library.R.id.recharge_member).performClick()
        // The member screen is started from the dialog, so the intent is read from the
        // application's shadow.
        assertEquals(CenterMemberActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        // A second launch in the same test keeps the stored preferences, so the dialog is not
        // shown again.
        val again = launch()
        assertTrue(again.requireActivity().supportFragmentManager.fragments.none { it is WelcomeDialog })
    }

    @Test
    fun theOnlineCountIsTheConfiguredOnePlusUpTo500() {
        val fragment = launch()

        val shown = fragment.online_num.text.toString()
        assertTrue(shown, shown.startsWith("在线人数："))
        // The number after the prefix must lie in 1200..1700, that is, a base of 1200 plus 0 to
        // 500.
        assertTrue(shown, shown.removePrefix("在线人数：").toInt() in 1200..1700)
    }
}

/** Records the routes sent, then sends them on (her home page is module_me's screen). */
@Implements(className = "com.alibaba.android.arouter.facade.Postcard", isInAndroidSdk = false)
class SentRoutes {
    /**
     * Robolectric injects the real Postcard that is being navigated.
     */
    @RealObject
    private lateinit var postcard: Postcard

    @Implementation
    fun navigation(): Any? {
        sent.add(postcard)
        // The cast picks the Context overload of navigation, which this shadow does not replace,
        // so the real routing still runs after the postcard is recorded.
        return postcard.navigation(null as android.content.Context?)
    }

    companion object {
        /**
         * The list is shared by all tests in the process and is not cleared here, so tests read
         * its last entry.
         */
        val sent = ArrayList<Postcard>()
    }
}
