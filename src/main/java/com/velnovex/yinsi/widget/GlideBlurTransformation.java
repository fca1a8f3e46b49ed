/*
 * Blurs a picture for Glide by shrinking it to a quarter on each side. It then runs three rounds
 * of a horizontal and a vertical box blur, swapping between two pixel arrays. The result goes into
 * a pool bitmap at the reduced size, and outWidth and outHeight are not used. The radius is the
 * only setting that affects the output, so the disk cache key, equals and hashCode all depend on
 * the ID and the radius alone. This lets Glide treat two instances with the same radius as the
 * same transformation.
 */
package com.velnovex.yinsi.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 模糊变换: the picture is shrunk, box-blurred three times (close to a Gaussian blur) with
 * the given radius, and handed back small; the view scales it up.
 */
public class GlideBlurTransformation extends BitmapTransformation {
    /**
     * This string begins the disk cache key and the hash, so changing it makes cached results from
     * before unreachable.
     */
    private static final String ID = "com.velnovex.yinsi.widget.GlideBlurTransformation";
    /**
     * A 1000×800 picture is blurred and returned at 250×200, which also cuts the blur work to a
     * sixteenth.
     */
    private static final int SAMPLING = 4;

    public Context context;
    public int radius;

    public GlideBlurTransformation(Context context, int radius) {
        // Only the application context is kept, so an Activity handed in is not held by this
        // object.
        this.context = context.getApplicationContext();
        // A radius of 0 or below becomes 1, which keeps the window size at 3 or more.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The floor of 1 covers pictures under 4 px on a side: a width of 3 would otherwise become
        // 0.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        // Filtering smooths the downscale. createScaledBitmap can hand back the source itself when
        // the size is unchanged, which is why the recycle below checks identity.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each round blurs rows from pixels into tmp and then columns from tmp back into pixels,
        // so pixels holds the result after the loop. Three box blurs in a row come close to a
        // Gaussian.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, true);
            boxBlur(tmp, pixels, w, h, false);
        }
        // setPixels writes every one of the w*h pixels, so leftover content in a reused pool
        // bitmap does not show through.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        // The downscaled copy is recycled only when it is a new bitmap; the caller's source is
        // left alone.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    /** One running-sum box blur along rows (horizontal) or columns, edges clamped. */
    private void boxBlur(int[] src, int[] dst, int w, int h, boolean horizontal) {
        // For rows there are h lines of w pixels each; for columns there are w lines of h pixels
        // each.
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        // This is the window length: radius 2 averages 5 pixels.
        int div = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            // The channels are summed separately. Alpha uses an unsigned shift because a pixel
            // with high alpha is a negative int.
            int a = 0, r = 0, g = 0, b = 0;
            // This primes the window for position 0. Positions below 0 clamp to the first pixel,
            // so the edge pixel counts radius+1 times. With radius 2, offsets -2..2 read pixels
            // 0,0,0,1,2.
            for (int i = -radius; i <= radius; i++) {
                int c = src[index(line, Math.min(Math.max(i, 0), len - 1), w, horizontal)];
                a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Integer division truncates each channel average to 0..255, so the shifted
                // channels do not overlap.
                dst[index(line, i, w, horizontal)] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | (b / div);
                // This slides the window by one: the pixel at i-radius leaves and the one at
                // i+radius+1 enters, both clamped. At i=0 with radius 2, pixel 0 leaves and pixel
                // 3 enters, giving 0,0,1,2,3 for i=1.
                int out = src[index(line, Math.max(i - radius, 0), w, horizontal)];
                int in = src[index(line, Math.min(i + radius + 1, len - 1), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key, so results blurred with radius 10 and radius 25 are
        // cached apart.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // The context is ignored, so any two instances with the same radius count as equal, which
        // matches hashCode.
        return o instanceof GlideBlurTransformation && ((GlideBlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the ID and the radius, like equals.
        return ID.hashCode() + radius;
    }
}
