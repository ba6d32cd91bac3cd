package com.talvirel.antivirus.booster.applock.clean.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.talvirel.antivirus.booster.applock.clean.memory.model.ProcessInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Asks ActivityManager which other apps are running and how much memory (PSS) their processes
 * use, one ProcessInfo per installed package, this app left out.
 */
public class ProcessScanner {

    /**
     * Before API 21: the running app processes, each counted for the first package it hosts.
     */
    public static List<ProcessInfo> getRunningProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Map<String, Set<Integer>> pidsByPackage = new LinkedHashMap<String, Set<Integer>>();
        // null when no process runs
        List<ActivityManager.RunningAppProcessInfo> running = am.getRunningAppProcesses();
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo process : running) {
                addPid(pidsByPackage, process.pkgList[0], process.pid);
            }
        }
        return toProcessInfos(context, am, pidsByPackage);
    }

    /**
     * API 21 and above, where the process list soon shows only this app's own processes (from
     * 5.1 on): the processes of the running services, which the system still reports for other
     * apps (up to API 25; from API 26 on it reports this app's own services only).
     */
    public static List<ProcessInfo> getRunningProcessesLollipop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Map<String, Set<Integer>> pidsByPackage = new LinkedHashMap<String, Set<Integer>>();
        for (ActivityManager.RunningServiceInfo service : am.getRunningServices(Integer.MAX_VALUE)) {
            // pid 0: the service is not running in a process at the moment
            if (service.pid != 0) {
                addPid(pidsByPackage, service.service.getPackageName(), service.pid);
            }
        }
        return toProcessInfos(context, am, pidsByPackage);
    }

    private static void addPid(Map<String, Set<Integer>> pidsByPackage, String packageName, int pid) {
        Set<Integer> pids = pidsByPackage.get(packageName);
        if (pids == null) {
            pids = new LinkedHashSet<Integer>();
            pidsByPackage.put(packageName, pids);
        }
        pids.add(pid);
    }

    /**
     * Looks up label and icon of each package (skipping this app and packages that are not
     * installed) and sums the PSS of its processes, which the system gives in kB.
     */
    private static List<ProcessInfo> toProcessInfos(Context context, ActivityManager am,
            Map<String, Set<Integer>> pidsByPackage) {
        PackageManager pm = context.getPackageManager();
        List<ProcessInfo> result = new ArrayList<ProcessInfo>();
        for (Map.Entry<String, Set<Integer>> entry : pidsByPackage.entrySet()) {
            String packageName = entry.getKey();
            if (packageName.equals(context.getPackageName())) {
                continue;
            }
            ApplicationInfo app;
            try {
                app = pm.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            int[] pids = new int[entry.getValue().size()];
            int i = 0;
            for (int pid : entry.getValue()) {
                pids[i++] = pid;
            }
            long memSize = 0L;
            for (Debug.MemoryInfo memory : am.getProcessMemoryInfo(pids)) {
                memSize += memory.getTotalPss() * 1024L;
            }
            result.add(new ProcessInfo(app.loadLabel(pm).toString(), app.loadIcon(pm),
                    packageName, memSize));
        }
        return result;
    }
}
