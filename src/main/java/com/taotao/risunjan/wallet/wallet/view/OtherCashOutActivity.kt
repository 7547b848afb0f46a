/*
 * Shows a VIP card redemption screen that pays with the account balance and explains each VIP
 * perk. initData asks the presenter for two dictionary lists and the balance.
 * dataDictionarySuccess fills the perk values and card prices and picks a default card, and
 * balanceDataSuccess refreshes the balance label. Clicks on the card tiles set monthCode. The
 * payment toggle sets payType, and open_card_btn sends monthCode to redeemMember. The perk tiles
 * open dialogs that read perk values by index, so what they show depends on the order in which
 * dictionary items arrived.
 */
package com.taotao.risunjan.wallet.wallet.view

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.wallet.R
import com.taotao.risunjan.wallet.wallet.model.BillBean
import com.taotao.risunjan.wallet.wallet.model.RewardBean
import com.taotao.risunjan.wallet.wallet.model.VipBean
import com.taotao.risunjan.wallet.wallet.presenter.WalletContract
import com.taotao.risunjan.wallet.wallet.presenter.WalletPresenter
import com.taotao.risunjan.wallet.widget.CenterDialog
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.extend.toast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.WeChatOrderBean
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_other_cash_out.*
import org.jetbrains.anko.startActivity

/**
 * Acts as the WalletContract view: it starts requests through presenter and receives their results
 * through the *Success callbacks or setError.
 */
