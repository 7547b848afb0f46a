/*
 * Shows a search filter dialog anchored to the bottom of the screen. Its chips and text rows show
 * the current values of a TtRequestBody, and its clicks are forwarded to listeners the caller
 * supplies. The caller fills a Builder with any of fifteen single-method listener interfaces, then
 * calls create. create constructs the dialog, styles its window and attaches a click handler only
 * for each listener that is non-null at that moment. initView runs once during construction, so
 * the shown selection reflects the searchBody passed in and this class never changes it on click.
 * Selected chips use a drawable chosen from the stored user_sex preference.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.utils.SharePrefHelper
import org.jetbrains.anko.textColor

/**
 * Every listener interface below has the same single onClick(dialog) shape and receives the
 * dialog, so a callback can read its views or dismiss it. The interfaces differ only in name, and
 * each Builder property is typed by one of them.
 */
class SearchDialog : Dialog {
    interface OnAgeEightListener {
        fun onClick(dialog: Dialog)
    }

    interface OnAgeNineListener {
        fun onClick(dialog: Dialog)
    }

    interface OnAgeNowListener {
        fun onClick(dialog: Dialog)
    }

    interface OnAgeMoreListener {
        fun onClick(dialog: Dialog)
    }

    interface OnHeightOneListener {
        fun onClick(dialog: Dialog)
    }

    interface OnHeightTwoListener {
        fun onClick(dialog: Dialog)
    }

    interface OnHeightThreeListener {
        fun onClick(dialog: Dialog)
    }

    interface OnHeightFourListener {
        fun onClick(dialog: Dialog)
    }

    interface OnReSetListener {
        fun onClick(dialog: Dialog)
    }

    interface OnCloseListener {
        fun onClick(dialog: Dialog)
    }

    interface OnFinishListener {
        fun onClick(dialog: Dialog)
    }

    interface OnWeightListener {
        fun onClick(dialog: Dialog)
    }

    interface OnSatisfyingListener {
        fun onClick(dialog: Dialog)
    }

    interface OnGoodListener {
        fun onClick(dialog: Dialog)
    }

    interface OnLearnListener {
        fun onClick(dialog: Dialog)
    }


    /**
     * Uses the default dialog theme; create uses the themed constructor below instead.
     */
    constructor(context: Context, searchBody: TtRequestBody) : super(context) {
        initView(searchBody)
    }

    /**
     * Called by create with R.style.dialog. initView runs after super, so the layout is inflated
     * into a dialog that already has its theme.
     */
    constructor(context: Context, themeStyle: Int, searchBody: TtRequestBody) : super(context, themeStyle) {
        initView(searchBody)
    }

