/*
 * Lets the user withdraw gold to an Alipay account, entered as text, and shows the current and
 * withdrawable balances. initView reads the cached user profile from shared preferences, shows the
 * avatar and asks CashOutPresenter for the balance using the stored "tt_token". The presenter
 * calls back into balanceDataSuccess, goldWithdrawSuccess or setError. A tap on cash_btn checks
 * that the account field is not empty, then sends the withdrawal. Success shows the server's
 * message and closes the screen.
 */
package com.taotao.risunjan.wallet.wallet.view

import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.wallet.R
import com.taotao.risunjan.wallet.wallet.model.CashBean
import com.taotao.risunjan.wallet.wallet.presenter.CashOutContract
import com.taotao.risunjan.wallet.wallet.presenter.CashOutPresenter
import com.taotao.risunjan.wallet.wallet.presenter.WalletPresenter
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.utils.loadImageWithRound
import com.ycbjie.library.utils.SharePrefHelper

import kotlinx.android.synthetic.main.activity_cash_out.*

import org.jetbrains.anko.startActivity

//现金提现页面页面
class CashOutActivity : BaseActivity<WalletPresenter>(), CashOutContract.View, View.OnClickListener {


    override fun withdrawBillSuccess(body: List<CashBean>) {

    }

    override fun getContentView(): Int {
        return R.layout.activity_cash_out
    }

    /**
     * Stays null when the cached profile is missing or has another type, so every later read goes
     * through safe calls.
     */
    var userBean: PersonalInformationBean? = null
    private var money: Double? = 0.0
    private var cash_gold: Double? = 0.0

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {

        ImmersionBar.with(this).titleBar(findViewById<Toolbar>(R.id.tool_bar)).init()
        // The cast throws if "user_data" holds no PersonalInformationBean; the exception is only
        // logged, so the rest of initView still runs with userBean null.
        try {
            userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }

        iv_head.loadImageWithRound(userBean?.faceUrl, R.mipmap.default_avatar, 10)
        val tt_token = SharePrefHelper.getString("tt_token", "")
        // The reply arrives asynchronously in balanceDataSuccess, or in setError on failure.
        presenter.balanceData(tt_token)
        // A null userBean makes the nullable equals return false, so a missing profile gets the
        // girl background, as does any sex value other than the male string.
        if (userBean?.sex.equals("男")) {
            tao_detail.setBackgroundResource(R.drawable.recharge_boy_bg)
        } else {
            tao_detail.setBackgroundResource(R.drawable.recharge_girl_bg)
        }


        // This only sets the starting look of the button; the field is checked again on every
        // click, since no text listener updates it while typing.
        if (TextUtils.isEmpty(ed_allipay.text)) {
            cash_btn.setBackgroundResource(R.drawable.cash_uncheck_bg)
        } else {
            cash_btn.setBackgroundResource(R.drawable.pay_bg_btn)
        }
    }

    override fun initListener() {
        tao_detail.setOnClickListener(this)
        cash_btn.setOnClickListener(this)
        tv_back.setOnClickListener(this)

    }

    override fun goldWithdrawSuccess(body: ResponseBean<DataBean>) {
        val dataBean = body.data
        Toast.makeText(this, "${dataBean?.message.toString()}", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun balanceDataSuccess(bean: TaoTaoBean) {
        // Both values go through their string form, so a response value of 1500 becomes 1500.0 and
        // is shown as "1500"; a value of 12.8 is shown as 12, because toInt truncates.
        money = bean.goldCoin.toString().toDouble()
        cash_gold = bean.withdrawGoldNumber.toString().toDouble()
        money_num.text = "${money?.toInt()}"
        gold_num.text = "可提现金额：${cash_gold?.toInt()}元"
    }


    /**
     * Created on first use, which is the balanceData call in initView; it receives this activity
     * as the View that gets the callbacks.
     */
    private val presenter: CashOutPresenter by lazy {
        CashOutPresenter(this)
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tao_detail -> {
                startActivity<CashOutDetailActivity>()
            }

            R.id.cash_btn -> {
                if (TextUtils.isEmpty(ed_allipay.text)) {
                    cash_btn.setBackgroundResource(R.drawable.cash_uncheck_bg)
                    val toast2 = Toast.makeText(this, "请输入要提现的支付宝账号", Toast.LENGTH_SHORT)
                    toast2.show()

                } else {
                    cash_btn.setBackgroundResource(R.drawable.pay_bg_btn)
                    // Only the account is put on the request body; the withdrawal goes out with
                    // the current stored token.
                    val requestBody = TtRequestBody()
                    requestBody.aliAccount = ed_allipay.text.toString()
                    val tt_token = SharePrefHelper.getString("tt_token", "")
                    presenter.goldWithdraw(requestBody, tt_token)
                }
            }

            R.id.tv_back -> {
                finish()
            }

        }
    }

    override fun setError(message: String?, function: String) {
        // Falls back to a generic failure text when the presenter passes no message.
        Toast.makeText(this, message ?: "请求失败，请稍后重试", Toast.LENGTH_SHORT).show()
    }
}
