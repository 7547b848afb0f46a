/*
 * Each tap builds and shows a new BlackDialog wired to the block, cancel and report handlers. It
 * passes itself to them so they can reach the host.
 */
package com.taotao.risunjan.module_me.her.view

import android.view.View

/**
 * 拉黑,举报
 */
class HerBlackMenuClickListener(val host: HerMainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        BlackDialog.Builder(host)
                .setOnBlackListener(HerBlackListener(this))
                .setOnCancelListener(HerBlackCancelListener())
                .setOnReportListener(HerBlackReportListener(this))
                .create().show()
    }
}
