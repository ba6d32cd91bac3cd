package com.talvirel.antivirus.booster.applock.phone.lock.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app-lock pattern and PIN in the app's private preferences.
 */
public class LockPasswordStore {

    private final SharedPreferences prefs;

    private LockPasswordStore(Context context) {
        prefs = context.getSharedPreferences("lock_password", Context.MODE_PRIVATE);
    }

    /**
     * A store over the app's preferences; Android keeps one preferences object per file, so every
     * store sees the same values.
     */
    public static LockPasswordStore getInstance(Context context) {
        return new LockPasswordStore(context);
    }

    /**
     * Stores a pattern, one character per cell in drawing order.
     */
    public void savePattern(String pattern) {
        prefs.edit().putString("pattern", pattern).apply();
    }

    public void savePin(String pin) {
        prefs.edit().putString("pin", pin).apply();
    }
}
