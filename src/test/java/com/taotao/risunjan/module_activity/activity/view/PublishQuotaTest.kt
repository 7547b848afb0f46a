package com.taotao.risunjan.module_activity.activity.view

import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.ME
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.click
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.dialogTexts
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.logIn
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.mine
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.open
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.pick
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.press
import com.taotao.risunjan.module_activity.activity.view.InviteEditorSteps.toast
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import kotlinx.android.synthetic.main.activity_edit_food.*
import kotlinx.android.synthetic.main.fragment_activity.*
import kotlinx.android.synthetic.main.title_publish.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/**
 * Publishing checks the free quota: a type picked from the tab's dialog; within the quota
 * an invitation is free; past it a VIP pays in coins and anyone else is offered VIP; a VIP short of
 * coins is refused.
 */
@RunWith(RobolectricTestRunner::class)
class PublishQuotaTest {

    private fun publishFood(): EditFoodActivity {
        val food = open(EditFoodActivity::class.java)
        food.edit_food.setText("吃个饭")
        click(food.tv_publish)
        return food
    }

    /** 邀约 → 发布 → 美食 from the start: the types are the server's, the quota tip opens the editor. */
    private fun publishFoodFromTheTab() {
        val (main, tab) = openTab()
        click(tab.invite_publish)
        assertTrue(dialogTexts().containsAll(listOf("美食", "酒吧", "旅行", "婚恋", "其他")))
        pick("美食")
        // Before the first publish, the tip reports one free invitation left.
        assertTrue(dialogTexts().contains("您还有1次免费邀约次数"))
        press("确认")
        // The editor is built from the intent that main started after the confirmation.
        val food = Robolectric.buildActivity(EditFoodActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        food.edit_food.setText("吃个饭")
        click(food.tv_publish)
    }

    private fun balance() = StandInClient.account(ME).get("balance").asLong

    @Test
    fun withinTheQuotaItIsFreeAndPastItANonVipIsOfferedVip() {
        logIn()
        publishFoodFromTheTab()
        assertEquals(1, mine().size)

        val food = publishFood()
        assertTrue(dialogTexts().contains("充值VIP"))
        // Past the free invitation, publishing only offers VIP, so the count stays at one.
        assertEquals(1, mine().size)
        press("充值VIP")
        // Choosing 充值VIP starts the member centre from the editor.
        assertEquals(CenterMemberActivity::class.java.name, shadowOf(food).nextStartedActivity.component!!.className)
    }

    @Test
    fun pastTheQuotaAVipPaysInCoins() {
        // Here logIn is given vipDays 30, and the config below leaves a VIP no free invitations at
        // a price of 10 coins.
        logIn("vipDays", "30")
        StandInClient.call("standin/config", "freeInvitationsVip", "0", "invitationPrice", "10")
        StandInClient.call("standin/balance/credit", "phone", ME, "amount", "15")
        publishFood()

        assertEquals(1, mine().size)
        // The 15 credited minus the price of 10 leaves 5, and the invitation is published.
        assertEquals(5, balance())
    }

    @Test
    fun aVipShortOfCoinsIsRefused() {
        logIn("vipDays", "30")
        StandInClient.call("standin/config", "freeInvitationsVip", "0", "invitationPrice", "10")
        // No credit is given, so the balance of 0 falls short of the price of 10.
        publishFood()

        assertEquals("余额不足，请充值", toast())
        assertTrue(mine().isEmpty())
        // The refusal takes nothing: the balance stays at 0 and nothing is published.
        assertEquals(0, balance())
    }
}
