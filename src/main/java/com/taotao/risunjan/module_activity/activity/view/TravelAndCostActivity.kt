/*
 * Shows a screen where the user picks one travel mode from a two-column grid and one cost option
 * from a tag flow layout, then returns both texts to the calling screen. On start, the presenter
 * is asked for two dictionary lists, and its success callbacks fill the grid and the flow layout.
 * Grid taps keep `selected` and `tag` in step, and flow-layout selections set `cost`. The finish
 * button returns a result only when both texts are non-empty. Most of the other presenter
 * callbacks are empty.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.ExportObjectBean
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPublishContract
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPublishPresenter
import com.taotao.risunjan.module_activity.activity.view.adapter.TagFlowAdapter
import com.taotao.risunjan.module_activity.activity.view.adapter.TravelTagAdapter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.RecommendBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.SharePrefHelper
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_travel_and_cost.*
import kotlinx.android.synthetic.main.view_right_finish.*

class TravelAndCostActivity : BaseActivity(),View.OnClickListener,ActivityPublishContract.View,
    TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {

  lateinit var mAdapter: TagFlowAdapter
  private lateinit var modeAdapter: TravelTagAdapter
  private lateinit var presenter: ActivityPublishPresenter
  //点选的数据
  var tag: String = ""
  // Adapter position of the chosen travel mode, or -1 when none is chosen; `tag` holds the same
  // item's itemname.
  var selected: Int = -1
  // Holds the itemvalue texts of the cost options in server order; onSelected indexes into it by
  // flow-layout position, so it must match the items given to mAdapter.
  var costdata: MutableList<String> = mutableListOf()
  // Text of the chosen cost option; empty means nothing is chosen, which blocks finishing.
  var cost: String = ""
  var mode: String = ""

  override fun getContentView(): Int {
    return R.layout.activity_travel_and_cost
  }

  override fun initView() {
    ImmersionBar.with(this).titleBar(title_bar)
        .init()
    // The presenter must exist before requestData runs below, and initAdapter must run before
    // requestTravelModeSuccess can touch modeAdapter.
    presenter = ActivityPublishPresenter(this)
    title_bar.setCenterTitle("出行方式和费用")
    title_bar.setNavigationIcon(R.drawable.grey_back)

    //完成按钮
    val finishView = LayoutInflater.from(this).inflate(R.layout.view_right_finish, null)
    // Adding the inflated view to the title bar places tv_finish among the activity's views, where
    // initListener binds its click.
    title_bar.addRightView(finishView)
    //出行方式recycleview
    val gridLayoutManager = GridLayoutManager(this,2)
    travel_mode.layoutManager = gridLayoutManager
    initAdapter()

    requestData()
  }

  private fun initAdapter(){
    modeAdapter = TravelTagAdapter()
    travel_mode.adapter = modeAdapter
    // Each tap flips the tapped cell's selected flag. For example, with nothing chosen, tapping
    // position 2 sets selected=2 and tag to its itemname. Tapping position 4 next passes the old
    // tag to the adapter and rebinds cell 2, then sets selected=4. Tapping 4 again clears both
    // back to -1 and "".
    modeAdapter.setOnItemClickListener{adapter, view, position ->
        val bean = adapter.getItem(position) as DataBaseBean
        view.isSelected = !view.isSelected
          if (view.isSelected){
              if (selected == -1){
                  selected = position
                  tag = bean.itemname
              }else{
                  modeAdapter.setClickPosition(tag)
                  modeAdapter.notifyItemChanged(selected)
                  selected = position
                  tag = bean.itemname
              }
          }else{
              selected = -1
              tag = ""
          }
    }
  }

  // Sends two separate requests keyed by dictionary code, each with the stored tt_token (or "" if
  // none is stored). Each reply arrives through its own callback, so they may complete in either
  // order.
  private fun requestData(){
    val bodyCost = TtRequestBody()
    bodyCost.DictCode = "InvitationTravelCostCode"
    val tokenCost = SharePrefHelper.getString("tt_token","")
    presenter.requestTravelCost(bodyCost,tokenCost)
    val body = TtRequestBody()
    body.DictCode = "InvitationTravelTripModeCode"
    val token = SharePrefHelper.getString("tt_token","")
    presenter.requestTravelMode(body,token)
  }

  override fun initListener() {
    tv_finish.setOnClickListener(this)
    title_bar.setNavigationOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        finish()
      }

    })
  }

  // Travel mode is checked before cost, so only the first missing choice is reported. Only when
  // both are set does it return them as TRAVEL_MODE and TRAVEL_COST with result code 1889 and
  // close.
  override fun onClick(v: View?) {
    when(v?.id){
      R.id.tv_finish ->{
        if(tag.isEmpty()){
          Toast.makeText(this,"请选择出行方式",Toast.LENGTH_SHORT).show()
        }else if(cost.isEmpty()){
          Toast.makeText(this,"请选择费用",Toast.LENGTH_SHORT).show()
        }else{
          val intent = Intent()
          intent.putExtra("TRAVEL_MODE",tag)
          intent.putExtra("TRAVEL_COST",cost)
          setResult(1889,intent)
          finish()
        }
      }
    }
  }

  // Errors are ignored here; a failed request just leaves its list empty, so finishing keeps
  // showing the matching toast.
  override fun setError(message: String?, function: String) {
  }

  override fun mUploadImageSuccess(bean: UploadPictureBean) {
  }

  override fun mUploadImageComplete() {
  }

  override fun mUploadImageError(message: String?) {
  }

  override fun requestSetting(beanArray: MutableList<DataBaseBean>) {
  }

  override fun requestSettingError(message: String?) {
  }

  // Replaces the grid's items wholesale; selected and tag are not reset here.
  override fun requestTravelModeSuccess(bean: MutableList<DataBaseBean>) {
    modeAdapter.data.clear()
    modeAdapter.addData(bean)
  }

  // Maps each item to its itemvalue, then builds the flow adapter from that list. Setting
  // maxSelectCount to 1 makes onSelected receive at most one position.
  override fun requestTravelCostSuccess(bean: MutableList<DataBaseBean>) {
    for (i in bean){
      costdata.add(i.itemvalue)
    }
    mAdapter = TagFlowAdapter(this,costdata)
    travel_cost.adapter = mAdapter
    //限制单选
    travel_cost.maxSelectCount = 1
    travel_cost.setOnTagClickListener(this)
    travel_cost.setOnSelectListener(this)
  }

  override fun requestEstimatedTimeSuccess(bean: MutableList<DataBaseBean>) {
  }

  override fun requestCostSuccess(bean: MutableList<DataBaseBean>) {
  }

  override fun requestDepartureTimeSuccess(bean: MutableList<DataBaseBean>) {
  }

  override fun freeFrequencySuccess(bean: FrequencyBean) {
  }

  override fun requestTagSuccess(bean: MutableList<DataBaseBean>) {
  }

  override fun requestBalanceSuccess(bean: TaoTaoBean) {
  }

  override fun activityPublishError(message: String?) {
  }

  override fun requestInviteTimeSuccess(bean: MutableList<DataBaseBean>) {
  }

  override fun requestExportObjectSuccess(beanArray: List<ExportObjectBean>) {
  }

  override fun requestExportObjectError(message: String?) {
  }

  override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
  }

  override fun latelyPushSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
  }

  override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  // Data loading is started from initView through requestData, not here.
  override fun initData() {
  }

  override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun singUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun friendUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun foodUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun cameraUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun gameUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun barUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun travelUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun businessUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun motionUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun movieUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun otherUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
  }

  // Flips the tapped tag view's selected flag and returns true.
  override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
    if (view?.isSelected!!){
      view?.isSelected = false
    }else{
      view?.isSelected = true
    }
    return true
  }

  override fun onSelected(selectPosSet: MutableSet<Int>?) {
    // Clearing first means an empty selection set leaves cost empty. For the set {1}, the loop
    // sets cost to costdata[1]; with single selection the loop runs at most once.
    cost = ""
    for (i in selectPosSet!!){
      cost = costdata[i]
    }
  }
}
