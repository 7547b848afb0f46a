/*
 * Builds a full-width dialog anchored to the bottom of the screen that shows DataBaseBean entries
 * in a four-column grid and sends a tap on an entry to one of twelve category callbacks. The
 * dialog itself only inflates its layout and sets up the grid. The nested Builder collects the
 * item list and the callbacks. Its create() then styles the window, fills a fresh DialogAdapter
 * and installs a click handler. That handler picks the callback by testing the tapped item's
 * itemcode for fixed substrings and passes the dialog along, so the callback decides whether to
 * dismiss it.
 */
package com.taotao.risunjan.module_activity.activity.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.view.adapter.DialogAdapter
import com.ycbjie.library.network.bean.DataBaseBean

/**
 * Both constructors run initView, so rv_list is looked up as soon as the dialog object exists and
 * Builder.create can give it an adapter right away.
 */
class ActivityDialog : Dialog {

    /**
     * This stays null if the layout has no view with id rv_invite_list. Every use goes through a
     * safe call, so in that case nothing is shown in the grid.
     */
    var rv_list: RecyclerView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeStyle: Int) : super(context, themeStyle) {
        initView()
    }

    private fun initView() {
        setContentView(R.layout.activity_dialog)
        setCanceledOnTouchOutside(true)

        rv_list = findViewById(R.id.rv_invite_list)
        // Four columns, so for example twelve items lay out as three rows of four.
        rv_list?.layoutManager = GridLayoutManager(context, 4)
    }

    /**
     * Holds the item list and the callbacks that create() wires into a new dialog. One builder can
     * create several dialogs, and each one gets its own adapter.
     */
    class Builder constructor(val context: Context) {

        /**
         * This lateinit has no default, so calling create() before setData_2 (or before assigning
         * data directly) throws when create reads it.
         */
        lateinit var data: List<DataBaseBean>
        private var travelListener: OnTravelListener? = null // 旅游
        private var foodListener: OnFoodListener? = null // 美食
        private var moviesListener: OnMoviesListener? = null // 电影
        private var ktvListener: OnKTVListener? = null // KTV
        private var gameListener: OnGameListener? = null // 游戏
        private var gymListener: OnGYMListener? = null // 健身
        private var barListener: OnBarListener? = null // 酒吧
        private var businessListener: OnBusinessListener? = null // 商业
        private var cameraListener: OnCameraListener? = null // 摄影
        private var friendListener: OnFriendListener? = null // 交友
        private var marriedListener: OnMarriedListener? = null // 婚嫁
        private var otherListener: OnOtherListener? = null // 其他

        /**
         * Replaced by a new DialogAdapter on every create() call, so a value stored through
         * setAdapter does not survive create(). After create() it refers to the adapter of the
         * dialog created last.
         */
        private var adapter: DialogAdapter? = null

        /**
         * Each plain getter/setter pair below works on the same field as the matching fluent
         * setOn... method further down. These setters also accept null, which clears a callback.
         */
        fun getTravelListener(): OnTravelListener? {
            return travelListener
        }

        fun setTravelListener(travelListener: OnTravelListener?) {
            this.travelListener = travelListener
        }

        fun getFoodListener(): OnFoodListener? {
            return foodListener
        }

        fun setFoodListener(foodListener: OnFoodListener?) {
            this.foodListener = foodListener
        }

        fun getMoviesListener(): OnMoviesListener? {
            return moviesListener
        }

        fun setMoviesListener(moviesListener: OnMoviesListener?) {
            this.moviesListener = moviesListener
        }

        fun getKtvListener(): OnKTVListener? {
            return ktvListener
        }

        fun setKtvListener(ktvListener: OnKTVListener?) {
            this.ktvListener = ktvListener
        }

        fun getGameListener(): OnGameListener? {
            return gameListener
        }

        fun setGameListener(gameListener: OnGameListener?) {
            this.gameListener = gameListener
        }

        fun getGymListener(): OnGYMListener? {
            return gymListener
        }

        fun setGymListener(gymListener: OnGYMListener?) {
            this.gymListener = gymListener
        }

        fun getBarListener(): OnBarListener? {
            return barListener
        }

        fun setBarListener(barListener: OnBarListener?) {
            this.barListener = barListener
        }

        fun getBusinessListener(): OnBusinessListener? {
            return businessListener
        }

        fun setBusinessListener(businessListener: OnBusinessListener?) {
            this.businessListener = businessListener
        }

        fun getCameraListener(): OnCameraListener? {
            return cameraListener
        }

        fun setCameraListener(cameraListener: OnCameraListener?) {
            this.cameraListener = cameraListener
        }

        fun getFriendListener(): OnFriendListener? {
            return friendListener
        }

        fun setFriendListener(friendListener: OnFriendListener?) {
            this.friendListener = friendListener
        }

        fun getMarriedListener(): OnMarriedListener? {
            return marriedListener
        }

        fun setMarriedListener(marriedListener: OnMarriedListener?) {
            this.marriedListener = marriedListener
        }

        fun getOtherListener(): OnOtherListener? {
            return otherListener
        }

        fun setOtherListener(otherListener: OnOtherListener?) {
            this.otherListener = otherListener
        }

        fun getAdapter(): DialogAdapter? {
            return adapter
        }

        fun setAdapter(adapter: DialogAdapter?) {
            this.adapter = adapter
        }

        /**
         * Returns the builder so the call can be chained with the setOn... methods before
         * create().
         */
        fun setData_2(data: List<DataBaseBean>): Builder {
            this.data = data
            return this
        }

        /**
         * The fluent variants take a non-null callback and return the builder for chaining.
         */
        fun setOnTravelListener(travelListener: OnTravelListener): Builder {
            this.travelListener = travelListener
            return this

        }

        fun setOnFoodListener(foodListener: OnFoodListener): Builder {
            this.foodListener = foodListener

            return this
        }

        fun setOnMoviesListener(moviesListener: OnMoviesListener): Builder {
            this.moviesListener = moviesListener
            return this
        }

        fun setOnKTVListener(ktvListener: OnKTVListener): Builder {
            this.ktvListener = ktvListener
            return this
        }

        fun setOnGameListener(gameListener: OnGameListener): Builder {
            this.gameListener = gameListener
            return this
        }

        fun setOnGYMListener(gymListener: OnGYMListener): Builder {
            this.gymListener = gymListener
            return this
        }

        fun setOnBarListener(barListener: OnBarListener): Builder {
            this.barListener = barListener
            return this
        }

        fun setOnBusinessListener(businessListener: OnBusinessListener): Builder {
            this.businessListener = businessListener
            return this
        }

        fun setOnCameraListener(cameraListener: OnCameraListener): Builder {
            this.cameraListener = cameraListener
            return this
        }

        fun setOnFriendListener(friendListener: OnFriendListener): Builder {
            this.friendListener = friendListener
            return this
        }

        fun setOnMarriedListener(marriedListener: OnMarriedListener): Builder {
            this.marriedListener = marriedListener
            return this
        }

        fun setOnOtherListener(otherListener: OnOtherListener): Builder {
            this.otherListener = otherListener
            return this
        }

        /**
         * The click handler reads the builder's callback fields when a tap happens, not when
         * create() runs. So callbacks set or cleared on the builder after create() still affect
         * this dialog.
         */
        fun create(): ActivityDialog {
            val dialog = ActivityDialog(context, R.style.dialog_bottom_full)
            // Bottom gravity plus MATCH_PARENT width and WRAP_CONTENT height make the dialog span
            // the screen width and sit on the bottom edge, sized to the grid. The !! throws if the
            // dialog has no window.
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.share_animation)
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
            )
            adapter = DialogAdapter()

            // If data is empty the grid shows nothing and no click can ever fire.
            adapter?.addData(data)
            // When rv_list is null, the adapter is still created and filled but is never attached
            // to a view.
            dialog.rv_list?.adapter = adapter
            // The lambda's adapter parameter is the adapter that was clicked and shadows the
            // builder field. getItem is cast to DataBaseBean to match the list added above.
            adapter!!.setOnItemClickListener(OnItemClickListener { adapter, _, position ->

                val item = adapter.getItem(position) as DataBaseBean

                // The checks are independent ifs, not else-if. An itemcode containing none of the
                // twelve substrings triggers nothing, and one containing two of them fires both
                // callbacks in the order written here. Each check applies !! to itemcode and to
                // the callback. So a null itemcode, or a matching item whose callback was never
                // set, throws inside the click.
                if (item.itemcode!!.contains("Dsb_Invitation_All_Travel")) {
                    travelListener!!.onClick(dialog)
                }
                if (item.itemcode!!.contains("Dsb_Invitation_All_Food")) {
                    foodListener!!.onClick(dialog)
                }
                if (item.itemcode!!.contains("Dsb_Invitation_All_Movies")) {
                    moviesListener!!.onClick(dialog)
                }
                if (item.itemcode!!.contains("Dsb_Invitation_All_KTV")) {
                    ktvListener!!.onClick(dialog)
                }
                if (item.itemcode!!.contains("Dsb_Invitation_All_Game")) {
                    gameListener!!.onClick(dialog)
                }
                if (item.itemcode!!.contains("Dsb_Invitation_All_GYM")) {
                    gymListener!!.onClick(dialog)
                }
                if (item.itemcode!!.contains("Dsb_Invitation_All_Business")) {
                    businessListener!!.onClick(dialog)
                }
                if (item.itemcode!!.contains("Dsb_Invitation_All_Camera")) {
                    cameraListener!!.onClick(dialog)
                }
                if (item.itemcode!!.contains("Dsb_Invitation_All_Friend")) {
                    friendListener!!.onClick(dialog)
                }
                if (item.itemcode!!.contains("Dsb_Invitation_All_Married")) {
                    marriedListener!!.onClick(dialog)
                }
                // The Bar check runs after Married here, unlike the field order above. This only
                // matters when a code matches more than one substring.
                if (item.itemcode!!.contains("Dsb_Invitation_All_Bar")) {
                    barListener!!.onClick(dialog)
                }
                if (item.itemcode!!.contains("Dsb_Invitation_All_Other")) {
                    otherListener!!.onClick(dialog)
                }

            })
            // The dialog is returned without being shown; the caller calls show().
            return dialog
        }
    }

    /**
     * Twelve single-method interfaces with the same shape. Each receives the dialog so the
     * implementation can dismiss it or keep it open.
     */
    interface OnTravelListener {
        fun onClick(dialog: Dialog)
    }

    interface OnFoodListener {
        fun onClick(dialog: Dialog)
    }

    interface OnMoviesListener {
        fun onClick(dialog: Dialog)
    }

    interface OnKTVListener {
        fun onClick(dialog: Dialog)
    }

    interface OnGameListener {
        fun onClick(dialog: Dialog)
    }

    interface OnGYMListener {
        fun onClick(dialog: Dialog)
    }

    interface OnBarListener {
        fun onClick(dialog: Dialog)
    }

    interface OnBusinessListener {
        fun onClick(dialog: Dialog)
    }

    interface OnCameraListener {
        fun onClick(dialog: Dialog)
    }

    interface OnFriendListener {
        fun onClick(dialog: Dialog)
    }

    interface OnMarriedListener {
        fun onClick(dialog: Dialog)
    }

    interface OnOtherListener {
        fun onClick(dialog: Dialog)
    }
}
