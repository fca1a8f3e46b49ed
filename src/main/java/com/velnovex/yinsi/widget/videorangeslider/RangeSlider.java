/*
 * Lets the user pick a range of whole ticks from 0 to tickCount with two thumbs, and reports
 * changes made by dragging. xOf and indexOf convert between ticks and x positions over the width
 * minus one thumb width, so a thumb centred on tick 0 or tickCount stays fully inside the view.
 * ACTION_DOWN picks the nearer thumb. Move, up and cancel then go through moveThumb, which keeps
 * left ≤ right and calls the listener only when an index changes. setRangeIndex and setTickCount
 * clamp values set from code and never notify.
 */
package com.velnovex.yinsi.widget.videorangeslider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huoyubai.jiami.R;

/**
 * 视频裁剪的双滑块选择条：两个滑块落在 0..tickCount 的整数刻度上，拖动时回调起止刻度。
 */
public class RangeSlider extends View {

  public interface OnRangeChangeListener {
    void onRangeChange(RangeSlider slider, int startIndex, int endIndex);
  }

  public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * After setRangeIndex or moveThumb, 0 ≤ leftIndex ≤ rightIndex ≤ tickCount holds.
   */
  public int tickCount = 1;
  public int leftIndex = 0;
  public int rightIndex = 1;
  public float thumbWidth;
  public float lineHeight;
  /** 0 无，1 左滑块，2 右滑块 */
  public int dragging = 0;
  public OnRangeChangeListener rangeChangeListener;

  public RangeSlider(Context context) {
    this(context, null);
  }

  public RangeSlider(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSlider);
    // A floor of 1 keeps xOf and indexOf from dividing by zero.
    tickCount = Math.max(1, a.getInteger(R.styleable.RangeSlider_tickCount, 1));
    leftIndex = a.getInteger(R.styleable.RangeSlider_leftThumbIndex, 0);
    // By default the right thumb sits on the last tick, so the whole range starts selected.
    rightIndex = a.getInteger(R.styleable.RangeSlider_rightThumbIndex, tickCount);
    thumbWidth = a.getDimension(R.styleable.RangeSlider_thumbWidth, 12 * density);
    lineHeight = a.getDimension(R.styleable.RangeSlider_lineHeight, 2 * density);
    linePaint.setColor(a.getColor(R.styleable.RangeSlider_lineColor, Color.parseColor("#2196F3")));
    maskPaint.setColor(a.getColor(R.styleable.RangeSlider_maskColor, 0x99000000));
    a.recycle();
    thumbPaint.setColor(linePaint.getColor());
    // This clamps the values from the attributes: left 5 and right 3 with 4 ticks become 4 and 4.
    setRangeIndex(leftIndex, rightIndex);
  }

  public void setRangeChangeListener(OnRangeChangeListener listener) {
    rangeChangeListener = listener;
  }

  public void setTickCount(int count) {
    // The current indices are re-clamped for the new count: a range of 2..8 becomes 2..4 when the
    // count drops from 10 to 4.
    tickCount = Math.max(1, count);
    setRangeIndex(leftIndex, rightIndex);
  }

  public void setRangeIndex(int left, int right) {
    // left is clamped first, then right to the range left..tickCount, so a right value below left
    // is raised to left rather than swapping them.
    leftIndex = Math.max(0, Math.min(left, tickCount));
    rightIndex = Math.max(leftIndex, Math.min(right, tickCount));
    invalidate();
  }

  public int getLeftIndex() {
    return leftIndex;
  }

  public int getRightIndex() {
    return rightIndex;
  }

  /** 刻度 i 的横坐标（滑块中心） */
  public float xOf(int index) {
    // With width 312, thumb 12 and 10 ticks, tick 0 is at x=6, tick 3 at 96 and tick 10 at 306.
    float usable = getWidth() - thumbWidth;
    return thumbWidth / 2 + usable * index / tickCount;
  }

  /** 横坐标最近的刻度 */
  public int indexOf(float x) {
    // Before layout the width is 0 and the span would be negative; the floor of 1 keeps the
    // division usable. With the numbers above, x=100 gives round(9.4*10/30)=3.
    float usable = Math.max(1, getWidth() - thumbWidth);
    int index = Math.round((x - thumbWidth / 2) * tickCount / usable);
    return Math.max(0, Math.min(index, tickCount));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float left = xOf(leftIndex);
    float right = xOf(rightIndex);
    int h = getHeight();
    // The two masks cover the area outside the outer edges of the thumbs.
    canvas.drawRect(0, 0, left - thumbWidth / 2, h, maskPaint);
    canvas.drawRect(right + thumbWidth / 2, 0, getWidth(), h, maskPaint);
    // The top and bottom bars run between the thumb centres, lineHeight tall.
    canvas.drawRect(left, 0, right, lineHeight, linePaint);
    canvas.drawRect(left, h - lineHeight, right, h, linePaint);
    canvas.drawRect(left - thumbWidth / 2, 0, left + thumbWidth / 2, h, thumbPaint);
    canvas.drawRect(right - thumbWidth / 2, 0, right + thumbWidth / 2, h, thumbPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // 按下处离哪个滑块近就拖动哪个
        dragging = Math.abs(x - xOf(leftIndex)) <= Math.abs(x - xOf(rightIndex)) ? 1 : 2;
        // Stops a scrolling parent from taking over the horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
      case MotionEvent.ACTION_MOVE:
        moveThumb(indexOf(x));
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // The lift position is applied before dragging is reset, since moveThumb does nothing once
        // it is 0.
        moveThumb(indexOf(x));
        dragging = 0;
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  public final void moveThumb(int index) {
    int oldLeft = leftIndex;
    int oldRight = rightIndex;
    if (dragging == 1) {
      // The thumbs can meet but not cross: with the right thumb at 5, dragging the left one to 7
      // leaves it at 5.
      leftIndex = Math.min(index, rightIndex);
    } else if (dragging == 2) {
      rightIndex = Math.max(index, leftIndex);
    }
    // Moves that stay within one tick change nothing and so produce no redraw or callback.
    if (oldLeft != leftIndex || oldRight != rightIndex) {
      invalidate();
      if (rangeChangeListener != null) {
        rangeChangeListener.onRangeChange(this, leftIndex, rightIndex);
      }
    }
  }
}
