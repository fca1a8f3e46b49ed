/*
 * Abstract fragment base that records the host activity on attach, inflates the data-binding
 * layout in onCreateView, runs initData and then initView, and clears the binding when the view is
 * destroyed. A helper colors the status bar through UltimateBarX.
 */
package com.velnovex.yinsi.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

/**  基类Fragment */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
  public Activity mActivity;
  public B binding;
  public View rootView;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the fragment is attached to a context that is not an
    // Activity; onCreateView needs this field for its inflater.
    mActivity = (Activity) context;
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment system adds the returned view to the container
    // itself.
    binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), getLayoutId(), container,false);
    rootView = binding.getRoot();
    initData();
    initView();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // rootView keeps its reference after this point, so any code that runs after onDestroyView
    // must not expect binding to be non-null.
    binding = null;  // 视图销毁时释放binding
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
   * 设置沉浸式状态栏
   */
  public void initStatusBar(int resourcesId, boolean isLight) {
    UltimateBarX.statusBarOnly(this)
        .colorRes(resourcesId)
        .light(isLight)
        .apply();
  }
}
