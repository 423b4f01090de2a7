// Stand-in for the maker's common utilities, written for this project: only what the project's code uses.
package com.yy.android.educommon.utils;

import java.io.File;

public class FileUtils {
    /** Deletes the file, or the folder with all it holds; a null or missing path is left alone. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
