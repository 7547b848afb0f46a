// Stand-in for RxTool (com.tamsiree), not served by Maven Central, with only the members this app calls.
package com.tamsiree.rxkit;

import android.graphics.Bitmap;

/** Bitmap blurring. */
public final class TBlurTool {

    private TBlurTool() {
    }

    /**
     * Stack blur: each pixel becomes the average of its neighbours within {@code radius},
     * weighted by radius + 1 - distance, applied along rows and then along columns (edges repeat
     * the border pixels). All four ARGB channels are blurred.
     *
     * @param canReuseInBitmap true to blur {@code sentBitmap} itself when it is a mutable
     *                         ARGB_8888 bitmap; otherwise a mutable ARGB_8888 copy is blurred
     * @return the blurred bitmap (unchanged copy when radius &lt; 1)
     */
    public static Bitmap stackBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap && sentBitmap.isMutable() && sentBitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] rowsDone = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            blurLine(pixels, rowsDone, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            blurLine(rowsDone, pixels, x, w, h, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs one line of {@code len} pixels starting at {@code offset}, {@code stride} apart, from
     * {@code src} into the same positions of {@code dst}. Keeps for the current pixel x the
     * weighted sum over [x-r, x+r], the plain sum over [x-r, x] (weights drop by one on the next
     * step) and the plain sum over [x+1, x+r] (weights rise by one).
     */
    private static void blurLine(int[] src, int[] dst, int offset, int stride, int len, int r) {
        int div = (r + 1) * (r + 1);
        int sumA = 0, sumR = 0, sumG = 0, sumB = 0;
        int outA = 0, outR = 0, outG = 0, outB = 0;
        int inA = 0, inR = 0, inG = 0, inB = 0;
        for (int i = -r; i <= r; i++) {
            int p = src[offset + clamp(i, len) * stride];
            int weight = r + 1 - Math.abs(i);
            int a = p >>> 24, cr = (p >> 16) & 0xFF, cg = (p >> 8) & 0xFF, cb = p & 0xFF;
            sumA += a * weight;
            sumR += cr * weight;
            sumG += cg * weight;
            sumB += cb * weight;
            if (i <= 0) {
                outA += a;
                outR += cr;
                outG += cg;
                outB += cb;
            } else {
                inA += a;
                inR += cr;
                inG += cg;
                inB += cb;
            }
        }
        for (int x = 0; x < len; x++) {
            dst[offset + x * stride] = ((sumA / div) << 24) | ((sumR / div) << 16) | ((sumG / div) << 8) | (sumB / div);

            int leaving = src[offset + clamp(x - r, len) * stride];
            int entering = src[offset + clamp(x + r + 1, len) * stride];
            int next = src[offset + clamp(x + 1, len) * stride];
            int eA = entering >>> 24, eR = (entering >> 16) & 0xFF, eG = (entering >> 8) & 0xFF, eB = entering & 0xFF;
            int nA = next >>> 24, nR = (next >> 16) & 0xFF, nG = (next >> 8) & 0xFF, nB = next & 0xFF;

            sumA += inA - outA + eA;
            sumR += inR - outR + eR;
            sumG += inG - outG + eG;
            sumB += inB - outB + eB;

            outA += nA - (leaving >>> 24);
            outR += nR - ((leaving >> 16) & 0xFF);
            outG += nG - ((leaving >> 8) & 0xFF);
            outB += nB - (leaving & 0xFF);

            inA += eA - nA;
            inR += eR - nR;
            inG += eG - nG;
            inB += eB - nB;
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
