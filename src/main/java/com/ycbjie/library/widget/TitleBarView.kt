/*
 * Builds a title bar with left, center and right slots, each filled by inflating a layout resource
 * named in XML attributes, while a mode decides which slots are filled. The constructor reads
 * every attribute into fields and recycles the TypedArray. It then runs initView, which calls
 * updateViews to empty and re-inflate the slots, set this view as each container's click listener
 * and style a titleTv found in the center layout. The layout setters and remove methods only store
 * values, so they take effect at the next updateViews call. The title setters and setLineVisiable
 * change the views at once. onClick routes taps by container id to optional lambdas, and a left
 * tap finishes the host activity when no lambda is set.
 */
package com.ycbjie.library.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.ycbjie.library.R
import com.ycbjie.library.utils.setStyle
import com.ycbjie.library.utils.tvSetText

class TitleBarView : FrameLayout, View.OnClickListener {

    /**mode*/
    private var mode: Int? = MODE_ALL
    /**titleBar的左布局*/
    private var leftLayout: Int? = 0
    /**titleBar的右布局*/
    private var rightLayout: Int? = 0
    /**titleBar的中间布局*/
    private var centerLayout: Int? = 0
    /**titleText*/
    private var titleText: CharSequence? = ""
    /**显示底部分割线*/
    private var showLine: Boolean = false
    /**默认为false，可设置为true来覆盖原有左右布局*/
    private var onlyCenter: Boolean = false
    /**默认为false*/
    private var hideLeft: Boolean = false

    /**
     * Background color, used only when no bgDrawable is given; it defaults to transparent.
     */
    @ColorInt
    private var color_2: Int = 0
    private var drawable: Drawable? = null
    private var textColor: Int = 0
    private var textStyle: Int = 0
    /**
     * Title size in pixels, applied with COMPLEX_UNIT_PX; the 18dp XML default becomes 54 px on a
     * screen with density 3.
     */
    private var titleTextSize: Int = 0


    /**
     * Optional click handlers called from onClick; when one is null, right and center taps do
     * nothing and a left tap finishes the activity.
     */
    private var leftClickListener: ((View?) -> Unit)? = null
    private var rightClickListener: ((View?) -> Unit)? = null
    private var onCenterClickListener: ((View?) -> Unit)? = null


    /**
     * Only constructor, so the bar needs an AttributeSet; view_title_bar is inflated first so the
     * containers looked up later exist.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true)
        // Defaults: the left and center slots use the bundled default layouts, the right slot gets
        // DEFAULT_VALUE and stays empty, the mode is MODE_ALL and the line is hidden.
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.TitleBarView)
        //模式
        mode = typedArray.getInt(R.styleable.TitleBarView_mode, MODE_ALL)
        //左布局
        leftLayout = typedArray.getResourceId(R.styleable.TitleBarView_leftLayout, R.layout.title_bar_default_left)
        //右布局
        rightLayout = typedArray.getResourceId(R.styleable.TitleBarView_rightLayout, DEFAULT_VALUE)
        //中间布局
        centerLayout = typedArray.getResourceId(R.styleable.TitleBarView_centerLayout, R.layout.title_bar_default_center)
        //显示下划线
        showLine = typedArray.getBoolean(R.styleable.TitleBarView_showLine, false)

        // When true, addCenterView stretches the center container to full width with zero side
        // margins, so it covers the left and right slots.
        onlyCenter = typedArray.getBoolean(R.styleable.TitleBarView_onlyCenter, false)

        // Applied after the mode in updateViews, so it hides the left slot even in modes that show
        // it.
        hideLeft = typedArray.getBoolean(R.styleable.TitleBarView_hideLeft, false)

        //默认背景色为透明色
        color_2 = typedArray.getColor(R.styleable.TitleBarView_bgColor, ContextCompat.getColor(context, R.color.colorTransparent))
        //设置背景图片
        drawable = typedArray.getDrawable(R.styleable.TitleBarView_bgDrawable)
        //文字颜色，默认是#333333
        textColor = typedArray.getColor(R.styleable.TitleBarView_titleColor, ContextCompat.getColor(context, R.color.colorBy333333))
        //文字样式
        textStyle = typedArray.getInt(R.styleable.TitleBarView_titleStyle, 0)
        //文字文本
        titleText = typedArray.getString(R.styleable.TitleBarView_titleText)
        //文字字体大小，默认18dp
        titleTextSize = typedArray.getDimensionPixelOffset(R.styleable.TitleBarView_titleSize, SizeUtils.dp2px(18f))
        // Called only once every attribute has been read, since a recycled TypedArray must not be
        // read.
        typedArray.recycle()
        // Must run after all fields are set, because updateViews inflates the slots from them.
        initView()
    }


    /**
     * Hiding also removes the container's click listener; showing only restores visibility, so
     * left taps stay inactive until addLeftView registers the listener again through updateViews.
     */
    fun setHideLeft(hideLeft: Boolean) {
        this.hideLeft = hideLeft
        if (hideLeft) {
            findViewById<FrameLayout>(R.id.leftFl).visibility = View.GONE
            findViewById<FrameLayout>(R.id.leftFl).setOnClickListener(null)
        } else {
            findViewById<FrameLayout>(R.id.leftFl).visibility = View.VISIBLE
        }
    }


