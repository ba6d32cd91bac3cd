/*
 * Keeps a status-bar notice up to date with internal-storage use, time since the last clean and
 * the battery level. onCreate registers a receiver for battery changed, low and okay broadcasts;
 * each one stores the level and starts this service again, so every broadcast, like each outside
 * start such as the settings toggle, runs onStartCommand. That reads the shown flag and count from
 * EventTracker, redraws the storage gauge bitmap, and hands the bitmap, free megabytes, free
 * ratio, elapsed seconds and level to NoticeHelper.showNotice.
 */
package com.talvirel.antivirus.booster.applock.addsmallfunctioncx.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.utils.EventTracker;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.utils.NoticeHelper;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.progress.CircleProgressDrawer;
import com.talvirel.antivirus.booster.applock.util.CleanTimeStore;
import com.talvirel.antivirus.booster.applock.util.StorageInfo;


public class DisplayNoticeService extends Service {
    private int currentLevel;
    private boolean enabled = true;
    private boolean noticeShown;
    private int noticeCount;
    private long totalBytes;
    private long freeBytes;
    private long usedBytes;
    private Bitmap noticeBitmap;
    private BatteryLevelReceiver batteryReceiver;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is refused.
        return null;
    }
    @Override
    public void onCreate() {
        batteryReceiver = new BatteryLevelReceiver(this.getApplicationContext());
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state soon
        // after registering, which triggers a first update pass.
        registerReceiver(batteryReceiver, createBatteryFilter());
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        // Unregistering here stops broadcasts from starting the service again after it is
        // destroyed.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        noticeShown = EventTracker.getNoticeState(getApplicationContext());
        noticeCount = EventTracker.getNoticeCount(getApplicationContext());
        // The bitmap must be refreshed before updateNotification, which passes noticeBitmap along.
        refreshNotice();
        // currentLevel stays 0 until a broadcast with a level arrives; low and okay ones carry none.
        updateNotification(currentLevel, noticeShown);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 更新通知栏
     */
    public void updateNotification(int currentLevel, boolean shown){
        NoticeHelper.showNotice(DisplayNoticeService.this,
                getFreeMegabytes(), getFreeRatio(),
                getSecondsSinceClean(),
                noticeBitmap,
                currentLevel, shown);

    }

    public void refreshNotice() {
        freeBytes = StorageInfo.getAvailableInternalStorage();
        totalBytes = StorageInfo.getTotalInternalStorage();
        usedBytes = totalBytes - freeBytes;
        // Long math before the cast, e.g. 24 GB used of 32 GB gives 75; totalBytes must be nonzero
        // or this division throws.
        int percent = (int) (usedBytes * 100 / totalBytes);
        CircleProgressDrawer drawer = new CircleProgressDrawer(this);
        // 70% or more used selects the orange arc, less selects blue; neither checker looks at its
        // argument.
        if (percent >= 70){
            drawer.setColorChecker(new CircleProgressDrawer.ColorChecker() {
                @Override
                public boolean check(boolean thresholdReached) {
                    return true;
                }
            });
        }else {
            drawer.setColorChecker(new CircleProgressDrawer.ColorChecker() {
                @Override
                public boolean check(boolean thresholdReached) {
                    return false;
                }
            });
        }
        drawer.setProgress(percent);
        // Kept in a field so updateNotification can pass on the latest render.
        this.noticeBitmap = drawer.renderBitmap();
    }

    /**
     * Seconds elapsed since the stored time.
     */
    private int getSecondsSinceClean() {
        // The millisecond gap is truncated to whole seconds, e.g. 90,500 ms gives 90.
        return (int) ((System.currentTimeMillis() - CleanTimeStore.getLastCleanTime(this.getApplicationContext())) / 1000);
    }
    public float getFreeRatio() {
        // Both sides are whole megabytes before dividing, e.g. 8192 of 32768 gives 0.25; float
        // division yields NaN or infinity instead of throwing when the total is under 1 MB.
        long availableMB = getAvailableBytes() / 1048576L;
        long totalMB = getTotalBytes() / 1048576L;
        return (float) availableMB / totalMB;
    }

    public long getFreeMegabytes() {
        return getAvailableBytes() / 1048576L;
    }
    public long getAvailableBytes() {
        return StorageInfo.getAvailableInternalStorage();
    }

    public long getTotalBytes() {
        return StorageInfo.getTotalInternalStorage();
    }

    /**
     * Inner class so onReceive can write the enclosing service's currentLevel.
     */
    public class BatteryLevelReceiver extends BroadcastReceiver {
        private Context appContext;

        BatteryLevelReceiver(Context context) {
            this.appContext = context;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Keeps the last level when the broadcast carries no level extra.
            currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, currentLevel);
            Intent i = new Intent(context, DisplayNoticeService.class);
            // Starting an already running service only delivers another onStartCommand, which
            // redraws the notice with the new level.
            appContext.startService(i);
        }
    }
    private IntentFilter createBatteryFilter() {
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        batteryFilter.addAction(Intent.ACTION_BATTERY_LOW);
        batteryFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        return batteryFilter;
    }

}
