/*
 * Toggles the girl option of the SearchInviteDialog sex filter, mirroring the boy listener. Each
 * tap flips girl and clears all and boy, so at most one sex option stays selected. A selected girl
 * gets a highlight chosen by the stored user sex, white text and a white icon, while all and boy
 * are shown as unselected.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog
import android.graphics.Color
import android.widget.TextView

import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.dialog.SearchInviteDialog
import com.ycbjie.library.extend.setDrawableRight
import com.ycbjie.library.utils.SharePrefHelper

import org.jetbrains.anko.textColor

/**
 * 性别筛选 女按钮 点击事件
 */
class SearchInviteGirlListener : SearchInviteDialog.OnGirlListener {
    override fun onClick(dialog: Dialog) {
        dialog.findViewById<TextView>(R.id.all).isSelected = false
        // Because this is a toggle, tapping a selected girl deselects it and leaves no sex option
        // selected.
        dialog.findViewById<TextView>(R.id.girl).isSelected = !dialog.findViewById<TextView>(R.id.girl).isSelected
        dialog.findViewById<TextView>(R.id.boy).isSelected = false

        if (dialog.findViewById<TextView>(R.id.girl).isSelected) {
            // A stored sex of 男 puts the boy highlight on the girl option; the colour follows the
            // user, not the option.
            if (SharePrefHelper.getString("user_sex", "男").equals("男")) {//用户性别
                dialog.findViewById<TextView>(R.id.girl).setBackgroundResource(R.drawable.tag_selected_boy)
            } else {
                dialog.findViewById<TextView>(R.id.girl).setBackgroundResource(R.drawable.tag_selected_girl)
            }
            dialog.findViewById<TextView>(R.id.girl).textColor = Color.WHITE
            dialog.findViewById<TextView>(R.id.girl).setDrawableRight(R.drawable.sex_girl_white)

            dialog.findViewById<TextView>(R.id.all).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.all).textColor = Color.BLACK

            dialog.findViewById<TextView>(R.id.boy).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.boy).setDrawableRight(R.drawable.sex_boy_small)
            dialog.findViewById<TextView>(R.id.boy).textColor = Color.BLACK
        } else {
            dialog.findViewById<TextView>(R.id.girl).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.girl).textColor = Color.BLACK
            dialog.findViewById<TextView>(R.id.girl).setDrawableRight(R.drawable.sex_girl_small)
        }
    }
}
