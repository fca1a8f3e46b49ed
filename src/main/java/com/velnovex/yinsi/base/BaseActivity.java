/*
 * Abstract activity base that inflates its data-binding layout, keeps the binding and the activity
 * itself in public fields, and then calls the subclass hooks initData and initView in that order.
 * Two helpers color only the status bar through UltimateBarX.
 */
package com.velnovex.yinsi.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

/** 基类Activity */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
  public Activity mActivity;
  public B binding;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding is assigned before either hook runs, so initData and initView may use it;
    // getLayoutId must name a layout that data binding can bind.
    binding = DataBindingUtil.setContentView(this, getLayoutId());
    mActivity = this;
    initData();
    initView();
  }

  /**
   * 初始化数据
   */
  public abstract void initData();

  /**
   * 初始化视图
   */
  public abstract void initView();

  /**
   * 获取布局ID
   */
  public abstract int getLayoutId();

  /**
   * 设置状态栏
   */
  public void initStatusBar(int resourcesId, final boolean isLight) {
    // Always fits the window and takes a color resource id, not a resolved color.
    UltimateBarX.statusBarOnly(this)
        .fitWindow(true)
        .colorRes(resourcesId)
        .light(isLight)
        .apply();
  }
  /**
   * Resolves the resource id to a color value and passes it as both color and lvlColor; unlike the
   * other overload, the caller chooses fitWindow.
   */
  public void initStatusBar(int resourcesId, final boolean isLight, boolean fitWindow) {
   UltimateBarX.statusBarOnly(this)
        .fitWindow(fitWindow)
        .color(getColor(resourcesId))
        .lvlColor(getColor(resourcesId))
        .light(isLight)
        .apply();
  }
}
