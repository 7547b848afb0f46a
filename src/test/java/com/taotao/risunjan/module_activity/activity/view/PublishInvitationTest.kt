package com.taotao.risunjan.module_activity.activity.view

import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.answer
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.click
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.detail
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.logIn
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.mine
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.open
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.pick
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.press
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_edit_bar.*
import kotlinx.android.synthetic.main.activity_edit_business.*
import kotlinx.android.synthetic.main.activity_edit_camera.*
import kotlinx.android.synthetic.main.activity_edit_food.*
import kotlinx.android.synthetic.main.activity_edit_friend.*
import kotlinx.android.synthetic.main.activity_edit_game.*
import kotlinx.android.synthetic.main.activity_edit_game_area.*
import kotlinx.android.synthetic.main.activity_edit_game_name.*
import kotlinx.android.synthetic.main.activity_edit_game_nick.*
import kotlinx.android.synthetic.main.title_publish.*
import kotlinx.android.synthetic.main.view_right_finish.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.server.StandInClient

/** Publishing an invitation of each type from its editor, read back from the server. */
@RunWith(RobolectricTestRunner::class)
class PublishInvitationTest {

    @Before
    fun setUp() = logIn()

    /**
     * showedToast passes if that toast was shown at any point, not only last. single() fails on
     * zero or several invitations, so a publish that ran twice is caught.
     */
    private fun published(type: String, title: String): com.google.gson.JsonObject {
        assertTrue(ShadowToast.showedToast("发布成功"))
        val item = mine().single()
        assertEquals(title, item.get("title").asString)
        return detail(type, item.get("id").asString)
    }

    @Test
    fun aFoodInvitationIsPublished() {
        val food = open(EditFoodActivity::class.java)
        click(food.time_food_lay)
        pick("平常周末")
        click(food.sex_food_lay)
        press("女")
        click(food.cost_food_lay)
        pick("我买单")
        // Tapping me_lay shows up below as isMePickUp true; nothing in this test sets
        // isBestfriend, which reads back false.
        click(food.me_lay)
        food.edit_food.setText("周五晚上吃火锅")
        click(food.tv_publish)

        val d = published("Food", "美食邀约")
        // The picked time is read from the list item, not from the detail.
        assertEquals("平常周末", mine()[0].get("invitationTime").asString)
        assertEquals("周五晚上吃火锅", d.get("remark").asString)
        assertEquals("女", d.get("objectSex").asString)
        assertEquals("我买单", d.get("cost").asString)
        assertTrue(d.get("isMePickUp").asBoolean)
        assertFalse(d.get("isBestfriend").asBoolean)
    }

    @Test
    fun aBarInvitationIsPublished() {
        val bar = open(EditBarActivity::class.java)
        click(bar.time_bar_lay)
        pick("不限时间")
        // other_lay is the row whose tap reads back as isBestfriend true.
        click(bar.other_lay)
        bar.edit_bar.setText("一起去清吧")
        click(bar.tv_publish)

        val d = published("Bar", "酒吧邀约")
        assertEquals("不限时间", mine()[0].get("invitationTime").asString)
        assertEquals("一起去清吧", d.get("remark").asString)
        assertTrue(d.get("isBestfriend").asBoolean)
    }

    @Test
    fun aGameInvitationIsPublished() {
        val game = open(EditGameActivity::class.java)
        click(game.game_name_lay)
        // Each sub-editor returns one field: the game name, the area and the nickname.
        answer(game, EditGameNameActivity::class.java) { it.game_name.setText("王者荣耀"); click(it.tv_finish) }
        click(game.game_area_lay)
        answer(game, EditGameAreaActivity::class.java) { it.game_area.setText("微信区"); click(it.tv_finish) }
        click(game.game_nick_lay)
        answer(game, EditGameNickActivity::class.java) { it.game_nick.setText("小明同学"); click(it.tv_finish) }
        click(game.game_object_lay)
        press("不限")
        click(game.tv_publish)

        // The title is built from the game's name, unlike the fixed titles such as 美食邀约 used by
        // the other types.
        val d = published("Game", "电竞·王者荣耀")
        // The area comes back under bigAre.
        assertEquals("微信区", d.get("bigAre").asString)
        assertEquals("小明同学", d.get("gameNickName").asString)
        assertEquals("不限", d.get("objectSex").asString)
    }

    @Test
    fun aBusinessInvitationIsPublished() {
        val business = open(EditBusinessActivity::class.java)
        click(business.cost_business_lay)
        pick("AA制")
        // business_send_lay reads back as isMePickUp true, as me_lay does for food.
        click(business.business_send_lay)
        business.edit_business.setText("谈个合作")
        click(business.tv_publish)

        val d = published("Business", "商务邀约")
        assertEquals("AA制", d.get("cost").asString)
        assertTrue(d.get("isMePickUp").asBoolean)
        assertEquals("谈个合作", d.get("remark").asString)
    }

    @Test
    fun aPhotoShootInvitationIsPublished() {
        val camera = open(EditCameraActivity::class.java)
        click(camera.camera_lay)
        answer(camera, EditCameraThemeActivity::class.java) {
            // Child 1 of the theme tags is the one that gives the title its 街拍.
            click(it.findViewById<TagFlowLayout>(R.id.theme_layout).getChildAt(1))
            click(it.tv_finish)
        }
        click(camera.time_camera_lay)
        pick("不限时间")
        camera.camera_edit.setText("找个摄影师")
        click(camera.tv_publish)

        val d = published("Camera", "拍照·街拍")
        assertEquals("不限时间", mine()[0].get("invitationTime").asString)
        assertEquals("找个摄影师", d.get("remark").asString)
    }

    @Test
    fun aMakeFriendsInvitationIsPublished() {
        val friend = open(EditFriendActivity::class.java)
        click(friend.goal_lay)
        answer(friend, EditFriendGoalActivity::class.java) {
            // The first goal tag gives the title 交友·找玩伴.
            click(it.findViewById<TagFlowLayout>(R.id.theme_layout).getChildAt(0))
            click(it.tv_finish)
        }
        click(friend.needs_lay)
        answer(friend, EditFriendNeedsActivity::class.java) {
            click(it.findViewById<TagFlowLayout>(R.id.theme_layout).getChildAt(0))
            click(it.tv_finish)
        }
        click(friend.departure_friend_lay)
        pick("说走就走")
        click(friend.estimated_time_lay)
        pick("两三天")
        friend.friend_edit.setText("周末有空")
        click(friend.tv_publish)

        // Unlike the other tests, time and remark are read from the list item here, and the detail
        // that published returns goes unused.
        published("Friend", "交友·找玩伴")
        val item = mine()[0]
        assertEquals("说走就走", item.get("invitationTime").asString)
        assertEquals("周末有空", item.get("remark").asString)
        // The estimated duration appears in neither answer, so it is checked on the one
        // FriendInvitation request the server logged; single() also proves that only one such
        // request was sent.
        val sent = StandInClient.call("standin/requests", "path", "FriendInvitation").asJsonArray.single().asJsonObject
        assertEquals("两三天", sent.getAsJsonObject("params").get("friEndTime").asString)
    }
}
