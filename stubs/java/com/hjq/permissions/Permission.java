package com.hjq.permissions;

import android.Manifest;

/** Stand-in for XXPermissions (not served): the permission names the app asks for. */
public final class Permission {
  public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
  public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
  public static final String MANAGE_EXTERNAL_STORAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;

  private Permission() {
  }

  public static final class Group {
    public static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    private Group() {
    }
  }
}
