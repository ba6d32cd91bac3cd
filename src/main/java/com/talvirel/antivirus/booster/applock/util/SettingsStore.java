package com.talvirel.antivirus.booster.applock.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored flags that last for a while: a value put with a lifetime reads as the caller's default
 * once that lifetime has passed.
 */
public class SettingsStore {
    private static final String EXPIRES_SUFFIX = "_expires_at";

    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("settings_store", Context.MODE_PRIVATE);
    }

    /**
     * A store over the app's "settings_store" preferences. The system keeps one preferences
     * object per file, so every store sees the same values.
     */
    public static SettingsStore getInstance(Context context) {
        return new SettingsStore(context);
    }

    /** The stored value while its lifetime lasts, else defaultValue. */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (System.currentTimeMillis() >= prefs.getLong(key + EXPIRES_SUFFIX, 0L)) {
            return defaultValue;
        }
        return prefs.getBoolean(key, defaultValue);
    }

    /** Stores value for lifetimeMinutes minutes from now. */
    public void putBoolean(String key, boolean value, int lifetimeMinutes) {
        prefs.edit()
                .putBoolean(key, value)
                .putLong(key + EXPIRES_SUFFIX, System.currentTimeMillis() + lifetimeMinutes * 60 * 1000L)
                .apply();
    }
}
