package com.talvirel.antivirus.booster.applock.app.lock.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app lock's detector service, kept running by ServiceStarter and AppLockController.
 */
public class DetectorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
