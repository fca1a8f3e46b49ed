/*
 * Builds send intents shown through the system chooser. shareImage, shareVideo and shareFile go
 * through shareSingle with a fixed or extension-derived MIME type, while shareMultipleFiles skips
 * missing paths, gathers content URIs and merges their types. Every URI comes from the
 * FileProvider under AUTHORITY, and the read grant lets the receiving app open it; a missing file
 * shows a toast instead.
 */
package com.velnovex.yinsi.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 系统分享: files go out as content URIs of the app's FileProvider with read permission granted.
 */
public class ShareUtils {

    private static final String AUTHORITY = "com.huoyubai.jiami.fileProvider";

    public static void shareImage(Activity activity, File file, String title) {
        shareSingle(activity, file, "image/*", title);
    }

    public static void shareVideo(Activity activity, File file, String title) {
        shareSingle(activity, file, "video/*", title);
    }

    public static void shareFile(Activity activity, String path) {
        File file = new File(path);
        shareSingle(activity, file, getMimeType(file), "分享文件");
    }

    /**
     * Shares several files at once (pictures, videos or documents), so the type is narrowed only
     * when every file has the same one.
     */
    public static void shareMultipleFiles(Activity activity, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        String type = null;
        for (String path : paths) {
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            uris.add(FileProvider.getUriForFile(activity, AUTHORITY, file));
            String fileType = getMimeType(file);
            type = type == null || type.equals(fileType) ? fileType : "*/*";
        }
        // An empty list, or one holding only missing files, stops here, so setType below never
        // receives null.
        if (uris.isEmpty()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(type);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    private static void shareSingle(Activity activity, File file, String type, String title) {
        // file can be null only when passed directly to shareImage or shareVideo; shareFile always
        // builds a new File.
        if (file == null || !file.exists()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AUTHORITY, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /** From the file's extension; "*\/*" when it is unknown. */
    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return TextUtils.isEmpty(type) ? "*/*" : type;
    }
}
