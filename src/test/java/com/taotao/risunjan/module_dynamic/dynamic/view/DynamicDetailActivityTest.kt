package com.taotao.risunjan.module_dynamic.dynamic.view

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.HER
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.HIM
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.ME
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.callAs
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.logIn
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.openFeed
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.publishAs
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.row
import com.taotao.risunjan.module_dynamic.DynamicTestSupport.started
import com.taotao.risunjan.module_dynamic.R
import kotlinx.android.synthetic.main.activity_dynamic_details.*
import kotlinx.android.synthetic.main.fragment_dynamic.*
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.host.LaunchApp.settle

/**
 * A post opened from the feed: its detail and comments, commenting and replying,
 * deleting my comment and copying another's, the author's home page.
 */
@RunWith(RobolectricTestRunner::class)
class DynamicDetailActivityTest {

    @Before
    fun setUp() = logIn()

    /**
     * Fails through !! when the row has no view with that id.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    /** Taps the first post of the feed and opens the screen it starts. */
    private fun openFirstPost(): DynamicDetailActivity {
        val (main, feed) = openFeed()
        row(feed.rv_list, 0).performClick()
        // The detail screen is built from the intent that the tap asked main to start; started
        // fails if there was none.
        val intent = started(shadowOf(main).nextStartedActivity)
        val detail = Robolectric.buildActivity(DynamicDetailActivity::class.java, intent).setup().get()
        settle()
        return detail
    }

    private fun comment(detail: DynamicDetailActivity, words: String) {
        detail.ed_comment.setText(words)
        detail.send_comment.performClick()
        settle()
    }

    @Test
    fun thePostShowsWithItsComments() {
        val id = publishAs(HER, "今天去爬山")
        callAs(HIM, "api/Postcontent/DynamicComment", "postId", id, "Comments", "带上我")

        val detail = openFirstPost()

        assertEquals("今天去爬山", detail.tv_content.text.toString())
        assertEquals("小红", detail.tv_name.text.toString())
        assertEquals("1", detail.tv_comment.text.toString())
        // The existing comment fills row 0 with its text and its writer's name.
        assertEquals("带上我", text(row(detail.rv_comment, 0), R.id.comment_detail))
        assertEquals("小刚", text(row(detail.rv_comment, 0), R.id.tv_name))
    }

    @Test
    fun aCommentAndAReplyAreSent() {
        val id = publishAs(HER, "今天去爬山")
        callAs(HIM, "api/Postcontent/DynamicComment", "postId", id, "Comments", "带上我")
        val detail = openFirstPost()

        comment(detail, "")
        // An empty comment is refused with a toast.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast())

        comment(detail, "注意安全")
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast())
        // The count rises to 2, and the new comment is appended after the existing one, at row 1.
        assertEquals("2", detail.tv_comment.text.toString())
        assertEquals("注意安全", text(row(detail.rv_comment, 1), R.id.comment_detail))

        row(detail.rv_comment, 0).performClick()
        // Tapping a comment turns the box into a reply to that comment's writer, shown in the
        // hint.
        assertEquals("回复小刚", detail.ed_comment.hint.toString())
        comment(detail, "好呀")
        assertEquals("好呀", text(row(detail.rv_comment, 2), R.id.comment_detail))
        // The reply lands at row 2, and reply_name names the writer replied to.
        assertEquals("小刚", text(row(detail.rv_comment, 2), R.id.reply_name))
    }

    private fun longPress(detail: DynamicDetailActivity, i: Int): CommentHandleDialog {
        row(detail.rv_comment, i).performLongClick()
        settle()
        // A long press shows a CommentHandleDialog fragment under that tag; the cast fails if the
        // fragment did not appear.
        return detail.supportFragmentManager.findFragmentByTag("CommentHandleDialog") as CommentHandleDialog
    }

    @Test
    fun myCommentIsDeletedAndAnothersCopied() {
        val id = publishAs(HER, "今天去爬山")
        callAs(HIM, "api/Postcontent/DynamicComment", "postId", id, "Comments", "带上我")
        callAs(ME, "api/Postcontent/DynamicComment", "postId", id, "Comments", "我也去")
        val detail = openFirstPost()

        // Row 0 is 小刚's comment, posted first, and row 1 is mine; on another user's comment the
        // dialog offers 复制.
        val others = longPress(detail, 0)
        assertEquals("复制", text(others.requireView(), R.id.tv_out))
        others.requireView().findViewById<View>(R.id.tv_out)!!.performClick()
        settle()
        val clipboard = detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying puts the comment's text in the first clip item.
        assertEquals("带上我", clipboard.primaryClip!!.getItemAt(0).text.toString())

        val mine = longPress(detail, 1)
        assertEquals("删除", text(mine.requireView(), R.id.tv_out))
        mine.requireView().findViewById<View>(R.id.tv_out)!!.performClick()
        settle()

        // Deleting my comment leaves one comment on screen, lowers the count to 1, and removes the
        // comment on the server too.
        assertEquals(1, (detail.rv_comment.adapter as BaseQuickAdapter<*, *>).data.size)
        assertEquals("带上我", text(row(detail.rv_comment, 0), R.id.comment_detail))
        assertEquals("1", detail.tv_comment.text.toString())
        val left = callAs(ME, "api/Postcontent/getComments", "postId", id).getAsJsonArray("data")
        assertEquals(1, left.size())
        assertEquals("带上我", left[0].asJsonObject.get("comments").asString)
    }

    @Test
    fun theAuthorsPageIsRefusedForTheSameSex() {
        publishAs(HIM, "周末打球")
        val detail = openFirstPost()

        detail.iv_avatar.performClick()
        settle()

        // Both accounts are 男, so opening his page is refused.
        assertEquals("本平台不支持同性交友", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun myOwnAvatarLeadsToMyTab() {
        publishAs(ME, "我的第一条")
        val detail = openFirstPost()

        detail.iv_avatar.performClick()
        settle()

        val next = started(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // My own avatar starts an activity with etCurrentItem 4; the default of -1 tells a missing
        // extra apart from a real value.
        assertEquals(4, next.getIntExtra("etCurrentItem", -1))
    }
}
