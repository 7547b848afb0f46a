/*
 * Lets the user edit their "goodat" text, either by typing or by picking tags from a list of
 * dictionary items. initView reads the cached user object and puts its goodat text in the edit
 * box. initData asks SettingPresenter for the "GoodAt" dictionary, and postSeachDictSuccess builds
 * the tag list, pre-selecting items already in that text. The goodAt field is shared: the text
 * watcher, the tag selection listener and the clear icon all write it. Save sends goodAt, together
 * with the cached birthday, faceId and nickName, through MyInformationPresenter.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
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

import kotlinx.android.synthetic.main.edit_tag_layout.*
import kotlinx.android.synthetic.main.view_right_save.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet

/**
 * description: 擅长标签
 */
class EditGoodAtActivity : BaseActivity<SettingPresenter>(), TextWatcher, SettingContract.View, View.OnClickListener,
        MyInformationContract.View, TagFlowLayout.OnTagClickListener,
        TagFlowLayout.OnSelectListener{
    /**
     * Only used to request the "GoodAt" dictionary in initData.
     */
    private val presenter: SettingPresenter by lazy { SettingPresenter(this) }
    /**
     * Created in initView, so it must run before the save button can call initWithInforParameter.
     */
    private lateinit var  mypresenter: MyInformationPresenter
    private val datas = mutableListOf<String>()
    /**
     * Positions in datas of the items to pre-select, filled while the dictionary result is walked.
     */
    private val index: MutableSet<Int> = HashSet()
    /**
     * Current comma-joined text, kept in step with the edit box and sent on save; null when no
     * cached user or goodat exists.
     */
    private var goodAt: String? = null
    private var information: PersonalInformationBean? =null
    private lateinit var body: UpdatePersonalInformationBean
    override fun getContentView(): Int {
        return R.layout.edit_tag_layout
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        mypresenter = MyInformationPresenter(this)
        title_bar.setCenterTitle("擅长")
        title_bar.setCenterTitleColor(Color.BLACK)
        val view = LayoutInflater.from(this).inflate(R.layout.view_right_save,null)
        title_bar.addRightView(view)
        title_bar.setNavigationIcon(R.drawable.grey_back)
        // The safe cast gives null if the stored object is missing or of another type, so goodAt
        // stays null and the box starts empty.
        information = SharePrefHelper.getObject("user_data") as? PersonalInformationBean
        goodAt=  information?.goodat
        edit_tag.setText(Editable.Factory.getInstance().newEditable(goodAt ?: ""))
        edit_tag.setSelection(edit_tag.length())
    }

    override fun initListener() {
        tv_save.setOnClickListener(this)
        edit_tag.addTextChangedListener(this)
        // Clears the box when a finger is lifted over the right-hand drawable; returning false
        // still lets the EditText handle the touch itself.
        edit_tag.setOnTouchListener { v, event ->
            val drawable: Drawable? = edit_tag.compoundDrawables[2]
            //如果右边没有图片，不再处理
            if (drawable == null) {
                return@setOnTouchListener false
            }
            if (event.action != MotionEvent.ACTION_UP) {
                return@setOnTouchListener false
            }
            // Hit test on the icon's strip: with width 400, paddingRight 20 and a 40 px icon, only
            // x > 340 clears.
            if (event.x > edit_tag.width - edit_tag.paddingRight - drawable.intrinsicWidth) {
                //清空输入框
                edit_tag.setText("")
                // The tag selection is not touched, so tags stay checked after clearing.
                goodAt = ""
                // Must come after setText: the clear fires onTextChanged, which turns the icon
                // back on.
                setClearIconVisible(false)
            }
            false
        }
        title_bar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    /**
     * Removing all compound drawables also turns off the touch-to-clear, because the touch
     * listener then finds no right drawable.
     */
    fun setClearIconVisible(flag:Boolean){
        if (flag){
            edit_tag.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.close_icon,0)
        }else{
            edit_tag.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        }
    }

    override fun initData() {
        if (NetworkUtils.isConnected()){
            val body =  TtRequestBody()
            body.DictCode= "GoodAt"
            presenter.postSeachDict(body, SharePrefHelper.getString("tt_token",""))
        }else{
            Toast.makeText(this,getString(R.string.net_not_connect),Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Runs once the dictionary arrives, so it depends on goodAt already being loaded by initView.
     */
    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
        var i = 0
        bean.forEach {
            // Plain substring match: with goodAt "swimming,running", an item "running" is found at
            // 9 and selected, and an item "run" would be selected too. A null goodAt gives null,
            // so nothing is selected.
            val intex = goodAt?.indexOf(it.itemvalue)
            if (intex != null && intex >= 0){
                index.add(i)
            }
            // i follows the list order, so index positions line up with datas.
            i++
            datas.add(it.itemvalue)
        }
        var adapter = MyFlowAdapter(this, datas)
        adapter.setSelectedList(index)
        tag_flow_layout.setAdapter(adapter)
        // The flow layout refuses more than six checked tags.
        tag_flow_layout.maxSelectCount = 6//设置最多选中个数
        tag_flow_layout.setOnTagClickListener(this)
        tag_flow_layout.setOnSelectListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_save ->{
                initWithInforParameter()
            }
        }
    }

    /**
     * Builds a new request on each save from the cached user plus the current goodAt.
     */
    private fun initWithInforParameter() {
        body = UpdatePersonalInformationBean()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        information?.let {
            // birthday is in seconds and Date wants milliseconds; a value of 86400 formats as
            // 1970-01-02 in a UTC time zone. When no cached user exists, the birthday is left
            // unset.
            body.setBirthday(sdf.format(Date(it.birthday * 1000)))
        }

        // faceId and nickName are null when no cached user was loaded.
        body.setFaceId(information?.faceId)
        body.setNickName(information?.nickName)
        body.setGoodat(goodAt)
        if (NetworkUtils.isConnected()){
            mypresenter.informationSave(body, SharePrefHelper.getString("tt_token",""))
        }else{
            Toast.makeText(this,R.string.net_not_connect,Toast.LENGTH_SHORT).show()
        }
    }


    override fun setError(message: String?, function: String) {

    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {

    }

    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {

    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {

    }

    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {

    }

    /**
     * On success, shows the message from the response data and closes the screen. On failure,
     * shows the top-level message and stays, so the user can retry.
     */
    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success){
            var toast = Toast.makeText(this, bean.data?.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
            finish()
        }else{
            var toast = Toast.makeText(this, bean.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {

    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {

    }

    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {

    }

    override fun userFeedBackSuccess(bean: JsonObject) {

    }

    override fun getInformaitionSuccess(bean: PersonalInformationBean) {

    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {

    }

    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun getConstellationSuccess(bean: ConstellationBean) {
    }

    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
    }

    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {
    }

    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {
    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {

    }

    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {

    }

    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun informationRewardsStatusSuccess(bean: ProgressBean) {

    }

    /**
     * Flips the clicked view's selected state and returns true.
     */
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        if (view?.isSelected!!){
            view?.isSelected = false
        }else{
            view?.isSelected = true
        }
        return  true
    }

    /**
     * Rebuilds goodAt from the checked positions in the set's iteration order. With datas [A, B,
     * C] and the set {0, 2}, the result is "A,C". Any typed text is replaced.
     */
    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        goodAt = ""
        // The non-null assertion assumes the layout always passes a set.
        for ( index in selectPosSet!!){
            if (goodAt!=null&&goodAt !=""){
                goodAt = goodAt+","+datas[index]
            }else{
                goodAt = datas[index]
            }

        }
        // This setText goes through the text watcher, which writes the same string back into
        // goodAt and shows the clear icon.
        edit_tag.setText(Editable.Factory.getInstance().newEditable(goodAt))//修改内容
        edit_tag.setSelection(edit_tag.length())
    }

    /**
     * Fires on every change, including one that empties the box, so the icon then shows with no
     * text.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        setClearIconVisible(true)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Keeps goodAt equal to the box content, so typed text is what save sends.
     */
    override fun afterTextChanged(s: Editable?) {
        goodAt = s?.toString()
    }

}
