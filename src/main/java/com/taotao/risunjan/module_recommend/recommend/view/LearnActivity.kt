/*
 * Lets the user edit a comma-separated list of things they want to learn and returns it to the
 * calling screen. initView fills the text field from the cached user profile. initData asks the
 * settings presenter for the skill dictionary, and postSeachDictSuccess builds a tag grid from the
 * reply. Selecting tags rebuilds the field's text, while typing or tapping the clear icon edits it
 * directly. Saving returns the field's text through setResult and closes the screen, and the
 * remaining callbacks required by both contracts are left empty.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.taotao.risunjan.module_me.me.presenter.MyInformationContract
import com.taotao.risunjan.module_me.me.presenter.MyInformationPresenter
import com.taotao.risunjan.module_me.me.view.adapter.MyFlowAdapter
import com.taotao.risunjan.module_me.setting.model.MySettingBean
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.presenter.SettingContract
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.taotao.risunjan.module_recommend.R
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
import kotlinx.android.synthetic.main.activity_good_at.*
import kotlinx.android.synthetic.main.view_right_save.tv_save

class LearnActivity : BaseActivity<SettingPresenter>(), SettingContract.View, View.OnClickListener, MyInformationContract.View, TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {
    private var information: PersonalInformationBean? = null
    /**
     * Working copy of the list: it starts from the profile, is emptied by the clear icon, is
     * rebuilt by tag selection and is finally overwritten with the field's text on save.
     */
    private var Learn: String? = null
    private var mypresenter: MyInformationPresenter? = null
    private var body: UpdatePersonalInformationBean? = null

    override fun getContentView(): Int {
        return R.layout.activity_good_at
    }

    /**
     * Created on first access, which is the dictionary request in initData; this presenter's
     * success callback fills the tag grid.
     */
    private val presenter by lazy { SettingPresenter(this) }

    override fun initView() {
        ImmersionBar.with(this).titleBar(titlebar).init()
        mypresenter = MyInformationPresenter(this)

        titlebar.setCenterTitle("想学")
        titlebar.setCenterTitleColor(Color.BLACK)
        val view_right_save: View = LayoutInflater.from(this).inflate(R.layout.view_right_save, null)
        titlebar.addRightView(view_right_save)
        titlebar.setNavigationIcon(R.drawable.grey_back)
        // Reads the profile object cached under user_data; the cast expects it to be present and
        // of this type.
        information = SharePrefHelper.getObject("user_data") as PersonalInformationBean

        // A missing learn value becomes an empty string, so the field always receives text rather
        // than null.
        if (information?.learn == null) {
            Learn = ""
        } else {
            Learn = information?.learn
        }
        edit_tag.text = Editable.Factory.getInstance().newEditable(Learn)
        // Places the cursor after the prefilled text.
        edit_tag.setSelection(edit_tag.length())
    }

    override fun initListener() {
        tv_save.setOnClickListener(this)
        edit_tag.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Index 2 of the compound drawables is the right-hand one, used here as a clear
                // icon; if there is none, the touch is only passed on.
                val drawableRight = edit_tag.getCompoundDrawables()[2]
                if (drawableRight != null) {
                    // True when the touch lands within the icon's width to the left of the right
                    // padding; for example, with width 600, paddingRight 20 and a 40-pixel icon,
                    // any x above 540 clears.
                    val zoneAvaiable = event.x > edit_tag.width - edit_tag.paddingRight - drawableRight.intrinsicWidth
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (zoneAvaiable) {
                            edit_tag.setText("")
                            Learn = ""
                        }
                    }
                }
                // Returning false leaves the touch to the EditText, so focus and cursor placement
                // still work, including right after a clear.
                return false;
            }
        })
        titlebar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Tag labels in display order; positions reported by the flow layout index into this list.
     */
    private val datas: MutableList<String> = ArrayList()

    override fun initData() {
        if (NetworkUtils.isConnected()) {
            val body = TtRequestBody()
            body.DictCode = "SkillCode"
            // Requests the SkillCode dictionary with the stored token, or with an empty token if
            // none is saved; the reply arrives in postSeachDictSuccess.
            presenter.postSeachDict(body, SharePrefHelper.getString("tt_token", ""))
        } else {
            // With no connection only a short toast is shown, and the tag grid stays empty.
            val string = getString(R.string.net_not_connect)
            Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
        }
    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
        val tags = ArrayList<String>()
        for (item in bean) {
            // Labels are appended, so a second reply would place its labels after the first set.
            datas.add(item.itemvalue)
        }
        val adapter = MyFlowAdapter(this, datas)
        tag_flow_layout.adapter = adapter
        // Limits selection to six tags, so onSelected never joins more than six labels.
        tag_flow_layout.setMaxSelectCount(6)
        tag_flow_layout.setOnTagClickListener(this)
        tag_flow_layout.setOnSelectListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_save -> {

                val intent = Intent()
                // The field's current text is returned, typed or filled by a tag selection.
                Learn = edit_tag.text.toString()
                intent.putExtra("learn", Learn)
                // The caller reads result code 2002 and the learn extra; the screen then closes.
                setResult(2002, intent)
                finish()
            }
            else -> {
            }

        }
    }

    /**
     * Flips the tapped tag's selected look and returns true to mark the tap as handled.
     */
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        if (view?.isSelected!!) {
            view?.isSelected = false
        } else {
            view?.isSelected = true
        }
        return true
    }

    /**
     * Rebuilds the list from the whole selection each time, joining labels with commas in the
     * set's iteration order; with datas [a, b, c] and selection {0, 2} the result is a,c.
     */
    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        Learn = ""
        for (pos in selectPosSet!!) {
            if (Learn == null || Learn == "") {
                Learn = datas[pos]
            } else {
                Learn = "${Learn}" + "," + datas[pos]
            }

        }
        // Replaces whatever was typed with the joined labels; an empty selection clears the field.
        edit_tag.text = Editable.Factory.getInstance().newEditable(Learn)
        edit_tag.setSelection(edit_tag.length())
    }


    /**
     * This and the following empty callbacks only satisfy the two contracts; their results are
     * ignored on this screen.
     */
    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    /**
     * Failures from either presenter, including the dictionary request, are dropped without any
     * message to the user.
     */
    override fun setError(message: String?, function: String) {
    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {
    }

    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {
    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
    }

    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {
    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {
    }

    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {
    }

    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {
    }

    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {
    }

    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
    }

    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {
    }

    override fun informationRewardsStatusSuccess(bean: ProgressBean) {
    }

    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {
    }

    override fun getConstellationSuccess(bean: ConstellationBean) {
    }

    override fun getInformaitionSuccess(bean: PersonalInformationBean) {
    }

    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {
    }

    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {
    }

    override fun userFeedBackSuccess(bean: JsonObject) {
    }

    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
    }
}
