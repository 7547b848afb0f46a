/*
 * Lets the user pick one travel tag from a list fetched from the server and hands it back to the
 * calling screen. initView sets up the title bar with a finish button and a two-column grid, then
 * asks the presenter for the tag dictionary. The presenter answers through postSeachDictSuccess,
 * which fills the adapter. Item clicks keep a single selection in selected and tag. Tapping finish
 * puts tag into the result intent and closes the screen. Most other contract callbacks here have
 * empty bodies.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.taotao.risunjan.module_activity.activity.presenter.ActivityContract
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPresenter
import com.taotao.risunjan.module_activity.activity.view.adapter.TravelTagAdapter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_tag.*
import kotlinx.android.synthetic.main.view_right_finish.*

class TravelTagActivity : BaseActivity(), View.OnClickListener, ActivityContract.View, TravelTagAdapter.MListener {
    override fun initData() {

    }

    override fun getContentView(): Int = R.layout.activity_tag

    var datas: List<String> = ArrayList()
    private lateinit var mAdapter: TravelTagAdapter
    // Name of the chosen tag; an empty string means nothing is selected, and that empty value is
    // what finish returns if the user picked nothing.
    var tag: String = ""
    private lateinit var presenter: ActivityPresenter
    // Adapter position of the highlighted item, or -1 when none is selected; it is kept in step
    // with tag.
    var selected = -1
    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = ActivityPresenter(this)
        title_bar.setCenterTitle("旅行标签")
        title_bar.setNavigationIcon(R.drawable.grey_back)
        // This inflated layout supplies tv_finish, which initListener wires to onClick through the
        // synthetic import.
        val rightView = LayoutInflater.from(this).inflate(R.layout.view_right_finish, null)
        title_bar.addRightView(rightView)

        travel_tag.layoutManager = GridLayoutManager(this, 2)
        // mAdapter is lateinit, so it must be created here before requestData fills it or any
        // listener uses it.
        initAdapter()
        requestData()
    }

    private fun initAdapter() {
        mAdapter = TravelTagAdapter()
        travel_tag.adapter = mAdapter
    }

    private fun requestData() {
        val ttBody = TtRequestBody()
        // The dictionary code tells the server to return the travel tag list.
        ttBody.DictCode = "InvitationTravelTagCode"
        // Falls back to an empty token when none has been saved.
        val tt_token = SharePrefHelper.getString("tt_token", "")
        presenter.postSeachDict(ttBody, tt_token)
    }

    override fun initListener() {
        tv_finish.setOnClickListener(this)
        title_bar.setNavigationOnClickListener {
            finish()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as DataBaseBean
            // The clicked view's own selected state decides the branch. For example, tapping row 3
            // with selected at -1 stores 3 and its name. Tapping row 5 next hands the old tag to
            // setClickPosition and rebinds row 3, then moves selected to 5. Tapping the selected
            // row again clears both fields.
            view.isSelected = !view.isSelected
            if (view.isSelected) {
                if (selected == -1) {
                    selected = position
                    tag = data.itemname
                } else {
                    mAdapter.setClickPosition(tag)
                    mAdapter.notifyItemChanged(selected)
                    selected = position
                    tag = data.itemname
                }
            } else {
                selected = -1
                tag = ""
            }

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.tv_finish -> {
                val it = Intent()
                it.putExtra("TRAVEL_TAG", tag)
                // The caller has to match this result code to read the TRAVEL_TAG extra.
                setResult(0x06F3, it)
                finish()
            }
        }
    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }

    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun setError(message: String?, function: String) {
    }

    override fun freeFrequencySuccess(bean: FrequencyBean) {
    }

    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
        // Clearing first makes each response replace the list instead of adding to it.
        mAdapter.data.clear()
        mAdapter.addData(bean)
    }

    override fun mReportreasonsSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun invitationListSuccess(bean: List<InviteListBean>) {
    }

    override fun getTopDataSuccess(bean: MutableList<DataBaseBean>) {
    }

    override fun mPullBlackSuccess(bean: BaseResponse<String>) {
    }

    override fun requestCitySuccess(bean: List<CityCodeBean>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    override fun myInvitationListSuccess(bean: BaseResponse<MutableList<InviteListBean>>) {
    }

    // When flag is true, stores the item's name as tag and shows its position and name as toasts.
    // When it is false, nothing changes, so the previous tag stays.
    override fun ClickAction(flag: Boolean, item: DataBaseBean, position: Int) {
        if (flag) {
            tag = item.itemname
            Toast.makeText(this, "$position", Toast.LENGTH_SHORT).show()
            Toast.makeText(this, tag, Toast.LENGTH_SHORT).show()
        }

    }

}
