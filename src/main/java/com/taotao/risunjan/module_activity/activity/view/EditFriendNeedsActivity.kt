/*
 * Shows a screen where the user picks or types one "need" text and hands it back to the calling
 * screen. initData asks the presenter for the dictionary entries under the code
 * "InvitationFriendNeed". postSeachDictSuccess turns their item values into single-select tags,
 * and onSelected copies the chosen tag into the edit box. Tapping finish returns whatever the edit
 * box holds under "NEED" with result code 1549. The fields theme and datas are shared across these
 * callbacks, and the other ActivityContract.View callbacks here do nothing.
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
import kotlinx.android.synthetic.main.activity_edit_friend_needs.*
import kotlinx.android.synthetic.main.view_right_finish.*

class EditFriendNeedsActivity : BaseActivity() ,View.OnClickListener,
    ActivityContract.View,TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {

    // Working copy of the need text: reset in initView, cleared by the clear icon, overwritten by
    // tag selection and re-read from the edit box on finish.
    private var theme = ""
    private lateinit var presenter: ActivityPresenter
    // Tag labels in the order the lookup returned them. A selected position i from the flow layout
    // indexes this list, so the adapter must be built from this same list.
    var datas: MutableList<String> = ArrayList<String>()


    override fun getContentView(): Int {
        return R.layout.activity_edit_friend_needs
    }

    override fun initView() {
        //透明状态栏
        ImmersionBar.with(this)
            .titleBar(title_bar)
            .init()

        // The presenter gets this activity as its view, so its results come back through the
        // callbacks below, such as postSeachDictSuccess or setError.
        presenter = ActivityPresenter(this)

        //标题栏
        title_bar.setCenterTitle("需求")
        title_bar.setCenterTitleColor(Color.BLACK)

        // Inflated with no parent and added to the title bar, and tv_finish, wired in
        // initListener, lives in this view.
        val rightView = LayoutInflater.from(this).inflate(R.layout.view_right_finish, null)
        title_bar.addRightView(rightView)

        title_bar.setNavigationIcon(R.drawable.grey_back)

        theme = ""
        // Starts from an empty edit box with the cursor at its end, which for empty text is
        // position 0.
        ed_theme.setText(Editable.Factory.getInstance().newEditable(theme))
        ed_theme.setSelection(ed_theme.length())
    }

    override fun initListener() {
        tv_finish.setOnClickListener(this)

        // Treats a tap on the edit box's right-hand compound drawable as "clear". Index 2 of
        // compoundDrawables is the right drawable.
        ed_theme.setOnTouchListener { view, motionEvent ->
            //编辑框右侧被封装成了一个局部对象，这里先取出来
            //drawableRight排第2，drawable.LEFT排第0
            val drawable = ed_theme.compoundDrawables[2]
            // After a clear the drawables are removed, so later touches find null here and skip
            // the check.
            if (drawable != null) {
                when(motionEvent.action){
                    MotionEvent.ACTION_UP -> {
                        //判断落点是否在删除左右计算是否可以删除
                        if (motionEvent.x > ed_theme.width - ed_theme.paddingRight - drawable.intrinsicWidth) {
                            ed_theme.setText("")
                            theme = ""
                            ed_theme.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so the edit box still handles focus and
            // cursor placement itself.
            false
        }

        title_bar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun initData() {
        // Without a connection only a toast is shown and no tags appear, but the user can still
        // type a need and finish.
        if (NetworkUtils.isConnected()) {
            var requestBody = TtRequestBody()
            //InvitationFriendNeed
            requestBody.DictCode = "InvitationFriendNeed"

            // The token comes from shared preferences and falls back to an empty string if none is
            // stored.
            presenter.postSeachDict(requestBody, SharePrefHelper.getString("tt_token", ""))
        }else{
            toast(R.string.net_not_connect)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.tv_finish -> {
                val intent = Intent()
                // Reads the edit box rather than trusting theme, so hand-typed text and cleared
                // text are both returned as shown.
                theme = ed_theme.text.toString()
                intent.putExtra("NEED", theme)
                // The caller tells this result apart by code 1549 and reads the text from the
                // "NEED" extra.
                setResult(1549, intent)
                finish()
            }
        }
    }


    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }

    override fun invitationListSuccess(bean: List<InviteListBean>) {
    }

    override fun myInvitationListSuccess(bean: BaseResponse<MutableList<InviteListBean>>) {
    }

    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun freeFrequencySuccess(bean: FrequencyBean) {
    }

    override fun requestCitySuccess(bean: List<CityCodeBean>) {
    }

    override fun getTopDataSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun mReportreasonsSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun mPullBlackSuccess(bean: BaseResponse<String>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    // Flips the tapped tag's selected state and returns true in both branches. A null view throws
    // at the !! check.
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        val flag = view!!.isSelected
        return when(flag){
            true -> {
                view.isSelected = false
                true
            }
            else -> {
                view.isSelected = true
                true
            }
        }
    }

    // With the max select count at 1, the set holds at most one position, and the loop leaves
    // theme as that tag's text. An empty set (a deselect) leaves theme empty and clears the box,
    // while a null set throws.
    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        theme = ""
        when(selectPosSet){
            null -> throw NullPointerException()
            else -> for (i in selectPosSet.iterator()){
                theme = datas[i]
            }
        }
        ed_theme.setText(Editable.Factory.getInstance().newEditable(theme))
        ed_theme.setSelection(ed_theme.length())
    }

    override fun setError(message: String?, function: String) {
    }

    // The adapter and both listeners are attached only once the lookup succeeds, so no tag
    // callbacks can fire before datas is filled.
    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
        for (item in bean){
            datas.add(item.itemvalue)
        }

        val theme_adapter  = FlowAdapter(this, datas)
        theme_layout.adapter = theme_adapter
        // The limit of one selection is what lets onSelected treat the last position in the set as
        // the only choice.
        theme_layout.setMaxSelectCount(1)
        theme_layout.setOnTagClickListener(this)
        theme_layout.setOnSelectListener(this)
    }

}
