/*
 * Lets the user pick or type the things they are good at, then hands the result back to the
 * calling screen. On start, the saved "goodat" text is read from SharePrefHelper and shown in
 * edit_tag. A "GoodAt" dictionary request is made through SettingPresenter, and its result fills a
 * TagFlowLayout. Any tag whose value appears in the saved text starts out selected. Each selection
 * change rewrites goodAt and the text field as a comma-joined list. Tapping save returns the
 * field's text with result code 2001.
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
import com.ycbjie.library.widget.RisunTitleBar
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_good_at.*
import kotlinx.android.synthetic.main.view_right_save.*

import java.util.ArrayList
import java.util.HashSet

/**
 * select label
 */
class GoodAtActivity : BaseActivity<SettingPresenter>(), SettingContract.View, View.OnClickListener, MyInformationContract.View,
    TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {
    /**
     * Item values in the order the server sent them; a tag's position in the flow layout is its
     * index here, which is how onSelected turns positions back into text.
     */
    private var datas: MutableList<String> = ArrayList()
    /**
     * Positions to preselect, filled in postSeachDictSuccess before the adapter is attached.
     */
    private var index: MutableSet<Int> = HashSet()
    private var body: UpdatePersonalInformationBean? = null
    private lateinit var information: PersonalInformationBean
    private lateinit var mypresenter: MyInformationPresenter
    /**
     * Created on first use, which is the dictionary request in initData.
     */
    private val presenter by lazy { SettingPresenter(this) }
    /**
     * The current selection text; onSelected and the clear-icon tap keep it in step with edit_tag.
     */
    private var goodAt: String? = null
    override fun getContentView(): Int {
        return R.layout.activity_good_at
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.titlebar)).init()
        mypresenter = MyInformationPresenter(this)
        //标题
        val mTitleBar = findViewById<RisunTitleBar>(R.id.titlebar)
        mTitleBar.setCenterTitle("擅长")
        findViewById<RisunTitleBar>(R.id.titlebar).setCenterTitleColor(Color.BLACK)
        // The save view holds tv_save, which initListener finds through the activity's view tree,
        // so it has to be attached here before it is used.
        val rightview = LayoutInflater.from(this).inflate(R.layout.view_right_save, null)
        findViewById<RisunTitleBar>(R.id.titlebar).addRightView(rightview)
        findViewById<RisunTitleBar>(R.id.titlebar).setNavigationIcon(com.taotao.risunjan.module_me.R.drawable.grey_back)
        // Falls back to an empty string when nothing is saved, so the field starts blank.
        goodAt = SharePrefHelper.getString("goodat", "")
        edit_tag.text = Editable.Factory.getInstance().newEditable(goodAt)
        // Puts the cursor after the last character instead of at the start.
        edit_tag.setSelection(edit_tag.length())
    }

    override fun initListener() {
        tv_save.setOnClickListener(this)
        // Handles taps on the field's right-hand compound drawable (index 2) as a clear button.
        edit_tag.setOnTouchListener { _, event ->
            val drawable = edit_tag.compoundDrawables[2]
            //如果右边没有图片，不再处理
            if (drawable == null)
                return@setOnTouchListener false
            //如果不是抬起事件，不再处理
            if (event.action != MotionEvent.ACTION_UP)
                return@setOnTouchListener false
            // The touch counts as hitting the icon when it lands inside the icon's width from the
            // right padding edge. For example, with width 600, paddingRight 20 and a 40-wide icon,
            // any x above 540 clears the field.
            if (event.x > edit_tag.width - edit_tag.paddingRight - drawable.intrinsicWidth) {
                edit_tag.setText("")
                goodAt = ""
            }
            // Returning false lets the EditText still handle the touch, for focus and cursor
            // placement.
            false
        }
        findViewById<RisunTitleBar>(R.id.titlebar).setNavigationOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // When offline, only a toast is shown, so no tags are built and the field keeps the saved
        // text.
        if (NetworkUtils.isConnected()) {
            var ttRequestBody = TtRequestBody()
            // The dictionary code picks which list of options the server returns.
            ttRequestBody.DictCode = "GoodAt"
            // The token is read from preferences and is an empty string if none is stored.
            presenter.postSeachDict(ttRequestBody, SharePrefHelper.getString("tt_token", ""))
        } else {
            Toast.makeText(this, this.getString(com.taotao.risunjan.module_me.R.string.net_not_connect), Toast.LENGTH_SHORT).show()
        }
    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
        var num = 0
        bean.forEach { response ->
            if (goodAt?.indexOf(response.itemvalue)!! >= 0) {
                index.add(num)
            }
            num++
            datas.add(response.itemvalue)
        }
        // The selected set goes to the adapter before the adapter is attached, so the initial
        // highlights show on the first layout.
        val adapter = MyFlowAdapter(this, datas)
        adapter.setSelectedList(index)
        tag_flow_layout.adapter = adapter
        // At most six tags can be selected at once.
        tag_flow_layout.setMaxSelectCount(6)
        tag_flow_layout.setOnTagClickListener(this)
        tag_flow_layout.setOnSelectListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_save -> {
                val intent = Intent()
                // The field's current text is returned, typed or filled by a tag selection.
                goodAt = edit_tag.text.toString()
                intent.putExtra("goodat", goodAt)
                // The caller reads the text from the "goodat" extra when the result code is 2001.
                setResult(2001, intent)
                finish()
            }
        }
    }

    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // Flips the tapped tag's selected flag, so a second tap undoes the first.
        if (view!!.isSelected) {
            view.isSelected = false
        } else {
            view.isSelected = true
        }
        return true
    }

    /**
     * Rebuilds the whole text from the current selection, so anything typed by hand is replaced.
     * For example, positions {0, 2} over ["A", "B", "C"] give "A,C" when the set yields them in
     * that order.
     */
    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        goodAt = ""
        for (number in selectPosSet!!) {
            // Only items after the first get a leading comma.
            if (goodAt != null && goodAt != "") {
                goodAt += "," + datas[number]
            } else {
                goodAt = datas[number]
            }
        }

        // Shows the rebuilt text, with the cursor moved to the end as in initView.
        edit_tag.text = Editable.Factory.getInstance().newEditable(goodAt)
        edit_tag.setSelection(edit_tag.length())
    }

    /**
     * Request errors are ignored here, so a failed dictionary load leaves the tag area empty
     * without any message.
     */
    override fun setError(message: String?, function: String) {

    }

    /**
     * This and the remaining callbacks are required by SettingContract.View and
     * MyInformationContract.View; this screen only acts on postSeachDictSuccess, so they do
     * nothing.
     */
    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {

    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
    }

    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {
    }

    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {
    }

    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {
    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {
    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {
    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {

    }

    override fun userFeedBackSuccess(bean: JsonObject) {
    }

    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {
    }

    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
    }

    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {
    }

    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {
    }

    override fun informationRewardsStatusSuccess(bean: ProgressBean) {
    }

    override fun getConstellationSuccess(bean: ConstellationBean) {
    }

    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {
    }

    /**
     * The personal information result is not used by this screen.
     */
    override fun getInformaitionSuccess(bean: PersonalInformationBean) {
    }

}
