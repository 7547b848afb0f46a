/*
 * Builds a bottom-anchored payment dialog with two balance rows and a submit button, each of which
 * can report clicks. Each constructor inflates the layout and looks up the five views, so they
 * exist before the Builder touches them. MoneyDialog.Builder only collects settings; create()
 * applies them to a new dialog in one pass. It sets the window position, animation and size,
 * chooses the money row's visibility, fills the balance texts and attaches whichever listeners
 * were supplied. Each listener gets the dialog itself so its handler can dismiss it.
 */
package com.taotao.risunjan.module_activity.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.taotao.risunjan.module_activity.R

/**
 * Each view field is nullable and is filled by initView during construction, so code outside reads
 * whatever findViewById returned.
 */
class MoneyDialog : Dialog {
    var money: RelativeLayout? = null
    var taotao: RelativeLayout? = null
    var moneyBalance: TextView? = null
    var taoBalance: TextView? = null
    var submit: TextView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    private fun initView() {
        setContentView(R.layout.money_dialog)
        // A tap outside the dialog dismisses it, even without any listener.
        setCanceledOnTouchOutside(true)
        this.money = findViewById(R.id.my_lay)
        this.taotao = findViewById(R.id.tao_lay)
        this.submit = findViewById(R.id.my_submit_pay)
        this.moneyBalance = findViewById(R.id.my_balance_money)
        this.taoBalance = findViewById(R.id.my_balance_tao)
    }

    /**
     * The setters only store values, so they can be called in any order before create().
     */
    class Builder(val context: Context) {
        var moneyListener: MoneyDialog.OnMoneyListener? = null
        var taotaoListener: MoneyDialog.OnTaoTaoListener? = null
        var submitListener: MoneyDialog.OnSubmitListener? = null
        var tao: String? = null
        var money: String? = null
        /**
         * Defaults to true, which hides the money row unless setMoneyGone(false) is called.
         */
        var flag = true

        fun setBalance(taotao: String, money: String): Builder {
            this.tao = taotao
            this.money = money
            return this
        }

        fun setMoneyGone(flag: Boolean): Builder {
            this.flag = flag
            return this
        }

        fun setOnMoneyListener(moneyListener: MoneyDialog.OnMoneyListener): Builder {
            this.moneyListener = moneyListener
            return this
        }

        fun setOnTaoTaoListener(taotaoListener: MoneyDialog.OnTaoTaoListener): Builder {
            this.taotaoListener = taotaoListener
            return this
        }

        fun setOnSubmitListener(submitListener: MoneyDialog.OnSubmitListener): Builder {
            this.submitListener = submitListener
            return this
        }
        /**
         * 创建对话框
         */
        fun create():MoneyDialog{
            val dialog = MoneyDialog(context, R.style.dialog_bottom_full)
            val window = dialog.window!! //获取窗口
            window.setGravity(Gravity.BOTTOM) //窗口内容向下
            window.setWindowAnimations(R.style.share_animation) //设置窗口动画
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //设置窗口宽高
            // true makes the row INVISIBLE, which keeps its space in the layout, and false makes
            // it VISIBLE.
            if(flag) dialog.money?.visibility = View.INVISIBLE else dialog.money?.visibility = View.VISIBLE

            // A balance left null keeps the layout's own text; for example setBalance("12", "30")
            // puts 余额：30 on the money row and 余额：12 on the taotao row, because the first argument
            // is the taotao value.
            if (this.money != null) {
                dialog.moneyBalance?.text = "余额：$money"
            }
            if (this.tao != null) {
                dialog.taoBalance?.text = "余额：$tao"
            }

            // A click listener is attached only when one was set, so an unset row or button does
            // nothing on tap.
            if (this.moneyListener != null) {
                dialog.money?.setOnClickListener {
                    moneyListener!!.onClick(dialog)
                }
            }
            if (this.taotaoListener != null) {
                dialog.taotao?.setOnClickListener {
                    taotaoListener!!.onClick(dialog)
                }
            }
            if (this.submitListener != null) {
                dialog.submit?.setOnClickListener {
                    submitListener!!.onClick(dialog)
                }
            }
            return dialog
        }
    }

    interface OnMoneyListener{
        fun onClick(dialog: Dialog)
    }

    interface OnTaoTaoListener{
        fun onClick(dialog: Dialog)
    }

    interface OnSubmitListener{
        fun onClick(dialog: Dialog)
    }

}
