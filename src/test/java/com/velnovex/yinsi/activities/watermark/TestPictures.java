/*
 * Builds test images on external storage and fakes the media content provider, so album saves can
 * run under Robolectric. makePng writes a synthetic PNG that the tests open in the editor.
 * installMediaStore registers MediaStoreProvider under the "media" authority; after that, inserts,
 * openFile and query calls from the code under test all resolve through the provider's saved list.
 * A row's id is its 1-based position in that list, so tests can read the list to see what was
 * saved and in which order.
 */
package com.velnovex.yinsi.activities.watermark;

import com.velnovex.yinsi.mine.Toasts;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Test pictures, and a media store for ImageUtils.save2Album (Robolectric has none). */
public class TestPictures {

    /** A PNG under external storage whose every pixel differs from its neighbours; never black. */
    public static File makePng(String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Blue is fixed at 128, so no pixel is black. Red and green wrap at 256: for
                // example, x = 100 gives red 300 % 256 = 44.
                bitmap.setPixel(x, y, Color.rgb(x * 3 % 256, y * 5 % 256, 128));
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** utilcodex's ToastUtils puts its text in its own view, which ShadowToast does not read. */
    public static String lastToast() {
        return Toasts.last();
    }

    /** Registers the "media" authority; files land in DCIM and are listed in saved. */
    public static MediaStoreProvider installMediaStore() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Filled in insert order and read directly by the tests; each entry's index plus one is
         * the id in the URI that insert returned.
         */
        public final List<File> saved = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert only records a path; the file itself appears when a caller opens it for
            // writing through openFile.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            dir.mkdirs();
            // The values must carry "_display_name"; a null child name makes the File constructor
            // throw NullPointerException.
            saved.add(new File(dir, values.getAsString("_display_name")));
            // The id is the new list size, so the first insert yields id 1 and the second id 2.
            return ContentUris.withAppendedId(uri, saved.size());
        }

        public File file(Uri uri) {
            // Reverses insert's numbering: id 1 maps to index 0.
            return saved.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            // A one-row cursor whose _data column holds the absolute path; the projection,
            // selection and sort are ignored.
            cursor.addRow(new Object[]{file(uri).getAbsolutePath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row changed without storing anything.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }
    }
}
