package com.talvirel.antivirus.booster.applock.phone.lock.provider;

/**
 * Marker interface.
 */
public interface SecretMarker {
}
