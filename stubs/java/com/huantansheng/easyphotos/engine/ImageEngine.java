package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Stand-in for EasyPhotos' ImageEngine (see EasyPhotos): how the album loads a picture. */
public interface ImageEngine {
  void loadPhoto(Context context, Uri uri, ImageView imageView);
}
