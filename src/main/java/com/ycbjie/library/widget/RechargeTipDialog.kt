/*
 * Shows a dialog listing price options in a two-column grid, loaded by a dictionary query for the
 * code "ATaoTaoPrice". Tapping an option asks the ViewModel to create a WeChat pay order.
 * initViewModel's observers then fill the grid and, when order data arrives, send a PayReq through
 * the WX API and store the trade number in shared preferences. The cancel icon dismisses the
 * dialog and notifies the listener given to setOnCancelListener.
 */
package com.ycbjie.library.widget

import android.app.Dialog
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ycbjie.library.R
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.model.LibViewModel
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.base.BaseLifeCycleDialogFragment
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.PaymentBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.UIHelper
import com.ycbjie.library.utils.loadImage

/**
 * 充值提醒弹窗。
 *
 * 内含 TaoTaoAdapter 套餐列表 + ViewModel 驱动的支付发起。
 */
class RechargeTipDialog : BaseLifeCycleDialogFragment<LibViewModel>() {

    private var cancelListener: OnCancelListener? = null
    private var title: String? = null
    private var url: String? = null
    /**
     * One adapter instance is shared by the click handler in initView and the data observer in
     * initViewModel.
     */
    private var mAdapter: TaoTaoAdapter = TaoTaoAdapter()

    override fun getLayoutId(): Int {
        return R.layout.recharge_tip_dialog
    }


    override fun initView() {
        super.initView()
        dialog?.run{
            this.setCanceledOnTouchOutside(false)
            this.setCancelable(false)
            val avatar = this.findViewById<ImRoundImageViewOnlyShow>(R.id.iv_head)
            avatar.loadImage(url,R.drawable.avatar_default)
            val taotaoList = this.findViewById<RecyclerView>(R.id.rv_list)
            taotaoList.layoutManager = GridLayoutManager(context,2)
            val taotaoAdapter = this.findViewById<RecyclerView>(R.id.rv_list)
            taotaoAdapter.adapter = mAdapter
            val searchDictOptions =TtRequestBody()
            searchDictOptions.DictCode = "ATaoTaoPrice"
            // The result is not returned here; it arrives through the postSearchDictData observer
            // registered in initViewModel.
            viewModel.postSearchDict(searchDictOptions)

            this.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
                this@RechargeTipDialog.dialog?.dismiss()
                // Inside run, this is the Dialog, and it is passed to the listener after it has
                // been dismissed.
                cancelListener?.onClick(this)
            }

            // pay_state is cleared before each new order.
            mAdapter.setOnItemClickListener { position, item ->
                SharePrefHelper.put("pay_state","")
                //发起支付-微信支付
                val weiXinPayCreateOrderPayAttr = PaymentBean()
                // toInt throws NumberFormatException if itemvalue is not an integer string.
                weiXinPayCreateOrderPayAttr.setBuyTaotaoCoin(item.itemvalue.toInt())
                viewModel.weiXinPayCreateOrderPay(weiXinPayCreateOrderPayAttr)
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.apply {
            this.postSearchDictData.observe(this@RechargeTipDialog) { result: BaseResponse<List<DataBaseBean>> ->
                val data = result.data
                // A response with null data leaves the current grid unchanged.
                data?.run{
                    mAdapter.setData(this)
                }
            }
            //发起支付-微信支付
            this.weiXinPayCreateOrderPayData.observe(this@RechargeTipDialog){
                it?.run{
                    val data = it.data
                    data?.run{
                        val api = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), data.appid)
                        // When WeChat is missing, only a toast is shown and nothing is written to
                        // preferences.
                        if(!api.isWXAppInstalled){
                            UIHelper.toast("您的设备未安装微信客户端")
                        }else{
                            val req = PayReq()
                            req.appId = data.appid
                            req.partnerId = data.partnerid
                            req.prepayId = data.prepayid
                            req.packageValue = data.packageX
                            req.nonceStr = data.noncestr
                            req.timeStamp = data.timestamp
                            req.sign = data.sign
                            // Every PayReq field is copied directly from the server response, so
                            // the signature must match these exact values.
                            api.sendReq(req)
                            //记录订单来源与单号
                            SharePrefHelper.put("wechat_trade_from","taotao")
                            SharePrefHelper.put("wechat_trade_no",data.tradeNo)
                        }

                    }
                }

            }
        }
    }

    fun setHeadImg(url: String) {
        this.url = url
    }

    fun setOnCancelListener(listener: OnCancelListener) {
        this.cancelListener = listener
    }

    /**
     * Fired only from the cancel icon, after dismissal, and receives the dialog that was closed.
     */
    interface OnCancelListener {

        fun onClick(dialog: Dialog)

    }

}
