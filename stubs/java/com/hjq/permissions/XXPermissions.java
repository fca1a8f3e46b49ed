package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions (not served): checks and requests runtime permissions through the
 * platform. A granted set answers at once; otherwise the interceptor starts the system request.
 */
public final class XXPermissions {
  private final Activity activity;
  private final List<String> permissions = new ArrayList<>();
  private IPermissionInterceptor interceptor = new IPermissionInterceptor() { };

  private XXPermissions(Activity activity) {
    this.activity = activity;
  }

  public static XXPermissions with(Activity activity) {
    return new XXPermissions(activity);
  }

  public static XXPermissions with(Fragment fragment) {
    return new XXPermissions(fragment.requireActivity());
  }

  public XXPermissions permission(String... names) {
    permissions.addAll(Arrays.asList(names));
    return this;
  }

  public XXPermissions interceptor(IPermissionInterceptor interceptor) {
    this.interceptor = interceptor;
    return this;
  }

  public void request(OnPermissionCallback callback) {
    // This stub requests at once, without the check XXPermissions makes in debug builds that each
    // name is declared in the manifest.
    if (isGranted(activity, permissions.toArray(new String[0]))) {
      callback.onGranted(new ArrayList<>(permissions), true);
      return;
    }
    interceptor.requestPermissions(activity, callback, new ArrayList<>(permissions));
  }

  public static boolean isGranted(Context context, String... names) {
    for (String name : names) {
      if (!PermissionFragment.isGranted(context, name)) {
        return false;
      }
    }
    return true;
  }

  /** Opens the app's settings page, or the all-files page for MANAGE_EXTERNAL_STORAGE. */
  public static void startPermissionActivity(Activity activity, List<String> permissions) {
    Uri uri = Uri.parse("package:" + activity.getPackageName());
    Intent intent = permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
        ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
        : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    activity.startActivity(intent);
  }
}
