/*
 * Test screen that hands its layout to the base activity and logs one line while its data is set
 * up.
 */
package com.rs.pd.taotao.test

import com.rs.pd.taotao.R
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.base.BaseActivity

class TestActivity : BaseActivity() {
    private val TAG = this.javaClass.simpleName

    override fun initData() {
        super.initData()
        ELog.i(TAG, "initData");
    }

    override fun getLayoutId(): Int {
        return R.layout.test_activity
    }
}
