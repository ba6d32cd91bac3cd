package com.talvirel.antivirus.booster.applock.ads;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bestgo.adsplugin.ads.a_2;
import com.talvirel.antivirus.booster.applock.util.Analytics;

/**
 * Places the ad plugin's views on the app's screens.
 */
public class AdHelper {

    /**
     * Puts the slot's native ad into the frame when one is ready, else the plugin's banner when it
     * has one; with neither the frame is left as it is. The screen name labels the logged event.
     */
    public static void showAd(FrameLayout container, String screen, int slot) {
        a_2 ads = a_2.a(container.getContext().getApplicationContext());
        View adView = ads.b(slot) ? ads.a(slot) : ads.x();
        if (adView == null) {
            Analytics.getInstance(container.getContext()).logEvent("广告", "广告加载失败", screen);
            return;
        }
        container.removeAllViews();
        container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Analytics.getInstance(container.getContext()).logEvent("广告", "广告加载成功", screen);
    }
}
