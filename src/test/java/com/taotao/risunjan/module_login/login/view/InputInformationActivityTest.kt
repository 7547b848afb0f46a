/*
 * Tests step 1 of completing a profile, which an SMS login of a phone the server has no account
 * for leads to. firstLogin() walks the login screen, the phone screen and the code screen, using
 * the server's SMS code. It then opens the information screen that the login starts. One test
 * fills in name, birthday, sex and job and checks that the four answers travel as extras to
 * InputFaceActivity. The other checks that each missing answer is asked for in turn.
 */
package com.taotao.risunjan.module_login.login.view

import android.widget.TextView
import com.taotao.risunjan.module_login.login.view.LoginSteps.click
import com.taotao.risunjan.module_login.login.view.LoginSteps.open
import com.taotao.risunjan.module_login.login.view.LoginSteps.start
import com.taotao.risunjan.module_login.login.view.LoginSteps.started
import com.taotao.risunjan.module_login.login.view.LoginSteps.toast
import kotlinx.android.synthetic.main.activity_input_information.*
import kotlinx.android.synthetic.main.activity_job.*
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.android.synthetic.main.activity_new_login.*
import kotlinx.android.synthetic.main.activity_verify_code.*
import kotlinx.android.synthetic.main.view_right_save.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.host.LaunchApp.settle
import standin.server.StandInClient

/** Completing the profile, step 1: a new phone's first login asks for name, birthday, sex and job. */
@RunWith(RobolectricTestRunner::class)
class InputInformationActivityTest {

    private val phone = "13700000017"

    @Before
    fun reset() {
        // Clears the server so the phone is unknown and its login leads to this screen.
        StandInClient.reset()
    }

    /** A first SMS login of a phone the server doesn't know yet. */
    private fun firstLogin(): InputInformationActivity {
        val login = start()
        click(login.agree_layout)
        click(login.tv_user_login)
        val phoneScreen = open(LoginActivity::class.java)
        phoneScreen.edit_other_phone.setText(phone)
        click(phoneScreen.btn_phone_next)
        val codeScreen = open(VerifyCodeActivity::class.java)
        // The code is read from the server after the phone step has asked for it to be sent.
        codeScreen.et_code.setText(StandInClient.smsCode(phone))
        click(codeScreen.btn_verify_next)
        return open(InputInformationActivity::class.java)
    }

    @Test
    fun nameBirthdaySexAndJobGoOnToTheAvatarStep() {
        val screen = firstLogin()
        screen.tv_input_name.setText("小桃")
        click(screen.tv_input_birthday)
        // Accepts the date picker's default date; its value is read back from the field rather
        // than fixed in the test.
        click(ShadowDialog.getLatestDialog().window!!.decorView.findViewWithText("确定"))
        val birthday = screen.tv_input_birthday.text.toString()
        screen.btn_girl.isChecked = true

        click(screen.tv_job)
        // The job picker is started for a result, so its intent is kept to answer that request
        // below.
        val jobRequest = started(JobActivity::class.java)
        val jobs = Robolectric.buildActivity(JobActivity::class.java, jobRequest).setup().get()
        settle()
        // Child 1 of the job layout is expected to be the finance job, which is checked by its
        // text before it is clicked.
        val finance = jobs.job_layout.getChildAt(1) as TextView
        assertEquals("金融", finance.text.toString())
        click(finance)
        click(jobs.tv_save)
        // Hands the picker's result code and intent back to the information screen as the answer
        // to its request.
        shadowOf(screen).receiveResult(jobRequest, shadowOf(jobs).resultCode, shadowOf(jobs).resultIntent)
        assertEquals("金融", screen.tv_job.text.toString())

        click(screen.btn_information_next)
        val next = started(InputFaceActivity::class.java)
        assertEquals("小桃", next.getStringExtra("user_input_name"))
        assertEquals(birthday, next.getStringExtra("user_input_birthday"))
        assertEquals("女", next.getStringExtra("user_input_sex"))
        assertEquals("金融", next.getStringExtra("user_input_job"))
        // Whatever date the picker defaults to, the field holds it as four digits, two digits and
        // two digits joined by dashes.
        assertTrue(birthday.matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
    }

    @Test
    fun eachMissingAnswerIsAskedFor() {
        val screen = firstLogin()
        // Answers are checked in the order name, birthday, sex, job; filling in each one moves the
        // toast on to the next.
        click(screen.btn_information_next)
        assertEquals("请输入用户名", toast())
        screen.tv_input_name.setText("小桃")
        click(screen.btn_information_next)
        assertEquals("请选择生日日期", toast())
        // The birthday is set directly as text, which skips the picker.
        screen.tv_input_birthday.text = "2000-01-01"
        click(screen.btn_information_next)
        assertEquals("请选择性别", toast())
        screen.btn_boy.isChecked = true
        click(screen.btn_information_next)
        assertEquals("请选择职业", toast())
    }
}

/**
 * Finds a descendant view whose text matches; first() throws NoSuchElementException when none
 * does, which fails the test.
 */
private fun android.view.View.findViewWithText(text: String): android.view.View {
    val found = ArrayList<android.view.View>()
    findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
    return found.first()
}
