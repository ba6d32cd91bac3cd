package com.talvirel.antivirus.booster.applock.app.lock.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.talvirel.antivirus.booster.applock.app.lock.service.DetectorService;

/**
 * Keeps the app lock's DetectorService running, either by starting it directly or, as a
 * fallback, through a repeating alarm that starts it again and again.
 */
public class AppLockController {
    /** How often the fallback alarm starts the detector; Android allows no shorter repeat. */
    private static final long FALLBACK_INTERVAL = 60 * 1000L;

    public static void enableMonitor(Context context) {
        context.startService(new Intent(context, DetectorService.class));
    }

    public static void enableFallbackMonitor(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), FALLBACK_INTERVAL, detectorIntent(context));
    }

    public static void disableMonitor(Context context) {
        context.stopService(new Intent(context, DetectorService.class));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(detectorIntent(context));
    }

    // The same request code and intent each time, so cancel finds the alarm that was set.
    private static PendingIntent detectorIntent(Context context) {
        Intent intent = new Intent(context, DetectorService.class);
        return PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
