/*
 * Shows a dialog anchored to the bottom of the screen, holding a vertical RecyclerView of
 * DataBaseBean items, and built through the nested Builder. Both constructors inflate the layout
 * and attach a LinearLayoutManager, so list is ready once construction returns. Builder collects
 * the data and up to four callbacks, then create() applies the window settings, fills a
 * NetworkDialogAdapter, and sends each item tap to the listener whose label matches the tapped
 * bean's itemname. Each callback receives the dialog, and setData_2 must be called before
 * create().
 */
package com.taotao.risunjan.module_activity.activity.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.adapter.NetworkDialogAdapter
import com.ycbjie.library.network.bean.DataBaseBean

class TimeDialog : Dialog {
    /**
     * Null until initView assigns it, and it stays null if the layout has no rv_departure_list
     * view; every later use goes through safe calls.
     */
    var list: RecyclerView? = null

    constructor(context: Context) : super(context) {
        this.initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        this.initView()
    }

    /**
     * Both constructors call this, so the layout and layout manager are set before Builder.create
     * touches list; a tap outside the dialog closes it.
     */
    private fun initView() {
        setContentView(R.layout.activity_time_dialog)
        setCanceledOnTouchOutside(true)
        list = findViewById(R.id.rv_departure_list)
        list?.layoutManager = LinearLayoutManager(context)
    }


    class Builder(val context: Context) {
        /**
         * Must be set through setData_2 before create(); reading it otherwise throws
         * UninitializedPropertyAccessException.
         */
        lateinit var data: List<DataBaseBean>
        var allTimeListener: OnAllTimeListener? = null
        var weekendTimeListener: OnWeekendTimeListener? = null
        var dateListener: OnDateListener? = null
        var cancelListener: OnCancelListener? = null
        /**
         * Replaced on each create() call, so after several builds it holds the adapter of the
         * latest dialog.
         */
        var adapter: NetworkDialogAdapter? = null


        fun setData_2(data: List<DataBaseBean>): Builder {
            this.data = data
            return this
        }

        fun setOnAllTimeListener(allTimeListener: OnAllTimeListener): Builder {
            this.allTimeListener = allTimeListener
            return this
        }

        fun setOnWeekendTimeListener(weekendTimeListener: OnWeekendTimeListener): Builder {
            this.weekendTimeListener = weekendTimeListener
            return this
        }

        fun setOnDateListener(dateListener: OnDateListener): Builder {
            this.dateListener = dateListener
            return this
        }

        fun setOnCancelListener(cancelListener: OnCancelListener): Builder {
            this.cancelListener = cancelListener
            return this
        }

        fun create(): TimeDialog {
            val dialog = TimeDialog(context, R.style.dialog_bottom_full)
            dialog.window!!.setGravity(Gravity.BOTTOM)           //此处可以设置dialog显示的位置
            dialog.window!!.setWindowAnimations(R.style.share_animation)  //添加动画
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //此处可以设置dialog显示的大小
            adapter = NetworkDialogAdapter()
            adapter?.addData(data)
            dialog.list?.adapter = adapter
            dialog.list?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // The lambda's adapter parameter shadows the Builder field. Each label is checked
            // separately, and a tap on an item whose itemname matches none of the three labels
            // calls no listener.
            adapter!!.setOnItemClickListener { adapter, view, position ->
                val bean = adapter.getItem(position) as DataBaseBean
                if (bean.itemname == "不限时间") {
                    allTimeListener!!.onClick(dialog)
                }
                if (bean.itemname == "平常周末") {
                    weekendTimeListener!!.onClick(dialog)
                }

                if (bean.itemname == "指定日期") {
                    dateListener!!.onClick(dialog)
                }
            }
            // The cancel view gets a click handler only when a cancel listener was set; otherwise
            // this code attaches nothing to it.
            if (cancelListener != null) {
                val cancel = dialog.findViewById<TextView>(R.id.cancel)
                cancel?.setOnClickListener { cancelListener!!.onClick(dialog) }
            }

            return dialog
        }


    }

    /**
     * These four listener interfaces share the same shape and differ only in which choice they
     * stand for.
     */
    interface OnAllTimeListener {
        fun onClick(dialog: Dialog)
    }

    interface OnWeekendTimeListener {
        fun onClick(dialog: Dialog)
    }

    interface OnDateListener {
        fun onClick(dialog: Dialog)
    }

    interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }


}
