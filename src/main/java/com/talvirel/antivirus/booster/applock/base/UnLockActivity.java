package com.talvirel.antivirus.booster.applock.base;

import com.talvirel.antivirus.booster.applock.common.BaseActivity;

/**
 * Base of the screens that open without the app lock.
 */
public class UnLockActivity extends BaseActivity {
}
