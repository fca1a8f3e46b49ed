/*
 * Declares the typed view fields for the video cutting screen, filled from an inflated layout by
 * the constructor's arguments. The fields include a VideoView, a frame strip RecyclerView, a
 * custom RangeSlider and two time labels. The navigation field holds a nested binding for an
 * included layout rather than a view.
 */
package com.velnovex.yinsi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnovex.yinsi.widget.videorangeslider.RangeSlider;

public abstract class ActivityVideoCutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCut;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Nested binding of the included navigation layout. Subclasses register it as a child binding so
   * its changes and rebinds pass through this binding.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final RangeSlider rangeSeekbar;

  @NonNull
  public final LinearLayout rlCut;

  @NonNull
  public final RecyclerView rvFrame;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final VideoView videoView;

  /**
   * The view parameters are in alphabetical order by field name, and a subclass must pass its
   * casts in exactly this order. _localFieldCount is the number of observed fields the superclass
   * tracks.
   */
  public ActivityVideoCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCut, LinearLayout container, FrameLayout flContainer,
      LayoutNavigationBinding navigation, RangeSlider rangeSeekbar, LinearLayout rlCut,
      RecyclerView rvFrame, TextView tvTimeEnd, TextView tvTimeStart, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCut = btnCut;
    this.container = container;
    this.flContainer = flContainer;
    this.navigation = navigation;
    this.rangeSeekbar = rangeSeekbar;
    this.rlCut = rlCut;
    this.rvFrame = rvFrame;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.videoView = videoView;
  }
}
