package com.talvirel.antivirus.booster.applock.app.lock.listener;

/**
 * Single-method callback whose onDismiss implementers handle when the lock is dismissed.
 */
public interface LockCallback {
    void onDismiss();
}
