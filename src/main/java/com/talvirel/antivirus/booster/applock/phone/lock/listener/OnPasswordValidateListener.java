/*
 * Receives a completed PIN or pattern as a string for checking.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.listener;

public interface OnPasswordValidateListener {
    void onPasswordValidate(String password);
}
