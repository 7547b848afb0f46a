/*
 * Shows the signed-in user's wallet: the balance, the gold coin count, two revenue totals and the
 * remaining free message and voice counts. The screen is styled from a profile cached in shared
 * preferences: its sex picks one of two colour themes, and its union flag decides whether the
 * money section is shown. initView asks the view model for the free counts and the balance, and
 * onResume asks for the balance again. The observers registered in initViewModel write the results
 * into the views. The buttons and the two layouts each open their own detail or transaction
 * screen.
 */
package com.taotao.risunjan.wallet.wallet.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.wallet.R
import com.taotao.risunjan.wallet.wallet.presenter.WalletViewModel
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.base.BaseLifeCycleActivity
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.loadImageWithRound
import kotlinx.android.synthetic.main.activity_my_account.*
import org.jetbrains.anko.startActivity

class MyAccountActivity : BaseLifeCycleActivity<WalletViewModel>(), View.OnClickListener {

    var userBean: PersonalInformationBean? = null
    /**
     * Cached from the latest balance response, then truncated to whole numbers for display.
     */
    private var balance: Double? = 0.0
    private var gold: Double? = 0.0
    private var taoTaoRevenue: Double? = 0.0
    private var goldRevenue: Double? = 0.0

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes back to the front, for example after returning from the
        // recharge or cash-out screen.
        viewModel.postUserBalance()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_account
    }

    override fun initData() {

    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.apply {
            // A response whose data is null is ignored, so the views keep their earlier values.
            postUserBalanceData.observe(this@MyAccountActivity, Observer {
                if (it.data != null) {
                    // Each value is turned into text and then parsed, so a number of any type
                    // becomes a Double. The text views then show it cut toward zero by toInt, so
                    // 12.7 displays as "12".
                    balance = it.data?.balance.toString().toDouble()
                    gold = it.data?.goldCoin.toString().toDouble()
                    goldRevenue = it.data?.goldRevenue.toString().toDouble()
                    taoTaoRevenue = it.data?.taoTaoRevenue.toString().toDouble()
                    tv_tao_num.text = balance?.toInt().toString()
                    cash_out.text = gold?.toInt().toString()
                    add_money.text = goldRevenue?.toInt().toString()
                    add_tao.text = taoTaoRevenue?.toInt().toString()
                }
            })

            freeFrequencyData.observe(this@MyAccountActivity, Observer {
                if (it.data != null) {
                    // The count is shown followed by the 条 unit suffix.
                    tv_msg_num.text = "${it.data!!.msgSentCount}条"
                    tv_voice_num.text = "${it.data!!.voiceSentCount}条"
                }
            })
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun initView() {
        //沉浸式状态栏
        ImmersionBar.with(this)
            .titleBar(title_bar)
            .init()
        title_bar.setNavigationIcon(R.drawable.fragment_my_back)
        title_bar.setCenterTitle("我的账户")
        title_bar.setCenterTitleColor(Color.WHITE)

        // Reads the profile object stored under the "user_data" key.
        userBean =
            SharePrefHelper.getObject("user_data") as PersonalInformationBean
        // Any other sex value, including null, gets the second theme.
        if (userBean?.sex == "男") {
            tv_background.setBackgroundResource(R.drawable.iv_boy)
            btn_recharge.setBackgroundResource(R.drawable.my_account_bg_boy)
            btn_recharge.setTextColor(Color.parseColor("#73B0F6"))
            btn_cash_out.setBackgroundResource(R.drawable.my_account_bg_boy)
            btn_cash_out.setTextColor(Color.parseColor("#73B0F6"))
            add_tao.setTextColor(Color.parseColor("#73B0F6"))
            add_money.setTextColor(Color.parseColor("#73B0F6"))
        } else {
            tv_background.setBackgroundResource(R.drawable.iv_girl)
            btn_recharge.setBackgroundResource(R.drawable.my_account_bg_girl)
            btn_recharge.setTextColor(Color.parseColor("#FFE395D5"))
            btn_cash_out.setBackgroundResource(R.drawable.my_account_bg_girl)
            btn_cash_out.setTextColor(Color.parseColor("#FFE395D5"))
            add_tao.setTextColor(Color.parseColor("#FFE395D5"))
            add_money.setTextColor(Color.parseColor("#FFE395D5"))
        }

        // A null isUnion counts as false. Hiding money_layout also removes the way into
        // MoneyDetailActivity.
        if (userBean?.isUnion ?: false) {
            money_lay.visibility = View.VISIBLE
            view_line.visibility = View.VISIBLE
            money_layout.visibility = View.VISIBLE

        } else {
            money_lay.visibility = View.GONE
            view_line.visibility = View.GONE
            money_layout.visibility = View.GONE
        }

        iv_head.loadImageWithRound(userBean?.faceUrl, R.mipmap.default_avatar, 10)

        // Both requests are answered through the observers registered in initViewModel.
        viewModel.freeFrequency()
        viewModel.postUserBalance()
    }

    override fun initListener() {
        title_bar.setNavigationOnClickListener { finish() }

        btn_recharge.setOnClickListener(this)
        btn_cash_out.setOnClickListener(this)
        money_layout.setOnClickListener(this)
        tao_layout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or an id that is not listed does nothing.
        when (v?.id) {
            R.id.btn_recharge -> {
                startActivity<RechargeActivity>()
            }

            R.id.btn_cash_out -> {
                startActivity<CashOutActivity>()
            }

            R.id.money_layout -> {
                startActivity<MoneyDetailActivity>()
            }

            R.id.tao_layout -> {
                startActivity<TaoDetailActivity>()
            }
        }
    }

}
