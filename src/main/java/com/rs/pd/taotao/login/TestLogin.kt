/*
 * Login screen that reads the account and password fields when the button is pressed and passes
 * their trimmed text to TestLoginViewModel.login. It also observes loginData, with an empty
 * observer body.
 */
package com.rs.pd.taotao.login

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.rs.pd.taotao.R
import com.ycbjie.library.network.base.BaseLifeCycleActivity

class TestLogin : BaseLifeCycleActivity<TestLoginViewModel>() {
    override fun initViewModel() {
        // Passing this as the owner binds the observer to the activity lifecycle.
        viewModel.loginData.observe(this, Observer {

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.testlogin
    }

    override fun initData() {
        super.initData()
        findViewById<AppCompatButton>(R.id.testLoginBtn).setOnClickListener {
            viewModel.login(
                findViewById<AppCompatEditText>(R.id.testLoginAccountEt).text.toString().trim(),
                findViewById<AppCompatEditText>(R.id.testLoginPwdEt).text.toString().trim()
            )
        }
    }
}
