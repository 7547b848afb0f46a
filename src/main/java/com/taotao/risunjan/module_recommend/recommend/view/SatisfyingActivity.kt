/*
 * Lets the user choose the body parts they are most satisfied with and returns the choice to the
 * calling screen. initView reads the stored profile and fills the edit field with its saved value.
 * initData then asks SettingPresenter for a dictionary of options, choosing the dictionary code
 * from the profile's sex. Because initData reads information, initView must have run first.
 * postSeachDictSuccess shows the options as tags, tag selections rebuild the comma-joined text,
 * and the save button sends back whatever the field holds under result code 2003.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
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

class SatisfyingActivity : BaseActivity<SettingPresenter>(), SettingContract.View, View.OnClickListener,
    MyInformationContract.View, TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {

  private lateinit var body: UpdatePersonalInformationBean
  // The current comma-separated answer. It is set by the prefill, cleared by the clear icon,
  // rebuilt by onSelected and finally taken from the edit field on save.
  private var Satisfying: String? = null
  // The profile read from preferences in initView. Its sex decides which dictionary initData
  // requests.
  private var information: PersonalInformationBean? = null
  private var mypresenter: MyInformationPresenter? = null

  override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {
  }

  override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {
  }

  override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {
  }

  override fun getConstellationSuccess(bean: ConstellationBean) {
  }

  override fun getInformaitionSuccess(bean: PersonalInformationBean) {
  }

  override fun getUserPrivacySettingSuccess(bean: SettingBean) {
  }

  override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun informationRewardsStatusSuccess(bean: ProgressBean) {
  }

  override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
  }

  override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {
  }

  // Appends each entry's itemvalue in response order, so a tag's position is also its index in
  // datas, which onSelected relies on. datas is never cleared here, so a repeated response would
  // add its entries after the existing ones.
  override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
    for (bean1 in bean) {
      datas.add(bean1.itemvalue)
    }
    val flowAdapter = MyFlowAdapter(this, datas)
    tag_flow_layout.adapter = flowAdapter
    tag_flow_layout.setOnTagClickListener(this)
    tag_flow_layout.setOnSelectListener(this)
  }

  override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {
  }

  override fun postUserLogOutSuccess(bean: BaseResponse<String>) {
  }

  override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {
  }

  override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {
  }

  override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {
  }

  override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {
  }

  override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {
  }

  override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {
  }

  override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {
  }

  override fun requestUserInformationSuccess(bean: OtherUserBean) {
  }

  override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {
  }

  override fun sendAuthcodeSuccess(bean: JsonObject) {
  }

  override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {
  }

  override fun uploadImageViewSuccess(bean: UploadPictureBean) {
  }

  override fun userFeedBackSuccess(bean: JsonObject) {
  }

  override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {
  }

  override fun getContentView(): Int {
    return R.layout.activity_good_at
  }
// Built on first access, which happens in initData.
private val presenter: SettingPresenter by lazy {
    SettingPresenter(this)
  }
  override fun initView() {
    ImmersionBar.with(this).titleBar(titlebar).init()
    mypresenter = MyInformationPresenter(this)
    titlebar.setCenterTitle("最满意的部位")
    titlebar.setCenterTitleColor(Color.BLACK)
    val view_right_save: View =
            LayoutInflater.from(this).inflate(R.layout.view_right_save, null)
    titlebar.addRightView(view_right_save)
    titlebar.setNavigationIcon(com.taotao.risunjan.module_me.R.drawable.grey_back)
    // This non-null cast needs a PersonalInformationBean stored under "user_data". A missing or
    // different object makes the cast throw.
    information = SharePrefHelper.getObject("user_data") as PersonalInformationBean
    // A null saved value becomes an empty string, so the field starts blank instead of failing.
    Satisfying=if(information?.satisfying==null){
      ""
    }else{
       information?.satisfying
    }
    edit_tag.text = Editable.Factory.getInstance().newEditable(Satisfying)
    // Puts the cursor after the prefilled text.
    edit_tag.setSelection(edit_tag.length())

  }

  override fun initListener() {
    findViewById<TextView>(R.id.tv_save).setOnClickListener(this)
    edit_tag.setOnTouchListener(object : View.OnTouchListener {
      override fun onTouch(v: View, event: MotionEvent?): Boolean {
        // Tapping the right-hand drawable clears the text
        val drawable = edit_tag.compoundDrawables[2]
        if (drawable != null) {
          return when (event!!.action) {
            MotionEvent.ACTION_UP -> {
              // A touch counts as hitting the icon when it lands inside the icon's width at the
              // right edge. For example, with width 600, paddingRight 20 and an icon 48 wide, any
              // x above 532 clears the field.
              if (event.x > edit_tag.width - edit_tag.paddingRight - drawable.intrinsicWidth) {
                edit_tag.setText("")
                Satisfying=""
              }
                // Returning false leaves the touch to the EditText itself, so focus and cursor
                // handling still happen.
                false
            }
            else -> false
          }
        }
        return false
      }
    })
    titlebar.setNavigationOnClickListener(object : View.OnClickListener {

      override fun onClick(v: View?) {
        finish()
      }
    })
  }

  override fun initData() {
    if (NetworkUtils.isConnected()) {
      var params= TtRequestBody()
      // The dictionary code depends on whether the stored sex equals the compared literal. A null
      // sex also selects the second code.
      params.DictCode=if(information?.sex.equals("男")){
        "GoodBodyWoMan"
      }else{
        "GoodBodyMan"
      }
      // The token comes from preferences and defaults to an empty string when none is stored.
      presenter.postSeachDict(params, SharePrefHelper.getString(
          "tt_token",""))
    } else {
      val toast: Toast =
        Toast.makeText(this, getString(com.taotao.risunjan.module_me.R.string.net_not_connect), Toast.LENGTH_SHORT)
      toast.show()
    }
  }

  override fun setError(message: String?, function: String) {

  }

  // Save reads the edit field rather than the tag set, so any text typed by hand is kept. The
  // caller receives result code 2003 with the text under the extra "satisfying".
  override fun onClick(v: View?) {
    when(v?.id){
      R.id.tv_save->{
        val intent=Intent()
        Satisfying = edit_tag.text.toString()
        intent.putExtra("satisfying", Satisfying)
        setResult(2003, intent)
        finish()
      }
    }
  }

  /**
   * Dictionary values shown as tags
   */
  private val datas= ArrayList<String>()
  // Flips the tag's selected state. Returning true means the click is handled in both branches.
  override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
    return if (view?.isSelected!!) {
      view!!.isSelected = false
      true
    } else {
      view!!.isSelected = true
      true
    }
  }

  // Rebuilds the answer from scratch using every selected position, joined with commas in the
  // set's iteration order. For example, positions {0, 2} with datas [a, b, c] give "a,c". Any
  // hand-typed text in the field is replaced.
  override fun onSelected(selectPosSet: MutableSet<Int>?) {
      Satisfying=""
      for (integer in selectPosSet!!) {
        if (Satisfying != null && Satisfying != "") {
         Satisfying+= "," + datas[integer]
        } else {
          Satisfying = datas[integer]
        }
      }
    // The rebuilt text is shown in the field and the cursor is moved to its end.
    edit_tag.text = Editable.Factory.getInstance().newEditable(Satisfying)
    edit_tag.setSelection(edit_tag.length())
  }
}
