/*
 * Settings screen with no layout of its own: it places SettingFragment as the window's content.
 */
package com.talvirel.antivirus.booster.applock.batterysaver.activity;

import android.os.Bundle;

import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.fragment.SettingFragment;
import com.talvirel.antivirus.booster.applock.base.UnLockActivity;

/**
 * Settings screen: shows SettingFragment as its content.
 */
public class BatterySettingActivity extends UnLockActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the fragment manager restores the fragment it already holds. Adding it
        // only on first creation keeps a second copy from being placed over it.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingFragment())
                    .commit();
        }
    }
}
