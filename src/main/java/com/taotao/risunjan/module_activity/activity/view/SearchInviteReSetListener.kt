/*
 * Restores both filter groups of the SearchInviteDialog to their defaults: all for sex,
 * new_publish for invite type, and the city label set back to 全部. It sets the selection flags
 * first and then restyles all six option views to match. The result looks the same as running the
 * all and publish listeners one after the other, plus the city reset.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog
import android.graphics.Color
import android.widget.TextView

import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.dialog.SearchInviteDialog
import com.ycbjie.library.extend.setDrawableRight
import com.ycbjie.library.utils.SharePrefHelper

import org.jetbrains.anko.textColor

/**
 * 重置按钮 点击事件
 */
class SearchInviteReSetListener : SearchInviteDialog.OnReSetListener {
    override fun onClick(dialog: Dialog) {

        // These are the sex defaults and match the state the all listener produces.
        dialog.findViewById<TextView>(R.id.all).isSelected = true
        dialog.findViewById<TextView>(R.id.girl).isSelected = false
        dialog.findViewById<TextView>(R.id.boy).isSelected = false

        // These are the invite type defaults and match the state the publish listener produces.
        dialog.findViewById<TextView>(R.id.new_publish).isSelected = true
        dialog.findViewById<TextView>(R.id.new_invite).isSelected = false
        dialog.findViewById<TextView>(R.id.near_me).isSelected = false


        // Each of the two highlighted options reads the stored user sex separately. A value of 男
        // gives the boy highlight, and anything else gives the girl one.
        if (SharePrefHelper.getString("user_sex", "男").equals("男")) {//用户性别
            dialog.findViewById<TextView>(R.id.all).setBackgroundResource(R.drawable.tag_selected_boy)
        } else {
            dialog.findViewById<TextView>(R.id.all).setBackgroundResource(R.drawable.tag_selected_girl)
        }
        dialog.findViewById<TextView>(R.id.all).textColor = Color.WHITE

        if (SharePrefHelper.getString("user_sex", "男").equals("男")) {//用户性别
            dialog.findViewById<TextView>(R.id.new_publish).setBackgroundResource(R.drawable.tag_selected_boy)
        } else {
            dialog.findViewById<TextView>(R.id.new_publish).setBackgroundResource(R.drawable.tag_selected_girl)
        }
        dialog.findViewById<TextView>(R.id.new_publish).textColor = Color.WHITE

        // Boy and girl get their small icons back, replacing the white icon left by an earlier
        // selection.
        dialog.findViewById<TextView>(R.id.boy).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.boy).setDrawableRight(R.drawable.sex_boy_small)
        dialog.findViewById<TextView>(R.id.boy).textColor = Color.BLACK
        dialog.findViewById<TextView>(R.id.girl).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.girl).textColor = Color.BLACK
        dialog.findViewById<TextView>(R.id.girl).setDrawableRight(R.drawable.sex_girl_small)
        // The two unselected invite types only need background and text colour, since they show no
        // icon.
        dialog.findViewById<TextView>(R.id.near_me).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.near_me).textColor = Color.BLACK

        dialog.findViewById<TextView>(R.id.new_invite).setBackgroundResource(R.drawable.tag_unselect)
        dialog.findViewById<TextView>(R.id.new_invite).textColor = Color.BLACK

        // Only the city label's text changes here; this method touches no other city state.
        dialog.findViewById<TextView>(R.id.city_text).text = "全部"

    }
}
