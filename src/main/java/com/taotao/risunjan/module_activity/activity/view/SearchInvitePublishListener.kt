/*
 * Selects the newest-published option of the invite type filter in the SearchInviteDialog and
 * clears new_invite and near_me. It then restyles the three TextViews to match. Unlike the sex
 * listeners it does not toggle, so repeated taps keep new_publish selected.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog
import android.graphics.Color
import android.widget.TextView

import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.dialog.SearchInviteDialog
import com.ycbjie.library.utils.SharePrefHelper

import org.jetbrains.anko.textColor

// 邀约类型 点击事件
class SearchInvitePublishListener : SearchInviteDialog.OnPublishListener {
    override fun onClick(dialog: Dialog) {
        // Exactly one invite type is selected after this, because the other two flags are cleared
        // on every tap.
        dialog.findViewById<TextView>(R.id.new_publish).isSelected = true
        dialog.findViewById<TextView>(R.id.new_invite).isSelected = false
        dialog.findViewById<TextView>(R.id.near_me).isSelected = false

        if (dialog.findViewById<TextView>(R.id.new_publish).isSelected) {//最新发布
            // A stored user sex of 男 gives the boy highlight, and any other value gives the girl
            // highlight.
            if (SharePrefHelper.getString("user_sex", "男").equals("男")) {//用户性别
                dialog.findViewById<TextView>(R.id.new_publish).setBackgroundResource(R.drawable.tag_selected_boy)
            } else {
                dialog.findViewById<TextView>(R.id.new_publish).setBackgroundResource(R.drawable.tag_selected_girl)
            }
            dialog.findViewById<TextView>(R.id.new_publish).textColor = Color.WHITE

            // The other two types get the unselected background and black text. They carry no
            // icons, unlike the sex options.
            dialog.findViewById<TextView>(R.id.new_invite).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.new_invite).textColor = Color.BLACK

            dialog.findViewById<TextView>(R.id.near_me).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.near_me).textColor = Color.BLACK
        } else {
            dialog.findViewById<TextView>(R.id.new_publish).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.new_publish).textColor = Color.BLACK
        }
    }
}
