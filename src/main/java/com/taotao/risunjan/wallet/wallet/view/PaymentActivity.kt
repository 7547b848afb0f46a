/*
 * Lets the user buy an amount of the app's coin by paying through either Alipay or WeChat Pay.
 * initView reads the price and coin count from the launching intent, and onClick keeps at most one
 * payment method selected. The pay button asks the presenter to create an order, and the presenter
 * answers through AliPayCreateOrderSuccess or WeChatCreateOrderSuccess. On the Alipay path the SDK
 * runs on a worker thread, and its result comes back to mHandler on the main thread as an
 * SDK_PAY_FLAG message. Trade numbers are written to SharePrefHelper before each payment is handed
 * off.
 */
package com.taotao.risunjan.wallet.wallet.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.tamsiree.rxkit.RxEncodeTool
import com.taotao.risunjan.library.alipay.PayResult
import com.taotao.risunjan.wallet.R
import com.taotao.risunjan.wallet.wallet.model.BillBean
import com.taotao.risunjan.wallet.wallet.model.RewardBean
import com.taotao.risunjan.wallet.wallet.model.VipBean
import com.taotao.risunjan.wallet.wallet.presenter.WalletContract
import com.taotao.risunjan.wallet.wallet.presenter.WalletPresenter
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.extend.toast
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PaymentBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.WeChatOrderBean
import com.ycbjie.library.utils.SharePrefHelper

import kotlinx.android.synthetic.main.activity_payment.*

@Route(path = "/wallet/PaymentActivity")
class PaymentActivity:BaseActivity<WalletPresenter>(),WalletContract.View,View.OnClickListener{

    // Built lazily with this activity as its view, so the presenter's callbacks arrive in the
    // overrides below.
    private val presenter:WalletPresenter by lazy {
        WalletPresenter(this)
    }
    // Coin count parsed from PAY_VALUE in initView, and sent as the purchase amount in both order
    // requests. For example, "100" gives 100.
    private var balance:Int = 0
    // Tags Alipay result messages so handleMessage can tell them apart from any other message.
    private val SDK_PAY_FLAG = 1
    // The pay button checks the selection buttons before reading this, so the "ali" default alone
    // never starts a payment.
    private var  payType:String = "ali"
    private val tAG =this.javaClass.simpleName

