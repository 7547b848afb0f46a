/*
 * Hosts MsgCenterFragment, placing it in the fragment_container view when created; it can be
 * opened by the ARouter path on the class.
 */
package com.taotao.risunjan.module_msg.msg.view

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.taotao.risunjan.module_msg.R
import com.ycbjie.library.extend.addFragment

@Route(path = "/msg/MsgActivity")
class MsgActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_msg)

        addFragment(this, MsgCenterFragment(), R.id.fragment_container)
    }
}
