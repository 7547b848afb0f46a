/*
 * Holds loginData for the login screen and checks the account name against a character pattern
 * inside globalScopeAsync.
 */
package com.rs.pd.taotao.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.taotao.risunjan.module_login.login.model.bean.LoginBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.base.AllViewModel
import com.ycbjie.library.network.base.BaseRepository

class TestLoginViewModel(context: Application) : AllViewModel<BaseRepository>(context) {
    /**
     * Public so the activity can observe it.
     */
    val loginData = MutableLiveData<BaseResponse<LoginBean>>()
    fun login(name: String, pwd: String) {
        globalScopeAsync {
            // Account names may only contain letters, digits and CJK characters
            val pattern = "[A-Za-z0-9\\u4e00-\\u9fa5]+".toRegex()
            // matches requires the whole name to fit, and + requires at least one character. For
            // example, "abc123" matches, while an empty name or "abc 1" does not.
            pattern.matches(name)
        }
    }
}
