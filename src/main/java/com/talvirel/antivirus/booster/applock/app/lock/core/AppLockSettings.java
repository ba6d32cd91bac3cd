package com.talvirel.antivirus.booster.applock.app.lock.core;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;

/**
 * The app lock's stored switches (lock on, monitor on) and the usage-access permission it needs
 * to see which app is in front.
 */
public class AppLockSettings {
    private static final String PREFS_NAME = "app_lock_settings";
    private static final String KEY_LOCK_ENABLED = "lock_enabled";
    private static final String KEY_MONITOR_ENABLED = "monitor_enabled";

    private final Context context;
    private final SharedPreferences prefs;

    private AppLockSettings(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A view of the stored settings; the system keeps the file itself cached, so each call is
     * cheap and always reads the current values.
     */
    public static AppLockSettings getInstance(Context context) {
        return new AppLockSettings(context.getApplicationContext());
    }

    public boolean isLockEnabled() {
        return prefs.getBoolean(KEY_LOCK_ENABLED, false);
    }

    public void setLockEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_LOCK_ENABLED, enabled).commit();
    }

    public boolean isMonitorEnabled() {
        return prefs.getBoolean(KEY_MONITOR_ENABLED, false);
    }

    public void setMonitorEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_MONITOR_ENABLED, enabled).commit();
    }

    /**
     * Whether the user has given this app usage access. Before Lollipop the front app can be
     * read without it, so the lock needs nothing there.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return checkUsageAccess();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean checkUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
