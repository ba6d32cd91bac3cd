/*
 * Callback fired when the user starts touching a lock input view.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.listener;

public interface OnTouchStartListener {
    void onTouchStart();
}
