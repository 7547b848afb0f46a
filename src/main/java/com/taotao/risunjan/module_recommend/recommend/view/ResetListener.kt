/*
 * Returns the search dialog to its default filters. It empties the name field, clears every height
 * and age tag except height_more and age_more, and marks those two as selected. The four text
 * summaries are set back to "不限". Each tag's selected flag and its look are set in separate
 * statements, so both have to be updated together to stay consistent. The highlight drawable for
 * the two default tags comes from the "user_sex" preference, which defaults to "男".
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.text.Editable
import android.widget.EditText
import android.widget.TextView

import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.utils.SharePrefHelper

import org.jetbrains.anko.textColor

class ResetListener: SearchDialog.OnReSetListener {
    @SuppressLint("ResourceType")
    override fun onClick(dialog: Dialog) {
        // Assigns a new empty Editable so that the name filter is cleared along with the tags.
        dialog.findViewById<EditText>(R.id.ed_name).text = Editable.Factory.getInstance().newEditable("")

        dialog.findViewById<TextView>(R.id.height_165).isSelected = false
        dialog.findViewById<TextView>(R.id.height_170).isSelected = false
        dialog.findViewById<TextView>(R.id.height_180).isSelected = false
        // height_more is the default choice, which leaves exactly one height tag selected after a
        // reset.
        dialog.findViewById<TextView>(R.id.height_more).isSelected = true

        dialog.findViewById<TextView>(R.id.age_eight).isSelected = false
        dialog.findViewById<TextView>(R.id.age_nine).isSelected = false
        dialog.findViewById<TextView>(R.id.age_now).isSelected = false
        // age_more is likewise the default age tag, and its highlight is applied just below.
        dialog.findViewById<TextView>(R.id.age_more).isSelected = true
        // The preference is read here and again for height_more, so both default tags get the same
        // drawable unless the value changes between the two reads.
        if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
            dialog.findViewById<TextView>(R.id.age_more).setBackgroundResource(R.drawable.select_boy)
        } else {
            dialog.findViewById<TextView>(R.id.age_more).setBackgroundResource(R.drawable.select_girl)
        }
        dialog.findViewById<TextView>(R.id.age_more).textColor = Color.WHITE

        // Same rule as above: only "男" gives select_boy, and anything else gives select_girl.
        if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
            dialog.findViewById<TextView>(R.id.height_more).setBackgroundResource(R.drawable.select_boy)
        } else {
            dialog.findViewById<TextView>(R.id.height_more).setBackgroundResource(R.drawable.select_girl)
        }
        dialog.findViewById<TextView>(R.id.height_more).textColor = Color.WHITE

        // The three deselected height tags get the unselected look to match the flags cleared
        // above.
        dialog.findViewById<TextView>(R.id.height_165).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.height_165).textColor = Color.BLACK

        dialog.findViewById<TextView>(R.id.height_170).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.height_170).textColor = Color.BLACK


        dialog.findViewById<TextView>(R.id.height_180).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.height_180).textColor = Color.BLACK

        // These four texts only change what is displayed; no selected flag is involved for them.
        dialog.findViewById<TextView>(R.id.learn_text).text = "不限"
        dialog.findViewById<TextView>(R.id.satisfying_text).text = "不限"
        dialog.findViewById<TextView>(R.id.good_text).text = "不限"
        dialog.findViewById<TextView>(R.id.weight_text).text = "不限"
        // The age tags are restyled last, and this matches the flags set near the top: three
        // unselected, with age_more highlighted.
        dialog.findViewById<TextView>(R.id.age_eight).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.age_eight).textColor = Color.BLACK

        dialog.findViewById<TextView>(R.id.age_nine).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.age_nine).textColor = Color.BLACK

        dialog.findViewById<TextView>(R.id.age_now).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.age_now).textColor = Color.BLACK
    }
}
