/*
 * Handles the block choice. It posts a block request with Type 0 for the profile's user, closes
 * the dialog, sets result 7468 with THEME set to true, and then finishes the host.
 */
package com.taotao.risunjan.module_me.her.view

import android.app.Dialog
import android.content.Intent
import com.ycbjie.library.network.bean.MParameter

class HerBlackListener(private val menu: HerBlackMenuClickListener) : BlackDialog.OnBlackListener {
    override fun onClick(dialog: Dialog) {
        val parameter = MParameter()
        parameter.UserID = menu.host.informationBean?.userId
        parameter.Type = "0"
        menu.host.viewModel.postSetBlackAppUser(parameter)
        dialog.dismiss()
        val intent = Intent()
        intent.putExtra("THEME", true)
        // The result is set before finish so that the calling screen receives it.
        menu.host.setResult(7468, intent)
        menu.host.finish()
    }
}
