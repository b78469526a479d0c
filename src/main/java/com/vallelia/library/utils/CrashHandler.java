/*
 * Writes one UTF-8 text report for each uncaught exception, then passes the exception to the
 * default handler that was set before. init must run before any crash. It stores the application
 * context and the report directory that save reads, and it installs the single instance as the
 * process default. Each report gives the time, app version, device and thread, followed by the
 * stack trace.
 */
package com.vallelia.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a report of every uncaught exception to
 * {@code <external storage>/<app folder>/log/crash/crash_<time>.txt}, then hands the exception to
 * the handler that was installed before (which ends the process as usual).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private File crashDir;
    private Thread.UncaughtExceptionHandler previous;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Installs this handler for the process.
     *
     * @param appFolder the app's folder name on external storage
     */
    public void init(Context context, String appFolder) {
        this.context = context.getApplicationContext();
        this.crashDir = new File(Environment.getExternalStorageDirectory(), appFolder + "/log/crash");
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Calling init a second time keeps previous from pointing at this handler. Without this
        // check, a crash would forward to itself and recurse without end.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while saving, even an Error, is only logged, so the previous handler is
        // still reached.
        try {
            save(thread, ex);
        } catch (Throwable t) {
            Log.e(TAG, "cannot save the crash report", t);
        }
        // previous is null when no default handler was set at init. In that case the report is the
        // only handling.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

    private void save(Thread thread, Throwable ex) throws IOException {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        // When no usable directory exists, no file is written, and the logcat line above is the
        // only record.
        if (!crashDir.isDirectory() && !crashDir.mkdirs()) {
            return;
        }
        Date now = new Date();
        // File names resolve to the second, so two crashes in the same second share one file, and
        // the later report overwrites the earlier one.
        File file = new File(crashDir, "crash_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(now) + ".txt");
        // try-with-resources closes the writer, which flushes the report to disk even when a write
        // fails.
        try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {
            out.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            // If the package lookup fails, only the version is dropped, and the rest of the report
            // is still written.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                out.println("app: " + context.getPackageName() + " " + info.versionName + " (" + info.versionCode + ")");
            } catch (Exception e) {
                out.println("app: " + context.getPackageName());
            }
            out.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                    + " (API " + Build.VERSION.SDK_INT + ")");
            out.println("thread: " + thread.getName());
            out.println();
            // The whole trace, including any cause chain, goes into the file after a blank line.
            ex.printStackTrace(out);
        }
    }
}
