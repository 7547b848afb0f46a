/*
 * Shows a bottom share sheet like SharedDialog, plus a swipeable poster ViewPager with five dot
 * indicators. initView inflates the layout in the constructor and stores the five dots in order in
 * ponits. Builder.create() then wires the optional button callbacks, greys every dot and blackens
 * the first, gives the pager an adapter built from imagesList, and registers a page listener. On
 * each page change the listener greys every dot and then blackens the dot whose index matches the
 * selected page.
 */
package com.taotao.risunjan.module_me.me.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.view.adapter.ViewPagerAdapter
import java.util.ArrayList

class SharedPosterDialog : Dialog {
    /*自定义function*/
    interface OnCancelListener {
        fun onClick(dialog: Dialog)
    }

    interface OnWeChatListener {
        fun onClick(dialog: Dialog)
    }

    interface OnFriendListener {
        fun onClick(dialog: Dialog)
    }

    var viewpager: ViewPager? = null
    /**
     * Holds the five indicator dots in page order, filled by initView; index i marks page i.
     */
    var ponits:ArrayList<ImageView>? = ArrayList()
    /*构造方法*/
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    class Builder(val context: Context){
        var cancelListener: OnCancelListener? = null
        var weChatListener: OnWeChatListener? = null
        var friendListener: OnFriendListener? = null
        /**
         * Images set through setViewPager; they are read only inside create(), so setViewPager
         * must be called before create() to show them.
         */
        var imagesList: ArrayList<String>? = null
        var adapter: ViewPagerAdapter? =null
        /**
         * Index of the dot marked on open; create() resets it to 0 every time, matching the
         * pager's first page.
         */
        private var SelectPoint:Int = 0
        fun setViewPager(images: ArrayList<String>): Builder{
            imagesList = images
            return this
        }
        fun setOnWeChatListener(weChatListener: OnWeChatListener): Builder{
            this.weChatListener = weChatListener
            return this
        }

        fun setOnFriendListener(friendListener: OnFriendListener): Builder{
            this.friendListener = friendListener
            return this
        }
        fun setOnCancelListener(cancelListener: OnCancelListener): Builder{
            this.cancelListener = cancelListener
            return this
        }

        @SuppressLint("InflateParams")
        fun create(): SharedPosterDialog {
            val dialog = SharedPosterDialog(context, R.style.dialog_bottom_full )
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.share_animation)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (weChatListener != null) {
                dialog.findViewById<TextView>(R.id.wechat_btn)
                    ?.setOnClickListener {
                        weChatListener!!.onClick(dialog)
                    }
            }
            if (friendListener != null) {
                dialog.findViewById<TextView>(R.id.friend_btn)
                    ?.setOnClickListener {
                        friendListener!!.onClick(dialog)
                    }
            }
            if (cancelListener != null) {
                dialog.findViewById<TextView>(R.id.cancel_btn)
                    ?.setOnClickListener {
                        cancelListener!!.onClick(dialog)
                    }
            }
            // Greys all five dots before marking dot 0, so the first page starts with exactly one
            // black dot.
            for (i in 0..4){
                dialog.ponits?.get(i)?.setImageResource(R.drawable.grey_circle)
            }
            SelectPoint = 0
            dialog.ponits?.get(SelectPoint)?.setImageResource(R.drawable.black_circle)
            // The adapter is kept on the Builder, and the same imagesList reference is passed to
            // it.
            adapter = ViewPagerAdapter(context,imagesList)
            dialog.findViewById<ViewPager>(R.id.viewPager)?.adapter = adapter
            dialog.findViewById<ViewPager>(R.id.viewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled( position: Int, positionOffset: Float,positionOffsetPixels: Int) {

                }

                // For example, selecting page 2 greys every dot and then blackens circle_three;
                // selecting page 6 greys every dot, and getOrNull returns null, so no dot is
                // marked.
                override fun onPageSelected(position: Int) {
                    for (i in 0..4){
                        dialog.ponits?.get(i)?.setImageResource(R.drawable.grey_circle)
                    }
                    // pages beyond the five indicator dots have no dot to highlight
                    dialog.ponits?.getOrNull(position)?.setImageResource(R.drawable.black_circle)
                }

            })
            return dialog
        }
    }

    /*初始化方法，如果是自定义dialog则传入布局，如果是系统的则不用*/
    private fun initView() {
        // The content view must be set here, before the findViewById calls below, or they find no
        // dots.
        setContentView(R.layout.activity_shared_poster_dialog)
        setCanceledOnTouchOutside(true)
        //绑定点
        ponits?.add(findViewById<ImageView>(R.id.circle_one))
        ponits?.add(findViewById<ImageView>(R.id.circle_two))
        ponits?.add(findViewById<ImageView>(R.id.circle_three))
        ponits?.add(findViewById<ImageView>(R.id.circle_four))
        ponits?.add(findViewById<ImageView>(R.id.circle_five))
    }

}
