package com.talvirel.antivirus.booster.applock.app.lock.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talvirel.antivirus.booster.applock.util.ServiceStarter;

/**
 * Short-lived service that starts the app-lock services as the lock settings say, then stops.
 */
public class StartupServiceReceiver extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ServiceStarter.startLockServices(this);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
