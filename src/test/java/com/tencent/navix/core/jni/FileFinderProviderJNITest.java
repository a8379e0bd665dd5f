/*
 * Checks the static FileFinderProviderJNI methods that give the engine its folder paths. Once the
 * SDK is started, every folder lies under a root inside the app files folder. Directory types 0 to
 * 2 name folders under the data folder, which exist and can be listed. With no biz context, each
 * call returns an empty string or null and logs a NavCrash report naming the method.
 */
package com.tencent.navix.core.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.common.jce.navcore.DirectoryInfo;
import com.tencent.navix.core.common.jce.navcore.FileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileFinderProviderJNITest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void foldersLieUnderTheAppFilesFolderOnceStarted() throws Exception {
        NavigatorZygote.with(app).start();
        String files = app.getFilesDir().getAbsolutePath() + "/";
        String root = FileFinderProviderJNI.InvokeGetRootDir();
        assertTrue(root, root.startsWith(files));
        for (String dir : new String[]{FileFinderProviderJNI.InvokeGetTempDir(), FileFinderProviderJNI.InvokeGetLogDir(),
                FileFinderProviderJNI.InvokeGetDataDir(), FileFinderProviderJNI.InvokeGetDownloadDir()}) {
            // The temp, log, data and download folders are expected as children of the root.
            assertTrue(dir, dir.startsWith(root + "/"));
        }
        String data = FileFinderProviderJNI.InvokeGetDataDir();
        String[] names = {"EnlargeMap", "JunctionStyle", "RefluxFiles"};
        // Types 0, 1 and 2 map in order to EnlargeMap, JunctionStyle and RefluxFiles under the
        // data folder, and each must exist as a folder.
        for (int type = 0; type < 3; type++) {
            String path = FileFinderProviderJNI.InvokeGetDirectory(type);
            assertEquals(data + "/" + names[type], path);
            assertTrue(new File(path).isDirectory());
        }

        // One 5-byte file and one subfolder are placed in JunctionStyle, which is type 1.
        File style = new File(data + "/JunctionStyle", "style.dat");
        try (FileOutputStream out = new FileOutputStream(style)) {
            out.write(new byte[5]);
        }
        new File(data + "/JunctionStyle", "sub").mkdir();
        DirectoryInfo info = (DirectoryInfo) FileFinderProviderJNI.InvokeGetDirectoryInfo(1);
        assertEquals("JunctionStyle", info.name);
        // The two entries are style.dat and sub; only sub is a folder, and each path joins the
        // listed folder's path with the entry name.
        assertEquals(2, info.sub_files.size());
        for (FileInfo file : info.sub_files) {
            assertEquals(file.name.equals("sub"), file.is_dir);
            if (!file.is_dir) {
                assertEquals(5, file.length);
            }
            assertEquals(new File(info.path, file.name).getAbsolutePath(), file.path);
        }
        // RefluxFiles, type 2, is listed as empty.
        assertTrue(((DirectoryInfo) FileFinderProviderJNI.InvokeGetDirectoryInfo(2)).sub_files.isEmpty());

        // Type 3 has no folder and gives an empty path; a negative type gives no info.
        assertEquals("", FileFinderProviderJNI.InvokeGetDirectory(3));
        assertNull(FileFinderProviderJNI.InvokeGetDirectoryInfo(-1));
    }

    @Test
    public void beforeStartEveryCallGivesNothingAndReportsTheException() {
        // Clearing the biz context makes every path lookup fail.
        NavigatorContext.share().setBizContext(null);
        assertEquals("", FileFinderProviderJNI.InvokeGetRootDir());
        assertEquals("", FileFinderProviderJNI.InvokeGetTempDir());
        assertEquals("", FileFinderProviderJNI.InvokeGetLogDir());
        assertEquals("", FileFinderProviderJNI.InvokeGetDownloadDir());
        assertEquals("", FileFinderProviderJNI.InvokeGetDirectory(0));
        assertNull(FileFinderProviderJNI.InvokeGetDirectoryInfo(1));
        // An empty data folder would make EnlargeMap resolve to /EnlargeMap at the file system
        // root; the call must not create it.
        assertFalse(new File("/EnlargeMap").exists());
        String reports = ShadowLog.getLogsForTag("NavCrash").toString();
        // InvokeGetDataDir is not called directly here, so its report must come from the directory
        // calls; each name must appear followed by a space.
        for (String where : new String[]{"InvokeGetRootDir", "InvokeGetTempDir", "InvokeGetLogDir", "InvokeGetDownloadDir", "InvokeGetDataDir"}) {
            assertTrue(where, reports.contains("FileFinderProviderJNI#" + where + " "));
        }
    }
}
