/*
 * Glide transformation that blurs an image in two steps: it draws the source shrunk by sampling
 * into a pooled bitmap, then stack-blurs that reduced copy with radius. equals, hashCode and the
 * disk cache key all depend on radius and sampling, so instances with different settings are
 * cached apart.
 */
package com.ycbjie.library.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tamsiree.rxkit.TBlurTool;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * <pre>
 *     desc  : 高斯模糊：先按 sampling 缩小图片，再以 radius 做 stack blur。
 *             radius 小于 1 时只缩小不模糊，sampling 小于 1 时按 1 处理
 * </pre>
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.ycbjie.library.glide.transformations.BlurTransformation.1";

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        // Clamped to 1 because a sampling of 0 would divide by zero below, and a negative one
        // would give a negative size.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        // Example: a 1000×600 source with sampling 4 gives a 250×150 bitmap; max keeps each side
        // at least one pixel.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return TBlurTool.stackBlur(bitmap, radius, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change whenever radius or sampling does, or Glide could serve a cached blur
        // made with other settings.
        messageDigest.update((ID + radius + "_" + sampling).getBytes(Charset.forName("UTF-8")));
    }
}
