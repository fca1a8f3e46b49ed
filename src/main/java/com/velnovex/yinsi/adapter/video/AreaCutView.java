/*
 * Lets the user pick a rectangular cut area by moving and resizing a container view inside this
 * frame. The container is placed with FrameLayout margins: dragging its body shifts the margins
 * within the parent, and each corner handle changes margins and size together so the opposite
 * corner stays where it was. reLayout reads the parent and handle sizes after layout and centres
 * the container; the touch handlers use those values, so they only work as meant once that posted
 * step has run. The getters then report the area in pixels relative to this view's top-left
 * corner.
 */
package com.velnovex.yinsi.adapter.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnovex.yinsi.databinding.LayoutAreaCutBinding;

/**
 * 区域剪切控制View
 */
public class AreaCutView extends FrameLayout {
    public LayoutAreaCutBinding binding;

    /**
     * 父布局的宽高
     */
    public int parentWidth, parentHeight;

    /**
     * 尺寸控制View的大小, 同时标注了最小的缩放范围
     */
    public int sizeViewWH;

    public AreaCutView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AreaCutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AreaCutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void init(Context context) {
        binding = LayoutAreaCutBinding.inflate(LayoutInflater.from(context), this, true);

        // Runs during construction, when nothing is laid out yet, so the sizes it needs are filled
        // in later by its posted task.
        reLayout();

        binding.ivLt.setOnTouchListener(new SizeTouchLeftTopListener());
        binding.ivRt.setOnTouchListener(new SizeTouchRightTopListener());
        binding.ivLb.setOnTouchListener(new SizeTouchLeftBotListener());
        binding.ivRb.setOnTouchListener(new SizeTouchRightBotListener());
        // Dragging the container body moves it without resizing. Coordinates are relative to the
        // container, which moves with the finger, so lastX and lastY stay at the press point and
        // each move's difference is just the newest step.
        binding.container.setOnTouchListener(new OnTouchListener() {
            float lastX, lastY;
            int maxLeftMargin, maxTopMargin;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE: {
                        int moveX = (int) (event.getX() - lastX), moveY = (int) (event.getY() - lastY);

                        LayoutParams lp = (LayoutParams) binding.container.getLayoutParams();
                        // Each margin is clamped to 0 through its maximum. Example: a parent 1000
                        // wide and a container 400 wide give a maximum of 600, so a margin of 580
                        // moved by 50 ends at 600, not 630.
                        lp.leftMargin = Math.max(0, Math.min((lp.leftMargin += moveX), maxLeftMargin));
                        lp.topMargin = Math.max(0, Math.min((lp.topMargin += moveY), maxTopMargin));
                        binding.container.setLayoutParams(lp);
                        break;
                    }
                    case MotionEvent.ACTION_DOWN: {
                        lastX = event.getX();
                        lastY = event.getY();

                        // The limits are fixed at press time, since dragging the body never
                        // changes the container's size.
                        maxLeftMargin = parentWidth - binding.container.getWidth();
                        maxTopMargin = parentHeight - binding.container.getHeight();
                        break;
                    }
                }
                // Returning true claims the gesture, so the move events keep coming to this
                // listener.
                return true;
            }
        });
    }

    /**
     * 重新读取尺寸并将容器居中
     */
    public void reLayout(){
        // Posting waits until the container has been laid out; before that every getWidth and
        // getHeight here would be 0.
        binding.container.post(() -> {
            parentWidth = binding.getRoot().getWidth();
            parentHeight = binding.getRoot().getHeight();

            // The handle's width is the unit for the smallest area: no side may shrink below twice
            // this value.
            sizeViewWH = binding.ivLt.getWidth();

            //将容器初始位置设置在父布局中间
            LayoutParams lp = (LayoutParams) binding.container.getLayoutParams();
            // Example: a parent 1080 by 1920 and a container 600 by 600 give margins of 240 and
            // 660.
            lp.leftMargin = (int) ((parentWidth - binding.container.getWidth()) / 2f);
            lp.topMargin = (int) ((parentHeight - binding.container.getHeight()) / 2f);
            binding.container.setLayoutParams(lp);
        });
    }

    /**
     * 获取剪切区域相对父布局左上角的坐标
     */
    public int getXOffset() {
        // These read the laid-out position, so right after a handler sets new margins they still
        // show the old values until the next layout pass.
        return binding.container.getLeft();
    }
    public int getYOffset() {
        return binding.container.getTop();
    }

    /**
     * 获取剪切区域的宽高
     */
    public int getCutWidth() {
        return binding.container.getWidth();
    }
    public int getCutHeight() {
        return binding.container.getHeight();
    }

    /**
     * 左上角拖动View的拖动事件
     */
    public class SizeTouchLeftTopListener implements OnTouchListener {
        public float lastX = 0, lastY = 0;
        public int leftMargin, topMargin;
        public int width, height;
        public LayoutParams params;

        private SizeTouchLeftTopListener() {}

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                // Raw screen coordinates are used because the handle moves with the container,
                // which would shift event.getX under the finger; the start margins and size are
                // saved so each move is worked out from the press state, not added up step by
                // step.
                case MotionEvent.ACTION_DOWN: {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    params = (LayoutParams) binding.container.getLayoutParams();
                    leftMargin = params.leftMargin;
                    topMargin = params.topMargin;
                    // The arithmetic below treats params.width and params.height as pixel sizes.
                    width = params.width;
                    height = params.height;
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;

                    //控制可平移范围和缩放范围
                    int max_dx = leftMargin + width - (sizeViewWH * 2);
                    // Capping the left margin at leftMargin + width - 2 * sizeViewWH keeps the
                    // right edge in place and the width at least twice the handle size. Example:
                    // margin 100, width 500 and handle 40 cap the margin at 520, where the width
                    // is 80.
                    params.leftMargin = Math.min((int) (leftMargin + dx), max_dx);
                    // If the margin would go past the parent's left edge it is held at 0 and the
                    // width is not changed on this move.
                    if (params.leftMargin < 0) {
                        params.leftMargin = 0;
                    } else {
                        params.width = Math.max((int) (width - dx), sizeViewWH * 2);
                    }
                    int max_dy = topMargin + height - (sizeViewWH * 2);
                    // The vertical part works the same way, with the bottom edge staying in place
                    // while the top moves.
                    params.topMargin = Math.min((int) (topMargin + dy), max_dy);
                    if (params.topMargin < 0) {
                        params.topMargin = 0;
                    } else {
                        params.height = Math.max((int) (height - dy), sizeViewWH * 2);
                    }

                    binding.container.setLayoutParams(params);
                }
                break;
            }

            return true;
        }
    }

    /**
     * The bottom-right handle changes only width and height, so the top-left corner stays in
     * place. Growth is limited to the room left to the parent's right and bottom edges, measured
     * at press time, and shrinking stops at twice the handle size.
     */
    public class SizeTouchRightBotListener implements OnTouchListener {
        public float lastX = 0, lastY = 0;
        public int width, height;
        public int max_dx, max_dy;
        public LayoutParams params;

        private SizeTouchRightBotListener() {}

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    params = (LayoutParams) binding.container.getLayoutParams();
                    max_dx = parentWidth - binding.container.getRight();
                    max_dy = parentHeight - binding.container.getBottom();
                    width = params.width;
                    height = params.height;
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;

                    //控制可平移范围和缩放范围
                    dx = Math.min(dx, max_dx);
                    dy = Math.min(dy, max_dy);
                    params.width = Math.max((int) (width + dx), sizeViewWH * 2);
                    params.height = Math.max((int) (height + dy), sizeViewWH * 2);

                    binding.container.setLayoutParams(params);
                }
                break;
            }

            return true;
        }
    }

    /**
     * The top-right handle grows the width to the right like the bottom-right handle, and moves
     * the top edge like the top-left handle, so the left and bottom edges stay in place.
     */
    public class SizeTouchRightTopListener implements OnTouchListener {
        public float lastX = 0, lastY = 0;
        public int width, height;
        public int max_dx;
        public int topMargin;
        public LayoutParams params;

        private SizeTouchRightTopListener() {}

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    params = (LayoutParams) binding.container.getLayoutParams();
                    topMargin = params.topMargin;
                    max_dx = parentWidth - binding.container.getRight();
                    width = params.width;
                    height = params.height;
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;

                    //控制可平移范围和缩放范围
                    dx = Math.min(dx, max_dx);
                    params.width = Math.max((int) (width + dx), sizeViewWH * 2);

                    // The top margin may go down only until the height reaches twice the handle
                    // size, and it is held at 0 at the parent's top edge.
                    int max_dy = topMargin + height - (sizeViewWH * 2);
                    params.topMargin = Math.min((int) (topMargin + dy), max_dy);
                    if (params.topMargin < 0) {
                        params.topMargin = 0;
                    } else {
                        params.height = Math.max((int) (height - dy), sizeViewWH * 2);
                    }

                    binding.container.setLayoutParams(params);
                }
                break;
            }

            return true;
        }
    }

    /**
     * The bottom-left handle moves the left edge like the top-left handle and grows the height
     * downward like the bottom-right handle, so the right and top edges stay in place.
     */
    public class SizeTouchLeftBotListener implements OnTouchListener {
        public float lastX = 0, lastY = 0;
        public int leftMargin;
        public int width, height;
        public int max_dy;
        public LayoutParams params;

        private SizeTouchLeftBotListener() {}

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    params = (LayoutParams) binding.container.getLayoutParams();
                    leftMargin = params.leftMargin;
                    max_dy = parentHeight - binding.container.getBottom();
                    width = params.width;
                    height = params.height;
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;

                    //控制可平移范围和缩放范围
                    dy = Math.min(dy, max_dy);
                    // The same cap as the top-left handle keeps the right edge fixed, while the
                    // bottom growth was already limited by max_dy measured at press time.
                    int max_dx = leftMargin + width - (sizeViewWH * 2);
                    params.leftMargin = Math.min((int) (leftMargin + dx), max_dx);
                    if (params.leftMargin < 0) {
                        params.leftMargin = 0;
                    } else {
                        params.width = Math.max((int) (width - dx), sizeViewWH * 2);
                    }
                    params.height = Math.max((int) (height + dy), sizeViewWH * 2);
                    binding.container.setLayoutParams(params);
                }
                break;
            }

            return true;
        }
    }
}
