/*
 * Holds a splash screen until either c(0) on the object returned by a_2.a is true or the time
 * limit in adConfig.m.m has passed, then opens MainActivity. onCreate records the start time and
 * posts the first check one second later; the handler re-posts the check every 200 ms until one
 * exit condition holds.
 */
package com.talvirel.antivirus.booster.applock.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bestgo.adsplugin.ads.activity.a_2;
import com.bestgo.adsplugin.ads.b_2;
import com.talvirel.antivirus.booster.applock.MainActivity;
import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.base.UnLockActivity;
import com.talvirel.antivirus.booster.applock.util.Analytics;
import com.talvirel.antivirus.booster.applock.util.StatusBarUtil;

public class WelcomeActivity extends UnLockActivity implements a_2 {

    /**
     * Set in onCreate before the first message is posted; every elapsed-time check measures from
     * it.
     */
    long startTime;
    /**
     * Created while the activity is constructed on the main thread, so messages run there and can
     * start activities directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                if(com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).c(0)){
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    finish();
                    return;
                }
                b_2 adConfig = com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).d();
                // Example: with adConfig.m.m at 3000, checks at about 1000, 1200 and so on keep
                // polling until 3000 ms have passed, then MainActivity opens. A limit of 1000 or
                // less exits at the first check.
                if (System.currentTimeMillis() - startTime < adConfig.m.m) {
                    handler.sendEmptyMessageDelayed(1000, 200);
                } else {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        StatusBarUtil.setColor(this, Color.parseColor("#E165FC"));

        startTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(1000, 1000);
        com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).v();
        Analytics.getInstance(getApplicationContext()).logEvent("屏幕浏览", "欢迎页面");
    }

    @Override
    protected void onDestroy() {
        // A splash left during the delay opens nothing afterwards.
        handler.removeMessages(1000);
        super.onDestroy();
    }

    @Override
    public boolean a() {
        return false;
    }
}
