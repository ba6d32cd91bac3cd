package com.talvirel.antivirus.booster.applock.app.lock.listener;

/**
 * Lock controller that also switches locking and tactile feedback on or off.
 */
public interface LockSettingsController extends LockController {
    void setLockEnabled(boolean enabled);
    void setTactileFeedbackEnabled(boolean enabled);
}
