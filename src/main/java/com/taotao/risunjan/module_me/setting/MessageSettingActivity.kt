/*
 * Shows the message-notification switches and keeps them in step with the server through
 * SettingPresenter. initData asks the presenter for the current settings, and
 * getUserPrivacySettingSuccess copies each flag onto the matching view's selected state. Those
 * selected states act as the switches themselves. Each tap flips one switch and sends a fresh
 * SettingParamBean holding only that field, or the do-not-disturb flag plus its time range. The
 * server's reply message is shown as a toast, and most other contract callbacks are left empty.
 */
package com.taotao.risunjan.module_me.setting

import android.graphics.Color
import android.view.View
import android.widget.Toast
import cn.qqtheme.framework.picker.DoublePicker
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.setting.model.MySettingBean
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.model.SettingParamBean
import com.taotao.risunjan.module_me.setting.presenter.SettingContract
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean
import kotlinx.android.synthetic.main.activity_message_setting.*

class MessageSettingActivity : BaseActivity<SettingPresenter>(), SettingContract.View, View.OnClickListener {
    // Assigned only inside the picker's listener, and read there right after assignment, so it is
    // never read uninitialised.
    private lateinit var time: String
    // Replaced with a new instance before every request, so each request carries only the fields
    // set just before it and leaves the rest at SettingParamBean defaults.
    private lateinit var body: SettingParamBean
    // Built lazily with this activity as its view, so results come back through the
    // SettingContract.View overrides below.
    private val presenter: SettingPresenter by lazy { SettingPresenter(this) }

    override fun getContentView(): Int {
        return R.layout.activity_message_setting
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(title_setting).init()
        title_setting.setCenterTitle("消息通知设置")
        title_setting.setNavigationIcon(R.drawable.grey_back)
    }

