/*
 * Reads and writes values in one private "config" preferences file held in a static field. Every
 * method calls initPrefs first, and that opens the file only once. Each write uses commit, so the
 * value is stored before the method returns. Overloads that take a Context use that context; the
 * others use the application instance.
 */
package com.talvirel.antivirus.booster.applock.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvirel.antivirus.booster.applock.common.AntiVirusApplication;

public class PrefsUtil {
    /**
     * Shared by all methods; once set it is never replaced.
     */
    private static SharedPreferences prefs;

    public static void initPrefs(Context context) {
        // Later calls with a different context keep the file that is already open.
        if (prefs == null) {
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
    }

    public static void putString(String key, String value) {
        // Methods without a Context rely on AntiVirusApplication.instance being set before their
        // first call.
        initPrefs(AntiVirusApplication.instance);
        prefs.edit().putString(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        initPrefs(AntiVirusApplication.instance);
        return prefs.getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        initPrefs(AntiVirusApplication.instance);
        prefs.edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        initPrefs(AntiVirusApplication.instance);
        return prefs.getInt(key, defValue);
    }


    public static void putBoolean(Context context, String key, boolean value) {
        initPrefs(context);
        prefs.edit().putBoolean(key, value).commit();
    }


    public static void putBoolean(String key, boolean value) {
        initPrefs(AntiVirusApplication.instance);
        prefs.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        initPrefs(context);
        return prefs.getBoolean(key, defValue);
    }


    public static boolean getBoolean(String key, boolean defValue) {
        initPrefs(AntiVirusApplication.instance);
        return prefs.getBoolean(key, defValue);
    }


    /**
     * The only long writer in this class; there is no matching long reader here.
     */
    public static void putLong(Context context, String key, long value) {
        initPrefs(context);
        prefs.edit().putLong(key, value).commit();
    }
}
