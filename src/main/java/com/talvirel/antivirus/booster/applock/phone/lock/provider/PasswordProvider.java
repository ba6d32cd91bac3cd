/*
 * Exposes the secret a setup step produced, typed as a SecretMarker.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.provider;

public interface PasswordProvider extends SecretMarker {
    String getPassword();
}
