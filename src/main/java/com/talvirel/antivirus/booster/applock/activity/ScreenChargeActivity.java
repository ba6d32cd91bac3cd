package com.talvirel.antivirus.booster.applock.activity;

import com.talvirel.antivirus.booster.applock.common.BaseActivity;

/**
 * Lock screen shown while charging (smart charge).
 */
public class ScreenChargeActivity extends BaseActivity {
}
