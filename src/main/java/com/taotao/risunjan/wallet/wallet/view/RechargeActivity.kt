/*
 * Shows the recharge screen for buying 桃桃币. Setup loads the stored user profile for the avatar and
 * a background chosen by sex, then asks the presenter for the price list and the balance, both
 * with the stored token. The presenter answers through dataDictionarySuccess, which fills the
 * shared data list and the grid adapter, and balanceDataSuccess, which shows the balance. Tapping
 * a price opens PaymentActivity for a result, and a matching result triggers an Alipay order
 * query. Most other contract callbacks do nothing here.
 */
package com.taotao.risunjan.wallet.wallet.view

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.wallet.R
import com.taotao.risunjan.wallet.wallet.model.BillBean
import com.taotao.risunjan.wallet.wallet.model.RewardBean
import com.taotao.risunjan.wallet.wallet.model.VipBean
import com.taotao.risunjan.wallet.wallet.presenter.WalletContract
import com.taotao.risunjan.wallet.wallet.presenter.WalletPresenter
import com.taotao.risunjan.wallet.wallet.view.adapter.RechargeAdapter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.WeChatOrderBean
import com.ycbjie.library.utils.loadImageWithRound
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.FullyGridLayoutManager

import kotlinx.android.synthetic.main.activity_recharge.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * @描述 充值页面
 */
@Route(path = "/wallet/RechargeActivity")
class RechargeActivity : BaseActivity<WalletPresenter>(), WalletContract.View,View.OnClickListener{

    var adapter: RechargeAdapter? = null
    var userBean: PersonalInformationBean? = null
    private var money:Double? = 0.0
    /**
     * Created on first access and kept for the activity's lifetime, with this activity as the view
     * that receives callbacks.
     */
    private val presenter: WalletPresenter by lazy {
        WalletPresenter(this)
    }
    /**
     * Holds the current price list. Item clicks read from it by position, so it must hold the same
     * items as the adapter's list.
     */
    private var data=java.util.ArrayList<DataBaseBean>()
    override fun getContentView(): Int {
        return R.layout.activity_recharge
    }


    override fun onResume() {
        super.onResume()
    }

    /** 页面跳转返回 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 7485, so any other result, such as a cancelled payment, sends no
        // query. The trade number is read from the alipay_trade_no preference, or an empty string
        // if it is absent.
        if(requestCode== 7485 && resultCode==7485){
            //支付宝支付后查询订单
            val bodybean = TtRequestBody().apply {
                outTradeNo =  SharePrefHelper.getString("alipay_trade_no", "")
            }
            presenter.aliPayQueryOrder(bodybean)
        }
    }

    override fun initView() {
        //设置状态栏背景
        ImmersionBar.with(this)
            .titleBar(tool)
            .init()
        // The cast needs a PersonalInformationBean stored under user_data, and a null or another
        // type throws here.
        userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean

        iv_head.loadImageWithRound(userBean?.faceUrl, R.mipmap.default_avatar,10)

        //判断背景
        if(userBean?.sex.equals("男")){
            // Only an exact match with 男 picks the boy background. A null user or sex goes to the
            // girl branch.
            layout_tao.setBackgroundResource(R.drawable.recharge_boy_bg)
            tao_detail.setBackgroundResource(R.drawable.recharge_boy_bg)
        }else {
            layout_tao.setBackgroundResource(R.drawable.recharge_girl_bg)
            tao_detail.setBackgroundResource(R.drawable.recharge_girl_bg)
        }

        // TextUtils.concat keeps the spans from Html.fromHtml, so only the middle phrase is red.
        // Joining with + would turn it into plain text.
        hint.text = TextUtils.concat("1、1元=10桃桃币\n" +
                "2、桃桃币仅能兑换我公司服务体系下直接运营的产品和服务，",
                Html.fromHtml("<font color='#FF0000'>不能兑换现金，不可退</font>"),
                "，不能进行兑换我公司服务体系以外的产品和服务。\n" +
                "3、您承诺，您使用桃桃币充值服务的行为，已取得监护人或法定代理人的同意，" +
                "或您已具备完全民事行为能力")

        adapter = RechargeAdapter()
        // Three columns, scrolling vertically.
        val manager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        list.adapter = adapter
        list.layoutManager = manager
        requestData()

        //查询余额
        val token= SharePrefHelper.getString("tt_token", "")
        presenter.balanceData(token)

    }

    /**
     * Asks for the dictionary entries under code ATaoTaoPrice. The result arrives in
     * dataDictionarySuccess.
     */
    private fun requestData() {
        var param=TtRequestBody().apply {
            DictCode="ATaoTaoPrice"
        }
        val token= SharePrefHelper.getString("tt_token", "")
        presenter.dataDictionary(param,token)
    }


    override fun initListener() {
        tao_detail.setOnClickListener(this)
        back.setOnClickListener(this)

        adapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The bound is checked against the adapter's list, but the item comes from data.
                // For example, with 6 prices, position 5 opens payment and position 6 only logs.
                // The item's name and value go to PaymentActivity as PAY_NAME and PAY_VALUE.
                if (adapter.data.size > position) {
                   //跳转支付页面
                    startActivityForResult<PaymentActivity>(7485,"PAY_NAME" to data[position].itemname,"PAY_VALUE" to data[position].itemvalue )
                } else {
                    //防止下标越界异常
                    LogUtils.e("RechargeActivity", "下标越界异常")
                }
            }

        })
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Any other view id falls through with no action.
            R.id.tao_detail -> startActivity<RechargeDetailActivity>()             //跳转充值明细
            R.id.back -> finish()
        }
    }


        override fun balanceDataSuccess(bean: TaoTaoBean) {
            // Shows the balance as its toString form.
            tao_num.text=bean.balance.toString()
        }

        /**
         * Replaces data with the response, then clears the adapter's list before giving it data,
         * so earlier entries are not kept.
         */
        override fun dataDictionarySuccess(body: List<DataBaseBean>) {
            data.clear()
            data.addAll(body)
            adapter!!.data.clear()
            adapter!!.setNewData(data)
        }

        override fun aliPayCreateSuccess(body: AliPayBean) {

        }
        override fun geTaoPriceSuccess(bean: List<DataBaseBean>) {

        }
        override fun wallteBillSuccess(body: BillBean) {
        }


        override fun getPriceOldSuccess(bean: List<DataBaseBean>) {}

        override fun AliPayCreateOrderSuccess(bean: AliPayBean) {}

        override fun WeChatCreateOrderSuccess(bean: WeChatOrderBean.DataBean) {}

        /**
         * Presenter errors are ignored on this screen.
         */
        override fun setError(message: String?, function: String) {}

        override fun getPriceNewSuccess(bean: List<DataBaseBean>) {}

        override fun getVipDecSuccess(bean: List<DataBaseBean>) {}

        override fun rechargeVipPriceSuccess(bean: List<VipBean>) {}

        override fun weiXinPayCreateSuccess(body: WeChatOrderBean.DataBean) {}

        /**
         * The query sent from onActivityResult shows nothing when it succeeds.
         */
        override fun aliPayQueryOrderSuccess(bean: DataBean) {}

        override fun getInformaitionSuccess(bean: PersonalInformationBean) {

        }

        override fun invitationRewardSuccess(bean: List<RewardBean>) {

        }

        override fun goldRedeemMemberSuccess(body: DataBean) {

        }

        override fun redeemMemberSuccess(body: DataBean) {}


}
