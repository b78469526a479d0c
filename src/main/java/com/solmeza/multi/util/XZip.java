package com.solmeza.multi.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a folder into one archive and tells the listener set with OnZip when the archive is
 * written.
 */
public class XZip {
    private Zip zip;

    public interface Zip {
        void onFinish();
    }

    public void OnZip(Zip zip) {
        this.zip = zip;
    }

    /**
     * Writes every file under srcFilePath into zipFilePath, with paths relative to the folder's
     * parent, so the archive holds the folder itself.
     */
    public void ZipFolder(String srcFilePath, String zipFilePath) throws Exception {
        File src = new File(srcFilePath).getAbsoluteFile();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFilePath));
        try {
            zipFiles(src.getParentFile() == null ? "" : src.getParent(), src, out);
        } finally {
            out.close();
        }
        if (zip != null) {
            zip.onFinish();
        }
    }

    private void zipFiles(String root, File file, ZipOutputStream out) throws IOException {
        String name = file.getAbsolutePath().substring(root.length()).replaceFirst("^/", "");
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    zipFiles(root, child, out);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }
}
