/*
 * Pattern lock over nine points in a 3×3 grid that onSizeChanged centres in the square view. Touch
 * events mark the first untouched point under the finger as pressed and append it to touched,
 * whose index order is the password reported through the listener. onDraw hands the touched list,
 * finger position and state flags to the Painter, so nothing is drawn until setPainter is called.
 * showErrorStatus recolours the touched points and posts clearRunnable, which clearView and the
 * next ACTION_DOWN cancel.
 */
package com.selsaren.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selsaren.library.listener.OnGestureLockListener;
import com.selsaren.library.model.Point;
import com.selsaren.library.painter.Painter;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3×3 pattern lock. Touched points are joined in order; lifting the finger reports the password
 * (the touched indexes as a string) to the listener. The drawing stays until clearView, a new
 * touch, or the end of showErrorStatus.
 */
public class GestureLockView extends View {

    /**
     * Values of Point.status; touchPoint takes only STATUS_NORMAL points, so a point joins the
     * password at most once per gesture.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_PRESS = 1;
    public static final int STATUS_ERROR = 2;

    /**
     * Indexes 0-8 are fixed in the constructor; x, y and radius stay unset until onSizeChanged
     * runs.
     */
    public final Point[] points = new Point[9];
    /**
     * Touch order is password order; only clearView empties it.
     */
    public final List<Point> touched = new ArrayList<>();
    public Painter painter;
    public OnGestureLockListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Last finger position, used by drawLines for the segment from the last touched point while
     * touching is true.
     */
    public float fingerX, fingerY;
    public boolean touching;
    public boolean error;
    /**
     * A single Runnable instance, so removeCallbacks can cancel a clear that showErrorStatus
     * posted earlier.
     */
    public final Runnable clearRunnable = this::clearView;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < 9; i++) {
            points[i] = new Point();
            points[i].index = i;
        }
    }

    /**
     * The painter's init runs before the redraw, so colours it loads are used on the first frame;
     * painter must not be null here.
     */
    public void setPainter(Painter painter) {
        this.painter = painter;
        painter.init(getContext());
        invalidate();
    }

    public void setGestureLockListener(OnGestureLockListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The smaller side makes the view square; if one side measured 0, the larger is used
        // instead, e.g. 1080×0 gives 1080×1080.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w=1080, h=1200 gives size 1080, cell 360, left 0, top 60; index 4 (row 1,
        // column 1) lands at x=540, y=600 with radius 90.
        int size = Math.min(w, h);
        int cell = size / 3;
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        for (Point p : points) {
            p.x = left + cell * (p.index % 3) + cell / 2;
            p.y = top + cell * (p.index / 3) + cell / 2;
            p.radius = cell / 4;
        }
    }

    /** Shows the touched points and line in the error state, then clears after millis. */
    public void showErrorStatus(long millis) {
        // Cancels any pending clear, so the delay counts from this call.
        removeCallbacks(clearRunnable);
        error = true;
        for (Point p : touched) {
            p.status = STATUS_ERROR;
        }
        invalidate();
        postDelayed(clearRunnable, millis);
    }

    /** Back to the untouched state. */
    public void clearView() {
        // Cancels a pending error clear, so it cannot wipe a gesture started during the delay.
        removeCallbacks(clearRunnable);
        for (Point p : points) {
            p.status = STATUS_NORMAL;
        }
        touched.clear();
        error = false;
        touching = false;
        invalidate();
    }

    /**
     * Touched points 0, 4, 8 give "048"; with none touched the result is "".
     */
    public String getPassword() {
        StringBuilder sb = new StringBuilder();
        for (Point p : touched) {
            sb.append(p.index);
        }
        return sb.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, consuming nothing and leaving the drawing as it is.
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any previous or error drawing before the new gesture begins.
                clearView();
                touching = true;
                // Keeps the parent from taking over the move events while a pattern is drawn.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStarted();
                }
                touchPoint(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                touchPoint(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both end the gesture and report the password, which may be empty.
                touching = false;
                if (listener != null) {
                    listener.onComplete(getPassword());
                }
                break;
            default:
                break;
        }
        // Redraws on every event so the trailing line follows the finger.
        invalidate();
        return true;
    }

    /**
     * Hit test by squared distance: with radius 90, dx=60 and dy=60 give 7200 ≤ 8100, a hit. It
     * returns after the first hit, so one call adds at most one point.
     */
    private void touchPoint(float x, float y) {
        for (Point p : points) {
            if (p.status == STATUS_NORMAL) {
                float dx = x - p.x, dy = y - p.y;
                if (dx * dx + dy * dy <= (float) p.radius * p.radius) {
                    p.status = STATUS_PRESS;
                    touched.add(p);
                    if (listener != null) {
                        listener.onProgress(getPassword());
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a painter nothing is drawn.
        if (painter == null) {
            return;
        }
        // Lines are drawn before the points so the points cover the line ends.
        painter.drawLines(touched, fingerX, fingerY, touching, error, canvas, paint);
        for (Point p : points) {
            if (p.status == STATUS_PRESS) {
                painter.drawPressPoint(p, canvas, paint);
            } else if (p.status == STATUS_ERROR) {
                painter.drawErrorPoint(p, canvas, paint);
            } else {
                painter.drawNormalPoint(p, canvas, paint);
            }
        }
    }
}
