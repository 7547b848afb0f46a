/*
 * Lets the user edit the job field of their profile, either by typing into ed_job or by picking
 * one tag from job values fetched from a dictionary request. initView fills the box from the
 * profile cached under "user_data", and initData asks SettingPresenter for the "JobCode"
 * dictionary. postSeachDictSuccess turns the returned item values into a single-choice tag layout,
 * and choosing a tag overwrites the text. Tapping save builds an UpdatePersonalInformationBean
 * from the cached profile plus the current text and hands it to MyInformationPresenter;
 * informaitonSaveSuccess closes the screen only when the server reports success. Most other
 * contract callbacks have empty bodies.
 */
package com.taotao.risunjan.module_me.me.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.JsonObject
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.taotao.risunjan.module_me.me.presenter.MyInformationContract
import com.taotao.risunjan.module_me.me.presenter.MyInformationPresenter
import com.taotao.risunjan.module_me.me.view.adapter.MyFlowAdapter
import com.taotao.risunjan.module_me.setting.model.MySettingBean
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.presenter.SettingContract
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.bean.ConstellationBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.UpdatePersonalInformationBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.utils.SharePrefHelper
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_edit_job.*
import kotlinx.android.synthetic.main.view_right_save.*
import java.text.SimpleDateFormat
import java.util.Date

