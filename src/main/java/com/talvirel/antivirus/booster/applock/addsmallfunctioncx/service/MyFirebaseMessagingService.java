/*
 * Handles incoming Firebase Cloud Messaging messages by starting GalleryService when it is not
 * already running, and by showing a local notification for notification payloads. A data payload
 * and a notification payload are checked separately, so a message carrying both logs twice and may
 * start the service from either check. After any message, the current instance ID token is logged
 * again as a user_id event.
 */
package com.talvirel.antivirus.booster.applock.addsmallfunctioncx.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.activity.WelcomeActivity;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.utils.NoticeHelper;
import com.talvirel.antivirus.booster.applock.common.AntiVirusApplication;
import com.talvirel.antivirus.booster.applock.photo.lock.GalleryService;
import com.talvirel.antivirus.booster.applock.util.Analytics;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the presence of data matters here; no key or value is inspected.
        if (remoteMessage.getData().size() > 0) {
            Analytics.getInstance(MyFirebaseMessagingService.this).logEvent("FCM通知", "接收到data");
            //这里要判断是否已经在运行
            boolean isRunning = NoticeHelper.isServiceRunning(MyFirebaseMessagingService.this, GalleryService.class.getName());
            if (!isRunning) {
                Analytics.getInstance(MyFirebaseMessagingService.this).logEvent("FCM唤醒", "FCMdata唤醒");
                Intent wakeUpService = new Intent(MyFirebaseMessagingService.this, GalleryService.class);
                startService(wakeUpService);
            }
        }
        // FCM passes notification payloads to onMessageReceived only while the app is in the
        // foreground; in the background the system shows them itself.
        if (remoteMessage.getNotification() != null) {
            Analytics.getInstance(MyFirebaseMessagingService.this).logEvent("FCM通知", "接收到消息");
            //这里要判断是否已经在运行
            boolean isRunning = NoticeHelper.isServiceRunning(MyFirebaseMessagingService.this, GalleryService.class.getName());
            if (!isRunning) {
                Analytics.getInstance(MyFirebaseMessagingService.this).logEvent("FCM唤醒", "FCM唤醒");
                Intent wakeUpService = new Intent(MyFirebaseMessagingService.this, GalleryService.class);
                startService(wakeUpService);
            }
            showNotification(remoteMessage.getNotification().a());
        }
        String token = FirebaseInstanceId.getInstance().getToken();
        Analytics.getInstance(MyFirebaseMessagingService.this).logEvent("user_id", token);
    }
    /**
     * @param message text shown in the notification
     */
    private void showNotification(String message) {
        Intent i = new Intent(this, WelcomeActivity.class);
        // CLEAR_TOP drops any activities above an existing WelcomeActivity in the task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // ONE_SHOT lets the intent fire only once; request code 0 is shared by every notification
        // built here.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.san_cx)
                .setLargeIcon(BitmapFactory.decodeResource(AntiVirusApplication.instance.getResources(), R.drawable.ic_launcher))
                .setContentTitle(getResources().getString(R.string.activity_remote_antivirus_text))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify( 0 /* ID of notification */, notificationBuilder.build());
    }
}
