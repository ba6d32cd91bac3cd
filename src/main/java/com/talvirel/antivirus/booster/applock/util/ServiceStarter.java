/*
 * Starts the app's background services with Context.startService in a fixed order: app lock,
 * gallery, call detection, then battery. The app lock step reads AppLockSettings first and may
 * change its lock and monitor flags. What it starts therefore depends on the stored settings and
 * on whether permission has been granted.
 */
package com.talvirel.antivirus.booster.applock.util;

import android.content.Context;
import android.content.Intent;

import com.talvirel.antivirus.booster.applock.app.lock.core.AppLockController;
import com.talvirel.antivirus.booster.applock.app.lock.core.AppLockSettings;
import com.talvirel.antivirus.booster.applock.app.lock.service.DetectorService;
import com.talvirel.antivirus.booster.applock.batterysaver.service.BatteryService;
import com.talvirel.antivirus.booster.applock.call.blacker.service.CallDetectService;
import com.talvirel.antivirus.booster.applock.photo.lock.GalleryService;

public class ServiceStarter {
    /**
     * 启动所有服务
     */
    public static void startAllServices(Context context) {
        //启动 applock 的service
        startLockServices(context);

        startGalleryService(context);

        startCallDetectService(context);

        startBatteryService(context);
    }



    //启动applock的服务
    public static void startLockServices(Context context) {
        // Nothing is started or changed unless locking is enabled.
        final AppLockSettings settings = AppLockSettings.getInstance(context);
        if (settings.isLockEnabled()) {
            if (settings.isPermissionGranted()) {
                System.out.println("AppListActivity.onStart1");
                context.startService(new Intent(context, DetectorService.class));
            } else {
                System.out.println("AppListActivity.onStart2");
                // Without permission the detector service is not started and the lock flag is
                // turned off, but the monitor check below still runs.
                settings.setLockEnabled(false);
            }
            // With permission the regular monitor is enabled; without it the fallback monitor is
            // used instead.
            if (settings.isMonitorEnabled()) {
                if (settings.isPermissionGranted()) {
                    System.out.println("AppListActivity.onStart3");
                    AppLockController.enableMonitor(context);
                } else {
                    System.out.println("AppListActivity.onStart4");
                    AppLockController.enableFallbackMonitor(context);
                }
            } else {
                System.out.println("AppListActivity.onStart5");
                // A disabled monitor is stored as disabled again, and the controller is told to
                // turn it off.
                settings.setMonitorEnabled(false);
                AppLockController.disableMonitor(context);
            }
        }
    }



    //启动相册服务
    public static void startGalleryService(Context context) {
        Intent intent = new Intent(context, GalleryService.class);
        context.startService(intent);
    }



    //启动通话拦截模块
    public static void startCallDetectService(Context context) {
        Intent intent = new Intent(context, CallDetectService.class);
        context.startService(intent);
    }


    //启动省电服务
    public static void startBatteryService(Context context) {
        Intent intent = new Intent(context, BatteryService.class);
        context.startService(intent);
    }
}
