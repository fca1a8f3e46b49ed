/*
 * Concrete binding for the video file list screen. mapBindings fills a 20-slot array using the
 * static tables: slot 0 is the root RelativeLayout, slot 1 the toolbar holding the include, slot 2
 * the header binding, and slots 3 to 19 the views with ids. The constructor casts these slots into
 * the parent's fields and then requests a full rebind. The only observed field is the header
 * binding, and rebinding is delegated to it.
 */
package com.velnovex.yinsi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huoyubai.jiami.R;

@SuppressWarnings("unchecked")
public class ActivityVideoFileListBindingImpl extends ActivityVideoFileListBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // 20 slots, because the highest index used is 19, for the select-all checkbox.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    // Unlike the navigation screens, the include sits inside slot 1, the toolbar, rather than the
    // root. The toolbar has no entry in sViewsWithIds, so it is found through its binding tag
    // instead of its id.
    sIncludes.setIncludes(1, 
        new String[] {"widget_header_view_top"},
        new int[] {2},
        new int[] {R.layout.widget_header_view_top});
    // For example, R.id.rv_file maps to slot 8, which is cast to RecyclerView and passed as the
    // rvFile argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_content, 3);
    sViewsWithIds.put(R.id.app_bar, 4);
    sViewsWithIds.put(R.id.collapsing_toolbar, 5);
    sViewsWithIds.put(R.id.iv_toolbar_bg, 6);
    sViewsWithIds.put(R.id.scrollView, 7);
    sViewsWithIds.put(R.id.rv_file, 8);
    sViewsWithIds.put(R.id.ll_empty_img, 9);
    sViewsWithIds.put(R.id.iv_add_file, 10);
    sViewsWithIds.put(R.id.ll_bottom_menu, 11);
    sViewsWithIds.put(R.id.ll_lock_reset, 12);
    sViewsWithIds.put(R.id.ll_video_share, 13);
    sViewsWithIds.put(R.id.ll_video_del, 14);
    sViewsWithIds.put(R.id.ll_placeholder, 15);
    sViewsWithIds.put(R.id.ll_top_menu, 16);
    sViewsWithIds.put(R.id.iv_top_close, 17);
    sViewsWithIds.put(R.id.tv_top_num, 18);
    sViewsWithIds.put(R.id.check_top_all, 19);
  }

  // views
  @NonNull
  public final RelativeLayout mboundView0;

  /**
   * Bit 0x1 marks a change reported by the header, and 0x2 a full invalidation; -1L makes the
   * binding pending from the start.
   */
  public long mDirtyFlags = -1L;

  public ActivityVideoFileListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  public ActivityVideoFileListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the parent's alphabetical parameters: slot 4, the app bar, comes
    // first and slot 18, the count label, comes last.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (android.widget.CheckBox) bindings[19]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.core.widget.NestedScrollView) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (com.velnovex.yinsi.databinding.WidgetHeaderViewTopBinding) bindings[2]
        , (android.widget.TextView) bindings[18]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The toolbar also carried a binding tag, because it holds the include, so it is cleared like
    // the root's.
    this.toolbar.setTag(null);
    // Routes the header binding's changes into onFieldChange as local field 0.
    setContainedBinding(this.toolbarHeaderView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with 0x2; hasPendingBindings only tests for nonzero.
      mDirtyFlags = 0x2L;
    }
    toolbarHeaderView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header also counts, even when the local flags are zero.
    if (toolbarHeaderView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header's observers use the same lifecycle as this screen.
    toolbarHeaderView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so any id is accepted and the value is ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarHeaderView((WidgetHeaderViewTopBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeToolbarHeaderView(WidgetHeaderViewTopBinding ToolbarHeaderView,
      int fieldId) {
    // Only field id 0 marks this binding dirty; any other id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Reset under the lock before the header's pass, so a change arriving during that pass sets
      // a fresh bit.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarHeaderView);
  }
}
