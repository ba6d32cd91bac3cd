package com.talvirel.antivirus.booster.applock.app.lock.listener;

import com.talvirel.antivirus.booster.applock.app.lock.callback.LockFragmentController;
import com.talvirel.antivirus.booster.applock.app.lock.fragment.startup.StartupListener;

/**
 * Extends LockFragmentController with only a setter that registers the StartupListener to be used
 * for startup events.
 */
public interface StartupLockController extends LockFragmentController {
    void setStartupListener(StartupListener startupListener);
}
