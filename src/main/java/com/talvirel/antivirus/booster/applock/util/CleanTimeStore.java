/*
 * Keeps the last clean time in the "antivirus_shared" preferences, written with commit so each
 * write finishes before the method returns. The text form and the millisecond form are stored
 * under two different keys, and only the millisecond key is read back.
 */
package com.talvirel.antivirus.booster.applock.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CleanTimeStore {
    public static void saveLastCleanTime(Context context,String timeStr) {
        SharedPreferences sp = context.getSharedPreferences("antivirus_shared",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("last_clean_time", timeStr);
        editor.commit();
    }

    public static long getLastCleanTime(Context context){
        // With no saved millisecond value, the current time is returned.
        long defVal = System.currentTimeMillis();
        SharedPreferences sp = context.getSharedPreferences("antivirus_shared",
                Context.MODE_APPEND);
        return sp.getLong("last_clean_time_long", defVal);
    }

    public static void saveLastCleanTimeMillis(Context context, long timeMillis) {
        SharedPreferences sp = context.getSharedPreferences("antivirus_shared",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("last_clean_time_long", timeMillis);
        editor.commit();
    }
}
