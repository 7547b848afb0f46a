/*
 * Lets the user pick or type a friend-invitation goal and returns it to the calling screen.
 * `initView` sets up the title bar, including the finish button, and creates the presenter.
 * `initData` then asks the presenter for the "InvitationFriendGoal" dictionary.
 * `postSeachDictSuccess` turns the reply into single-choice tags, and `onSelected` copies the
 * chosen tag's label into `ed_theme`. Tapping finish sends the field's text back as a result and
 * closes the screen. The other contract callbacks are left empty.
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
import kotlinx.android.synthetic.main.activity_edit_friend_goal.*
import kotlinx.android.synthetic.main.view_right_finish.*

class EditFriendGoalActivity : BaseActivity(), View.OnClickListener, ActivityContract.View,
    TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {
    // Created in `initView`, so `initView` must run before `initData` uses it.
    private lateinit var presenter: ActivityPresenter

    // Holds the current goal text; it is reset when the field is cleared, replaced on tag
    // selection and read back from the field on finish.
    private var theme = ""

    // Tag labels in response order, so tag position i is `datas[i]`, which `onSelected` relies on.
    var datas = mutableListOf<String>()

    override fun getContentView(): Int {
        return R.layout.activity_edit_friend_goal
    }

    // `tv_finish`, which `initListener` wires up, lives in the `view_right_finish` layout that is
    // added to the title bar here.
    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = ActivityPresenter(this)
        title_bar.setCenterTitle("目的")
        title_bar.setCenterTitleColor(Color.BLACK)
        val layoutInflater = LayoutInflater.from(this)
        val view =
            layoutInflater.inflate(R.layout.view_right_finish, null)
        title_bar.addRightView(view)

        title_bar.setNavigationIcon(R.drawable.grey_back)
        theme = ""
        // Starts the field with the empty `theme` and puts the cursor at its end.
        ed_theme.text = Editable.Factory.getInstance().newEditable(theme)
        ed_theme.setSelection(ed_theme.length())
    }

    override fun initListener() {
        tv_finish.setOnClickListener(this)
        // Treats a finger lift over the right-hand compound drawable as a clear button.
        ed_theme.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {

                val drawable = ed_theme.compoundDrawables[2]
                //如果右边没有图片，不再处理
                if (drawable == null) {

                    return false
                }
                //如果不是抬起事件，不再处理
                if (event.action != MotionEvent.ACTION_UP) {
                    return false
                }
                // The hit area is the drawable's width inside the right padding: with width 600,
                // padding 20 and a 40-wide icon, any lift at x greater than 540 clears the field.
                if (event.x > ed_theme.width - ed_theme.paddingRight - drawable.intrinsicWidth) {
                    ed_theme.setText("")
                    theme = ""
                    // With no drawables left, later touches stop at the null check until a right
                    // drawable is set again.
                    ed_theme.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0,
                        0
                    )
                }
                // Always returns false, so the EditText still handles the touch normally,
                // including focus and cursor placement.
                return false
            }

        })
        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    // Sends the dictionary request only when the network is connected, passing the saved
    // `tt_token` or an empty string if none is stored; otherwise it only shows a toast.
    override fun initData() {
        if (NetworkUtils.isConnected()) {
            val body = TtRequestBody()
            body.DictCode = "InvitationFriendGoal"
            presenter.postSeachDict(
                body,
                SharePrefHelper.getString("tt_token", "")
            )
        } else {
            toast(R.string.net_not_connect)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_finish -> {
                val intent = Intent()
                // The field's current text is returned, typed or filled by a tag selection.
                theme = ed_theme.text.toString()
                intent.putExtra("GOAL", theme)
                // The caller receives result code 1459 with the goal under the "GOAL" extra, which
                // may be empty.
                setResult(1459, intent)
                finish()
            }
        }
    }

    // Each item's `itemvalue` is appended in response order, then the tag adapter is built over
    // `datas`.
    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
        bean.forEach {
            datas.add(it.itemvalue)
        }
        val tagAdapter = FlowAdapter(this, datas)
        theme_layout.adapter = tagAdapter
        // Limiting selection to one means the set passed to `onSelected` holds at most one
        // position.
        theme_layout.maxSelectCount = 1

        theme_layout.setOnTagClickListener(this)
        theme_layout.setOnSelectListener(this)
    }

    // The remaining contract callbacks are empty because this screen only uses the dictionary
    // result.
    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }

    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun freeFrequencySuccess(bean: FrequencyBean) {
    }

    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun getTopDataSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun invitationListSuccess(bean: List<InviteListBean>) {
    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun myInvitationListSuccess(bean: BaseResponse<MutableList<InviteListBean>>) {
    }

    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun requestCitySuccess(bean: List<CityCodeBean>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun mReportreasonsSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun mPullBlackSuccess(bean: BaseResponse<String>) {
    }

    // Request errors are ignored, so a failed dictionary load simply leaves no tags.
    override fun setError(message: String?, function: String) {
    }

    // Flips the tapped tag view's selected state and returns true.
    override fun onTagClick(
        view: View?,
        position: Int,
        parent: FlowLayout?
    ): Boolean {
        if (view?.isSelected!!) {
            view?.isSelected = false
        } else {
            view?.isSelected = true
        }
        return true
    }


    // Rebuilds `theme` from the selection: selecting position 2 sets it to `datas[2]`, and
    // deselecting everything leaves it empty. The result is then written into the field, replacing
    // any typed text, with the cursor at the end.
    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        theme = ""
        selectPosSet!!.forEach {
            theme = datas.get(it)
        }

        ed_theme.text = Editable.Factory.getInstance().newEditable(theme)
        ed_theme.setSelection(ed_theme.length())
    }
}
