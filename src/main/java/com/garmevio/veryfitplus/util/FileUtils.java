package com.garmevio.veryfitplus.util;

import java.io.File;

public class FileUtils {

    /**
     * Creates the directory at the absolute path, with any missing parents.
     */
    public static boolean createSDDirByAbsPath(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
