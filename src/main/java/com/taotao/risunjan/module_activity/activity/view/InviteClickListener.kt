/*
 * Toggles the new_invite tag in the search dialog as one of three mutually exclusive tags: near_me
 * and new_publish are always cleared, and a selected new_invite is painted with a background
 * chosen from the stored user_sex value and white text.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog
import android.graphics.Color
import android.widget.TextView

import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.dialog.SearchInviteDialog
import com.ycbjie.library.utils.SharePrefHelper

import org.jetbrains.anko.textColor

class InviteClickListener : SearchInviteDialog.OnInviteListener {
    override fun onClick(dialog: Dialog) {
        // Flipping before the check below means the branch reads the new state, so a tag that was
        // unselected is now painted as selected.
        dialog.findViewById<TextView>(R.id.new_invite).isSelected = !dialog.findViewById<TextView>(R.id.new_invite).isSelected
        dialog.findViewById<TextView>(R.id.near_me).isSelected = false
        dialog.findViewById<TextView>(R.id.new_publish).isSelected = false
        if (dialog.findViewById<TextView>(R.id.new_invite).isSelected) {
            // A missing user_sex defaults to 男, which picks the boy background.
            if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
                dialog.findViewById<TextView>(R.id.new_invite).setBackgroundResource(R.drawable.tag_selected_boy)
            } else {
                dialog.findViewById<TextView>(R.id.new_invite).setBackgroundResource(R.drawable.tag_selected_girl)
            }
            dialog.findViewById<TextView>(R.id.new_invite).textColor = Color.WHITE

            dialog.findViewById<TextView>(R.id.near_me).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.near_me).textColor = Color.BLACK

            dialog.findViewById<TextView>(R.id.new_publish).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.new_publish).textColor = Color.BLACK
        } else {
            // On deselection the other two tags, already set unselected above, are not repainted
            // here.
            dialog.findViewById<TextView>(R.id.new_invite).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.new_invite).textColor = Color.BLACK
        }
    }
}
