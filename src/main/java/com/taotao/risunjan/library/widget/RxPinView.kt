/*
 * Zoomable image view that draws a pin marker at a point given in source-image coordinates.
 * Setting pin rebuilds the scaled marker bitmap and redraws. Each onDraw maps the point to view
 * coordinates, so the marker follows zoom and pan.
 */
package com.taotao.risunjan.library.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import com.tamsiree.rxui.view.scaleimage.RxScaleImageView
import com.taotao.risunjan.library.R

class RxPinView @JvmOverloads constructor(context: Context?, attr: AttributeSet? = null) : RxScaleImageView(context, attr) {

    private lateinit var pinBitmap: Bitmap

    private lateinit var paint: Paint

    private var sPin: PointF? = null

    var pin: PointF?
        get() = sPin
        set(sPin) {
            this.sPin = sPin
            initialise()
            invalidate()
        }

    init {
        initialise()
    }

    private fun initialise() {
        val density: Float = resources.displayMetrics.densityDpi.toFloat()
        pinBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.pushpin_blue)
        // Scales by densityDpi/420: at 420 dpi the size is unchanged, and at 210 dpi a 100 px wide
        // marker becomes 50 px.
        var w = density / 420f * pinBitmap.width
        var h = density / 420f * pinBitmap.height
        pinBitmap = Bitmap.createScaledBitmap(pinBitmap, w.toInt(), h.toInt(), true)
        paint = Paint()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isReady) {
            return
        }

        paint!!.isAntiAlias = true
        val sPin = this.sPin
        if (sPin != null) {
            val vPin = sourceToViewCoord(sPin)

            // The marker's bottom-center sits on the point, so its tip marks the spot.
            val vX = vPin!!.x - pinBitmap!!.width / 2
            val vY = vPin.y - pinBitmap!!.height

            canvas.drawBitmap(pinBitmap, vX, vY, paint)
        }
    }
}
