/*
 * Opens ReportActivity with REPORT_ID set to the profile's userId, which may be null; the dialog
 * is left open.
 */
package com.taotao.risunjan.module_me.her.view

import android.app.Dialog
import org.jetbrains.anko.startActivity

class HerBlackReportListener(private val menu: HerBlackMenuClickListener) : BlackDialog.OnReportListener {
    override fun onClick(dialog: Dialog) {
        menu.host.startActivity<ReportActivity>("REPORT_ID" to menu.host.informationBean?.userId)
    }
}
