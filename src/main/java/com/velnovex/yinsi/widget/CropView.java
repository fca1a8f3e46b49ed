/*
 * Shows a bitmap fitted inside the view and lets the user drag a crop frame over it. matrix maps
 * picture pixels to view pixels and inverse maps back; touches are converted first, so hit
 * testing, dragging and clamping all work in picture pixels, and onDraw maps the frame forward to
 * draw it. setBitmap resets the frame, and onSizeChanged recomputes the matrices, so layout and
 * setBitmap may happen in either order.
 */
package com.velnovex.yinsi.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪框：图片按比例居中显示，拖动角改变框的大小，拖动框内移动框。框按图片坐标保存，
 * getCroppedBitmap 以原图像素裁出。
 */
public class CropView extends View {
    public Bitmap bitmap;
    // the frame, in picture pixels
    public final RectF cropRect = new RectF();
    /**
     * Picture-to-view transform; identity until updateMatrix runs with a bitmap and a non-zero
     * size.
     */
    public final Matrix matrix = new Matrix();
    /**
     * View-to-picture transform, rebuilt together with matrix so touches line up with what is
     * drawn.
     */
    public final Matrix inverse = new Matrix();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadePaint = new Paint();
    // 0..3: dragged corner (left-top, right-top, right-bottom, left-bottom), 4: the frame, -1: none
    public int dragging = -1;
    /**
     * Previous touch point in picture pixels; ACTION_MOVE deltas are measured from it.
     */
    public float lastX, lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // A 3 dp stroke, which is 9 px at density 3.
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The frame is reset first so it covers the new picture even when the view has no size yet
        // and the matrix waits for onSizeChanged.
        reset();
        updateMatrix();
    }

    /** The frame goes back to the whole picture. */
    public void reset() {
        if (bitmap != null) {
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    public final void updateMatrix() {
        // Before layout the size is 0 and there is nothing to fit into; the matrix is built later
        // from onSizeChanged.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // a margin so the corners can be grabbed
        float m = 16 * getResources().getDisplayMetrics().density;
        // CENTER keeps the aspect ratio: at density 3 the margin is 48 px, so a 2000x1000 picture
        // in a 1080x1080 view scales by 984/2000 to 984x492, centred vertically.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(m, m, getWidth() - m, getHeight() - m), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Copies, because mapRect overwrites its argument and cropRect must stay in picture
        // pixels.
        RectF frame = new RectF(cropRect);
        matrix.mapRect(image);
        matrix.mapRect(frame);
        // Four bands shade the picture outside the frame: full-width strips above and below, and
        // side strips only between frame.top and frame.bottom so no area is shaded twice.
        canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Chosen once per gesture; later moves keep dragging it even when the finger
                // leaves the corner.
                dragging = hit(p[0], p[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                // The deltas are in picture pixels, so at scale 0.5 a 10 px finger move shifts the
                // frame 20 picture pixels.
                move(p[0] - lastX, p[1] - lastY);
                break;
            default:
                // Any other action, such as UP or CANCEL, ends the drag, so moves until the next
                // DOWN change nothing.
                dragging = -1;
                break;
        }
        // Saved on every event, DOWN included, so the first MOVE measures from the touch-down
        // point.
        lastX = p[0];
        lastY = p[1];
        invalidate();
        return true;
    }

    /** A corner within 24dp (in picture pixels) wins over the inside of the frame. */
    public final int hit(float x, float y) {
        // mapRadius turns the 24 dp radius into picture pixels: at density 3 and scale 0.5 that is
        // 72 px, or 144 picture pixels.
        float touch = inverse.mapRadius(24 * getResources().getDisplayMetrics().density);
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // Corners are tried in order 0 to 3, so where two corner zones overlap on a small
            // frame, the lower index wins.
            if (Math.abs(x - corners[i][0]) < touch && Math.abs(y - corners[i][1]) < touch) {
                return i;
            }
        }
        // 4 drags the whole frame; -1 leaves the touch ignored until the next DOWN.
        return cropRect.contains(x, y) ? 4 : -1;
    }

    /** Keeps the frame inside the picture and at least a tenth of it wide and high. */
    public final void move(float dx, float dy) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // For a 2000x1000 picture min is 100, so the frame never gets narrower or lower than 100
        // picture pixels.
        float min = Math.min(w, h) / 10;
        RectF r = cropRect;
        if (dragging == 4) {
            // Clamping the delta rather than the result moves the frame up to the edge with its
            // size kept: with left at 50, a dx of -80 becomes -50.
            dx = Math.max(-r.left, Math.min(w - r.right, dx));
            dy = Math.max(-r.top, Math.min(h - r.bottom, dy));
            r.offset(dx, dy);
            return;
        }
        // Each edge is held between the picture border and the opposite edge minus min; a corner
        // sets its two edges independently.
        if (dragging == 0 || dragging == 3) r.left = Math.max(0, Math.min(r.right - min, r.left + dx));
        if (dragging == 1 || dragging == 2) r.right = Math.min(w, Math.max(r.left + min, r.right + dx));
        if (dragging == 0 || dragging == 1) r.top = Math.max(0, Math.min(r.bottom - min, r.top + dy));
        if (dragging == 2 || dragging == 3) r.bottom = Math.min(h, Math.max(r.top + min, r.bottom + dy));
    }

    public Bitmap getCroppedBitmap() {
        int left = Math.round(cropRect.left), top = Math.round(cropRect.top);
        // Rounding can push left plus width one pixel past the picture, so width is capped at what
        // remains, since createBitmap throws for a rectangle outside the source.
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height())));
        // For an immutable source, a rectangle covering the whole picture can return the source
        // bitmap itself instead of a copy.
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
