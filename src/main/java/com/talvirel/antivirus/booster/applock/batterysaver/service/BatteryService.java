package com.talvirel.antivirus.booster.applock.batterysaver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service of the battery saver; started by ServiceStarter.
 */
public class BatteryService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
