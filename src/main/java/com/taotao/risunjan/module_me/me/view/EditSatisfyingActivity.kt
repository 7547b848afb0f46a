/*
 * Lets the user edit the "most satisfying body part" text, either by typing or by picking tags.
 * The tags come from a dictionary request. initView reads the cached profile and fills the edit
 * box. initData then uses that profile's sex to request the tag list from SettingPresenter, and
 * postSeachDictSuccess binds the list to the flow layout. Selecting tags rewrites the edit box as
 * a comma-joined string. Saving sends the cached profile fields plus the edit box text through
 * MyInformationPresenter and closes the screen on success.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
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
import kotlinx.android.synthetic.main.edit_tag_layout.*
import kotlinx.android.synthetic.main.view_right_save.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 最满意部位标签
 */
class EditSatisfyingActivity : BaseActivity<SettingPresenter>(), TextWatcher, SettingContract.View,
    View.OnClickListener, MyInformationContract.View,
    TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {

    /**
     * Used only for saving; it is created in initView, so the save path depends on initView having
     * run.
     */
    private lateinit var mypresenter: MyInformationPresenter
    /**
     * A new instance is built on every save click, so no values carry over between attempts.
     */
    private lateinit var body: UpdatePersonalInformationBean
    /**
     * Null when nothing is stored under "user_data" or the stored object is not a
     * PersonalInformationBean. In that case the request falls back to the woman dictionary and the
     * save sends no birthday, faceId or nickName.
     */
    private var information: PersonalInformationBean? = null
    /**
     * Tag labels in the order the dictionary response returned them. TagFlowLayout positions index
     * straight into this list, so its order must match the adapter's. Each dictionary success
     * appends to it without clearing it first.
     */
    private val datas = mutableListOf<String>()
    /**
     * Created lazily the first time initData calls it.
     */
    private val presenter by lazy {
        SettingPresenter(this)
    }

    override fun getContentView(): Int {
        return R.layout.edit_tag_layout
    }

    /**
     * Holds the comma-joined selection text, or an empty string after the clear icon is tapped.
     * Saving reads the edit box, not this field.
     */
    private var satisfying: String? = null
    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        mypresenter = MyInformationPresenter(this)
        title_bar.setCenterTitle("最满意的部位")
        title_bar.setCenterTitleColor(Color.BLACK)
        val view = LayoutInflater.from(this).inflate(R.layout.view_right_save, null)
        title_bar.addRightView(view)
        title_bar.setNavigationIcon(R.drawable.grey_back)

        information = SharePrefHelper.getObject("user_data") as? PersonalInformationBean
        // A missing value becomes an empty string, so the edit box starts empty instead of
        // receiving null.
        satisfying = if (information?.satisfying == null) {
            ""
        } else {
            information?.satisfying
        }

        edit_tag.setText(Editable.Factory.getInstance().newEditable(satisfying))
        // Puts the cursor after the existing text.
        edit_tag.setSelection(edit_tag.length())

    }

    override fun initListener() {

        tv_save.setOnClickListener(this)
        edit_tag.addTextChangedListener(this)

        edit_tag.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Index 2 of compoundDrawables is the right-hand drawable, which exists only while
                // setClearIconVisible(true) is in effect.
                val drawableRight = edit_tag.compoundDrawables[2]
                if (drawableRight != null) {
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            // The hit area is the icon's width measured in from the right padding.
                            // For example, with width 600, paddingRight 20 and an icon width of
                            // 40, a lift at any x greater than 540 clears the text.
                            if (event.x > (edit_tag.width - edit_tag.paddingRight - drawableRight.intrinsicWidth)) {
                                edit_tag.setText("")
                                satisfying = ""
                                // This must come after setText. setText fires onTextChanged, which
                                // shows the icon again, so hiding it last leaves it hidden.
                                setClearIconVisible(false)
                            }
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                return false
            }
        })

        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun initData() {
        if (NetworkUtils.isConnected()) {
            val body = TtRequestBody()
            // Any value other than "男", including a null profile, selects the woman dictionary
            // code.
            body.DictCode = if (information?.sex == "男") {
                "GoodBodyMan"
            } else {
                "GoodBodyWoMan"
            }

            // The token is read from preferences, with an empty string as the default.
            presenter.postSeachDict(body, SharePrefHelper.getString("tt_token", ""))

        } else {
            val toast = Toast.makeText(this, getString(R.string.net_not_connect), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
        bean.forEach {
            datas.add(it.itemvalue)
        }

        // The adapter is built over datas, so tag positions and list indices line up.
        val adapter = MyFlowAdapter(this, datas)
        tag_flow_layout.adapter = adapter
        tag_flow_layout.setOnTagClickListener(this)
        tag_flow_layout.setOnSelectListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_save -> {
                initWithInforParameter()
            }
        }
    }

    private fun initWithInforParameter() {
        body = UpdatePersonalInformationBean()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        information?.let {
            // The birthday is treated as seconds and multiplied by 1000 to get milliseconds; for
            // example, 86400 becomes 86400000. Its string form is parsed, so a non-numeric value
            // throws NumberFormatException. The formatter uses the device's default time zone.
            val birthLong = it.birthday.toString().toLong() * 1000
            body.birthday = dateFormat.format(Date(birthLong))
        }
        body.faceId = information?.faceId
        body.nickName = information?.nickName
        // The edit box text is sent, so both typed text and tag selections are saved.
        body.satisfying = edit_tag.text.toString()
        if (NetworkUtils.isConnected()) {
            mypresenter.informationSave(body, SharePrefHelper.getString("tt_token", ""))
        } else {
            val toast = Toast.makeText(this, R.string.net_not_connect, Toast.LENGTH_SHORT)
            toast.show()
        }

    }

    /**
     * On success, the message inside data is shown and the screen closes. On failure, the
     * top-level message is shown and the screen stays open.
     */
    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val toast = Toast.makeText(this, bean.data?.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
            finish()
        } else {
            val toast = Toast.makeText(this, bean.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Flips the view's selected state and returns true.
     */
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        if (view?.isSelected!!) {
            view.isSelected = false
        } else {
            view.isSelected = true
        }

        return true
    }

    /**
     * Rebuilds the text from scratch out of the full selection set, replacing anything typed. For
     * example, with datas [A, B, C] and positions {0, 2}, the first pass sets "A", the second sets
     * "A,C", and that replaces the edit box text.
     */
    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        satisfying = ""
        for (pos in selectPosSet!!) {

            if (satisfying == null || satisfying == "") {
                satisfying = datas[pos]
            } else {
                satisfying = "$satisfying,${datas[pos]}"
            }
        }

        edit_tag.setText(Editable.Factory.getInstance().newEditable(satisfying))
        edit_tag.setSelection(edit_tag.length())
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    fun setClearIconVisible(visible: Boolean) {
        // Adding or removing the right drawable also switches the clear hit-test in the touch
        // listener on or off, since that listener checks this drawable.
        if (visible) {
            edit_tag.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.close_icon,
                0
            )
        } else {
            edit_tag.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
    }

    /**
     * Every text change shows the icon, including the programmatic setText calls in initView and
     * onSelected, even when the new text is empty.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        setClearIconVisible(true)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * This and the following callbacks from the two contracts have empty bodies, so those results
     * are ignored on this screen.
     */
    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {
    }

    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {
    }

    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {
    }

    override fun getInformaitionSuccess(bean: PersonalInformationBean) {
    }

    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    override fun getConstellationSuccess(bean: ConstellationBean) {
    }

    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {
    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {
    }

    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {
    }

    override fun userFeedBackSuccess(bean: JsonObject) {
    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {
    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {
    }

    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {
    }

    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {
    }

    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {
    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
    }

    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun informationRewardsStatusSuccess(bean: ProgressBean) {
    }

    /**
     * The body is empty, so a failed request shows the user nothing and leaves the screen as it
     * is.
     */
    override fun setError(message: String?, function: String) {
    }
}
