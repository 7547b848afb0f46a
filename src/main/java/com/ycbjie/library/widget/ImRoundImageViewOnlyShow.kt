/*
 * Shows the view's drawable either as a circle or as a rounded rectangle (optionally with the top
 * or bottom corners left square) by painting a BitmapShader-backed Paint, and can add a circular
 * stroke border. Styled attributes set the shape type, corner radius, square-corner side and
 * border in init. onMeasure squares circle-type views and fixes mWidth and mRadius, while
 * onSizeChanged builds the rectangles used by the rounded type. Every onDraw rebuilds the shader
 * from the current drawable and then paints the shape and border, so onMeasure and onSizeChanged
 * must have run before anything appears. Only the type and corner radius survive saved-state
 * restore.
 */
package com.ycbjie.library.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView

import com.ycbjie.library.R

/**
 * 仅用于展示的圆形/圆角图片控件，可选绘制圆形边框。
 */
class ImRoundImageViewOnlyShow constructor(
    context: Context,
    attr: AttributeSet? = null
) : AppCompatImageView(context, attr) {
    /*
     * 绘图的Paint
     */
    private var mBitmapPaint = Paint()
    /**
     * 圆角的半径 角度
     */
    private var mBorderRadius=0

    /**
     * Selects which corners stay square: 1 paints a plain strip over the bottom band and 2 paints
     * a plain rect over everything above that band; any other value leaves all four corners
     * rounded.
     */
    private var roundType:Int=0 //圆角矩形中改为直角的部分：1 - 底部 2 - 顶部

    /**
     * 控件的宽度
     */
    private var mWidth:Int=0
    /**
     * type
     */
    private var type: Int = 0  //类型 - 0 - 圆形 1 - 圆角
    /**
     * 3x3 矩阵，主要用于缩小放大
     */
    private var mMatrix= Matrix()
    /**
     * 渲染图像，使用图像为绘制图形着色
     */
    private var mBitmapShader:BitmapShader?=null
    private val defaultBorderColor: Int = -1

    /**
     * With the default of zero, onDraw draws no border unless the border_width attribute is set.
     */
    private var defaultBorderWidth: Int = 0

    /*
     * 初始化默认值
     */
    private val defaultTypeRound = 1

    /**
     * Used when round_type is absent; 0 matches neither strip case, so all corners stay rounded.
     */
    private var defaultRoundType = 0

    /**
     * This is in dp and is converted to pixels in init, for example 5 dp at density 3 becomes 15
     * px.
     */
    private val defaultBorderRadius = 5

    /**
     * Both the default for borderRadius_type and the value that every circle branch compares type
     * against.
     */
    private var defaultTypeCircle = 0
    /**
     * 缩放比例
     */
    private var scale = 1.0f
    /**
     * 圆形的半径
     */
    private var mRadius : Int = 0
    /*==========边框========*/
    /**
     * 标识边框宽度
     */
    private var borderWidth: Int = 0
    /**
     * 标识边框颜色
     */
    private var borderColor: Int = 0

    /*
     * 用于画边框
     */
    private var path: Path? = null

    /**
     * 绘制圆角矩形图片
     */
    private var mRoundRect : RectF? = null
    //绘制矩形
    private var mRoundRectB : RectF? = null
    //绘制矩形
    private var mRoundRectC : RectF?=null

    /**
     * path and paint stay null until onDraw creates them, and the border helpers draw nothing
     * while either is null.
     */
    private var paint: Paint? = null
    /**
     * These bundle keys pair the superclass state with the saved type and corner radius.
     */
    private val defaultStateInstance = "state_instance"
    private val defaultStateType = "state_type"
    private val defaultStateBorderRadius = "state_border_radius"

    init {
        // 初始化
        mBitmapPaint.isAntiAlias = true
        // 获取自定义属性
        val typeArray =
            context.obtainStyledAttributes(attr, R.styleable.RoundedImageView)


        // 转为像素dp
        mBorderRadius = typeArray.getDimensionPixelSize(
            R.styleable.RoundedImageView_borderRadius,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                defaultBorderRadius.toFloat(),
                resources.displayMetrics
            ).toInt()
        )
        // 圆角类型
        roundType = typeArray.getInt(
            R.styleable.RoundedImageView_round_type, defaultRoundType
        )
        // 类型 - Circle / Round
        type = typeArray.getInt(
            R.styleable.RoundedImageView_borderRadius_type, defaultTypeCircle
        )

        // Read in pixels; it is also the stroke width and the inset of the border circle.
        borderWidth = typeArray.getDimensionPixelSize(
            R.styleable.RoundedImageView_border_width, defaultBorderWidth
        )

        borderColor = typeArray.getColor(
            R.styleable.RoundedImageView_border_color, defaultBorderColor
        )

        // 回收
        typeArray.recycle()
    }


    /**
     * 设置测量宽高
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the circle type changes the measured size, so mWidth and mRadius keep their last
        // values (zero initially) for the rounded type.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        /**
         * 如果类型是圆形，则强制宽高一样，取最短值
         */
        if (type == defaultTypeCircle) {
            // For example, a measured size of 200x120 becomes 120x120 with mRadius 60, so the
            // circle drawn at (60,60) fills the view.
            mWidth = Math.min(measuredWidth, measuredHeight)
            mRadius = mWidth / 2
            setMeasuredDimension(mWidth, mWidth)
        }

    }

    /**
     * 初始化BitmapShader
     */
    private fun setUpShader() {
        // With no drawable there is nothing to shade and the previous shader stays on the paint.
        val drawable = drawable ?: return
        val bitmap = drawableToBitamp(drawable)
        // 将bitmap作为着色器渲染图像
        mBitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        /**
         * 计算缩放比例
         */
        scale = 1.0f
        val first =type
        when (first) {
            defaultTypeCircle -> {
                val bitmapSmall = Math.min(bitmap.width, bitmap.height)
                // This fits the bitmap's shorter side to the view side. For example, mWidth 120
                // with a 300x200 bitmap gives scale 0.6, a 180x120 image, and the extra width is
                // cut off at the right because the matrix has no translation.
                scale = mWidth * 1.0f / bitmapSmall
            }

            defaultTypeRound ->
                // 如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例；缩放后的图片的宽高，一定要大于我们view的宽高；所以我们这里取大值；
                if (bitmap.width != width || bitmap.height != height) {
                    // Taking the larger ratio makes the scaled bitmap cover both sides. For
                    // example, a 200x100 view with a 100x100 bitmap gives max(2, 1) = 2, so the
                    // 200x200 image, anchored at the top-left, is cropped at the bottom.
                    scale = Math.max(width * 1.0f / bitmap.width, height * 1.0f / bitmap.height)
                }

        }

        // shader的变换矩阵，我们这里主要用于放大或者缩小
        mMatrix.setScale(scale, scale)
        // 设置变换矩阵
        mBitmapShader?.let {
            it.setLocalMatrix(mMatrix)
            mBitmapPaint.shader = it
        }


    }

    override fun onDraw(canvas: Canvas) {
        val drawable = drawable ?: return
        // The shader is rebuilt on every draw, so a new drawable or size is picked up without a
        // separate update call.
        setUpShader()
        val first = type
        if (first == defaultTypeRound) {
            // mRoundRect stays null until onSizeChanged runs for the rounded type, and nothing is
            // drawn until then.
            mRoundRect?.also {
                canvas.drawRoundRect(it, mBorderRadius.toFloat(), mBorderRadius.toFloat(), mBitmapPaint)
                //画矩形
                val second= roundType
                // The plain rect is drawn with the same shader over the rounded rect, which covers
                // the rounded corners on that side.
                if (second == 1) {
                    mRoundRectB?.let {
                        canvas.drawRect(it,mBitmapPaint)
                    }

                }else if (second == 2) {
                    mRoundRectC?.let {
                        canvas.drawRect(it,mBitmapPaint)
                    }

                }
            }
        } else {
            // The circle is centered at (mRadius, mRadius), which relies on onMeasure having
            // squared the view.
            canvas.drawCircle(mRadius.toFloat(), mRadius.toFloat(), mRadius.toFloat(), mBitmapPaint)
        }
        if (this.borderWidth != 0) {
            this.path = Path()
            this.paint = Paint()
            // The stroke is centered on its path, so pulling the radius in by half the width keeps
            // it inside the circle. For example, mRadius 60 and border 4 give radius 58 and a
            // stroke from 56 to 60.
            drawCircleBorderA(canvas, borderWidth, borderColor, mRadius - borderWidth / 2.0f)
        }
    }

    //版本1 画边界
    private fun drawCircleBorderA(
        canvas: Canvas,
        borderWidth: Int,
        borderColor: Int,
        radius: Float
    ) {
        // Resets the path first, so circles from earlier frames are not drawn again.
        initBorderPaint(borderWidth, borderColor)

        path?.let {
            it.addCircle(
                width / 2.0f,
                height / 2.0f,
                radius,
                Path.Direction.CCW
            )
            // The two extra circles, shifted by half a pixel diagonally either way, widen the edge
            // slightly around the view center.
            it.addCircle(
                width / 2.0f + 0.5f,
                height / 2.0f + 0.5f,
                radius,
                Path.Direction.CCW
            )
            it.addCircle(
                width / 2.0f - 0.5f,
                height / 2.0f - 0.5f,
                radius,
                Path.Direction.CCW
            )
            paint?.let {
                canvas.drawPath(path!!, paint!!)
            }
        }

    }

    //版本2 画边界
    private fun drawCircleBorderB(canvas: Canvas, borderWidth: Int, borderColor: Int, radius: Float) {
        initBorderPaint(borderWidth, borderColor)

         path?.let {
            val first = type
            if (first == defaultTypeCircle) {
                // Only the circle type adds a shape, centered on mRadius rather than on the view
                // center; for other types the reset path stays empty.
                it.addCircle(mRadius.toFloat(), mRadius.toFloat(), radius, Path.Direction.CCW)
            }
            paint?.let {
                canvas.drawPath(path!!, paint!!)
            }
        }

    }

    //版本3 画边界
    private fun drawCircleBorderC(canvas: Canvas, borderWidth: Int, borderColor: Int, radius: Float) {
        initBorderPaint(borderWidth, borderColor)
        path?.let {
            // The circle is moved 2 px up and left from the view center.
            it.addCircle(
                width / 2.0f - 2.0f,
                height / 2.0f - 2.0f,
                radius,
                Path.Direction.CCW
            )
            paint?.let {
                canvas.drawPath(path!!, paint!!)
            }
        }

    }


    private fun initBorderPaint(borderWidth: Int, borderColor: Int) {
        // The paint is set up only when both path and paint exist, which onDraw ensures by
        // creating them before it calls the border helpers.
        path?.let {
            it.reset()
            paint?.let {
                it.strokeWidth = borderWidth.toFloat()
                it.color = borderColor
                it.style = Paint.Style.STROKE
                it.isAntiAlias = true
                it.isFilterBitmap = true // 设置过滤效果
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val first =type
        if (first == defaultTypeRound) {
            // The full rect is what drawRoundRect rounds; the strips below depend on
            // mBorderRadius, so they must be rebuilt when the radius changes.
            mRoundRect = RectF(0f, 0f, w.toFloat(), h.toFloat())

            //画矩形
             val second= roundType
             when {
                 second == 1 -> {
                     // For example, h = 100 and radius 15 give a strip from y 85 to 100, exactly
                     // the height of the bottom corner arcs.
                     mRoundRectB = RectF(0f, h.toFloat() - mBorderRadius, w.toFloat(), h.toFloat())
                }
                 second == 2 -> {
                     // This covers from the top down to h - radius, hiding the top corner arcs and
                     // leaving only the bottom ones rounded.
                     mRoundRectC = RectF(0f, 0f, w.toFloat(), h.toFloat() - mBorderRadius)
                }

            }
        }
    }

    /**
     * 将drawable装换为bitmap
     */
    private fun drawableToBitamp(drawable: Drawable): Bitmap {

        // A BitmapDrawable returns its own bitmap. Other drawables are drawn at intrinsic size,
        // or at the view size (at least 1 px) when they have no intrinsic size.
        return if (drawable is BitmapDrawable) {
            // The drawable's own bitmap is returned, so it is shared rather than copied.
            drawable.bitmap
        } else {
            // 创建bitmap
            val bmpWidth = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else maxOf(width, 1)
            val bmpHeight = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else maxOf(height, 1)
            val bitmap = Bitmap.createBitmap(
                bmpWidth,
                bmpHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Bounds must be set before draw, or the drawable paints into its current bounds
            // instead of the new bitmap.
            drawable.setBounds(0, 0, bmpWidth, bmpHeight)
            drawable.draw(canvas)
            bitmap
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        // Wrapping the superclass state in a Bundle lets onRestoreInstanceState tell this format
        // apart by type.
        bundle.putParcelable(defaultStateInstance, super.onSaveInstanceState())
        bundle.putInt(defaultStateType, type)
        bundle.putInt(defaultStateBorderRadius, mBorderRadius)
        return bundle
    }

    /**
     * A state that is not a Bundle is passed straight to the superclass, and roundType and the
     * border keep their attribute values.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            val bundle = state as Bundle?
            super.onRestoreInstanceState(bundle!!.getParcelable(defaultStateInstance))
            this.type = bundle.getInt(defaultStateType)
            this.mBorderRadius = bundle.getInt(defaultStateBorderRadius)
        } else {
            super.onRestoreInstanceState(state)
        }

    }

    /**
     * 设置borderRadius
     */
    fun setBorderRadius(borderRadius: Int) {

        // The argument is in dp and is compared after conversion, so a value that maps to the
        // current pixel radius causes no work.
        val pxVal = dp2px2(borderRadius)
        if (this.mBorderRadius != pxVal) {
            this.mBorderRadius = pxVal
            // Running onSizeChanged with the current size rebuilds the square-corner strips for
            // the new radius.
            onSizeChanged(width, height, width, height)
            invalidate()
        }
    }

    /**
     * 设置类型
     */
    fun setType(type: Int) {

        if (this.type != type) {
            this.type = type

            // Any value other than 0 or 1 falls back to the circle type.
            if (this.type != defaultTypeRound && this.type != defaultTypeCircle) {
                this.type = defaultTypeCircle
            }
            // requestLayout makes onMeasure run again, so switching to circle re-squares the view
            // and updates mRadius.
            requestLayout()
        }

    }

    /**
     * The converted value is truncated toward zero by toInt.
     */
    private fun dp2px2(dpVal: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpVal.toFloat(),
            resources.displayMetrics
        ).toInt()
    }
}
