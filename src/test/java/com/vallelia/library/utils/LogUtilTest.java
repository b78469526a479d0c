/*
 * Writes one sync log line and one sport-detail line, then reads both files back from external
 * storage to check where they land and what they hold. initAppRootPath is called first because the
 * test expects both files under that root's log folder. The sport file is named by the run id that
 * initSportDetailFile returns, so that same id is passed to writeSportDetail.
 */
package com.vallelia.library.utils;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilTest {

    @Test
    public void logsGoUnderTheAppRootLogFolder() throws Exception {
        LogUtil.initAppRootPath("SolmeZaPlus");
        LogUtil.writeUpSynLogInfotoFile("同步成功.....");
        String run = LogUtil.initSportDetailFile();
        LogUtil.writeSportDetail("onReplyExchangeDataStart----code=0", run);

        File log = new File(Environment.getExternalStorageDirectory(), "SolmeZaPlus/log");
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The sync file is named by today's date, and each entry ends with " --> ", the text and a
        // newline.
        assertTrue(read(new File(log, "sync_" + day + ".txt")).endsWith(" --> 同步成功.....\n"));
        assertTrue(read(new File(log, "sport/" + run + ".txt")).contains("code=0"));
    }

    private static String read(File file) throws Exception {
        // The whole file is read as UTF-8 so the Chinese log text compares correctly.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
