/*
 * Lets the user edit one free-text profile field, prefilled from the profile object cached in
 * SharePrefHelper under "user_data". initData asks SettingPresenter for the "ViewsOnSex"
 * dictionary, and postSeachDictSuccess turns the returned item values into single-choice tags in a
 * TagFlowLayout. Picking a tag copies its text into the edit field, and the user can also type or
 * clear it. Tapping save builds an UpdatePersonalInformationBean from the cached birthday, faceId
 * and nickName plus the field's text, then sends it through MyInformationPresenter. On a
 * successful save the screen shows the server message and closes.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.taotao.risunjan.module_me.me.presenter.MyInformationContract
import com.taotao.risunjan.module_me.me.presenter.MyInformationPresenter
import com.taotao.risunjan.module_me.me.view.adapter.MyFlowAdapter
import com.taotao.risunjan.module_me.setting.model.MySettingBean
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.presenter.SettingContract
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.ConstellationBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.UpdatePersonalInformationBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.SharePrefHelper
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_edit_sex.*
import kotlinx.android.synthetic.main.view_right_save.tv_save

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements both presenters' View contracts, but of those callbacks only postSeachDictSuccess and
 * informaitonSaveSuccess have bodies; the rest are empty.
 */
class EditSexActivity : BaseActivity<SettingPresenter>(), SettingContract.View, View.OnClickListener,
    MyInformationContract.View, TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {

    override fun getContentView(): Int {
        return R.layout.activity_edit_sex
    }


    /**
     * Tag texts in server order, so a tag position from the flow layout indexes straight into this
     * list; entries are appended and never cleared.
     */
    private val datas = mutableListOf<String>()
    /**
     * Built on first use in initData and kept for the dictionary request.
     */
    private val presenter by lazy { SettingPresenter(this) }
    /**
     * Text shown in the edit field; it holds "" rather than null once initView has run.
     */
    private var Sex: String? = null
    private var information: PersonalInformationBean? = null
    private var body: UpdatePersonalInformationBean? = null
    /**
     * Assigned in initView, so initWithInforParameter must not run before it.
     */
    private lateinit var mypresenter: MyInformationPresenter

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(title_sex)
            .init()
        mypresenter = MyInformationPresenter(this)


        title_sex.setCenterTitle("对性的看法")
        title_sex.setCenterTitleColor(Color.BLACK)
        var view_rithg = LayoutInflater.from(this).inflate(R.layout.view_right_save,null)
        title_sex.addRightView(view_rithg)
        title_sex.setNavigationIcon(R.drawable.grey_back)


        // The as? cast yields null when nothing is cached or the stored object is another type;
        // saving then sends no birthday.
        information = SharePrefHelper.getObject("user_data") as? PersonalInformationBean

        // A missing value becomes "" so the edit field starts empty rather than receiving null.
        Sex = if (information?.sexuality == null) {
            ""
        } else {
            information?.sexuality
        }

        ed_sex.text = Editable.Factory.getInstance().newEditable(Sex)
        // Puts the cursor after the prefilled text.
        ed_sex.setSelection(ed_sex.length())

    }

    override fun initListener() {
        tv_save.setOnClickListener(this)
        // Tapping the right-hand drawable clears the text
        ed_sex.setOnTouchListener(View.OnTouchListener { v, event ->
            val drawable = ed_sex.compoundDrawables[2]
            // Index 2 of compoundDrawables is the right-hand drawable; without one, touches are
            // not checked.
            if (drawable != null) {
                when (event.action) {
                    // Hit test on the drawable's strip: with width 600, paddingRight 20 and a
                    // 40-wide drawable, only x > 540 counts.
                    MotionEvent.ACTION_UP -> if (event.x > ed_sex.width - ed_sex.paddingRight - drawable.intrinsicWidth) {
                        ed_sex.setText("")
                        Sex = ""
                        // Removing the drawable stops later taps from clearing the field again.
                        ed_sex.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
            }
            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            false
        })

        title_sex.setNavigationOnClickListener {
            finish()
        }

    }

    override fun initData() {
        if (NetworkUtils.isConnected()) {
            var body = TtRequestBody()
            body.DictCode = "ViewsOnSex"
            // The token comes from preferences and defaults to "" when absent.
            presenter.postSeachDict(body,SharePrefHelper.getString("tt_token",""))
        } else {
            val toast = Toast.makeText(this, getString(R.string.net_not_connect), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Copies each item's itemvalue into datas before building the adapter, so the adapter sees the
     * full list.
     */
    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
        for (i in bean) {
            datas.add(i.itemvalue)
        }

        val myFlowAdapter = MyFlowAdapter(this, datas)
        sex_layout.adapter = myFlowAdapter
        // With at most one selectable tag, onSelected receives a set of size zero or one.
        sex_layout.setMaxSelectCount(1)
        sex_layout.setOnTagClickListener(this)
        sex_layout.setOnSelectListener(this)
    }

    /**
     * Unselecting the only tag gives an empty set, which leaves Sex at "" and clears the field. A
     * null set makes the !! throw.
     */
    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        Sex = ""
        for (i in selectPosSet!!) {
            Sex = datas[i]
        }
        ed_sex.text = Editable.Factory.getInstance().newEditable(Sex)
        ed_sex.setSelection(ed_sex.length())
    }

    /**
     * Flips the tapped view's selected state and reports the click as handled. A null view makes
     * the !! throw.
     */
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?):
            Boolean {
        if (view?.isSelected!!) {
            view?.isSelected = false
        } else {
            view?.isSelected = true
        }
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_save -> initWithInforParameter()
        }

    }

    /**
     * Builds the update request from the cached profile plus the current field text and sends it
     * if the network is up.
     */
    private fun initWithInforParameter() {
        body = UpdatePersonalInformationBean()
        val df = SimpleDateFormat("yyyy-MM-dd")
        if (information != null) {
            // The birthday is read as seconds and scaled to milliseconds. For example, 946684800
            // becomes 946684800000 and is formatted as a yyyy-MM-dd date in the device time zone.
            // A non-numeric value, including a null birthday turned into the string "null", makes
            // toLong throw.
            val time = information?.birthday.toString()?.toLong()!! * 1000
            body?.birthday = df.format(Date(time))
        }
        body?.faceId = information?.faceId
        body?.nickName = information?.nickName
        // Reads the edit field rather than Sex, so typed text and tag choices are both saved.
        body?.sexuality = ed_sex.text.toString()

        if (NetworkUtils.isConnected()) {
            // The body was just assigned above, so the !! here cannot fail.
            mypresenter.informationSave(body!!,SharePrefHelper.getString("tt_token",""))
        } else {
            val toast = Toast.makeText(this, R.string.net_not_connect, Toast.LENGTH_SHORT)
            toast.show()
        }

    }

    /**
     * On success, shows the message from the response data and closes the screen. On failure, it
     * shows the response's own message and stays open.
     */
    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            var bean = bean.data
            val toast = Toast.makeText(this, bean?.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
            finish()
        } else {
            val toast = Toast.makeText(this, bean!!?.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
        }
    }


    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {
    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {
    }

    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {
    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun getConstellationSuccess(bean: ConstellationBean) {
    }

    /**
     * Left empty, so this screen relies only on the cached profile and never refreshes it.
     */
    override fun getInformaitionSuccess(bean: PersonalInformationBean) {
    }

    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {

    }

    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {


    }

    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {
    }


    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {
    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {
    }

    /**
     * Left empty, so errors from either presenter produce no message on this screen.
     */
    override fun setError(message: String?, function: String) {
    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {

    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {

    }


    override fun userFeedBackSuccess(bean: JsonObject) {
    }

    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {
    }

    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun informationRewardsStatusSuccess(bean: ProgressBean) {


    }

}
