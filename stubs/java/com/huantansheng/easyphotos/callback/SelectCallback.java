package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/** Stand-in for EasyPhotos' SelectCallback (see EasyPhotos): called only when something was picked. */
public abstract class SelectCallback {
  public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);
}
