/*
 * Appends one timestamped line to a text file per call, opening and closing the file each time.
 */
package com.solmeza.multi.util;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {
    /**
     * A single formatter is shared by all calls and produces hyphen-separated stamps from year to
     * second.
     */
    private static SimpleDateFormat xysdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");// 日期格式

    /**
     * Uses the app root's "/xy" folder when dir is null or empty, and writes to fileName plus
     * ".txt".
     */
    public static void writeLogInfotoFile(String dir, String logMsg, String fileName) {

        File logDir = null;
        if (TextUtils.isEmpty(dir)) {
            logDir = new File(com.vallelia.library.utils.LogUtil.getAppRootPath() + "/xy");// log日志存放路径
        } else {
            logDir = new File(dir);
        }

        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        File file = new File(logDir, fileName + ".txt");
        BufferedWriter writer = null;
        int initFlag = 0;
        try {
            if (initFlag == 0) {
                // Append mode keeps the earlier lines.
                writer = new BufferedWriter(new FileWriter(file, true));
            }
            String text = xysdf.format(new Date()) + "-->" + logMsg;
            DebugLog.d("text:" + text);
            writer.write(text);

            writer.newLine();
            writer.flush();
        } catch (IOException e) {
            // Failures are only printed, so the caller gets no signal.
            e.printStackTrace();
        } finally {
            // The writer stays null if opening the file threw.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
