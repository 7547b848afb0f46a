/*
 * Resets the sex filter in a SearchInviteDialog to the all choice. It marks all as selected and
 * clears boy and girl, then restyles all three TextViews to match. The highlight on all follows
 * the stored user sex, not the option itself.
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

//性别筛选 全部按钮 点击事件
class SearchInviteAllListener : SearchInviteDialog.OnAllListener {
    override fun onClick(dialog: Dialog) {
        dialog.findViewById<TextView>(R.id.all).isSelected = true
        dialog.findViewById<TextView>(R.id.girl).isSelected = false
        dialog.findViewById<TextView>(R.id.boy).isSelected = false

        // A stored user sex of 男 gives the boy highlight, and any other value gives the girl
        // highlight; 男 is also the fallback passed to the read.
        if (SharePrefHelper.getString("user_sex", "男").equals("男")) {//用户性别
            dialog.findViewById<TextView>(R.id.all).setBackgroundResource(R.drawable.tag_selected_boy)
        } else {
            dialog.findViewById<TextView>(R.id.all).setBackgroundResource(R.drawable.tag_selected_girl)
        }
        dialog.findViewById<TextView>(R.id.all).textColor = Color.WHITE

        // Boy and girl get their small icons back, replacing any white icon set while one of them
        // was selected.
        dialog.findViewById<TextView>(R.id.boy).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.boy).setDrawableRight(R.drawable.sex_boy_small)
        dialog.findViewById<TextView>(R.id.boy).textColor = Color.BLACK
        dialog.findViewById<TextView>(R.id.girl).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.girl).textColor = Color.BLACK
        dialog.findViewById<TextView>(R.id.girl).setDrawableRight(R.drawable.sex_girl_small)

    }
}
