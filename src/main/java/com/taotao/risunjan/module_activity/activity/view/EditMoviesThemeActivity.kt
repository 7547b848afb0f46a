/*
 * Lets the user type a movie name and hands it back to the calling activity as the "MOVIES_NAME"
 * extra under result code 1549. The field starts empty. Tapping the clear icon on the field's
 * right edge empties it. The back arrow closes the screen without setting a result. The presenter
 * is created and every contract callback is implemented, but the callbacks are empty, so nothing
 * on this screen changes when a request finishes.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.taotao.risunjan.module_activity.activity.presenter.ActivityContract
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPresenter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.OtherUserBean
import kotlinx.android.synthetic.main.activity_edit_movies_theme.*
import kotlinx.android.synthetic.main.view_right_finish.tv_finish

class EditMoviesThemeActivity : BaseActivity(), View.OnClickListener, ActivityContract.View {
    private lateinit var presenter: ActivityPresenter
    /**
     * Only ever set to empty here; the returned extra is read from the field's text instead.
     */
    private var theme: String = ""
    var datas = mutableListOf<String>()

    override fun getContentView(): Int {
        return R.layout.activity_edit_movies_theme
    }

    override fun initView() {
        // Lets ImmersionBar offset title_bar so the status bar does not cover it.
        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = ActivityPresenter(this)
        title_bar.setCenterTitle("电影名称")
        title_bar.setCenterTitleColor(Color.BLACK)
        // The view is inflated without a parent; tv_finish can only be found by initListener after
        // it has been added to the title bar below.
        val rightView = LayoutInflater.from(this).inflate(R.layout.view_right_finish, null)
        title_bar.addRightView(rightView)
        title_bar.setNavigationIcon(R.drawable.grey_back)
        theme = ""
        // Puts the empty theme into the field and moves the cursor to its end, index 0.
        ed_theme.text = Editable.Factory.getInstance().newEditable(theme)
        ed_theme.setSelection(ed_theme.length())

    }

    override fun initListener() {
        tv_finish.setOnClickListener(this)
        // Tapping the right compound drawable clears the input
        ed_theme.setOnTouchListener(View.OnTouchListener { view, event ->
            val rightDrawable = ed_theme.getCompoundDrawables()[2]
            // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right
            // icon; once it is removed below, later taps skip this whole check.
            if (rightDrawable != null) {
                // Only the finger lift is tested; down and move events return false so the
                // EditText still handles them.
                if (event.action != MotionEvent.ACTION_UP) {
                    return@OnTouchListener false
                }
                // This is a hit test on the icon's strip. For example, with width 600,
                // paddingRight 20 and an icon 40 wide, only x above 540 clears the field.
                if (event.x > ed_theme.width - ed_theme.paddingRight - rightDrawable.intrinsicWidth) {
                    ed_theme.setText("")
                    theme = ""
                    // Removing every compound drawable hides the clear icon after it is used.
                    ed_theme.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            // Returning false lets the EditText still take focus and place the cursor on every
            // tap.
            false
        })

        title_bar.setNavigationOnClickListener {
            // Back finishes without setResult, so the caller gets no name.
            finish()
        }
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_finish -> {
                val intent = Intent()
                // The typed text is sent as it stands, untrimmed and possibly empty.
                intent.putExtra("MOVIES_NAME", ed_theme.text.toString())
                // The caller picks this result out by code 1549.
                setResult(1549, intent)
                finish()
            }
        }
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

    }

    override fun freeFrequencySuccess(bean: FrequencyBean) {

    }

    override fun requestCitySuccess(bean: List<CityCodeBean>) {

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {

    }

    /**
     * Empty, so presenter errors show nothing on this screen.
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
