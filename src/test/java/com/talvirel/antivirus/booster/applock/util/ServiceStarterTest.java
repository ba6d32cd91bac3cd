/*
 * Checks which services ServiceStarter starts for given lock settings and usage-access permission,
 * reading starts and stops from the application's shadow and alarms from the AlarmManager shadow.
 * With the lock and monitor on and usage access allowed, the detector starts ahead of the gallery,
 * call and battery services; with the lock off only those three start. Without usage access the
 * lock is switched off and a one-minute repeating alarm for the detector is set. With the monitor
 * off the detector is started, then stopped, and no alarm is left.
 */
package com.talvirel.antivirus.booster.applock.util;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.talvirel.antivirus.booster.applock.app.lock.core.AppLockSettings;
import com.talvirel.antivirus.booster.applock.app.lock.service.DetectorService;
import com.talvirel.antivirus.booster.applock.batterysaver.service.BatteryService;
import com.talvirel.antivirus.booster.applock.call.blacker.service.CallDetectService;
import com.talvirel.antivirus.booster.applock.photo.lock.GalleryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceStarterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The settings object the test writes before each start call and reads back after.
     */
    private final AppLockSettings settings = AppLockSettings.getInstance(app);
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    /**
     * Sets the usage-stats app-op for this app's uid and package, which the lock services depend
     * on in these tests.
     */
    private void setUsageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * Returns the class names of services started since the last call, in start order, and clears
     * the record so each assertion sees only the latest starts.
     */
    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            names.add(intent.getComponent().getClassName());
        }
        shadowOf(app).clearStartedServices();
        return names;
    }

    @Test
    public void startAllServicesStartsTheDetectorWhileTheLockIsOnAndPermitted() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        settings.setLockEnabled(true);
        settings.setMonitorEnabled(true);
        ServiceStarter.startAllServices(app);
        // The detector is expected twice, then the gallery, call and battery services in that
        // order.
        assertEquals(Arrays.asList(DetectorService.class.getName(), DetectorService.class.getName(),
                GalleryService.class.getName(), CallDetectService.class.getName(),
                BatteryService.class.getName()), startedServices());
        assertTrue(settings.isLockEnabled());
    }

    @Test
    public void lockServicesFollowTheLockMonitorAndPermission() {
        // Lock off: only the other services start.
        ServiceStarter.startAllServices(app);
        assertEquals(Arrays.asList(GalleryService.class.getName(), CallDetectService.class.getName(),
                BatteryService.class.getName()), startedServices());

        // No usage access: the lock is switched off and the alarm keeps the detector going.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        settings.setLockEnabled(true);
        settings.setMonitorEnabled(true);
        ServiceStarter.startLockServices(app);
        // Without usage access the lock setting is turned off and no service is started.
        assertFalse(settings.isLockEnabled());
        assertTrue(startedServices().isEmpty());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm repeats every 60 × 1000 ms, one minute, and its pending intent targets
        // DetectorService.
        assertEquals(60 * 1000L, alarm.interval);
        assertEquals(DetectorService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Monitor off: the detector is started, then stopped with its alarm.
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        settings.setLockEnabled(true);
        settings.setMonitorEnabled(false);
        ServiceStarter.startLockServices(app);
        // The detector is still started once before being stopped.
        assertEquals(Arrays.asList(DetectorService.class.getName()), startedServices());
        assertEquals(DetectorService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Stopping the detector also cancels its alarm.
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
