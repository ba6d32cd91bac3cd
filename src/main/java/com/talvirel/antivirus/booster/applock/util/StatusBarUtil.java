package com.talvirel.antivirus.booster.applock.util;

import android.app.Activity;
import android.os.Build;

public class StatusBarUtil {
    /** Colours the status bar (API 21 and above). */
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
