package com.talvirel.antivirus.booster.applock.batterysaver.data;

import android.content.Context;

/**
 * Stored battery-saver figures.
 */
public class BatteryStats {

    /** The date of the last clean as yyyyMMdd, or 0 when none is stored. */
    public static int getLastCleanDate(Context context) {
        return context.getSharedPreferences("battery_stats", Context.MODE_PRIVATE).getInt("last_clean_date", 0);
    }
}
