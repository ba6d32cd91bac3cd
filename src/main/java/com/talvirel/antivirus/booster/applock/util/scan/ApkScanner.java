package com.talvirel.antivirus.booster.applock.util.scan;

import com.talvirel.antivirus.booster.applock.bean.junk.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the APK files the last junk scan found. CleanCallback empties it when a scan starts and
 * hands over the whole list when the scan ends, so it never holds a scan's partial result.
 */
public class ApkScanner {
    private static volatile List<AppInfo> apkList = new ArrayList<AppInfo>();

    public static List<AppInfo> getApkList() {
        return apkList;
    }

    static void setApkList(List<AppInfo> list) {
        apkList = list;
    }
}
