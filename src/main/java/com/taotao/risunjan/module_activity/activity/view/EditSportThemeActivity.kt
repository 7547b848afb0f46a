/*
 * Lets the user pick one sport item from a server-fetched dictionary, or type one, and hands the
 * result back to the caller. initData asks the presenter for the "InvitationGymItemTag"
 * dictionary. postSeachDictSuccess fills two parallel lists, names and values, and wires a
 * single-select tag layout. Picking a tag puts its name into the edit field and its value into
 * code, and tapping the field's right drawable clears both. Finish returns the field text under
 * "THEME" with result code 1549 and writes code to prefs under "ADDRESS_SPECIFIC_CODE".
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

import kotlinx.android.synthetic.main.activity_edit_sport_theme.*
import kotlinx.android.synthetic.main.view_right_finish.*

class EditSportThemeActivity : BaseActivity(),View.OnClickListener,  ActivityContract.View
    ,TagFlowLayout.OnTagClickListener,TagFlowLayout.OnSelectListener{

    // Set in onSelected and reset to null when the selection or the field is cleared, so it stays
    // null until a tag is chosen. It is saved to prefs on finish even when null.
    private var code: String? = null
    private lateinit var presenter: ActivityPresenter
    // Holds the picked tag's name, which is also written into ed_theme; only the field's text is
    // returned on finish, so manual edits after picking win.
    private var theme: String? = null
    // datas and codedatas are parallel: index i of each comes from the same dictionary entry, so
    // one selected position indexes both. Nothing here clears them, so a second dictionary
    // response would append after the first.
    var datas: MutableList<String> = mutableListOf()
    var codedatas:MutableList<String> = mutableListOf()

    override fun getContentView(): Int {
        return R.layout.activity_edit_sport_theme
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(title_bar)
            .init()
        presenter = ActivityPresenter(this)
        title_bar.setCenterTitle("运动项目")
        title_bar.setCenterTitleColor(Color.BLACK)
        val inflateFinish = LayoutInflater.from(this).inflate(R.layout.view_right_finish, null)
        title_bar.addRightView(inflateFinish)
        title_bar.setNavigationIcon(R.drawable.grey_back)
        theme = ""
        ed_theme.text = Editable.Factory.getInstance().newEditable(theme)
        ed_theme.setSelection(ed_theme.length())
    }


    override fun initListener() {
        tv_finish.setOnClickListener(this)
        // A tap on the right compound drawable clears the input
        ed_theme.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Index 2 of compoundDrawables is the right-hand drawable; when none is set it is
                // null and the touch is left alone.
                val drawable = ed_theme.compoundDrawables[2]
                if (drawable == null) {
                    return false
                }
                if (event.action != MotionEvent.ACTION_UP) return false
                // The hit area runs from the drawable's left edge to the right padding. For
                // example, with width 600, paddingRight 20 and a 40-wide drawable, any x above 540
                // clears.
                if (event.x > ed_theme.width - ed_theme.paddingRight - drawable.intrinsicWidth) {
                    ed_theme.setText("")
                    theme = ""
                    code = null
                    // Removing all drawables makes later taps return early at the null check.
                    ed_theme.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                }
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement keep working.
                return false
            }

        })
        title_bar.setNavigationOnClickListener{finish()}
    }

    override fun initData() {
        if (NetworkUtils.isConnected()) {
            val body = TtRequestBody()
            body.DictCode = "InvitationGymItemTag"
            // The token comes from prefs and is "" when none is stored.
            presenter.postSeachDict(body, SharePrefHelper.getString("tt_token", ""))
        } else {
            toast(R.string.net_not_connect)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_finish -> {
                val intent = Intent()
                // THEME is the field's text, "" when the field is empty.
                intent.putExtra("THEME", ed_theme.text.toString())
                // code is null when no tag is selected, or after the field was cleared.
                SharePrefHelper.put("ADDRESS_SPECIFIC_CODE", code)
                // Result code 1549 is sent whether or not a tag was chosen.
                setResult(1549,intent)
                finish()
            }
        }
    }

    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // view!! throws if the layout passes null. This only flips the tapped view's selected
        // flag; the layout's own selection tracking is what calls onSelected.
        if (view!!.isSelected){
            view.isSelected = false
        }else{
            view.isSelected = true
        }
        return true
    }

    override fun onSelected(selectPosSet: Set<Int>?) {
        // The set holds at most one position because of setMaxSelectCount(1). When it is empty,
        // theme becomes "" and code becomes null.
        theme = ""
        code = null
        // selectPosSet!! throws on null. With one selected position p, theme and code take
        // datas[p] and codedatas[p].
        for (element in selectPosSet!!) {
            theme = datas[element]
            code = codedatas[element]
        }
        ed_theme.text = Editable.Factory.getInstance().newEditable(theme)
        ed_theme.setSelection(ed_theme.length())
    }

    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    override fun myInvitationListSuccess(bean: BaseResponse<MutableList<InviteListBean>>) {
    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }

    override fun mReportreasonsSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun getTopDataSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun mPullBlackSuccess(bean: BaseResponse<String>) {
    }

    override fun freeFrequencySuccess(bean: FrequencyBean) {
    }

    override fun requestCitySuccess(bean: List<CityCodeBean>) {
    }

    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
        for(dataBaseBean in bean){
            datas.add(dataBaseBean.itemname)
            codedatas.add(dataBaseBean.itemvalue)
        }
        // FlowAdapter is given the datas list itself. This runs only after both lists are filled,
        // so tag positions line up with codedatas.
        val adapter = FlowAdapter(this, datas )
        theme_layout.setAdapter(adapter)
        // Limiting selection to one tag is what lets onSelected treat the set as holding at most
        // one position.
        theme_layout.setMaxSelectCount(1)
        theme_layout.setOnTagClickListener(this)
        theme_layout.setOnSelectListener(this)
    }

    override fun setError(message: String?, function: String) {
    }

    override fun invitationListSuccess(bean: List<InviteListBean>) {
    }
}
