/*
 * Lets the user edit their WeChat number and save it to the server. On start, the activity reads
 * cached user data from SharePrefHelper and puts the stored number into the edit field. The save
 * button in the title bar builds an UpdatePersonalInformationBean. It sends the bean through a
 * MyInformationPresenter created here, not through the SettingPresenter type argument. The
 * presenter reports the result back through informaitonSaveSuccess, which either closes the screen
 * or shows the server's message.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.taotao.risunjan.module_me.me.presenter.MyInformationContract
import com.taotao.risunjan.module_me.me.presenter.MyInformationPresenter
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.bean.ConstellationBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.UpdatePersonalInformationBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar

import kotlinx.android.synthetic.main.activity_edit_we_chat_num.*

import java.text.SimpleDateFormat
import java.util.Date

class EditWeChatNumActivity : BaseActivity<SettingPresenter>(), View.OnClickListener,
        MyInformationContract.View {
    private lateinit var mypresenter: MyInformationPresenter
    /**
     * Cached profile read in initView, used both to fill the field and to fill the fields of each
     * save request.
     */
    private var information: PersonalInformationBean? = null
    private var Wechat: String? = null
    /**
     * Replaced with a new instance on every save, so nothing carries over between attempts.
     */
    private lateinit var body : UpdatePersonalInformationBean

    override fun getContentView(): Int {
        return R.layout.activity_edit_we_chat_num
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(findViewById<RisunTitleBar>(R.id.title_wechat)).init()
        mypresenter = MyInformationPresenter(this)
        title_wechat.setCenterTitle("微信")
        title_wechat.setCenterTitleColor(Color.BLACK)
        // The inflated view holds the tv_save button that initListener looks up, so this must run
        // before initListener.
        title_wechat.addRightView(LayoutInflater.from(this).inflate(R.layout.view_right_save, null))
        title_wechat.setNavigationIcon(R.drawable.grey_back)
        information = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        // A missing number becomes an empty string, so the field starts empty instead of receiving
        // null.
        Wechat = if (information?.weChatNumber == null) "" else information?.weChatNumber
        ed_wechat.text = Editable.Factory.getInstance().newEditable(Wechat)
        // Places the cursor after the existing text, ready for appending or deleting.
        ed_wechat.setSelection(ed_wechat.length())
    }

    override fun initListener() {
        // Looked up with findViewById because tv_save sits in the view added to the title bar, not
        // in the activity layout.
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)
        title_wechat.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_save -> {
                initWithInforParameter()
            }
        }
    }

    /**
     * 传参
     */
    private fun initWithInforParameter() {
        body = UpdatePersonalInformationBean()
        val format = SimpleDateFormat("yyyy-MM-dd")
        information?.let {
            // Date expects milliseconds, so the stored value is treated as seconds; for example,
            // 86400 becomes 86400000 ms before being formatted as a yyyy-MM-dd string in the
            // default time zone.
            body.birthday = format.format(Date(it.birthday*1000))
        }
        // Birthday, faceId and nickName are copied from the cached profile, so the request carries
        // them alongside the edited number.
        body.faceId = information?.faceId
        body.nickName = information?.nickName
        body.wechatNumber  = ed_wechat.text.toString()
        // Without a connection no request is made; only a toast is shown and the screen stays
        // open.
        if(NetworkUtils.isConnected()) {
            mypresenter.informationSave(body, SharePrefHelper.getString("tt_token", ""))
        }else{
            Toast.makeText(this,R.string.net_not_connect,Toast.LENGTH_SHORT).show()
        }
    }

    override fun initData() {
    }

    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun informationRewardsStatusSuccess(bean: ProgressBean) {
    }




    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
    }

    override fun getInformaitionSuccess(bean: PersonalInformationBean) {
    }

    override fun getConstellationSuccess(bean: ConstellationBean) {
    }

    override fun userFeedBackSuccess(bean: JsonObject) {
    }

    override fun setError(message: String?, function: String) {
    }

    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {
        // On success the server's message from data is shown and the screen closes; otherwise the
        // top-level message is shown and the user stays on the screen to retry.
        if (bean.success) {
            Toast.makeText(this, bean.data?.message.toString(), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, bean.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {
    }

    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {

    }

    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }


    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {
    }

    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {
    }

    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {
    }

}
