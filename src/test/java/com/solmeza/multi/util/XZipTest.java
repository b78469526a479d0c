/*
 * Zips a temporary log folder, with one nested subfolder, through XZip, and reads the archive back
 * to check each file's path and content. The finish listener is set with OnZip before ZipFolder.
 * The assertions show it has been called by the time ZipFolder returns. Entry names start with the
 * folder's own name.
 */
package com.solmeza.multi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The feedback screen zips its log folder and is told when the archive is written. */
public class XZipTest {
    /**
     * The rule gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipsFolderWithSubfoldersAndCallsBack() throws Exception {
        File log = tmp.newFolder("log");
        new File(log, "sport").mkdir();
        write(new File(log, "sync.txt"), "synced");
        write(new File(log, "sport/run.txt"), "ran");
        File zipFile = new File(tmp.getRoot(), "log.zip");
        // A one-element array lets the anonymous listener change a value the test method still
        // holds.
        final boolean[] finished = {false};

        XZip zip = new XZip();
        zip.OnZip(new XZip.Zip() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        zip.ZipFolder(log.getAbsolutePath(), zipFile.getAbsolutePath());

        // Checked right after ZipFolder returns, so onFinish must be called before it returns.
        assertTrue(finished[0]);
        Map<String, String> entries = new HashMap<>();
        try (ZipFile z = new ZipFile(zipFile)) {
            for (ZipEntry e : java.util.Collections.list(z.entries())) {
                // Directory entries are skipped, so only the two files are counted.
                if (!e.isDirectory()) {
                    // The "\\A" delimiter makes the whole entry a single token.
                    entries.put(e.getName(), new Scanner(z.getInputStream(e)).useDelimiter("\\A").next());
                }
            }
        }
        assertEquals(2, entries.size());
        // Names keep the zipped folder's name as their first part, even for the file in the
        // subfolder.
        assertEquals("synced", entries.get("log/sync.txt"));
        assertEquals("ran", entries.get("log/sport/run.txt"));
    }

    private static void write(File f, String text) throws Exception {
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
    }
}
