/*
 * Shows a dialog, which cannot be cancelled by the user, holding a three-column grid of
 * recommended users to toggle for push. The selected user ids are written through SharePrefHelper
 * under the key DYNAMIC_PUSH after every change. Builder collects the data and listeners, and
 * create() builds the dialog, fills the adapter and wires the close and submit views. setData_2
 * must run before create(), and a listener only takes effect if it is set before create().
 */
package com.taotao.risunjan.module_dynamic.widget

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taotao.risunjan.module_dynamic.R
import com.taotao.risunjan.module_dynamic.dynamic.view.adapter.PushAdapter
import com.ycbjie.library.network.bean.RecommendBean
import com.ycbjie.library.utils.SharePrefHelper

class PushDialog : Dialog {


    /**
     * Both constructors run initView, so rv_list already holds its layout manager when
     * Builder.create attaches the adapter.
     */
    constructor(context: Context)

            :super(context){

        initView()

    }

    constructor(context: Context, themeStyle: Int)

            : super(context, themeStyle) {

        initView()
    }

    var rv_list: RecyclerView? = null

    private fun initView() {

        setContentView(R.layout.activity_push_dialog);

        // Together with setCancelable(false) in create(), this means the dialog closes only when
        // code dismisses it, for example from a listener.
        setCanceledOnTouchOutside(false);

        rv_list = findViewById(R.id.rv_push)
        rv_list?.layoutManager = GridLayoutManager(context,3)

    }

    interface OnSubmitListener {

        fun onClick(dialog: android.app.Dialog)

    }

    interface OnCancelListener{

        fun onClick(dialog: android.app.Dialog)

    }

    class Builder(val context: Context) {

        /**
         * If create() reads this before setData_2 has run, it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var data:List<RecommendBean>
        /**
         * The set keeps an id that is added twice only once.
         */
        var selectedData:MutableSet<String> = mutableSetOf()
        var submitListener: OnSubmitListener? =null
        var cancelListener: OnCancelListener? =null

        // Selects every recommended user by default and saves the selection
        fun setData_2(data: List<RecommendBean>): Builder {

            this.data = data

            for (item in data) {

                selectedData.add(item.userId)

            }

            SharePrefHelper.put("DYNAMIC_PUSH",selectedData)

            return this

        }

        fun setOnSubmitListener(listener: OnSubmitListener):Builder{

            submitListener = listener

            return this

        }

        fun setOnCancelListener(listener: OnCancelListener):Builder{

            cancelListener = listener

            return this

        }

        var adapter: PushAdapter? = null

        public fun create(): PushDialog {

            val dialog = PushDialog(context, R.style.tip_dialog)

            //设置对话框的基本属性
            dialog.setCancelable(false)

            adapter = PushAdapter()
            adapter!!.addData(data)

            dialog.rv_list?.adapter = adapter

            // The lambda's adapter parameter shadows the Builder field. The enabled state of
            // push_select_btn marks a row as selected. For example, clicking a selected row
            // disables the button, removes its userId and stores the set again.
            adapter!!.setOnItemClickListener { adapter, view, position ->

                view.findViewById<TextView>(R.id.push_select_btn).isEnabled = !view.findViewById<TextView>(R.id.push_select_btn).isEnabled

                val bean = adapter.getItem(position) as RecommendBean

                // After the toggle, exactly one of these two branches runs.
                if (!view.findViewById<TextView>(R.id.push_select_btn).isEnabled) {
                    selectedData.remove(bean.userId)
                    SharePrefHelper.put("DYNAMIC_PUSH",selectedData)
                }

                if (view.findViewById<TextView>(R.id.push_select_btn).isEnabled) {
                    selectedData.add(bean.userId)
                    SharePrefHelper.put("DYNAMIC_PUSH",selectedData)
                }
            }

            // The listeners are read once, here, so setting one after create() does not change
            // this dialog.
            if(cancelListener!= null){

                dialog.findViewById<TextView>(R.id.push_close).setOnClickListener {

                    cancelListener!!.onClick(dialog)

                }

            }

            if(submitListener != null){

                dialog.findViewById<LinearLayout>(R.id.push_btn).setOnClickListener {

                    submitListener!!.onClick(dialog)

                }

            }

            return dialog

        }

    }
}
