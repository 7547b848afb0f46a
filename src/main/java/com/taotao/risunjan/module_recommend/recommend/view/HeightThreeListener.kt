/*
 * Handles a tap on the height_180 tag, so that at most one of the four height tags is selected and
 * the group can also be left empty. The tap flips height_180's flag, clears the other three flags,
 * and then repaints according to the new state.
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
class HeightThreeListener internal constructor() : SearchDialog.OnHeightThreeListener {
    override fun onClick(dialog: Dialog) {
        dialog.findViewById<TextView>(R.id.height_165).isSelected = false
        dialog.findViewById<TextView>(R.id.height_170).isSelected = false
        // The toggle reads height_180's current flag, so tapping a selected height_180 deselects
        // it and leaves no height tag chosen.
        dialog.findViewById<TextView>(R.id.height_180).isSelected = !dialog.findViewById<TextView>(R.id.height_180).isSelected
        dialog.findViewById<TextView>(R.id.height_more).isSelected = false
        if (dialog.findViewById<TextView>(R.id.height_180).isSelected) {
            // A missing "user_sex" falls back to "男" and so gets select_boy; any other stored
            // value gets select_girl.
            if (SharePrefHelper.getString("user_sex", "男") == "男") {
                dialog.findViewById<TextView>(R.id.height_180).setBackgroundResource(R.drawable.select_boy)
            } else {
                dialog.findViewById<TextView>(R.id.height_180).setBackgroundResource(R.drawable.select_girl)
            }
            dialog.findViewById<TextView>(R.id.height_180).setTextColor(Color.WHITE)

            dialog.findViewById<TextView>(R.id.height_170).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.height_170).setTextColor(Color.BLACK)

            dialog.findViewById<TextView>(R.id.height_165).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.height_165).setTextColor(Color.BLACK)

            dialog.findViewById<TextView>(R.id.height_more).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.height_more).setTextColor(Color.BLACK)

        } else {
            // This branch runs only when height_180 was selected before the tap, and it restyles
            // only height_180.
            dialog.findViewById<TextView>(R.id.height_180).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.height_180).setTextColor(Color.BLACK)
        }
    }

}
