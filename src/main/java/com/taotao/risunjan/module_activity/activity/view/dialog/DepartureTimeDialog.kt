/*
 * Shows a full-width list dialog of departure-time options at the bottom of the screen and sends
 * each tap to one of five listeners, chosen by the tapped row's itemname. Either constructor
 * inflates the layout and binds the RecyclerView. The Builder gathers the rows and listeners, and
 * create() styles the window, fills a new NetworkDialogAdapter and attaches the tap and cancel
 * handlers. setData_2 must be called before create(). Every listener whose row can be tapped must
 * also be set first.
 */
package com.taotao.risunjan.module_activity.activity.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.adapter.NetworkDialogAdapter
import com.ycbjie.library.network.bean.DataBaseBean

class DepartureTimeDialog : Dialog {
    /**
     * Assigned in initView while the dialog is being constructed, then read by create() to attach
     * the adapter and the divider.
     */
    var list: RecyclerView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    /**
     * Called from both constructors, so the layout and the RecyclerView are ready before the
     * Builder touches the dialog. Touching outside the dialog closes it.
     */
    private fun initView() {
        setContentView(R.layout.activity_departure_time_dialog)
        setCanceledOnTouchOutside(true)
        list = findViewById(R.id.rv_departure_list)
        list?.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Collects the data and up to six listeners through chained setters that each return this.
     * Nothing is built until create().
     */
    class Builder(val context: Context) {
        var recentListener: OnRecentListener? = null
        var weekendListener: OnWeekendListener? = null
        var specificListener: OnSpecificListener? = null
        var discussibleListener: OnDiscussibleListener? = null
        var goListener: OnGoListener? = null
        var cancelListener: OnCancelListener? = null
        /**
         * Overwritten on every create(), so it refers only to the adapter of the latest dialog.
         */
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

        fun setOnRecentListener(recentListener: OnRecentListener): Builder {
            this.recentListener = recentListener
            return this
        }

        fun setOnWeekendListener(weekendListener: OnWeekendListener): Builder {
            this.weekendListener = weekendListener
            return this
        }

        fun setOnSpecificListener(specificListener: OnSpecificListener): Builder {
            this.specificListener = specificListener
            return this
        }

        fun setOnDiscussibleListener(discussibleListener: OnDiscussibleListener): Builder {
            this.discussibleListener = discussibleListener
            return this
        }

        fun setOnGoListener(goListener: OnGoListener): Builder {
            this.goListener = goListener
            return this
        }


        fun setOnCancelListener(cancelListener: OnCancelListener): Builder {
            this.cancelListener = cancelListener
            return this
        }


        /**
         * The window is styled after construction, because the constructor already set the content
         * view. BOTTOM gravity with MATCH_PARENT by WRAP_CONTENT sizing gives a full-width sheet
         * sized to its rows.
         */
        fun create(): DepartureTimeDialog {
            val dialog = DepartureTimeDialog(context, R.style.dialog_bottom_full)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.share_animation)
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

            adapter = NetworkDialogAdapter()
            adapter?.addData(data)
            dialog.list?.adapter = adapter
            dialog.list?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

            adapter!!.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    val bean = adapter.getItem(i) as DataBaseBean
                    // Rows are matched by their exact itemname text, not by position, so
                    // reordering the data keeps each row tied to its listener. A row whose name
                    // matches none of the five strings does nothing. Because the names are
                    // distinct, at most one branch fires per tap. The matched listener must be
                    // set, or its !! throws. No branch dismisses the dialog.
                    if (bean.itemname == "近期出发") {
                        recentListener!!.onClick(dialog)
                    }
                    if (bean.itemname == "某个周末") {
                        weekendListener!!.onClick(dialog)
                    }
                    if (bean.itemname == "具体时间") {
                        specificListener!!.onClick(dialog)
                    }
                    if (bean.itemname == "可商议") {
                        discussibleListener!!.onClick(dialog)
                    }
                    if (bean.itemname == "说走就走") {
                        goListener!!.onClick(dialog)
                    }

                }
            })

            if (cancelListener != null) {
                // The ?. means a layout without the cancel id leaves nothing wired instead of
                // throwing.
                val view = dialog.findViewById<TextView>(R.id.cancel)
                view?.setOnClickListener { cancelListener!!.onClick(dialog) }
            }


            return dialog
        }


    }


    /**
     * The five option interfaces receive only the dialog, not the tapped bean. Which listener
     * fires already identifies the chosen row.
     */
    interface OnRecentListener {
        fun onClick(dialog: Dialog)
    }


    interface OnWeekendListener {
        fun onClick(dialog: Dialog)
    }

    interface OnSpecificListener {
        fun onClick(dialog: Dialog)
    }

    interface OnDiscussibleListener {
        fun onClick(dialog: Dialog)
    }

    interface OnGoListener {
        fun onClick(dialog: Dialog)
    }

    /**
     * Fires only from the cancel view. It is wired only when the listener was set before create().
     */
    interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }


}
