package com.talvirel.antivirus.booster.applock.batterysaver.activity;

import com.talvirel.antivirus.booster.applock.base.UnLockActivity;

/**
 * Battery screen.
 */
public class BatteryMainActivity extends UnLockActivity {
}
