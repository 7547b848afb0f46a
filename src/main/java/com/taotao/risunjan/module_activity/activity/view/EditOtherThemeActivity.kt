/*
 * Lets the user enter a theme by typing or by picking one tag from a list loaded from a server
 * dictionary, then returns it to the caller. initData requests the "InvitationOtherTag"
 * dictionary. postSeachDictSuccess fills two index-aligned lists, binds them to a single-select
 * tag layout and attaches the listeners. Selecting a tag copies its label into the text field and
 * records its code. On finish, the field text becomes the "THEME" extra under result code 1549,
 * and the code is written to preferences. The other contract callbacks are empty.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.taotao.risunjan.module_activity.activity.presenter.ActivityContract
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPresenter
import com.taotao.risunjan.module_activity.activity.view.adapter.FlowAdapter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.extend.toast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_edit_other_theme.*
import kotlinx.android.synthetic.main.view_right_finish.tv_finish

class EditOtherThemeActivity : BaseActivity(), View.OnClickListener, ActivityContract.View, TagFlowLayout.OnTagClickListener ,TagFlowLayout.OnSelectListener{
    private lateinit var presenter: ActivityPresenter
    private var theme: String = ""
    var datas = mutableListOf<String>()
    /**
     * This list is kept index-aligned with datas, so one selected position reads from both lists.
     */
    var codedatas = mutableListOf<String>()
    /**
     * Only onSelected changes this; typing or clearing the field afterwards keeps the code of the
     * last tag picked.
     */
    private var code: String? = null

    override fun getContentView(): Int {
        return R.layout.activity_edit_other_theme
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = ActivityPresenter(this)
        title_bar.setCenterTitle("主题")
        title_bar.setCenterTitleColor(Color.BLACK)
        val rightView = LayoutInflater.from(this).inflate(R.layout.view_right_finish, null)
        title_bar.addRightView(rightView)
        title_bar.setNavigationIcon(R.drawable.grey_back)
        theme = ""
        // Starts the field empty with the cursor at index 0.
        ed_theme.text = Editable.Factory.getInstance().newEditable(theme)
        ed_theme.setSelection(ed_theme.length())
    }

    override fun initListener() {
        tv_finish.setOnClickListener(this)
        // Tapping the right compound drawable clears the input
        ed_theme.setOnTouchListener(View.OnTouchListener { view, event ->
            val rightDrawable = ed_theme.getCompoundDrawables()[2]
            // Index 2 of getCompoundDrawables is the right icon; after it is removed below, taps
            // no longer reach this check.
            if (rightDrawable != null) {
                // Only the finger lift is tested, and other events fall through to the EditText.
                if (event.action != MotionEvent.ACTION_UP) {
                    return@OnTouchListener false
                }
                // For example, with width 600, paddingRight 20 and a 40-wide icon, a lift at x
                // above 540 clears the field.
                if (event.x > ed_theme.width - ed_theme.paddingRight - rightDrawable.intrinsicWidth) {
                    ed_theme.setText("")
                    // Clearing resets the text but not code.
                    theme = ""
                    ed_theme.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            // False lets the EditText keep its normal focus and cursor handling.
            false
        })

        title_bar.setNavigationOnClickListener {
            // Finishing here sets no result and writes no code.
            finish()
        }
    }

    override fun initData() {
        // When offline, the user only gets a toast and the tag list stays empty for this screen.
        if (NetworkUtils.isConnected()) {
            val tt = TtRequestBody()
            tt.DictCode = "InvitationOtherTag"
            // The token comes from preferences, or is empty if none is stored; the reply arrives
            // in postSeachDictSuccess.
            presenter.postSeachDict(tt, SharePrefHelper.getString("tt_token", ""))
        } else {
            this.toast(R.string.net_not_connect)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_finish -> {
                var intent = Intent()
                // The extra holds the current text of the field, which tag selection also fills.
                theme = ed_theme.text.toString()
                intent.putExtra("THEME", theme)
                // The code is written to preferences before finishing and is null if no tag is
                // selected.
                SharePrefHelper.put("ADDRESS_SPECIFIC_CODE", code)
                // The caller identifies this result by code 1549.
                setResult(1549, intent)
                finish()
            }
        }
    }


    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // Flips the tapped tag's selected state and returns true.
        if (view?.isSelected!!) {
            view?.isSelected = false
        } else {
            view?.isSelected = true
        }
        return true
    }

    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        // These are reset first so that an empty selection clears both the field and the code.
        theme =""
        code = null
        // With at most one tag selectable, the set holds zero or one index. For example, {2}
        // yields datas[2] and codedatas[2], and an empty set leaves "" and null.
        for (num in selectPosSet!!) {
            theme =datas[num]
            code = codedatas[num]
        }
        // This replaces whatever was typed with the selected label, or with nothing after a
        // deselect.
        ed_theme.text = Editable.Factory.getInstance().newEditable(theme)
        ed_theme.setSelection(ed_theme.length())

    }
    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {

    }
    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {

    }
    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {

    }
    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun getTopDataSuccess(bean: MutableList<DataBaseBean>) {

    }

    override fun invitationListSuccess(bean: List<InviteListBean>) {

    }

    override fun myInvitationListSuccess(bean: BaseResponse<MutableList<InviteListBean>>) {

    }

    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
        // Each entry adds its itemvalue to both lists at the same index; a second response appends
        // to the existing entries instead of replacing them.
        for (datas in bean) {
            this.datas.add(datas.itemvalue)
            this.codedatas.add(datas.itemvalue)
        }
        // The adapter shows the labels from datas in list order, so tag positions match indexes in
        // both lists.
        val adapter = FlowAdapter(this, this.datas)
        theme_layout.adapter = adapter
        // Limiting selection to one tag is what lets onSelected treat the set as a single choice.
        theme_layout.setMaxSelectCount(1)

        // The listeners are attached only after data arrives, so no selection can happen before
        // the tags exist.
        theme_layout.setOnTagClickListener(this)
        theme_layout.setOnSelectListener(this)
    }

    override fun freeFrequencySuccess(bean: FrequencyBean) {

    }

    override fun requestCitySuccess(bean: List<CityCodeBean>) {

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {

    }

    /**
     * Empty, so a failed dictionary request leaves the tag area blank with no message.
     */
    override fun setError(message: String?, function: String) {

    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {

    }

    override fun mPullBlackSuccess(bean: BaseResponse<String>) {

    }
    override fun mReportreasonsSuccess(bean: MutableList<DataBaseBean>) {

    }
}
