/*
 * Lets the user choose a job from a server-supplied list of tags or type one freely, then returns
 * the text to the caller. initView creates the MarriedPresenter and seeds the field with an empty
 * job. initData asks that presenter for the JobCode dictionary, and postSeachDictSuccess turns the
 * answer into single-select tags. Picking a tag writes its text into ed_job through onSelected,
 * and the finish button returns whatever ed_job holds. Of the many MarriedContract.View callbacks,
 * only the dictionary success has a body here.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.presenter.MarriedContract
import com.taotao.risunjan.module_activity.activity.presenter.MarriedPresenter
import com.taotao.risunjan.module_activity.activity.view.adapter.FlowAdapter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.extend.toast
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
import kotlinx.android.synthetic.main.activity_edit_married_job.*
import kotlinx.android.synthetic.main.view_right_finish.*

class EditMarriedJobActivity: BaseActivity(), View.OnClickListener, MarriedContract.View,
    TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {

    // Assigned in initView; initData depends on that having run first, since reading a lateinit
    // field before assignment throws.
    private lateinit var presenter: MarriedPresenter

    // Holds the last selected tag or the cleared value; the finish handler overwrites it from
    // ed_job before it is sent.
    private lateinit var job: String
    // Tag texts in the order the server sent them; tag positions reported by TagFlowLayout index
    // into this list.
    var datas: MutableList<String> = ArrayList()

    override fun getContentView(): Int {
        return R.layout.activity_edit_married_job
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(title_job)
            .init()
        presenter = MarriedPresenter(this)
        title_job.setCenterTitle("职业")
        title_job.setCenterTitleColor(Color.BLACK)
        val view = LayoutInflater.from(this).inflate(R.layout.view_right_finish,null)
        //添加到BarView上
        title_job.addRightView(view)
        //左边的图标
        title_job.setNavigationIcon(R.drawable.grey_back)
        job = ""
        // An Editable is built because the text property takes one, and the cursor is then moved
        // to the end.
        ed_job.text = Editable.Factory.getInstance().newEditable(job)
        ed_job.setSelection(ed_job.length())
    }

    override fun initListener() {
        tv_finish.setOnClickListener(this)
        ed_job.setOnTouchListener { _, event ->
            val drawable = ed_job.compoundDrawables[2]
            //如果右边没有图片，不再处理
            if (drawable == null) return@setOnTouchListener false
            //如果不是抬起事件，不再处理
            if (event.action !== MotionEvent.ACTION_UP) return@setOnTouchListener false
            // Same right-drawable hit test as the clear icon: the release must land within the
            // icon's intrinsic width, left of the right padding.
            if (event.x > ed_job.width - ed_job.paddingRight - drawable.intrinsicWidth) {
                ed_job.setText("")
                job = ""
                ed_job.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            false
        }
        title_job.setNavigationOnClickListener {
            finish()
        }
    }

    override fun initData() {
        if (NetworkUtils.isConnected()) {
            val body = TtRequestBody()
            // Asks for the JobCode dictionary and sends the tt_token saved in shared preferences,
            // or an empty token if none is stored.
            body.DictCode = "JobCode"
            presenter.postSeachDict(body, SharePrefHelper.getString("tt_token",""))
        } else {
            // Without a connection no tags are loaded, but typing a job and finishing still work.
            toast(R.string.net_not_connect)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_finish ->{
                val intent = Intent()
                // The result is the current text of ed_job, whether typed or set by a tag
                // selection or the clear icon. The caller has to match code
                // 1999 and the key MARRIED_JOB.
                job = ed_job.text.toString()
                intent.putExtra("MARRIED_JOB",job)
                setResult(1999,intent)
                finish()
            }
        }
    }

    override fun MarriedABOSuccess(bean: List<DataBaseBean>) {
    }

    override fun MarriedEducationalSuccess(bean: List<DataBaseBean>) {
    }

    override fun MarriedHerEducationalSuccess(bean: List<DataBaseBean>) {
    }

    override fun MarriedObjHobbySuccess(bean: List<DataBaseBean>) {
    }

    override fun MarriedObjHouseSuccess(bean: List<DataBaseBean>) {
    }

    override fun RequestHeightSuccess(bean: List<DataBaseBean>) {
    }

    override fun RequestHerIncomeSuccess(bean: List<DataBaseBean>) {
    }

    override fun RequestIncomeSuccess(bean: List<DataBaseBean>) {
    }

    override fun RequestWeightSuccess(bean: List<DataBaseBean>) {
    }

    override fun WantMarriedTimeSuccess(bean: List<DataBaseBean>) {
    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }

    override fun freeFrequencySuccess(bean: FrequencyBean) {
    }

    override fun latelyPushSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
    }

    override fun mUploadImageComplete() {
    }

    override fun mUploadImageError(message: String?) {
    }

    override fun mUploadImageSuccess(bean: UploadPictureBean) {
    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
        // Each item's itemvalue becomes one tag, in the order it was received.
        for (mBean in bean){
            datas.add(mBean.itemvalue)
        }
        val adapter = FlowAdapter(this,datas)
        job_layout.adapter = adapter
        // Only one tag can be selected at a time, and onSelected relies on that.
        job_layout.setMaxSelectCount(1)
        job_layout.setOnTagClickListener(this)
        job_layout.setOnSelectListener(this)
    }

    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // Flips the tapped tag's own selected state and returns true to mark the click as handled.
        if (view!!.isSelected) {
            view!!.isSelected = false
        } else{
            view!!.isSelected = true
        }
        return true
    }

    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        // Starts empty so that deselecting the only tag clears the field. With at most one
        // position in the set, the loop leaves job as that entry, so {2} gives datas[2].
        job = ""
        for (i in selectPosSet!!){
            job = datas[i]
        }
        // The chosen text replaces whatever was typed, with the cursor placed at its end.
        ed_job.text = Editable.Factory.getInstance().newEditable(job)
        ed_job.setSelection(ed_job.length())
    }

    override fun requestBalanceSuccess(bean: TaoTaoBean) {
    }

    override fun setError(message: String?, function: String) {
    }

}
