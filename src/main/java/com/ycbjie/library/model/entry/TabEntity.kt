package com.ycbjie.library.model.entry

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * One bottom tab: its title, then the selected icon before the unselected one.
 */
class TabEntity(private val title: String, private val selectedIcon: Int, private val unSelectedIcon: Int) : CustomTabEntity {
    override fun getTabTitle(): String = title
    override fun getTabSelectedIcon(): Int = selectedIcon
    override fun getTabUnselectedIcon(): Int = unSelectedIcon
}
