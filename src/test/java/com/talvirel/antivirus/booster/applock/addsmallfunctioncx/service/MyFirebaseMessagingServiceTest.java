/*
 * Tests MyFirebaseMessagingService. A message with a notification body starts GalleryService and
 * posts a notice titled "AntiVirus Booster" with that body, and tapping the notice opens
 * WelcomeActivity. A data-only message starts GalleryService only while ActivityManager does not
 * list it as running, and posts nothing. It also checks that a token refresh in
 * MyFirebaseInstanceIDService logs the current token under the Analytics tag.
 */
package com.talvirel.antivirus.booster.applock.addsmallfunctioncx.service;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.talvirel.antivirus.booster.applock.activity.WelcomeActivity;
import com.talvirel.antivirus.booster.applock.photo.lock.GalleryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> notices() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * True only when an Analytics-tagged log entry has exactly this message.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void notificationMessageWakesGalleryAndPostsNoticeThatOpensSplash() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // No data, and the body "Scan your phone", which the notice text must repeat.
        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(), "Scan your phone"));

        assertEquals(GalleryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, notices().size());
        Notification notice = notices().get(0);
        assertEquals("AntiVirus Booster", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Scan your phone", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap target is read from the PendingIntent's saved intent.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());

        // Clears the log so that only the refresh's output is searched.
        ShadowLog.clear();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        assertTrue(logged("user_id / " + FirebaseInstanceId.getInstance().getToken()));
    }

    @Test
    public void dataMessageWakesGalleryOnlyWhenItIsNotRunning() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Data only, with no body, so no notice is expected.
        RemoteMessage data = new RemoteMessage(Collections.singletonMap("scan", "1"), null);
        service.onMessageReceived(data);
        assertEquals(GalleryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(0, notices().size());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, GalleryService.class);
        // Makes ActivityManager report GalleryService as running.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        service.onMessageReceived(data);
        // The first start was already taken off the queue above, so null here means the second
        // message started nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
