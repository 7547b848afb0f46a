/*
 * Lets the user pick a province and city through AddressPickTask, then type a familiar place
 * nearby, and returns both to the calling screen as one string. initView sets up the title bar and
 * adds the finish button. initListener wires that button, the back arrow, the clear icon in
 * edit_address and the address row. onClick does the picking and the returning. The picked region
 * is kept only in address_text, so the finish step reads it back from there.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.County
import cn.qqtheme.framework.entity.Province

import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.library.utils.AddressPickTask
import com.taotao.risunjan.module_activity.R
import com.ycbjie.library.base.common.BaseActivity
import kotlinx.android.synthetic.main.activity_edit_general_address.*
import kotlinx.android.synthetic.main.view_right_finish.*

class EditGeneralAddressActivity: BaseActivity(), View.OnClickListener {
    override fun getContentView(): Int {
        return R.layout.activity_edit_general_address
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(title_bar)
            .init()
        title_bar.setCenterTitle("大概地点")
        //左边的图标
        title_bar.setNavigationIcon(R.drawable.grey_back)
        // tv_finish comes from this inflated layout, and the synthetic lookup in initListener
        // finds it only once it is attached to the title bar here.
        val view = LayoutInflater.from(this).inflate(R.layout.view_right_finish,null)
        //添加到BarView上
        title_bar.addRightView(view)
    }

    override fun initListener() {
        tv_finish.setOnClickListener(this)
        title_bar.setNavigationOnClickListener {
            finish()
        }
        // Treats a release inside the right compound drawable as a tap on a clear icon. With width
        // 600, paddingRight 20 and a 40-pixel drawable, any x above 540 clears the text.
        edit_address.setOnTouchListener { _, event ->
            val drawable = edit_address.compoundDrawables[2]
            //如果右边没有图片，不再处理
            if (drawable == null) return@setOnTouchListener false
            //如果不是抬起事件，不再处理
            if (event.action !== MotionEvent.ACTION_UP) return@setOnTouchListener false
            if (event.x > edit_address.width - edit_address.paddingRight - drawable.intrinsicWidth) {
                edit_address.setText("")
                // Once the drawables are removed, later touches stop at the null check, since
                // nothing here sets the icon again.
                edit_address.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // Returning false lets the EditText still handle the touch itself, so cursor placement
            // and focus keep working.
            false
        }
        address_lay.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_finish -> {
                // The region is checked before the typed place, so when both are empty only the
                // first toast shows.
                if (TextUtils.isEmpty(address_text.text)){
                    val toast = Toast.makeText(this,"请选择地址",Toast.LENGTH_SHORT)
                    toast.show()
                }else if (TextUtils.isEmpty(edit_address.text)){
                    val toast = Toast.makeText(this,"请填写一个熟悉的地方",Toast.LENGTH_SHORT)
                    toast.show()
                }else {
                    val intent = Intent()
                    // Region and place are joined by one space: "A B" plus "C" gives "A B C" under
                    // GENERAL_ADDRESS, with result code 1339.
                    val buffer = StringBuffer()
                    buffer.append(address_text.text.toString())
                    buffer.append(" ")
                    buffer.append(edit_address.text.toString())
                    intent.putExtra("GENERAL_ADDRESS",buffer.toString())
                    setResult(1339,intent)
                    finish()
                }
            }
            R.id.address_lay -> {
                val task = AddressPickTask(this)
                // Counties are hidden, which is why county may be null below and only the province
                // and city names are written.
                task.setHideCounty(true)
                task.setCallback(object : AddressPickTask.Callback {
                    override fun onAddressInitFailed() {
                        val toast = Toast.makeText(this@EditGeneralAddressActivity,"数据初始化失败",Toast.LENGTH_SHORT)
                        toast.show()
                    }

                    override fun onAddressPicked(province: Province, city: City, county: County?) {
                        address_text.text = province.areaName + " " + city.areaName
                    }
                })
                // Starts the picker with two fixed strings as arguments; the choice comes back
                // through the callback set above.
                task.execute("四川", "阿坝")
            }
        }
    }
}
