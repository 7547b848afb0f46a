/*
 * Shows a title bar with a finish button and a field for an ID card number, and returns that text
 * to the calling screen. The finish button's view is inflated and added to the bar in initView, so
 * initListener can only find tv_finish after that has run.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_activity.R
import com.ycbjie.library.base.common.BaseActivity
import kotlinx.android.synthetic.main.activity_edit_married_id_card.*
import kotlinx.android.synthetic.main.view_right_finish.*

class EditMarriedIdCardActivity: BaseActivity(), View.OnClickListener {
    override fun getContentView(): Int {
        return R.layout.activity_edit_married_id_card
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(title_bar)
            .init()
        title_bar.setCenterTitle("身份证号")
        //左边的图标
        title_bar.setNavigationIcon(R.drawable.grey_back)
        val view = LayoutInflater.from(this).inflate(R.layout.view_right_finish,null)
        //添加到BarView上
        title_bar.addRightView(view)
    }

    override fun initListener() {
        tv_finish.setOnClickListener(this)
        title_bar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_finish -> {
                val intent = Intent()
                // The text is returned as it is, empty or not, under MARRIED_ID with result code
                // 1998, which the caller has to match.
                intent.putExtra("MARRIED_ID",id_card_text.text.toString())
                setResult(1998,intent)
                finish()
            }
        }
    }
}
