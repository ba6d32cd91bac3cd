/*
 * Checks the ongoing notification that DisplayNoticeService posts. Its title is built from the
 * data partition's free space and the battery level in the sticky battery broadcast, and its text
 * from the last clean time. A battery change makes the service start itself again to redraw, and
 * the notification goes away when the notice setting is off.
 */
package com.talvirel.antivirus.booster.applock.addsmallfunctioncx.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;

import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.utils.EventTracker;
import com.talvirel.antivirus.booster.applock.util.CleanTimeStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DisplayNoticeServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notices;

    /**
     * Runs before each test. With Robolectric's 4096-byte blocks, 262144 blocks are 1 GB and 65536
     * free blocks are 256 MB, and 65536 / 262144 gives 25%.
     */
    @Before
    public void setUp() {
        // 1 GB data partition with 256 MB free; the ring is drawn from the storage figures.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 65536, 65536);
        // Five minutes back, so the text reads "5 min ago".
        CleanTimeStore.saveLastCleanTimeMillis(app, System.currentTimeMillis() - 5 * 60 * 1000);
        // Sticky, so the service can read the level when it starts without having received a live
        // broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 55));
        notices = shadowOf(app.getSystemService(NotificationManager.class));
    }

    private Notification onlyNotice() {
        List<Notification> all = notices.getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void noticeShowsStorageAndBatteryAndRedrawsOnBatteryChange() {
        ServiceController<DisplayNoticeService> service =
                Robolectric.buildService(DisplayNoticeService.class).create().startCommand(0, 1);
        Notification notice = onlyNotice();
        // Marked as ongoing.
        assertTrue((notice.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("256 MB free (25%) · battery 55%", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Last clean 5 min ago", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notice.getLargeIcon());

        // Clears earlier starts so the next one read comes from the battery broadcast.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
        shadowOf(Looper.getMainLooper()).idle();
        // The service's receiver reacts by starting the service again. Robolectric only records
        // that start, so the test delivers it below as start command 2.
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(DisplayNoticeService.class.getName(), restart.getComponent().getClassName());
        service.withIntent(restart).startCommand(0, 2);
        assertEquals("256 MB free (25%) · battery 42%", onlyNotice().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void noticeGoesAwayWhenTheSettingIsOff() {
        ServiceController<DisplayNoticeService> service =
                Robolectric.buildService(DisplayNoticeService.class).create().startCommand(0, 1);
        onlyNotice();
        // Once the setting is off, the next start command removes the notification.
        EventTracker.setNoticeState(app, false);
        service.startCommand(0, 2);
        assertEquals(0, notices.getAllNotifications().size());
    }
}
