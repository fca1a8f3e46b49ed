package com.hjq.permissions;

import java.util.List;

/** Stand-in for XXPermissions (not served): the result of a request. */
public interface OnPermissionCallback {
  void onGranted(List<String> permissions, boolean all);

  /** never: the user chose not to be asked again. */
  default void onDenied(List<String> permissions, boolean never) {
  }
}
