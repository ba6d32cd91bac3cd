package com.talvirel.antivirus.booster.applock.addsmallfunctioncx.utils;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.talvirel.antivirus.booster.applock.R;

import java.util.List;

/**
 * Posts and removes the persistent notice (storage ring, free space, battery level, time since
 * the last clean), and tells whether a service of this app is running.
 */
public class NoticeHelper {
    /** One ID, so each redraw replaces the notice instead of adding another. */
    public static final int NOTICE_ID = 1001;

    /**
     * Shows the ongoing notice with these figures and the ring as its picture, or removes it
     * when {@code shown} is false.
     */
    public static void showNotice(Context context, long freeMegabytes, float freeRatio,
                                  int secondsSinceClean, Bitmap ring, int batteryLevel,
                                  boolean shown) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!shown) {
            manager.cancel(NOTICE_ID);
            return;
        }
        int freePercent = Math.round(freeRatio * 100);
        String title = context.getString(R.string.notice_title, freeMegabytes, freePercent, batteryLevel);
        String text = context.getString(R.string.notice_text, secondsSinceClean / 60);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.san_cx)
                .setLargeIcon(ring)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true);
        manager.notify(NOTICE_ID, builder.build());
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
