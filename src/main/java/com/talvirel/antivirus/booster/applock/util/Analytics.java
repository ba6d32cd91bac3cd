/*
 * Both logEvent forms end in write, which logs "category / action", adding " / label" when one is
 * given. The instance is made once, lazily, under the class lock; the context goes unused.
 */
package com.talvirel.antivirus.booster.applock.util;

import android.content.Context;
import android.util.Log;

/**
 * Event statistics: every event is written to the Android log under the tag "Analytics".
 */
public class Analytics {
    private static Analytics instance;

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public static void logEvent(String category, String action) {
        write(category, action, null);
    }

    public void logEvent(String category, String action, String label) {
        write(category, action, label);
    }

    private static void write(String category, String action, String label) {
        Log.i("Analytics", label == null ? category + " / " + action : category + " / " + action + " / " + label);
    }
}