class OtherCashOutActivity : BaseActivity<WalletPresenter>(), View.OnClickListener,
    WalletContract.View {


    /**
     * Price of the selected card, parsed from price at the tile's index; 0.0 when that index has
     * no entry yet.
     */
    private var money: Double = 0.0
    private var moneyNum: Double = 0.0
    /**
     * Filled from the balance response; the label shows taotaoNum truncated by toInt, so 12.7 is
     * displayed as "(余额：12)".
     */
    private var taotaoNum: Double = 0.0
    var userBean: PersonalInformationBean? = null

    /**
     * Perk values in arrival order; the wechat_free, upload_invite, read_min and phone_num dialogs
     * read indexes 0 to 3.
     */
    private var str = arrayListOf<String>()
    /**
     * Card prices in arrival order; indexes 0 to 3 are read by the one-month, three-month,
     * six-month and year tiles.
     */
    private var price = arrayListOf<String>()
    /**
     * Empty means no card is chosen yet; dataDictionarySuccess relies on that to pick the
     * one-month default once.
     */
    private var monthCode: String = ""
    /**
     * Set to "taotao" while taotao_btn is enabled and to "" otherwise; the redeem request is only
     * sent for "taotao".
     */
    private var payType:String = "taotao"




    /**
     * Built on first use and bound to this activity as its view.
     */
    private val presenter by lazy { WalletPresenter(this) }


    override fun getContentView(): Int {
        return R.layout.activity_other_cash_out
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(title_bar)
            .init()
        // The stored user object is read once here; its vipEndTime drives the expiry label in
        // initWithView.
        userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        title_bar.setCenterTitle("兑换中心")
        title_bar.setNavigationIcon(R.drawable.grey_back)
        wechat_free.findViewById<ImageView>(R.id.mc_image).setImageResource(R.drawable.mc_review)
        wechat_free.findViewById<TextView>(R.id.mc_text).text = "免费私信"
        upload_invite.findViewById<ImageView>(R.id.mc_image).setImageResource(R.drawable.mc_invite)
        upload_invite.findViewById<TextView>(R.id.mc_text).text = "发布邀约"
        read_min.findViewById<ImageView>(R.id.mc_image).setImageResource(R.drawable.mc_read)
        read_min.findViewById<TextView>(R.id.mc_text).text = "阅后即焚"
        phone_num.findViewById<ImageView>(R.id.mc_image).setImageResource(R.drawable.mc_phone)
        phone_num.findViewById<TextView>(R.id.mc_text).text = "联系方式"
        upload_dynamic.findViewById<ImageView>(R.id.mc_image).setImageResource(R.drawable.mc_dynamic)
        upload_dynamic.findViewById<TextView>(R.id.mc_text).text = "发布动态"
        honourable.findViewById<ImageView>(R.id.mc_image).setImageResource(R.drawable.mc_vip)
        honourable.findViewById<TextView>(R.id.mc_text).text = "尊贵标识"
        // Runs before any balance response arrives, so the label first shows 0 and is redrawn by
        // balanceDataSuccess.
        initWithView()
    }

    private fun initWithView() {
        num_taotao.text = "(余额：${taotaoNum.toInt()})"
        // When vipEndTime is present the label reads "<date>到期"; otherwise it reads "vip还未开通".
        if (null != userBean?.vipEndTime){
            vip_end_date.text = "${userBean?.vipEndTime}到期"
        }else{
            vip_end_date.text = "vip还未开通"
        }
    }

    override fun initListener() {
        title_bar.setNavigationOnClickListener {
            finish()
        }
        wechat_free.setOnClickListener(this)
        upload_invite.setOnClickListener(this)
        read_min.setOnClickListener(this)
        phone_num.setOnClickListener(this)
        upload_dynamic.setOnClickListener(this)
        honourable.setOnClickListener(this)
        one_month.setOnClickListener(this)
        three_month.setOnClickListener(this)
        six_month.setOnClickListener(this)
        year.setOnClickListener(this)
        taotao_layout.setOnClickListener(this)
        open_card_btn.setOnClickListener(this)
    }

    /**
     * Both dictionary requests return through dataDictionarySuccess, so str and price collect
     * items from both responses. Each request uses a fresh TtRequestBody because the two bodies
     * carry different dictCode values.
     */
    override fun initData() {
        val vipCountBody = TtRequestBody()
        vipCountBody.dictCode = "VIPCount"
        presenter.dataDictionary(vipCountBody,SharePrefHelper.getString("tt_token",""))
        val goldExchangeBody = TtRequestBody()
        goldExchangeBody.dictCode = "GoldExchangeVip"
        presenter.dataDictionary(goldExchangeBody,SharePrefHelper.getString("tt_token",""))
        presenter.balanceData(SharePrefHelper.getString("tt_token",""))
    }

    /**
     * One listener serves every tile and button; the branch is chosen by the clicked view's id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.open_card_btn->{
                // The enabled state of taotao_btn marks whether a payment way was chosen; when it
                // is off, only a toast is shown.
                if (taotao_btn.isEnabled){
                    if (payType == "taotao"){
                        // The request is sent only with a connection; its outcome arrives in
                        // redeemMemberSuccess or setError.
                        if (NetworkUtils.isConnected()){
                            val openCard = TtRequestBody()
                            openCard.monthCode = monthCode
                            presenter.redeemMember(openCard,SharePrefHelper.getString("tt_token",""))
                        }else{
                            toast(getString(R.string.net_not_connect))
                        }
                    }
                }else{
                    toast("请先选择支付方式")
                }
            }
            R.id.taotao_layout->{
                // Each tap flips the toggle and keeps payType in step with it.
                taotao_btn.setEnabled(!taotao_btn.isEnabled)
                if (taotao_btn.isEnabled){
                     payType = "taotao"
                }else{
                    payType = ""
                }
            }
            R.id.one_month->{
                // Each card branch selects its own bg and clears the other three, so only one card
                // looks selected.
                one_month.findViewById<TextView>(R.id.bg).setSelected(true)
                three_month.findViewById<TextView>(R.id.bg).setSelected(false)
                six_month.findViewById<TextView>(R.id.bg).setSelected(false)
                year.findViewById<TextView>(R.id.bg).setSelected(false)
                monthCode = "OneMonthVip"
                // getOrNull covers prices that have not loaded yet; with an empty price list,
                // money becomes 0.0.
                money = price.getOrNull(0)?.toDouble() ?: 0.0
            }
            R.id.three_month->{
                one_month.findViewById<TextView>(R.id.bg).setSelected(false)
                three_month.findViewById<TextView>(R.id.bg).setSelected(true)
                six_month.findViewById<TextView>(R.id.bg).setSelected(false)
                year.findViewById<TextView>(R.id.bg).setSelected(false)
                monthCode = "ThreeMonthVip"
                money = price.getOrNull(1)?.toDouble() ?: 0.0
            }
            R.id.six_month->{
                one_month.findViewById<TextView>(R.id.bg).setSelected(false)
                three_month.findViewById<TextView>(R.id.bg).setSelected(false)
                six_month.findViewById<TextView>(R.id.bg).setSelected(true)
                year.findViewById<TextView>(R.id.bg).setSelected(false)
                monthCode = "SixMonthVip"
                money = price.getOrNull(2)?.toDouble() ?: 0.0
            }
            R.id.year->{
                one_month.findViewById<TextView>(R.id.bg).setSelected(false)
                three_month.findViewById<TextView>(R.id.bg).setSelected(false)
                six_month.findViewById<TextView>(R.id.bg).setSelected(false)
                year.findViewById<TextView>(R.id.bg).setSelected(true)
                monthCode = "OneYearVip"
                money = price.getOrNull(3)?.toDouble() ?: 0.0
            }
            R.id.wechat_free->{
                // If str has fewer than one entry, getOrElse inserts an empty string, so the title
                // reads "每天次免费发起打招呼".
                CenterDialog.Builder(this)
                    .setTitle_2("每天" + str.getOrElse(0) { "" } + "次免费发起打招呼")
                    .setOnConfirmListener(object : CenterDialog.OnConfirmListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }

                    })
                    .create()
                    .show()
            }
            R.id.upload_invite->{
                CenterDialog.Builder(this)
                    .setTitle_2("每天可免费发布邀约" + str.getOrElse(1) { "" } + "次")
                    .setOnConfirmListener(object : CenterDialog.OnConfirmListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }

                    })
                    .create()
                    .show()
            }
            R.id.read_min->{
                CenterDialog.Builder(this)
                    .setTitle_2("查看阅后即焚照片时间从3秒提升到" + str.getOrElse(2) { "" } + "秒")
                    .setOnConfirmListener(object : CenterDialog.OnConfirmListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }

                    })
                    .create()
                    .show()
            }
            R.id.phone_num->{
                CenterDialog.Builder(this)
                    .setTitle_2("每天" + str.getOrElse(3) { "" } + "次免费查看联系方式")
                    .setOnConfirmListener(object : CenterDialog.OnConfirmListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }

                    })
                    .create()
                    .show()
            }
            R.id.upload_dynamic->{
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
            R.id.honourable->{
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
            R.id.other_cash_way->{
                // Opens another instance of this same screen on top of the current one.
                startActivity<OtherCashOutActivity>()
            }
        }
    }


    override fun balanceDataSuccess(bean: TaoTaoBean) {
        // Both fields are converted through their string form, so any value whose text parses as a
        // number is accepted.
        moneyNum = bean.goldCoin.toString().toDouble()
        taotaoNum = bean.balance.toString().toDouble()
        initWithView()
    }

    /**
     * Requests the balance again each time the screen comes back to the foreground, so the label
     * shows the latest amount.
     */
    override fun onResume() {
        super.onResume()
        presenter.balanceData(SharePrefHelper.getString("tt_token",""))
    }

    /**
     * Matching uses contains rather than equality, and items are appended without clearing. For
     * example, an item with itemcode "ThreeMonthVip" and value "90" appends "90" to price and
     * writes 90 on the three-month tile. A later response adds further entries after the existing
     * ones.
     */
    override fun dataDictionarySuccess(body: List<DataBaseBean>) {
        body.forEach {
            if (it.itemcode.contains("MsgCount")) {
                str.add(it.itemvalue)
            }
            if (it.itemcode.contains("ThatDayMeetCount")) {
                str.add(it.itemvalue)
            }
            if (it.itemcode.contains("ViewCode")) {
                str.add(it.itemvalue)
            }
            if (it.itemcode.contains("ContactCount")) {
                str.add(it.itemvalue)
            }
            if (it.itemcode.contains("OneMonthVip")) {
                one_month.findViewById<TextView>(R.id.name).text = "月卡"
                price.add(it.itemvalue)
                one_month.findViewById<TextView>(R.id.price).text = it.itemvalue
            }
            if (it.itemcode.contains("ThreeMonthVip")) {
                three_month.findViewById<TextView>(R.id.name).text = "季卡"
                price.add(it.itemvalue)
                three_month.findViewById<TextView>(R.id.price).text = it.itemvalue
            }
            if (it.itemcode.contains("SixMonthVip")) {
                six_month.findViewById<TextView>(R.id.name).text = "半年卡"
                price.add(it.itemvalue)
                six_month.findViewById<TextView>(R.id.price).text = it.itemvalue
            }
            if (it.itemcode.contains("OneYearVip")) {
                year.findViewById<TextView>(R.id.name).text = "年卡"
                price.add(it.itemvalue)
                year.findViewById<TextView>(R.id.price).text = it.itemvalue
            }
            // This sets the default to the one-month card only while no card has been picked.
            if (monthCode.isEmpty()) {
                one_month.findViewById<TextView>(R.id.bg).setSelected(true)
                monthCode = "OneMonthVip"
            }
        }
    }

    /**
     * Only the server message is shown; the balance label changes on the next balance request,
     * such as in onResume.
     */
    override fun redeemMemberSuccess(body: DataBean) {
        toast(body.message.toString())
    }

    /**
     * Handles the gold redemption result the same way, by showing its message.
     */
    override fun goldRedeemMemberSuccess(body: DataBean) {
        val message = body.message
        toast(message.toString())
    }

    /**
     * The remaining contract callbacks have empty bodies, so this screen ignores those results.
     */
    override fun WeChatCreateOrderSuccess(bean: WeChatOrderBean.DataBean) {

    }

    override fun AliPayCreateOrderSuccess(bean: AliPayBean) {

    }

    override fun getInformaitionSuccess(bean: PersonalInformationBean) {

    }

    override fun wallteBillSuccess(body: BillBean) {

    }

    override fun invitationRewardSuccess(bean: List<RewardBean>) {

    }

    override fun getVipDecSuccess(bean: List<DataBaseBean>) {

    }




    override fun aliPayCreateSuccess(body: AliPayBean) {

    }

    override fun aliPayQueryOrderSuccess(bean: DataBean) {

    }

    override fun weiXinPayCreateSuccess(body: WeChatOrderBean.DataBean) {

    }

    override fun getPriceOldSuccess(bean: List<DataBaseBean>) {

    }

    override fun getPriceNewSuccess(bean: List<DataBaseBean>) {

    }

    override fun rechargeVipPriceSuccess(bean: List<VipBean>) {

    }

    override fun geTaoPriceSuccess(bean: List<DataBaseBean>) {

    }

    /**
     * Shows the error text as a toast; a null message shows nothing, and the function name is not
     * used.
     */
    override fun setError(message: String?, function: String) {
        message?.let { toast(it) }
    }

}
