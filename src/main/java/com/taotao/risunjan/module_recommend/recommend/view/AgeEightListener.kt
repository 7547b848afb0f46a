/*
 * Handles a tap on the age_eight tag in a search dialog, so that at most one of the four age tags
 * is selected and the group can also be left empty. The tap flips age_eight's selected flag,
 * clears the other three flags, and then repaints according to the new state.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.app.Dialog
import android.graphics.Color
import android.widget.TextView
import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.utils.SharePrefHelper

/**
 * Keeps no state of its own; every view it touches is looked up in the dialog passed to each call.
 */
class AgeEightListener internal constructor() : SearchDialog.OnAgeEightListener {
    override fun onClick(dialog: Dialog) {
        // The flag is toggled before the others are cleared, so tapping a selected age_eight turns
        // it off and leaves no age tag selected.
        dialog.findViewById<TextView>(R.id.age_eight).isSelected = !dialog.findViewById<TextView>(R.id.age_eight).isSelected
        dialog.findViewById<TextView>(R.id.age_nine).isSelected = false
        dialog.findViewById<TextView>(R.id.age_now).isSelected = false
        dialog.findViewById<TextView>(R.id.age_more).isSelected = false
        if (dialog.findViewById<TextView>(R.id.age_eight).isSelected) {

            // A missing "user_sex" falls back to "男" and so gets select_boy; any other stored
            // value gets select_girl.
            if (SharePrefHelper.getString("user_sex", "男") == "男") {
                dialog.findViewById<TextView>(R.id.age_eight).setBackgroundResource(R.drawable.select_boy)
            } else {
                dialog.findViewById<TextView>(R.id.age_eight).setBackgroundResource(R.drawable.select_girl)
            }
            dialog.findViewById<TextView>(R.id.age_eight).setTextColor(Color.WHITE)

            dialog.findViewById<TextView>(R.id.age_nine).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.age_nine).setTextColor(Color.BLACK)

            dialog.findViewById<TextView>(R.id.age_more).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.age_more).setTextColor(Color.BLACK)

            dialog.findViewById<TextView>(R.id.age_now).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.age_now).setTextColor(Color.BLACK)

        } else {
            // This branch runs only when age_eight was selected before the tap, and it restyles
            // only age_eight.
            dialog.findViewById<TextView>(R.id.age_eight).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.age_eight).setTextColor(Color.BLACK)
        }
    }

}
