/*
 * Toggles the near_me tag in the search dialog so that at most one of near_me, new_invite and
 * new_publish stays selected, painting a selected near_me with a background picked from the stored
 * user_sex and white text, and the others with the unselected background and black text.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog
import android.graphics.Color
import android.widget.TextView

import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.dialog.SearchInviteDialog
import com.ycbjie.library.utils.SharePrefHelper

import org.jetbrains.anko.textColor

class NearMeListener : SearchInviteDialog.OnNearListener {
    override fun onClick(dialog: Dialog) {
        // The other tags are cleared before near_me flips, so if new_invite was selected and
        // near_me is tapped, only near_me ends up selected.
        dialog.findViewById<TextView>(R.id.new_invite).isSelected = false
        dialog.findViewById<TextView>(R.id.new_publish).isSelected = false
        dialog.findViewById<TextView>(R.id.near_me).isSelected = !dialog.findViewById<TextView>(R.id.near_me).isSelected
        if (dialog.findViewById<TextView>(R.id.near_me).isSelected) {
            // Any stored value other than 男 selects the girl background; with nothing stored, the
            // default 男 picks the boy one.
            if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
                dialog.findViewById<TextView>(R.id.near_me).setBackgroundResource(R.drawable.tag_selected_boy)
            } else {
                dialog.findViewById<TextView>(R.id.near_me).setBackgroundResource(R.drawable.tag_selected_girl)
            }
            dialog.findViewById<TextView>(R.id.near_me).textColor = Color.WHITE

            dialog.findViewById<TextView>(R.id.new_invite).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.new_invite).textColor = Color.BLACK

            dialog.findViewById<TextView>(R.id.new_publish).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.new_publish).textColor = Color.BLACK
        } else {
            // Turning near_me off leaves all three tags unselected, and the other two are not
            // repainted in this branch.
            dialog.findViewById<TextView>(R.id.near_me).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.near_me).textColor = Color.BLACK
        }
    }
}
