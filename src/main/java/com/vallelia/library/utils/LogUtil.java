package com.vallelia.library.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Diagnostic logs kept as text files for the feedback upload. The root is the app's folder on
 * external storage, named by {@link #initAppRootPath}; until it is set, messages only reach
 * logcat. Layout under the root:
 * <ul>
 * <li>{@code log/<kind>_<yyyy-MM-dd>.txt}: one file a day for each kind (sync, bind, googlefit,
 * weather, country, server, location), a timestamped line per call;</li>
 * <li>{@code log/sport/<name>.txt}: one file per run, named by {@link #initSportDetailFile};</li>
 * <li>{@code log/<fileName>}: whole texts given to {@link #writeInfo};</li>
 * <li>{@code xy/xy_<time>.txt}: the map session opened by {@link #initXYLog}.</li>
 * </ul>
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    private static String appRootPath;
    private static String xyLogFile;

    /**
     * @param appName folder name under external storage, e.g. the app's name
     */
    public static void initAppRootPath(String appName) {
        appRootPath = new File(Environment.getExternalStorageDirectory(), appName).getPath();
    }

    /**
     * The folder set by {@link #initAppRootPath}, or null before it.
     */
    public static String getAppRootPath() {
        return appRootPath;
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(Object owner, String msg) {
        Log.d(owner == null ? TAG : owner.getClass().getSimpleName(), msg);
    }

    public static void writeUpSynLogInfotoFile(String msg) {
        writeDaily("sync", msg);
    }

    public static void writeBindLogInfotoFile(String msg) {
        writeDaily("bind", msg);
    }

    public static void writeGoogleFitLogInfotoFile(String msg) {
        writeDaily("googlefit", msg);
    }

    public static void writeWeatherLogInfotoFile(String msg) {
        writeDaily("weather", msg);
    }

    public static void writeContyInfoToFile(String msg) {
        writeDaily("country", msg);
    }

    public static void writeServerDataToFile(String msg) {
        writeDaily("server", msg);
    }

    public static void writeLocationInfo(String msg) {
        writeDaily("location", msg);
    }

    /**
     * Names the detail file of a new run (created by its first line) for {@link #writeSportDetail}.
     */
    public static String initSportDetailFile() {
        return "sport_detail_" + format("yyyy-MM-dd_HH-mm-ss-SSS");
    }

    public static void writeSportDetail(String msg, String fileName) {
        String name = fileName == null || fileName.isEmpty() ? "sport_detail" : fileName;
        appendLine("log/sport/" + name + ".txt", msg);
    }

    /**
     * Appends {@code value} as it is to {@code log/<fileName>}.
     */
    public static void writeInfo(String value, String fileName) {
        Log.d(TAG, value);
        append("log/" + fileName, value + "\n");
    }

    /**
     * Opens a new map-session file that {@link #writeGPSLineColorInfo} appends to.
     */
    public static void initXYLog() {
        xyLogFile = "xy/xy_" + format("yyyy-MM-dd_HH-mm-ss") + ".txt";
    }

    public static void writeGPSLineColorInfo(String msg) {
        if (xyLogFile == null) {
            initXYLog();
        }
        appendLine(xyLogFile, msg);
    }

    private static void writeDaily(String kind, String msg) {
        appendLine("log/" + kind + "_" + format("yyyy-MM-dd") + ".txt", msg);
    }

    private static void appendLine(String relativePath, String msg) {
        Log.d(TAG, msg);
        append(relativePath, format("yyyy-MM-dd HH:mm:ss.SSS") + " --> " + msg + "\n");
    }

    private static synchronized void append(String relativePath, String text) {
        if (appRootPath == null) {
            return;
        }
        File file = new File(appRootPath, relativePath);
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
            writer.write(text);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + file, e);
        }
    }

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
