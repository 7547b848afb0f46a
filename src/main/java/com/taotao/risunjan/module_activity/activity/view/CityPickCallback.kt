/*
 * Receives address-picker results and shows the chosen province and city in the dialog's
 * city_text, or a short toast when the address data fails to load.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog
import android.widget.TextView
import android.widget.Toast

import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.County
import cn.qqtheme.framework.entity.Province

import com.taotao.risunjan.library.utils.AddressPickTask
import com.taotao.risunjan.module_activity.R

class CityPickCallback(private val listener: CityListener, private val dialog: Dialog) : AddressPickTask.Callback {
    override fun onAddressInitFailed() {
        Toast.makeText(listener.fragment.requireActivity(), "数据初始化失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * The county is ignored, matching the hidden county column; picking province A and city B
     * shows "A B".
     */
    override fun onAddressPicked(province: Province, city: City, county: County?) {
        dialog.findViewById<TextView>(R.id.city_text).setText(
            province.areaName + " " + city.areaName
        )
    }
}
