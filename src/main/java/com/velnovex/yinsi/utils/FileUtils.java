package com.velnovex.yinsi.utils;

/**
 * The app's own file-name helper (other file work goes through utilcodex's FileUtils).
 */
public class FileUtils {

    /** "a.b.txt" gives "a.b"; a name without a dot (or a leading-dot name) is returned whole. */
    public static String removeFileExtension(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
