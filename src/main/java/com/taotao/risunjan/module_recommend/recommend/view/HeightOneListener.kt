/*
 * Makes the height_165 tag in the search dialog behave as a single-choice option. A click flips
 * its selected flag, clears the other three height tags, and then restyles the views to match. The
 * highlight drawable depends on the "user_sex" preference read through SharePrefHelper, which
 * falls back to "男" when nothing is stored. The dialog is passed in on every click, so views are
 * looked up by id each time and the listener keeps no state.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.widget.TextView

import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.utils.SharePrefHelper

import org.jetbrains.anko.textColor

class HeightOneListener : SearchDialog.OnHeightOneListener {
    @SuppressLint("ResourceType")
    override fun onClick(dialog: Dialog) {
        // Read-then-invert: clicking an already selected tag deselects it, which leaves no height
        // chosen at all.
        dialog.findViewById<TextView>(R.id.height_165).isSelected = !dialog.findViewById<TextView>(R.id.height_165).isSelected

        // Cleared before the branch below, so that after this call height_165 is the only height
        // tag that can be selected.
        dialog.findViewById<TextView>(R.id.height_170).isSelected = false
        dialog.findViewById<TextView>(R.id.height_180).isSelected = false
        dialog.findViewById<TextView>(R.id.height_more).isSelected = false

        // When the tag is turned off, only its own style is reset, and the other three keep
        // whatever background they had.
        if (dialog.findViewById<TextView>(R.id.height_165).isSelected) {
            // Any stored value other than "男" gives select_girl.
            if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
                dialog.findViewById<TextView>(R.id.height_165).setBackgroundResource(R.drawable.select_boy)
            } else {
                dialog.findViewById<TextView>(R.id.height_165).setBackgroundResource(R.drawable.select_girl)
            }
            // Selected tags get white text on the highlight drawable, and unselected ones get
            // black text on tag_unselect.
            dialog.findViewById<TextView>(R.id.height_165).textColor = Color.WHITE

            dialog.findViewById<TextView>(R.id.height_170).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.height_170).textColor = Color.BLACK

            dialog.findViewById<TextView>(R.id.height_180).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.height_180).textColor = Color.BLACK

            dialog.findViewById<TextView>(R.id.height_more).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.height_more).textColor = Color.BLACK

        } else {
            dialog.findViewById<TextView>(R.id.height_165).setBackgroundResource(R.drawable.tag_unselect)
            dialog.findViewById<TextView>(R.id.height_165).textColor = Color.BLACK
        }
    }
}
