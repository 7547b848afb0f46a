/*
 * Shows a full-width list dialog anchored to the bottom of the screen, filled with DataBaseBean
 * rows, and hands the tapped row to a listener the caller supplies. Either constructor inflates
 * the layout and binds the RecyclerView. The Builder then collects the data and the listeners. Its
 * create() styles the window, fills a new NetworkDialogAdapter and wires the row taps and the
 * cancel view. setData_2 must run before create(), and the cost listener must be set before any
 * row is tapped.
 */
package com.taotao.risunjan.module_activity.activity.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.adapter.NetworkDialogAdapter
import com.ycbjie.library.network.bean.DataBaseBean

class CostDialog : Dialog {

    /**
     * Set by initView, so it is filled as soon as either constructor returns; create() reads it to
     * attach the adapter.
     */
    var list: RecyclerView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    /**
     * Both constructors call this, so the content view exists before create() calls findViewById
     * on the dialog. Touching outside the dialog closes it.
     */
    private fun initView() {
        setContentView(R.layout.activity_cost_dialog)
        setCanceledOnTouchOutside(true)
        list = findViewById(R.id.rv_departure_list)
        list?.layoutManager = LinearLayoutManager(context)
    }

    class Builder(val context: Context) {
        var myCostListener: OnMyCostListener? = null
        var cancelListener: OnCancelListener? = null
        var adapter: NetworkDialogAdapter? = null
        /**
         * setData_2 must be called before create(), since reading this lateinit property earlier
         * throws.
         */
        lateinit var data: List<DataBaseBean>


        fun setData_2(data: List<DataBaseBean>): Builder {
            this.data = data
            return this
        }

        fun setOnMyCostListener(myCostListener: OnMyCostListener): Builder {
            this.myCostListener = myCostListener
            return this
        }


        fun setOnCancelListener(cancelListener: OnCancelListener): Builder {
            this.cancelListener = cancelListener
            return this
        }


        /**
         * Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height gives a full-width sheet
         * that is only as tall as its rows.
         */
        fun create(): CostDialog {
            val dialog = CostDialog(context, R.style.dialog_bottom_full)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.share_animation)
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

            // Each create() call replaces this field, so it holds only the adapter of the most
            // recently built dialog.
            adapter = NetworkDialogAdapter()
            adapter?.addData(data)
            dialog.list?.adapter = adapter
            dialog.list?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

            adapter!!.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    val bean = adapter.getItem(i) as DataBaseBean
                    // The !! throws if setOnMyCostListener was never called. Nothing here
                    // dismisses the dialog, so the listener decides whether to close it.
                    myCostListener!!.onClick(dialog, bean)
                }
            })


            // Without a cancel listener, the cancel view gets no click handler. The dialog then
            // closes only through an outside tap or the back key.
            if (cancelListener != null) {
                dialog.findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener { cancelListener!!.onClick(dialog) }
            }
            return dialog
        }


    }


    interface OnAAListener {
        fun onClick(dialog: Dialog)
    }


    interface OnMyCostListener {
        fun onClick(dialog: Dialog, bean: DataBaseBean)
    }

    interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }


}
