/*
 * Lets the user edit their job. The field starts from the cached "user_data" profile, and a
 * single-choice tag list is loaded from the server's "JobCode" dictionary. initView fills ed_job.
 * initData asks the presenter for the dictionary, and postSeachDictSuccess turns the returned item
 * values into tags. Typing, picking a tag or tapping the clear icon all rewrite ed_job, and the
 * save button hands that text back to the caller. The other LoginContract.View callbacks are left
 * empty here.
 */
package com.taotao.risunjan.module_login.login.view

import android.content.Intent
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
import com.taotao.risunjan.module_login.R
import com.taotao.risunjan.module_login.login.adapter.MyFlowAdapter
import com.taotao.risunjan.module_login.login.presenter.LoginContract
import com.taotao.risunjan.module_login.login.presenter.LoginPresenter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.LoginFirstBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_job.*
import kotlinx.android.synthetic.main.view_right_save.*

/**
 * Description:   自己填写职业信息页面
 */
class JobActivity : BaseActivity<LoginPresenter>(), LoginContract.View, TextWatcher, TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {
    override fun getContentView(): Int = R.layout.activity_job

    // Assigned in initView and used by initData; because it is lateinit, any use before initView
    // throws.
    private lateinit var presenter: LoginPresenter
    // Holds the last value this screen wrote into ed_job, but saving re-reads the field, so the
    // field's text is what the caller gets.
    private var job:String = ""
    private var information: PersonalInformationBean? = null
    // Item values in server order. Tag positions index straight into this list, which is only
    // appended to and never cleared.
    var datas:MutableList<String> = ArrayList()


    override fun initView() {
        ImmersionBar.with(this).titleBar(title_job).init()
        presenter = LoginPresenter(this)
        title_job.setCenterTitle("职业")

        //设置标题文字颜色
        title_job.setCenterTitleColor(Color.BLACK)

        //设置右邊的保存按鈕
        val view = LayoutInflater.from(this).inflate(R.layout.view_right_save, null)
        title_job.addRightView(view)

        //设置左邊的返回
        title_job.setNavigationIcon(R.drawable.grey_back)
        /**
         * 从本地读取数据
         * 职业
         */
        information = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        //获取本地缓存的一些数据
        job = if (information?.job == null) {
            ""
        } else {
            // A missing job becomes "", so the field starts empty instead of failing.
            information?.job ?: ""
        }
        ed_job.text = Editable.Factory.getInstance().newEditable(job)
        ed_job.setSelection(ed_job.length())

    }

    override fun initListener() {
        //保存点击事件
        tv_save.setOnClickListener {
            val intent = Intent()
            //这里要给职业赋值
            job = ed_job.text.toString()
            intent.putExtra("LOGIN_JOB", job)
            // The caller reads the job from the extra "LOGIN_JOB" under result code 8539. job
            // is taken from ed_job on save, so typed text, a tag selection and the clear icon
            // all reach the caller.
            setResult(8539, intent)
            finish()
        }
        ed_job.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                val editText = ed_job
                //点击右侧的删除按钮时清空输入
                val drawableRight = ed_job.compoundDrawables[2]
                // Slot 2 is the right-hand drawable, which is null whenever
                // setClearIconVisible(false) ran, so taps are ignored while the icon is hidden.
                if (drawableRight != null) {
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            // Hit test for the icon: with width 600, paddingRight 20 and a 40-wide
                            // icon, a finger lifted at x greater than 540 clears the field.
                            if (event.x > ed_job.width - ed_job.paddingRight - drawableRight.intrinsicWidth) {
                                editText.setText("")
                                job = ""
                                // setText("") fires onTextChanged, which shows the icon again, so
                                // it must be hidden after clearing, not before.
                                setClearIconVisible(false)
                            }
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch for focus and the
                // cursor.
                return false
            }
        })
        //文本框输入监听
        ed_job.addTextChangedListener(this)
        title_job.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * 右侧的删除的按钮是否显示
     */
    fun setClearIconVisible(visible: Boolean) {
        // Puts the icon in the right-hand compound slot that onTouch reads.
        if (visible) {
            ed_job.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_icon, 0)
        } else {
            ed_job.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * 请求服务器获取职业列表
     */
    override fun initData() {
        //先进性网络判断
        if (NetworkUtils.isConnected()) {
            /**
             * 请求网络,查询职业字典
             */
            val body = TtRequestBody()
            // The token comes from "tt_token" and defaults to "" when none is stored.
            body.DictCode = "JobCode"
            val token = SharePrefHelper.getString("tt_token", "")
            presenter.postSeachDict(body, token)
        } else {
            val body = getString(R.string.net_not_connect)
            val toast = Toast.makeText(this, body, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun postSeachDictSuccess(bean: MutableList<DataBaseBean>) {
        // Each item's itemvalue becomes one tag, and duplicates are kept.
        for (data:DataBaseBean in bean){
            datas.add(data.itemvalue)
        }
        var adapter = MyFlowAdapter(this, datas)
        job_layout.adapter = adapter
        // With at most one tag selectable, onSelected gets zero or one position.
        job_layout.maxSelectCount = 1
        job_layout.setOnTagClickListener(this)
        job_layout.setOnSelectListener(this)
    }

    // Flips the tag's selected look and returns true to mark the click as handled.
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        if(view?.isSelected!!){
            view.isSelected = false
        } else {
            view.isSelected = true
        }
        return true
    }

    override fun onSelected(selectPosSet: Set<Int>?) {
        job = ""
        // Starting from "", an empty set (the tag was deselected) leaves the field blank.
        // Otherwise the one selected position maps through datas, e.g. position 2 gives datas[2].
        for (position:Int in selectPosSet!!){
            job = datas.get(position)
        }
        // Writing the field fires onTextChanged, so the clear icon shows even when the new text is
        // empty.
        ed_job.text =  Editable.Factory.getInstance().newEditable(job)
        ed_job.setSelection(ed_job.length())
    }



    // Required by LoginContract.View; this screen does nothing with these results.
    override fun postPrivacyPolicyPublicSuccess(body: MutableList<DataBaseBean>) {

    }

    override fun tryOAuthSuccess(bean: JsonObject) {

    }

    override fun getPhoneByTokenSuccess(bean: BaseResponse<LoginFirstBean.LoginDetail>) {

    }

    override fun getUserDataSuccess(bean: PersonalInformationBean) {

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {

    }

    // Errors passed here are dropped, with no message shown to the user.
    override fun setError(message: String?, function: String) {

    }

    // Runs on every change, including programmatic ones, so any edit shows the clear icon.
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        //文本框改变的时候,显示删除按钮
        setClearIconVisible(true)
    }

    override fun JGRegisterIDUpdateSuccess(bean: BaseResponse<String>) {

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
    override fun afterTextChanged(p0: Editable?) {

    }

}
