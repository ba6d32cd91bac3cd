package com.talvirel.antivirus.booster.applock.app.lock.fragment.startup;

/**
 * Marks a listener of the lock's startup screen.
 */
public interface StartupListener {
}
