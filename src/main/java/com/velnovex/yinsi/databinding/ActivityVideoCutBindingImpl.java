/*
 * Concrete binding for the video cutting screen. The static tables tell mapBindings how to fill an
 * 11-slot array: slot 0 is the root ConstraintLayout, slot 1 the included navigation layout, and
 * slots 2 to 10 the views with ids. The constructor casts those slots into the abstract class's
 * fields and then requests a first full rebind. The dirty flags track only a full invalidation and
 * changes from the navigation child, and executeBindings just delegates to that child.
 */
package com.velnovex.yinsi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huoyubai.jiami.R;

@SuppressWarnings("unchecked")
public class ActivityVideoCutBindingImpl extends ActivityVideoCutBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The 11 must cover the highest slot used below, which is 10 for R.id.btn_cut.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The include is declared on the root at slot 0, and its binding is placed in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"layout_navigation"},
        new int[] {1},
        new int[] {R.layout.layout_navigation});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.fl_container, 3);
    sViewsWithIds.put(R.id.videoView, 4);
    sViewsWithIds.put(R.id.rl_cut, 5);
    sViewsWithIds.put(R.id.tv_time_start, 6);
    sViewsWithIds.put(R.id.tv_time_end, 7);
    sViewsWithIds.put(R.id.rv_frame, 8);
    sViewsWithIds.put(R.id.range_seekbar, 9);
    sViewsWithIds.put(R.id.btn_cut, 10);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  /**
   * Starts as -1L so the binding counts as pending from construction; 0x1 is a navigation change
   * and 0x2 a full invalidation.
   */
  public long mDirtyFlags = -1L;

  public ActivityVideoCutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  public ActivityVideoCutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts are listed in parameter order, not slot order: for example slot 10, the cut button,
    // comes first, while slot 4, the VideoView, comes last.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatButton) bindings[10]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (com.velnovex.yinsi.databinding.LayoutNavigationBinding) bindings[1]
        , (com.velnovex.yinsi.widget.videorangeslider.RangeSlider) bindings[9]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.VideoView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Without this registration the navigation child would not report changes as local field 0 or
    // take part in this binding's rebind pass.
    setContainedBinding(this.navigation);
    setRootTag(root);
    // Sets bit 0x2, invalidates the child and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    navigation.invalidateAll();
    // Schedules executeBindings instead of running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child also counts, so the whole tree is checked.
    if (navigation.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner so that LiveData it observes follows this screen's lifecycle.
    navigation.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables, so any id is accepted and the value is dropped.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only one, matching the count of 1 passed to the superclass.
        return onChangeNavigation((LayoutNavigationBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeNavigation(LayoutNavigationBinding Navigation, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // OR keeps any 0x2 bit already set.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Cleared before delegating, so a change raised during the child's pass leaves a new pending
      // bit.
      mDirtyFlags = 0;
    }
    executeBindingsOn(navigation);
  }
}