    // A Handler built without a Looper uses the looper of the constructing thread. That is the
    // main thread here, so the toast and finish calls run on the UI thread.
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the result map returned by payV2 in AliPayCreateOrderSuccess.
                val payResult = PayResult(msg.obj as Map<String, String>)
                val resultInfo = payResult.result// 同步返回需要验证的信息
                val resultStatus = payResult.resultStatus
                when {
                    TextUtils.equals(resultStatus, "9000") ->{
                        // 判断resultStatus 为9000则代表支付成功
                        toast(getString(R.string.pay_success))
                        // Only status 9000 sets this result and closes the screen; every other
                        // status just shows a toast and leaves the screen open.
                        setResult(7485)
                        finish()
                    }
                    TextUtils.equals(resultStatus, "8000") ->{
                        // 判断resultStatus 为"8000"则代表支付结果确认中
                        toast(getString(R.string.pay_failed) +",正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态")
                    }
                    TextUtils.equals(resultStatus, "4000") ->{
                        toast(getString(R.string.pay_failed) +",订单支付失败")
                    }
                    TextUtils.equals(resultStatus, "5000") ->{
                        toast(getString(R.string.pay_failed) +",重复请求")
                    }
                    TextUtils.equals(resultStatus, "6001") ->{
                        toast(getString(R.string.pay_failed) +",用户中途取消")
                    }
                    TextUtils.equals(resultStatus, "6002") ->{
                        toast(getString(R.string.pay_failed) +",网络连接出错")
                    }
                    TextUtils.equals(resultStatus, "6004") ->{
                        toast(getString(R.string.pay_failed) +",支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态")
                    }
                    else -> {
                        //支付失败
                        toast(getString(R.string.pay_failed))
                    }
                }
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_payment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(pay_title).init()
        ARouterUtils.injectActivity(this)
        pay_title.setCenterTitle("支付方式")
        pay_title.setCenterTitleColor(Color.BLACK)
        pay_title.setNavigationIcon(R.drawable.grey_back)
        // PAY_NAME is shown as the price and PAY_VALUE as the coin count. PAY_VALUE must be an
        // integer string, because it is also parsed into balance.
        val intent =intent
        if(intent !=null){
            tv_pay_num.text =intent.getStringExtra("PAY_NAME")+"元"
            tv_buy_num.text =intent.getStringExtra("PAY_VALUE")+"桃桃币"
            balance =intent.getStringExtra("PAY_VALUE").toInt()
        }

    }

    override fun initData() {

    }

    override fun initListener() {
        allipay_lay.setOnClickListener(this)
        wechat_lay.setOnClickListener(this)
        pay_title.setNavigationOnClickListener {
            finish()
        }
        pay_btn.setOnClickListener(this)
    }

    // These presenter callbacks have empty bodies, so this screen ignores them. Only the two
    // create-order callbacks act.
    override fun setError(message: String?,function: String) {

    }

    override fun getVipDecSuccess(bean: List<DataBaseBean>) {

    }

    override fun getInformaitionSuccess(bean: PersonalInformationBean) {

    }

    override fun dataDictionarySuccess(body: List<DataBaseBean>) {

    }

    override fun aliPayCreateSuccess(body: AliPayBean) {

    }

    override fun aliPayQueryOrderSuccess(bean: DataBean) {

    }

    override fun AliPayCreateOrderSuccess(bean: AliPayBean) {
        ELog.i(tAG,"bean："+Gson().toJson(bean))
        ELog.i(tAG,"body："+bean.getBody())
        // The order string in the body is HTML-decoded before it goes to payV2. The trade number
        // is saved under alipay_trade_no before the payment starts.
        val payParams: String =RxEncodeTool.htmlDecode(bean.getBody())
        SharePrefHelper.put("alipay_trade_no",bean.tradeNo)
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result is then
        // posted to mHandler, because the toast and finish calls must run on the main thread.
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(payParams, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    override fun WeChatCreateOrderSuccess(bean: WeChatOrderBean.DataBean) {
        // The WeChat API is created with the app id from the server's order. If WeChat is not
        // installed, only a toast is shown and nothing is stored.
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, bean.appid)
        if (!api.isWXAppInstalled) {
            CustomToast.showToast("您的设备未安装微信客户端")
        } else {
            // Every field of the request is copied straight from the server's order data;
            // packageValue comes from getPackageX.
            val req =PayReq().apply {
                appId =bean.appid
                partnerId =bean.partnerid
                prepayId =bean.prepayid
                packageValue =bean.getPackageX()
                nonceStr =bean.noncestr
                timeStamp =bean.timestamp
                sign =bean.sign
            }
            api.sendReq(req)
            // Both keys are written only after sendReq, when WeChat was found installed.
            SharePrefHelper.put("wechat_trade_from","taotao")
            SharePrefHelper.put("wechat_trade_no",bean.tradeNo)
        }
    }

    override fun weiXinPayCreateSuccess(body: WeChatOrderBean.DataBean) {

    }

    override fun rechargeVipPriceSuccess(bean: List<VipBean>) {

    }

    override fun getPriceOldSuccess(bean: List<DataBaseBean>) {

    }

    override fun getPriceNewSuccess(bean: List<DataBaseBean>) {

    }

    override fun geTaoPriceSuccess(bean: List<DataBaseBean>) {

    }

    override fun balanceDataSuccess(bean: TaoTaoBean) {

    }

    override fun redeemMemberSuccess(body: DataBean) {

    }

    override fun goldRedeemMemberSuccess(body: DataBean) {

    }

    override fun invitationRewardSuccess(bean: List<RewardBean>) {

    }

    override fun wallteBillSuccess(body: BillBean) {

    }

    override fun onResume() {
        super.onResume()

    }

    // Each layout toggles its own selection button. Enabling one disables the other, but disabling
    // one leaves the other alone, so both can end up off. For example, tapping the Alipay row
    // twice leaves payType "ali" with no button enabled, and the pay button is then refused.
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.allipay_lay ->{
                allipay_select_btn.isEnabled =!allipay_select_btn.isEnabled
                if(allipay_select_btn.isEnabled){
                    payType ="ali"
                    wechat_select_btn.isEnabled =false
                }
            }
            R.id.wechat_lay ->{
                wechat_select_btn.isEnabled =!wechat_select_btn.isEnabled
                if(wechat_select_btn.isEnabled){
                    payType ="wechat"
                    allipay_select_btn.isEnabled =false
                }
            }
            R.id.pay_btn ->{
                if(!(allipay_select_btn.isEnabled || wechat_select_btn.isEnabled)){
                    CustomToast.showToast("请先选择支付方式")
                    return
                }
                // The two checks are separate ifs, but payType holds one value, so only one order
                // request is sent per click.
                if(payType =="ali"){
                    if(NetworkUtils.isConnected()){
                        val bean =PaymentBean()
                        bean.setBuyTaotaoCoin(balance)
                        // The token is read from tt_token and is an empty string if it was never
                        // stored.
                        presenter.AliPayCreateOrder(bean,SharePrefHelper.getString("tt_token",""))
                    }else{
                        CustomToast.showToast(getString(R.string.net_not_connect))
                    }
                }
                if(payType =="wechat"){
                    if(NetworkUtils.isConnected()){
                        // pay_state is cleared before each WeChat order is created.
                        SharePrefHelper.put("pay_state","")
                        val bean =PaymentBean()
                        bean.setBuyTaotaoCoin(balance)
                        presenter.WeChatCreateOrder(bean,SharePrefHelper.getString("tt_token",""))
                    }else{
                        CustomToast.showToast(getString(R.string.net_not_connect))
                    }
                }
            }
        }
    }
}
