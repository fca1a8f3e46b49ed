/*
 * Declares the typed fields for the video format screen, which has the same set of view types as
 * the cutting screen: a VideoView, a frame RecyclerView, a RangeSlider, start and end time labels,
 * an included navigation binding, and the format button. The constructor only stores each
 * argument.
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

public abstract class ActivityVideoFormatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnFormat;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Nested binding for the included navigation layout. A subclass must register it as a child for
   * its changes and rebinds to be forwarded.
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
   * The parameters are alphabetical by field name, so a subclass casting its mapped slots must
   * follow this order, not the slot numbering.
   */
  public ActivityVideoFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnFormat, LinearLayout container, FrameLayout flContainer,
      LayoutNavigationBinding navigation, RangeSlider rangeSeekbar, LinearLayout rlCut,
      RecyclerView rvFrame, TextView tvTimeEnd, TextView tvTimeStart, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFormat = btnFormat;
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
