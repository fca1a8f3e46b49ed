package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/** Stand-in for XXPermissions (not served): a hook around the system request. */
public interface IPermissionInterceptor {
  default void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
    PermissionFragment.request(activity, allPermissions, callback);
  }
}