    /**
     * 修改左布局
     *
     * @param leftLayout 左布局
     */
    fun setLeftLayout(leftLayout: Int) {
        // Only stores the id; the left slot is re-inflated at the next updateViews call.
        this.leftLayout = leftLayout
    }

    /**
     * 移除左侧View
     */
    fun removeLeftLayout() {
        // At the next updateViews, DEFAULT_VALUE makes addLeftView empty the container and inflate
        // nothing; the custom left handler is dropped now.
        this.leftLayout = DEFAULT_VALUE
        this.leftClickListener = null
    }

    /**
     * 修改右布局
     *
     * @param rightLayout 右布局
     */
    fun setRightLayout(rightLayout: Int) {
        this.rightLayout = rightLayout
    }

    /**
     * 移除右侧View
     */
    fun removeRightLayout() {
        // Like removeLeftLayout, but rightClickListener is kept.
        this.rightLayout = DEFAULT_VALUE
    }


    /**
     * 是否显示底部分割线
     */
    fun setLineVisiable(isShow: Boolean) {
        // Stored so that updateViews applies the same visibility again.
        this.showLine = isShow
        val viewTitleLine = findViewById<View>(R.id.titleLine)
        viewTitleLine.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    /**
     * 设置titleText
     * @param str str
     */
    fun setTitle(str: CharSequence) {
        // Searches for titleTv only inside the center container and does nothing when there is
        // none; the text is not stored in titleText, so a later updateViews restores the XML
        // title.
        val txt = findViewById<FrameLayout>(R.id.centerFl)
                .findViewById<AppCompatTextView>(R.id.titleTv)
        if (txt != null) {
            txt.tvSetText(str.toString())
        }
    }


    /**
     * 设置titleText
     * @param strInt strInt
     */
    fun setTitle(strInt: Int) {
        // Int overload; like the CharSequence version, it does nothing without titleTv and leaves
        // titleText unchanged.
        val txt = findViewById<FrameLayout>(R.id.centerFl)
                .findViewById<AppCompatTextView>(R.id.titleTv)
        if (txt != null) {
            txt.tvSetText(strInt)
        }
    }

    /**
     * 设置titleText字体大小
     */
    fun setTitleTextSize(textSize: Int) {
        // Stored so updateViews can apply it again after re-inflating the center; the value is
        // read as pixels, so 48 means 48 px, not 48 sp.
        titleTextSize = textSize
        val txt = findViewById<FrameLayout>(R.id.centerFl)
                .findViewById<AppCompatTextView>(R.id.titleTv)
        if (txt != null) {
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
    }


    /**
     * 设置titleText颜色
     *
     * @param textColor textColor
     */
    fun setTitleTextColor(textColor: Int) {
        // Stored for the same reason as titleTextSize; expects a color int, not a color resource
        // id.
        this.textColor = textColor
        val txt = findViewById<FrameLayout>(R.id.centerFl)
                .findViewById<AppCompatTextView>(R.id.titleTv)
        if (txt != null) {
            txt.setTextColor(textColor)
        }
    }

    fun setTitleTextStyle(style: Int) {
        this.textStyle = style
        // Requires a titleTv in the center layout: the non-null cast throws when findViewById
        // returns null.
        val txt = findViewById<FrameLayout>(R.id.centerFl).findViewById<View>(R.id.titleTv) as AppCompatTextView
        txt.setStyle(style)
    }



    /**
     * Replaces the default finish behaviour of the left slot; removeLeftLayout and detaching from
     * the window both clear it.
     */
    fun setOnLeftClickListener(l: ((View?) -> Unit)) {
        this.leftClickListener = l
    }

    fun setOnRightClickListener(l: ((View?) -> Unit)) {
        this.rightClickListener = l
    }

    fun setOnCenterClickListener(l: ((View?) -> Unit)) {
        this.onCenterClickListener = l
    }




    private fun initView() {
        updateViews()
        // Lets the bar take system window insets as padding.
        fitsSystemWindows = true
        // A bgDrawable takes precedence; bgColor is used only when none is set.
        if (drawable != null) {
            //背景图片
            findViewById<FrameLayout>(R.id.parentFl).background = drawable
        } else {
            //背景色
            findViewById<FrameLayout>(R.id.parentFl).setBackgroundColor(color_2)
        }
    }

    /**
     * 更新视图
     */
    fun updateViews() {
        //设置是否显示分割线
        setLineVisiable(showLine)
        //按不同的模式进行设置
        when (mode) {
            // Modes only hide containers and never show them again; a mode outside the four
            // constants matches no branch, so only the line and hideLeft are applied.
            MODE_ONLY_LEFT -> {
                //只有左边

                findViewById<FrameLayout>(R.id.centerFl).visibility = View.GONE
                findViewById<FrameLayout>(R.id.rightFl).visibility = View.GONE
                //添加左布局
                addLeftView()
            }
            MODE_LEFT_AND_CENTER -> {
                //无右布局

                findViewById<FrameLayout>(R.id.rightFl).visibility = View.GONE
                //添加左布局
                addLeftView()
                //添加中布局
                addCenterView()
            }
            MODE_ONLY_CENTER -> {
                //只有中间布局

                //隐藏左右
                findViewById<FrameLayout>(R.id.leftFl).visibility = View.GONE
                findViewById<FrameLayout>(R.id.rightFl).visibility = View.GONE
                //添加居中
                addCenterView()
            }
            // The only mode that inflates the right slot.
            MODE_ALL -> {
                //添加左边布局
                addLeftView()
                //添加右边布局
                addRightView()
                //添加中间布局
                addCenterView()
            }
        }
        // Runs last so hideLeft overrides whatever the mode did to the left container.
        setHideLeft(hideLeft)
    }

    /**
     * 添加中间布局
     */
    private fun addCenterView() {
        // Each add method empties its container before inflating, so repeated updateViews calls do
        // not stack duplicate children.
        var resId = centerLayout
        if (resId != null) {
            findViewById<FrameLayout>(R.id.centerFl).removeAllViews()
            // With DEFAULT_VALUE the container stays empty and no click listener is set here.
            if (resId != DEFAULT_VALUE) {
                if (onlyCenter) {
                    val layoutParams = findViewById<FrameLayout>(R.id.centerFl).layoutParams
                    // Requires centerFl's layout params to be MarginLayoutParams, or the cast
                    // throws; assigning them back triggers a new layout pass.
                    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                    marginLayoutParams.rightMargin = 0
                    marginLayoutParams.leftMargin = marginLayoutParams.rightMargin
                    findViewById<FrameLayout>(R.id.centerFl).layoutParams = marginLayoutParams
                }
                resId = centerLayout
                addView(findViewById<FrameLayout>(R.id.centerFl), resId!!)
                // A single listener serves all three containers, so onClick tells them apart by
                // view id.
                findViewById<FrameLayout>(R.id.centerFl).setOnClickListener(this)


                // Title styling applies only when the center layout contains a titleTv, so custom
                // center layouts without one skip it.
                val titleTv = findViewById<FrameLayout>(R.id.centerFl).findViewById<AppCompatTextView>(R.id.titleTv)
                if (titleTv != null) {
                    if (titleText != null) {
                        setTitle(titleText!!)
                    }
                    // Applies the stored size, color and style again; each setter also writes its
                    // value back into the same field.
                    setTitleTextSize(titleTextSize)
                    setTitleTextColor(textColor)
                    setTitleTextStyle(textStyle)
                }
            }
        }
    }


    /**
     * 添加左边布局
     */
    private fun addLeftView() {
        val resId = leftLayout
        if (resId != null) {
            findViewById<FrameLayout>(R.id.leftFl).removeAllViews()
            if (resId != DEFAULT_VALUE) {
                addView(findViewById<FrameLayout>(R.id.leftFl), resId)
                findViewById<FrameLayout>(R.id.leftFl).setOnClickListener(this)
            }
        }
    }

    /**
     * 添加右边布局
     */
    private fun addRightView() {
        val resId = rightLayout
        if (resId != null) {
            findViewById<FrameLayout>(R.id.rightFl).removeAllViews()
            if (resId != DEFAULT_VALUE) {
                addView(findViewById<FrameLayout>(R.id.rightFl), resId)
                findViewById<FrameLayout>(R.id.rightFl).setOnClickListener(this)
            }
        }
    }

    private fun addView(viewGroup: ViewGroup, res: Int) {
        // Inflating with a null root drops the layout root's own layout_ attributes, so the child
        // gets the container's default layout params.
        viewGroup.addView(View.inflate(context, res, null))
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.leftFl -> {
                //如果设置了左布局的点击事件
                if (leftClickListener != null) {
                    leftClickListener?.invoke(v)
                } else {
                    //默认finish
                    val activity = context as AppCompatActivity
                    activity.finish()
                }
            }
            R.id.rightFl -> {
                if (rightClickListener != null) {
                    rightClickListener?.invoke(v)
                }
            }
            R.id.centerFl -> {
                if (onCenterClickListener != null) {
                    onCenterClickListener?.invoke(v)
                }
            }
        }
    }

    /**
     * Releases lambdas that may capture the host; after re-attaching, right and center taps do
     * nothing and a left tap finishes the activity until the handlers are set again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        leftClickListener = null
        rightClickListener = null
        onCenterClickListener = null
    }


    companion object {

        /**
         * Sentinel for an empty slot: the right slot's XML default and the value set by the remove
         * methods.
         */
        const val DEFAULT_VALUE = -1
        /**左，中，右都有*/
        const val MODE_ALL = 0
        /**只有左边*/
        const val MODE_ONLY_LEFT = 1
        /**只有中间*/
        const val MODE_ONLY_CENTER = 2
        /**左和中，无右边*/
        const val MODE_LEFT_AND_CENTER = 3

    }


    interface OnLeftClickListener {
        fun onClick(v: View)
    }

    interface OnRightClickListener {
        fun onClick(v: View)
    }

    interface OnCenterClickListener {
        fun onClick(v: View)
    }

}