class EditJobActivity : BaseActivity<SettingPresenter>(), SettingContract.View, TextWatcher, View.OnClickListener,
    MyInformationContract.View, TagFlowLayout.OnTagClickListener,
    TagFlowLayout.OnSelectListener {

    /**
     * Created on first use, which is the dictionary request in initData.
     */
    private val presenter: SettingPresenter by lazy { SettingPresenter(this) }
    /**
     * Assigned in initView; initWithInforParameter reads it when save is tapped, and a lateinit
     * read before assignment throws.
     */
    private lateinit var mypresenter: MyInformationPresenter
    /**
     * When this is null, save leaves birthday unset and sends null faceId and nickName.
     */
    private var information: PersonalInformationBean? = null
    private lateinit var body: UpdatePersonalInformationBean
    /**
     * Holds the chosen job: loaded in initView, cleared by the clear icon and set by onSelected.
     * Save reads ed_job rather than this field.
     */
    private var job: String? = null

    override fun getContentView(): Int {
        return R.layout.activity_edit_job
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(title_job)
            .init()
        mypresenter = MyInformationPresenter(this)
        title_job.setCenterTitle("职业")
        title_job.setCenterTitleColor(Color.BLACK)
        title_job.addRightView(LayoutInflater.from(this).inflate(R.layout.view_right_save, null))
        title_job.setNavigationIcon(R.drawable.grey_back)
        // "user_data" is expected to hold a PersonalInformationBean. The `as?` cast yields null if
        // the stored value is null or of another type.
        information = SharePrefHelper.getObject("user_data") as? PersonalInformationBean
        // Falls back to an empty string so the edit box never receives null.
        job = information?.job ?: ""
        ed_job.text=Editable.Factory.getInstance().newEditable(job)
        // Puts the cursor after the last character.
        ed_job.setSelection(ed_job.length())
    }

    override fun initListener() {
        tv_save.setOnClickListener(this)
        ed_job.setOnTouchListener{ v, event ->
            //右侧的清除图标
            val drawableRight = ed_job.compoundDrawables[2]
            if (null != drawableRight) {
                when (event.action) {
                    // Example: with width 600, paddingRight 20 and an icon 40 wide, a release with
                    // x above 540 counts as a tap on the icon.
                    MotionEvent.ACTION_UP -> {
                        //判断触摸位置是否在清除图标上
                        if (event.x > ed_job.width - ed_job.paddingRight - drawableRight.intrinsicWidth) {
                            //清除控件内容
                            ed_job.setText("")
                            // setText("") fires onTextChanged, which shows the icon again, so
                            // hiding it has to come after the text is cleared.
                            job = ""
                            //隐藏“清除”按钮
                            setClearIconVisible(false)
                        }
                    }
                }
            }
            // Returning false leaves the touch to the EditText, so focus and cursor placement keep
            // working.
            false
        }
        // Every change to the text, whether typed or set in code, runs onTextChanged.
        ed_job.addTextChangedListener(this)
        title_job.setNavigationOnClickListener(View.OnClickListener {
            finish()
        })
    }

    /**
     * The touch listener only looks for a clear tap while a right drawable is present, so hiding
     * the icon also turns off clearing.
     */
    fun setClearIconVisible(visible: Boolean) {
        if(visible){
            ed_job.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_icon, 0)
        }else{
            ed_job.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
    /**
     * Item values of the job dictionary in the order the server returned them; onSelected maps tag
     * positions back to entries here.
     */
    var datas : MutableList<String> = java.util.ArrayList<String>()
    override fun initData() {
        // Without a connection no request is made, so the tag list stays empty, but typing still
        // works.
        if(NetworkUtils.isConnected()){
            val body = TtRequestBody()
            // Picks which dictionary the server returns; the values arrive in
            // postSeachDictSuccess.
            body.DictCode = "JobCode"
            presenter.postSeachDict(body, SharePrefHelper.getString("tt_token",""))
        }else{
            val toast = Toast.makeText(this, getString(R.string.net_not_connect), Toast.LENGTH_SHORT)
            toast.show()
        }

    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
        // Appends to what datas already holds, so a second success call adds its values after the
        // first set.
        for (database in bean){
            datas.add(database.itemvalue)
        }
        val adapter = MyFlowAdapter(this, datas)
        job_layout.setAdapter(adapter)
        // Only one tag can be selected at a time, which onSelected relies on.
        job_layout.setMaxSelectCount(1)
        job_layout.setOnTagClickListener(this)
        job_layout.setOnSelectListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_save ->{
                initWithInforParameter()
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun initWithInforParameter() {
        body = UpdatePersonalInformationBean()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // birthday is read as seconds and multiplied by 1000 because Date takes milliseconds. For
        // example, 946684800 becomes 946684800000 and formats as 2000-01-01 in the device time
        // zone when that zone is UTC or east of it.
        information?.let { body.birthday = sdf.format(Date(it.birthday * 1000)) }
        body.faceId= information?.faceId
        body.nickName= information?.nickName
        // The saved job is whatever the box shows, whether typed or filled in from a tag.
        body.job = ed_job.text.toString()
        if(NetworkUtils.isConnected()){
            // The reply arrives in informaitonSaveSuccess.
            mypresenter.informationSave(body, SharePrefHelper.getString("tt_token",""))
        }else{
            val toast = Toast.makeText(this, R.string.net_not_connect, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {
        // On success the message comes from the data payload and the screen closes. Otherwise the
        // top-level message is shown and the user stays on the screen.
        if(bean.success){
            val toast = Toast.makeText(this, bean.data?.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
            finish()
        }else{
            val toast = Toast.makeText(this, bean.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun getConstellationSuccess(bean: ConstellationBean) {

    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {

    }

    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun uploadImageViewSuccess(bean: UploadPictureBean) {

    }

    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // Flips the tapped tag's selected state.
        if(view?.isSelected!!){
            view?.isSelected = false
        }else{
            view?.isSelected = true
        }
        return true
    }

    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        // With one selection allowed, the loop runs at most once. If the set is empty, job stays
        // empty and the box is cleared.
        job = ""
        for (i in selectPosSet!!) {
            job = datas[i]
        }
        ed_job.text=Editable.Factory.getInstance().newEditable(job)
        ed_job.setSelection(ed_job.length())
    }

    override fun userFeedBackSuccess(bean: JsonObject) {

    }

    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {
    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {
    }

    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {
    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {
    }

    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun setError(message: String?, function: String) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Shows the clear icon on any change; only a tap on the icon hides it again.
        setClearIconVisible(true);
    }

    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun getInformaitionSuccess(bean: PersonalInformationBean) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {

    }

    override fun informationRewardsStatusSuccess(bean: ProgressBean) {

    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {
    }

    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {
    }

    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {

    }

    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {
    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {

    }

    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {
    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
    }
}
