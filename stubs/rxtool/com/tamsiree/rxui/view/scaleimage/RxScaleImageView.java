// Stand-in for RxTool (com.tamsiree), not served by Maven Central, with only the members this app calls.
package com.tamsiree.rxui.view.scaleimage;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView showing an {@link ImageSource}. Coordinates in the source image ("source" = bitmap
 * pixels) can be mapped to view coordinates once the image is set and the view has a size.
 */
public class RxScaleImageView extends ImageView {

    private int sWidth;
    private int sHeight;

    public RxScaleImageView(Context context) {
        super(context);
    }

    public RxScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RxScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the image; its pixel size becomes the source size. */
    public void setImage(ImageSource imageSource) {
        sWidth = imageSource.getBitmap().getWidth();
        sHeight = imageSource.getBitmap().getHeight();
        setImageBitmap(imageSource.getBitmap());
        invalidate();
    }

    /** true once an image is set and the view has been laid out with a non-zero size. */
    public boolean isReady() {
        return sWidth > 0 && sHeight > 0 && getWidth() > 0 && getHeight() > 0;
    }

    /** Width of the source image in pixels (0 before an image is set). */
    public int getSWidth() {
        return sWidth;
    }

    /** Height of the source image in pixels (0 before an image is set). */
    public int getSHeight() {
        return sHeight;
    }

    /** Scale at which the whole image fits the view (0 when not ready). */
    public float getMinScale() {
        if (!isReady()) {
            return 0f;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(w / sWidth, h / sHeight);
    }

    /** Largest scale: 2, or the fit scale when that is larger. */
    public float getMaxScale() {
        return Math.max(2f, getMinScale());
    }

    /**
     * View coordinates of a point given in source pixels, following the image as currently drawn
     * (scale type, padding). null when not ready.
     */
    public PointF sourceToViewCoord(PointF sxy) {
        Drawable drawable = getDrawable();
        if (sxy == null || !isReady() || drawable == null) {
            return null;
        }
        // Source pixels -> drawable bounds (covers density scaling and FIT_XY, where the bounds
        // take the view size), then the image matrix of the current scale type.
        Rect bounds = drawable.getBounds();
        float[] pts = {
                bounds.left + sxy.x * bounds.width() / sWidth,
                bounds.top + sxy.y * bounds.height() / sHeight};
        getImageMatrix().mapPoints(pts);
        return new PointF(pts[0] + getPaddingLeft(), pts[1] + getPaddingTop());
    }
}
