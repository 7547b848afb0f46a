/*
 * Shows a bottom-anchored search filter dialog and sends taps on its tags and buttons to listeners
 * supplied by the caller. When the dialog is built, it reads the sex, city name and sort type from
 * a TtRequestBody and marks the matching tags as selected. Builder gathers the listeners first.
 * create() then builds the dialog with the bottom theme, places and sizes its window, and attaches
 * one click handler for each listener that was set. The dialog keeps no filter state of its own,
 * so each listener gets the dialog and must update the views or the request itself. The highlight
 * colours come from the stored "user_sex" preference, and "男" is the default when it is absent.
 */
package com.taotao.risunjan.module_activity.activity.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import com.taotao.risunjan.module_activity.R
import com.ycbjie.library.extend.setDrawableRight
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.utils.SharePrefHelper

import kotlinx.android.synthetic.main.activity_search_invite.*
import org.jetbrains.anko.textColor

class SearchInviteDialog : Dialog {

    /**
     * Both constructors call initView right away. The layout is inflated and the tags are painted
     * before the caller receives the dialog, and searchBody is only read here, never kept.
     */
    constructor(context : Context, searchBody : TtRequestBody) : super(context) {
        initView(searchBody)
    }

    constructor(context: Context, themeStyle: Int, searchBody : TtRequestBody) : super(context, themeStyle) {
        initView(searchBody)
    }

    private fun initView(searchBody : TtRequestBody) {
        setContentView(R.layout.activity_search_invite)
        setCanceledOnTouchOutside(true)
        // A null or empty sex selects "all", "男" selects boy and "女" selects girl. Any other value
        // skips all three branches, so the tags keep their layout defaults. In the empty case only
        // "all" is styled, and boy and girl are just deselected.
        if (searchBody.sex.isNullOrEmpty()) {
            all.textColor = Color.WHITE;  all.isSelected = true ; girl.isSelected = false ;boy.isSelected = false
            // The selected background follows the viewer's stored sex, not the tag itself. For
            // example, a user stored as "女" sees tag_selected_girl even on the boy tag.
            if (SharePrefHelper.getString("user_sex", "男") == "男") { all.setBackgroundResource(R.drawable.tag_selected_boy)
            }else { all.setBackgroundResource(R.drawable.tag_selected_girl) }
        } else if (searchBody.sex == "男") {
            all.isSelected = false; girl.isSelected = false ;boy.isSelected = true
            if (SharePrefHelper.getString("user_sex", "男") == "男") { boy.setBackgroundResource(R.drawable.tag_selected_boy)
            }else { boy.setBackgroundResource(R.drawable.tag_selected_girl) }
            boy.textColor = Color.WHITE
            boy.setDrawableRight(R.drawable.sex_boy_white)
            // The unselected siblings go back to tag_unselect with black text and small icons, so
            // only one tag in the sex group looks highlighted.
            girl.setBackgroundResource(R.drawable.tag_unselect)
            girl.textColor = Color.BLACK
            girl.setDrawableRight(R.drawable.sex_girl_small)
            all.setBackgroundResource(R.drawable.tag_unselect)
            all.textColor= Color.BLACK
        } else if (searchBody.sex == "女") {
            all.isSelected = false; girl.isSelected = true ;boy.isSelected = false
            if (SharePrefHelper.getString("user_sex", "男") == "男") { girl.setBackgroundResource(R.drawable.tag_selected_boy)
            }else { girl.setBackgroundResource(R.drawable.tag_selected_girl) }
            girl.textColor = Color.WHITE
            girl.setDrawableRight(R.drawable.sex_girl_white)
            boy.setBackgroundResource(R.drawable.tag_unselect)
            boy.textColor = Color.BLACK
            boy.setDrawableRight(R.drawable.sex_boy_small)
            all.setBackgroundResource(R.drawable.tag_unselect)
            all.textColor= Color.BLACK
        }
        if(searchBody.cityName.isNullOrEmpty()){
            // An empty or missing city is shown as "全部" instead of a blank label.
            city_text.text = "全部"
        }else{
            city_text.text = searchBody.cityName
        }
        // A null, empty or "Latest" sort type highlights new_publish, "Recent" highlights
        // new_invite and "Distance" highlights near_me. Any other value highlights none of them.
        // Unlike the sex group, the unselected sort tags are not reset here.
        if(searchBody.sortType.isNullOrEmpty() || searchBody.sortType == "Latest") {
            new_publish.textColor = Color.WHITE
            new_publish.isSelected = true
            if (SharePrefHelper.getString("user_sex", "男") == "男") { new_publish.setBackgroundResource(R.drawable.tag_selected_boy)
            }else { new_publish.setBackgroundResource(R.drawable.tag_selected_girl) }
        }else if (searchBody.sortType == "Recent"){
            new_invite.textColor = Color.WHITE
            new_invite.isSelected = true
            if (SharePrefHelper.getString("user_sex", "男") == "男") { new_invite.setBackgroundResource(R.drawable.tag_selected_boy)
            }else { new_invite.setBackgroundResource(R.drawable.tag_selected_girl) }
        }else if (searchBody.sortType == "Distance"){
            near_me.textColor = Color.WHITE
            near_me.isSelected = true
            if (SharePrefHelper.getString("user_sex", "男") == "男") { near_me.setBackgroundResource(R.drawable.tag_selected_boy)
            }else { near_me.setBackgroundResource(R.drawable.tag_selected_girl) }
        }
        // The finish button is themed by the stored sex whatever filters are active.
        if (SharePrefHelper.getString("user_sex", "男") == "男") { finish.setBackgroundResource(R.drawable.boy_bg)
        }else { finish.setBackgroundResource(R.drawable.girl_bg) }
    }

