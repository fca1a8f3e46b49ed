package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XXPermissions (not served): a headless fragment that asks the system and hands the
 * answer to the callback. MANAGE_EXTERNAL_STORAGE goes through its settings page.
 */
@SuppressWarnings("deprecation")
public class PermissionFragment extends Fragment {
  private static final int REQUEST_CODE = 1025;
  private List<String> permissions;
  private OnPermissionCallback callback;

  static void request(Activity activity, List<String> permissions, OnPermissionCallback callback) {
    PermissionFragment fragment = new PermissionFragment();
    fragment.permissions = permissions;
    fragment.callback = callback;
    activity.getFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
  }

  static boolean isGranted(Context context, String name) {
    if (Permission.MANAGE_EXTERNAL_STORAGE.equals(name) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return Environment.isExternalStorageManager();
    }
    return context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (callback == null) {
      return;
    }
    // When MANAGE_EXTERNAL_STORAGE is listed, only its settings page opens here, and the other
    // names are reported as they already stand without being asked for; XXPermissions asks for
    // both kinds.
    if (permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
          Uri.parse("package:" + context.getPackageName())), REQUEST_CODE);
    } else {
      requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_CODE) {
      deliver();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
    if (requestCode == REQUEST_CODE) {
      deliver();
    }
  }

  private void deliver() {
    Activity activity = getActivity();
    List<String> granted = new ArrayList<>();
    List<String> denied = new ArrayList<>();
    for (String name : permissions) {
      (isGranted(activity, name) ? granted : denied).add(name);
    }
    boolean never = false;
    for (String name : denied) {
      never |= !Permission.MANAGE_EXTERNAL_STORAGE.equals(name) && !shouldShowRequestPermissionRationale(name);
    }
    OnPermissionCallback answer = callback;
    callback = null;
    getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    if (!granted.isEmpty()) {
      answer.onGranted(granted, denied.isEmpty());
    }
    if (!denied.isEmpty()) {
      answer.onDenied(denied, never);
    }
  }
}
