/*
 * Cancelable dialog that hosts a GiftTypePickerView built from the list passed to setData. The
 * picker is kept in a field, so showing the dialog again reattaches the same view instead of
 * rebuilding it. Each pick forwards the picked item's data to the listener set through
 * setOnItemClickListener.
 */
package com.ycbjie.library.dialog

import android.view.ViewGroup
import android.widget.FrameLayout

import com.ycbjie.library.R
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.dialog.library.view.GiftTypePickerView
import com.ycbjie.library.model.LibViewModel
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.base.BaseLifeCycleDialogFragment
import com.ycbjie.library.network.bean.DataBaseBean

class GiftTypeDialog:BaseLifeCycleDialogFragment<LibViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.gift_type_dialog
    }

    fun setOnItemClickListener(l: (bean: DataBaseBean) -> Unit) {
        listener = l
    }

    private var listener:((bean: DataBaseBean )->Unit)? = null

    /**
     * The tag uses the runtime class's simple name, so subclasses log under their own name.
     */
    private val tAG = this::class.java.simpleName

    private var dataBean: List<DataBaseBean>? = null

    private var giftTypePickerView: GiftTypePickerView? = null

    override fun initView() {
        super.initView()
        ELog.i(tAG,"initView")

        dialog?.let { dialog ->
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            // The picker is only created once
            giftTypePickerView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                dialog.findViewById<FrameLayout>(R.id.giftTypeLayout).addView(it)
                
            }?:let{
                ELog.i(tAG,"giftTypePickerView")
                // The picker is built only if setData has already supplied a list.
                dataBean?.also { dataBean->
                    giftTypePickerView = GiftTypePickerView(dialog.context, null, 0, dataBean)
                }
                giftTypePickerView?.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT)
                giftTypePickerView?.setOnOptionPickListener(object : GiftTypePickerView.OnDateChangeListener {
                    override fun onChange(dataBean: BaseResponse<DataBaseBean> ) {
                        // The listener is read at pick time, so it can be registered after the
                        // picker is created.
                        listener?.invoke(dataBean.data!!)
                    }
                })

                val giftTypeLayout = dialog.findViewById<FrameLayout>(R.id.giftTypeLayout)
                giftTypeLayout.addView(giftTypePickerView)

            }
        }
    }


    fun setData(
        dataBean:List<DataBaseBean>
    ){
        this.dataBean = dataBean
        ELog.i(tAG,"setData")

    }
    


}