    /**
     * Inflates the layout and copies searchBody into the views. In each chip group one chip is
     * marked with isSelected, a select_boy or select_girl background and white text, while its
     * siblings get tag_unselect and black text. This must come after setContentView, because every
     * findViewById here looks up views in that layout.
     */
    private fun initView(searchBody: TtRequestBody) {
        setContentView(R.layout.activity_search_dialog)
        // Tapping outside cancels the dialog without calling any listener held by the Builder.
        setCanceledOnTouchOutside(true)

        // An absent or empty height selects height_more. Only the exact strings >=170, <=165 and
        // 165-170 match the later branches. Any other value, such as 160-165, falls through all
        // four branches and leaves the height chips as the layout defines them.
        if (searchBody.height == null || searchBody.height.isEmpty()) {
            findViewById<TextView>(R.id.height_165).isSelected = false
            findViewById<TextView>(R.id.height_170).isSelected = false
            findViewById<TextView>(R.id.height_180).isSelected = false
            findViewById<TextView>(R.id.height_more).isSelected = true

            // user_sex is read again for every group. The value 男, which is also passed as the
            // second argument, picks select_boy; anything else picks select_girl.
            if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
                findViewById<TextView>(R.id.height_more).setBackgroundResource(R.drawable.select_boy)
            } else {
                findViewById<TextView>(R.id.height_more).setBackgroundResource(R.drawable.select_girl)
            }
            findViewById<TextView>(R.id.height_more).textColor = Color.WHITE

            findViewById<TextView>(R.id.height_170).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.height_170).textColor = Color.BLACK
            findViewById<TextView>(R.id.height_180).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.height_180).textColor = Color.BLACK
            findViewById<TextView>(R.id.height_165).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.height_165).textColor = Color.BLACK
        } else if (searchBody.height == ">=170") {
            findViewById<TextView>(R.id.height_165).isSelected = false
            findViewById<TextView>(R.id.height_170).isSelected = false
            findViewById<TextView>(R.id.height_180).isSelected = true
            findViewById<TextView>(R.id.height_more).isSelected = false

            if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
                findViewById<TextView>(R.id.height_180).setBackgroundResource(R.drawable.select_boy)
            } else {
                findViewById<TextView>(R.id.height_180).setBackgroundResource(R.drawable.select_girl)
            }
            findViewById<TextView>(R.id.height_180).textColor = Color.WHITE
            findViewById<TextView>(R.id.height_170).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.height_170).textColor = Color.BLACK
            findViewById<TextView>(R.id.height_165).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.height_165).textColor = Color.BLACK
            findViewById<TextView>(R.id.height_more).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.height_more).textColor = Color.BLACK
        } else if (searchBody.height == "<=165") {
            findViewById<TextView>(R.id.height_165).isSelected = true
            findViewById<TextView>(R.id.height_170).isSelected = false
            findViewById<TextView>(R.id.height_180).isSelected = false
            findViewById<TextView>(R.id.height_more).isSelected = false

            if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
                findViewById<TextView>(R.id.height_165).setBackgroundResource(R.drawable.select_boy)
            } else {
                findViewById<TextView>(R.id.height_165).setBackgroundResource(R.drawable.select_girl)
            }
            findViewById<TextView>(R.id.height_165).textColor = Color.WHITE
            findViewById<TextView>(R.id.height_170).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.height_170).textColor = Color.BLACK
            findViewById<TextView>(R.id.height_180).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.height_180).textColor = Color.BLACK
            findViewById<TextView>(R.id.height_more).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.height_more).textColor = Color.BLACK
        } else if (searchBody.height == "165-170") {
            findViewById<TextView>(R.id.height_165).isSelected = false
            findViewById<TextView>(R.id.height_170).isSelected = true
            findViewById<TextView>(R.id.height_180).isSelected = false
            findViewById<TextView>(R.id.height_more).isSelected = false

            if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
                findViewById<TextView>(R.id.height_170).setBackgroundResource(R.drawable.select_boy)
            } else {
                findViewById<TextView>(R.id.height_170).setBackgroundResource(R.drawable.select_girl)
            }
            findViewById<TextView>(R.id.height_170).textColor = Color.WHITE
            findViewById<TextView>(R.id.height_165).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.height_165).textColor = Color.BLACK
            findViewById<TextView>(R.id.height_180).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.height_180).textColor = Color.BLACK
            findViewById<TextView>(R.id.height_more).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.height_more).textColor = Color.BLACK
        }


        // A specific age chip needs both ends of the range to be present and non-empty. If either
        // is null or empty, for example ageStart 21 with an empty ageEnd, age_more is selected.
        if (searchBody.ageStart == null || searchBody.ageStart.isEmpty() || searchBody.ageEnd == null || searchBody.ageEnd.isEmpty()) {
            findViewById<TextView>(R.id.age_eight).isSelected = false
            findViewById<TextView>(R.id.age_nine).isSelected = false
            findViewById<TextView>(R.id.age_now).isSelected = false
            findViewById<TextView>(R.id.age_more).isSelected = true

            if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
                findViewById<TextView>(R.id.age_more).setBackgroundResource(R.drawable.select_boy)
            } else {
                findViewById<TextView>(R.id.age_more).setBackgroundResource(R.drawable.select_girl)
            }
            findViewById<TextView>(R.id.age_more).textColor = Color.WHITE

            findViewById<TextView>(R.id.age_eight).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.age_eight).textColor = Color.BLACK
            findViewById<TextView>(R.id.age_now).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.age_now).textColor = Color.BLACK
            findViewById<TextView>(R.id.age_nine).setBackgroundResource(R.drawable.tag_unselect)
            findViewById<TextView>(R.id.age_nine).textColor = Color.BLACK

        } else {
            // Age chips match only on exact string pairs: 31 and 40 select age_eight, 21 and 30
            // select age_nine, and 11 and 20 select age_now. A pair such as 25 and 35 matches
            // none, so no age chip state is set at all.
            if (searchBody.ageStart == "31" && searchBody.ageEnd == "40") {
                findViewById<TextView>(R.id.age_eight).isSelected = true
                findViewById<TextView>(R.id.age_nine).isSelected = false
                findViewById<TextView>(R.id.age_now).isSelected = false
                findViewById<TextView>(R.id.age_more).isSelected = false
                if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
                    findViewById<TextView>(R.id.age_eight).setBackgroundResource(R.drawable.select_boy)
                } else {
                    findViewById<TextView>(R.id.age_eight).setBackgroundResource(R.drawable.select_girl)
                }
                findViewById<TextView>(R.id.age_eight).textColor = Color.WHITE

                findViewById<TextView>(R.id.age_nine).setBackgroundResource(R.drawable.tag_unselect)
                findViewById<TextView>(R.id.age_nine).textColor = Color.BLACK
                findViewById<TextView>(R.id.age_more).setBackgroundResource(R.drawable.tag_unselect)
                findViewById<TextView>(R.id.age_more).textColor = Color.BLACK
                findViewById<TextView>(R.id.age_now).setBackgroundResource(R.drawable.tag_unselect)
                findViewById<TextView>(R.id.age_now).textColor = Color.BLACK
            } else if (searchBody.ageStart == "21" && searchBody.ageEnd == "30") {
                findViewById<TextView>(R.id.age_eight).isSelected = false
                findViewById<TextView>(R.id.age_nine).isSelected = true
                findViewById<TextView>(R.id.age_now).isSelected = false
                findViewById<TextView>(R.id.age_more).isSelected = false
                if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
                    findViewById<TextView>(R.id.age_nine).setBackgroundResource(R.drawable.select_boy)
                } else {
                    findViewById<TextView>(R.id.age_nine).setBackgroundResource(R.drawable.select_girl)
                }
                findViewById<TextView>(R.id.age_nine).textColor = Color.WHITE

                findViewById<TextView>(R.id.age_eight).setBackgroundResource(R.drawable.tag_unselect)
                findViewById<TextView>(R.id.age_eight).textColor = Color.BLACK
                findViewById<TextView>(R.id.age_more).setBackgroundResource(R.drawable.tag_unselect)
                findViewById<TextView>(R.id.age_more).textColor = Color.BLACK
                findViewById<TextView>(R.id.age_now).setBackgroundResource(R.drawable.tag_unselect)
                findViewById<TextView>(R.id.age_now).textColor = Color.BLACK
            } else if (searchBody.ageStart == "11" && searchBody.ageEnd == "20") {
                findViewById<TextView>(R.id.age_eight).isSelected = false
                findViewById<TextView>(R.id.age_nine).isSelected = false
                findViewById<TextView>(R.id.age_now).isSelected = true
                findViewById<TextView>(R.id.age_more).isSelected = false
                if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
                    findViewById<TextView>(R.id.age_now).setBackgroundResource(R.drawable.select_boy)
                } else {
                    findViewById<TextView>(R.id.age_now).setBackgroundResource(R.drawable.select_girl)
                }
                findViewById<TextView>(R.id.age_now).textColor = Color.WHITE

                findViewById<TextView>(R.id.age_eight).setBackgroundResource(R.drawable.tag_unselect)
                findViewById<TextView>(R.id.age_eight).textColor = Color.BLACK
                findViewById<TextView>(R.id.age_more).setBackgroundResource(R.drawable.tag_unselect)
                findViewById<TextView>(R.id.age_more).textColor = Color.BLACK
                findViewById<TextView>(R.id.age_nine).setBackgroundResource(R.drawable.tag_unselect)
                findViewById<TextView>(R.id.age_nine).textColor = Color.BLACK
            }
        }


        // Each of the four free-value rows shows its stored string verbatim, or 不限 when it is null
        // or empty. Unlike the chip groups, this text is not checked against a fixed set of
        // values.
        if (searchBody.weight == null || searchBody.weight.isEmpty()) {
            findViewById<TextView>(R.id.weight_text).text = "不限"
        } else {
            findViewById<TextView>(R.id.weight_text).text = searchBody.weight
        }

        if (searchBody.satisfying == null || searchBody.satisfying.isEmpty()) {
            findViewById<TextView>(R.id.satisfying_text).text = "不限"
        } else {
            findViewById<TextView>(R.id.satisfying_text).text = searchBody.satisfying
        }

        if (searchBody.learn == null || searchBody.learn.isEmpty()) {
            findViewById<TextView>(R.id.learn_text).text = "不限"
        } else {
            findViewById<TextView>(R.id.learn_text).text = searchBody.learn
        }

        if (searchBody.goodat == null || searchBody.goodat.isEmpty()) {
            findViewById<TextView>(R.id.good_text).text = "不限"
        } else {
            findViewById<TextView>(R.id.good_text).text = searchBody.goodat
        }


        // The finish button background follows the same user_sex check, but uses boy_bg or girl_bg
        // instead of the chip drawables.
        if (SharePrefHelper.getString("user_sex", "男").equals("男")) {
            findViewById<TextView>(R.id.finish).setBackgroundResource(R.drawable.boy_bg)
        } else {
            findViewById<TextView>(R.id.finish).setBackgroundResource(R.drawable.girl_bg)
        }
    }


    /**
     * Collects optional listeners and the request body, then produces a configured SearchDialog.
     * Each setter stores its argument and returns this for chaining. Setters accept only non-null
     * listeners, so a property becomes null again only by assigning it directly.
     */
    class Builder(val context: Context, val searchBody: TtRequestBody) {
        var closeListener: OnCloseListener? = null//关闭
        var resetListener: OnReSetListener? = null//重置
        var finishListener: OnFinishListener? = null

        /**
         * Age listeners pair with views by name: Eight with age_eight, Nine with age_nine, Now
         * with age_now and More with age_more.
         */
        var ageEightListener: OnAgeEightListener? = null
        var ageNineListener: OnAgeNineListener? = null
        var ageNowListener: OnAgeNowListener? = null
        var ageMoreListener: OnAgeMoreListener? = null

        /**
         * Height listeners map by position: One to height_165, Two to height_170, Three to
         * height_180 and Four to height_more.
         */
        var heightOneListener: OnHeightOneListener? = null
        var heightTwoListener: OnHeightTwoListener? = null
        var heightThreeListener: OnHeightThreeListener? = null
        var heightFourListener: OnHeightFourListener? = null

        /**
         * These four are attached to the RelativeLayout rows weight_lay, satisfying_lay, good_lay
         * and learn_lay, not to the TextViews whose text initView fills.
         */
        var weightListener: OnWeightListener? = null
        var satisfyingListener: OnSatisfyingListener? = null
        var goodListener: OnGoodListener? = null
        var learnListener: OnLearnListener? = null


        /**
         * Calling again replaces the stored listener. The click lambda in create reads this
         * property when the view is clicked, so a replacement made after create also takes effect,
         * but only if a listener was already set when create wired the view.
         */
        fun setOnHeightOneListener(heightOneListener: OnHeightOneListener): Builder {
            this.heightOneListener = heightOneListener
            return this
        }

        fun setOnHeightTwoListener(heightTwoListener: OnHeightTwoListener): Builder {
            this.heightTwoListener = heightTwoListener
            return this
        }

        fun setOnHeightThreeListener(heightThreeListener: OnHeightThreeListener): Builder {
            this.heightThreeListener = heightThreeListener
            return this
        }

        fun setOnHeightFourListener(heightFourListener: OnHeightFourListener): Builder {
            this.heightFourListener = heightFourListener
            return this
        }

        fun setOnAgeEightListener(ageEightListener: OnAgeEightListener): Builder {
            this.ageEightListener = ageEightListener
            return this
        }

        fun setOnAgeNineListener(ageNineListener: OnAgeNineListener): Builder {
            this.ageNineListener = ageNineListener
            return this
        }

        fun setOnAgeNowListener(ageNowListener: OnAgeNowListener): Builder {
            this.ageNowListener = ageNowListener
            return this
        }

        fun setOnAgeMoreListener(ageMoreListener: OnAgeMoreListener): Builder {
            this.ageMoreListener = ageMoreListener
            return this
        }

        /**
         * The finish listener receives the dialog. This class neither dismisses the dialog nor
         * reads values back from it, so the listener does either as needed.
         */
        fun setOnFinishListener(finishListener: OnFinishListener): Builder {
            this.finishListener = finishListener
            return this
        }

        fun setOnReSetListener(resetListener: OnReSetListener): Builder {
            this.resetListener = resetListener
            return this
        }

        fun setOnCloseListener(closeListener: OnCloseListener): Builder {
            this.closeListener = closeListener
            return this
        }

        fun setOnWeightListener(weightListener: OnWeightListener): Builder {
            this.weightListener = weightListener
            return this
        }

        fun setOnSatisfyingListener(satisfyingListener: OnSatisfyingListener): Builder {
            this.satisfyingListener = satisfyingListener
            return this
        }

        fun setOnGoodListener(goodListener: OnGoodListener): Builder {
            this.goodListener = goodListener
            return this
        }

        fun setOnLearnListener(learnListener: OnLearnListener): Builder {
            this.learnListener = learnListener
            return this
        }


        /**
         * Builds the dialog with R.style.dialog, so initView has already run and every view exists
         * before listeners are attached. The window is pinned to the bottom, given the
         * share_animation transitions and stretched to full width with its height wrapping the
         * content. window!! throws if the dialog has no window.
         */
        fun create(): SearchDialog {
            val dialog = SearchDialog(context, R.style.dialog, searchBody)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.share_animation)
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // A view gets a click handler only if its listener is non-null now; otherwise it keeps
            // whatever click behavior the layout gives it. The lambda rereads the property on each
            // click, so if the property is later assigned null directly, the !! throws on the next
            // click.
            if (ageEightListener != null) {
                val age_eight = dialog.findViewById<TextView>(R.id.age_eight)
                // The ?. skips wiring when the layout has no view with this id, instead of failing
                // in create.
                age_eight?.setOnClickListener {
                    ageEightListener!!.onClick(dialog)
                }
            }
            if (ageNineListener != null) {
                val age_nine = dialog.findViewById<TextView>(R.id.age_nine)
                age_nine?.setOnClickListener {
                    ageNineListener!!.onClick(dialog)
                }
            }
            if (ageNowListener != null) {
                val age_now = dialog.findViewById<TextView>(R.id.age_now)
                age_now?.setOnClickListener {
                    ageNowListener!!.onClick(dialog)
                }
            }
            if (ageMoreListener != null) {
                val age_more = dialog.findViewById<TextView>(R.id.age_more)
                age_more?.setOnClickListener {
                    ageMoreListener!!.onClick(dialog)
                }
            }


            if (heightOneListener != null) {
                val height_165 = dialog.findViewById<TextView>(R.id.height_165)
                height_165?.setOnClickListener {
                    heightOneListener!!.onClick(dialog)
                }
            }
            if (heightTwoListener != null) {
                val height_170 = dialog.findViewById<TextView>(R.id.height_170)
                height_170?.setOnClickListener {
                    heightTwoListener!!.onClick(dialog)
                }
            }
            if (heightThreeListener != null) {
                val height_180 = dialog.findViewById<TextView>(R.id.height_180)
                height_180?.setOnClickListener {
                    heightThreeListener!!.onClick(dialog)
                }
            }
            if (heightFourListener != null) {
                val height_more = dialog.findViewById<TextView>(R.id.height_more)
                height_more?.setOnClickListener {
                    heightFourListener!!.onClick(dialog)
                }
            }


            // reset only forwards the click. The dialog clears no chip itself, so any visible
            // reset must come from the listener, for example by rebuilding the dialog from an
            // updated searchBody.
            if (resetListener != null) {
                val reset = dialog.findViewById<TextView>(R.id.reset)
                reset?.setOnClickListener {
                    resetListener!!.onClick(dialog)
                }
            }

            if (finishListener != null) {
                val finish = dialog.findViewById<TextView>(R.id.finish)
                finish?.setOnClickListener {
                    finishListener!!.onClick(dialog)
                }
            }
            // Only a click on the close view reaches this listener; cancelling by touching outside
            // does not.
            if (closeListener != null) {
                val close = dialog.findViewById<TextView>(R.id.close)
                close?.setOnClickListener {
                    closeListener!!.onClick(dialog)
                }
            }
            // The handler goes on the row container rather than on weight_text.
            if (weightListener != null) {
                val weight_lay = dialog.findViewById<RelativeLayout>(R.id.weight_lay)
                weight_lay?.setOnClickListener {
                    weightListener!!.onClick(dialog)
                }
            }
            if (satisfyingListener != null) {
                val satisfying_lay = dialog.findViewById<RelativeLayout>(R.id.satisfying_lay)
                satisfying_lay?.setOnClickListener {
                    satisfyingListener!!.onClick(dialog)
                }
            }
            if (goodListener != null) {
                val good_lay = dialog.findViewById<RelativeLayout>(R.id.good_lay)
                good_lay?.setOnClickListener {
                    goodListener!!.onClick(dialog)
                }
            }
            if (learnListener != null) {
                val learn_lay = dialog.findViewById<RelativeLayout>(R.id.learn_lay)
                learn_lay?.setOnClickListener {
                    learnListener!!.onClick(dialog)
                }
            }

            // Returned without being shown; the caller decides when to call show.
            return dialog
        }
    }
}
