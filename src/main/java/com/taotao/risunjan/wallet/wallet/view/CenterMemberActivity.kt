/*
 * Runs the VIP membership page: four plan cards filled from a server price list, benefit tiles
 * that open dialogs with limits from a data dictionary, a separate experience purchase, and
 * payment by WeChat or Alipay. The view starts from the user cached under "user_data", then asks
 * the presenter for the dictionary, the prices and fresh user data; the matching *Success
 * callbacks fill the lists and set flags, and click handling checks those flags before it reads
 * the lists. An Alipay order runs PayTask on a background thread and posts its result to mHandler
 * on the main thread. A WeChat order is handed to the WeChat app, and the trade number is saved in
 * shared preferences. Tapping vip_buy sets payFlag, so the next user-info callback sets up the
 * experience purchase instead of only redrawing.
 */
package com.taotao.risunjan.wallet.wallet.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.taotao.risunjan.wallet.widget.CenterDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.extend.toast
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.ExperienceName
import com.ycbjie.library.network.ExperiencePrice
import com.ycbjie.library.network.SIX_MONEY_FINIAL
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.WeChatOrderBean
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_center_member.*
import org.jetbrains.anko.startActivity

@Route(path = "/wallet/CenterMemberActivity")
class CenterMemberActivity : BaseActivity<WalletPresenter>(),
    View.OnClickListener, WalletContract.View {
    /**
     * Set by rechargeVipPriceSuccess once price holds the plan prices; card selection and both
     * order branches check it because they index price.
     */
    private var flag = false
    /**
     * Set by dataDictionarySuccess; the four limit dialogs check it because they index str.
     */
    private var mcFlag = false
    /**
     * True only between a vip_buy tap and the next getInformaitionSuccess, which clears it; the
     * onResume and startup refreshes therefore only redraw.
     */
    private var payFlag = false
    /**
     * Sent as buyMonthNum; the cards set 1, 3, 6 or 12, and the experience purchase sets 0.
     */
    private var month: Int = 1
    /**
     * Sent as totalAmount; parsed with toInt from server price text, so a price such as "19.9"
     * throws NumberFormatException.
     */
    private var money: Int = 0
    /**
     * Benefit limits read by the dialogs as str[0] to str[3], in the order matching items arrive
     * from the dictionary.
     */
    private val str = arrayListOf<String>()
    /**
     * pricenew strings appended per card in order 1, 3, 6 and 12 months; card clicks read indexes
     * 0 to 3.
     */
    private val price = arrayListOf<String>()
    /**
     * Message.what tag that links the Alipay thread's result to the branch in mHandler.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * Either "wechat" or "allipay"; open_card_btn compares these exact strings, so both spellings
     * must stay in step.
     */
    private var payType = "wechat"
    private val tAG = this@CenterMemberActivity.javaClass.simpleName
    /**
     * 描述：MVP触发器
     */
    private val presenter: WalletPresenter by lazy {
        WalletPresenter(this)
    }
    /**
     * Starts from the cached copy and is replaced by each getInformaitionSuccess; the style of
     * vip_buy depends on its isExperience.
     */
    var userBean: PersonalInformationBean? = null

    override fun getContentView(): Int {
        return R.layout.activity_center_member
    }

    /**
     * Draws the page from cached data; fresh user data and prices arrive later through callbacks.
     */
    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        ARouterUtils.injectActivity(this)
        // The non-null cast throws if nothing, or a different type, is cached under "user_data".
        userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        title_bar.setCenterTitle("会员中心")
        title_bar.setNavigationIcon(R.drawable.grey_back)
        // Each benefit tile reuses one layout with the ids mc_image and mc_text, so each tile is
        // filled by looking up those ids inside it.
        wechat_free.findViewById<ImageView>(R.id.mc_image).setImageResource(R.drawable.mc_review)
        wechat_free.findViewById<TextView>(R.id.mc_text).setText("免费私信")

        upload_invite.findViewById<ImageView>(R.id.mc_image).setImageResource(R.drawable.mc_invite)
        upload_invite.findViewById<TextView>(R.id.mc_text).setText("发布邀约")

        read_min.findViewById<ImageView>(R.id.mc_image).setImageResource(R.drawable.mc_read)
        read_min.findViewById<TextView>(R.id.mc_text).setText("阅后即焚")
        phone_num.findViewById<ImageView>(R.id.mc_image).setImageResource(R.drawable.mc_phone)
        phone_num.findViewById<TextView>(R.id.mc_text).setText("联系方式")

        upload_dynamic.findViewById<ImageView>(R.id.mc_image).setImageResource(R.drawable.mc_dynamic)
        upload_dynamic.findViewById<TextView>(R.id.mc_text).setText("发布动态")

        honourable.findViewById<ImageView>(R.id.mc_image).setImageResource(R.drawable.mc_vip)
        honourable.findViewById<TextView>(R.id.mc_text).setText("尊贵标识")
        // Label of the experience purchase button; its price comes from ExperiencePrice when it is
        // tapped.
        vip_buy.setText(ExperienceName())

        // A true isExperience gives the grey vip_not_buy style, and false gives the red unselected
        // style; null leaves the layout default.
        if (userBean?.isExperience != null) {
            if (userBean?.isExperience!!) {
                vip_buy.setBackgroundResource(R.drawable.vip_not_buy)
                vip_buy.setTextColor(Color.parseColor("#AAAAAA"))
            } else {
                vip_buy.setBackgroundResource(R.drawable.vip_buy_unselect)
                vip_buy.setTextColor(Color.parseColor("#F5515F"))
            }
        }
        // Shows the end date followed by "到期", or a not-opened message when the date is null or
        // empty.
        if(!userBean?.vipEndTime.isNullOrEmpty()){
            vip_end_date.setText(userBean?.vipEndTime +"到期")
        }else{
            vip_end_date.setText("vip还未开通")
        }
        // Fetches fresh user data; onResume sends the same request, so two replies can arrive at
        // launch, and each redraws through initWithView.
        requestData()
    }

    /**
     * Redraws the end date and the vip_buy style from userBean after a refresh that was not
     * started by vip_buy.
     */
    private fun initWithView(){
        if(!userBean?.vipEndTime.isNullOrEmpty()){
            vip_end_date.setText(userBean?.vipEndTime +"到期")
        }else{
            vip_end_date.setText("vip还未开通")
        }
        if (userBean?.isExperience != null) {
            if (userBean?.isExperience!!) {
                vip_buy.setBackgroundResource(R.drawable.vip_not_buy)
                vip_buy.setTextColor(Color.parseColor("#AAAAAA"))
            } else {
                vip_buy.setBackgroundResource(R.drawable.vip_buy_unselect)
                vip_buy.setTextColor(Color.parseColor("#F5515F"))
            }
        }
    }

    /**
     * Every tappable view except the back arrow goes to onClick, which dispatches by view id.
     */
    override fun initListener() {
        title_bar.setNavigationOnClickListener { finish() }
        wechat_free.setOnClickListener(this)
        vip_buy.setOnClickListener(this)
        upload_invite.setOnClickListener(this)
        read_min.setOnClickListener(this)
        phone_num.setOnClickListener(this)
        upload_dynamic.setOnClickListener(this)
        honourable.setOnClickListener(this)
        one_month.setOnClickListener(this)
        three_month.setOnClickListener(this)
        six_month.setOnClickListener(this)
        year.setOnClickListener(this)
        ali_pay_layout.setOnClickListener(this)
        we_chat_layout.setOnClickListener(this)
        open_card_btn.setOnClickListener(this)
        other_cash_way.setOnClickListener(this)
    }

    /**
     * Results arrive in dataDictionarySuccess and rechargeVipPriceSuccess, in whatever order the
     * network returns them.
     */
    override fun initData() {
        //查询会员价格
        val ttRequestBody = TtRequestBody()
        ttRequestBody.dictCode = "VIPCount"
        presenter.dataDictionary(ttRequestBody, SharePrefHelper.getString("tt_token", ""))
        presenter.rechargeVipPrice(SharePrefHelper.getString("tt_token", ""))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.other_cash_way ->{//其它开通方式
                startActivity<OtherCashOutActivity>()
            }

            // The tap does not change the view itself; getInformaitionSuccess sees payFlag and
            // decides from the fresh isExperience value.
            R.id.vip_buy ->{ //查询用户信息->体验用户！
                payFlag = true
                presenter.getInformaition(SharePrefHelper.getString("tt_token", ""))
            }
            // The current month and money are sent as they stand, so after a vip_buy tap that set
            // month 0 the order is for the experience price until a card is picked again.
            R.id.open_card_btn ->{ //办卡
                // Needs one pay button enabled; the layout handlers keep at most one enabled at a
                // time.
                if (ali_pay_btn.isEnabled ||we_chat_btn.isEnabled) {
                    if (payType == "allipay") {
                        if (NetworkUtils.isConnected()) {
                            // The Alipay order needs flag, that is, loaded prices. The WeChat
                            // branch below checks it too.
                            if (flag) {
                                val ttRequestBody = TtRequestBody()
                                ttRequestBody.buyMonthNum = month
                                ttRequestBody.totalAmount = money
                                ttRequestBody.goldAmount = 0
                                presenter.aliPayCreate(
                                    ttRequestBody,
                                    SharePrefHelper.getString("tt_token", "")
                                )
                            }
                        } else {
                            toast(getString(R.string.net_not_connect))
                        }
                    }
                    // Checks flag before the network, so with prices not yet loaded no toast is
                    // shown, unlike the Alipay branch.
                    if (payType == "wechat" && flag) {
                        if (NetworkUtils.isConnected()) {
                            SharePrefHelper.put("pay_state", "")
                            val ttRequestBody = TtRequestBody()
                            ttRequestBody.buyMonthNum = month
                            ttRequestBody.totalAmount = money
                            ttRequestBody.goldAmount = 0
                            presenter.weiXinPayCreate(
                                ttRequestBody,
                                SharePrefHelper.getString("tt_token", "")
                            )
                        } else {
                            toast(getString(R.string.net_not_connect))
                        }
                    }

                } else {
                    toast("请先选择支付方式")
                }
            }
            // Each tap flips the WeChat button; turning it on chooses WeChat and turns Alipay off.
            // Turning it off leaves payType as it was, but with both buttons off open_card_btn
            // shows the pick-a-method toast.
            R.id.we_chat_layout -> {
                we_chat_btn.isEnabled =!we_chat_btn.isEnabled
                if (we_chat_btn.isEnabled){
                    payType = "wechat"
                    ali_pay_btn.isEnabled =false
                }
            }
            // Mirror of the WeChat toggle: enabling sets payType "allipay" and turns WeChat off.
            R.id.ali_pay_layout -> { //支付宝
                ali_pay_btn.isEnabled =!ali_pay_btn.isEnabled
                if (ali_pay_btn.isEnabled){
                    payType = "allipay"
                    we_chat_btn.isEnabled =false
                }
            }
            // The card handlers differ only in the selected card, month and price index. For
            // example, with price ["30","88","168","298"] the 3-month card sets month 3, money 88
            // and shows "支付金额：88元". Each one also drops the experience highlight that vip_buy may
            // have set.
            R.id.one_month -> {
                    if (flag) {
                        one_month.findViewById<TextView>(R.id.card).setSelected(true);
                        three_month.findViewById<TextView>(R.id.card).setSelected(false)
                        six_month.findViewById<TextView>(R.id.card).setSelected(false)
                        year.findViewById<TextView>(R.id.card).setSelected(false)
                        if (userBean?.isExperience != null) {
                            if (userBean?.isExperience!!) {
                                vip_buy.setBackgroundResource(R.drawable.vip_not_buy)
                                vip_buy.setTextColor(Color.parseColor("#AAAAAA"))
                            } else {
                                vip_buy.setBackgroundResource(R.drawable.vip_buy_unselect)
                                vip_buy.setTextColor(Color.parseColor("#F5515F"))
                            }
                        }
                        month = 1
                        money = price[0].toInt()
                        tv_pay_number.setText("支付金额："+money+"元")
                }
            }
            R.id.three_month -> {
                    if (flag) {
                        one_month.findViewById<TextView>(R.id.card).setSelected(false)
                        three_month.findViewById<TextView>(R.id.card).setSelected(true)
                        six_month.findViewById<TextView>(R.id.card).setSelected(false)
                        year.findViewById<TextView>(R.id.card).setSelected(false)
                        if (userBean?.isExperience != null) {
                            if (userBean?.isExperience!!) {
                                vip_buy.setBackgroundResource(R.drawable.vip_not_buy)
                                vip_buy.setTextColor(Color.parseColor("#AAAAAA"))
                            } else {
                                vip_buy.setBackgroundResource(R.drawable.vip_buy_unselect)
                                vip_buy.setTextColor(Color.parseColor("#F5515F"))
                            }
                        }
                        month = 3
                        money = price[1].toInt()
                        tv_pay_number.setText("支付金额："+money+"元")
                    }

            }
            R.id.six_month -> {
                    if (flag) {
                        one_month.findViewById<TextView>(R.id.card).setSelected(false)
                        three_month.findViewById<TextView>(R.id.card).setSelected(false)
                        six_month.findViewById<TextView>(R.id.card).setSelected(true)
                        year.findViewById<TextView>(R.id.card).setSelected(false)
                        if (userBean?.isExperience != null) {
                            if (userBean?.isExperience!!) {
                                vip_buy.setBackgroundResource(R.drawable.vip_not_buy)
                                vip_buy.setTextColor(Color.parseColor("#AAAAAA"))
                            } else {
                                vip_buy.setBackgroundResource(R.drawable.vip_buy_unselect)
                                vip_buy.setTextColor(Color.parseColor("#F5515F"))
                            }
                        }
                        month = 6
                        money = price[2].toInt()
                        tv_pay_number.setText("支付金额："+money+"元")
                    }


            }
            R.id.year -> {
                    if (flag) {
                        one_month.findViewById<TextView>(R.id.card).setSelected(false)
                        three_month.findViewById<TextView>(R.id.card).setSelected(false)
                        six_month.findViewById<TextView>(R.id.card).setSelected(false)
                        year.findViewById<TextView>(R.id.card).setSelected(true)

                        if (userBean?.isExperience != null) {
                            if (userBean?.isExperience!!) {
                                vip_buy.setBackgroundResource(R.drawable.vip_not_buy)
                                vip_buy.setTextColor(Color.parseColor("#AAAAAA"))
                            } else {
                                vip_buy.setBackgroundResource(R.drawable.vip_buy_unselect)
                                vip_buy.setTextColor(Color.parseColor("#F5515F"))
                            }
                        }
                        month = 12
                        money = price[3].toInt()
                        tv_pay_number.setText("支付金额："+money+"元")
                    }
            }
            // The dialog text uses str[0]; fewer than four matching dictionary items makes str[3]
            // throw IndexOutOfBoundsException in the contact tile.
            R.id.wechat_free -> {
                if (mcFlag) {
                    CenterDialog.Builder(this)
                        .setTitle_2("每天" + str[0] + "次免费发起打招呼")
                        .setOnConfirmListener(object : CenterDialog.OnConfirmListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        })
                        .create()
                        .show()
                }
            }
            R.id.upload_invite -> {
                if (mcFlag) {
                    CenterDialog.Builder(this)
                        .setTitle_2("每天可免费发布邀约" + str[1] + "次")
                        .setOnConfirmListener(object : CenterDialog.OnConfirmListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        })
                        .create()
                        .show()
                }
            }
            R.id.read_min -> {
                if (mcFlag) {
                    CenterDialog.Builder(this)
                        .setTitle_2("查看阅后即焚照片时间从3秒提升到" + str[2] + "秒")
                        .setOnConfirmListener(object : CenterDialog.OnConfirmListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        })
                        .create()
                        .show()
                }
            }
            R.id.phone_num -> {
                if (mcFlag) {
                    CenterDialog.Builder(this)
                        .setTitle_2("每天" + str[3] + "次免费查看联系方式")
                        .setOnConfirmListener(object : CenterDialog.OnConfirmListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        })
                        .create()
                        .show()
                }
            }
            // This tile and the next show fixed text, so they need no loaded data and skip the
            // mcFlag check.
            R.id.upload_dynamic -> {
                CenterDialog.Builder(this)
                    .setTitle_2("免费发布动态")
                    .setOnConfirmListener(object : CenterDialog.OnConfirmListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    })
                    .create()
                    .show()
            }
            R.id.honourable -> {
                CenterDialog.Builder(this)
                    .setTitle_2("展示VIP专属铭牌")
                    .setOnConfirmListener(object : CenterDialog.OnConfirmListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    })
                    .create()
                    .show()
            }
        }
    }

    override fun balanceDataSuccess(bean: TaoTaoBean) {

    }

    /**
     * An item is added once for each of the four keys its itemcode contains, so str's index order
     * is the arrival order. For example, items arriving as ContactCount, MsgCount, ViewCode and
     * ThatDayMeetCount make str[0] the contact limit.
     */
    override fun dataDictionarySuccess(body: List<DataBaseBean>) {
        mcFlag = true
        for (mBean in body) {
            if (mBean.itemcode.contains("MsgCount")) {
                str.add(mBean.itemvalue)
            }
            if (mBean.itemcode.contains("ThatDayMeetCount")) {
                str.add(mBean.itemvalue)
            }
            if (mBean.itemcode.contains("ViewCode")) {
                str.add(mBean.itemvalue)
            }
            if (mBean.itemcode.contains("ContactCount")) {
                str.add(mBean.itemvalue)
            }
        }
    }

    override fun redeemMemberSuccess(body: DataBean) {

    }

    override fun getVipDecSuccess(bean: List<DataBaseBean>) {

    }

    override fun setError(message: String?, function: String) {

    }

    override fun getPriceNewSuccess(bean: List<DataBaseBean>) {
    }

    /**
     * Expects at least four beans in order: month, quarter, half year, year. Each call appends
     * four more strings to price, while clicks read only indexes 0 to 3, so the first loaded
     * prices stay in use. It sets money to the month price but leaves month unchanged.
     */
    override fun rechargeVipPriceSuccess(bean: List<VipBean>) {
        flag = true
        one_month.findViewById<TextView>(R.id.tv_card).setText("月卡")
        one_month.findViewById<TextView>(R.id.super_icon).setVisibility(View.GONE)
        one_month.findViewById<TextView>(R.id.tv_yuan).setText(bean[0].pricenew + "元")
        one_month.findViewById<TextView>(R.id.tv_send_money).setText(bean[0].give)
        price.add(bean[0].pricenew)
        one_month.findViewById<TextView>(R.id.discount).setText("折合每天" + bean[0].dayPrice + "元")
        one_month.findViewById<TextView>(R.id.tv_card_price).setText("原价" + bean[0].priceold + "元")
        // Strike-through is added to the paint flags already set on this TextView.
        one_month.findViewById<TextView>(R.id.tv_card_price).getPaint().let { it.setFlags(it.getFlags() or Paint.STRIKE_THRU_TEXT_FLAG) }
        three_month.findViewById<TextView>(R.id.tv_card).setText("季卡")
        three_month.findViewById<TextView>(R.id.super_icon).setVisibility(View.GONE)
        three_month.findViewById<TextView>(R.id.tv_yuan).setText(bean[1].pricenew + "元")
        three_month.findViewById<TextView>(R.id.tv_send_money).setText(bean[1].give)
        price.add(bean[1].pricenew)
        three_month.findViewById<TextView>(R.id.discount).setText("折合每天" + bean[1].dayPrice + "元")
        three_month.findViewById<TextView>(R.id.tv_card_price).setText("原价" + bean[1].priceold + "元")
        three_month.findViewById<TextView>(R.id.tv_card_price).getPaint().let { it.setFlags(it.getFlags() or Paint.STRIKE_THRU_TEXT_FLAG) }
        six_month.findViewById<TextView>(R.id.tv_card).setText("半年卡")
        six_month.findViewById<TextView>(R.id.super_icon).setVisibility(View.GONE)
        six_month.findViewById<TextView>(R.id.tv_yuan).setText(bean[2].pricenew + "元")
        six_month.findViewById<TextView>(R.id.tv_send_money).setText(bean[2].give)
        price.add(bean[2].pricenew)
        six_month.findViewById<TextView>(R.id.discount).setText("折合每天" + bean[2].dayPrice + "元")
        six_month.findViewById<TextView>(R.id.tv_card_price).setText("原价" + bean[2].priceold + "元")
        six_month.findViewById<TextView>(R.id.tv_card_price).getPaint().let { it.setFlags(it.getFlags() or Paint.STRIKE_THRU_TEXT_FLAG) }
        year.findViewById<TextView>(R.id.tv_card).setText("年卡")
        year.findViewById<TextView>(R.id.tv_yuan).setText(bean[3].pricenew + "元")
        year.findViewById<TextView>(R.id.tv_send_money).setText(bean[3].give)
        price.add(bean[3].pricenew)
        year.findViewById<TextView>(R.id.discount).setText("折合每天" + bean[3].dayPrice + "元")
        year.findViewById<TextView>(R.id.tv_card_price).setText("原价" + bean[3].priceold + "元")
        year.findViewById<TextView>(R.id.tv_card_price).getPaint().let { it.setFlags(it.getFlags() or Paint.STRIKE_THRU_TEXT_FLAG) }
        // Marks the month card container as selected; the click handlers select its inner "card"
        // view instead.
        one_month.setSelected(true)
        tv_pay_number.setText("支付金额："+bean[0].pricenew+"元")
        money = bean[0].pricenew.toInt()
    }

    override fun goldRedeemMemberSuccess(body: DataBean) {
    }

    override fun getPriceOldSuccess(bean: List<DataBaseBean>) {
    }

    override fun geTaoPriceSuccess(bean: List<DataBaseBean>) {
    }

    override fun wallteBillSuccess(body: BillBean) {
    }

    override fun invitationRewardSuccess(bean: List<RewardBean>) {
    }

    /**
     * Builds the payment request from the server's signed order fields and hands it to the
     * installed WeChat app. It saves the trade number and the "member" source only after the
     * request is sent, and does nothing further when WeChat is missing.
     */
    override fun weiXinPayCreateSuccess(bean: WeChatOrderBean.DataBean) {
        var mWxApi: IWXAPI = WXAPIFactory.createWXAPI(this, bean.appid)
        if (!mWxApi.isWXAppInstalled) {
            toast("您的设备未安装微信客户端")
        }else {
            val payRequest = PayReq()
            payRequest.appId = bean.appid
            payRequest.partnerId = bean.getPartnerid()
            payRequest.prepayId = bean.prepayid
            payRequest.packageValue = bean.packageX
            payRequest.nonceStr = bean.noncestr
            payRequest.timeStamp = bean.timestamp
            payRequest.sign = bean.sign  //签名
            mWxApi.sendReq(payRequest)//发送调起微信的请求
            SharePrefHelper.put("wechat_trade_from", "member")
            SharePrefHelper.put("wechat_trade_no",bean.tradeNo)
        }

    }

    /**
     * The order string in body is HTML-decoded before use, and the trade number is saved before
     * payment starts.
     */
    override fun aliPayCreateSuccess(bean: AliPayBean) {
        ELog.i(tAG,"bean："+Gson().toJson(bean))
        ELog.i(tAG,"body："+bean.body)
        val htmlDecode: String = RxEncodeTool.htmlDecode(bean.body)
        SharePrefHelper.put("alipay_trade_no",bean.tradeNo)
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map goes
        // to mHandler, because UI calls such as toast and finish must run on the main thread.
        val payRunnable = Runnable {
            val alipay = PayTask(this@CenterMemberActivity)
            val result = alipay.payV2(htmlDecode, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            //将支付结果回调给当前主线程，并做business
            mHandler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    override fun aliPayQueryOrderSuccess(bean: DataBean) {
    }

    override fun WeChatCreateOrderSuccess(bean: WeChatOrderBean.DataBean) {
    }

    override fun AliPayCreateOrderSuccess(bean: AliPayBean) {
    }

    /**
     * Created without a Looper, so it is bound to the thread that builds the activity, which is
     * the main thread.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult =
                        PayResult(msg.obj as Map<String, String>)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步返回的结果，必须使用服务端的异步通知结果。
                     */
                    val resultInfo: String? = payResult.result
                    // 同步返回需要验证的信息
                    val resultStatus: String? = payResult.resultStatus
                    // Only status "9000" counts as success: it returns result code 7980 to the
                    // caller and closes the page. Each other known status shows its own failure
                    // reason, and any unlisted status shows the generic failure text.
                    when {
                        TextUtils.equals(resultStatus, "9000") -> {
                            toast(getString(R.string.pay_success))
                            setResult(7980)
                            finish()
                        }
                        TextUtils.equals(resultStatus, "8000") -> toast(getString(R.string.pay_failed) + ",正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态")
                        TextUtils.equals(resultStatus, "4000") -> toast(getString(R.string.pay_failed) + ",订单支付失败")
                        TextUtils.equals(resultStatus, "5000") -> toast(getString(R.string.pay_failed) + ",重复请求")
                        TextUtils.equals(resultStatus, "6001") -> toast(getString(R.string.pay_failed) + ",用户中途取消")
                        TextUtils.equals(resultStatus, "6002") -> toast(getString(R.string.pay_failed) + ",网络连接出错")
                        TextUtils.equals(resultStatus, "6004") -> toast(getString(R.string.pay_failed) + ",支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态")
                        else -> toast(getString(R.string.pay_failed))
                    }
                }

                else -> {
                }
            }

        }
    }

    /**
     * Same request as onResume; the reply goes to getInformaitionSuccess with payFlag false, so it
     * only redraws.
     */
    private fun requestData() {
        presenter.getInformaition(SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * Refreshes the user each time the page returns, for example after WeChat payment, so the end
     * date and experience state update.
     */
    override fun onResume() {
        super.onResume()
        presenter.getInformaition(SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * Caches the bean so the next initView starts from it. After a vip_buy tap, false isExperience
     * highlights vip_buy, clears every card, and sets month 0 and money from ExperiencePrice. True
     * isExperience greys vip_buy and shows the SIX_MONEY_FINIAL text. Null isExperience changes
     * nothing, and payFlag is still cleared.
     */
    override fun getInformaitionSuccess(bean: PersonalInformationBean) {
        userBean = bean
        SharePrefHelper.put("user_data",bean)
        if (payFlag) {
            payFlag = false
            if (userBean?.isExperience != null) {
                if (!userBean?.isExperience!!) {
                    vip_buy.setBackgroundResource(R.drawable.vip_bug_bg)
                    vip_buy.setTextColor(Color.parseColor("#FFFFFF"))
                    one_month.findViewById<TextView>(R.id.card).setSelected(false)
                    three_month.findViewById<TextView>(R.id.card).setSelected(false)
                    six_month.findViewById<TextView>(R.id.card).setSelected(false)
                    year.findViewById<TextView>(R.id.card).setSelected(false)
                    month = 0
                    money = ExperiencePrice().toInt()
                    tv_pay_number.setText("支付金额："+money+"元")
                } else {
                    vip_buy.setBackgroundResource(R.drawable.vip_not_buy)
                    vip_buy.setTextColor(Color.parseColor("#AAAAAA"))
                    toast(SIX_MONEY_FINIAL())
                }
            }
        }else{
            initWithView()
        }
    }

}
