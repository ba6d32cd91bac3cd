/*
 * Stand-in for Firebase's messaging service: a Service whose onMessageReceived a run calls with a
 * RemoteMessage, as the push service delivers one.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
