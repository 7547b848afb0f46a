/*
 * Makes the height_170 tag in the search dialog work as one choice in a single-choice group. Each
 * click inverts its selected flag, forces the 165, 180 and more tags to unselected, and then
 * updates backgrounds and text colours to match. The highlight drawable, select_boy or
 * select_girl, is chosen from the "user_sex" preference, which defaults to "男". Views are looked
 * up from the passed dialog on each click, and nothing is cached.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.widget.TextView

import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.utils.SharePrefHelper

import org.jetbrains.anko.textColor

class HeightTwoListener : SearchDialog.OnHeightTwoListener {
    @SuppressLint("ResourceType")
    override fun onClick(dialog: Dialog) {
        dialog.findViewById<TextView>(R.id.height_165).isSelected = false
        // Toggles rather than sets, so a second click on height_170 leaves the whole height group
        // unselected.
        dialog.findViewById<TextView>(R.id.height_170).isSelected = !dialog.findViewById<TextView>(R.id.height_170).isSelected
        dialog.findViewById<TextView>(R.id.height_180).isSelected = false
        dialog.findViewById<TextView>(R.id.height_more).isSelected = false

        // Styles follow the flags set just above, and changing only flags or only styles would
        // leave the tags out of step.
        if (dialog.findViewById<TextView>(R.id.height_170).isSelected) {
            // The comparison is an exact string match, so only "男" picks select_boy and every
            // other value picks select_girl.
            if (SharePrefHelper.getString(
                    "user_sex",
                    "男"
                ).equals("男")
            ) {
                dialog.findViewById<TextView>(R.id.height_170).setBackgroundResource(R.drawable.select_boy)
            } else {
                dialog.findViewById<TextView>(R.id.height_170).setBackgroundResource(R.drawable.select_girl)
            }
            dialog.findViewById<TextView>(R.id.height_170).textColor = Color.WHITE

            // The three other height tags are restyled only on select, because this branch has
            // just cleared their flags.
            dialog.findViewById<TextView>(R.id.height_165).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.height_165).textColor = Color.BLACK

            dialog.findViewById<TextView>(R.id.height_180).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.height_180).textColor = Color.BLACK

            dialog.findViewById<TextView>(R.id.height_more).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.height_more).textColor = Color.BLACK
        } else {
            // On deselect only height_170 is restyled, and the others keep their current look.
            dialog.findViewById<TextView>(R.id.height_170).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.height_170).textColor = Color.BLACK
        }
    }
}
