/*
 * Adds space pixels to the right of every item, the last one included, through getItemOffsets; the
 * other sides get no offset.
 */
package com.velnovex.yinsi.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的右侧间距（像素）
 */
public class SpacingItemDecorationRight extends RecyclerView.ItemDecoration {
  /**
   * Read on every getItemOffsets call, so a new value applies to later layouts.
   */
  public int space;

  public SpacingItemDecorationRight(int space) {
    this.space = space;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    outRect.right = space;
  }
}
