package com.welrozo.im.module.file.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welrozo.im.module.file.selector.bean.TFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The local file selector's choice (at most nine files) and the folder size / clean-up used for caches. */
public class LocalFileSelectionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File file(File dir, String name, int size) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    @Test
    public void choiceTogglesAndStopsAtNine() throws IOException {
        FileManager manager = new FileManager();
        for (int i = 0; i < FileManager.MAX_CHOOSE_COUNT; i++) {
            assertTrue(manager.toggle(new TFile(file(tmp.getRoot(), "f" + i, 1))));
        }
        assertFalse(manager.toggle(new TFile(file(tmp.getRoot(), "tenth", 1))));
        assertEquals(9, manager.getChooseFiles().size());
        // choosing the same path again removes it
        assertTrue(manager.toggle(new TFile(new File(tmp.getRoot(), "f3"))));
        assertFalse(manager.isChoosed(new TFile(new File(tmp.getRoot(), "f3"))));
        assertEquals(8, manager.getChooseFiles().size());
    }

    @Test
    public void folderSizeAndCleanUpKeepTheFolder() throws IOException {
        File dir = tmp.newFolder("audio");
        File sub = new File(dir, "sub");
        sub.mkdirs();
        file(dir, "a.amr", 1000);
        file(sub, "b.amr", 1048);
        assertEquals(2048, FileUtils.getFolderSize(dir));
        assertEquals("2.00KB", FileUtils.getFormatSize(2048));
        assertEquals("512B", FileUtils.getFormatSize(512));
        assertEquals(0, FileUtils.getFolderSize(new File(dir, "missing")));
        FileUtils.deleteFolderFile(dir.getPath(), false);
        assertTrue(dir.exists());
        assertEquals(0, FileUtils.getFolderSize(dir));
    }
}
