package com.talvirel.antivirus.booster.applock.addsmallfunctioncx.activity;

import com.talvirel.antivirus.booster.applock.base.UnLockActivity;

/**
 * Result screen that the cleaning and setup screens open when they are done ("clean_scan" tells which).
 */
public class ScanResultActivity extends UnLockActivity {
}
