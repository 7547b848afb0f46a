/*
 * Publishes posts from the feed's publish button. setUp clicks the button, takes the intent the
 * main activity started and builds DynamicPublishActivity from it. confirm() presses publish,
 * accepts the PointDialog that appears and settles. The tests then check the toast and ME's posts
 * on the server.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import com.taotao.risunjan.module_dynamic.DynamicTestSupport.ME
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.logIn
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.openFeed
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.postsOf
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.started
import kotlinx.android.synthetic.main.activity_dynamic_publish.*
import kotlinx.android.synthetic.main.fragment_dynamic.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle

/** Publishing a post from the feed's button. */
@RunWith(RobolectricTestRunner::class)
class DynamicPublishActivityTest {

    /**
     * Rebuilt in each setUp, so every test starts from a fresh publish screen.
     */
    private lateinit var publish: DynamicPublishActivity

    @Before
    fun setUp() {
        logIn()
        val (main, feed) = openFeed()
        feed.publish_dynamic.performClick()
        publish = Robolectric.buildActivity(DynamicPublishActivity::class.java,
            started(shadowOf(main).nextStartedActivity)).setup().get()
    }

    private fun confirm() {
        // Publishing asks for confirmation first; the cast on the next line fails the test if the
        // latest dialog is not a PointDialog.
        publish.btn_publish.performClick()
        (ShadowDialog.getLatestDialog() as PointDialog).submitBtn!!.performClick()
        settle()
    }

    @Test
    fun aTextPostIsPublished() {
        publish.ed_dynamic.setText("周末一起看电影")
        confirm()

        assertTrue(ShadowToast.showedToast("发布成功"))
        assertEquals("周末一起看电影", postsOf(ME)[0].get("postNewsContent").asString)
    }

    @Test
    fun anEmptyPostIsNotSent() {
        // With no text and no picture, the confirm path ends in a refusal toast and nothing
        // reaches the server.
        confirm()

        assertEquals("内容和图片不能都为空", ShadowToast.getTextOfLatestToast())
        assertTrue(postsOf(ME).isEmpty())
    }
}
