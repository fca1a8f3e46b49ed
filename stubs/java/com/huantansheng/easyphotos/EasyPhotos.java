package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Stand-in for EasyPhotos (not served): instead of its own album screen, the choice goes to the
 * platform's picker for the filtered type, and the picked items come back as Photos.
 */
public class EasyPhotos {

  /** The camera and its compression belong to the album screen the platform picker replaces. */
  public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean isCompressCamera, ImageEngine imageEngine) {
    return new AlbumBuilder(activity);
  }
}
