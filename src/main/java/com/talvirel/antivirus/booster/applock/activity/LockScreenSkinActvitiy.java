package com.talvirel.antivirus.booster.applock.activity;

import com.talvirel.antivirus.booster.applock.common.BaseActivity;

/**
 * Lock-screen skin screen.
 */
public class LockScreenSkinActvitiy extends BaseActivity {
}
