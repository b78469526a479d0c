package com.garmevio.veryfitplus.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Picture files for the camera and the system crop screen.
 */
public class CutPictureTool {

    /**
     * A new JPEG file under Constant.PIC_PATH named by the current time; the folder is created if
     * needed. The file itself is written by whoever receives it.
     */
    public static File getOutputMediaFile() {
        FileUtils.createSDDirByAbsPath(Constant.PIC_PATH);
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(Constant.PIC_PATH, "IMG_" + name + ".jpg");
    }

    public static boolean isIntentAvailable(Context context, String action) {
        return !context.getPackageManager().queryIntentActivities(new Intent(action),
                PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * The system crop screen: a square crop of the image at uri, written to outFile.
     */
    public static Intent getCropImageIntent(Uri uri, File outFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(outFile));
        intent.putExtra("outputFormat", "JPEG");
        return intent;
    }
}
