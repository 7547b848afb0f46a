/*
 * Toggles the boy option of the SearchInviteDialog sex filter. Each tap flips boy and clears all
 * and girl, so at most one of the three is selected afterwards, and none is if boy was deselected.
 * The views are then restyled from the new state: a selected boy gets a highlight chosen by the
 * stored user sex, white text and a white icon, and the other two look unselected.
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

//性别筛选 男按钮 点击事件
class SearchInviteBoyListener : SearchInviteDialog.OnBoyListener {
    override fun onClick(dialog: Dialog) {
        dialog.findViewById<TextView>(R.id.all).isSelected = false
        dialog.findViewById<TextView>(R.id.girl).isSelected = false
        // It is toggled rather than set, so a second tap on a selected boy deselects it.
        dialog.findViewById<TextView>(R.id.boy).isSelected = !dialog.findViewById<TextView>(R.id.boy).isSelected

        if (dialog.findViewById<TextView>(R.id.boy).isSelected) {
            // The highlight tracks the user's stored sex, not the option: a user whose stored sex
            // is not 男 sees the girl highlight on boy.
            if (SharePrefHelper.getString("user_sex", "男").equals("男")) {//用户性别
                dialog.findViewById<TextView>(R.id.boy).setBackgroundResource(R.drawable.tag_selected_boy)
            } else {
                dialog.findViewById<TextView>(R.id.boy).setBackgroundResource(R.drawable.tag_selected_girl)
            }
            dialog.findViewById<TextView>(R.id.boy).textColor = Color.WHITE
            dialog.findViewById<TextView>(R.id.boy).setDrawableRight(R.drawable.sex_boy_white)

            dialog.findViewById<TextView>(R.id.girl).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.girl).textColor = Color.BLACK
            dialog.findViewById<TextView>(R.id.girl).setDrawableRight(R.drawable.sex_girl_small)

            dialog.findViewById<TextView>(R.id.all).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.all).textColor = Color.BLACK
        } else {
            dialog.findViewById<TextView>(R.id.boy).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.boy).setDrawableRight(R.drawable.sex_boy_small)
            dialog.findViewById<TextView>(R.id.boy).textColor = Color.BLACK
        }
    }
}
