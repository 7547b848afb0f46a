/*
 * Shows recommendation items in a three-column grid inside a dialog that has a close control and a
 * submit button. Both constructors run initView, which sets the layout and the grid manager. The
 * nested Builder then fills the grid through PushAdapter and wires the two buttons to optional
 * listeners that receive the dialog.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.network.bean.RecommendBeanB
import com.taotao.risunjan.module_recommend.recommend.view.adapter.PushAdapter

class PushDialog : Dialog {

    /**
     * Grid found in initView; Builder.create sets its adapter after the dialog is constructed.
     */
    var rv_list: RecyclerView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    private fun initView() {
        setContentView(R.layout.push_dialog)
        // A tap outside the dialog does not close it, so closing depends on the close listener or
        // the back key.
        setCanceledOnTouchOutside(false)
        rv_list = findViewById(R.id.rv_push)
        rv_list?.layoutManager = GridLayoutManager(context,3)
    }

    /**
     * Both listeners are optional and must be set before create() to take effect. setData must
     * run before create(), which hands the data to the grid's adapter.
     */
    class Builder(val context: Context) {
        var cancelListener: OnCancelListener? = null
        var submitListener: OnSubmitListener? = null
        /**
         * Reading it before setData throws UninitializedPropertyAccessException.
         */
        lateinit var data:List<RecommendBeanB>
        var adapter : PushAdapter? = null

        fun setData(data:List<RecommendBeanB>): Builder {
            this.data = data
            return this
        }


        fun setOnSubmitListener(submitListener: OnSubmitListener): Builder {
            this.submitListener = submitListener
            return this
        }

        fun setOnCancelListener(cancelListener: OnCancelListener): Builder {
            this.cancelListener = cancelListener
            return this
        }

        /**
         * Each call builds a new dialog and a new adapter, replacing the one held in adapter.
         */
        fun create(): PushDialog {
            val dialog = PushDialog(context, R.style.dialog)
            adapter = PushAdapter()
            adapter?.addData(data)
            dialog.rv_list?.adapter = adapter
            // Toggles the item's select button on each tap
            adapter!!.setOnItemClickListener { adapter, view, position ->
                view.findViewById<TextView>(R.id.push_select_btn).isEnabled = !view.findViewById<TextView>(R.id.push_select_btn).isEnabled
            }

            // Without a listener the close control gets no handler here, so tapping it does
            // nothing.
            if (cancelListener != null) {
                dialog.findViewById<TextView>(R.id.push_close).setOnClickListener {
                    cancelListener!!.onClick(dialog)
                }
            }

            if (submitListener != null) {
                dialog.findViewById<LinearLayout>(R.id.push_btn).setOnClickListener {
                    submitListener!!.onClick(dialog)
                }
            }
            return dialog
        }

    }
    /**
     * Receives the dialog itself, so the caller decides whether to dismiss it.
     */
    interface OnSubmitListener {
        fun onClick(dialog: Dialog)
    }

    interface OnCancelListener{
        fun onClick(dialog: Dialog)
    }

}
