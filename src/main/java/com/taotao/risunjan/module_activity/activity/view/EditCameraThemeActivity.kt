/*
 * Lets the user choose or type a photography theme and hands it back to the caller as a result.
 * initView prepares the title bar and clears the input. initData asks the presenter for the
 * "InvitationCameraTheme" dictionary, and postSeachDictSuccess turns the returned items into
 * single-choice tags. Picking a tag copies its text into ed_theme, the clear icon empties it, and
 * tv_finish returns whatever the field holds under "THEME" with result code 1549. The theme and
 * datas fields carry this state between the callbacks.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import kotlinx.android.synthetic.main.activity_edit_camera_theme.*
import kotlinx.android.synthetic.main.view_right_finish.tv_finish

class EditCameraThemeActivity : BaseActivity(), View.OnClickListener, ActivityContract.View,
        TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {

    /**
     * Holds the current theme text; the clear icon and tag selection overwrite it, and onClick
     * reloads it from the field before returning it.
     */
    private var theme: String = "" //摄影主题

    override fun getContentView(): Int {
        return R.layout.activity_edit_camera_theme
    }

    override fun initView() {
        ImmersionBar.with(this)
                .titleBar(title_bar)
                .init()
        // Must be assigned before initData calls postSeachDict, since reading the lateinit field
        // unset throws.
        presenter = ActivityPresenter(this)

        title_bar.setCenterTitle("摄影主题")
        title_bar.setCenterTitleColor(Color.BLACK)

        // tv_finish, which initListener binds, lives in this inflated view once it is added to the
        // title bar.
        val view: View = LayoutInflater.from(this).inflate(R.layout.view_right_finish, null)
        title_bar.addRightView(view)
        title_bar.setNavigationIcon(R.drawable.grey_back)
        theme = ""
        // The field starts empty, with the cursor placed at its end.
        ed_theme.text = Editable.Factory.getInstance().newEditable(theme)
        ed_theme.setSelection(ed_theme.length())
    }

    override fun initListener() {
        tv_finish.setOnClickListener(this)
        ed_theme.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // Tapping the right-hand clear icon empties the input
                val drawable: Drawable? = ed_theme.compoundDrawables[2]
                if (null == drawable) return false
                if (event.action != MotionEvent.ACTION_UP) return false
                // Hit test on the icon area: with width 600, paddingRight 20 and an icon 40 wide,
                // a release at x greater than 540 clears the field.
                if (event.x > ed_theme.width - ed_theme.paddingRight - drawable.intrinsicWidth) {
                    ed_theme.setText("")
                    theme = ""
                    // Removing every compound drawable hides the clear icon, and returning false
                    // still lets the EditText handle the touch normally.
                    ed_theme.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                return false
            }
        })
        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
    }

    /**
     * Declared here but assigned in initView.
     */
    private lateinit var presenter: ActivityPresenter

    /**
     * Dictionary item values in server order; a tag's position indexes this list, and each success
     * call appends to it without clearing.
     */
    var datas: MutableList<String> = arrayListOf()

    override fun initData() {
        // Offline, only a toast is shown and no tags are loaded.
        if (NetworkUtils.isConnected()) {
            val params = TtRequestBody()
            params.DictCode = "InvitationCameraTheme"
            // A missing token is sent as an empty string.
            val tt_token = SharePrefHelper.getString("tt_token", "")
            presenter.postSeachDict(params, tt_token)
        } else {
            toast(R.string.net_not_connect)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_finish -> {
                val intent = Intent()
                // Reads the field itself, so text typed after picking a tag wins over the tag.
                theme = ed_theme.text.toString()
                intent.putExtra("THEME", theme)
                // The caller gets result code 1549 with "THEME" as the extra, which is an empty
                // string if nothing was entered.
                setResult(1549, intent)
                finish()
            }
        }
    }

    /**
     * Flips the tapped tag view's selected state and reports the click as handled.
     */
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {

        //如果已经选中，则点击时变为非选中
        if (view?.isSelected!!) {
            view?.setSelected(false)
        } else {
            view?.setSelected(true)
        }
        return true
    }

    /**
     * With the max count set to 1 the set holds at most one position, so theme ends as that item.
     * For example, position 2 of ["a","b","c"] writes "c", while an empty set writes "" and clears
     * the field.
     */
    override fun onSelected(selectPosSet: Set<Int>?) {
        theme = ""
        for (pos in selectPosSet!!) {
            theme = datas.get(pos)
        }
        ed_theme.text = Editable.Factory.getInstance().newEditable(theme)
        ed_theme.setSelection(ed_theme.length())
    }

    /**
     * Keeps only each item's itemvalue for display, then binds the tags and both listeners.
     */
    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
        for (i in bean)
            datas.add(i.itemvalue)
        var adapter = FlowAdapter(this, datas)
        theme_layout.adapter = adapter
        /*设置最大选中数量*/
        theme_layout.setMaxSelectCount(1)
        /*item点击事件*/
        theme_layout.setOnTagClickListener(this)
        theme_layout.setOnSelectListener(this)
    }

    /**
     * The remaining contract callbacks are empty, because this screen uses only the dictionary
     * result.
     */
    override fun mReportreasonsSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun freeFrequencySuccess(bean: FrequencyBean) {
    }

    override fun myInvitationListSuccess(bean: BaseResponse<MutableList<InviteListBean>>) {
    }


    override fun invitationListSuccess(bean: List<InviteListBean>) {
    }

    override fun getTopDataSuccess(bean: MutableList<DataBaseBean>) {
    }

    /*朋友动态发布*/
    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /*美食寻知音发布*/
    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /*运动寻知音发布*/
    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /*旅游寻知音发布*/
    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /*电影寻知音发布*/
    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /*结婚寻知音发布*/
    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /*单身寻知音发布*/
    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /*偶遇寻知音发布*/
    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /*游戏寻知音发布*/
    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /*其他寻知音发布*/
    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /*商业寻知音发布*/
    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /*摄影寻知音发布*/
    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    /*城市*/
    override fun requestCitySuccess(bean: List<CityCodeBean>) {
    }

    override fun mPullBlackSuccess(bean: BaseResponse<String>) {
    }

    /*TAO*/
    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }

    /*用户信息*/
    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    /**
     * Errors are ignored: no message is shown and the tag area stays empty.
     */
    override fun setError(message: String?, function: String) {
    }

}
