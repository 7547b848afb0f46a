/*
 * Handles a tap on the age_more tag by making it the only selected age tag. It never toggles, so a
 * second tap keeps age_more selected and simply paints it again.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.app.Dialog
import android.graphics.Color
import android.widget.TextView
import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.utils.SharePrefHelper

class AgeMoreListener internal constructor() : SearchDialog.OnAgeMoreListener {
    override fun onClick(dialog: Dialog) {

        dialog.findViewById<TextView>(R.id.age_eight).isSelected = false
        dialog.findViewById<TextView>(R.id.age_nine).isSelected = false
        dialog.findViewById<TextView>(R.id.age_now).isSelected = false
        // Always set to true, unlike the age_eight, age_nine and age_now taps, so age_more cannot
        // be cleared by tapping it again.
        dialog.findViewById<TextView>(R.id.age_more).isSelected = true

        // The highlight depends on the stored "user_sex", which defaults to "男" (select_boy); any
        // other value gives select_girl.
        if (SharePrefHelper.getString("user_sex", "男") == "男") {
            dialog.findViewById<TextView>(R.id.age_more).setBackgroundResource(R.drawable.select_boy)
        } else {
            dialog.findViewById<TextView>(R.id.age_more).setBackgroundResource(R.drawable.select_girl)
        }
        dialog.findViewById<TextView>(R.id.age_more).setTextColor(Color.WHITE)
        // Each of the other three age tags is reset to tag_unselect with black text, whatever its
        // state was before.
        dialog.findViewById<TextView>(R.id.age_eight).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.age_eight).setTextColor(Color.BLACK)

        dialog.findViewById<TextView>(R.id.age_now).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.age_now).setTextColor(Color.BLACK)

        dialog.findViewById<TextView>(R.id.age_nine).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.age_nine).setTextColor(Color.BLACK)

    }

}