    /**
     * Each setter returns this Builder so calls can be chained. A listener left null gets no click
     * handler, so tapping its view has no effect from here.
     */
    class Builder(val context: Context, val searchBody : TtRequestBody) {
        var resetListener : OnReSetListener? = null
        var closeListener: OnCloseListener? = null
        var allListener: OnAllListener? = null
        var publishListener: OnPublishListener? = null
        var inviteListener : OnInviteListener? = null
        var cityListener : OnCityListener? = null
        var nearListener : OnNearListener? = null
        var finishListener : OnFinishListener? = null
        var boyListener : OnBoyListener? = null
        var girlListener : OnGirlListener? = null
        fun setOnReSetListener(resetListener: OnReSetListener) = apply { this.resetListener = resetListener }
        fun setOnCloseListener(closeListener: OnCloseListener) = apply { this.closeListener = closeListener }
        fun setOnAllListener(allListener: OnAllListener) = apply { this.allListener = allListener }
        fun setOnBoyListener(boyListener: OnBoyListener) = apply { this.boyListener = boyListener }
        fun setOnGirlListener(girlListener: OnGirlListener) = apply { this.girlListener = girlListener }
        fun setOnPublishListener(publishListener: OnPublishListener) = apply { this.publishListener = publishListener }
        fun setOnInviteListener(inviteListener: OnInviteListener) = apply { this.inviteListener = inviteListener }
        fun setOnNearListener(nearListener: OnNearListener) = apply { this.nearListener = nearListener }
        fun setOnCityListener(cityListener: OnCityListener) = apply { this.cityListener = cityListener }
        fun setOnFinishListener(finishListener: OnFinishListener) = apply { this.finishListener = finishListener }

        fun create(): SearchInviteDialog {
            // The bottom theme is passed here, so this path always uses the three-argument
            // constructor.
            val customDialog = SearchInviteDialog(context,R.style.dialog_bottom_full,searchBody)
            val window: Window? = customDialog.window
            window?.setGravity(Gravity.BOTTOM)  //显示位置
            // The window is forced non-null here, so create() throws if the dialog has no window.
            window!!.setWindowAnimations(R.style.share_animation)  //添加动画
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            if (resetListener != null) {
                // Each handler reads the builder's field at click time. If a listener is replaced
                // on the builder after create(), the new one is the one invoked.
                customDialog.reset?.setOnClickListener { resetListener!!.onClick(customDialog) }
            }
            if (closeListener != null) {
                customDialog.close?.setOnClickListener { closeListener!!.onClick(customDialog) }
            }
            if (allListener != null) {
                customDialog.all?.setOnClickListener { allListener!!.onClick(customDialog) }
            }
            if (publishListener != null) {
                customDialog.new_publish?.setOnClickListener { publishListener!!.onClick(customDialog) }
            }
            if (inviteListener != null) {
                customDialog.new_invite?.setOnClickListener { inviteListener!!.onClick(customDialog) }
            }
            if (cityListener != null) {
                // The handler goes on the city_lay container rather than city_text, so the whole
                // city row responds to taps.
                customDialog.city_lay?.setOnClickListener { cityListener!!.onClick(customDialog) }
            }
            if (nearListener != null) {
                customDialog.near_me?.setOnClickListener { nearListener!!.onClick(customDialog) }
            }
            if (finishListener != null) {
                customDialog.finish?.setOnClickListener { finishListener!!.onClick(customDialog) }
            }
            if (boyListener != null) {
                customDialog.boy?.setOnClickListener { boyListener!!.onClick(customDialog) }
            }
            if (girlListener != null) {
                customDialog.girl?.setOnClickListener { girlListener!!.onClick(customDialog) }
            }
            return customDialog
        }
    }

    /**
     * Each callback receives the dialog so the handler can dismiss it or restyle its views. These
     * are plain interfaces, so callers implement them with object expressions.
     */
    interface OnReSetListener{fun onClick(dialog: Dialog)}
    interface OnCloseListener{fun onClick(dialog: Dialog)}
    interface OnAllListener{fun onClick(dialog: Dialog)}
    interface OnPublishListener{fun onClick(dialog: Dialog)}
    interface OnInviteListener{fun onClick(dialog: Dialog)}
    interface OnCityListener{fun onClick(dialog: Dialog)}
    interface OnNearListener{fun onClick(dialog: Dialog)}
    interface OnFinishListener{fun onClick(dialog: Dialog)}
    interface OnBoyListener{fun onClick(dialog: Dialog)}
    interface OnGirlListener{fun onClick(dialog: Dialog)}
}
