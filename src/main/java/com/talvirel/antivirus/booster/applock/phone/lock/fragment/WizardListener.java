package com.talvirel.antivirus.booster.applock.phone.lock.fragment;

/**
 * Implemented by lock inputs; the host calls onAccepted once it has checked the entry.
 */
public interface WizardListener {
    void onAccepted();
}
