package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for EasyPhotos' AlbumBuilder (see EasyPhotos): start() adds a headless fragment that
 * opens the platform's picker (ACTION_PICK on the media store of the filtered type) and hands the
 * picked items to the callback; nothing picked calls nothing.
 */
public class AlbumBuilder {
  private final Activity activity;
  private int count = 1;
  private boolean video;

  public AlbumBuilder(Activity activity) {
    this.activity = activity;
  }

  /** For the album's camera, which the platform picker does not have. */
  public AlbumBuilder setFileProviderAuthority(String authority) {
    return this;
  }

  public AlbumBuilder setCount(int count) {
    this.count = count;
    return this;
  }

  /** "video" picks videos; anything else pictures. */
  public AlbumBuilder filter(String... types) {
    video = Arrays.asList(types).contains("video");
    return this;
  }

  /** For the album's menu, which the platform picker does not have. */
  public AlbumBuilder setCleanMenu(boolean cleanMenu) {
    return this;
  }

  @SuppressWarnings("deprecation")
  public void start(SelectCallback callback) {
    AlbumFragment fragment = new AlbumFragment();
    fragment.builder = this;
    fragment.callback = callback;
    activity.getFragmentManager().beginTransaction().add(fragment, "easy_photos").commitAllowingStateLoss();
  }

  /** The headless fragment that asks the picker and answers the callback. */
  @SuppressWarnings("deprecation")
  public static class AlbumFragment extends Fragment {
    private static final int REQUEST_CODE = 1026;
    AlbumBuilder builder;
    SelectCallback callback;

    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      if (builder == null) {
        return;
      }
      Uri store = builder.video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      Intent intent = new Intent(Intent.ACTION_PICK).setDataAndType(store, builder.video ? "video/*" : "image/*");
      if (builder.count > 1) {
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
      }
      startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (requestCode != REQUEST_CODE || callback == null) {
        return;
      }
      ArrayList<Photo> photos = new ArrayList<>();
      if (resultCode == Activity.RESULT_OK && data != null) {
        ClipData clip = data.getClipData();
        if (clip != null) {
          for (int i = 0; i < clip.getItemCount() && photos.size() < builder.count; i++) {
            photos.add(photo(clip.getItemAt(i).getUri()));
          }
        } else if (data.getData() != null) {
          photos.add(photo(data.getData()));
        }
      }
      SelectCallback answer = callback;
      callback = null;
      getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
      if (!photos.isEmpty()) {
        answer.onResult(photos, false);
      }
    }

    /** The file path from the media store, or a copy in the cache when the provider has none. */
    private Photo photo(Uri uri) {
      if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
        return new Photo(uri, uri.getPath());
      }
      ContentResolver resolver = getActivity().getContentResolver();
      try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
        if (c != null && c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).canRead()) {
          return new Photo(uri, c.getString(0));
        }
      } catch (RuntimeException ignored) {
        // a provider without the DATA column
      }
      String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
      File copy = new File(getActivity().getCacheDir(), "easy_photos_" + System.currentTimeMillis() + "." + (ext != null ? ext : builder.video ? "mp4" : "jpg"));
      try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
        byte[] buffer = new byte[65536];
        for (int n; (n = in.read(buffer)) > 0; ) {
          out.write(buffer, 0, n);
        }
      } catch (Exception e) {
        return new Photo(uri, null);
      }
      return new Photo(uri, copy.getAbsolutePath());
    }
  }
}
