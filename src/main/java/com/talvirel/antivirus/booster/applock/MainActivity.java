/*
 * Home screen of the app: onCreate makes this activity the click listener of its four buttons, and
 * onClick maps each button id to the tool screen it opens (junk clean, memory boost, app-lock
 * password setup and settings). Other screens come back here through start.
 */
package com.talvirel.antivirus.booster.applock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvirel.antivirus.booster.applock.activity.JunkCleanActivity;
import com.talvirel.antivirus.booster.applock.batterysaver.activity.BatterySettingActivity;
import com.talvirel.antivirus.booster.applock.clean.memory.activity.CleanMemoryActivity;
import com.talvirel.antivirus.booster.applock.common.BaseActivity;
import com.talvirel.antivirus.booster.applock.phone.lock.activity.SetPasswordActivity;

/**
 * Home: the screens return here; one button into each of the app's tools.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Clears whatever is stacked above an existing home screen in the task, so that returning from
     * a tool brings the user back to this screen and does not pile another home screen on top.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_main_junk_clean).setOnClickListener(this);
        findViewById(R.id.btn_main_memory_boost).setOnClickListener(this);
        findViewById(R.id.btn_main_app_lock).setOnClickListener(this);
        findViewById(R.id.btn_main_settings).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The settings button opens BatterySettingActivity, which shows the settings fragment. A
        // view whose id has no case here does nothing.
        switch (v.getId()) {
            case R.id.btn_main_junk_clean:
                startActivity(new Intent(this, JunkCleanActivity.class));
                break;
            case R.id.btn_main_memory_boost:
                startActivity(new Intent(this, CleanMemoryActivity.class));
                break;
            case R.id.btn_main_app_lock:
                startActivity(new Intent(this, SetPasswordActivity.class));
                break;
            case R.id.btn_main_settings:
                startActivity(new Intent(this, BatterySettingActivity.class));
                break;
        }
    }
}
