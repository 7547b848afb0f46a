/*
 * Shows a bottom sheet listing departure-time choices in a RecyclerView and routes each row tap to
 * one of six listeners, chosen by the row's itemname, plus a separate listener for the cancel
 * button. The Builder holds the row data and the listeners. setData_2 must be called before
 * create, which fills a new adapter, attaches it to the dialog's list and installs the tap
 * dispatcher. The dialog's layout and list are built in init, so they are ready when create runs.
 */
package com.taotao.risunjan.module_activity.activity.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.adapter.NetworkDialogAdapter
import com.ycbjie.library.network.bean.DataBaseBean

class EstimatedTimeDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeStyle: Int) : super(context, themeStyle)

    /**
     * Set by initView. The null initializer runs before the init block only because this
     * declaration sits above it; moving init higher would leave this null, and create would
     * silently attach no adapter.
     */
    var list: RecyclerView? = null

    private fun initView() {
        setContentView(R.layout.activity_estimated_time_dialog)
        setCanceledOnTouchOutside(true)
        list = findViewById(R.id.rv_departure_list)
        // A one-column grid, which lays the rows out as a single vertical list.
        list?.layoutManager = GridLayoutManager(context,1)
    }

    /**
     * These are plain interfaces, not fun interfaces, so Kotlin callers must pass an object
     * expression rather than a lambda.
     */
    interface OnReturnDayListenerListener {
        fun onClick(dialog: Dialog)
    }
    interface OnOneDayListener {
        fun onClick(dialog: Dialog)
    }
    interface OnTwoDayListener {
        fun onClick(dialog: Dialog)
    }
    interface OnThreeDayListener {
        fun onClick(dialog: Dialog)
    }
    interface OnTenDayListener {
        fun onClick(dialog: Dialog)
    }
    interface OnGoBackListener {
        fun onClick(dialog: Dialog)
    }
    interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }
    class Builder(val context: Context) {
        var returnDayListener: OnReturnDayListenerListener? = null
        var oneDayListener: OnOneDayListener? = null
        var twoDayListener: OnTwoDayListener? = null
        var threeDayListener: OnThreeDayListener? = null
        var tenDayListener: OnTenDayListener? = null
        var goBackDayListener: OnGoBackListener? = null
        var cancelListener: OnCancelListener? = null
        /**
         * lateinit: calling create before setData_2 throws UninitializedPropertyAccessException at
         * addData.
         */
        lateinit var data : List<DataBaseBean>

        /**
         * Replaced by a new adapter on each create call, so it refers to the adapter of the most
         * recently created dialog.
         */
        var adapter: NetworkDialogAdapter? = null

        fun setData_2(data: List<DataBaseBean>) : Builder {
            this.data = data
            return this
        }
        //设置当日往返/当天去当天返监听
        fun setOnRecentListener(returnDayListener: OnReturnDayListenerListener) : Builder {
            this.returnDayListener = returnDayListener
            return this
        }
        //设置近一两天再走
        fun setOnOneDayListener(oneDayListener: OnOneDayListener) : Builder {
            this.oneDayListener = oneDayListener
            return this
        }
        //设置近两三天再走
        fun setOnTwoDayListener(twoDayListener: OnTwoDayListener) : Builder {
            this.twoDayListener = twoDayListener
            return this
        }
        //设置近三五天再走
        fun setOnThreeDayListener(threeDayListener: OnThreeDayListener) : Builder {
            this.threeDayListener = threeDayListener
            return this
        }
        //设置近十天半个月再走-
        fun setOnTenDayListener(tenDayListener: OnTenDayListener) : Builder {
            this.tenDayListener = tenDayListener
            return this
        }
        //设置还准备回来吗
        fun setOnGoBackListener(goBackDayListener: OnGoBackListener) : Builder {
            this.goBackDayListener = goBackDayListener
            return this
        }
        //设置取消
        fun setOnCancelListener(cancelListener: OnCancelListener) : Builder {
            this.cancelListener = cancelListener
            return this
        }
        fun create(): EstimatedTimeDialog {
            val dialog = EstimatedTimeDialog(context , R.style.dialog_bottom_full)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(R.style.share_animation)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adapter = NetworkDialogAdapter()
            adapter?.addData(data)
            dialog.list?.adapter = adapter
            // Draws a divider between rows; each create builds a new dialog, so each list gets one
            // decoration.
            dialog.list?.addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
            adapter ?: throw NullPointerException()
            // Row listener fields are read when a row is tapped, not when create runs, so later
            // changes on the builder take effect. The cancel listener is read here, at create.
            adapter!!.setOnItemClickListener { adapter, view, position ->
                val bean : DataBaseBean = adapter.getItem(position) as DataBaseBean
                // Rows match by exact itemname text, e.g. a row named 两三天 calls twoDayListener. A
                // name matching none of the six does nothing, while a matched row whose listener
                // is null throws NullPointerException.
                if (bean.itemname == "当天往返") {
                    returnDayListener?.onClick(dialog) ?: throw NullPointerException()
                }
                if (bean.itemname == "一两天") {
                    oneDayListener?.onClick(dialog) ?: throw NullPointerException()
                }
                if (bean.itemname == "两三天") {
                    twoDayListener?.onClick(dialog) ?: throw NullPointerException()
                }
                if (bean.itemname == "三五天") {
                    threeDayListener?.onClick(dialog) ?: throw NullPointerException()
                }
                if (bean.itemname == "十天半个月") {
                    tenDayListener?.onClick(dialog) ?: throw NullPointerException()
                }
                if (bean.itemname == "还准备回来吗？") {
                    goBackDayListener?.onClick(dialog) ?: throw NullPointerException()
                }
            }
            // Binding depends on the value at create time, so setting the listener afterward has
            // no effect; the handler re-reads the field on each tap, so clearing it afterward
            // makes the tap throw.
            if (cancelListener != null) {
                dialog.findViewById<TextView>(R.id.cancel)?.setOnClickListener {
                    cancelListener?.onClick(dialog) ?: throw NullPointerException()
                }
            }
            // Returned without being shown; the caller shows it, and the listeners receive this
            // dialog so they can dismiss it.
            return dialog
        }
    }
    init {
        initView()
    }
}
