package com.talvirel.antivirus.booster.applock.addsmallfunctioncx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small stored values of the feature screens: named counters, and the persistent notice's click
 * count and state, kept in the "event_tracker" SharedPreferences.
 */
public class EventTracker {
    private static final String PREFS_NAME = "event_tracker";
    private static final String KEY_NOTICE_COUNT = "notice_count";
    private static final String KEY_NOTICE_STATE = "notice_state";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(String key, Context context, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    /**
     * Records that an event happened by storing its value under the key, like putInt.
     */
    public static void track(String key, Context context, int value) {
        putInt(key, context, value);
    }

    public static int getNoticeCount(Context context) {
        return prefs(context).getInt(KEY_NOTICE_COUNT, 0);
    }

    public static void setNoticeCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_NOTICE_COUNT, count).commit();
    }

    /**
     * Whether the persistent notice shows: on until the settings switch turns it off.
     */
    public static boolean getNoticeState(Context context) {
        return prefs(context).getBoolean(KEY_NOTICE_STATE, true);
    }

    public static void setNoticeState(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_NOTICE_STATE, shown).commit();
    }
}
