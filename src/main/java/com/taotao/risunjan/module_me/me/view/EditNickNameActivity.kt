/*
 * Lets the user change their nickname. initView fills the field from the PersonalInformationBean
 * cached under "user_data", and the touch and text listeners show or hide a clear icon on the
 * right of the field. Save builds an UpdatePersonalInformationBean and sends it through
 * MyInformationPresenter.informationSave with the stored "tt_token". The reply arrives in
 * informaitonSaveSuccess, which shows a toast and closes the screen on success. The other contract
 * callbacks are empty and exist only to satisfy MyInformationContract.View.
 */
package com.taotao.risunjan.module_me.me.view

import android.graphics.Color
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

import kotlinx.android.synthetic.main.activity_edit_nick_name.*
import kotlinx.android.synthetic.main.view_right_save.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The type parameter names SettingPresenter, but the save request goes through the separate
 * MyInformationPresenter built in initView.
 */
class EditNickNameActivity : BaseActivity<SettingPresenter>(), View.OnClickListener, TextWatcher,
        MyInformationContract.View {
    private var information: PersonalInformationBean? = null
    private lateinit var body: UpdatePersonalInformationBean
    /**
     * Holds the loaded nickname, and the clear tap sets it to "". Saving reads the field's text,
     * not this value.
     */
    private var NickName: String? = null
    /**
     * Assigned in initView. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mypresenter: MyInformationPresenter
    override fun getContentView(): Int = R.layout.activity_edit_nick_name

    override fun initView() {
        ImmersionBar.with(this)
                .titleBar(title_nick)
                .init()
        mypresenter = MyInformationPresenter(this)
        title_nick.setCenterTitle("昵称")
        title_nick.setCenterTitleColor(Color.BLACK)
        val rightView: View =
                LayoutInflater.from(this).inflate(R.layout.view_right_save, null)
        title_nick.addRightView(rightView)
        title_nick.setNavigationIcon(R.drawable.grey_back)
        // Without a stored PersonalInformationBean the field starts empty.
        information = SharePrefHelper.getObject("user_data") as? PersonalInformationBean
        NickName = information?.nickName
        ed_nick.setText(Editable.Factory.getInstance().newEditable(NickName ?: ""))
        // Puts the cursor after the last character of the prefilled nickname.
        ed_nick.setSelection(ed_nick.length())

    }

    override fun initListener() {
        tv_save.setOnClickListener(this)
        ed_nick.setOnTouchListener(View.OnTouchListener { _, event ->
            val drawable = ed_nick.compoundDrawables[2] ?: return@OnTouchListener false

            if (event.action != MotionEvent.ACTION_UP) {
                return@OnTouchListener false
            }
            // A tap on the right-hand clear icon empties the field
            if (event.x > ed_nick.width - ed_nick.paddingRight -
                    drawable.intrinsicWidth) {
                // With a width of 600, paddingRight of 20 and a 48-pixel icon, only taps with x
                // above 532 reach here.
                ed_nick.setText("")
                NickName = ""
                // setText("") above fires onTextChanged, which shows the icon again. This call
                // must come after it so the icon ends up hidden.
                setClearIconVisible(false)
            }
            // Returning false lets the EditText handle the touch as usual, so focus and cursor
            // placement still work.
            false
        })
        ed_nick.addTextChangedListener(this)
        // Going back closes the screen without sending anything.
        title_nick.setNavigationOnClickListener(View.OnClickListener { finish() })
    }

    /**
     * A resource id of 0 removes the drawable. That null right drawable is what the touch listener
     * checks for.
     */
    fun setClearIconVisible(visible: Boolean) {
        if (visible) {
            ed_nick.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_icon, 0)
        } else {
            ed_nick.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_save -> {
                // Only an exactly empty field is rejected, so text made only of spaces is still
                // sent.
                if (ed_nick.text.toString() == "") {
                    val toast = Toast.makeText(this@EditNickNameActivity, "昵称不可为空", Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    initWithInforParameter()
                }
            }
        }
    }

    private fun initWithInforParameter() {
        // A new body is built on each save, and only birthday, faceId and nickName are set on it.
        body = UpdatePersonalInformationBean()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // The local copy lets the compiler smart-cast the nullable property inside the if.
        val information = information
        if (information != null) {
            //提交的时间戳需要乘以1000变成毫秒
            val long = information.birthday.toString().toLong() * 1000
            // For example, a stored birthday of 86400 becomes 86400000 ms, which in UTC formats as
            // 1970-01-02. The default time zone is used.
            body.birthday = simpleDateFormat.format(Date(long))
        }
        body.faceId = this.information?.faceId
        body.nickName = ed_nick.text.toString()
        // When offline, only a toast is shown and no request is made.
        if (NetworkUtils.isConnected()) {
            mypresenter.informationSave(body, SharePrefHelper.getString("tt_token", ""))
        } else {
            val toast = Toast.makeText(this@EditNickNameActivity, R.string.net_not_connect, Toast
                    .LENGTH_SHORT)
            toast.show()
        }
    }

    override fun informaitonSaveSuccess(bean: BaseResponse<DataBean>) {
        // On success the text comes from data.message. On failure it comes from the top-level
        // message, and the screen stays open.
        if (bean.success) {
            val toast = Toast.makeText(this@EditNickNameActivity, bean.data?.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
            finish()
        } else {
            val toast = Toast.makeText(this@EditNickNameActivity, bean.message.toString(), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun informationRewardsSuccess(bean: BaseResponse<DataBean>) {}

    /**
     * Any edit shows the icon, whatever the new text is.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        setClearIconVisible(true)
    }

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun uploadImageViewSuccess(bean: UploadPictureBean) {}
    override fun getConstellationSuccess(bean: ConstellationBean) {}
    override fun requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>) {}
    /**
     * Errors are dropped here, so a failed save shows nothing on this screen.
     */
    override fun setError(message: String?, function: String) {}
    override fun informationRewardsStatusSuccess(bean: ProgressBean) {}

    override fun userFeedBackSuccess(bean: JsonObject) {
    }

    override fun requestHeadPortraitSuccess(bean: BaseResponse<String>) {
    }

    override fun getInformaitionSuccess(bean: PersonalInformationBean) {
    }

    override fun defaultDynamicSuccess(bean: List<UploadPictureBean>) {
    }

    override fun defaultAlbumSuccess(bean: List<UploadPictureBean>) {
    }

    /**
     * All setup happens in initView and initListener. Nothing is loaded here.
     */
    override fun initData() {
    }

    override fun defaultInvitationSuccess(bean: List<DefaultInviteBean>) {
    }

    override fun requestIncomeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestFeelingSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestWeightSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

}
