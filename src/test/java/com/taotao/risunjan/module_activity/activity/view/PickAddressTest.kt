package com.taotao.risunjan.module_activity.activity.view

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import com.rs.pd.taotao.ui.main.view.MainActivity
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.answer
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.click
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.logIn
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.mine
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.open
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.press
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.toast
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.row
import com.taotao.risunjan.module_activity.activity.view.InviteTestSupport.texts
import kotlinx.android.synthetic.main.activity_edit_address.*
import kotlinx.android.synthetic.main.activity_edit_food.*
import kotlinx.android.synthetic.main.activity_edit_general_address.*
import kotlinx.android.synthetic.main.activity_food_address.*
import kotlinx.android.synthetic.main.activity_specific_address.*
import kotlinx.android.synthetic.main.title_publish.*
import kotlinx.android.synthetic.main.view_right_deliberate.*
import kotlinx.android.synthetic.main.view_right_finish.*
import org.junit.Assert.assertEquals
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

/** Picking the venue of an invitation: a rough address typed under a picked city, a place nearby (around the device), or a destination searched for. */
@RunWith(RobolectricTestRunner::class)
class PickAddressTest {

    @Before
    fun setUp() = logIn()

    @Test
    fun aRoughAddressBecomesTheVenue() {
        val food = open(EditFoodActivity::class.java)
        click(food.address_food_lay)
        press("大致位置")
        answer(food, EditGeneralAddressActivity::class.java) {
            // Opening the city picker and confirming it untouched takes its default region, which
            // the assertion below expects to begin with 四川 阿坝.
            click(it.address_lay)
            press("确定")
            it.edit_address.setText("春熙路")
            click(it.tv_finish)
        }
        val venue = food.address_food_text.text.toString()
        // Only the start and end are fixed, so whatever the picker puts between the region and the
        // typed place does not matter; the venue itself is the message shown on failure.
        assertTrue(venue, venue.startsWith("四川 阿坝") && venue.endsWith(" 春熙路"))

        click(food.tv_publish)
        // single() also proves that exactly one invitation was published, and the venue reaches
        // the server unchanged as invitationLocation.
        assertEquals(venue, mine().single().get("invitationLocation").asString)
    }

    @Test
    fun aPlaceNearbyOfThePickedKindBecomesTheVenue() {
        val food = open(EditFoodActivity::class.java)
        click(food.address_food_lay)
        press("具体地点")
        answer(food, FoodAddressActivity::class.java) { kinds ->
            click(row(kinds.rv_food_list, 0))
            answer(kinds, SpecificAddressActivity::class.java) {
                // Before any keyword is typed, the list holds the three places the server returns
                // around the default point, in that order.
                assertEquals(listOf("四季民福烤鸭店(故宫店)", "全聚德(前门店)", "海底捞火锅(王府井店)"), texts(it.address_rv, R.id.name_text_view))
                // with no stored location, the search is made from the default one, latitude first
                val sent = StandInClient.call("standin/requests", "path", "PostRestApiQueryList").asJsonArray.last().asJsonObject.getAsJsonObject("params")
                assertEquals("39.904179" to "116.407387", sent.get("latitude").asString to sent.get("longitude").asString)
                it.findViewById<EditText>(R.id.search_address).setText("全聚德")
                click(it.findViewById(R.id.search))
                // the keyword typed into the box is the one sent
                assertEquals("全聚德", StandInClient.call("standin/requests", "path", "PostRestApiQueryList").asJsonArray.last().asJsonObject.getAsJsonObject("params").get("keyword").asString)
                // Row 0 after the keyword search is the match whose name the editor then shows.
                click(row(it.address_rv, 0))
            }
        }
        assertEquals("全聚德(前门店)", food.address_food_text.text.toString())

        click(food.tv_publish)
        assertEquals("全聚德(前门店)", mine().single().get("invitationLocation").asString)
    }

    /** The main screen's start, logged in, with the location permission granted. */
    private fun startMain() {
        // The permission is granted before every start of the main screen, so only the GPS state
        // differs between the two starts in the test below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
    }

    @Test
    fun aBarNearbyIsSearchedAroundTheDevice() {
        startMain()
        val bar = open(EditBarActivity::class.java)
        click(bar.findViewById(R.id.address_bar_lay))
        press("具体地点")
        // With the permission granted but no known GPS location, choosing a specific place yields
        // this toast.
        assertEquals("请打开GPS", toast())

        // Setting a last known GPS fix and then starting the main screen again is what lets the
        // same editor open the picker on the second try.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.93; longitude = 116.45 })
        startMain()
        click(bar.findViewById(R.id.address_bar_lay))
        press("具体地点")
        answer(bar, SpecificAddressActivity::class.java) {
            assertEquals(listOf("萨拉英国酒吧"), texts(it.address_rv, R.id.name_text_view))
            val sent = StandInClient.call("standin/requests", "path", "PostRestApiQueryList").asJsonArray.last().asJsonObject.getAsJsonObject("params")
            // The coordinates go out exactly as set on the device, latitude first, rather than the
            // default ones.
            assertEquals("39.93" to "116.45", sent.get("latitude").asString to sent.get("longitude").asString)
        }
    }

    @Test
    fun aRoughAddressNeedsACityAndAPlace() {
        val food = open(EditFoodActivity::class.java)
        click(food.address_food_lay)
        press("大致位置")
        answer(food, EditGeneralAddressActivity::class.java) {
            // Finishing with nothing chosen fails on the missing city first.
            click(it.tv_finish)
            assertEquals("请选择地址", toast())
            click(it.address_lay)
            press("确定")
            click(it.tv_finish)
            // With a city chosen but an empty place, the second check fires.
            assertEquals("请填写一个熟悉的地方", toast())
        }
        // After both refusals the editor's venue stays empty.
        assertEquals("", food.address_food_text.text.toString())
    }

    @Test
    fun aDestinationIsSearchedOrLeftToDiscuss() {
        val app = RuntimeEnvironment.getApplication()
        // EditAddressActivity is started directly from an explicit intent rather than through an
        // editor, so its result is read from its shadow.
        val pick = Robolectric.buildActivity(EditAddressActivity::class.java, Intent(app, EditAddressActivity::class.java)).setup().get()
        settle()
        pick.findViewById<EditText>(R.id.search_address).setText("景山")
        click(pick.findViewById(R.id.search))
        click(row(pick.search_list, 0))
        // On a pick the activity sets 1669 as its result code, and the picked name travels in
        // TRAVEL_ADDRESS.
        assertEquals(1669, shadowOf(pick).resultCode)
        assertEquals("景山公园", shadowOf(pick).resultIntent.getStringExtra("TRAVEL_ADDRESS"))

        val other = Robolectric.buildActivity(EditAddressActivity::class.java, Intent(app, EditAddressActivity::class.java)).setup().get()
        // A fresh instance checks the other way out: tv_deliberate returns the fixed text 商议后决定 in
        // place of a searched name.
        click(other.tv_deliberate)
        assertEquals("商议后决定", shadowOf(other).resultIntent.getStringExtra("TRAVEL_ADDRESS"))
    }
}
