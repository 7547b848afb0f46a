/*
 * Handles a city tap in the search dialog by running an address picker with counties hidden, whose
 * result CityPickCallback writes back into that same dialog.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog

import com.taotao.risunjan.library.utils.AddressPickTask
import com.taotao.risunjan.module_activity.activity.view.dialog.SearchInviteDialog

class CityListener(val fragment: ActivityFragment) : SearchInviteDialog.OnCityListener {
    override fun onClick(dialog: Dialog) {
        val task = AddressPickTask(fragment.activity)
        task.setHideCounty(true)
        task.setCallback(CityPickCallback(this, dialog))
        task.execute("四川", "阿坝")
    }
}
