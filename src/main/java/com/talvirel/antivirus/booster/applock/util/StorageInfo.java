package com.talvirel.antivirus.booster.applock.util;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

/**
 * Reads memory and storage figures from the system and opens other apps or their store pages.
 */
public class StorageInfo {

    /** Memory the system can still give to apps, in bytes. */
    public static long getAvailableMemory(Context context) {
        return readMemoryInfo(context).availMem;
    }

    /** Total memory the kernel can reach, in bytes. */
    public static long getTotalMemory(Context context) {
        return readMemoryInfo(context).totalMem;
    }

    private static ActivityManager.MemoryInfo readMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the launcher activity of the package, if it has one. */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the package's page in the store app; source is passed on as the referrer. Returns
     * false when nothing can open the market link.
     */
    public static boolean openInMarket(Context context, String packageName, String source) {
        return startView(context, "market://details?id=" + packageName
                + "&referrer=utm_source%3D" + source);
    }

    /** Opens the package's store page in the browser. */
    public static boolean openMarketFallback(Context context, String packageName, String source) {
        return startView(context, "https://play.google.com/store/apps/details?id=" + packageName
                + "&referrer=utm_source%3D" + source);
    }

    private static boolean startView(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getAvailableExternalStorage() {
        return availableBytes(Environment.getExternalStorageDirectory().getPath());
    }

    public static long getTotalExternalStorage() {
        return totalBytes(Environment.getExternalStorageDirectory().getPath());
    }

    public static long getAvailableInternalStorage() {
        return availableBytes(Environment.getDataDirectory().getPath());
    }

    public static long getTotalInternalStorage() {
        return totalBytes(Environment.getDataDirectory().getPath());
    }

    private static long availableBytes(String path) {
        StatFs stat = new StatFs(path);
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }

    private static long totalBytes(String path) {
        StatFs stat = new StatFs(path);
        return (long) stat.getBlockCount() * stat.getBlockSize();
    }
}
