package com.velnovex.yinsi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Bitmap helpers: text drawn into a bitmap, and media-store refresh of a changed file.
 */
public class BitmapUtils {

    /**
     * Draws text (size in px, colour, optional typeface, alpha 0-255) into a transparent bitmap
     * just large enough to hold it.
     */
    public static Bitmap textAsBitmap(Context context, float textSize, int textColor, Typeface typeface, String text, int alpha) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAlpha(alpha);
        paint.setTextAlign(Paint.Align.LEFT);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        float baseline = -paint.ascent();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, (int) Math.ceil(baseline + paint.descent()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, baseline, paint);
        return bitmap;
    }

    /** Tells the media store that the file was added, changed or removed. */
    public static void refreshAlbum(Context context, File file) {
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, null, null);
    }
}
