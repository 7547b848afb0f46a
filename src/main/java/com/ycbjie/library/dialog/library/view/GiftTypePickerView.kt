/*
 * A horizontal layout that shows one WheelView of choices built from the given DataBaseBean list
 * and reports each pick to one optional listener. During construction the init block inflates the
 * layout, finds the wheel, loads the data and then wires the selection callback. Each bean becomes
 * a BaseResponse that carries the bean as Gson JSON plus a display label. A wheel selection first
 * goes through setBaseData and then to the listener.
 */
package com.ycbjie.library.dialog.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.gson.Gson
import com.ycbjie.library.R
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.setBaseData

class GiftTypePickerView constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        val list: List<DataBaseBean>) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Declared above the init block, because properties initialize in order and init logs with it.
     */
    private val tAG = javaClass.simpleName

    interface OnDateChangeListener {
        /**
         * onChange to back the item what you choose
         * @param baseResponse
         */
        fun onChange(baseResponse: BaseResponse<DataBaseBean>)
    }

    constructor(context: Context?, set: AttributeSet?, list: List<DataBaseBean>) : this(context, set, 0, list)

    constructor(context: Context?, list: List<DataBaseBean>) : this(context, null, 0, list)

    private val mHour: WheelView
    private var listener: OnDateChangeListener? = null
    /**
     * Must be declared before init, since initData fills it during construction.
     */
    private val dataBean = ArrayList<DataBaseBean>()

    /**
     * set listener notified when an option is picked
     * @param listener
     */
    fun setOnOptionPickListener(listener: OnDateChangeListener) {
        // Until this is called, picks reach no one because of the safe call in initEvent.
        this.listener = listener
    }

    init {
        ELog.i(tAG, "init")
        // Attaching to this view is what lets findViewById below locate the wheel.
        LayoutInflater.from(context).inflate(R.layout.gift_type_view_provider, this, true)
        mHour = findViewById(R.id.wv_hour) as WheelView
        initData()
        initEvent()
    }


    private fun initEvent() {
        mHour.setOnSelectListener(object : WheelView.OnSelectListener(){
            override fun onSelect(baseResponse: BaseResponse<DataBaseBean>) {
                // Runs before the listener, so the listener receives the response after this call.
                setBaseData(baseResponse, DataBaseBean::class.java)
                listener?.onChange(baseResponse)
            }
        })
    }

    /**
     * 获取数据的集合
     * 并把查询的字符串拼接为想要展示的样式
     */
    private val listDate: List<BaseResponse<DataBaseBean>>
        get() {
            // Rebuilt on every read, with a new Gson per bean.
            val list = ArrayList<BaseResponse<DataBaseBean>>()
            for (bean in dataBean) {
                val deptIType = BaseResponse<DataBaseBean>()
                val json = Gson().toJson(bean)
                deptIType.jsonData = json
                // For itemvalue "01" and itemname "Rose", the label is "01  Rose", with two
                // spaces.
                deptIType.message = bean.itemvalue + "  " + bean.itemname
                list.add(deptIType)
            }
            return list
        }

    private fun initData(){
        // Clearing first keeps a repeated call from duplicating entries.
        dataBean.clear()
        dataBean.addAll(list)
        val listDate = listDate
        mHour.setData(listDate)
    }




}
