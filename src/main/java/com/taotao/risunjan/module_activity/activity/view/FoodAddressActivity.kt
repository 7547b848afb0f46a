/*
 * Shows cuisine types from the server dictionary in a three-column grid and relays an address
 * picked in SpecificAddressActivity back to the caller. initView builds the adapter, then requests
 * the "InvitationFoodTypeCode" dictionary, and postSeachDictSuccess replaces the grid's data.
 * Tapping a cuisine writes its itemvalue to prefs under "ADDRESS_SPECIFIC_CODE", the same key
 * EditSportThemeActivity writes, and starts SpecificAddressActivity with request code 1449. When
 * that screen returns with result code 1449, POINT_ADDRESS and POINT_DETAIL_ADDRESS are passed on
 * with result code 9441 and this screen closes.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.taotao.risunjan.module_activity.activity.presenter.ActivityContract
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPresenter
import com.taotao.risunjan.module_activity.activity.view.adapter.FoodListAdapter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper

import kotlinx.android.synthetic.main.activity_food_address.*

import org.jetbrains.anko.startActivityForResult

class FoodAddressActivity : BaseActivity(), ActivityContract.View {
    /**
     * Of the contract callbacks, only postSeachDictSuccess does any work here; the rest are left
     * empty.
     */
    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {}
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


    private lateinit var body: TtRequestBody
    private lateinit var mAdapter: FoodListAdapter
    private lateinit var presenter: ActivityPresenter
    /**
     * Holds the last tapped cuisine item; it is only read inside the click listener.
     */
    private var bean = DataBaseBean()


    override fun getContentView(): Int {
        return R.layout.activity_food_address
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(title_bar).init()
        presenter = ActivityPresenter(this)
        title_bar.setCenterTitle("菜系")
        title_bar.setNavigationIcon(R.drawable.grey_back)
        rv_food_list.layoutManager = GridLayoutManager(this, 3)
        // mAdapter is lateinit and postSeachDictSuccess uses it, so the adapter is built before
        // the request goes out.
        initAdapter()
        requestData()
    }

    private fun requestData() {
        body = TtRequestBody()
        // No network check is made here, and the token defaults to "" when prefs hold none.
        body.setDictCode("InvitationFoodTypeCode")
        presenter.postSeachDict(body,SharePrefHelper.getString("tt_token", ""))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both codes must be 1449. Any other return, such as the child closing without setting
        // that result, leaves this screen open.
        if (resultCode == 1449 && requestCode == 1449){
            val intent = Intent()
            // If data or the extra is null, calling toString on the nullable value gives the text
            // "null", so the forwarded extra is never null.
            intent.putExtra("POINT_ADDRESS", data?.getStringExtra("POINT_ADDRESS").toString())
            intent.putExtra("POINT_DETAIL_ADDRESS",data?.getStringExtra("POINT_DETAIL_ADDRESS").toString())
            setResult(9441, intent)
            finish()
        }
    }

    private fun initAdapter() {
        mAdapter = FoodListAdapter()
        rv_food_list.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            bean = adapter.getItem(position) as DataBaseBean
            // The chosen cuisine's value is stored before the child screen starts.
            SharePrefHelper.put("ADDRESS_SPECIFIC_CODE", bean.itemvalue)
            startActivityForResult<SpecificAddressActivity>(1449)
        }
    }

    /**
     * Left empty because the dictionary request is already sent from initView.
     */
    override fun initData() {
    }

    override fun initListener() {
        title_bar.setNavigationOnClickListener{finish()}
    }

    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
        // Clearing first makes a repeated response replace the grid's items instead of appending
        // to them.
        mAdapter.data.clear()
        mAdapter.addData(bean)
    }

    override fun setError(message: String?, function: String) {
    }

    override fun invitationListSuccess(bean: List<InviteListBean>) {
    }
}
