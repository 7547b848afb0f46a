/*
 * Lets the user edit their profile signature and save it to the server through
 * MyInformationPresenter. initView reads the cached PersonalInformationBean stored under
 * "user_data" and puts its signature into the edit field. initListener wires the save text and the
 * back arrow, and onClick routes save to initWithInforParameter. The presenter answers through the
 * MyInformationContract.View callbacks, and informaitonSaveSuccess is the only one with a body: it
 * shows a toast and closes the screen on success.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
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

import java.text.SimpleDateFormat
import java.util.Date

class EditSignActivity : BaseActivity<SettingPresenter>(),
        View.OnClickListener,
        MyInformationContract.View {
    private var sign = ""
    /**
     * Rebuilt on every save click, so no values from an earlier attempt carry over.
     */
    private lateinit var body : UpdatePersonalInformationBean
    /**
     * Stays null when nothing is cached or the cached object is another type, and then a save
     * click sends nothing.
     */
    private var information : PersonalInformationBean?= null
    /**
     * Created in initView, and every save request goes through this instance.
     */
    private lateinit var mypresenter: MyInformationPresenter
    override fun getContentView(): Int {
        return R.layout.activity_edit_sign
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.title_sign)).init()
        mypresenter = MyInformationPresenter(this)

        findViewById<RisunTitleBar>(R.id.title_sign)!!.centerTitle = "个性签名"
        findViewById<RisunTitleBar>(R.id.title_sign)!!.setCenterTitleColor(Color.BLACK)
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.view_right_save, null)
        findViewById<RisunTitleBar>(R.id.title_sign)!!.addRightView(view)
        findViewById<RisunTitleBar>(R.id.title_sign)!!.setNavigationIcon(R.drawable.grey_back)
        // The safe cast gives null instead of throwing when the stored object is not a
        // PersonalInformationBean.
        information = SharePrefHelper.getObject("user_data") as? PersonalInformationBean
        sign = information?.signature ?: ""
        findViewById<EditText>(R.id.ed_sign)!!.setText(Editable.Factory.getInstance().newEditable(sign))
        // Puts the cursor after the last character, so a 12-character signature leaves it at
        // position 12.
        findViewById<EditText>(R.id.ed_sign)!!.setSelection(findViewById<EditText>(R.id.ed_sign)!!.length())
    }


    override fun initData() {

    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_save)!!.setOnClickListener(this)
        findViewById<RisunTitleBar>(R.id.title_sign)!!.setNavigationOnClickListener(View.OnClickListener { finish() })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_save -> initWithInforParameter()
        }
    }
    /**
     * Copies the cached birthday, nickname and face id into the request unchanged, so saving the
     * signature sends the rest of the profile as it was.
     */
    private fun  initWithInforParameter() {
        body = UpdatePersonalInformationBean()
        val format = SimpleDateFormat("yyyy-MM-dd")
        information?.let {
            // The cached birthday is multiplied by 1000 to get the milliseconds Date expects, so
            // 86400 becomes 86400000 and formats as "1970-01-02" when the device time zone is UTC.
            val dat = format.format(Date(it.birthday.times(1000L)))
            body.birthday = (dat)
            body.nickName = (it.nickName)
            body.faceId = (it.faceId)
            body.signature = findViewById<EditText>(R.id.ed_sign)!!.text.toString() //签名
            // When the device is offline, nothing is sent and only a toast is shown.
            if (NetworkUtils.isConnected()) {
                // Falls back to an empty token when none is stored, and the request is still sent.
                val string = SharePrefHelper.getString("tt_token", "")
                mypresenter.informationSave(body,string)
            }else {
                Toast.makeText(this, R.string.net_not_connect, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun getInformaitionSuccess(bean: PersonalInformationBean) {
       
    }

    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {
        // On success the toast uses the message inside data. On failure it uses the top-level
        // message and the screen stays open so the user can try again.
        if(bean.success){
            Toast.makeText(this,bean.data?.message.toString(), Toast.LENGTH_SHORT).show()
            finish()
        }else{
            Toast.makeText(this,bean.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun informationRewardsStatusSuccess(bean: ProgressBean) {
    }


    override fun uploadImageViewSuccess(bean: UploadPictureBean) {
    }
    
    
    /**
     * These callbacks are part of the contract but do nothing on this screen.
     */
    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) = Unit
    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) = Unit
    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) = Unit
    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) = Unit
    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) = Unit
    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) = Unit
    override fun userFeedBackSuccess(bean: JsonObject) = Unit
    override fun setError(message: String?, function: String) = Unit
    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) = Unit
    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) = Unit
    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) = Unit
    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) = Unit
    override fun getConstellationSuccess(bean: ConstellationBean) = Unit
    
}
