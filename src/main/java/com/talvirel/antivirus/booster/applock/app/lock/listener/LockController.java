package com.talvirel.antivirus.booster.applock.app.lock.listener;

import com.talvirel.antivirus.booster.applock.phone.lock.listener.OnPasswordValidateListener;

/**
 * Contract for a lock that can be shown, hidden and given a listener for password validation
 * results.
 */
public interface LockController {
    void showLock();
    void hideLock();
    void setOnValidatePasswordListener(OnPasswordValidateListener onValidatePasswordListener);
}
