package com.talvirel.antivirus.booster.applock.app.lock.listener;

import com.talvirel.antivirus.booster.applock.app.lock.callback.PasswordValidationListener;

/**
 * Base contract: show or hide the lock, and take a password validation listener.
 */
public interface LockController {
    void showLock();
    void hideLock();
    void setOnValidatePasswordListener(PasswordValidationListener onValidatePasswordListener);
}
