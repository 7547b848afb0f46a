/*
 * Lets the user edit a comma-separated list of what they want to learn, starting from the learn
 * value in the cached profile. initView fills the input from the profile stored under "user_data".
 * initData asks SettingPresenter for the "SkillCode" dictionary, and postSeachDictSuccess turns
 * its item values into selectable tags. Choosing tags rewrites the input from the selected set,
 * and tapping the clear icon empties it. Saving sends the profile fields plus the input text
 * through MyInformationPresenter, and a successful reply closes the screen.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
import android.text.Editable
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
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.edit_tag_layout.*
import kotlinx.android.synthetic.main.view_right_save.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * Acts as the view for two presenters: SettingPresenter serves the dictionary lookup and
 * MyInformationPresenter the save. All other callbacks from both contracts are left empty.
 */
class EditWantLearnActivity: BaseActivity<SettingPresenter>(), SettingContract.View ,
        View.OnClickListener ,MyInformationContract.View,
        TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {
    /**
     * Created lazily on first access; initData is the first code here that reads it.
     */
    private val presenter by lazy { SettingPresenter(this) }

    /**
     * Profile read in initView; initWithInforParameter copies its birthday, faceId and nickName
     * into the save request.
     */
    private var information: PersonalInformationBean?=null
    /**
     * Tracks the selection text: it is seeded from the profile, cleared by the clear icon and
     * rebuilt by onSelected.
     */
    private var Learn: String? = null
    /**
     * Tag labels in adapter order; onSelected maps selected positions back to text through this
     * list, so it must stay in the order handed to MyFlowAdapter.
     */
    private var datas: MutableList<String> = ArrayList()
    /**
     * Replaced with a new instance on every save tap.
     */
    private lateinit var body: UpdatePersonalInformationBean
    private lateinit var mypresenter: MyInformationPresenter

    override fun getContentView(): Int =R.layout.edit_tag_layout

    override fun initView() {
        //标题栏
        ImmersionBar.with(this).titleBar(title_bar).init()
        //请求参数
        mypresenter= MyInformationPresenter(this)
        //标题栏
        title_bar.setCenterTitle("\u60f3\u5b66")
        title_bar.setCenterTitleColor(Color.BLACK)
        // tv_save is looked up in the activity's view tree, so this layout has to be attached to
        // title_bar for that lookup to find the save button.
        val mView = LayoutInflater.from(this).inflate(R.layout.view_right_save, null)
        title_bar.addRightView(mView)
        title_bar.setNavigationIcon(R.drawable.grey_back)
        //获取我的个人资料信息
        information=SharePrefHelper.getObject("user_data")  as PersonalInformationBean
        // A missing learn value becomes an empty string, so the input starts blank.
        Learn= if (information?.learn==null){
            ""
        }else{
            information?.learn
        }
        //输入框
        edit_tag.text=Editable.Factory.getInstance().newEditable(Learn)
        // Puts the cursor after the existing text.
        edit_tag.setSelection(edit_tag.length())

    }

    override fun initListener() {
        tv_save.setOnClickListener(this)
        edit_tag.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                //控制输入框右侧删除叉叉
                val drawable = edit_tag.compoundDrawables[2]
                if (drawable == null) {
                    return false
                }
                if (event.action != MotionEvent.ACTION_UP) {
                    return false
                }
                // A tap counts as hitting the icon when x falls within the icon's width of the
                // inner right edge. For example, width 600, paddingRight 20 and icon 40 give x >
                // 540.
                if (event.x > edit_tag.width
                        - edit_tag.paddingRight
                        - drawable.intrinsicWidth) {
                    edit_tag.setText("")
                    Learn=""
                    // Removes every compound drawable, so later taps stop at the null check until
                    // an icon is set again.
                    edit_tag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // Always returns false, so the EditText still receives the touch for normal
                // editing.
                return false
            }
        })
        title_bar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Fetches the skill dictionary with the stored token; when offline only a toast shows and no
     * tags appear.
     */
    override fun initData() {
        if (NetworkUtils.isConnected()){
            val body= TtRequestBody()
            body.DictCode="SkillCode"
            presenter.postSeachDict(body, SharePrefHelper.getString("tt_token","")!!)
        }else{
            Toast.makeText(this, getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Labels are appended to datas in the order received, and tag positions in the flow layout
     * index this list.
     */
    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
        val items = ArrayList<Int>()
        for (beans in bean){
            datas.add(beans.itemvalue)
        }
        //小标签
        val adapter= MyFlowAdapter(this,datas)
        tag_flow_layout.adapter=adapter
        //最多可选择六个
        tag_flow_layout.setMaxSelectCount(6)
        //点击监听
        tag_flow_layout.setOnTagClickListener(this)
        //选中监听
        tag_flow_layout.setOnSelectListener(this)

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_save->{
                initWithInforParameter()
            }
        }
    }


    /**
     * Builds the update request. The profile birthday is treated as seconds: it is multiplied by
     * 1000 to get milliseconds and formatted as yyyy-MM-dd in the default time zone. For example,
     * 86400 becomes 86400000 ms, one day after the epoch.
     */
    private fun initWithInforParameter() {
        body= UpdatePersonalInformationBean()
        /**
         * 通过时间戳获取时间
         */
        //时间格式化
        val fmt = SimpleDateFormat("yyyy-MM-dd")
        information?.let {
            val lt: Long = it.birthday.toString().toLong() * 1000
            body.birthday = fmt.format(Date(lt))
        }
        body.faceId=information?.faceId
        body.nickName=information?.nickName
        // Reads the input field itself rather than Learn, so hand-typed edits are saved as well as
        // tag choices.
        body.learn=edit_tag.text.toString()

        if (NetworkUtils.isConnected()){
            val token = SharePrefHelper.getString("tt_token", "")
            mypresenter.informationSave(body,token!!)
        }else{
            Toast.makeText(this, R.string.net_not_connect, Toast.LENGTH_SHORT).show()
        }

    }
    /**
     * On success it shows the message inside data and closes. On failure it shows the top-level
     * message and leaves the screen open for another try.
     */
    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success){
            val msg=bean.data
            Toast.makeText(this, msg?.message.toString(), Toast.LENGTH_SHORT).show()
            finish()
        }else{
            Toast.makeText(this, bean.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Flips the tapped view's selected flag and returns true.
     */
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        if (view?.isSelected!!){
            view.isSelected = false
        }else{
            view.isSelected = true
        }
        return true
    }
    /**
     * Rebuilds Learn from the selected positions, joined by commas in the set's iteration order.
     * For example, positions {0, 2} over ["A", "B", "C"] give "A,C". The result replaces whatever
     * was typed.
     */
    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        Learn=""
        for (pos in selectPosSet!!){
            if (Learn!=null&&Learn!=""){
                Learn+=","+datas[pos]
            }else{
                Learn=datas[pos]
            }
        }
        //输入框
        edit_tag.text=Editable.Factory.getInstance().newEditable(Learn)
        edit_tag.setSelection(edit_tag.length())
    }


    /**
     * Errors from either presenter are ignored, so a failed request leaves the screen unchanged
     * and shows no message.
     */
    override fun setError(message: String?, function: String) {
    }

    override fun getConstellationSuccess(bean: ConstellationBean) {
    }

    override fun sendAuthcodeSuccess(bean: JsonObject) {
    }

    override fun setUserPasswordSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun userLogoutCodeSuccess(bean: List<DataBaseBean>) {
    }

    override fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun getInformaitionSuccess(bean: PersonalInformationBean) {
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
    }

    override fun requestSetUserDangerSuccess(bean: BaseResponse<String>) {
    }

    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun getUserPrivacySettingSuccess(bean: SettingBean) {
    }

    override fun postGetAppUserSettingSuccess(bean: List<MySettingBean>) {
    }

    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {
    }

    override fun postSetAppUserSettingSuccess(bean: BaseResponse<String>) {
    }

    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {
    }

    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {
    }

    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {
    }

    override fun userFeedBackSuccess(bean: JsonObject) {
    }

    override fun informationRewardsStatusSuccess(bean: ProgressBean) {
    }

    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {
    }

    override fun postApplyLogoutSuccess(bean: BaseResponse<String>) {
    }


}