    override fun initListener() {
        tv_not_disturb.setOnClickListener(this)
        tv_shake.setOnClickListener(this)
        tv_push_msg.setOnClickListener(this)
        tv_new_visiter.setOnClickListener(this)
        tv_friend_online.setOnClickListener(this)
        tv_traveling.setOnClickListener(this)
        disturb_layout.setOnClickListener(this)
        // The back arrow just closes the screen; changes have already been sent one by one.
        title_setting.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    override fun initData() {
        // When offline no fetch is made, so the switches keep the selected states they start with
        // and a toast explains why.
        if (NetworkUtils.isConnected()) {
            presenter.getUserPrivacySetting()
        } else {
            val string = getString(R.string.net_not_connect)
            val message = Toast.makeText(this@MessageSettingActivity, string, Toast.LENGTH_SHORT)
            message.show()
        }
    }


    //免打扰时间段选择
    fun onDoublePicker() {
        // Both columns get the same 24 labels, "00:00" to "23:00", so index i is hour i; for
        // example, index 9 is "09:00".
        var timeList1 = ArrayList<String>()
        for (i in 0..23) {
            timeList1.add(if (i < 10) "0$i:00" else "$i:00")
        }
        var timeList2 = ArrayList<String>()
        for (i in 0..23) {
            timeList2.add(if (i < 10) "0$i:00" else "$i:00")
        }
        val picker = DoublePicker(this, timeList1, timeList2)
        picker.setDividerVisible(false)
        picker.setShadowColor(Color.DKGRAY, 80)
        // Opens on index 2 ("02:00") in the first column and index 1 ("01:00") in the second.
        picker.setSelectedIndex(2, 1)
        picker.setOnPickListener(object : DoublePicker.OnPickListener {
            override fun onPicked(selectedFirstIndex: Int, selectedSecondIndex: Int) {
                // Built from the indices, not the labels, so picking 22 and 7 gives "22:00至7:00"
                // with no zero padding on the hours.
                time = "$selectedFirstIndex:00至$selectedSecondIndex:00"
                tv_disturb_time.text = time
                body = SettingParamBean()
                // Sends the switch's current state with the new range in one request.
                body.msgNewsdisturb = tv_not_disturb.isSelected.toString()
                body.msgDisturbtime = time
                presenter.setUserPrivacySetting(body)
            }
        })
        picker.show()
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here matches no branch. Each branch flips the view's
        // selected state first, then sends that new state as the string "true" or "false".
        when (v?.id) {
            //开启免打扰
            R.id.tv_not_disturb -> {
                tv_not_disturb.isSelected = !tv_not_disturb.isSelected
                // The range row is visible only while the switch is on, so the picker can be
                // opened only in that state.
                if (tv_not_disturb.isSelected) {
                    disturb_layout.visibility = View.VISIBLE
                } else {
                    disturb_layout.visibility = View.GONE
                }
                // Turning the switch on or off sends the range shown on screen, or the fixed
                // "22:00至10:00" range when none is shown.
                body = SettingParamBean()
                body.msgDisturbtime = if (tv_disturb_time.text.isNullOrEmpty()) "22:00至10:00" else tv_disturb_time.text.toString()
                body.msgNewsdisturb = tv_not_disturb.isSelected.toString()
                presenter.setUserPrivacySetting(body)
            }
            //免打扰时间段
            R.id.disturb_layout -> {
                onDoublePicker()
            }
            //震动提示
            R.id.tv_shake -> {
                tv_shake.isSelected = !tv_shake.isSelected
                body = SettingParamBean()
                body.msgSoundandshock = tv_shake.isSelected.toString()
                presenter.setUserPrivacySetting(body)
            }
            //推送消息详情
            R.id.tv_push_msg -> {
                tv_push_msg.isSelected = !tv_push_msg.isSelected
                body = SettingParamBean()
                body.msgMessagedetails = tv_push_msg.isSelected.toString()
                presenter.setUserPrivacySetting(body)
            }
            //新访客提醒
            R.id.tv_new_visiter -> {
                tv_new_visiter.isSelected = !tv_new_visiter.isSelected
                body = SettingParamBean()
                body.msgVisitorreminder = tv_new_visiter.isSelected.toString()
                presenter.setUserPrivacySetting(body)
            }
            //好友上线提醒
            R.id.tv_friend_online -> {
                tv_friend_online.isSelected = !tv_friend_online.isSelected
                body = SettingParamBean()
                body.msgFollowreminder = tv_friend_online.isSelected.toString()
                presenter.setUserPrivacySetting(body)
            }
            //同城推送
            R.id.tv_traveling -> {
                tv_traveling.isSelected = !tv_traveling.isSelected
                body = SettingParamBean()
                body.msgTravelpush = tv_traveling.isSelected.toString()
                presenter.setUserPrivacySetting(body)
            }
        }
    }

    // Only updates the views and sends no request. When isMsgNewsdisturb is false, neither
    // disturb_layout's visibility nor tv_disturb_time is touched here.
    override fun getUserPrivacySettingSuccess(bean: SettingBean) {
        if (bean.isMsgNewsdisturb) {
            tv_not_disturb.isSelected = true
            disturb_layout.visibility = View.VISIBLE
            // A server value of null shows the same fixed range that onClick sends when none is
            // shown.
            if (bean.getMsgDisturbtime() == null) {
                tv_disturb_time.text = "22:00至10:00"
            } else {
                tv_disturb_time.text = bean.getMsgDisturbtime()
            }
        } else {
            tv_not_disturb.isSelected = false
        }

        // Each remaining flag is copied straight onto its view's selected state, true or false.
        if (bean.isMsgSoundandshock) {
            tv_shake.isSelected = true
        } else {
            tv_shake.isSelected = false
        }

        if (bean.isMsgMessagedetails) {
            tv_push_msg.isSelected = true
        } else {
            tv_push_msg.isSelected = false
        }

        if (bean.isMsgVisitorreminder) {
            tv_new_visiter.isSelected = true
        } else {
            tv_new_visiter.isSelected = false
        }

        if (bean.isMsgFollowreminder) {
            tv_friend_online.isSelected = true
        } else {
            tv_friend_online.isSelected = false
        }

        if (bean.isMsgTravelpush) {
            tv_traveling.isSelected = true
        } else {
            tv_traveling.isSelected = false
        }
    }


    // Callback required by SettingContract.View; this screen does nothing with it.
    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {
    }

    // Shows the server's message. If data is null, the safe call gives null and toString() turns
    // it into the text "null".
    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {
        val data = bean.data
        val toast = Toast.makeText(this@MessageSettingActivity, data?.message.toString(), Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {
    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
    }

    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {
    }

    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {
    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {
    }

    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {
    }


    // Presenter errors cause no change here, so a switch that was tapped keeps its new selected
    // state.
    override fun setError(message: String?, function: String) {
    }
}
