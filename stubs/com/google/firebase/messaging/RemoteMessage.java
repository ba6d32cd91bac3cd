/*
 * Stand-in for Firebase's push message (obfuscated getter name kept): its data, and the text of
 * its notification part when it has one.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final a notification;

    public RemoteMessage(Map<String, String> data, String notificationText) {
        this.data = data;
        this.notification = notificationText == null ? null : new a(notificationText);
    }

    public Map<String, String> getData() {
        return data;
    }

    public a getNotification() {
        return notification;
    }

    /** The notification part. */
    public static class a {
        private final String text;

        a(String text) {
            this.text = text;
        }

        /** The notification's text. */
        public String a() {
            return text;
        }
    }
}
