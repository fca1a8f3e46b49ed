/*
 * Binds the video compression screen's layout to typed view fields, built from the data binding
 * library's ViewDataBinding. The static tables tell mapBindings where each view lands in a 14-slot
 * array: slot 0 is the root, slot 1 the included navigation binding, and slots 2 to 13 the views
 * with ids. The constructor hands these to the superclass, then marks everything dirty. The only
 * observed field is the navigation binding, so rebinding just forwards to it.
 */
package com.velnovex.yinsi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huoyubai.jiami.R;

public class ActivityVideoCompressBindingImpl extends ActivityVideoCompressBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 matches the slot count passed to mapBindings; every index used in the tables must
        // stay below it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The include sits inside the view at slot 0, and its binding goes into slot 1, which the
        // constructor casts to LayoutNavigationBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {R.layout.layout_navigation});
        // Maps each view id to its slot; for example R.id.btn_compress goes to slot 13, which
        // becomes the first view argument to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.btn_play, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.slider, 5);
        sViewsWithIds.put(R.id.tv_duration, 6);
        sViewsWithIds.put(R.id.tv_before, 7);
        sViewsWithIds.put(R.id.tv_after, 8);
        sViewsWithIds.put(R.id.tv_resolution, 9);
        sViewsWithIds.put(R.id.slider_resolution, 10);
        sViewsWithIds.put(R.id.tv_bitrate, 11);
        sViewsWithIds.put(R.id.slider_bitrate, 12);
        sViewsWithIds.put(R.id.btn_compress, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a change reported by navigation and bit 0x2 a full invalidation; -1L starts
     * with every bit set.
     */
    public long mDirtyFlags = -1L;

    public ActivityVideoCompressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ActivityVideoCompressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and only navigation is registered. The
        // argument order must match the superclass constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (com.velnovex.yinsi.databinding.LayoutNavigationBinding) bindings[1]
            , (com.google.android.material.slider.Slider) bindings[5]
            , (com.google.android.material.slider.Slider) bindings[12]
            , (com.google.android.material.slider.Slider) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.VideoView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag stops it from being read again as a binding marker once mapping
        // is done.
        this.mboundView0.setTag(null);
        // Registers navigation as a child binding so that its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.navigation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so an earlier 0x1 bit is replaced; any nonzero value
                // still counts as pending.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so both rebind on the next pass.
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in navigation counts even when this binding's own flags are clear.
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The layout declares no variables, so every id is reported as accepted and nothing is
            // stored.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavigation((com.velnovex.yinsi.databinding.LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigation(com.velnovex.yinsi.databinding.LayoutNavigationBinding Navigation, int fieldId) {
        // Only field id 0 sets the dirty bit and returns true; any other id returns false, so no
        // rebind is requested.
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
            // Flags are cleared under the lock before the child runs, so a change that arrives
            // during the child pass sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigation);
    }

    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
