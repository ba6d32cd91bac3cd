package com.talvirel.antivirus.booster.applock.call.blacker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service of the call blocker; started by ServiceStarter.
 */
public class CallDetectService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
