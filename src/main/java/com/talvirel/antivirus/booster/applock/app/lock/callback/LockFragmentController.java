package com.talvirel.antivirus.booster.applock.app.lock.callback;

/**
 * Marks a controller of a lock fragment.
 */
public interface LockFragmentController {
}
