/*
 * Draws each gesture-lock point as a ring in one of three colours, which init reads from resources
 * along with a line width taken from the screen density. The normal, pressed and error states all
 * go through drawRing. Only the pressed and error states add a filled centre dot. The Paint passed
 * in is shared between calls, so drawRing sets every property it relies on before it draws.
 */
package com.velnovex.yinsi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.huoyubai.jiami.R;
import com.selsaren.library.model.Point;
import com.selsaren.library.painter.Painter;

/**
 * The app's look for the gesture lock: a ring per point, filled with a centre dot when pressed,
 * in the gesture_* colours.
 */
public class GesturePainter extends Painter {

    @Override
    public void init(Context context) {
        normalColor = ContextCompat.getColor(context, R.color.gesture_normal_color);
        pressColor = ContextCompat.getColor(context, R.color.gesture_press_color);
        errorColor = ContextCompat.getColor(context, R.color.gesture_error_color);
        // The width is 2 dp in pixels: at density 2 the ring stroke is 4 px.
        lineWidth = context.getResources().getDisplayMetrics().density * 2;
    }

    @Override
    public void drawNormalPoint(Point point, Canvas canvas, Paint paint) {
        drawRing(point, canvas, paint, normalColor, false);
    }

    @Override
    public void drawPressPoint(Point point, Canvas canvas, Paint paint) {
        drawRing(point, canvas, paint, pressColor, true);
    }

    @Override
    public void drawErrorPoint(Point point, Canvas canvas, Paint paint) {
        drawRing(point, canvas, paint, errorColor, true);
    }

    /**
     * Colour, style and stroke width are set on every call because the shared Paint may still be
     * in FILL style from the previous point's dot, which would otherwise turn the next ring into a
     * disc.
     */
    private void drawRing(Point point, Canvas canvas, Paint paint, int color, boolean dot) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        canvas.drawCircle(point.x, point.y, point.radius, paint);
        if (dot) {
            paint.setStyle(Paint.Style.FILL);
            // The dot is a third of the ring's radius and uses the same colour: a ring of radius
            // 30 gets a dot of radius 10.
            canvas.drawCircle(point.x, point.y, point.radius / 3f, paint);
        }
    }
}
