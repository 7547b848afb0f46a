/*
 * Handles a tap on the height_more tag by making it the only selected height tag. It never
 * toggles, so repeated taps keep height_more selected and simply paint it again.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.app.Dialog
import android.graphics.Color
import android.widget.TextView
import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.utils.SharePrefHelper

class HeightFourListener internal constructor() : SearchDialog.OnHeightFourListener {
    override fun onClick(dialog: Dialog) {
        dialog.findViewById<TextView>(R.id.height_165).isSelected = false
        dialog.findViewById<TextView>(R.id.height_170).isSelected = false
        dialog.findViewById<TextView>(R.id.height_180).isSelected = false
        // Always set to true, so height_more stays selected however many times it is tapped.
        dialog.findViewById<TextView>(R.id.height_more).isSelected = true

        // The highlight depends on the stored "user_sex", which defaults to "男" (select_boy); any
        // other value gives select_girl.
        if (SharePrefHelper.getString("user_sex", "男") == "男") {
            dialog.findViewById<TextView>(R.id.height_more).setBackgroundResource(R.drawable.select_boy)
        } else {
            dialog.findViewById<TextView>(R.id.height_more).setBackgroundResource(R.drawable.select_girl)
        }
        dialog.findViewById<TextView>(R.id.height_more).setTextColor(Color.WHITE)

        // The other three height tags are reset to tag_unselect with black text, whatever their
        // state was before.
        dialog.findViewById<TextView>(R.id.height_170).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.height_170).setTextColor(Color.BLACK)

        dialog.findViewById<TextView>(R.id.height_180).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.height_180).setTextColor(Color.BLACK)

        dialog.findViewById<TextView>(R.id.height_165).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.height_165).setTextColor(Color.BLACK)


    }

}
