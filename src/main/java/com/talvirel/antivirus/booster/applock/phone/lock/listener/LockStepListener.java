package com.talvirel.antivirus.booster.applock.phone.lock.listener;

import com.talvirel.antivirus.booster.applock.phone.lock.provider.SecretMarker;

/**
 * Told by a password-setup step that the step is finished; the step passes itself.
 */
public interface LockStepListener {
    void onStepChanged(SecretMarker step);
}
