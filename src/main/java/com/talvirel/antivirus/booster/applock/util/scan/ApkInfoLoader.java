/*
 * Reads package details for installed apps and for APK files on storage. parseApkInfo asks
 * PackageManager to parse the archive and fills an AppInfo with the name, icon, version and size.
 * It marks the file damaged when the archive cannot be parsed. Every result starts out selected
 * and carries the file's path and length.
 */
package com.talvirel.antivirus.booster.applock.util.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.bean.junk.AppInfo;
import com.talvirel.antivirus.booster.applock.common.AntiVirusApplication;
import com.talvirel.antivirus.booster.applock.util.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkInfoLoader {
    private static final String installListPath = Environment.getExternalStorageDirectory().
    getPath() + "/Android/data/cm.security.booster.applock/file/installApk.txt";
    public static List<String> getInstalledPackageNames(Context context) {
        // Flag 0 asks only for basic package info; just the package names are kept.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        List<String> installedPkg = new ArrayList<String>();
        for (PackageInfo packageInfo : pinfo){
            installedPkg.add(packageInfo.packageName);
        }
        return installedPkg;
    }

    public static AppInfo parseApkInfo(Context context, File file) {
        String apkPath = file.getAbsolutePath();
        PackageManager pkgManager = context.getPackageManager();

        PackageInfo packageInfo = pkgManager.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);

        AppInfo appInfo = new AppInfo();

        // A damaged entry gets only isSelected, size and apkPath; its name, icon and version
        // fields are left unset.
        if (null == packageInfo) {
            // 无法读取到apk包信息，apk包已经损坏
            appInfo.isDamaged = true;

        } else {
            appInfo.isDamaged = false;

            ApplicationInfo appInforItem = packageInfo.applicationInfo;
            // Pointing both source paths at the archive lets loadIcon and getApplicationLabel read
            // resources from an APK file that is not installed.
            appInforItem.sourceDir = apkPath;
            appInforItem.publicSourceDir = apkPath;

            Drawable icon;

            try {
                icon = appInforItem.loadIcon(pkgManager);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                icon = context.getResources().getDrawable(R.mipmap.ic_launcher);
                Analytics.getInstance(AntiVirusApplication.instance).logEvent("packNameoom",appInforItem.packageName);
            }

            appInfo.icon = icon;

            appInfo.packageName = packageInfo.packageName;
            appInfo.versionName = packageInfo.versionName;
            appInfo.versionCode = packageInfo.versionCode;
            appInfo.appName = pkgManager.getApplicationLabel(packageInfo.applicationInfo).toString();
        }
        appInfo.isSelected = true;
        appInfo.size = file.length();
        appInfo.apkPath = file.getAbsolutePath();
        return appInfo;
    }

}
