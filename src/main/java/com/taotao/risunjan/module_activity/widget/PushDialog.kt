/*
 * Shows a grid of recommended entries in a dialog where the user picks which ones to promote,
 * keeping the chosen userIds saved as they change. PushDialog.Builder gathers the data and two
 * button listeners. create() fills a PushAdapter and wires item taps that toggle a select button.
 * Builder.selectedData is shared by setData_2 and the item click listener. After every change that
 * set is written with SharePrefHelper under "ACTIVITY_PUSH", so the saved value follows the
 * screen.
 */
package com.taotao.risunjan.module_activity.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.adapter.PushAdapter
import com.ycbjie.library.network.bean.RecommendBean
import com.ycbjie.library.utils.SharePrefHelper

/**
 * @describe 活动推广
 */
class PushDialog : Dialog {
    var rv_list: RecyclerView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    private fun initView() {
        setContentView(R.layout.push_dialog)
        // Together with setCancelable(false) in create(), neither an outside tap nor the back key
        // closes the dialog, so only the close and submit handlers can end it.
        setCanceledOnTouchOutside(false)
        this.rv_list = findViewById(R.id.rv_push)
        this.rv_list?.layoutManager = GridLayoutManager(context, 3)
    }

    class Builder(val context: Context) {
        var submitListener: PushDialog.OnSubmitListener? = null
        var cancelListener: PushDialog.OnCancelListener? = null
        /**
         * create() reads this directly, so setData_2 must be called first or create() throws
         * UninitializedPropertyAccessException.
         */
        lateinit var data: List<RecommendBean>
        var adapter: PushAdapter? = null
        var selectedData: MutableSet<String> = mutableSetOf()

        /**
         * Every userId is added, so all entries start selected. Duplicate ids collapse into one
         * set entry, and a second call adds to the set without clearing it. The set is saved
         * before any dialog exists.
         */
        fun setData_2(data: List<RecommendBean>): Builder {
            this.data = data
            data.forEach {
                selectedData.add(it.userId)
            }
            SharePrefHelper.put("ACTIVITY_PUSH", selectedData)
            return this
        }

        fun setOnSubmitListener(submitListener: PushDialog.OnSubmitListener): Builder {
            this.submitListener = submitListener
            return this
        }

        fun setOnCancelListener(cancelListener: PushDialog.OnCancelListener): Builder {
            this.cancelListener = cancelListener
            return this
        }

        fun create(): PushDialog {
            val dialog = PushDialog(context, R.style.dialog)
            dialog.setCancelable(false)
            this.adapter = PushAdapter()
            adapter?.apply {
                // An empty list skips addData and leaves the grid empty, while the saved set stays
                // as it was.
                if (this@Builder.data.isNotEmpty()) {
                    addData(this@Builder.data)
                }
                dialog.rv_list?.adapter = this@Builder.adapter
                //点击事件
                setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val btn = view.findViewById<TextView>(R.id.push_select_btn)
                        // The button's enabled state is used as the selection flag, and each tap
                        // flips it.
                        btn.isEnabled = !view.findViewById<TextView>(R.id.push_select_btn).isEnabled
                        // The cast assumes every adapter item is a RecommendBean.
                        val item = adapter.getItem(position) as RecommendBean
                        // Trace: a selected item with id "a" becomes disabled, so "a" is removed
                        // and the set is saved. A second tap enables it again, so the later branch
                        // adds "a" back and saves again. Only one branch runs per tap because the
                        // state is not changed between the two checks.
                        if (!view.findViewById<TextView>(R.id.push_select_btn).isEnabled) {
                            selectedData.remove(item.userId)
                            SharePrefHelper.put("ACTIVITY_PUSH", selectedData)
                        }
                        if (view.findViewById<TextView>(R.id.push_select_btn).isEnabled) {
                            selectedData.add(item.userId)
                            SharePrefHelper.put("ACTIVITY_PUSH", selectedData)
                        }
                    }
                })
            }
            // The close and submit views get listeners only when the matching listener was set,
            // and the listener property is read again at click time.
            cancelListener?.apply {
                dialog.findViewById<TextView>(R.id.push_close).setOnClickListener {
                    cancelListener!!.onClick(dialog)
                }
            }
            submitListener?.apply {
                dialog.findViewById<LinearLayout>(R.id.push_btn).setOnClickListener {
                    submitListener!!.onClick(dialog)
                }
            }
            return dialog
        }
    }
    interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }
    interface OnSubmitListener {
        fun onClick(dialog: Dialog)
    }
}
