package com.talvirel.antivirus.booster.applock.app.lock.listener;

/**
 * Lock controller that adds switches for tactile feedback and stealth mode.
 */
public interface StealthLockController extends LockController {
    void setTactileFeedbackEnabled(boolean enabled);
    void setInStealthMode(boolean inStealthMode);
}
