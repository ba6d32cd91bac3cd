/*
 * Builds files under Robolectric's external storage and runs CleanCallback's scan, waiting on a
 * latch for onFinish, to check how files are sorted into junk categories and what clearCache
 * removes. The main looper is idled before the wait so posted listener calls can run. The listener
 * can also stop the scan at its first update.
 */
package com.talvirel.antivirus.booster.applock.util.scan;

import android.os.Environment;

import com.talvirel.antivirus.booster.applock.bean.junk.JunkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CleanCallbackTest {
    /**
     * The app's own data directory; other packages under Android/data count as leftovers.
     */
    private static final String APP = "Android/data/com.talvirel.antivirus.booster.applock/";

    /** Writes a file of the given size at the path under external storage. */
    public static File file(String path, int size) throws IOException {
        // Parent directories are created first so nested paths like cache/sub/b can be written;
        // the file holds size zero bytes.
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[size]);
        out.close();
        return f;
    }

    /** Runs a scan to its onFinish; the listener stops it at the first junk when stop is set. */
    private static CleanCallback scan(final boolean stop, final List<Boolean> apkListEmptyAtStart) throws Exception {
        final CleanCallback scanner = new CleanCallback(RuntimeEnvironment.getApplication());
        final CountDownLatch finished = new CountDownLatch(1);
        // The listener is set after startScan, yet it must still receive onStart, onUpdate and
        // onFinish.
        scanner.startScan();
        scanner.setListener(new CleanCallback.Listener() {
            public void onUpdate() {
                if (stop) {
                    scanner.stopScan();
                }
            }

            public void onStart() {
                // Records whether the APK list was empty when the scan began.
                apkListEmptyAtStart.add(ApkScanner.getApkList().isEmpty());
            }

            public void onFinish() {
                finished.countDown();
            }
        });
        // Runs posted work on the main looper, then waits up to 20 s for onFinish; the assertion
        // fails if it never comes.
        shadowOf(getMainLooper()).idle();
        assertTrue(finished.await(20, TimeUnit.SECONDS));
        return scanner;
    }

    @Test
    public void sortsEachFileIntoOneCategoryAndClearCacheEmptiesTheCacheOnes() throws Exception {
        // Sizes are distinct powers of two, so each total shows which files it holds.
        file(APP + "cache/a", 1);
        file(APP + "cache/sub/b", 2);
        file(APP + "files/not_junk", 4);
        file("Android/data/gone.app/cache/c", 8);
        file("Android/data/gone.app/files/d", 16);
        file("Android/data/gone.app/e", 32);
        File cacheThumb = file("Android/data/gone.app/.thumbnails/f", 64);
        file(APP + "cache/.thumbnails/g", 128);
        file("Android/data/gone.app/files/h.apk", 256);
        file("DCIM/.thumbnails/i", 512);
        file("DCIM/not_junk.jpg", 1024);
        file("Download/j.APK", 2048);
        List<Boolean> emptyAtStart = new ArrayList<>();

        // Expected: own cache files a and b give 3 in one item for the cache directory; gone.app's
        // cache c gives 8; thumbnails f and g give 192, with g counted only there though it sits
        // in the own cache; gone.app's d and e give 48; the DCIM thumbnail i gives 512; h.apk and
        // j.APK both count as APKs, so the extension match ignores case.
        CleanCallback scanner = scan(false, emptyAtStart);
        assertEquals(1 + 2, scanner.getCacheSize());
        assertEquals(2, scanner.getCacheFiles().size());
        List<JunkItem> items = scanner.getCacheItems();
        assertEquals(1, items.size());
        assertEquals(3, items.get(0).size);
        assertTrue(items.get(0).path.endsWith(APP + "cache"));
        assertEquals(8, scanner.getCacheResidualSize());
        assertEquals(1, scanner.getCacheResidualFiles().size());
        assertEquals(64 + 128, scanner.getCacheThumbnailSize());
        assertEquals(16 + 32, scanner.getResidualSize());
        assertEquals(2, scanner.getResidualFiles().size());
        assertEquals(512, scanner.getThumbnailSize());
        assertEquals(1, scanner.getThumbnailFiles().size());
        assertEquals(2, ApkScanner.getApkList().size());
        // The twelve files total 4095, that is 4096 - 1; leaving out the non-junk 4 and 1024 gives
        // 3067, which is 3 + 8 + 192 + 48 + 512 + 256 + 2048.
        assertEquals(4096 - 1 - 4 - 1024, scanner.getTotalSize());
        // A scan's APKs are handed over only when it ends.
        assertEquals(true, emptyAtStart.get(0));

        // Clearing removes the cache, cache-leftover and cache-thumbnail files, 3 + 8 + 192 = 203,
        // leaving 3067 - 203 = 2864 from leftovers, thumbnails and APKs.
        scanner.clearCache();
        assertFalse(cacheThumb.exists());
        assertEquals(0, scanner.getCacheSize() + scanner.getCacheResidualSize() + scanner.getCacheThumbnailSize());
        assertTrue(scanner.getCacheItems().isEmpty());
        assertEquals(48 + 512 + 256 + 2048, scanner.getTotalSize());
    }

    @Test
    public void stopEndsTheScanEarlyAndOnFinishStillComes() throws Exception {
        // Five thumbnails of 10 bytes, but stopping at the first update leaves only one counted.
        for (int i = 0; i < 5; i++) {
            file("DCIM/.thumbnails/" + i, 10);
        }
        CleanCallback scanner = scan(true, new ArrayList<Boolean>());
        assertEquals(1, scanner.getThumbnailFiles().size());
        assertEquals(10, scanner.getTotalSize());
    }
}
