package com.talvirel.antivirus.booster.applock.ads;

import android.view.View;

import com.talvirel.antivirus.booster.applock.common.AntiVirusApplication;
import com.talvirel.antivirus.booster.applock.util.Analytics;

/**
 * Ad statistics, written through Analytics under the "广告" (ads) category.
 */
public class StatsHelper {

    /** Records that the ad place of a screen and slot was shown in the given view. */
    public static void trackView(View adView, String screen, int slot) {
        Analytics.getInstance(adView.getContext()).logEvent("广告", "展示", screen + "_" + slot);
    }

    /** Records an ad event of a slot. */
    public static void trackEvent(String event, int slot) {
        Analytics.getInstance(AntiVirusApplication.instance).logEvent("广告", event, String.valueOf(slot));
    }
}
