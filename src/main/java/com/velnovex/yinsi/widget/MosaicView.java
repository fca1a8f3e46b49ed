/*
 * Shows a picture scaled to fit and centred, and lets the finger paint mosaic strokes over it.
 * Touch points are mapped through the inverse of the display matrix, so each stroke is stored as a
 * Path in the picture's own pixel coordinates. The mosaic paint's shader is a blocky copy of the
 * picture at the same size, so stroking a path reveals the blocks exactly where the picture sits.
 * onDraw draws those paths through the display matrix, while getResult draws them unscaled on a
 * full-size copy. setBitmap has to run before touches and getResult do anything.
 */
package com.velnovex.yinsi.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 马赛克画布：图片按比例居中显示，手指划过的地方画成马赛克。笔迹按图片坐标保存，
 * 所以 getResult 以原图大小输出。
 */
public class MosaicView extends View {
    /**
     * Until setBitmap runs this is null: drawing and touch then do nothing, and getResult cannot
     * run.
     */
    public Bitmap bitmap;
    /**
     * Strokes are kept in drawing order in picture coordinates; the last one grows with
     * ACTION_MOVE and is the one undo removes.
     */
    public final List<Path> paths = new ArrayList<>();
    public final Paint mosaicPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // picture -> view, and back
    public final Matrix matrix = new Matrix();
    /**
     * Kept in step with the matrix by updateMatrix; it maps view touch points back into picture
     * coordinates.
     */
    public final Matrix inverse = new Matrix();

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mosaicPaint.setStyle(Paint.Style.STROKE);
        mosaicPaint.setStrokeCap(Paint.Cap.ROUND);
        mosaicPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** The mosaic is the picture shrunk to about 40 blocks across and blown up without smoothing. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // A 4000×3000 picture gives a block of 100, so it shrinks to 40×30. A picture under 40 px
        // on its longer side gives a block of 1 and shows no visible mosaic.
        int block = Math.max(1, Math.max(w, h) / 40);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, w / block), Math.max(1, h / block), false);
        // Scaling back up without filtering turns each small pixel into a hard-edged block. The
        // copy is the picture's exact size, so shader and picture coordinates coincide, and CLAMP
        // covers stroke edges that run past the picture.
        Bitmap mosaic = Bitmap.createScaledBitmap(small, w, h, false);
        mosaicPaint.setShader(new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The stroke width follows the picture, not the screen: about 267 px for a 4000 px
        // picture, whatever the zoom.
        mosaicPaint.setStrokeWidth(Math.max(w, h) / 15f);
        // Old strokes belong to the previous picture and would land in the wrong place on this
        // one.
        paths.clear();
        // The matrix is updated here and on size change because either the picture or the layout
        // size may arrive first.
        updateMatrix();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    public final void updateMatrix() {
        // Without both a picture and a laid-out size there is no valid fit, so the matrices keep
        // their previous values.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER scales uniformly and centres the picture. A 4000×3000 picture in a 1080×1920 view
        // gets scale 0.27, is 810 px tall and sits 555 px from the top.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        // After concat, the picture and the strokes are drawn in picture coordinates; save and
        // restore keep the transform from leaking into later drawing.
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (Path path : paths) {
            canvas.drawPath(path, mosaicPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        // Mapping into picture coordinates is what lets getResult reuse the same paths at full
        // size.
        inverse.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Path path = new Path();
            path.moveTo(point[0], point[1]);
            // a tap alone still marks a dot
            path.lineTo(point[0] + 0.1f, point[1]);
            paths.add(path);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !paths.isEmpty()) {
            // The empty check covers a move arriving without an earlier down.
            paths.get(paths.size() - 1).lineTo(point[0], point[1]);
        }
        invalidate();
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Removes the last stroke; false when there is none. */
    public boolean undo() {
        if (paths.isEmpty()) {
            return false;
        }
        paths.remove(paths.size() - 1);
        invalidate();
        return true;
    }

    /** The picture at its own size with the strokes painted in. */
    public Bitmap getResult() {
        // The mutable ARGB_8888 copy can be drawn on while the shown picture stays untouched. No
        // matrix is applied, because the paths are already in picture pixels.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Path path : paths) {
            canvas.drawPath(path, mosaicPaint);
        }
        return result;
    }
}
