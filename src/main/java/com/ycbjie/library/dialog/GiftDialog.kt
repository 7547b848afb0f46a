/*
 * Bottom-anchored, full-width dialog fragment that wraps a GiftLayout. setData only stores
 * receiver and channel ids in fields, and initView later pushes them into the layout, so setData
 * must be called before initView for the values to arrive. initView also forwards each item click
 * from the layout to the listener registered through setOnItemClickListener.
 */
package com.ycbjie.library.dialog

import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import androidx.annotation.RequiresApi

import com.ycbjie.library.R
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.SendGiftBean
import com.ycbjie.library.model.LibViewModel
import com.ycbjie.library.network.StatusUtil
import com.ycbjie.library.network.base.BaseLifeCycleDialogFragment
import com.ycbjie.library.widget.GiftLayout

class GiftDialog:BaseLifeCycleDialogFragment<LibViewModel>() {


    private var receiverId = ""
    private var giftChannel = ""
    private var channelId = ""
    private var receiverYunXinId = ""



    override fun getLayoutId(): Int {
        return R.layout.gift_dialog
    }

    fun setOnItemClickListener(l: (bean: SendGiftBean.YunXinSendGiftBean?, response: BaseResponse<Any>?) -> Unit) {
        listener = l
    }
    /**
     * Read when a click happens, not when initView runs, so the listener can be set or replaced at
     * any time. While it is null, clicks are dropped.
     */
    private var listener:(( bean: SendGiftBean.YunXinSendGiftBean?, response: BaseResponse<Any>?)->Unit)? = null


    private var initSuccess = false
    private val handlerA = Handler()
    // Polls every 200 ms until the gift layout is available
    private val runA: Runnable = object : Runnable {
        override fun run() {
            // Once the layout is found, initSuccess stays true and later runs do nothing. Each
            // retry removes pending callbacks before posting, so only one run is queued at a time.
            if (!initSuccess) {
                val giftLayout: GiftLayout? =
                    view!!.findViewById(R.id.giftLayout)
                if (giftLayout != null) {
                    initSuccess = true
                    handlerA.removeCallbacks(this)
                }else{
                    handlerA.removeCallbacks(this)
                    handlerA.postDelayed(this, 200)
                }
            }
        }
    }



    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        super.initView()
        dialog?.let { dialog ->
            val window: Window? = dialog.window
            window?.setGravity(Gravity.BOTTOM)
            val params: WindowManager.LayoutParams = dialog.window!!.attributes
            // Sets the window width to the full screen width reported by StatusUtil. Together with
            // the bottom gravity, the dialog spans the screen edge to edge.
            params.width = StatusUtil.getScreenWidth(dialog.context)
            dialog.window!!.attributes = params

            val giftLayout: GiftLayout? = view!!.findViewById(R.id.giftLayout)
            giftLayout?.setData( receiverId,receiverYunXinId,giftChannel,channelId)

            val giftLayout2: GiftLayout? = view!!.findViewById(R.id.giftLayout)
            giftLayout2?.setOnItemClickListener { bean, response ->
                listener?.invoke(bean,response)
            }
        }
    }

    fun setData(
        receiverId:String,
        receiverYunXinId:String,
        giftChannel:String,
        channelId:String
    ){
        this.receiverId = receiverId
        this.receiverYunXinId = receiverYunXinId
        this.giftChannel = giftChannel
        this.channelId = channelId
    }

}
