package com.selsaren.library.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.selsaren.library.model.Point;

import java.util.List;

/**
 * Draws the points of a GestureLockView in their three states and the line through the touched
 * points. Subclasses draw the points; colours may be set from resources in init.
 */
public abstract class Painter {

    public int normalColor = 0xFFCCCCCC;
    public int pressColor = 0xFF3D7BFA;
    public int errorColor = 0xFFFF4C47;
    public float lineWidth = 6f;

    /** Called once the painter is set on a view. */
    public void init(Context context) {
    }

    public abstract void drawNormalPoint(Point point, Canvas canvas, Paint paint);

    public abstract void drawPressPoint(Point point, Canvas canvas, Paint paint);

    public abstract void drawErrorPoint(Point point, Canvas canvas, Paint paint);

    /**
     * Joins the touched points in order and, while the finger is down, the last one to (x, y).
     */
    public void drawLines(List<Point> touched, float x, float y, boolean toFinger, boolean error,
                          Canvas canvas, Paint paint) {
        if (touched.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(error ? errorColor : pressColor);
        for (int i = 1; i < touched.size(); i++) {
            Point a = touched.get(i - 1);
            Point b = touched.get(i);
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
        if (toFinger) {
            Point last = touched.get(touched.size() - 1);
            canvas.drawLine(last.x, last.y, x, y, paint);
        }
    }
}
