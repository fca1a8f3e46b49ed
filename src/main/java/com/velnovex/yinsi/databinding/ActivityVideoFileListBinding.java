/*
 * Declares the typed fields for the video file list screen: an app bar with a collapsing toolbar,
 * a scrolling RecyclerView of files, an empty-state area, and top and bottom action menus. The
 * constructor stores each view or nested binding it receives. The toolbarHeaderView field holds
 * the binding of an included header layout.
 */
package com.velnovex.yinsi.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Abstract so that a subclass can supply the mapping from the inflated layout to these constructor
 * arguments.
 */
public abstract class ActivityVideoFileListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CheckBox checkTopAll;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivAddFile;

  @NonNull
  public final ImageView ivToolbarBg;

  @NonNull
  public final ImageView ivTopClose;

  /**
   * Bottom bar holding the reset, share and delete actions; the fields declared here carry no
   * visibility rules.
   */
  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final LinearLayout llEmptyImg;

  @NonNull
  public final LinearLayout llLockReset;

  @NonNull
  public final LinearLayout llPlaceholder;

  /**
   * Top menu containing the close icon, the count label and the select-all checkbox.
   */
  @NonNull
  public final LinearLayout llTopMenu;

  @NonNull
  public final LinearLayout llVideoDel;

  @NonNull
  public final LinearLayout llVideoShare;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Binding of the included header layout, not a view. Its owner registers it as a child binding
   * so that invalidation and rebinds reach it.
   */
  @NonNull
  public final WidgetHeaderViewTopBinding toolbarHeaderView;

  @NonNull
  public final TextView tvTopNum;

  /**
   * The view parameters follow the alphabetical order of the field names, from appBar to tvTopNum,
   * and callers must pass their casts in that order. _localFieldCount sets how many observed
   * fields the superclass tracks.
   */
  public ActivityVideoFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CheckBox checkTopAll, CollapsingToolbarLayout collapsingToolbar,
      ImageView ivAddFile, ImageView ivToolbarBg, ImageView ivTopClose, LinearLayout llBottomMenu,
      LinearLayout llEmptyImg, LinearLayout llLockReset, LinearLayout llPlaceholder,
      LinearLayout llTopMenu, LinearLayout llVideoDel, LinearLayout llVideoShare,
      CoordinatorLayout mainContent, RecyclerView rvFile, NestedScrollView scrollView,
      Toolbar toolbar, WidgetHeaderViewTopBinding toolbarHeaderView, TextView tvTopNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.checkTopAll = checkTopAll;
    this.collapsingToolbar = collapsingToolbar;
    this.ivAddFile = ivAddFile;
    this.ivToolbarBg = ivToolbarBg;
    this.ivTopClose = ivTopClose;
    this.llBottomMenu = llBottomMenu;
    this.llEmptyImg = llEmptyImg;
    this.llLockReset = llLockReset;
    this.llPlaceholder = llPlaceholder;
    this.llTopMenu = llTopMenu;
    this.llVideoDel = llVideoDel;
    this.llVideoShare = llVideoShare;
    this.mainContent = mainContent;
    this.rvFile = rvFile;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarHeaderView = toolbarHeaderView;
    this.tvTopNum = tvTopNum;
  }
}
