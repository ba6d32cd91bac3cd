/*
 * Drives JunkCleanActivity under Robolectric over real files of known sizes. It checks the scan's
 * size labels, which files a clean deletes when one page and one APK row are unchecked, the finish
 * screen, and the recommendation card. It also checks that stopping before the scan leaves
 * everything in place. The path of each file decides which page it lands on, and waitFor couples
 * real sleeps with looper time because the work runs on background threads that post to the main
 * thread.
 */
package com.talvirel.antivirus.booster.applock.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirel.antivirus.booster.applock.MainActivity;
import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.ads.RecommendStats;
import com.talvirel.antivirus.booster.applock.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.talvirel.antivirus.booster.applock.util.scan.CleanCallbackTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanActivityTest {

    /** Idles the main looper until the view shows (the scan and the deletes run on threads). */
    private static void waitFor(View view) throws InterruptedException {
        // At most 500 rounds. Each round sleeps 10 ms of real time so the worker threads move on,
        // then runs 100 ms of looper time so their posted UI changes apply, so the wait is bounded
        // at about five real seconds.
        for (int i = 0; i < 500 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails here, at the wait, when the view never appears, rather than at a later and less
        // clear assert.
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    /**
     * Pages are children of llytCleanItem in a fixed order. Going by the asserts, 0 holds the
     * caches, 1 the thumbnails, 2 the residual files and 3 the APK list.
     */
    private static String pageSize(JunkCleanActivity a, int page) {
        View item = a.llytCleanItem.getChildAt(page);
        return ((TextView) item.findViewById(R.id.tv_junk_size)).getText().toString();
    }

    @Test
    public void scanShowsSizesAndCleanDeletesTheSelectedPages() throws Exception {
        String pkg = "com.talvirel.antivirus.booster.applock";
        // The second argument is the byte count that the size asserts below add up.
        File cache = file("Android/data/" + pkg + "/cache/a.tmp", 1000);
        File cacheResidual = file("Android/data/gone.app/cache/b.tmp", 2000);
        File residual = file("Android/data/gone.app/files/c.dat", 3000);
        File cacheThumb = file("Android/data/" + pkg + "/.thumbnails/d.jpg", 400);
        File thumb = file("DCIM/.thumbnails/e.jpg", 500);
        File apk1 = file("Download/one.apk", 600);
        File apk2 = file("Download/two.apk", 700);
        // This file sits in the app's own files folder. It is not part of the 8200-byte total and
        // must survive the clean.
        File keep = file("Android/data/" + pkg + "/files/keep.dat", 900);

        // setup() runs the whole lifecycle, which starts the scan. The clean button showing means
        // the scan has finished.
        JunkCleanActivity a = Robolectric.buildActivity(JunkCleanActivity.class, new Intent()).setup().get();
        waitFor(a.findViewById(R.id.btn_junk_clean));
        assertEquals(View.GONE, a.findViewById(R.id.btn_junk_scan_stop).getVisibility());
        // 8200 bytes in all; cache page = cache + cache residual + cache thumbnails.
        assertEquals("8.01", a.tvCleanSize.getText().toString());
        assertEquals("KB", a.tvCleanSizeType.getText().toString());
        // Sizes of 1024 bytes or more are shown in KB with two decimals: (1000 + 2000 + 400) /
        // 1024 = 3.32 and 3000 / 1024 = 2.93. The 500-byte thumbnail stays below 1024 and is shown
        // as 500.00B.
        assertEquals("3.32KB", pageSize(a, 0));
        assertEquals("500.00B", pageSize(a, 1));
        assertEquals("2.93KB", pageSize(a, 2));

        // The residual page is left out; the rest is deleted.
        View residualPage = a.llytCleanItem.getChildAt(2);
        // Clearing the page's own box leaves out the whole residual page, which is c.dat here.
        residualPage.findViewById(R.id.cb_junk).performClick();
        // So is the 600-byte APK, whose box stays clear when its row is bound again.
        ListView apks = (ListView) a.llytCleanItem.getChildAt(3).findViewById(R.id.lv_junk_details);
        // The row order is not fixed, so row 0 is bound and its size label read. If it shows
        // 600.00B the APK sits at position 0, otherwise at position 1.
        View row = apks.getAdapter().getView(0, null, apks);
        int apk1Row = "600.00B".equals(((TextView) row.findViewById(R.id.tv_junk_details_size)).getText().toString()) ? 0 : 1;
        // Binding again with the same convertView reuses the row view, as a scrolling ListView
        // does.
        row = apks.getAdapter().getView(apk1Row, row, apks);
        row.findViewById(R.id.cb_junk_details).performClick();
        // A rebind after the click shows whether the adapter keeps the cleared state in its data.
        // If the state lived only in the recycled view, the rebind could tick the box again.
        apks.getAdapter().getView(apk1Row, row, apks);
        assertFalse(((CheckBox) row.findViewById(R.id.cb_junk_details)).isChecked());
        a.findViewById(R.id.btn_junk_clean).performClick();
        // The clean button is disabled at once, so a second tap cannot start a second clean.
        assertFalse(a.findViewById(R.id.btn_junk_clean).isEnabled());
        waitFor(a.findViewById(R.id.fl_junk_finish));
        assertEquals(View.GONE, a.findViewById(R.id.rl_content).getVisibility());
        // After the clean, the headline size reads zero.
        assertEquals("0.00", a.tvCleanSize.getText().toString());
        // The deletes run on their own thread; the APKs go last.
        for (int i = 0; i < 500 && apk2.exists(); i++) {
            // Up to 500 real 10 ms sleeps. apk2 is the last file expected to go, so once it is
            // gone the earlier deletes have run.
            Thread.sleep(10);
        }
        for (File f : new File[]{cache, cacheResidual, cacheThumb, thumb, apk2}) {
            assertFalse(f.getPath(), f.exists());
        }
        // The unchecked page, the unchecked APK row and the file that was never scanned all
        // remain.
        assertTrue(residual.exists());
        assertTrue(apk1.exists());
        assertTrue(keep.exists());

        // The superclean recommendation card shows up after the finish screen.
        waitFor(a.cvRecommentSuperclean);
        assertEquals(View.VISIBLE, a.llCleanBootomFinishNew.getVisibility());
        a.cvRecommentSuperclean.performClick();
        assertEquals(View.GONE, a.cvRecommentSuperclean.getVisibility());
        // Tapping the card hides it and stores false under isRecommend_superclean. The default of
        // true makes the assert fail if nothing was stored.
        assertFalse(PrefsUtil.getBoolean("isRecommend_superclean", true));
        // Next time the card stays hidden.
        RecommendStats.showRecommend(a.cvRecommentSuperclean, "isRecommend_superclean");
        assertEquals(View.GONE, a.cvRecommentSuperclean.getVisibility());
    }

    @Test
    public void stopBeforeAnythingIsFoundShowsTheCleanedStateAndDoneGoesHome() throws Exception {
        File junk = file("DCIM/.thumbnails/e.jpg", 500);
        // create() alone builds the activity without starting it, so the stop tap lands before the
        // scan begins.
        ActivityController<JunkCleanActivity> controller = Robolectric.buildActivity(JunkCleanActivity.class, new Intent()).create();
        JunkCleanActivity a = controller.get();
        // The scan thread starts once onCreate's work is done; stop comes first.
        a.findViewById(R.id.btn_junk_scan_stop).performClick();
        // The rest of the lifecycle then runs with the scan already stopped.
        controller.start().resume().visible();
        waitFor(a.findViewById(R.id.fl_junk_finish));
        assertEquals(View.GONE, a.findViewById(R.id.rl_content).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_junk_clean).getVisibility());
        // Nothing was cleaned, so the thumbnail file is still there.
        assertTrue(junk.exists());
        // The done button on the finish screen returns to MainActivity.
        a.findViewById(R.id.btn_junk_clean_comp).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
