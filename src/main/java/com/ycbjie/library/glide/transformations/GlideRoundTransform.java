/*
 * Glide transformation that rounds the corners of an image at its own size. The source is painted
 * through a clamped bitmap shader into a pooled bitmap of the same size, either as a rounded
 * rectangle or, for BOTTOM, with the top corners squared again. The radius is given in dp and
 * converted to pixels once, in the constructor.
 */
package com.ycbjie.library.glide.transformations;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * <pre>
 *     desc  : 圆角，半径以 dp 为单位；CornerType 决定四个角都圆还是只圆底部两个角
 * </pre>
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.ycbjie.library.glide.transformations.GlideRoundTransform.1";

    public enum CornerType {
        ALL, BOTTOM
    }

    private final float radius;
    private final CornerType cornerType;

    public GlideRoundTransform(float radiusDp, CornerType cornerType) {
        // Uses the system display density, so 8 dp becomes 24 px on a density-3 screen.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The corners outside the rounded rectangle are left unpainted, so the bitmap needs alpha
        // for them to stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // For BOTTOM, the band from the top edge down to the radius is painted again as a plain
        // rectangle, and min caps it at the height for images shorter than the radius.
        if (cornerType == CornerType.BOTTOM) {
            // 上半部分补成直角
            canvas.drawRect(new RectF(0, 0, width, Math.min(height, radius)), paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform
                && ((GlideRoundTransform) o).radius == radius
                && ((GlideRoundTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius) * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
