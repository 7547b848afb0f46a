/*
 * Collects a user name, birthday, sex and job, checks that each is present, then routes them in a
 * bundle to /login/InputFaceActivity and finishes. The birthday comes from a date picker bounded
 * by 1970-01-01 and the date 6588 days before today. The job comes back from JobActivity as an
 * activity result, and the sex from a radio group. Going back by the title icon or the back key
 * routes to /login/NewLoginActivity instead.
 */
package com.taotao.risunjan.module_login.login.view

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.annotation.RequiresApi
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.util.ConvertUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_login.R
import com.taotao.risunjan.module_login.login.presenter.LoginPresenter
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.mvp.BaseActivity
import kotlinx.android.synthetic.main.activity_input_information.*
import java.text.SimpleDateFormat
import java.util.Date
import org.jetbrains.anko.startActivityForResult

@Route(path = "/login/InputInformationActivity")
class InputInformationActivity : BaseActivity<LoginPresenter>(), View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        TextWatcher {

    private val TAG = "InputInformation"

    /**
     * Label of the checked sex button; it stays empty until one is picked, which the Next check
     * relies on.
     */
    private var SexText = ""

    override fun getContentView(): Int {

        return R.layout.activity_input_information
    }

    override fun initView() {

        ImmersionBar.with(this).titleBar(title_bar)
                .init()

        title_bar.setNavigationIcon(R.drawable.login_back)
        title_bar.setCenterTitle("完善信息")
        title_bar.setCenterTitleColor(Color.WHITE)

        ARouterUtils.injectActivity(this)

        initDatePicker()
    }


    override fun initData() {


    }

    override fun initListener() {
        btn_information_next.setOnClickListener(this)
        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Same route and extras as onBackPressed, so both ways back reach the login screen
                // identically; change them together.
                val bundle = Bundle()
                bundle.putString("from_witch_one", "/main/MainActivity")
                bundle.putString("need_fresh", "")
                ARouterUtils.navigation("/login/NewLoginActivity", bundle)
                finish()
            }

        })
        tv_input_birthday.setOnClickListener(this)
        tv_input_name.addTextChangedListener(this)
        radio_group.setOnCheckedChangeListener(this)
        tv_job.setOnClickListener(this)
    }

    private fun birthdayMethod(startDate: String, endDate: String) {
        //初始化日期工具
        val startYear = startDate.split("-")[0].toInt()
        val startMonth = startDate.split("-")[1].toInt()
        val startDay = startDate.split("-")[2].toInt()
        val endYear = endDate.split("-")[0].toInt()
        val endMonth = endDate.split("-")[1].toInt()
        val endDay = endDate.split("-")[2].toInt()

        val picker = DatePicker(this)
        picker.setAnimationStyle(R.style.Animation_TimePopup)
        picker.setSubmitText("确定")
        picker.setTitleText("生日")
        picker.setTopPadding(ConvertUtils.toPx(this, 10f))
        picker.setRangeEnd(endYear, endMonth, endDay)
        picker.setRangeStart(startYear, startMonth, startDay)
        // The picker opens on the end of the range, the latest allowed birthday.
        picker.setSelectedItem(endYear, endMonth, endDay)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                tv_input_birthday.setText(year + "-" + month + "-" + day)

            }
        })
        picker.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result whose request code and result code both equal 0x215B fills the job field.
        // JobActivity must therefore return that value as its result code, with the job under
        // LOGIN_JOB; a null Intent empties the field.
        if (resultCode == 0x215B && requestCode == 0x215B) {
            tv_job.setText(data?.getStringExtra("LOGIN_JOB"))
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onClick(v: View) {

        when (v.id) {
            R.id.tv_job ->
                startActivityForResult<JobActivity>(0x215B)
            R.id.btn_information_next -> {
                //若有账号名,生日

                if (TextUtils.isEmpty(tv_input_name.text)) {
                    Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show()

                } else if (TextUtils.isEmpty(tv_input_birthday.text)) {
                    Toast.makeText(this, "请选择生日日期", Toast.LENGTH_SHORT).show()

                } else if (TextUtils.isEmpty(SexText)) {
                    Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show()

                } else if (TextUtils.isEmpty(tv_job.text)) {
                    Toast.makeText(this, "请选择职业", Toast.LENGTH_SHORT).show()

                } else {
                    // Trimming with it <= ' ' removes spaces and control characters from both
                    // ends.
                    val name = tv_input_name.text.toString().trim { it <= ' ' }
                    val birthday = tv_input_birthday.text.toString().trim { it <= ' ' }
                    val sex = SexText
                    val job = tv_job.text.toString().trim { it <= ' ' }
                    //带出去的有用户名，生日，性别，职业
                    val bundle = Bundle()
                    // The receiving route must read these four keys; sex carries the radio
                    // button's label text.
                    bundle.putString("user_input_name", name)
                    bundle.putString("user_input_birthday", birthday)
                    bundle.putString("user_input_sex", sex)
                    bundle.putString("user_input_job", job)
                    ARouterUtils.navigation("/login/InputFaceActivity", bundle)

                    finish()
                }

            }
            R.id.tv_input_birthday -> {

                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

                //当前日期往前推6588天
                val currentTime = System.currentTimeMillis()
                // The product is Int arithmetic and fits: 24 * 3600 * 6588 = 569,203,200 seconds,
                // a little over 18 years. It is subtracted from the current time in seconds and
                // scaled back to milliseconds for Date.
                val newMinusOneDayTime = currentTime / 1000 - 24 * 3600 * 6588
                val beforeForDate19: String = simpleDateFormat.format(Date(newMinusOneDayTime * 1000))

                // The range starts at 1970-01-01, so no earlier birthday can be picked.
                birthdayMethod("1970-01-01", beforeForDate19)
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()

        val bundle = Bundle()
        bundle.putString("from_witch_one", "/main/MainActivity")
        bundle.putString("need_fresh", "")
        ARouterUtils.navigation("/login/NewLoginActivity", bundle)
        finish()
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {//监听RadioGroup值变化

        // Any other id, including -1 after the group is cleared, leaves SexText at its previous
        // value.
        when (checkedId) {
            R.id.btn_boy -> SexText = "男"
            R.id.btn_girl -> SexText = "女"
        }
    }

    private fun initDatePicker() {

    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
