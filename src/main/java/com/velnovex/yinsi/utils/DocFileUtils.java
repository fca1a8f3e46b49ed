/*
 * Finds documents by recursively walking the whole external storage directory, matching
 * lower-cased extensions, and sorts the hits newest first; the three get*FileList methods only
 * choose the extension set. openFile turns a path into a content URI through a FileProvider and
 * starts a view intent with a read grant. The walk does file I/O across the whole tree on the
 * calling thread.
 */
package com.velnovex.yinsi.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Documents on external storage (found by walking it; hidden folders such as the vault itself are
 * skipped), and opening one in another app.
 */
public class DocFileUtils {

    /**
     * Must match a provider authority declared in the manifest, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.huoyubai.jiami.fileProvider";

    public static List<String> getWordFileList() {
        return findFiles("doc", "docx");
    }

    public static List<String> getPdfFileList() {
        return findFiles("pdf");
    }

    public static List<String> getTxtFileList() {
        return findFiles("txt");
    }

    /** Paths of the files whose extension (any case) is one of exts, newest first. */
    public static List<String> findFiles(String... exts) {
        List<File> found = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), exts, found);
        // lastModified returns 0 for a file it cannot read, so such files sort last.
        found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> paths = new ArrayList<>();
        for (File file : found) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static void walk(File dir, String[] exts, List<File> found) {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable folder or on an I/O error, and that folder is
        // then skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Skipping a dot-named folder drops its whole subtree from the walk.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                walk(file, exts, found);
            } else {
                String ext = getExtension(file.getName());
                for (String e : exts) {
                    // Only the file's extension is lower-cased, so exts must be given in lower
                    // case: findFiles("PDF") would match nothing.
                    if (e.equals(ext)) {
                        found.add(file);
                        break;
                    }
                }
            }
        }
    }

    private static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot: "Report.final.DOCX" gives "docx", "README" gives ""
        // and "notes." gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Opens the file in an app that views its type, through the app's FileProvider. */
    public static void openFile(Activity activity, String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(file.getName()));
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, TextUtils.isEmpty(type) ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可打开此文件的应用");
        }
    }
}
