package com.talvirel.antivirus.booster.applock.photo.lock;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service of the photo vault; started by ServiceStarter and woken by push messages.
 */
public class GalleryService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
