package com.talvirel.antivirus.booster.applock.antivirus.activity;

import com.talvirel.antivirus.booster.applock.base.UnLockActivity;

/**
 * Antivirus scan screen ("from_dialog" is true when the no-scan reminder opened it).
 */
public class MD5Activity extends UnLockActivity {
}
